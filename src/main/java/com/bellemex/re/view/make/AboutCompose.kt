/*
 * Builds an About screen in Compose: a title bar above a body with a logo, version text, an
 * update-check row, two notices, a website link and a wrapping row of other apps. Tapping the
 * update row sets a remembered loading flag that drives the Loading overlay. It then fetches
 * update data on the IO dispatcher through a Retrofit service and compares the server's
 * version_code with the installed versionCode. After that it switches to the main thread to show a
 * toast, open any returned link and clear the flag. AppItem is a reusable bordered card, used here
 * inside the body's FlowRow.
 */
package com.bellemex.re.view.make

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.bellemex.re.view.make.retrofit.RetrofitCreator
import com.bellemex.re.view.make.retrofit.UpdateService
import com.bellemex.re.view.make.util.ReViewUtil
import com.google.accompanist.flowlayout.FlowRow
import com.zjcj.testone.R
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Stacks TopBar above Body in a top-aligned, start-aligned column.
 */
@Composable
fun AboutCompose(navC: NavHostController) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar()
        //正文
        Body()
    }
}

@Composable
private fun TopBar() {
    // Passes the title to TopTitle as an annotated string holding one plain, unstyled span.
    TopTitle(title = buildAnnotatedString { append("关于") })
}


@Composable
private fun Body() {
    // Loading reads state.value, so the writes made in the click handler below recompose the
    // overlay on and off.
    val state = rememberLoadingState()
    Loading(state = state.value)
    val context = LocalContext.current
    // The scope belongs to this composition, so a running update check is cancelled if Body leaves
    // the composition.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(id = R.mipmap.phone_logo),
            "logo",
            modifier = Modifier.size(45.dp)
        )
        Text("App Version 1.0", modifier = Modifier.padding(top = 8.dp))
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .clickable {
                    // Raised before the coroutine starts so the overlay appears at once; only the
                    // main-thread block below lowers it.
                    state.value = true
                    // Runs on IO because execute() and getPackageInfo both block the calling
                    // thread.
                    coroutineScope.launch(Dispatchers.IO) {
                        val service =
                            RetrofitCreator.create(service = UpdateService::class.java)

                        // An unreachable server counts as a missing body.
                        val response = try {
                            // execute() is the synchronous Retrofit call, so it returns the
                            // response directly on this IO thread instead of through a callback.
                            service.updateApp().execute()
                        } catch (e: IOException) {
                            null
                        }
                        // Example: if the installed versionCode is 3 and the server sends 5, the
                        // update toast shows and the link opens; if the server sends 3 or less,
                        // the no-update toast shows.
                        val version: Int =
                            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
                        val bodyJSON = response?.body()
                        // A missing body leaves version_code and link null. Then no
                        // Toast is shown at all, but the loading flag is still cleared.
                        val version_code = bodyJSON?.getIntValue("version_code")
                        val link = bodyJSON?.getString("link")
                        // Toasts, the browser launch and the state write all need the main thread,
                        // so they are grouped in one switch.
                        withContext(Dispatchers.Main) {
                            version_code?.let {
                                // Strict less-than, so an equal server version counts as no
                                // update.
                                if (version < version_code) {
                                    Toast.makeText(context, "有更新", Toast.LENGTH_LONG).show()
                                    // With a null link the update toast still appears, but no
                                    // browser is opened.
                                    link?.let { url ->
                                        ReViewUtil.goBrowser(context, url)
                                    }
                                } else {
                                    Toast.makeText(context, "无更新", Toast.LENGTH_LONG).show()
                                }
                            }
                            // Sits outside the let, so it runs whether or not a toast was shown.
                            state.value = false
                        }
                    }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Draws an icon-font glyph in body1 size to the left of the label.
            FontIcon("\ue782", color = Color.Black, style = MaterialTheme.typography.body1)
            Text("点我检测", modifier = Modifier.padding(start = 6.dp))
        }
        Text(
            text = "本软件完全免费，禁止贩卖本软件，网络上近期发现有人在软件内值入恶意病毒，请仔细辨别正版！",
            modifier = Modifier.padding(16.dp),
            textAlign = TextAlign.Center,
            color = MaterialTheme.colors.primary
        )
        Text(
            text = "开发者也非常讨厌广告，可是没有广告，哪来钱买服务器呢，哪来精力维护APP，哪来收益给大佬们买辣条和肥仔快乐水呢?我真的很无奈啊",
            modifier = Modifier.padding(16.dp),
            textAlign = TextAlign.Center,
            color = MaterialTheme.colors.primary
        )
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "访问官网",
                modifier = Modifier.clickable {
                    // Only the text itself is clickable, not the full-width row around it.
                    ReViewUtil.goBrowser(context, "https://app.example")
                },
                color = MaterialTheme.colors.primary
            )
        }
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            text = "其他产品",
            fontWeight = FontWeight.Bold
        )
        // FlowRow wraps the cards onto new lines once the row width is used up.
        FlowRow(
            modifier = Modifier.fillMaxWidth()
        ) {
            AppItem(name = "别动我手机") {
                ReViewUtil.goBrowser(context, "https://www.coolapk.com/apk/com.example.phone")
            }
        }
    }
}

@Composable
fun AppItem(name: String, onClick: () -> Unit) {
    // Modifiers apply outside-in: an 8dp margin, then the border, the click area, the white fill
    // and 16dp of inner padding. As a result, taps register anywhere inside the border but not in
    // the margin between cards.
    Column(
        modifier = Modifier
            .padding(8.dp)
            .border(BorderStroke(1.dp, Color(0xFFCCCCCC)), RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .background(Color.White)
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(id = R.mipmap.logo2),
            contentDescription = null,
            modifier = Modifier.size(36.dp)
        )
        Text(
            text = name,
            modifier = Modifier.padding(top = 6.dp)
        )
    }

}
