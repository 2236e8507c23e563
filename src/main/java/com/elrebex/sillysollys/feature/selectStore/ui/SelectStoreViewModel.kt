/*
 * Drives a store-selection screen: a StateFlow holds the scanning flag and a count of running
 * tasks, and a buffered channel delivers one-off message and navigation events. Work runs through
 * busy, which launches it in viewModelScope and turns uncaught failures into messages. At creation
 * and after each accepted QR scan, checkStore saves the store id, looks up the store name, saves
 * it and requests navigation.
 */
package com.elrebex.sillysollys.feature.selectStore.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrebex.sillysollys.api.ApiResponseException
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

class SelectStoreViewModel : ViewModel() {
    private val _event = Channel<SelectStoreEvent>(capacity = Channel.BUFFERED)
    val event: Flow<SelectStoreEvent> = _event.receiveAsFlow()

    private val _state = MutableStateFlow(SelectStoreState())
    val state: StateFlow<SelectStoreState> = _state.asStateFlow()

    // Runs the block in the view model scope while counting it as a pending task.
    fun busy(block: suspend () -> Unit) {
        // Counted before the launch so busy shows at once; a counter rather than a flag keeps
        // overlapping tasks, such as the init check and a scan, showing busy until all of them
        // end.
        _state.update { it.copy(busy = it.busy + 1) }
        viewModelScope.launch {
            try {
                block()
            } catch (exception: Exception) {
                // Rethrown so coroutine cancellation ends the task instead of being shown as a
                // message.
                if (exception is CancellationException) throw exception
                showExceptionMessage(exception = exception)
            } finally {
                _state.update { it.copy(busy = it.busy - 1) }
            }
        }
    }

    fun showExceptionMessage(exception: Exception) {
        showMessage(message = exception.message ?: "An unexpected error occurred")
    }

    fun showMessage(message: String) {
        sendEvent(SelectStoreEvent.ShowMessage(message))
    }

    fun sendEvent(event: SelectStoreEvent) {
        _event.trySend(event)
    }

    suspend fun checkStore(storeId: Long) {
        try {
            // Ids of zero or below return silently, with no lookup or message; the id is saved
            // before the lookup, which takes no argument.
            if (storeId > 0) Configuration.setLong("StoreId", storeId) else return

            val storeName = repository().checkStore()

            if (storeName.isBlank()) {
                showMessage("Store not found")
                return
            }

            Configuration.setText("StoreName", storeName)

            sendEvent(SelectStoreEvent.NavigateToMainScreen)
        } catch (exception: ApiResponseException) {
            showExceptionMessage(exception = exception)
        }
    }

    fun onScanStoreQrCodeClick() {
        _state.update { it.copy(scanning = true) }
    }

    fun onCodeScanned(code: String) {
        // Codes that arrive while not scanning, such as repeats after the first, are ignored.
        if (state.value.scanning) {
            _state.update { it.copy(scanning = false) }

            if (code != "") {
                busy {
                    // The store id is the part of the scanned code after the last '='
                    val storeId = code.substringAfterLast('=').toLongOrNull() ?: 0
                    checkStore(storeId = storeId)
                }
            }
        }
    }

    init {
        busy {
            val storeId = Configuration.getLong("StoreId")
            checkStore(storeId = storeId)
        }
    }
}
