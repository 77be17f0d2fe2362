/*
 * Checks each rule on its own by calling the app's classes directly under Robolectric: ReView's
 * text building from the student template, the type toggles, the interstitial count, AppUpdate
 * against StubApi, and the main tool that writes ss.json.
 */
package com.bellemex.re.view.make

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.alibaba.fastjson.JSON
import com.zj.zjsdk.ad.ZjInterstitialAd
import java.io.File
import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the jobs rest on, each through the app's own classes. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    /**
     * Read relative to the working directory, so the tests must run from the project root.
     */
    private fun template() = JSON.parseObject(File("stubs/data/re_view_student.json").readText())

    /**
     * Blank separator lines are dropped and entries trimmed, so only the entry text is compared.
     */
    private fun entries(text: String) = text.split("\n").filter { it.isNotBlank() }.map { it.trim() }

    @Test
    fun reViewTakesEntriesUntilEachPartPassesItsTarget() {
        // size 1: each part passes its target with its first entry
        val small = ReView().make(template(), 1)
        // One header, one middle and one footer make three entries, and the text ends in a blank
        // line.
        assertEquals(3, entries(small).size)
        assertTrue(small.endsWith("\n\n"))
    }

    @Test
    fun reViewUsesEveryEntryWhenTheDataIsShort() {
        val data = template()
        val all = (data.getJSONArray("headers") + data.getJSONArray("middles") + data.getJSONArray("footers")).map { it as String }
        // 500 exceeds the template's whole length, so every entry appears, and sorting ignores the
        // order they are printed in.
        val text = ReView().make(data, 500)
        assertEquals(all.sorted(), entries(text).sorted())
    }

    @Test
    fun reViewPrintsEachEntryOnceAndNoTarget() {
        // a header longer than its target, and a repeated entry, in data shorter than the target
        val data = JSON.parseObject("""{"headers": ["头头头头头"], "middles": ["中", "中"], "footers": ["尾"]}""")
        var text: String? = null
        // a daemon thread, as a loop that never ends must fail the test rather than hang it
        thread(isDaemon = true) { text = ReView().make(data, 20) }.join(5000)
        // If make does not return within 5 s, text stays null and this fails; otherwise the
        // over-long header appears once, the duplicate 中 once, and the unreachable target of 20
        // still ends the loop.
        assertEquals(listOf("头头头头头", "中", "尾"), text?.let(::entries))
    }

    @Test
    fun typeTogglesKeepOneTypeSelected() {
        val qing = mutableStateOf(false)
        val student = mutableStateOf(false)
        val ruTuan = mutableStateOf(false)
        val yanjiang = mutableStateOf(false)
        val flags = { listOf(qing.value, student.value, ruTuan.value, yanjiang.value) }
        // Each toggle's first state is the chosen one, and the rest are cleared when it is asked
        // for true.
        QingToggle(qing, student, ruTuan, yanjiang)(true)
        assertEquals(listOf(true, false, false, false), flags())
        StudentToggle(student, qing, ruTuan, yanjiang)(true)
        assertEquals(listOf(false, true, false, false), flags())
        RuTuanToggle(ruTuan, student, qing, yanjiang)(true)
        assertEquals(listOf(false, false, true, false), flags())
        YanjiangToggle(yanjiang, student, qing, ruTuan)(true)
        assertEquals(listOf(false, false, false, true), flags())
        // tapping the selected chip again (it asks for false) leaves it selected
        YanjiangToggle(yanjiang, student, qing, ruTuan)(false)
        assertEquals(listOf(false, false, false, true), flags())
    }

    @Test
    fun everyTenthRequestLoadsAnInterstitial() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val ad = Ref.ObjectRef<ZjInterstitialAd?>()
        // A factory, so each flag gets its own false state.
        val off = { mutableStateOf(false) }
        val loader = InterstitialLoader(
            ad, activity, mutableStateOf(false), CoroutineScope(Dispatchers.Unconfined),
            off(), mutableStateOf("500"), mutableStateOf("t"), mutableStateOf(""), off(), off(), off()
        )
        // Starting at 8, the first call makes 9 and loads nothing, the second makes 10 and loads
        // the ad, and 10 is saved under req.
        ReViewObj.frequencyReq = 8
        loader()
        assertNull(ad.element)
        loader()
        assertNotNull(ad.element)
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("re_view", Context.MODE_PRIVATE)
        assertEquals(10, prefs.getInt("req", 0))
    }

    @Test
    fun checkUpdateAnswersOnlyAVersionAboveOne() {
        val url = "http://localhost:${StubApi.port}/data/update.json"
        StubApi.updateCode(2)
        // Only a version above the app's own 1 yields the JSON, and an equal version gives null.
        assertEquals(2, AppUpdate().checkUpdate(url)!!.getIntValue("version_code"))
        StubApi.updateCode(1)
        assertNull(AppUpdate().checkUpdate(url))
    }

    @Test
    fun toolWritesParagraphsToSsJson() {
        val file = File("ss.json")
        try {
            // main writes ss.json into the working directory, and the finally removes it even when
            // an assertion fails.
            main()
            val paragraphs = JSON.parseArray(file.readText()).map { it as String }
            assertTrue(paragraphs[0].startsWith("我第一次深刻的意识到：我错了。"))
            assertTrue(paragraphs.none { it.contains(".") || it != it.trim() })
            // the full-width indent of each later paragraph is dropped
            assertTrue(paragraphs[1].startsWith("同时，我上课听歌"))
        } finally {
            file.delete()
        }
    }
}
