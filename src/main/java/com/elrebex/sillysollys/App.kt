/*
 * Root composable that applies QuadaTixTheme around the Navigation graph.
 */
package com.elrebex.sillysollys

import androidx.compose.runtime.Composable
import com.elrebex.sillysollys.ui.theme.QuadaTixTheme

@Composable
fun App() {
    QuadaTixTheme {
        Navigation()
    }
}
