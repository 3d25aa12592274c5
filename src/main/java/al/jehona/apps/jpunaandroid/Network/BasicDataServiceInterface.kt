/*
 * Declares the five GET calls for the basic lists, each relative to BASE_URL. Each call answers a
 * single response object, not a List as the works' get calls do, and SyncWorkLine and the workers
 * after it read these lists.
 */
package al.jehona.apps.jpunaandroid.Network

import al.jehona.apps.jpunaandroid.Response.AssetsResponse
import al.jehona.apps.jpunaandroid.Response.LineResponse
import al.jehona.apps.jpunaandroid.Response.PajisjeResponse
import al.jehona.apps.jpunaandroid.Response.SubStationResponse
import al.jehona.apps.jpunaandroid.Response.WorkGroupResponse

import retrofit2.Call
import retrofit2.http.GET

interface BasicDataServiceInterface {
    @GET("workgroups")
    fun workGroups(): Call<WorkGroupResponse>

    @GET("lines")
    fun lines(): Call<LineResponse>

    @GET("substations")
    fun workSubStation(): Call<SubStationResponse>

    @GET("pajisje")
    fun pajisje(): Call<PajisjeResponse>

    @GET("assets")
    fun items(): Call<AssetsResponse>
}
