package com.bellemex.re.view.make

import androidx.compose.runtime.MutableState

class SizeValueSetter(private val size: MutableState<String>): (String) -> Unit {
     /**
      * Kept as raw text; the fetch classes parse it with toIntOrNull.
      */
     override fun invoke(value: String) {
        size.value = value
    }
}
