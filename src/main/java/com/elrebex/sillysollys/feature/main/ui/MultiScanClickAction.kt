/*
 * Function object that forwards a multi-scan click to the view model.
 */
package com.elrebex.sillysollys.feature.main.ui

internal class MultiScanClickAction(private val receiver: MainViewModel): () -> Unit {
    override fun invoke() = receiver.onMultiScanClick()
}
