/*
 * Builds the navigation graph: a NavHost with three string routes that starts at the
 * store-selection screen. A single NavController is remembered across recompositions and passed to
 * every screen, so each screen can move to the others by route.
 */
package com.elrebex.sillysollys

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.elrebex.sillysollys.feature.main.ui.MainScreen
import com.elrebex.sillysollys.feature.selectStore.ui.SelectStoreScreen
import com.elrebex.sillysollys.feature.settings.ui.SettingsScreen

@Composable
fun Navigation() {
    val navController = rememberNavController()
    // Routes are plain strings, so every navigate call must use exactly the same spelling as the
    // routes registered here.
    NavHost(
        navController = navController,
        startDestination = "select_store_screen"
    ) {
        composable(route = "select_store_screen") {
            SelectStoreScreen(navController = navController)
        }

        composable(route = "settings_screen") {
            SettingsScreen(navController = navController)
        }

        composable(route = "main_screen") {
            MainScreen(navController = navController)
        }
    }
}
