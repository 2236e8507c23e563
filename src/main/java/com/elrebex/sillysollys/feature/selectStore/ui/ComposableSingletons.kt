/*
 * Holds fixed composable lambdas for the store-selection screen's back icon, settings icon and
 * scan button label. They are object properties, so each is created once and every use passes the
 * same lambda instance as slot content.
 */
package com.elrebex.sillysollys.feature.selectStore.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.painterResource
import quadatix.composeapp.generated.resources.Res
import quadatix.composeapp.generated.resources.arrow_back_24dp_1f1f1f_fill0_wght400_grad0_opsz24
import quadatix.composeapp.generated.resources.settings_24dp_1f1f1f_fill0_wght400_grad0_opsz24

internal object ComposableSingletons {

    val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.arrow_back_24dp_1f1f1f_fill0_wght400_grad0_opsz24),
            contentDescription = "Back",
        )
    }

    val settingsIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.settings_24dp_1f1f1f_fill0_wght400_grad0_opsz24),
            contentDescription = "Settings",
        )
    }

    /**
     * The RowScope receiver lets this lambda fill a content slot that lays out its children in a
     * row, as button content slots do.
     */
    val scanStoreQrCodeButtonContent : @Composable RowScope.() -> Unit = {
        Text("Scan Store QR Code")
    }
}
