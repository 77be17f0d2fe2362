package com.bellemex.re.view.make

import com.alibaba.fastjson.JSONArray

/** The article request, sent as JSON. */
data class ArticleRequest(val prompt: String, val msgHistory: JSONArray, val apiKey: String)
