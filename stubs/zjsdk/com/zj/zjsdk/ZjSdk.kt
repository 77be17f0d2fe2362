// Stand-in for the ad SDK com.zj.zjsdk (no ad network here): only the members the app calls.
package com.zj.zjsdk

import android.content.Context

object ZjSdk {
    @JvmStatic
    fun init(context: Context, appId: String) {
    }
}
