/*
 * Holds the main screen's UI state in a StateFlow and delivers one-off events, such as messages
 * and navigation, through a buffered channel. Suspending work runs through busy, which counts
 * running jobs in the state and turns failures into message events. Single scan handles one code
 * after onSingleScanClick arms scanning. Multi-scan handles codes continuously but ignores new
 * ones while a lookup is in flight.
 */
package com.elrebex.sillysollys.feature.main.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrebex.sillysollys.data.Configuration
import com.elrebex.sillysollys.dependency.repository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {

    /**
     * Buffered, so events sent before the UI collects are kept; receiveAsFlow gives each event to
     * one collector only.
     */
    private val _event = Channel<MainEvent>(Channel.BUFFERED)

    val event: Flow<MainEvent> = _event.receiveAsFlow()

    private val _state = MutableStateFlow(MainState())
    val state: StateFlow<MainState> = _state.asStateFlow()

    init {
        busy {
            val storeName = Configuration.getText("StoreName")
            _state.update { it.copy(storeName = storeName) }
        }
    }

    fun busy(block: suspend () -> Unit) {
        // Counted before launching, so the state shows busy at once. Two overlapping jobs give
        // busy = 2, which returns to 0 only after both finally blocks run.
        _state.update { it.copy(busy = it.busy + 1) }
        viewModelScope.launch {
            try {
                block()
            }
            catch (exception: Exception) {
                // Rethrown so that coroutine cancellation, such as when viewModelScope is
                // cancelled, is not shown as an error message.
                if (exception is CancellationException) throw exception
                showExceptionMessage(exception)
            }
            finally {
                _state.update { it.copy(busy = it.busy - 1) }
            }
        }
    }

    fun showExceptionMessage(exception: Exception) {
        showMessage(exception.message ?: "An unexpected error occurred")
    }

    fun showMessage(message: String) {
        sendEvent(MainEvent.ShowMessage(message))
    }

    fun sendEvent(event: MainEvent) {
        // trySend never suspends; when the buffer is full the event is dropped.
        _event.trySend(event)
    }

    fun onSignOutClick() {
        busy {
            Configuration.setLong("StoreId", 0L)
            Configuration.setText("StoreName", "")
            sendEvent(MainEvent.NavigateToSelectStoreScreen)
        }
    }

    fun onSingleScanClick() {
        _state.update { it.copy(scanning = true) }
    }

    fun onMultiScanClick() {
        _state.update { it.copy(multiScanning = !it.multiScanning) }
    }

    fun onCodeScanned(code: String) {
        // Only the first code after onSingleScanClick is used; clearing scanning makes later scans
        // return here.
        if (!state.value.scanning) return
        _state.update { it.copy(scanning = false) }
        onCode(code)
    }

    fun onCode(code: String) {
        if (code == "") return
        busy {
            val product = repository().getProduct(code)
            // An unknown code keeps the previously shown product.
            if (product == null) return@busy
            _state.update { it.copy(product = product) }
        }
    }

    fun onMultiCodeScanned(code: String) {
        if (!state.value.multiScanning) return
        // Codes that arrive while a lookup is still running are dropped.
        if (state.value.processing) return
        if (code == "") return
        _state.update { it.copy(processing = true) }

        busy {
            // Caught here rather than in busy, so processing is cleared after a failure and the
            // next code can be handled.
            try {
                val product = repository().getProduct(code)
                if (product != null) {
                    _state.update { it.copy(product = product) }
                }
            }
            catch (exception: Exception) {
                if (exception is CancellationException) throw exception
                sendEvent(MainEvent.ShowMessage(exception.message ?: "An unexpected error occurred."))
            }
            // Ready for the next scanned code
            _state.update { it.copy(processing = false) }
        }
    }
}
