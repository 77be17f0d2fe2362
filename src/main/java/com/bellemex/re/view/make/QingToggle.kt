/*
 * Writes the given value to the girlfriend flag and its opposite to the other three shared flags,
 * so true leaves only this article type selected.
 */
package com.bellemex.re.view.make

import androidx.compose.runtime.MutableState

/**
 * Selects the girlfriend article type and clears the other types.
 */
class QingToggle(
    private val isQIng: MutableState<Boolean>,
    private val isStudent: MutableState<Boolean>,
    private val isRuTuan: MutableState<Boolean>,
    private val isYanjiang: MutableState<Boolean>
) : (Boolean) -> Unit{
     override fun invoke(value: Boolean){
        // Skipped once selected, so tapping the row again never clears it.
        if(!isQIng.value) {
            isQIng.value = value
            isStudent.value = !value
            isRuTuan.value = !value
            isYanjiang.value = !value
        }
    }
}
