/*
 * Wraps content in MaterialTheme with its default colours, typography and shapes.
 */
package com.elrebex.sillysollys.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun QuadaTixTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
