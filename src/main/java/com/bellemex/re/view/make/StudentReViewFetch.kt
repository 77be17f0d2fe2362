package com.bellemex.re.view.make

import androidx.compose.runtime.MutableState
import com.bellemex.re.view.make.retrofit.ReViewService
import com.bellemex.re.view.make.retrofit.RetrofitCreator
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the student article data and builds the article text.
 */
class StudentReViewFetch(
    private val isLoading: MutableState<Boolean>,
    private val size: MutableState<String>,
    private val titleValue: MutableState<String>,
    private val articleValue: MutableState<String>
): suspend (CoroutineScope) -> Unit{
    override suspend fun invoke(scope: CoroutineScope) {
        // execute() runs the request synchronously on the current thread.
        val body = RetrofitCreator.create(service = ReViewService::class.java)
            .getStudentReViewData().execute().body()

        if (body != null) {
            // parseInt throws on an empty or non-numeric size. Every lowercase "x" becomes the
            // title.
            articleValue.value = ReView().make(body, Integer.parseInt(size.value))
                .replace("x", titleValue.value)
        }

        // Cleared even when no body arrived.
        isLoading.value = false
    }
}
