/*
 * Sealed set of store-selection screen events: two navigations without data, and a text message.
 */
package com.elrebex.sillysollys.feature.selectStore.ui

sealed interface SelectStoreEvent{
    object NavigateToMainScreen : SelectStoreEvent
    object NavigateToSettingsScreen : SelectStoreEvent
    class ShowMessage(val message: String) : SelectStoreEvent
}
