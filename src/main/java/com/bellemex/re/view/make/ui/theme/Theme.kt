/*
 * Wraps content in MaterialTheme with the default light palette and the default typography and
 * shapes.
 */
package com.bellemex.re.view.make.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

@Composable
fun Make_reviewTheme(content: @Composable () -> Unit) {
    MaterialTheme(colors = lightColors(), content = content)
}
