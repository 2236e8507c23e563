/*
 * Declares a suspending store check and barcode lookup; the lookup may return no product.
 */
package com.elrebex.sillysollys.repository

import com.elrebex.sillysollys.model.Product

interface Repository {

    suspend fun checkStore(): String
    suspend fun getProduct(barcode: String): Product?

}
