/*
 * Writes the opposite of the given value to the student, girlfriend and speech flags, and the
 * value itself to the league application flag.
 */
package com.bellemex.re.view.make

import androidx.compose.runtime.MutableState

/**
 * Selects the league application article type and clears the other types.
 */
class RuTuanToggle(
    private val isRuTuan: MutableState<Boolean>,
    private val isStudent: MutableState<Boolean>,
    private val isQIng: MutableState<Boolean>,
    private val isYanjiang: MutableState<Boolean>
) : (Boolean) -> Unit{
     override fun invoke(value: Boolean){
        // Does nothing while already selected, so a repeat tap keeps the selection.
        if(!isRuTuan.value) {
            isStudent.value = !value
            isQIng.value = !value
            isYanjiang.value = !value
            isRuTuan.value = value
        }
    }
}
