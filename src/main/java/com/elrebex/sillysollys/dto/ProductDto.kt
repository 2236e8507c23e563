/*
 * Serializable product record: every field defaults to an empty string, so absent keys still
 * decode, and toProduct passes the fields to Product positionally in their declared order.
 */
package com.elrebex.sillysollys.dto

import com.elrebex.sillysollys.model.Product
import kotlinx.serialization.Serializable

@Serializable
data class ProductDto(
    val barcode: String = "",
    val sku: String = "",
    val code: String = "",
    val type: String = "",
    val core: String = "",
    val description: String = "",
    val sell: String = "",
    val specialSell: String = "",
    val specialEnd: String = ""
) {
    fun toProduct() = Product(barcode, sku, code, type, core, description, sell, specialSell, specialEnd)
}
