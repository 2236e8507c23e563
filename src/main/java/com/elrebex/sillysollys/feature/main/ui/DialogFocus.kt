/*
 * Requests focus for the dialog's requester only while the dialog flag is true.
 */
package com.elrebex.sillysollys.feature.main.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

internal fun requestFocusIfDialogShown(
    focusRequester: FocusRequester,
    showDialog: MutableState<Boolean>
) {
    if (showDialog.value) focusRequester.requestFocus()
}
