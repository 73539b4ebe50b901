package com.zenberel.delivery.ui.test_utils.api_url.view_holder

import android.view.LayoutInflater
import apiurl.ApiUrlItem
import com.zenberel.delivery.databinding.ImageTextBinding
import ru.mibetec.base.utils.setVisibleOrGone
import wb.c_2
import xb.b_2

/**
 * The casts to ApiUrlItem below rely on the second lambda accepting only ApiUrlItem instances.
 */
fun apiUrlAdapterDelegate(onApiUrlClicked: (ApiUrlItem) -> Unit): c_2 {
    return b_2(
        // inflates the item binding
        { inflater, parent ->
            ImageTextBinding.inflate(inflater, parent, false)
        },
        // handles only api url items
        { item, _, _ ->
            item is ApiUrlItem
        },
        // c() is the binding, e() the current item, b() registers the bind block
        {
            c().apply {
                // The listener is set once but calls e() at click time, so it reports the item
                // bound at that moment rather than the first one.
                root.setOnClickListener {
                    onApiUrlClicked(e() as ApiUrlItem)
                }
            }
            b {
                c().apply {
                    subtitle.text = (e() as ApiUrlItem).subtitle
                    title.text = (e() as ApiUrlItem).title
                    checkmark.setVisibleOrGone((e() as ApiUrlItem).visible)
                }
            }
        },
        // provides the layout inflater for the parent
        { parent ->
            LayoutInflater.from(
                parent.context
            )
        }
    )
}
