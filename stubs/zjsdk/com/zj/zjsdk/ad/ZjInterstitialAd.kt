// Stand-in for the ad SDK com.zj.zjsdk (no ad network here): the interstitial loads and shows at once.
package com.zj.zjsdk.ad

import android.app.Activity

interface ZjInterstitialAdListener {
    fun onZjAdLoaded()
    fun onZjAdShow()
    fun onZjAdError(error: ZjAdError?)
    fun onZjAdClosed()
    fun onZjAdClicked()
}

class ZjInterstitialAd(
    activity: Activity,
    posId: String,
    private val listener: ZjInterstitialAdListener
) {
    fun setAutoPlayMuted(muted: Boolean) {}

    fun loadAd() {
        listener.onZjAdLoaded()
    }

    fun showAd() {
        listener.onZjAdShow()
    }
}
