/*
 * Collects view model events for the screen's lifetime and turns each into navigation or a
 * snackbar.
 */
package com.elrebex.sillysollys.feature.main.ui

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavController

internal suspend fun collectMainEvents(
    viewModel: MainViewModel,
    navController: NavController,
    snackbarHostState: SnackbarHostState
) {
    // showSnackbar suspends until dismissed, so later events queue until then.
    viewModel.event.collect { event ->
        when (event) {
            is MainEvent.NavigateToSelectStoreScreen -> {
                // Popping main_screen inclusively first keeps Back from store selection returning
                // here.
                navController.popBackStack(route = "main_screen", inclusive = true)
                navController.navigate(route = "select_store_screen")
            }
            is MainEvent.ShowMessage -> snackbarHostState.showSnackbar(event.message)
        }
    }
}
