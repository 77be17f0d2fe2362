/*
 * Two dialogs for use from Compose. WeiXinGongDialog shows an image and a button that launches an
 * external app through openWeiXin. UpdateDialog shows the update text from ReViewObj.content, a
 * button that opens ReViewObj.link in the browser via ReViewUtil.goBrowser, and a button that
 * calls nextClick before closing. Both dialogs close only through the caller-supplied
 * onDismissRequest.
 */
package com.bellemex.re.view.make.ui.widgets

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bellemex.re.view.make.FontIcon
import com.bellemex.re.view.make.R
import com.bellemex.re.view.make.ReViewObj
import com.bellemex.re.view.make.util.ReViewUtil

@Composable
fun WeiXinGongDialog(
    onDismissRequest: () -> Unit,
){
    // The Context is captured during composition because the click lambda below cannot read
    // LocalContext.
    val ctx = LocalContext.current
    // By default the platform Dialog calls onDismissRequest on back press or an outside tap, and
    // this dialog has no close button of its own.
    androidx.compose.ui.window.Dialog(onDismissRequest = onDismissRequest) {
        // Modifier order matters: the outer horizontal padding leaves a 16dp margin outside the
        // white background, and the second padding insets the content inside it.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .background(Color.White)
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // FillWidth scales the image to the available width and keeps its aspect ratio.
            Image(painter = painterResource(id = R.drawable.widget_weixin_gong),modifier = Modifier
                .clip(RoundedCornerShape(16.dp)),contentDescription = null, contentScale = ContentScale.FillWidth)
            // RoundedCornerShape(100) means 100 percent corners, so the button is a pill. Clipping
            // before clickable keeps the touch feedback inside that shape.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(100))
                    .clickable {
                        openWeiXin(ctx)
                    }
                    .background(MaterialTheme.colors.primary)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "打开微信")
            }
        }
    }
}

/**
 * 打开微信
 */
private fun openWeiXin(ctx:Context){
    // The hard-coded package must be installed and have a launcher activity. Otherwise the lookup
    // returns null and the !! throws.
    val launchIntent = ctx.packageManager.getLaunchIntentForPackage("com.tencent.mm")!!
    val intent = Intent(Intent.ACTION_MAIN)
    intent.addCategory(Intent.CATEGORY_LAUNCHER)
    // NEW_TASK lets startActivity work from any Context and opens the target app in its own task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Only the component is copied, so the intent that is sent carries the fresh MAIN/LAUNCHER
    // action and flags rather than the lookup's own.
    intent.component = launchIntent.component
    ctx.startActivity(intent)
}

@Composable
fun UpdateDialog(
    onDismissRequest: () -> Unit,
    nextClick:()->Unit,
){
    val ctx = LocalContext.current
    val versionName = ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName

    androidx.compose.ui.window.Dialog(onDismissRequest = onDismissRequest) {
        // Here clip comes before background, so the white panel gets rounded 8dp corners, unlike
        // the square panel above.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ){
                FontIcon(text = "\ue8ba",color = MaterialTheme.colors.primary, size = 18.sp)
                Text(text = "有新版本更新啦！",modifier = Modifier.padding(start = 6.dp))
            }

            Text(text = ReViewObj.content.value,modifier = Modifier.padding(vertical = 16.dp), color =Color(0xFF222222))

            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(100))
                    .clickable {
                        // Tapping update opens the link but does not dismiss the dialog.
                        ReViewUtil.goBrowser(ctx,ReViewObj.link.value)
                    }
                    .background(MaterialTheme.colors.primary)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Text(text = "更新", color = Color.White)
            }

            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(100))
                    .clickable {
                        // nextClick runs before onDismissRequest, so the caller's action happens
                        // while the dialog is still shown and the dialog then closes without
                        // further work by the caller.
                        nextClick()
                        onDismissRequest()
                    }
                    .background(MaterialTheme.colors.primary)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Text("下次", color = Color.White)
            }
        }
    }
}
