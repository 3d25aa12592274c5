/*
 * Posts the three values form-encoded to login. LoginActivity runs this call off the main thread
 * and reads the token and user from the answer.
 */
package al.jehona.apps.jpunaandroid.Network

import al.jehona.apps.jpunaandroid.Response.LoginResponse

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginServiceInterface {
    @FormUrlEncoded
    @POST("login")
    fun login(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("device_id") deviceId: String
    ): Call<LoginResponse>
}
