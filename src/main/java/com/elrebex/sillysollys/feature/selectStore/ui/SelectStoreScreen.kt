/*
 * Builds the store-selection screen, which switches between a logo page with a scan button and a
 * full-screen code scanner based on the view model's scanning flag. Taps and scan results go to
 * SelectStoreViewModel, and the view model sends one-off events back for navigation and snackbar
 * messages. A single effect collects those events while the screen is at least STARTED and acts on
 * them through the NavController and a shared SnackbarHostState. The busy counter in the state
 * decides whether a dimmed progress overlay is drawn after the Scaffold.
 */
package com.elrebex.sillysollys.feature.selectStore.ui

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.elrebex.sillysollys.ui.CodeScanner
import org.jetbrains.compose.resources.painterResource
import quadatix.composeapp.generated.resources.Res
import quadatix.composeapp.generated.resources.elrebex_logo
import quadatix.composeapp.generated.resources.silly_sollys_logo

@Composable
fun SelectStoreScreen(navController: NavController) {
    // The factory lambda runs only when no instance exists yet for the current
    // ViewModelStoreOwner, so the same view model and its state are reused across recompositions
    // rather than rebuilt.
    val viewModel: SelectStoreViewModel = viewModel { SelectStoreViewModel() }
    // State is collected only while the lifecycle is at least STARTED, and reads of state below
    // trigger recomposition whenever the view model emits a new value.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the event source and lifecycle owner, so the effect restarts if either changes;
    // repeatOnLifecycle cancels collection when the screen drops below STARTED and resumes it on
    // return, so no navigation is attempted while the screen is stopped.
    LaunchedEffect(viewModel.event, lifecycleOwner) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.event.collect { event ->
                when (event) {
                    SelectStoreEvent.NavigateToSettingsScreen -> navController.navigate("settings_screen")
                    SelectStoreEvent.NavigateToMainScreen -> {
                        // Removing this screen from the back stack before opening the main screen
                        // means pressing back there does not land on store selection again.
                        navController.popBackStack("select_store_screen", inclusive = true)
                        navController.navigate("main_screen")
                    }
                    is SelectStoreEvent.ShowMessage -> snackbarHostState.showSnackbar(event.message)
                }
            }
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(if (state.scanning) "Scan Store QR Code" else "Select Store") },
                navigationIcon = {
                    if (state.scanning) {
                        IconButton(onClick = {
                            viewModel.onCodeScanned("")
                        }) {
                            Icon(Icons.Default.ArrowBack, contentDescription = "Back")
                        }
                    }
                },
                actions = {
                    if (!state.scanning) {
                        // Settings navigation is routed through the view model's event stream
                        // rather than calling navController directly, so it goes through the same
                        // lifecycle-aware collector as other navigation.
                        IconButton(onClick = { viewModel.sendEvent(SelectStoreEvent.NavigateToSettingsScreen) }) {
                            Icon(Icons.Default.Settings, contentDescription = "Settings")
                        }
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
        ) {
            // While scanning, the scanner replaces the whole body and the top bar swaps its title,
            // shows the back icon and hides the settings action.
            if (state.scanning) {
                // Every decoded code is passed straight to the view model.
                CodeScanner(onCode = { code -> viewModel.onCodeScanned(code) })
            } else {
                val scrollState = rememberScrollState()
                // weight(1f) gives the scrollable logo column all height left over after the
                // button, keeping the button at the bottom while the logos scroll above it.
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .verticalScroll(scrollState)
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Image(
                        painter = painterResource(Res.drawable.elrebex_logo),
                        contentDescription = "Elrebex",
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )

                    Image(
                        painter = painterResource(Res.drawable.silly_sollys_logo),
                        contentDescription = "Silly Solly's",
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )
                }
                Button(
                    onClick = viewModel::onScanStoreQrCodeClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    Text("Scan Store QR Code")
                }
            }
        }
    }

    // Any positive busy count shows the overlay; it goes away only when the count returns to zero.
    if (state.busy > 0) {
        // Dimmed overlay with a progress indicator while busy
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.25f))
                .clickable(enabled = false) {},
        ) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}
