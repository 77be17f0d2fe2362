/*
 * Initializes ZjSdk with this application at startup and keeps the application in a shared static
 * context.
 */
package com.bellemex.re.view.make

import android.app.Application
import android.content.Context
import com.zj.zjsdk.ZjSdk

class MyApplication : Application() {

    companion object {
        /**
         * Stays null until onCreate runs.
         */
        var CONTEXT: Context? = null
    }

    override fun onCreate() {
        super.onCreate()
        ZjSdk.init(this,"YOUR_ZJ_APP_ID")
        CONTEXT = this
    }
}
