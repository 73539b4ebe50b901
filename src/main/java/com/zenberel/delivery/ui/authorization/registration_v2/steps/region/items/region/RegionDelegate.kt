/*
 * Builds a list delegate that shows each region by name, marks the selected one and passes taps to
 * the callback.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region.items.region

import android.view.View
import androidx.core.view.isInvisible
import app.ui.binding.ProgressImageBinding
import ru.mibetec.base.ui.adapter.newAdapterDelegate

fun regionDelegate(
    onRegionClicked: (RegionViewItem) -> Unit
) = newAdapterDelegate<RegionViewItem, ProgressImageBinding>(
    ProgressImageBinding::inflate
) {
    binding.overlayLayout.setOnClickListener {
        onRegionClicked(item)
    }
    binding.progressBar.visibility = View.GONE

    bind {
        binding.titleText.text = item.name
        // isInvisible keeps the image's space in the layout, so selected and unselected rows stay
        // aligned.
        binding.imageView.isInvisible = !item.selected
    }
}
