/*
 * Immutable main screen state; the defaults describe an idle screen with an empty product and
 * store name.
 */
package com.elrebex.sillysollys.feature.main.ui

import com.elrebex.sillysollys.model.Product

data class MainState(
    val busy: Int = 0,
    val storeName: String = "",
    val scanning: Boolean = false,
    val multiScanning: Boolean = false,
    val processing: Boolean = false,
    val product: Product = Product()
)
