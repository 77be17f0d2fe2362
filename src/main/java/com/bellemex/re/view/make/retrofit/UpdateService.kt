/*
 * Declares one Retrofit GET for data/update.json; callers must execute the returned Call.
 */
package com.bellemex.re.view.make.retrofit

import com.alibaba.fastjson.JSONObject

import retrofit2.Call
import retrofit2.http.GET

interface UpdateService {
    @GET("data/update.json")
    fun updateApp(): Call<JSONObject>
}
