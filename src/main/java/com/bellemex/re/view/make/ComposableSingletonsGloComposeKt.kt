/*
 * Builds a modal loading overlay: loadingBox draws a small dark rounded panel holding an
 * indeterminate progress bar, and loadingDialogBody shows that box inside a Dialog. loadingDialog
 * wraps that body as a single composable lambda instance. The dialog's dismiss handler does
 * nothing, so back presses and outside taps leave it open. Only the caller can remove it, by no
 * longer composing it.
 */
package com.bellemex.re.view.make

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * ComposableSingletons
 *
 */
@Suppress("ClassName")
internal object ComposableSingletonsGloComposeKt {
    /**
     * Being a val in an object, this wrapper is created once, and every caller shares it.
     */
    val loadingDialog = composableLambdaInstance(-985532098, false, loadingDialogBody)

    @JvmField
    val loadingBox: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .width(120.dp)
                .height(80.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0x88000000)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Without a progress value the bar is indeterminate. The 16 dp on each side of the 120
            // dp box leaves it at most 88 dp wide.
            LinearProgressIndicator(modifier = Modifier.padding(horizontal = 16.dp))
        }
    }
}

/** Body of ComposableSingletonsGloComposeKt.loadingDialog: the loading box in a dialog. */
val loadingDialogBody: @Composable () -> Unit = {
    Dialog(onDismissRequest = {}, content = ComposableSingletonsGloComposeKt.loadingBox)
}
