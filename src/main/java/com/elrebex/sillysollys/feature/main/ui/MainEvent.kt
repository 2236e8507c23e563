/*
 * One-shot events for the main screen: navigate to store selection or show a message.
 */
package com.elrebex.sillysollys.feature.main.ui

sealed interface MainEvent {
    object NavigateToSelectStoreScreen: MainEvent
    class ShowMessage(val message: String): MainEvent
}
