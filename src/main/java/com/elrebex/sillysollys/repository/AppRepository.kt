/*
 * Implements Repository by passing each api() call through RepositoryUtil.request, which returns
 * the response data or throws ApiResponseException.
 */
package com.elrebex.sillysollys.repository

import com.elrebex.sillysollys.dependency.api
import com.elrebex.sillysollys.model.Product

class AppRepository : Repository {

    /**
     * Null data becomes an empty string, while getProduct keeps null.
     */
    override suspend fun checkStore(): String =
        RepositoryUtil.request { api().checkStore() } ?: ""

    override suspend fun getProduct(barcode: String): Product? =
        RepositoryUtil.request { api().getProduct(barcode) }?.toProduct()

}
