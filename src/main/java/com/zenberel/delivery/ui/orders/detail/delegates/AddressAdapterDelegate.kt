/*
 * Shows one delivery address of an order as an expandable card inside a RecyclerView.
 * createAddressDelegate sets up a nested details adapter, a divider decoration and an expansion
 * listener once per view holder. On each bind it clears old highlights, fills the card through
 * bindAddress and sets selection and expansion from the order type. bindAddress draws the index
 * badge, metro header, detail rows and client order id, and for some active orders it adds a
 * package list built by bindPackages. Diff highlighting is applied last, so it always starts from
 * a cleared card.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import ru.mibetec.base.ui.adapter.ListItem
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.ui.orders.detail.OrderInformationCallback
import com.zenberel.delivery.ui.orders.detail.delegates.address.AddressAdapter
import com.zenberel.delivery.ui.orders.detail.items.AddressState
import app.ui.binding.ExpandableOrderBinding
import java.math.BigDecimal
import java.util.Locale
import app.res.ColorIds
import app.res.DrawableIds
import app.res.StringResourceIds
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.getDrawableCompat
import ru.mibetec.base.utils.isNotBlank
import ru.mibetec.base.utils.setBackgroundColorRes
import ru.mibetec.base.utils.setTextOrHide
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.Package
import app.order.diff.AddressViewItem
import views.PackageItemView

/**
 * Writes every data-driven view from the item, so calling it more than once for the same item
 * gives the same result.
 */
private fun bindAddress(
    binding: ExpandableOrderBinding,
    priceUtils: CurrencyFormatUtils,
    adapter: AddressAdapter,
    item: AddressViewItem
) {
    with(binding) {
        // Finished addresses show an empty badge on the finished background. Other addresses show
        // printIndex in upper case, using Locale.ROOT so the result does not depend on the device
        // locale.
        if (item.isFinished) {
            note.setBackgroundResource(DrawableIds.addressIndexFinishedBackground)
            note.text = null
        } else {
            note.setBackgroundResource(DrawableIds.addressIndexBackground)
            note.text = item.printIndex.uppercase(Locale.ROOT)
        }
        item.header.let { header ->
            if (header.name.isNotBlank()) {
                metroText.visibility = View.VISIBLE
                // When there is no metro color, 0 is passed, and the plain metro icon is shown.
                metroText.setState(header.count ?: 0, header.open, header.name, header.index)
            } else {
                metroText.visibility = View.GONE
            }
            metroDistanceView.setTextOrHide(header.title)
        }
        // The nested adapter receives the whole detail list on each bind.
        adapter.setItems(item.addressDetails as List<ListItem>)
        // The container is emptied on every bind, so packages from a recycled item do not remain
        // when the condition below is false.
        packagesContainer.removeAllViews()
        // Packages are listed only for an active order that has packages and needs a
        // cash-on-delivery voucher.
        if (item.orderType == Order.Type.ACTIVE && !item.packages.isNullOrEmpty() && item.isCodCashVoucherRequired) {
            bindPackages(packagesContainer, item.packages as List<Package>, priceUtils)
        }
        // When the id is blank the caption is hidden, but its text is still set to the label.
        clientOrderIdCaption.setVisibleOrGone(item.clientOrderId.isNotBlank())
        clientOrderIdCaption.text = "${container.context.getString(StringResourceIds.clientOrderIdLabel)} ${item.clientOrderId}"
    }
}

/**
 * Builds a centered header, one row per package, and a final row with the total of all line
 * amounts.
 */
private fun bindPackages(packagesLayout: ViewGroup, packages: List<Package>, priceUtils: CurrencyFormatUtils) {
    packagesLayout.removeAllViews()
    val headerView = TextView(packagesLayout.context)
    headerView.setText(StringResourceIds.packagesTitle)
    headerView.textSize = 18f
    packagesLayout.addView(headerView)
    (headerView.layoutParams as LinearLayout.LayoutParams).apply {
        gravity = Gravity.CENTER_HORIZONTAL
        setMargins(0, packagesLayout.dpToPxRounded(8), 0, 0)
    }
    // BigDecimal keeps money exact. For example, a unit price of 150.50 with 3 items gives a line
    // amount of 451.50, which is added to the total.
    var totalPrice = BigDecimal.ZERO
    packages.forEach {
        val packageView = PackageItemView(packagesLayout.context)
        val itemPrice = priceUtils.formatWithCurrency(it.itemPaymentAmount)
        val amount = it.itemPaymentAmount.multiply(it.itemsCount.toBigDecimal())
        val amountText = priceUtils.formatWithCurrency(amount)
        totalPrice = totalPrice.add(amount)
        // The format receives the item count, the unit price and the line amount, in that order.
        val desc = String.format(
            packagesLayout.context.getString(StringResourceIds.packageItemPriceFormat),
            it.itemsCount.toString(),
            itemPrice,
            amountText
        )
        packageView.bind(it.wareCode, it.description, desc)
        packagesLayout.addView(packageView)
    }
    // The total row passes null where package rows pass a ware code.
    val totalView = PackageItemView(packagesLayout.context)
    totalView.bind(
        null,
        packagesLayout.context.getString(StringResourceIds.packagesTotalTitle),
        priceUtils.formatWithCurrency(totalPrice)
    )
    packagesLayout.addView(totalView)
}

