/*
 * Shows a splash screen that hosts a splash ad in an Android view above a logo band, then replaces
 * itself with the main route. The main route is reached in three ways: a five-second coroutine
 * timer, the ad callbacks for error, click, dismissal and load timeout, or the null check in the
 * view factory. The ad is requested from inside the container view's own postDelayed runnable, 500
 * ms after the factory creates that view.
 */
package com.bellemex.re.view.make.ui

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.bellemex.re.view.make.common.RouteName
import com.zj.zjsdk.ad.ZjAdError
import com.zj.zjsdk.ad.ZjSplashAd
import com.zj.zjsdk.ad.ZjSplashAdListener
import com.zjcj.testone.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

@Composable
// 启动页
fun Welcome(navC: NavHostController) {
    // The ad constructor casts this context to Activity, so Welcome must be hosted where
    // LocalContext is an Activity, or that cast throws ClassCastException.
    val context = LocalContext.current

    // 5秒后进入主页
    LaunchedEffect(Unit, Dispatchers.IO) {
        delay(5000)
        // Popping the splash entry before navigating means Back from the main route does not
        // return here.
        navC.popBackStack()
        navC.navigate(RouteName.MAIN)
    }

    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Weights 5 and 1 split the height between the ad area and the logo band, so a 1200 px
        // screen gives 1000 px and 200 px.
        Column(
            Modifier
                .fillMaxWidth()
                .weight(5f)
                .clip(RoundedCornerShape(16.dp)),
            Arrangement.Center,
            Alignment.CenterHorizontally) {

            // Holds the factory's LinearLayout so the delayed runnable can reach it later.
            var v: LinearLayout? = null

            AndroidView(factory = {
                v = LinearLayout(context)
                if (v == null) {
                    navC.popBackStack()
                    navC.navigate(RouteName.MAIN)
                }

                // 使用postDelayed延时请求广告
                v?.postDelayed({
                    // Safe calls skip these assignments if the view has no layout params yet.
                    v?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                    v?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

                    val splashAd =  ZjSplashAd(context as Activity, object : ZjSplashAdListener {

                        override fun onZjAdShow() {
                        }

                        override fun onZjAdLoaded() {
                        }

                        // Any load error skips the ad and opens the main route at once.
                        override fun onZjAdError(error: ZjAdError?) {
                            // 输出关于广告的错误信息
                            println("错误" + error?.errorMsg)
                            // 跳过广告页面，进入主页
                            navC.popBackStack()
                            navC.navigate(RouteName.MAIN)
                        }

                        override fun onZjAdClicked() {
                            navC.popBackStack()
                            navC.navigate(RouteName.MAIN)
                        }

                        override fun onZjAdDismissed() {
                            navC.popBackStack()
                            navC.navigate(RouteName.MAIN)
                        }

                        // The countdown ending does nothing here, so leaving the screen relies on
                        // the other callbacks or the timer.
                        override fun onZjAdTickOver() {
                        }

                        override fun onZjAdLoadTimeOut() {
                            navC.popBackStack()
                            navC.navigate(RouteName.MAIN)
                        }
                    }, "J6392562239", 5)

                    // The ad is rendered into the same container the AndroidView shows.
                    splashAd.fetchAndShowIn(v)
                }, 500) // 延时500毫秒

                v!!
            },modifier = Modifier.fillMaxSize())
        }

        Column(Modifier.fillMaxWidth().weight(1f), Arrangement.Center, Alignment.CenterHorizontally) {
            Image(painter = painterResource(id = R.mipmap.logo), contentDescription = null,
                Modifier.size(76.dp))  // logo
            // An empty text still takes one line of height plus 2 dp of padding above and below,
            // which keeps space under the logo.
            Text(text = "", modifier = Modifier.padding(vertical = 2.dp))
        }

    }
}
