/*
 * Function object that forwards a sign-out click to the view model.
 */
package com.elrebex.sillysollys.feature.main.ui

internal class SignOutClickAction(private val receiver: MainViewModel): () -> Unit {
    override fun invoke() = receiver.onSignOutClick()
}
