/*
 * Screen state where busy is an Int starting at zero and scanning starts false.
 */
package com.elrebex.sillysollys.feature.selectStore.ui

data class SelectStoreState(
    val busy: Int = 0,
    val scanning: Boolean = false,
)
