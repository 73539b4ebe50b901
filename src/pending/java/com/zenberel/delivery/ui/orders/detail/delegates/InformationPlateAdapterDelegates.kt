package com.zenberel.delivery.ui.orders.detail.delegates

import app.ui.binding.TwoTextFrameBinding

// The item type is Nothing, so this delegate never matches an item and its bind block never completes
fun informationPlateAdapterDelegates() = newAdapterDelegate<Nothing, TwoTextFrameBinding> (
    TwoTextFrameBinding::inflate
    ) {
    // e() has type Nothing, which is assignable to any property type.
    b {
        c().secondText.text = e()
    }

}
