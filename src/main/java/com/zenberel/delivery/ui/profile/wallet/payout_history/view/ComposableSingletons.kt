/*
 * Holds two composable lambdas for lazy list items, each a full-width box 300 dp tall: one left
 * empty, one with a centered progress indicator. As vals in an object, each lambda is created once
 * and the same instance is reused wherever it is passed.
 */
package com.zenberel.delivery.ui.profile.wallet.payout_history.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsPridaRoLayoutKt {
    // Empty list item of fixed height
    val `lambda-1`: @Composable LazyItemScope.() -> Unit =
        {
            Box(
                Modifier.fillMaxWidth().height(300.dp)
            )
        }

    // List item with a centered loading indicator
    val `lambda-2`: @Composable LazyItemScope.() -> Unit =
        {
            Box(
                Modifier.fillMaxWidth().height(300.dp)
            ) {
                // Modifier.align is available here because the Box content runs in a BoxScope.
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
}
