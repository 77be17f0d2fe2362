package com.bellemex.re.view.make.retrofit

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitCreator {
    // The system property api.base.url points the app at another server, such as a stand-in.
    private val BASE_URL = System.getProperty("api.base.url", "https://api.example")

    /**
     * Built once on first use of this object; every default create call shares it.
     */
    private val baseRetrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * The defaulted retrofit comes first, so callers must name service.
     */
    fun <T> create(
        retrofit: Retrofit = baseRetrofit,
        service: Class<T>
    ): T {
        return retrofit.create(service)
    }

    // Uses the default retrofit instance for the reified service type
    inline fun <reified T : Any> create() : T {
        return create(service = T::class.java)
    }
}
