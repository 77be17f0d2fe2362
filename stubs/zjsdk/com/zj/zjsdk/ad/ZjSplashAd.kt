// Stand-in for the ad SDK com.zj.zjsdk (no ad network here): the splash ad always answers "no ad".
package com.zj.zjsdk.ad

import android.app.Activity
import android.view.ViewGroup

interface ZjSplashAdListener {
    fun onZjAdShow()
    fun onZjAdLoaded()
    fun onZjAdError(error: ZjAdError?)
    fun onZjAdClicked()
    fun onZjAdDismissed()
    fun onZjAdTickOver()
    fun onZjAdLoadTimeOut()
}

class ZjSplashAd(
    activity: Activity,
    private val listener: ZjSplashAdListener,
    private val posId: String,
    fetchDelay: Int
) {
    fun fetchAndShowIn(container: ViewGroup?) {
        listener.onZjAdError(ZjAdError(404, "no ad for $posId"))
    }
}
