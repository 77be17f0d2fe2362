/*
 * Holds app-wide Compose state for a link, content text and dialog visibility, plus a request
 * counter read and written through a SharedPref delegate with key "req" and default 0.
 */
package com.bellemex.re.view.make

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.bellemex.re.view.make.util.SharedPref

object ReViewObj {
    var link: MutableState<String> = mutableStateOf("")
    var content: MutableState<String> = mutableStateOf("")
    var weiXinGongDialogState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * 请求数
     */
    var frequencyReq: Int by SharedPref("req", 0)
}
