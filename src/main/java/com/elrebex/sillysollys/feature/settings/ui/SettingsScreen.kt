/*
 * Renders the settings page: a text field holding the API address from SettingsViewModel's state,
 * a Save button that hands the typed text to onUrlClick, and a back arrow that calls onBackClick.
 * onBackClick gets no text, so an edited address reaches the view model only through Save. The
 * view model answers through its event stream, which is collected only while the screen is at
 * least STARTED: NavigateBack pops the back stack and ShowMessage shows a snackbar. While
 * state.busy is above zero, a dimmed box with a spinner is drawn over the page.
 */
package com.elrebex.sillysollys.feature.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

@Composable
fun SettingsScreen(navController: NavController) {
    // The factory runs only when this owner has no SettingsViewModel yet, so recompositions and
    // configuration changes reuse the same instance and its state.
    val viewModel: SettingsViewModel = viewModel { SettingsViewModel() }
    // Collected only while the lifecycle is at least STARTED, and each new value recomposes the
    // screen.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the event flow and the lifecycle owner, so collection restarts if either changes;
    // repeatOnLifecycle cancels it when the screen stops and starts it again when the screen
    // returns to STARTED.
    LaunchedEffect(viewModel.event, lifecycleOwner) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Events are handled one at a time, and showSnackbar suspends until its snackbar
            // leaves, so a later event waits behind a message that is still shown.
            viewModel.event.collect { event ->
                when (event) {
                    SettingsEvent.NavigateBack -> navController.popBackStack()
                    is SettingsEvent.ShowMessage -> snackbarHostState.showSnackbar(event.message)
                }
            }
        }
    }

    // The column consumes the Scaffold's padding as insets before applying it, so imePadding and
    // navigationBarsPadding add only what that padding does not already cover.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Settings") },
                navigationIcon = {
                    IconButton(onClick = viewModel::onBackClick) {
                        // Tests find this button by its "Back" description.
                        Icon(Icons.Default.ArrowBack, contentDescription = "Back")
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .consumeWindowInsets(paddingValues)
                .padding(paddingValues)
                .imePadding()
                .navigationBarsPadding()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Keyed on the loaded address, so the field takes it once the view model has read it.
            val url = remember(state.url) { mutableStateOf(state.url) }
            // The field edits only the local url state; any later change of state.url replaces
            // what was typed.
            OutlinedTextField(
                value = url.value,
                onValueChange = { url.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("API Address") },
                singleLine = true
            )
            // Passes the field's text as it stands, with no check here, so an empty field is sent
            // as an empty string.
            Button(
                onClick = { viewModel.onUrlClick(url.value) },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("Save")
            }
        }
    }

    // Any busy value above zero shows the overlay; zero or below hides it.
    if (state.busy > 0) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.25f))
                .clickable(enabled = false) {},
        ) {
            // With no progress given, the spinner is indeterminate, which is what
            // AppTest.waitWhileBusy looks for.
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}
