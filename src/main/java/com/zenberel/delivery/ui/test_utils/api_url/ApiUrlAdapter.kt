/*
 * Recycler adapter for API URL rows. It uses a single delegate that passes each row click to the
 * callback.
 */
package com.zenberel.delivery.ui.test_utils.api_url

import com.zenberel.delivery.ui.test_utils.api_url.view_holder.apiUrlAdapterDelegate
import items.ApiUrlItem
import ru.mibetec.base.ui.adapter.DelegatingAdapter

class ApiUrlAdapter(
        onApiUrlClicked: (ApiUrlItem) -> Unit
) : DelegatingAdapter(
    apiUrlAdapterDelegate(onApiUrlClicked)
)
