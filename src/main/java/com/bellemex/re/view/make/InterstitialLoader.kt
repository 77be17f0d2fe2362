/*
 * A callback that starts review-text requests and, on every tenth call, also loads an interstitial
 * ad. Each call increments the counter in ReViewObj and sets the busy state to true. It then
 * launches one IO coroutine for each enabled flag. isQIng and isStudent hand off to
 * QingLvReViewFetch and StudentReViewFetch. The isYanjiang and isRuTuan blocks fetch inline: they
 * build text with ReView().make from the response body and the numeric size, put the title in
 * place of "x", and clear the busy state.
 */
package com.bellemex.re.view.make

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import com.bellemex.re.view.make.retrofit.ReViewService
import com.bellemex.re.view.make.retrofit.RetrofitCreator
import com.zj.zjsdk.ad.ZjAdError
import com.zj.zjsdk.ad.ZjInterstitialAd
import com.zj.zjsdk.ad.ZjInterstitialAdListener
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InterstitialLoader(
    private val interAd: Ref.ObjectRef<ZjInterstitialAd?>,
    private val ctx: Context,
    private val state: MutableState<Boolean>,
    private val coroutine: CoroutineScope,
    private val isQIng: MutableState<Boolean>,
    private val size: MutableState<String>,
    private val titleValue: MutableState<String>,
    private val articleValue: MutableState<String>,
    private val isStudent: MutableState<Boolean>,
    private val isYanjiang: MutableState<Boolean>,
    private val isRuTuan: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        load()
    }

    fun load() {
        // The counter is incremented before the modulo check, so starting from 0 the ad loads on
        // calls 10, 20, 30 and so on. Because the counter lives on the ReViewObj singleton, the
        // count carries across loader instances.
        ReViewObj.frequencyReq++
        val adListener = object : ZjInterstitialAdListener {
            override fun onZjAdLoaded() {
                // Shows the ad as soon as loading finishes, using the instance stored in the
                // shared reference.
                interAd.element?.showAd()
            }

            override fun onZjAdShow() {
                //展示成功
            }

            override fun onZjAdError(error: ZjAdError?) {
                //加载错误
                println("加载错误" + error?.errorMsg)
            }

            override fun onZjAdClosed() {
                //关闭广告
            }

            override fun onZjAdClicked() {
                //广告被点击
            }
        }
        // every tenth request shows an interstitial ad
        if (ReViewObj.frequencyReq % 10 == 0) {
            // The cast throws ClassCastException when ctx is not an Activity, but only on calls
            // where an ad is due.
            interAd.element = ZjInterstitialAd(ctx as Activity, "YOUR_INTERSTITIAL_AD_ID", adListener)
            //设置播放视频时静音   true静音  false 非静音
            interAd.element?.setAutoPlayMuted(false)
            interAd.element?.loadAd()
        }
        // Marks the request busy before any fetch starts; each inline block below sets it back to
        // false when it ends.
        state.value = true
        // Several flags can be true at once, and each launches its own coroutine, so the inline
        // blocks race on articleValue and state.
        if (isQIng.value) {
            coroutine.launch(Dispatchers.IO, block = QingLvReViewFetch(state, size, titleValue, articleValue))
        }
        if (isStudent.value) {
            coroutine.launch(Dispatchers.IO, block = StudentReViewFetch(state, size, titleValue, articleValue))
        }
        if (isYanjiang.value) {
            coroutine.launch(Dispatchers.IO) {
                // An unreachable server counts as no body.
                val body = try {
                    RetrofitCreator.create(service = ReViewService::class.java).getYanJiangReViewData()
                        .execute().body()
                } catch (e: IOException) {
                    null
                }
                // A size of "12" gives 12, while "" or "abc" gives null, which skips the rebuild
                // but still clears the busy state.
                val target = size.value.toIntOrNull()
                if (body != null && target != null) {
                    // An empty or non-numeric size leaves the article as it was.
                    val reView = ReView().make(body, target)
                    // Every literal "x" in the generated text, even inside words, is replaced by
                    // the current title.
                    articleValue.value = reView.replace("x", titleValue.value)
                }
                state.value = false
            }
        }
        if (isRuTuan.value) {
            coroutine.launch(Dispatchers.IO) {
                // An unreachable server counts as no body.
                val body = try {
                    RetrofitCreator.create(service = ReViewService::class.java).getRuTuanReViewData()
                        .execute().body()
                } catch (e: IOException) {
                    null
                }
                val target = size.value.toIntOrNull()
                if (body != null && target != null) {
                    val reView = ReView().make(body, target)
                    articleValue.value = reView.replace("x", titleValue.value)
                }
                state.value = false
            }
        }
    }
}
