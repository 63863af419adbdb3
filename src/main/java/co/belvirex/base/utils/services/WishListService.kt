/*
 * Retrofit interface for a customer's wish list: one GET reads it by customer id, and two POSTs
 * add or remove a variant. All three calls are typed to answer a WishListResponse.
 */
package co.belvirex.base.utils.services

import co.belvirex.base.models.WishListRemoveRequestBody
import co.belvirex.base.models.WishListRequestBody
import co.belvirex.base.models.WishListResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface WishListService {
    @GET("wishlist/{customer_id}")
    fun getWishList(@Path("customer_id") customerId: String): Call<WishListResponse>

    @POST("wishlist/add")
    fun addVariant(@Body body: WishListRequestBody): Call<WishListResponse>

    @POST("wishlist/remove")
    fun removeVariant(@Body body: WishListRemoveRequestBody): Call<WishListResponse>
}
