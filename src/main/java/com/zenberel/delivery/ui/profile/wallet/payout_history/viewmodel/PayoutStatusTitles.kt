/*
 * Turns a payout status into display text by sharing four titles among the seven listed statuses,
 * so several states read the same to the user.
 */
package com.zenberel.delivery.ui.profile.wallet.payout_history.viewmodel

import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.local.PayoutTransaction

// Maps a payout status to its localized title.
fun PayoutTransaction.Status.statusTitle(
    strings: Strings,
): String = when (this) {
    // Frozen payouts show the same title as new ones.
    PayoutTransaction.Status.CREATED,
    PayoutTransaction.Status.FROZEN,
    -> strings.getString(StringResourceIds.payoutStatusCreated)

    // An approved payout still shows as pending.
    PayoutTransaction.Status.APPROVED,
    PayoutTransaction.Status.PENDING,
    -> strings.getString(StringResourceIds.payoutStatusPending)

    // Canceled and failed payouts share one title.
    PayoutTransaction.Status.CANCELED,
    PayoutTransaction.Status.FAILED,
    -> strings.getString(StringResourceIds.payoutStatusFailed)

    PayoutTransaction.Status.COMPLETED -> strings.getString(StringResourceIds.payoutStatusCompleted)
}
