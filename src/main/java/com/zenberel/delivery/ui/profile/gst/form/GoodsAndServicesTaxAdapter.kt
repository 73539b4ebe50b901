/*
 * Builds the list adapter for the goods and services tax form. Each row kind goes to its own
 * delegate, and the caller's callbacks are fed into the delegates for checkable, editable and
 * pressable rows. A diff callback lets list updates touch only rows that changed. DiffUtil decides
 * identity per kind, by year or by requisite key, and compares contents with full equality. So a
 * row that keeps its year or key but changes its data is rebound in place rather than removed and
 * reinserted.
 */
package com.zenberel.delivery.ui.profile.gst.form

import androidx.recyclerview.widget.DiffUtil
import com.zenberel.delivery.ui.profile.gst.form.adapter.caption.CaptionItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.caption.captionAdapterDelegate
import com.zenberel.delivery.ui.profile.gst.form.adapter.header.HeaderItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.header.headerAdapterDelegate
import com.zenberel.delivery.ui.profile.gst.form.adapter.registered.RegisteredItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.registered.registeredAdapterDelegate
import com.zenberel.delivery.ui.profile.gst.form.adapter.requisite.FileRequisiteItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.requisite.TextRequisiteItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.requisite.fileRequisiteAdapterDelegate
import com.zenberel.delivery.ui.profile.gst.form.adapter.requisite.textRequisiteAdapterDelegate
import com.zenberel.delivery.ui.profile.gst.form.adapter.tax_return_copy.TaxReturnFileItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.tax_return_copy.taxReturnFileAdapterDelegate
import com.zenberel.delivery.ui.profile.gst.form.adapter.threshold.ThresholdItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.threshold.thresholdAdapterDelegate
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.ui.adapter.DelegatingAdapter
import ru.mibetec.base.ui.adapter.ListItem
import java.math.BigDecimal

/**
 * Each callback is captured by its delegate at construction. currencyFormatUtils goes only to the
 * threshold delegate, which reports both checked changes and amount edits.
 */
class GoodsAndServicesTaxFormAdapter(
    onRegisteredCheckedChange: (RegisteredItem, Boolean) -> Unit,
    onThresholdCheckedChange: (ThresholdItem, Boolean) -> Unit,
    onThresholdAmountChange: (ThresholdItem, BigDecimal) -> Unit,
    onFileRequisitePressed: (FileRequisiteItem) -> Unit,
    onTextRequisiteChanged: (TextRequisiteItem, String) -> Unit,
    onTaxReturnFilePressed: (TaxReturnFileItem) -> Unit,
    currencyFormatUtils: CurrencyFormatUtils,
) : DelegatingAdapter(
    headerAdapterDelegate(),
    captionAdapterDelegate(),
    fileRequisiteAdapterDelegate(onFileRequisitePressed),
    textRequisiteAdapterDelegate(onTextRequisiteChanged),
    registeredAdapterDelegate(onRegisteredCheckedChange),
    thresholdAdapterDelegate(onThresholdCheckedChange, onThresholdAmountChange, currencyFormatUtils),
    taxReturnFileAdapterDelegate(onTaxReturnFilePressed),
) {

    override val diffCallback: DiffUtil.ItemCallback<ListItem> = ItemDiffCallback()

    private class ItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
        // Uses the kind-specific key check, so DiffUtil pairs old and new rows of the same kind
        // and key even after they move.
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return contentsEqual(oldItem, newItem)
        }

        // Called only for rows already paired by areItemsTheSame; it relies on the items' equals,
        // and any difference it reports makes DiffUtil rebind that row.
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return itemsEqual(oldItem, newItem)
        }

        private fun itemsEqual(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem

        // Items of the same kind are the same when their identifying field matches
        private fun contentsEqual(oldItem: ListItem, newItem: ListItem): Boolean = when {
            // Any two captions match each other, and so do any two headers, whatever their text. A
            // changed caption text therefore shows up as a content change rather than a remove and
            // insert.
            oldItem is CaptionItem && newItem is CaptionItem ||
                oldItem is HeaderItem && newItem is HeaderItem -> true
            // A RegisteredItem whose year stays equal but whose other fields change is still the
            // same item, and only areContentsTheSame reports the change.
            oldItem is RegisteredItem && newItem is RegisteredItem -> oldItem.year == newItem.year
            // File and text requisites sharing a key still never match, because the kind checks
            // differ.
            oldItem is FileRequisiteItem && newItem is FileRequisiteItem ->
                oldItem.requisite.key == newItem.requisite.key
            oldItem is TextRequisiteItem && newItem is TextRequisiteItem ->
                oldItem.requisite.key == newItem.requisite.key
            oldItem is TaxReturnFileItem && newItem is TaxReturnFileItem -> oldItem.year == newItem.year
            // Two rows of the same kind with equal years would be indistinguishable to DiffUtil.
            oldItem is ThresholdItem && newItem is ThresholdItem -> oldItem.year == newItem.year
            else -> false
        }
    }
}
