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
    val lambda1: @Composable () -> Unit = {
        Text(text = "主题，例如：上课放屁")
    }

    /**
     * The integer is the lambda's key; false marks it untracked.
     */
    @JvmField
    val lambda2 = composableLambdaInstance(-985536205, false, ComposableSingletonsReViewComposeKt2)

    @JvmField
    val lambda3 = composableLambdaInstance(-985543987, false, ComposableSingletonsReViewComposeKt3)
}

/** Body of ComposableSingletonsReViewComposeKt.lambda2: the 字数 label. */
val ComposableSingletonsReViewComposeKt2: @Composable () -> Unit = {
    Text(text = "字数")
}

/** Body of ComposableSingletonsReViewComposeKt.lambda3: the 内容 label. */
val ComposableSingletonsReViewComposeKt3: @Composable () -> Unit = {
    Text(text = "内容")
}
