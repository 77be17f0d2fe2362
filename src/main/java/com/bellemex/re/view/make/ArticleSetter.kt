/*
 * A callback that writes each string it receives into the shared article state.
 */
package com.bellemex.re.view.make

import androidx.compose.runtime.MutableState

class ArticleSetter(private val articleValue: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        articleValue.value = it
    }
}
