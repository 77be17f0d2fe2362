/*
 * Stores each edited title text unchanged in the shared title state.
 */
package com.bellemex.re.view.make

import androidx.compose.runtime.MutableState

class TitleValueSetter(private val titleValue: MutableState<String>): (String) -> Unit {
     override fun invoke(value: String) {
        titleValue.value = value
    }
}
