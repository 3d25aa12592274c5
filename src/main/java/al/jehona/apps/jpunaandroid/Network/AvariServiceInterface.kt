/*
 * Declares the avari work calls for Retrofit: save posts a WorkRequest as the body, get lists the
 * works, and delete puts the id into the path, so systemId 42 requests avari/42 relative to
 * BASE_URL.
 */
package al.jehona.apps.jpunaandroid.Network

import al.jehona.apps.jpunaandroid.Response.ListAvariResponse
import al.jehona.apps.jpunaandroid.Response.WorkRequest
import al.jehona.apps.jpunaandroid.Response.WorkResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AvariServiceInterface {
    @POST("avari")
    fun save(@Body work: WorkRequest): Call<WorkResponse>

    @GET("avari")
    fun get(): Call<List<ListAvariResponse>>

    @DELETE("avari/{systemId}")
    fun delete(@Path("systemId") systemId: Long): Call<WorkResponse>
}
