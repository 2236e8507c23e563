/*
 * Builds Ktor HTTP clients from stored Configuration settings and runs requests on them, turning
 * each outcome into an ApiResponse. url reads the base address, and httpClient reads the Debug and
 * StoreId settings while building a fresh client. request and addPhoto each open one client per
 * call and close it afterwards. They turn 2xx bodies, other statuses and thrown exceptions into
 * ApiResponse values. Settings are read with runBlocking, so these functions block the calling
 * thread until Configuration answers.
 */
package com.elrebex.sillysollys.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import com.elrebex.sillysollys.data.Configuration

object ApiUtil {
    /**
     * Blocks on the stored Url setting, falling back to the shown default; for endpoint "orders"
     * the result is "<Url>/api.php?path=orders", with the endpoint inserted as given.
     */
    fun url(endpoint: String): String {
        return runBlocking {
            val url = Configuration.getText("Url", "https://api.example")
            "$url/api.php?path=$endpoint"
        }
    }

    /**
     * Each call builds a new client and rereads Debug and StoreId, so setting changes reach only
     * clients built later; the caller owns the client and must close it.
     */
    fun httpClient(): HttpClient {
        return HttpClient {
            install(Logging) {
                logger = object : Logger {
                    override fun log(message: String) {
                        println(message)
                    }
                }
                // Every request and response, headers and bodies included, is printed to standard
                // output.
                level = LogLevel.ALL
            }

            install(ContentNegotiation) {
                json(Json {
                    // Response fields missing from the target type are skipped instead of failing
                    // decoding.
                    ignoreUnknownKeys = true
                })
            }

            // Long timeouts only in debug mode
            val debug = runBlocking { Configuration.getInt("Debug", 0) }
            if (debug == 1) {
                // 600000 ms is ten minutes; when Debug is not 1, no HttpTimeout plugin is
                // installed.
                install(HttpTimeout) {
                    requestTimeoutMillis = 600000L
                    socketTimeoutMillis = 600000L
                }
            }

            install(DefaultRequest) {
                val storeId = runBlocking { Configuration.getLong("StoreId", 0) }
                // A StoreId of 0 (the default) or below sends no X-Store-Id header.
                if (storeId > 0) {
                    headers.append("X-Store-Id", "$storeId")
                }
            }
        }
    }

    /**
     * Reified inline so T is known when decoding the body; the lambda sends its request on a
     * client that use closes after the body is read.
     */
    suspend inline fun <reified T> request(request: (HttpClient) -> HttpResponse): ApiResponse<T> {
        try {
            httpClient().use { client ->
                val response = request(client)
                return if (response.status.value in 200..299) {
                    response.body<ApiResponse<T>>()
                } else {
                    // A non-2xx reply becomes an ApiResponse built from the status code and text,
                    // such as "404 Not Found", and its body is not read.
                    ApiResponse("${response.status.value} ${response.status.description}")
                }
            }
        } catch (e: Exception) {
            // Network, timeout and decoding failures are returned as an ApiResponse instead of
            // being thrown.
            return ApiResponse(message = e.message ?: "Unknown error")
        }
    }

    private suspend inline fun <reified T> addPhoto(
        urlString: String,
        name: String,
        value: String,
        byteArray: ByteArray
    ): ApiResponse<T> {
        try {
            httpClient().use { client ->
                val response = client.request {
                    method = HttpMethod.Post
                    url(urlString)

                    // Sends one text field name=value and a JPEG part described by the explicit
                    // Content-Disposition header below.
                    contentType(ContentType.MultiPart.FormData)
                    setBody(
                        MultiPartFormDataContent(
                            formData {
                                append(name, value)

                                append("file", byteArray, Headers.build {
                                    append(HttpHeaders.ContentDisposition, "form-data; name=\"Photo\"; filename=\"Photo.jpg\"")
                                    append(HttpHeaders.ContentType, ContentType.Image.JPEG.toString())
                                })
                            }
                        ))
                }

                return if (response.status.value in 200..299) {
                    response.body<ApiResponse<T>>()
                } else {
                    ApiResponse("${response.status.value} ${response.status.description}")
                }
            }
        } catch (e: Exception) {
            return ApiResponse(message = e.message ?: "Unknown error")
        }
    }
}
