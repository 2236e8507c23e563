/*
 * Holds one product's fields as strings, each defaulting to empty, so a partly filled record still
 * constructs.
 */
package com.elrebex.sillysollys.model

data class Product(
    val barcode: String = "",
    val sku: String = "",
    val code: String = "",
    val type: String = "",
    val core: String = "",
    val description: String = "",
    val sell: String = "",
    val specialSell: String = "",
    val specialEnd: String = ""
)
