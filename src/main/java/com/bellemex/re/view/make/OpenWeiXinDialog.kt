package com.bellemex.re.view.make

/**
 * Shows the dialog by setting the shared flag that CloseWeiXinDialog clears.
 */
object OpenWeiXinDialog : () -> Unit {
    override fun invoke() {
        ReViewObj.weiXinGongDialogState.value = true
    }
}
