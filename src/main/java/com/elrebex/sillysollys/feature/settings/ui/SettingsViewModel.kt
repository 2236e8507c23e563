/*
 * Holds the settings screen state and sends one-off events to the screen. Work runs through busy,
 * which raises the counter, runs the block in viewModelScope and lowers the counter when the block
 * ends. Errors other than cancellation become ShowMessage events. On start the view model loads
 * the stored URL, and choosing a URL saves it before going back.
 */
package com.elrebex.sillysollys.feature.settings.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrebex.sillysollys.data.Configuration
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsViewModel : ViewModel() {

    /**
     * Buffered so that events sent before the screen collects them wait; receiveAsFlow gives each
     * event to one collector.
     */
    private val _event = Channel<SettingsEvent>(Channel.BUFFERED)
    val event: Flow<SettingsEvent> = _event.receiveAsFlow()

    private val _state = MutableStateFlow(SettingsState())
    val state: StateFlow<SettingsState> = _state.asStateFlow()

    init {
        busy {
            _state.update {
                it.copy(
                    url = Configuration.getText("Url", "https://app.example")
                )
            }
        }
    }

    fun busy(block: suspend () -> Unit) {
        // A counter rather than a flag: two overlapping jobs give 2, and busy reads 0 only after
        // both finish.
        _state.update { it.copy(busy = it.busy + 1) }
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine ends instead of showing a message.
                if (e is CancellationException)
                    throw e
                showExceptionMessage(e)
            } finally {
                _state.update { it.copy(busy = it.busy - 1) }
            }
        }
    }

    fun showExceptionMessage(exception: Exception) {
        showMessage(exception.message ?: "An unexpected error occurred")
    }

    fun showMessage(message: String) {
        sendEvent(SettingsEvent.ShowMessage(message))
    }

    fun sendEvent(event: SettingsEvent) {
        // trySend does not suspend; if the buffer is full, the event is dropped.
        _event.trySend(event)
    }

    fun onBackClick() {
        sendEvent(SettingsEvent.NavigateBack)
    }

    fun onUrlClick(url: String) {
        busy {
            Configuration.setText("Url", url)
            // Reached only if setText returned without throwing.
            onBackClick()
        }
    }
}
