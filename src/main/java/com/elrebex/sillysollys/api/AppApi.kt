/*
 * Implements Api with HTTP GET requests, opening a client per call and closing it through use, and
 * turns every outcome into an ApiResponse: the decoded body on a 2xx status, otherwise one built
 * from status text or exception message.
 */
package com.elrebex.sillysollys.api

import com.elrebex.sillysollys.dto.ProductDto
import com.elrebex.sillysollys.util.urlEncode
import io.ktor.client.call.body
import io.ktor.client.request.get

class AppApi : Api {

    override suspend fun checkStore(): ApiResponse<String> {
        return try {
            ApiUtil.httpClient().use { client ->
                val url = ApiUtil.url("check_store")
                val response = client.get(url)

                // A status outside 200..299, such as 404, is not decoded and instead yields an
                // ApiResponse built from text like "404 Not Found".
                if (response.status.value !in 200..299) {
                    ApiResponse("${response.status.value} ${response.status.description}")
                } else {
                    response.body<ApiResponse<String>>()
                }
            }
        } catch (e: Exception) {
            ApiResponse(e.message ?: "Unknown error")
        }
    }

    override suspend fun getProduct(barcode: String): ApiResponse<ProductDto> {
        return try {
            ApiUtil.httpClient().use { client ->
                val url = ApiUtil.url("get_product&barcode=" + barcode.urlEncode())
                val response = client.get(url)

                if (response.status.value !in 200..299) {
                    ApiResponse("${response.status.value} ${response.status.description}")
                } else {
                    response.body<ApiResponse<ProductDto>>()
                }
            }
        } catch (e: Exception) {
            ApiResponse(e.message ?: "Unknown error")
        }
    }
}
