/*
 * List adapter that combines four row delegates: district rows that report the clicked Long id to
 * onDistrictSelected, plain message rows, a progress row, and a retry row that calls
 * onRetryPressed.
 */
package ru.mibetec.ui.district

import ru.mibetec.base.ui.adapter.DelegatingAdapter
import ru.mibetec.base.ui.adapter.items.message.messageAdapterDelegate
import ru.mibetec.base.ui.adapter.items.progress.progressAdapterDelegate
import ru.mibetec.base.ui.adapter.items.retry.retryAdapterDelegate

class DistrictAdapter(
    onDistrictSelected: (Long) -> Unit,
    onRetryPressed: () -> Unit
) : DelegatingAdapter(
    createDistrictAdapterDelegate(onDistrictSelected),
    messageAdapterDelegate(),
    progressAdapterDelegate(),
    retryAdapterDelegate(onRetryPressed)
)
