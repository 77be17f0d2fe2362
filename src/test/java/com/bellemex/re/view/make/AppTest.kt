/*
 * Runs the app's jobs end to end: each test launches MainActivity, passes the welcome screen, and
 * then clicks and types through Compose semantics while StubApi answers over HTTP. StubApi is one
 * object for the whole JVM, so @Before resets update.json, and tests that stop the server restart
 * it in finally. Results from the app's IO coroutines are polled for with waitUntil.
 */
package com.bellemex.re.view.make

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.espresso.Espresso
import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.IdlingResource
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

/** The app's jobs, run as a user runs them: MainActivity against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Robolectric may drop the message that announces a Compose state write made outside a
     * composition (the app's IO threads, a dialog's dismiss), and Compose then never gets idle.
     * This announces them each time the test waits for idle.
     */
    private object AnnounceWrites : IdlingResource {
        override fun getName() = "announce state writes"
        override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {}
        override fun isIdleNow(): Boolean {
            // Flushing pending snapshot writes schedules the recomposition they need, and
            // returning true means this resource never holds a wait back.
            Snapshot.sendApplyNotifications()
            return true
        }
    }

    init {
        // Registered before the rule launches the activity, so the first idle wait already flushes
        // writes.
        IdlingRegistry.getInstance().register(AnnounceWrites)
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun server() {
        // Version 1 equals the app's own version, so no update dialog appears unless a test writes
        // 2 into the shared copy.
        StubApi.updateCode(1)
    }

    private fun passWelcome() {
        rule.waitForIdle()
        // Advancing the paused main looper's clock by 600 ms fires the welcome screen's timer, and
        // the idle waits let the first frame compose and the switch to the main screen settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        rule.waitForIdle()
    }

    /**
     * onAllNodes gives an empty list when nothing matches, so an absent node yields false instead
     * of a failure.
     */
    private fun shown(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** Waits for what the app's IO coroutines write. */
    private fun waitUntil(condition: () -> Boolean) = rule.waitUntil(10_000, condition)

    private fun waitForToast(text: String) = waitUntil {
        // Idling the main looper on each poll runs any Toast that a coroutine posted there before
        // its text is read.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowToast.getTextOfLatestToast() == text
    }

    /**
     * fetchSemanticsNode fails unless exactly one node is labelled 内容, and that node's
     * EditableText is the article.
     */
    private fun article() = rule.onNodeWithText("内容").fetchSemanticsNode().config[SemanticsProperties.EditableText].text

    /**
     * Consumes the next started activity, so each launch is seen only once; gives null when no
     * activity started or the next one is not ACTION_VIEW.
     */
    private fun nextBrowserUrl() =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString

    private fun spinnerShown() =
        rule.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Requiring a set-text action picks the 标题 input itself, not other text that shows the same
     * word.
     */
    private fun typeTitle(title: String) = rule.onNode(hasText("标题") and hasSetTextAction()).performTextInput(title)

    @Test
    fun startShowsWelcomeThenMainScreen() {
        assertNotNull(MyApplication.CONTEXT)
        rule.onNodeWithText("检讨书生成").assertDoesNotExist()
        passWelcome()
        rule.onNodeWithText("检讨书生成").assertExists()
    }

    @Test
    fun welcomeIsPoppedSoBackLeavesTheApp() {
        passWelcome()
        rule.onNodeWithText("检讨书生成").assertExists()
        // Back finishes the activity only if welcome no longer sits beneath the main screen.
        Espresso.pressBackUnconditionally()
        rule.waitForIdle()
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun higherVersionShowsUpdateDialog() {
        StubApi.updateCode(2)
        passWelcome()
        // The update check answers from an IO coroutine, so the dialog is polled for.
        waitUntil { shown("新版本说明") }
        rule.onNodeWithText("更新").performClick()
        assertEquals("https://app.example/new", nextBrowserUrl())
        rule.onNodeWithText("下次").performClick()
        rule.onNodeWithText("新版本说明").assertDoesNotExist()
    }

    @Test
    fun equalVersionShowsNoDialog() {
        passWelcome()
        // A real sleep gives the IO update check time to finish, because an absent dialog can't be
        // polled for.
        Thread.sleep(1000)
        rule.waitForIdle()
        rule.onNodeWithText("有新版本更新啦！").assertDoesNotExist()
    }

    @Test
    fun articleByPromptShowsServerAnswer() {
        passWelcome()
        typeTitle("上课迟到")
        rule.onNodeWithText("生成").performClick()
        // The prompt holds 500字, so StubServer.article appends sentences until the text has at
        // least 500 characters, and the count label must show that exact length.
        val expected = StubServer.article("帮我生成一篇正式的检讨文，500字左右，上课迟到")
        waitUntil { article() == expected }
        rule.onNodeWithText("字数：${expected.length}").assertExists()
        assertFalse(spinnerShown())
    }

    @Test
    fun emptyTitleSendsNothing() {
        passWelcome()
        rule.onNodeWithText("生成").performClick()
        // A short sleep lets any request that was wrongly started show up before the test checks
        // that none did.
        Thread.sleep(500)
        rule.waitForIdle()
        assertEquals("", article())
        assertFalse(spinnerShown())
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedRequestToastsAndStopsSpinner() {
        passWelcome()
        typeTitle("上课迟到")
        // The server is stopped before the click so the request fails, and finally restarts it
        // even if the wait times out.
        StubApi.stop()
        try {
            rule.onNodeWithText("生成").performClick()
            waitForToast("请求失败...")
        } finally {
            StubApi.restart()
        }
        rule.waitForIdle()
        assertFalse(spinnerShown())
        assertEquals("", article())
    }

    @Test
    fun articleByTypeFillsTemplateWithTitle() {
        passWelcome()
        // A template fill still counts as a request, so frequencyReq grows by exactly one.
        val before = ReViewObj.frequencyReq
        rule.onNodeWithText("学生检讨").performClick()
        typeTitle("上课迟到")
        rule.onNodeWithText("生成").performClick()
        waitUntil { article().isNotEmpty() }
        assertTrue(article().contains("尊敬的老师："))
        assertTrue(article().contains("上课迟到"))
        assertFalse(article().contains("x"))
        assertEquals(before + 1, ReViewObj.frequencyReq)
        // with a size that is no number, then with no server, each type closes the overlay and
        // leaves 内容 as it was
        val made = article()
        // Clicking every type checks that each type's failing path closes the overlay and keeps
        // the earlier article.
        val eachTypeLeavesTheArticle = {
            for (type in listOf("女朋友检讨", "学生检讨", "领导演讲稿", "入团申请书")) {
                rule.onNodeWithText(type).performClick()
                rule.onNodeWithText("生成").performClick()
                waitUntil { !spinnerShown() }
                assertEquals(made, article())
            }
        }
        rule.onNode(hasText("500") and hasSetTextAction()).performTextClearance()
        eachTypeLeavesTheArticle()
        StubApi.stop()
        try {
            eachTypeLeavesTheArticle()
        } finally {
            StubApi.restart()
        }
    }

    @Test
    fun copyPutsArticleOnClipboard() {
        passWelcome()
        rule.onNodeWithText("女朋友检讨").performClick()
        typeTitle("忘记纪念日")
        rule.onNodeWithText("生成").performClick()
        waitUntil { article().isNotEmpty() }
        rule.onNodeWithText("复制").performClick()
        val clipboard = rule.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(article(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun weChatDialogOpensWeChat() {
        val weChat = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        val packages = shadowOf(rule.activity.packageManager)
        // Robolectric's package manager knows no other apps, so a launcher activity is registered
        // under the WeChat package for the dialog's open action to find.
        packages.addActivityIfNotPresent(weChat)
        packages.addIntentFilterForActivity(weChat, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        passWelcome()
        rule.onNodeWithText("微信公众号").performClick()
        rule.onNodeWithText("打开微信").performClick()
        assertEquals(weChat, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component)
        Espresso.pressBack()
        rule.waitForIdle()
        rule.onNodeWithText("打开微信").assertDoesNotExist()
    }

    @Test
    fun aboutChecksUpdateAndOpensPages() {
        passWelcome()
        rule.onNodeWithText("\ue7a2").performClick()
        rule.onNodeWithText("App Version 1.0").assertExists()
        // At version 2 the check toasts and opens the update link; at version 1 it toasts and
        // opens nothing.
        StubApi.updateCode(2)
        rule.onNodeWithText("点我检测").performClick()
        waitForToast("有更新")
        assertEquals("https://app.example/new", nextBrowserUrl())
        rule.waitForIdle()
        assertFalse(spinnerShown())
        StubApi.updateCode(1)
        rule.onNodeWithText("点我检测").performClick()
        waitForToast("无更新")
        assertEquals(null, nextBrowserUrl())
        // offline: the overlay closes
        StubApi.stop()
        try {
            rule.onNodeWithText("点我检测").performClick()
            waitUntil { !spinnerShown() }
        } finally {
            StubApi.restart()
        }
        // Each About link opens its page through an ACTION_VIEW intent.
        rule.onNodeWithText("访问官网").performClick()
        assertEquals("https://app.example", nextBrowserUrl())
        rule.onNodeWithText("别动我手机").performClick()
        assertEquals("https://www.coolapk.com/apk/com.example.phone", nextBrowserUrl())
    }
}
