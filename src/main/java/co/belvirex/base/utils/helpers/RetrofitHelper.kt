package co.belvirex.base.utils.helpers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs asynchronously. A response with a null body, as Retrofit gives for non-2xx codes, reaches
 * neither callback.
 */
fun <T : Any> Call<T>.runService(success: (T) -> Unit, error: ((Throwable?) -> Unit)? = null) {
    enqueue(object : Callback<T> {
        override fun onFailure(call: Call<T>?, t: Throwable?) {
            error?.invoke(t)
        }

        override fun onResponse(call: Call<T>?, response: Response<T>?) {
            response?.body()?.let(success)
        }
    })
}
