package al.jehona.apps.jpunaandroid.Network

import com.google.gson.GsonBuilder

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The REST server's client. Every call carries the token of the last login.
 */
object APIClient {
    /**
     * The server's address, ending in "/"; the system property jpuna.base_url sets it.
     */
    @JvmField
    var BASE_URL: String = System.getProperty("jpuna.base_url", "http://localhost:8080/")

    @set:JvmName("assignToken")
    var token: String? = null

    fun setToken(token: String?) {
        this.token = token
    }

    private val httpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request().newBuilder()
            token?.let { request.header("Authorization", "Bearer $it") }
            chain.proceed(request.build())
        }
        .build()

    @get:JvmName("client")
    val client: Retrofit
        get() = getClient()

    fun getClient(): Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(httpClient)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setDateFormat(DATE_FORMAT).create()))
        .build()

    const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
}
