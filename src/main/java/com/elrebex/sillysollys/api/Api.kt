/*
 * Suspending calls for a store check and a barcode product lookup, each returning its result
 * wrapped in ApiResponse.
 */
package com.elrebex.sillysollys.api

import com.elrebex.sillysollys.dto.ProductDto

interface Api {
    suspend fun checkStore(): ApiResponse<String>

    suspend fun getProduct(barcode: String): ApiResponse<ProductDto>
}
