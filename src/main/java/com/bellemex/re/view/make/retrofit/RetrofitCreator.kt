package com.bellemex.re.view.make.retrofit

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitCreator {
    private const val BASE_URL = "https://api.example"

    /**
     * Built once on first use of this object; every default create call shares it.
     */
    private val baseRetrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create() as Converter.Factory)
        .build()

    /**
     * The defaulted retrofit comes first, so callers must name serviceClass.
     */
    fun <T> create(
        retrofit: Retrofit = baseRetrofit,
        serviceClass: Class<T>
    ): T {
        return retrofit.create(serviceClass)
    }

    // Uses the default retrofit instance for the reified service type
    inline fun <reified T : Any> create() : T {
        return create(serviceClass = T::class.java)
    }
}
