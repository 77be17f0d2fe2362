package com.bellemex.re.view.make

import androidx.compose.runtime.MutableState
import com.bellemex.re.view.make.retrofit.ReViewService
import com.bellemex.re.view.make.retrofit.RetrofitCreator
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the girlfriend article data and builds the article text.
 */
class QingLvReViewFetch(
    private val isLoading: MutableState<Boolean>,
    private val size: MutableState<String>,
    private val titleValue: MutableState<String>,
    private val articleValue: MutableState<String>
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // execute() runs the request synchronously on the current thread. An unreachable server
        // counts as no body.
        val body = try {
            RetrofitCreator.create(service = ReViewService::class.java)
                .getQingLvReViewData().execute().body()
        } catch (e: IOException) {
            null
        }
        val target = size.value.toIntOrNull()

        if (body != null && target != null) {
            // An empty or non-numeric size leaves the article as it was. Every lowercase "x"
            // becomes the title.
            articleValue.value = ReView().make(body, target)
                .replace("x", titleValue.value)
        }

        // Cleared even when no body arrived.
        isLoading.value = false
    }
}
