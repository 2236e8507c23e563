/*
 * Function object that forwards a single-scan click to the view model.
 */
package com.elrebex.sillysollys.feature.main.ui

internal class SingleScanClickAction(private val receiver: MainViewModel): () -> Unit {
    override fun invoke() = receiver.onSingleScanClick()
}