private fun List<View>.setViewsActivated() {
    forEach { it.isActivated = true }
}

/**
 * Only paints the deleted-address background and does not change the expansion state.
 */
private fun ExpandableOrderBinding.expandContainer() {
    expandableContainer.setBackgroundColorRes(ColorIds.deletedAddressBackground)
}

private fun View.setDividerVisible(visible: Boolean) {
    setVisibleOrGone(visible)
}

private fun ExpandableOrderBinding.setSelectedState(isSelected: Boolean) {
    container.isSelected = isSelected
    divider.isSelected = isSelected
}

/**
 * Reverses both highlights that the end of bind can apply: the container background and the
 * activated flags.
 */
private fun ExpandableOrderBinding.clearHighlights(fields: List<View>) {
    expandableContainer.setBackgroundColor(android.graphics.Color.TRANSPARENT)
    fields.forEach { it.isActivated = false }
}

fun createAddressDelegate(
    currencyFormatUtils: CurrencyFormatUtils,
    phoneNumberClickListener: OrderInformationCallback
) = adapterDelegateViewBinding<AddressViewItem, ListItem, ExpandableOrderBinding>(
    { inflater, parent -> ExpandableOrderBinding.inflate(inflater, parent, false) }
) {
    // NEW_ADDRESS activates every view in this list, and clearHighlights resets them.
    val fieldsToHighlight = arrayListOf(
        binding.header
    )
    // Created once per view holder. The !! throws if the divider drawable cannot be loaded.
    val dividerDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
        setDrawable(context.getDrawableCompat(DrawableIds.addressDetailsDivider)!!)
    }

    val detailsAdapter = AddressAdapter(phoneNumberClickListener)

    binding.recycler.adapter = detailsAdapter
    binding.recycler.addItemDecoration(dividerDecoration)
    // Keeps the divider in step with expansion changes. The divider becomes invisible rather than
    // gone, so it keeps its space.
    binding.expandableContainer.setExpansionListener { isExpanded ->
        binding.divider.setVisibleOrInvisible(isExpanded)
    }

    bind {
        // Cleared first because a recycled holder may still show highlights from its previous
        // item.
        binding.clearHighlights(fieldsToHighlight)

        binding.addressDeletedLayout.setVisibleOrGone(item.addressDeletedMessage != null)
        binding.title.text = item.addressDeletedMessage

        bindAddress(binding, currencyFormatUtils, detailsAdapter, item)

        // Selection is updated only for active orders.
        if (item.orderType == Order.Type.ACTIVE) {
            binding.setSelectedState(item.isCurrentActiveAddress)
        }
        (item.isCurrentActiveAddress || item.orderType == Order.Type.AVAILABLE).let {
            // The card is expanded for the current active address, or for any address of an
            // AVAILABLE order.
            binding.expandableContainer.setExpanded(it)
            // Unlike the expansion listener, this hides the divider with gone.
            binding.divider.setDividerVisible(it)
        }

        val addressDiff = item.addressDiff
        val state = item.addressState

        // Highlighting is applied only when there is a diff; a modified address needs at least one change
        if (addressDiff == null || state == null) return@bind
        if (state == AddressState.MODIFIED_ADDRESS && !addressDiff.hasAnyChange()) return@bind

        bindAddress(binding, currencyFormatUtils, detailsAdapter, item)

        when (state) {
            // For a modified address, only the header is highlighted, and only when the address
            // itself changed.
            AddressState.MODIFIED_ADDRESS -> binding.header.isActivated = addressDiff.isAddressChanged
            AddressState.NEW_ADDRESS -> fieldsToHighlight.setViewsActivated()
            AddressState.DELETED_ADDRESS -> binding.expandContainer()
            else -> Unit
        }
    }
}
