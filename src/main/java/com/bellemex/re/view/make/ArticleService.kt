/*
 * Retrofit API whose getArticle POSTs an ArticleRequest as the body to the relative path article.
 */
package com.bellemex.re.view.make

import com.alibaba.fastjson.JSONObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ArticleService {
    /** The answer's "response" is the article. */
    @POST("article")
    fun getArticle(@Body request: ArticleRequest): Call<JSONObject>
}
