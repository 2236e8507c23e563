/*
 * Shows a product lookup screen in Compose, driven by MainViewModel's state flow and a separate
 * event stream. While state.scanning is true, the body is a full-screen CodeScanner. Otherwise it
 * shows read-only product fields, an optional embedded QR scanner and a manual barcode dialog,
 * each of which reports codes back to the view model. One-shot events go to collectMainEvents
 * together with the nav controller and snackbar host, but only while the lifecycle is at least
 * STARTED. A progress overlay is drawn whenever state.busy is above zero.
 */
package com.elrebex.sillysollys.feature.main.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.elrebex.sillysollys.ui.CodeScanner
import qrscanner.CameraLens
import qrscanner.QrScanner

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreen(navController: NavController) {
    // The factory lambda runs only when the ViewModelStoreOwner has no MainViewModel yet, so the
    // same instance is reused across recompositions instead of being rebuilt each time.
    val viewModel: MainViewModel = viewModel { MainViewModel() }
    // collectAsStateWithLifecycle stops collecting below STARTED, so while the screen is hidden,
    // state keeps the last value it received.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current
    // The host is remembered so one instance survives recomposition and can be passed to the event
    // collector below.
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on the event source and lifecycle owner, so the effect restarts only if one of them
    // changes. repeatOnLifecycle cancels the inner block when the lifecycle drops below STARTED
    // and relaunches it on return, so events are not handled while the screen is stopped.
    LaunchedEffect(viewModel.event, lifecycleOwner) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectMainEvents(viewModel, navController, snackbarHostState)
        }
    }
    // The title and icons switch on state.scanning. In scan mode, the back arrow calls
    // onCodeScanned with an empty string, the same entry point a real scan uses. Outside scan
    // mode, the Home icon calls onSignOutClick instead.
    Scaffold(topBar = {
        TopAppBar(
                title = { Text(text = if (state.scanning) "Scan Product Barcode" else state.storeName) },
                navigationIcon = {
                    if (state.scanning)
                        IconButton(onClick = { viewModel.onCodeScanned("") })
                        { Icon(Icons.Default.ArrowBack, "") }
                },
                actions = {
                    if (!state.scanning)
                        IconButton(onClick = viewModel::onSignOutClick)
                        { Icon(Icons.Default.Home, "") }
                }
        )
    }, snackbarHost = { SnackbarHost(snackbarHostState) })
    { insets ->
        Column(
                modifier = Modifier
                        .fillMaxSize()
                        .consumeWindowInsets(insets)
                        .padding(insets)
                        .imePadding()
                        .navigationBarsPadding()
        ) {
            // In scan mode, the scanner replaces the whole form, including the buttons, so the
            // only other control left is the top bar.
            if (state.scanning) {
                CodeScanner { code -> viewModel.onCodeScanned(code) }
            } else {
                if (state.multiScanning) {
                    // A fixed 250dp box holds the embedded camera. clipToBounds keeps the preview
                    // from drawing outside that height.
                    Box(Modifier
                            .fillMaxWidth()
                            .height(250.dp)
                            .clipToBounds()
                    ) {
                        // matchParentSize fills the box without taking part in its measurement.
                        // Every decoded code goes to onMultiCodeScanned, while failures and the
                        // image picker are ignored.
                        QrScanner(modifier = Modifier.matchParentSize(),
                                flashlightOn = false,
                                cameraLens = CameraLens.Back,
                                openImagePicker = false,
                                onCompletion = { code -> viewModel.onMultiCodeScanned(code) },
                                imagePickerHandler = {},
                                onFailure = {}
                        )
                    }
                }
                // These are remembered inside the non-scanning branch. When scan mode is entered
                // they leave composition, so on return the dialog is closed and its text is empty
                // again.
                val scrollState = rememberScrollState()
                val showDialog = remember { mutableStateOf(false) }
                val dialogCode = remember { mutableStateOf("") }
                val focusRequester = remember { FocusRequester() }
                // weight(1f) gives the scrolling form whatever height is left after the optional
                // scanner and the button row. That keeps the buttons on screen and gives
                // verticalScroll a bounded height.
                Column(modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .verticalScroll(scrollState)
                        .weight(1f),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    val product = state.product
                    // An empty value would leave the label sitting inside the field, while a
                    // single space makes it float above, matching the filled fields. The same
                    // substitution is used for every read-only field below. The edit icon clears
                    // any earlier dialog text before opening the dialog.
                    OutlinedTextField(value = product.barcode.ifEmpty { " " },
                            onValueChange = {},
                            Modifier.fillMaxWidth(),
                            readOnly = true,
                            label = { Text("Barcode") },
                            trailingIcon = {
                                IconButton(onClick = { dialogCode.value = ""; showDialog.value = true })
                                { Icon(Icons.Filled.Edit, "") }
                            },
                            maxLines = 1)
                    // The dialog exists only while showDialog is true, so closing it removes its
                    // text field and focus requester from composition.
                    if (showDialog.value) {
                        // This effect runs each time the dialog enters composition. It hands the
                        // requester attached to the dialog's text field to
                        // requestFocusIfDialogShown.
                        LaunchedEffect(showDialog.value) { requestFocusIfDialogShown(focusRequester, showDialog) }
                        // Confirm passes the typed text to onCode exactly as entered, even when it
                        // is empty, and then closes the dialog. Dismiss and an outside tap only
                        // close it, throwing the text away. The Number keyboard is only a hint, so
                        // other characters can still be entered.
                        AlertDialog(onDismissRequest = { showDialog.value = false },
                                confirmButton = {
                                    TextButton(onClick = {
                                        viewModel.onCode(dialogCode.value)
                                        showDialog.value = false
                                    })
                                    { Text("Confirm") }
                                },
                                dismissButton = { TextButton(onClick = { showDialog.value = false }) { Text("Dismiss") } },
                                title = { Text("Enter Barcode") },
                                text = {
                                    OutlinedTextField(value = dialogCode.value,
                                            onValueChange = { dialogCode.value = it },
                                            Modifier.focusRequester(focusRequester),
                                            placeholder = { Text("Barcode") },
                                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                            singleLine = true)
                                }
                        )
                    }
                    OutlinedTextField(value = product.description.ifEmpty { " " },
                            onValueChange = {},
                            Modifier.fillMaxWidth(),
                            readOnly = true,
                            label = { Text("Description") })
                    // Three fields share the row width equally through weight(1f), with 4dp gaps
                    // between them. End uses bodySmall so more of its text fits in a third of the
                    // width.
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.Top
                    ) {
                        OutlinedTextField(value = product.sell.ifEmpty { " " },
                                onValueChange = {},
                                Modifier.weight(1f),
                                readOnly = true,
                                label = { Text("Sell") },
                                maxLines = 1)
                        OutlinedTextField(value = product.specialSell.ifEmpty { " " },
                                onValueChange = {},
                                Modifier.weight(1f),
                                readOnly = true,
                                label = { Text("Special") },
                                maxLines = 1)
                        OutlinedTextField(value = product.specialEnd.ifEmpty { " " },
                                onValueChange = {},
                                Modifier.weight(1f),
                                readOnly = true,
                                textStyle = MaterialTheme.typography.bodySmall,
                                label = { Text("End") },
                                maxLines = 1)
                    }
                    // Second row of equal-width read-only fields, laid out the same way as the row
                    // above.
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.Top
                    ) {
                        OutlinedTextField(value = product.code.ifEmpty { " " },
                                onValueChange = {},
                                Modifier.weight(1f),
                                readOnly = true,
                                label = { Text("Code") },
                                maxLines = 1)
                        OutlinedTextField(value = product.type.ifEmpty { " " },
                                onValueChange = {},
                                Modifier.weight(1f),
                                readOnly = true,
                                label = { Text("Type") },
                                maxLines = 1)
                        OutlinedTextField(value = product.core.ifEmpty { " " },
                                onValueChange = {},
                                Modifier.weight(1f),
                                readOnly = true,
                                label = { Text("Core") },
                                maxLines = 1)
                    }
                }
                // Scan Tags is disabled while multiScanning is true, so the embedded scanner
                // cannot be started twice. Reset calls onSingleScanClick and stays enabled.
                Row(modifier = Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    Button(onClick = viewModel::onMultiScanClick, enabled = !state.multiScanning, modifier = Modifier.weight(1f))
                    { Text("Scan Tags") }
                    Button(onClick = viewModel::onSingleScanClick, modifier = Modifier.weight(1f))
                    { Text("Reset") }
                }
            }
        }
    }
    // Dimmed overlay that swallows touches while work is in progress
    if (state.busy > 0)
        // busy is an integer compared with zero, so any positive count, such as 2, shows the
        // overlay, and it goes away only when the count is back to 0. The black fill at 0.25 alpha
        // dims whatever is underneath.
        Box(Modifier.fillMaxSize().background(Color.Black.copy(0.25f)).clickable(false, onClick = {}))
        {
            // The spinner is centred in the full-size overlay box.
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
}
