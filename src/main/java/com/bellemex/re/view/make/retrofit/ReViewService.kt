/*
 * Declares Retrofit GET calls, each returning an unexecuted Call for one fixed JSON file under
 * data/; the paths are relative, so they resolve against whichever base URL built the service.
 */
package com.bellemex.re.view.make.retrofit

import com.alibaba.fastjson.JSONObject

import retrofit2.Call
import retrofit2.http.GET

interface ReViewService {
    @GET("data/re_view_student.json")
    fun getStudentReViewData(): Call<JSONObject>

    @GET("data/re_view_qing_lv.json")
    fun getQingLvReViewData(): Call<JSONObject>

    @GET("data/re_view_rutuan.json")
    fun getRuTuanReViewData(): Call<JSONObject>

    @GET("data/re_view_yanjiang.json")
    fun getYanJiangReViewData(): Call<JSONObject>
}
