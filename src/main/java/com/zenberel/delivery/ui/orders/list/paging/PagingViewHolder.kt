/*
 * Builds an adapter delegate that shows a PagingViewItem in a ProgressRowBinding row and claims
 * any list item that is a PagingViewItem. A tap anywhere on the row calls the supplied callback,
 * whatever state the item holds.
 */
package com.zenberel.delivery.ui.orders.list.paging

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.ProgressRowBinding
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.setVisibleOrGone

fun pagingAdapterDelegate(onLoadNextPageClicked: () -> Unit) =
    adapterDelegateViewBinding<PagingViewItem, ListItem, ProgressRowBinding>(
        viewBinding = { layoutInflater, parent ->
            ProgressRowBinding.inflate(layoutInflater, parent, false)
        },
        on = { item, _, _ -> item is PagingViewItem },
        layoutInflater = { LayoutInflater.from(it.context) },
        block = {
            binding.root.setOnClickListener {
                onLoadNextPageClicked()
            }
            bind {
                // Only LoadingMessage sets showProgress to true, so the progress view is shown
                // only for that state.
                binding.progress.setVisibleOrGone(item.state.showProgress)
                binding.label.text = item.state.text
            }
        }
    )
