/*
 * Shared Compose pieces: a loading overlay driven by a remembered Boolean, a bold h5 title row,
 * and glyphs drawn in the app's icon font.
 */
package com.bellemex.re.view.make

import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.zjcj.testone.R

/** The loading overlay, shown while state is true. */
@Composable
fun Loading(state: Boolean) {
    if (state) {
        // Drawn only while state is true, so recomposing with false drops the dialog from the
        // tree.
        ComposableSingletonsGloComposeKt.loadingDialog(currentComposer, 0)
    }
}

/**
 * Starts false and survives recomposition, so the overlay stays hidden until its value is set
 * true.
 */
@Composable
fun rememberLoadingState(): MutableState<Boolean> = remember { mutableStateOf(false) }

/** A screen's title row. */
@Composable
fun TopTitle(title: AnnotatedString, modifier: Modifier = Modifier) {
    // The padding follows the caller's modifier chain, and the explicit Bold overrides the weight
    // of h5.
    Text(
        text = title,
        modifier = modifier.padding(16.dp),
        style = MaterialTheme.typography.h5,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Built once per process, so every FontIcon shares this family.
 */
private val iconFont = FontFamily(Font(R.font.iconfont))

/** One glyph of the icon font. */
@Composable
fun FontIcon(
    text: String,
    color: Color = Color.Unspecified,
    modifier: Modifier = Modifier,
    size: TextUnit = TextUnit.Unspecified,
    style: TextStyle = LocalTextStyle.current
) {
    // The explicit fontFamily wins over style, so the text always renders in the icon font.
    Text(text = text, modifier = modifier, color = color, fontSize = size, fontFamily = iconFont, style = style)
}
