/*
 * Fetches JSON from a URL with a blocking OkHttp call and returns the parsed object only when its
 * version_code is above 1, otherwise null.
 */
package com.bellemex.re.view.make

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import okhttp3.OkHttpClient
import okhttp3.Request

class AppUpdate {
    fun checkUpdate(url: String): JSONObject? {
        val client = OkHttpClient()
        val request = Request.Builder().url(url).build()
        // execute() blocks until the response arrives, so on Android this must run off the main
        // thread.
        val response = client.newCall(request).execute()
        val source = response.body()
        val jsonObj = JSON.parseObject(source?.string())
        //最新版本号
        // An empty body or one without version_code counts as version 0.
        val versionCode = jsonObj?.getIntValue("version_code") ?: 0
        //高于当前版本号 1 时返回更新信息
        return if (versionCode > 1) {
            jsonObj
        } else {
            null
        }
    }

}
