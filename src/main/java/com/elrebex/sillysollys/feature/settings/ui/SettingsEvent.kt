/*
 * One-off signals for the settings screen: go back, or show a message.
 */
package com.elrebex.sillysollys.feature.settings.ui

sealed interface SettingsEvent {
    object NavigateBack : SettingsEvent
    class ShowMessage(val message: String): SettingsEvent
}
