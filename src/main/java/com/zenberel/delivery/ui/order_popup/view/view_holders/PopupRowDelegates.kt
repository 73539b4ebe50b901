/*
 * Builds the RecyclerView adapter delegates for the order popup rows, each pairing one item type
 * with one view binding. The creation block runs once per inflated view and sets what stays fixed,
 * such as click listeners, button text and default colours. bind runs for every item shown in that
 * view and sets everything that varies. Because views are recycled, any value set in bind must be
 * set on every path, or the previous row's value stays.
 */
package com.zenberel.delivery.ui.order_popup.view.view_holders

import android.view.View
import app.R
import app.format.IconMapper
import app.ui.binding.PopupActionButtonsBinding
import app.ui.binding.PopupAddressRowBinding
import app.ui.binding.PopupDividerBinding
import app.ui.binding.PopupIconifiedRowBinding
import app.ui.binding.PopupPaymentRowBinding
import app.ui.binding.PopupSpaceBinding
import app.ui.binding.PopupTextRowBinding
import app.ui.items.ActionButtonsItem
import app.ui.items.AddressItem
import app.ui.items.IconifiedItem
import app.ui.items.MatterItem
import app.ui.items.PaymentItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import popupitems.CollapsedItem
import popupitems.CourierInfoItem
import popupitems.DividerItem
import popupitems.SpacerItem
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.setTextOrHide
import ru.mibetec.base.utils.setVisibleOrGone

/**
 * The popup's accept button (its fill shrinks with the time left) and reject button; both are
 * off while a request runs.
 */
fun createActionButtonsAdapterDelegate(acceptAction: () -> Unit, rejectAction: () -> Unit): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<ActionButtonsItem, ListItem, PopupActionButtonsBinding>(
        { inflater, parent -> PopupActionButtonsBinding.inflate(inflater, parent, false) }
    ) {
        // The listeners are set once at creation and call the passed actions, so they do not
        // depend on which item is bound.
        binding.acceptButton.setOnClickListener { acceptAction() }
        binding.rejectButton.setOnClickListener { rejectAction() }
        binding.rejectButton.setText(R.string.rejectConfirmationReject)
        bind {
            binding.acceptButton.title = item.title
            // The item supplies the clip percent on each bind, so the fill updates as new items
            // arrive.
            binding.acceptButton.clipPercent = item.primaryButtonClipPercent
            // isLoading disables both buttons and shows the progress view together.
            binding.acceptButton.isEnabled = !item.isLoading
            binding.rejectButton.isEnabled = !item.isLoading
            binding.progress.setVisibleOrGone(item.isLoading)
            binding.commentText.setTextOrHide(item.rejectActivityComment)
        }
    }

fun createAddressAdapterDelegate(): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<AddressItem, ListItem, PopupAddressRowBinding>(
        { inflater, parent -> PopupAddressRowBinding.inflate(inflater, parent, false) }
    ) {
        // The default subway colours are captured before any bind, so a recycled row that no
        // longer highlights gets them back.
        val defaultSubwayTextColors = binding.subwayText.textColors
        bind {
            binding.numberText.text = item.index.toString()
            // The number is coloured with the station colour on every row, while the subway
            // caption gets that colour only when highlighting is enabled.
            binding.numberText.setTextColor(item.subwayStationColor)
            binding.addressText.text = item.addressName
            binding.subwayIcon.setImageResource(item.subwayIcon)
            binding.subwayText.setTextOrHide(item.subwayStationName)
            if (item.isSubwayStationColorHighlightEnabled) binding.subwayText.setTextColor(item.subwayStationColor)
            else binding.subwayText.setTextColor(defaultSubwayTextColors)
            binding.distanceText.setTextOrHide(item.distanceString)
        }
    }

fun createDividerAdapterDelegate(): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<DividerItem, ListItem, PopupDividerBinding>(
        { inflater, parent -> PopupDividerBinding.inflate(inflater, parent, false) }
    ) {
        bind { binding.line.setBackgroundColor(item.color) }
    }

fun createIconifiedAdapterDelegate(): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<IconifiedItem, ListItem, PopupIconifiedRowBinding>(
        { inflater, parent -> PopupIconifiedRowBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            // The item's icon goes through IconMapper to get a drawable resource id.
            binding.icon.setImageResource(IconMapper.toResId(item.icon))
            binding.text.text = item.text
        }
    }

fun createMatterAdapterDelegate(): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<MatterItem, ListItem, PopupTextRowBinding>(
        { inflater, parent -> PopupTextRowBinding.inflate(inflater, parent, false) }
    ) {
        bind { binding.text.text = item.matterDescription }
    }

/**
 * The collapsed middle addresses: how many of them there are.
 */
fun createMoreAddressesAdapterDelegate(): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<CollapsedItem, ListItem, PopupTextRowBinding>(
        { inflater, parent -> PopupTextRowBinding.inflate(inflater, parent, false) }
    ) {
        // The count is pointCount minus index, so with 5 points and this row at index 2, it reads
        // as 3 more addresses.
        bind { binding.text.text = context.getString(R.string.orderPopupMoreAddresses, item.pointCount - item.index) }
    }

fun createPaymentAdapterDelegate(): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<PaymentItem, ListItem, PopupPaymentRowBinding>(
        { inflater, parent -> PopupPaymentRowBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            // Each spec shows as its title and value joined by a space, so title "Pay" and value
            // "300" give "Pay 300".
            binding.paymentText.setTextOrHide(item.moneyAmountSpec?.let { "${it.title} ${it.value}" })
            binding.pointsText.setTextOrHide(item.bonusAmountSpec?.let { "${it.title} ${it.value}" })
            // The travel time is followed by a space and the comment.
            binding.travelTimeText.setTextOrHide(item.timeToArriveText?.let { "$it ${item.timeToArriveComment}" })
            binding.ratingText.setTextOrHide(item.acceptRatingDiff)
        }
    }

fun createSpaceAdapterDelegate(): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<SpacerItem, ListItem, PopupSpaceBinding>(
        { inflater, parent -> PopupSpaceBinding.inflate(inflater, parent, false) }
    ) {
        // This uses the same dp-to-pixel height as the batch list's space row, here for
        // SpacerItem.
        bind { binding.space.layoutParams.height = binding.space.dpToPxRounded(item.heightDp) }
    }

fun createSurgePricingAdapterDelegate(): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<CourierInfoItem, ListItem, PopupTextRowBinding>(
        { inflater, parent -> PopupTextRowBinding.inflate(inflater, parent, false) }
    ) {
        // A CourierInfoItem only fills the shared text row with its text.
        bind { binding.text.text = item.text }
    }
