/*
 * Draws the balance picker from a BalancePickerViewState: a title, then one full-width row per
 * balance item in list order. Each row hands its item to onItemSelected when tapped. The layout
 * holds no state of its own, and which balance is chosen and what follows is left to the caller.
 */
package com.zenberel.delivery.ui.profile.wallet.balance_picker.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.zenberel.delivery.ui.profile.wallet.balance_picker.viewmodel.BalancePickerViewState

/**
 * The title and one row per balance; a tap on a row picks that balance.
 */
@Composable
fun BalancePickerLayout(
    state: BalancePickerViewState,
    onItemSelected: (BalancePickerViewState.BalanceViewItem) -> Unit
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(state.title, Modifier.padding(bottom = 8.dp))
        state.balanceItems.forEach { item ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .testTag("balance_" + item.type)
                    .clickable { onItemSelected(item) }
                    .padding(vertical = 12.dp)
            ) {
                Text(item.title, Modifier.weight(1f))
                Text(item.amount, color = if (item.isAmountNegative) Color.Red else Color.Unspecified)
            }
        }
    }
}
