package co.belvirex.base.utils.helpers

import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Runs asynchronously. A response with a null body, as Retrofit gives for non-2xx codes, reaches
 * error as an HttpException.
 */
fun <T : Any> Call<T>.runService(success: (T) -> Unit, error: ((Throwable?) -> Unit)? = null) {
    enqueue(object : Callback<T> {
        override fun onFailure(call: Call<T>?, t: Throwable?) {
            error?.invoke(t)
        }

        override fun onResponse(call: Call<T>?, response: Response<T>?) {
            response?.body()?.let(success) ?: error?.invoke(response?.let(::HttpException))
        }
    })
}

object RetrofitHelper {
    /**
     * A Retrofit on baseUrl with the Gson converter; a given apiKey goes on every request as the
     * X-Api-Key header.
     */
    fun createClient(baseUrl: String, apiKey: String? = null): Retrofit? {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(apiKey?.let { request.newBuilder().header("X-Api-Key", it).build() } ?: request)
        }.build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
