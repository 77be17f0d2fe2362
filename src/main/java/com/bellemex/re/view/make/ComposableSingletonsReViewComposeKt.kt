/*
 * Holds fixed text composables for the review form: a title placeholder giving an example topic,
 * plus the word-count and content labels. The two labels are each wrapped once as composable
 * lambda instances around their top-level bodies.
 */
package com.bellemex.re.view.make

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * ComposableSingletons
 *
 */
@Suppress("ClassName")
internal object ComposableSingletonsReViewComposeKt {
    val titlePlaceholder: @Composable () -> Unit = {
        Text(text = "主题，例如：上课放屁")
    }

    @JvmField
    val sizeLabel = composableLambdaInstance(-985536205, false, sizeLabelBody)

    @JvmField
    val contentLabel = composableLambdaInstance(-985543987, false, contentLabelBody)
}

/** Body of ComposableSingletonsReViewComposeKt.sizeLabel: the 字数 label. */
val sizeLabelBody: @Composable () -> Unit = {
    Text(text = "字数")
}

/** Body of ComposableSingletonsReViewComposeKt.contentLabel: the 内容 label. */
val contentLabelBody: @Composable () -> Unit = {
    Text(text = "内容")
}
