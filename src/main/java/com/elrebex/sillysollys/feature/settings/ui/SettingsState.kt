/*
 * Settings screen state: count of running busy jobs and the URL text.
 */
package com.elrebex.sillysollys.feature.settings.ui

data class SettingsState(
    val busy: Int = 0,
    val url: String = ""
)
