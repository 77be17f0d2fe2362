/*
 * Draws one selectable row for each of the four article types. Each row shows its own flag as
 * selected and gets a toggle that writes all four flags, which keeps the rows mutually exclusive.
 * The four MutableState objects are shared by the rows and their toggles.
 */
package com.bellemex.re.view.make

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Lists the selectable article types.
 */
class ReViewToggleList(
    private val isQIng: MutableState<Boolean>,
    private val isStudent: MutableState<Boolean>,
    private val isRuTuan: MutableState<Boolean>,
    private val isYanjiang: MutableState<Boolean>
): @Composable () -> Unit{
     @Composable
     override fun invoke() {
        ArticleMakeItem(
            articleName = "女朋友检讨",
            selected = isQIng.value,
            onSelect = remember(isQIng, isStudent, isRuTuan, isYanjiang) {
                // remember, keyed on the four state objects, keeps the same toggle across
                // recompositions and builds a new one only when a state object is replaced.
                QingToggle(isQIng, isStudent, isRuTuan, isYanjiang)
            }
        )

        ArticleMakeItem(
            articleName = "学生检讨",
            selected = isStudent.value,
            onSelect = remember(isStudent, isQIng, isRuTuan, isYanjiang) {
                StudentToggle(isStudent, isQIng, isRuTuan, isYanjiang)
            }
        )

        ArticleMakeItem(
            articleName = "领导演讲稿",
            selected = isYanjiang.value,
            onSelect = remember(isYanjiang, isStudent, isQIng, isRuTuan) {
                YanjiangToggle(isYanjiang, isStudent, isQIng, isRuTuan)
            }
        )

        // Drawn last, although the other toggles take its flag as their third argument.
        ArticleMakeItem(
            articleName = "入团申请书",
            selected = isRuTuan.value,
            onSelect = remember(isRuTuan, isStudent, isQIng, isYanjiang) {
                RuTuanToggle(isRuTuan, isStudent, isQIng, isYanjiang)
            }
        )
    }
}
