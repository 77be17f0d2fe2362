/*
 * A no-argument callback that hides the dialog by setting the shared ReViewObj flag to false.
 */
package com.bellemex.re.view.make

object CloseWeiXinDialog : () -> Unit {
    override fun invoke() {
        ReViewObj.weiXinGongDialogState.value = false
    }
}
