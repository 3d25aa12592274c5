/*
 * Sends one photo as a multipart POST to upload. The four RequestBody values go out as named
 * parts, and image is a complete MultipartBody.Part that carries its own name and file.
 */
package al.jehona.apps.jpunaandroid.Network

import al.jehona.apps.jpunaandroid.Response.FileUploadResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface FileUploadServiceInterface {
    @Multipart
    @POST("upload")
    fun upload(
        @Part("id") id: RequestBody,
        @Part("avariId") avariId: RequestBody,
        @Part("ftype") ftype: RequestBody,
        @Part("photo_type") photo_type: RequestBody,
        @Part image: MultipartBody.Part
    ): Call<FileUploadResponse>
}
