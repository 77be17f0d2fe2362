/*
 * Opens a URL through an ACTION_VIEW intent and lets the system pick the app that shows it.
 */
package com.bellemex.re.view.make.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object ReViewUtil {
    /** Opens url in a browser. */
    fun goBrowser(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
