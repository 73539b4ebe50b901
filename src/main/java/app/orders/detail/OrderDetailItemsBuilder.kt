/*
 * Turns an Order, optionally compared with an earlier version of it, into the ordered ListItem
 * rows of an order detail screen. It also returns the index of one row to position at afterwards.
 * buildItems appends blocks in a fixed sequence by calling the private create* helpers, and each
 * helper returns null when its block does not apply. When an old order is given, the helpers set
 * change flags or diff objects so changed parts can be highlighted, and points removed from the
 * order can be put back in the list. The builder holds only vals, and each call reads
 * configuration, country, courier, check-in status, strings and formatters from the injected
 * providers.
 */
package app.orders.detail

import android.graphics.Typeface
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View

import com.zenberel.delivery.model.Content
import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.ui.adapters.items.priceheader.PriceHeaderViewItem
import com.zenberel.delivery.ui.orders.OrderTextUtils
import com.zenberel.delivery.ui.orders.detail.items.AddressState
import com.zenberel.delivery.ui.orders.detail.items.CommissionViewItem

import listitems.CaptionItem
import listitems.HintItem
import listitems.ItemWrapper
import listitems.PointItem
import listitems.ResourceTextItem

import app.order.diff.AbandonViewItem
import app.order.diff.ActionItem
import app.order.diff.AddressViewItem
import app.order.diff.BackPaymentViewItem
import app.order.diff.CodViewItem
import app.order.diff.ContactNumbersItem
import app.order.diff.DenyReasonItem
import app.order.diff.GeneralDetailsDiff
import app.order.diff.GeneralDetailsViewItem
import app.order.diff.NoInternetConnectionItem
import app.order.diff.OrderDetailViewItem
import app.order.diff.OrderDiff
import app.order.diff.PointDiff
import app.order.diff.PrivateNoteDiff
import app.order.diff.PrivateNoteViewItem
import app.order.diff.SpaceViewItem
import app.order.diff.TitleItem

import org.joda.time.Duration

import app.resources2.AnalyticsTracker

import app.currency.PointsFormatter

import app.res.ColorIds
import app.res.DrawableIds
import app.res.StringResourceIds

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.IntervalFormat
import ru.mibetec.base.formatter.phone.local.PhoneFormat
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryStore
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.hasText
import ru.mibetec.base.utils.isAboveZero
import ru.mibetec.base.utils.isNotZero
import ru.mibetec.model.analytics.events.CardCheckInEvents
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.order.local.CommissionDetails
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.OrderAbandonMethod
import ru.mibetec.model.order.local.OrderAbandonStatus
import ru.mibetec.model.order.local.Point
import ru.mibetec.model.vehicle.VehicleRepository
import ru.mibetec.model.vehicle.local.VehicleTag

import app.format.IconMapper
import app.format.TemplateFormatter

import app.clock.Clock

import java.math.BigDecimal
import java.net.URL
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * [OrderDetailItemsBuilder] is responsible for creating order details screen items.
 */
class OrderDetailItemsBuilder(
    private val apiTemplateFormatter: TemplateFormatter,
    private val appConfigProvider: AppConfigRepository,
    private val checkInProvider: CheckInProvider,
    private val clock: Clock,
    private val codPaymentProvider: CodPaymentProvider,
    private val colors: AnalyticsTracker,
    private val countryProviderContract: CountryStore,
    private val courierProvider: CourierProvider,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val dateTimeFormatter: DateFormatter,
    private val phoneFormatUtils: PhoneFormat,
    private val pointsFormatProvider: PointsFormatter,
    private val strings: Strings,
    private val vehicleProviderContract: VehicleRepository
) {

    /**
     * Builds the whole screen for one render. A non-null oldOrder turns on the change flags, and
     * highlightDifferences also reinserts removed points. afterUpdatePosition is the index of the
     * last pinned row that was added. A pinned row is an active point, a back-payment block
     * awaiting transfer, or a courier COD block in COD state, and later blocks override earlier
     * ones. It stays -1 when none of these applies.
     */
    fun buildItems(
        order: Order,
        oldOrder: Order?,
        hasConnection: Boolean,
        highlightDifferences: Boolean,
        showActions: Boolean,
        showPaidWaiting: Boolean,
        showPointCheckinHints: Boolean,
        onInvisibleMileHintClicked: (point: Point) -> Unit
    ): Update {
        // Rows are appended in display order, so the position of each += below decides where the
        // block appears on screen.
        val items = mutableListOf<ListItem>()
        // Collects points that exist only in oldOrder; createPointItems uses membership in this
        // list to mark a point as deleted.
        val currentOrderPoints = ArrayList<Point>()

        // Shown only when the order is denied and the reason has non-whitespace text; a null
        // reason ends the chain at the first ?.
        order.denyReason?.takeIf { order.isDenied && !it.isBlank() }?.also {
            items += DenyReasonItem(it)
        }

        // The offline warning comes before the price header, so it is near the top of the list.
        if (!hasConnection) {
            items += NoInternetConnectionItem(
                title = strings.getString(StringResourceIds.no_connection_title),
                subtitle = strings.getString(StringResourceIds.no_connection_message)
            )
        }
        items += createPriceHeader(order, oldOrder, showPaidWaiting)

        if (order.detailItems.isNotEmpty()) {
            // The flag covers the whole list: if any element differs, or the lengths differ, every
            // detail row is marked as changed.
            val isDifferent = oldOrder != null && oldOrder.detailItems != order.detailItems
            // A fixed spacer of 12 separates the price header from the detail rows, and it is only
            // added when there are detail rows.
            items += SpaceViewItem(12)
            order.detailItems.forEach {
                items += OrderDetailViewItem(it, apiTemplateFormatter, isDifferent)
            }
        }
        createPrivateNoteItem(order, oldOrder)?.let { items += it }
        items += createDetailsItem(order, oldOrder)

        createCustomerContact(order)?.let {
            items += it
        }

        // A copy, so removed points can be inserted without touching order.points.
        val points = ArrayList(order.points)
        var pinnedPointIndex = -1
        if (oldOrder != null) {
            val sourcePoints = oldOrder.points
            if (highlightDifferences) {
                // Points removed from the order are shown at their former positions
                for (i in sourcePoints.indices) {
                    val sourcePoint = sourcePoints[i]
                    // The lookup is by id, so a point that moved position but kept its id is not
                    // treated as removed.
                    if (order.getPoint(sourcePoint.id) == null) {
                        currentOrderPoints += sourcePoint
                        if (points.size > i) {
                            points.add(i, sourcePoint)
                        } else {
                            points.add(sourcePoint)
                        }
                    }
                }
            }
        }
        // Each point, including any reinserted removed ones, becomes exactly one AddressViewItem,
        // in list order.
        for (point in points) {
            val pointItem = createPointItems(
                point,
                order,
                oldOrder,
                currentOrderPoints,
                highlightDifferences,
                showPointCheckinHints,
                onInvisibleMileHintClicked
            )
            // The index is recorded before the += so it equals this block's position in items; if
            // several points are active, the last one wins.
            if (point.isExecutionStarted && !point.isFinished) {
                pinnedPointIndex = items.size
            }
            items += pointItem
        }
        // For AVAILABLE orders the navigator action depends on the order allowing external
        // navigation; every other order type gets it whenever actions are shown.
        if (showActions) {
            if (order.type == Order.Type.AVAILABLE) {
                if (order.isSwitchingToExternalNavigatorAllowed) {
                    items += ActionItem(
                        title = strings.getString(StringResourceIds.navigator_action)
                    )
                }
            } else {
                items += ActionItem(
                    title = strings.getString(StringResourceIds.navigator_action)
                )
            }
        }
        createBackPaymentItem(order, oldOrder)?.also {
            // This overrides any active-point index recorded above.
            if (it.isAwaitingTransfer) {
                pinnedPointIndex = items.size
            }
            items += it
        }
        // The config stores, country and courier are read at call time and passed in, so the
        // commission block reflects provider state at the moment buildItems runs.
        createCommissionItem(
            order,
            oldOrder,
            appConfigProvider.clientAppConfigStore,
            appConfigProvider.serverAppConfigStore,
            countryProviderContract.currentCountry,
            courierProvider.courier,
            strings,
            currencyFormatUtils
        )?.also {
            items += it
        }
        createCourierCodItem(order, courierProvider.courier)?.also {
            // This overrides earlier pinned indexes, so the COD block takes precedence when it is
            // in COD state.
            if (it.isCodState) {
                pinnedPointIndex = items.size
            }
            items += it
        }

        // The edit title and the abandon block appear only for a logged-in courier; the edit title
        // also requires order.isEditable().
        if (courierProvider.isLoggedIn()) {
            if (order.isEditable()) {
                items += TitleItem(
                    title = strings.getString(StringResourceIds.order_edit_title)
                )
            }
            // This stays null in any build that passes an oldOrder; see createAbandonState.
            createAbandonState(order, oldOrder)?.let { items += it }
        }

        return Update(items, pinnedPointIndex)
    }

    /**
     * items is the ordered screen content; afterUpdatePosition is an index into items, or -1.
     */
    data class Update(val items: List<ListItem>, val afterUpdatePosition: Int)

    /**
     * Returns null for contract orders, for orders without auto-abandon, and whenever oldOrder is
     * given, so the block appears only in a build with no previous version.
     */
    private fun createAbandonState(order: Order, oldOrder: Order?): AbandonViewItem? {
        val abandonState = order.abandonState
        return when {
            order.isContractOrder() || !abandonState.isAutoAbandon -> null
            oldOrder != null -> null
            else -> {
                // now is read once, so the NORMAL and WARNING durations are measured from the same
                // instant.
                val now = clock.now()
                // A null, zero or negative fee becomes null. That both drops the title suffix and
                // selects the no-fee critical message.
                val fee = abandonState.fee?.takeIf { it.isAboveZero() }
                    ?.run { currencyFormatUtils.formatWithCurrency(this) }

                val criticalTime =
                    appConfigProvider.serverAppConfigStore.timeToShowOrderAbandonCriticalMinutes
                // The fee-free method only affects the title; the critical message still follows
                // whether a fee exists.
                val feeFree = abandonState.methods.contains(OrderAbandonMethod.AUTO_FEE_FREE)

                // Example: a formatted fee "X" without AUTO_FEE_FREE gives the abandon_title text
                // followed by " (-X)"; with AUTO_FEE_FREE, or with no fee, the title is the plain
                // string.
                val feeSuffix = if (feeFree || fee == null) "" else " (-$fee)"
                val title = strings.getString(StringResourceIds.abandon_title) + feeSuffix

                val message = when (abandonState.status) {
                    // In the CRITICAL state the duration comes from the server config value, not
                    // from nextStatusChange. NORMAL and WARNING instead show the whole minutes
                    // between now and nextStatusChange.
                    OrderAbandonStatus.CRITICAL -> when {
                        fee != null -> strings.formatString(
                            StringResourceIds.abandon_critical_with_fee,
                            formatDuration(strings, criticalTime.toLong())
                        )
                        else -> strings.getString(StringResourceIds.abandon_critical)
                    }

                    // standardMinutes truncates, so 90 seconds left shows as one minute, and under
                    // 60 seconds falls into the zero branch of formatDuration.
                    OrderAbandonStatus.NORMAL -> strings.formatString(
                        StringResourceIds.abandon_normal,
                        formatDuration(
                            strings,
                            Duration(now, abandonState.nextStatusChange).standardMinutes
                        )
                    )

                    OrderAbandonStatus.WARNING -> strings.formatString(
                        StringResourceIds.abandon_warning,
                        formatDuration(
                            strings,
                            Duration(now, abandonState.nextStatusChange).standardMinutes
                        )
                    )
                }
                AbandonViewItem(
                    abandonState,
                    title,
                    message,
                    order.withdrawRatingChange?.let {
                        // The rating-change text exists only when withdrawRatingChange is
                        // non-null, and the value fills the "diff" placeholder.
                        strings.formatWithPairs(
                            StringResourceIds.abandon_rating_change,
                            "diff" to it
                        )
                    }
                )
            }
        }
    }

    /**
     * Creates a [PointItem] for given point.
     */
    private fun createAddressItem(
        order: Order,
        point: Point,
        changedAddress: Boolean
    ): PointItem? {
        // An empty address produces no address row at all.
        val address = point.address
        if (address.isEmpty()) {
            return null
        } else {
            val id = point.id
            // AVAILABLE orders follow the order's external-navigator flag, and every other type
            // always allows it. This matches the navigator action rule in buildItems.
            val externalNavigationAllowed = when (order.type) {
                Order.Type.AVAILABLE -> order.isSwitchingToExternalNavigatorAllowed
                else -> true
            }
            // The last argument is a tag built from the point's sequence, separate from the point
            // id passed first.
            return PointItem(
                id,
                address,
                changedAddress,
                externalNavigationAllowed,
                buildItemId(point, "address")
            )
        }
    }

    /**
     * Creates a [CaptionItem] for given point.
     */
    private fun createNoteItem(
        point: Point,
        changed: Boolean,
        onInvisibleMileHintClicked: (point: Point) -> Unit
    ): CaptionItem? {
        // The note combines up to three parts separated by a blank line: the point's note, the
        // summary of floor, apartment, entrance, intercom and instructions, and the weight.
        // Example: note "Ring twice", no details and weight 5 give "Ring twice\n\n5 " followed by
        // the weight_unit string.
        val hint: CharSequence
        val note = SpannableStringBuilder()
        hint = point.note ?: ""

        if (hint.isNotEmpty()) {
            note.append(hint)
        }
        val detailsString = OrderTextUtils.buildDetailsSummary(
            strings,
            point.floorNumber,
            point.apartmentNumber,
            point.entranceNumber,
            point.intercomCode,
            point.invisibleMileNavigationInstructions
        )
        // The separator is added only when something precedes it, so the note never starts with
        // blank lines.
        if (detailsString.isNotEmpty()) {
            if (note.isNotEmpty()) {
                note.append("\n\n")
            }
            note.append(detailsString)
        }
        // A weight of zero or less is left out.
        if (point.weight > 0) {
            if (note.isNotEmpty()) {
                note.append("\n\n")
            }
            note.append(
                String.format(
                    Locale.getDefault(),
                    "%d %s",
                    point.weight,
                    strings.getString(StringResourceIds.weight_unit)
                )
            )
        }

        // An item is produced even with an empty note when the point has invisible-mile hints, so
        // the clickable hint always has a row to appear in.
        return if (!note.isNullOrEmpty() || point.hasInvisibleMileHints()) {
            val title = strings.getString(StringResourceIds.point_note_title)
            // toString keeps only the text; the clickable span lives only in hintText.
            val value = note.toString()
            val id = buildItemId(point, "note")
            val hintText = if (point.hasInvisibleMileHints()) {
                // The span covers the whole hint string and calls onInvisibleMileHintClicked with
                // this point on tap. Wrapping it in SpannedString makes the result immutable.
                val hintStorageType = SpannableStringBuilder().apply {
                    append(
                        strings.getString(StringResourceIds.invisible_mile_hint),
                        InvisibleMileHintSpan(onInvisibleMileHintClicked, point),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                SpannedString(hintStorageType)
            } else {
                null
            }
            // The hint id is built even when hintText is null.
            val hintId = buildItemId(point, "invisible-mile-instructions")
            CaptionItem(title, value, changed, id, hintText, hintId)
        } else {
            null
        }
    }

    /**
     * Builds one point block. With highlighting and an old order, a point missing from the old
     * order is NEW_ADDRESS, a point in currentOrderPoints is DELETED_ADDRESS, and any other is
     * MODIFIED_ADDRESS even if nothing changed. Without highlighting, addressState is null.
     */
    private fun createPointItems(
        point: Point,
        order: Order,
        oldOrder: Order?,
        currentOrderPoints: List<Point>,
        highlight: Boolean,
        showPointCheckinHints: Boolean,
        onInvisibleMileHintClicked: (point: Point) -> Unit
    ): AddressViewItem {
        val addressState = if (highlight && oldOrder != null) {
            val oldPoint = oldOrder.getPoint(point.id)
            // The order of checks matters: a deleted point comes from oldOrder, so its oldPoint is
            // non-null and the currentOrderPoints test decides.
            when {
                oldPoint == null -> AddressState.NEW_ADDRESS
                currentOrderPoints.contains(point) -> AddressState.DELETED_ADDRESS
                else -> AddressState.MODIFIED_ADDRESS
            }
        } else {
            null
        }

        // Without an old order the point is compared with itself, so every change flag passed to
        // the row helpers comes from identical data. With an old order, a new point is compared
        // against null.
        val diff = oldOrder?.run { PointDiff(point, oldOrder.getPoint(point.id)) }
            ?: PointDiff(point, point)

        // This fixes the row order inside a point block; listOfNotNull drops rows whose helper
        // returned null.
        val addressItems = listOfNotNull(
            createAddressTitle(order, point, showPointCheckinHints),
            createAddressItem(order, point, diff.isAddressChanged),
            createContactItem(point, order, diff.isPersonOrPhoneChanged),
            createTimeItem(point, diff.isTimeChanged),
            createTakingItem(order, point, diff.isTakingAmountChanged),
            createBuyoutItem(point, diff.isBuyoutAmountChanged),
            createContactlessItem(point, diff.isContactlessChanged),
            createMeetingItem(point, diff.isMeetingTypeChanged),
            createNoteItem(point, diff.isWeightOrNoteChanged, onInvisibleMileHintClicked)
        )

        // isCurrentActiveAddress uses the same rule as the pinned index in buildItems.
        return AddressViewItem(
            point.id,
            order.id,
            getSequenceLabel(point),
            header = AddressViewItem.AddressHeader(
                point.pointNavigation?.text ?: "",
                point.pointNavigation?.description?.let { apiTemplateFormatter.format(it) },
                point.pointNavigation?.color,
                point.pointNavigation?.icon?.let { IconMapper.toResId(it) } ?: 0,
                true
            ),
            name = point.address,
            note = (point.note ?: ""),
            packages = point.packages,
            addressDeletedMessage = if (addressState == AddressState.DELETED_ADDRESS)
                strings.getString(StringResourceIds.address_deleted_hint) else null,
            clientOrderId = point.clientOrderId,
            loyaltyCardNumber = point.loyaltyCardNumber,
            loyaltyCardImageUrl = point.loyaltyCardImageUrl,
            isCurrentActiveAddress = point.isExecutionStarted && !point.isFinished,
            isRecipientDocumentRequired = point.isRecipientDocumentRequired,
            isWorksheetRequired = point.isWorksheetRequired,
            isFinished = point.isFinished,
            isPackIdVerificationRequired = point.isPackIdVerificationRequired,
            isCodCashVoucherRequired = point.isCodCashVoucherRequired,
            lat = point.lat,
            lon = point.lon,
            addressState = addressState,
            addressDiff = if (oldOrder != null) diff else null,
            orderType = order.type,
            addressDetails = addressItems,
            goodsPaymentHeader = buildOrderBuyoutLabel(order.buyoutAmount, currencyFormatUtils),
            paymentForGoods = buildPointBuyoutLabel(point.buyoutAmount, currencyFormatUtils)
        )
    }

    /**
     * The bold span starts at label.length, so it covers the separating space and the formatted
     * amount. Example: label "Pay" and amount "10" give "Pay 10", with characters 3 to 6 bold.
     */
    private fun buildPointBuyoutLabel(amount: BigDecimal, utils: CurrencyFormatUtils): Spannable {
        val label = strings.getString(StringResourceIds.point_buyout_label)
        val text = label + " " + utils.formatWithCurrency(amount)
        val result = SpannableString(text)
        result.setSpan(StyleSpan(Typeface.BOLD), label.length, result.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return result
    }

    /**
     * Same layout as buildPointBuyoutLabel, but with the order-level label and the order's buyout
     * amount.
     */
    private fun buildOrderBuyoutLabel(amount: BigDecimal, utils: CurrencyFormatUtils): Spannable {
        val label = strings.getString(StringResourceIds.order_buyout_label)
        val text = label + " " + utils.formatWithCurrency(amount)
        val result = SpannableString(text)
        result.setSpan(StyleSpan(Typeface.BOLD), label.length, result.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return result
    }

    /**
     * Built only for started or finished orders that require a back-payment photo. The state is
     * Empty once the payment is complete, Text when all points are finished, and Message2
     * otherwise. The photo button exists only while the payment is incomplete.
     */
    private fun createBackPaymentItem(
        order: Order,
        oldOrder: Order?
    ): BackPaymentViewItem? {
        return if (order.isStartedOrFinished() && order.isBackpaymentPhotoRequired) {
            val summaryTemplate = if (order.isBackpaymentCompelete()) {
                StringResourceIds.backpayment_summary_complete
            } else {
                StringResourceIds.backpayment_summary_pending
            }
            // The same formatted string is searched for below, so it must appear verbatim in the
            // template output to be bolded.
            val amount = currencyFormatUtils.formatWithCurrency(order.backpayment)
            val message = strings.formatString(summaryTemplate, amount)
            val summary = SpannableStringBuilder(message).apply {
                // Bolds the first occurrence of the formatted amount inside the localized message.
                val start = message.indexOf(amount)
                setSpan(StyleSpan(Typeface.BOLD), start, start + amount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            val action = if (order.isBackpaymentCompelete()) {
                Content.Empty
            } else if (order.areAllPointsFinished()) {
                Content.Text(currencyFormatUtils.currencySymbol)
            } else {
                Content.Message2(currencyFormatUtils.currencySymbol)
            }
            // The diff is always computed; a null oldOrder is passed straight to
            // OrderDiff.compare.
            BackPaymentViewItem(
                header = strings.getString(StringResourceIds.backpayment_title),
                transfer = summary,
                details = order.backPaymentDetails?.run {
                    BackPaymentViewItem.Details(
                        strings.getString(StringResourceIds.backpayment_details_title),
                        this
                    )
                },
                takePhotoButton = if (!order.isBackpaymentCompelete()) {
                    BackPaymentViewItem.Button(text = strings.getString(StringResourceIds.backpayment_button))
                } else {
                    null
                },
                diff = OrderDiff.compare(order, oldOrder),
                expanded = order.areAllPointsFinished() && !order.isBackpaymentCompelete(),
                state = action
            )
        } else {
            null
        }
    }

    /**
     * Creates a [ResourceTextItem] for given point and caption/title from string resources.
     */
    private fun createBuyoutItem(point: Point, changed: Boolean): ResourceTextItem? {
        // OrderTextUtils decides the text; a null or blank label means the point gets no buyout
        // row. The change flag is passed as enabled.
        val info = OrderTextUtils.buildBuyoutLabel(strings, point, currencyFormatUtils)
        return if (info.isNullOrBlank()) {
            null
        } else {
            ResourceTextItem(
                resId = DrawableIds.ic_buyout,
                text = info,
                enabled = changed,
                tag = buildItemId(point, "buyout")
            )
        }
    }

    /**
     * Creates a [ContactNumbersItem] for given point and caption/title from string resources.
     */
    private fun createContactInfo(point: Point, order: Order): ContactNumbersItem? {
        // Without a phone there is no contact item, even if a person name exists.
        val phoneNumber = point.phone
        return phoneNumber?.let {
            val formattedPhone = phoneFormatUtils.run { it.formatNumber() }
            // With a formatted phone, the phone is the main line and the person name is the
            // comment. Otherwise main falls back to the person name, then the default contact
            // name, and the comment is null.
            ContactNumbersItem(
                header = strings.getString(StringResourceIds.contact_caption),
                subtitle = point.id,
                oid = order.id,
                numbers = listOf(phoneNumber),
                main = formattedPhone ?: point.person
                ?: getDefaultContactName(strings),
                comment = point.person.takeIf { formattedPhone != null }
            )
        }
    }

    /**
     * Creates an [ItemWrapper] for given point and caption/title from string resources.
     */
    private fun createContactItem(
        point: Point,
        order: Order,
        changed: Boolean
    ): ItemWrapper? {
        val numbersItem = createContactInfo(point, order)

        // Point contacts are hidden for AVAILABLE orders regardless of phone data.
        return if (numbersItem == null || order.type == Order.Type.AVAILABLE) {
            null
        } else {
            ItemWrapper(numbersItem, changed, buildItemId(point, "contact"))
        }
    }

    /**
     * Creates a [ContactNumbersItem] for customer and caption/title from string resources.
     */
    private fun createCustomerContact(order: Order): ContactNumbersItem? {
        // Built only for ACTIVE orders whose customer block is not hidden.
        if (order.isCustomerBlockHidden || order.type != Order.Type.ACTIVE) {
            return null
        } else {
            val phoneNumber = order.contactPhone
            val phoneNumberAlt = order.contactPhoneAlt
            // Each number is formatted separately, and numbers whose formatting gives null are
            // dropped. numbersList keeps the raw non-null numbers. Example: a primary number and a
            // null alternative give one formatted line and a one-element list.
            val formattedNumbers = listOfNotNull(
                phoneFormatUtils.run { phoneNumber.formatNumber() },
                phoneFormatUtils.run { phoneNumberAlt.formatNumber() }
            )
            val numbersList = listOfNotNull(phoneNumber, phoneNumberAlt)
            // No raw numbers at all means no customer contact item, even if a contact person is
            // known.
            return if (numbersList.isNotEmpty()) ContactNumbersItem(
                header = strings.getString(StringResourceIds.contact_caption),
                subtitle = null,
                oid = order.id,
                main = if (formattedNumbers.isNotEmpty()) {
                    // Several formatted numbers are shown one per line.
                    formattedNumbers.joinToString("\n")
                } else {
                    order.contactPerson ?: getDefaultContactName(strings)
                },
                comment = if (formattedNumbers.isNotEmpty()) order.contactPerson else null,
                numbers = numbersList
            ) else {
                null
            }
        }
    }

    /**
     * Creates a [CodViewItem] for courier.
     */
    private fun createCourierCodItem(order: Order, courier: CourierWithRelations?): CodViewItem? {
        // Requires a started or finished order that needs a courier COD photo, and a courier with
        // a first name. That last check is what the firstName!! below depends on.
        return if (order.isStartedOrFinished() && order.isCourierCodPaymentPhotoRequired && courier?.firstName != null) {
            // Three cases drive the block. No photo on an order that is not completed shows the
            // pending state, the instructions and the photo button. An uploaded photo or a
            // completed order shows the Empty state with no instructions.
            val noPhoto = order.courierCodPaymentPhotoUrl.isNullOrBlank()
            val isCompleted = order.type == Order.Type.COMPLETED

            CodViewItem(
                header = strings.getString(StringResourceIds.courier_cod_title),
                state = if (noPhoto && !isCompleted) {
                    if (order.areAllPointsFinished()) {
                        Content.Text(currencyFormatUtils.currencySymbol)
                    } else {
                        Content.Message2(currencyFormatUtils.currencySymbol)
                    }
                } else {
                    Content.Empty
                },
                expanded = order.areAllPointsFinished(),
                description = SpannedString(SpannableStringBuilder().apply {
                    val amount = currencyFormatUtils.formatWithCurrency(order.detailCurrencyCourierCodPayment)
                    // An uploaded photo takes priority over completion when choosing the summary,
                    // and the pending text takes no amount.
                    val message = if (!noPhoto) {
                        strings.formatString(StringResourceIds.courier_cod_summary_uploaded, amount)
                    } else if (isCompleted) {
                        strings.formatString(StringResourceIds.courier_cod_summary_completed, amount)
                    } else {
                        strings.getString(StringResourceIds.courier_cod_summary_pending)
                    }
                    append(message)
                    val found = message.indexOf(amount)
                    // When the amount is not found, as with the pending text, the whole message is
                    // bolded from 0 to its length.
                    val start = found.takeIf { it != -1 } ?: 0
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        if (found != -1) start + amount.length else message.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }),
                instructions = if (noPhoto && !isCompleted) {
                    listOf(
                        CodViewItem.Instruction(
                            strings.getString(StringResourceIds.courier_cod_step_one),
                            null
                        ),
                        CodViewItem.Instruction(
                            strings.getString(StringResourceIds.courier_cod_step_two),
                            null
                        ),
                        CodViewItem.Instruction(
                            strings.formatString(
                                StringResourceIds.courier_cod_step_three,
                                courier.firstName!!,
                                courier.sberbankCodPassword.takeIf { !it.isNullOrBlank() }
                                    ?: strings.getString(StringResourceIds.courier_cod_step_three_fallback)
                            ),
                            button = if (!courier.sberbankCodPassword.isNullOrBlank()) {
                                null
                            } else {
                                CodViewItem.Button(
                                    strings.getString(StringResourceIds.courier_cod_step_three_button)
                                )
                            }
                        ),
                        CodViewItem.Instruction(
                            strings.getString(StringResourceIds.courier_cod_step_four),
                            null
                        )
                    )
                } else {
                    emptyList()
                },
                takePhotoButton = if (noPhoto && !isCompleted) strings.getString(StringResourceIds.courier_cod_note) else null,
                orderId = order.id,
                youTubeButton = order.tapToGoPaymentInstructionUrl
                    ?.takeIf { codPaymentProvider.isTapToGoAvailable() }
                    ?.let {
                        GeneralDetailsViewItem.YouTubeButton(
                            strings.getString(StringResourceIds.tap_to_go_instruction_title),
                            strings.getString(StringResourceIds.tap_to_go_instruction_subtitle),
                            it,
                            CardCheckInEvents.Name.PAYMENT_DETAILS
                        )
                    }
            )
        } else {
            null
        }
    }

    /**
     * Creates a [CommissionViewItem] for order.
     */
    private fun createCommissionItem(
        order: Order,
        oldOrder: Order?,
        clientConfig: LocalAppConfig,
        serverConfig: AppServerConfig,
        country: Country,
        courier: CourierWithRelations?,
        strings: Strings,
        utils: CurrencyFormatUtils,
    ): CommissionViewItem? {
        // Returns null when the order has no commission details; everything below assumes they
        // exist.
        val commissionDetails = order.commissionDetails ?: return null
        val hasBadges = courier?.run { !maskedBankCardNumbers.isNullOrEmpty() } == true
        val accountNumber = clientConfig.orderDetailsCommissionTransferAccount

        // Rows in order: the total if present (flagged as total), each detalization row, then the
        // payment row (bold). Example: a total plus two detalization entries give four rows.
        val rows = listOfNotNull(
            commissionDetails.total?.let {
                createCommissionRow(
                    it,
                    utils,
                    highlightTotal = true,
                    newLabel = false
                )
            }
        ) + commissionDetails.detalization.map {
            createCommissionRow(it, utils, highlightTotal = false, newLabel = false)
        } + createCommissionRow(
            commissionDetails.payment,
            utils,
            highlightTotal = false,
            newLabel = true
        )
        // The Text state and a collapsed block need all three conditions: every point finished,
        // back payment complete and COD photo complete. Otherwise the block is Message2 and
        // expanded. An order with no points counts as all finished.
        val allPointsFinished = order.points.all { point -> point.isFinished }
        val paidWaitingNotCompleted =
            allPointsFinished && order.isBackpaymentCompelete() && order.isCourierCodPaymentPhotoComplete()
        val currencySymbol = utils.currencySymbol
        // Changed only when an old order exists and its commission details are not equal to the
        // current ones; a null old value against a present one counts as changed.
        val commissionChanged = oldOrder != null && oldOrder.commissionDetails != commissionDetails
        return CommissionViewItem(
            header = strings.getString(StringResourceIds.commission_title),
            state = if (paidWaitingNotCompleted) Content.Text(currencySymbol)
            else Content.Message2(
                currencySymbol
            ),
            hint = when (country) {
                // IN and ID always get the top-up text. MX and TR get the account text only when
                // the client config has an account number, and null otherwise. BR gets the
                // transfer text.
                Country.IN, Country.ID -> strings.getString(StringResourceIds.commission_info_top_up)
                Country.MX, Country.TR -> accountNumber
                    ?.run {
                        strings.formatWithPairs(
                            StringResourceIds.commission_info_account,
                            "account" to this
                        )
                    }

                Country.BR -> strings.getString(StringResourceIds.commission_info_transfer)
            },
            rows = rows,
            button = when (country) {
                // Only IN and ID get an action button, and it targets top-up.
                Country.IN, Country.ID -> CommissionViewItem.ActionButton(
                    strings.getString(StringResourceIds.commission_top_up),
                    CommissionViewItem.Target.TOP_UP
                )

                Country.MX, Country.TR, Country.BR -> null
            },
            paymentOptionButton = serverConfig.balanceTopUpInstructionsUrl?.let {
                CommissionViewItem.PaymentOptionsButton(
                    strings.getString(StringResourceIds.commission_payment_options),
                    URL(it)
                )
            },
            country = country,
            expanded = !paidWaitingNotCompleted,
            isSomethingChanged = commissionChanged
        )
    }

    /**
     * Creates a [ResourceTextItem] for given point and caption/title from string resources.
     */
    private fun createContactlessItem(point: Point, changed: Boolean): ResourceTextItem? {
        // The contactless row appears only for contactless points, and its text is fixed.
        return if (point.isContactlessDelivery) {
            ResourceTextItem(
                resId = DrawableIds.ic_contactless,
                text = strings.getString(StringResourceIds.contactless_delivery),
                enabled = changed,
                tag = buildItemId(point, "contactless")
            )
        } else {
            null
        }
    }

    /**
     * Creates a [ResourceTextItem] for given point and caption/title from string resources.
     */
    private fun createTimeItem(point: Point, changed: Boolean): ResourceTextItem? {
        // The empty-start flag passes a null start to the interval formatter. A hidden time window
        // gives an empty string, and so no row, as does a blank formatter result.
        val timeStart = if (point.isEmptyTimeStart) null else point.courierStartDateTime
        val interval = if (point.isDateTimeWindowVisible) {
            dateTimeFormatter.formatDateTimeInterval(
                IntervalFormat.FULL,
                timeStart,
                point.courierFinishDateTime
            )
        } else {
            ""
        }
        return if (interval.isBlank()) {
            null
        } else {
            ResourceTextItem(
                resId = DrawableIds.ic_time,
                text = interval,
                enabled = changed,
                tag = buildItemId(point, "time")
            )
        }
    }

    /**
     * Creates a [GeneralDetailsViewItem] for order details and caption/title from string resources.
     */
    private fun createDetailsItem(order: Order, oldOrder: Order?): GeneralDetailsViewItem {
        // Looks up the order's vehicle type by id among all known types; an unknown id means no
        // car requirement.
        val vehicleInfo = vehicleProviderContract.getVehicleTypes()
            .find { it.id == order.vehicleTypeId }
        val carTransport =
            vehicleInfo?.tags?.contains(VehicleTag.CAR) ?: false
        val instructions = StringBuilder()
        // The note is used only when hasText accepts it. The HTML content of each important
        // instruction is then appended, one per line, and other instructions are skipped. Example:
        // note "Fragile" and two important instructions give three lines.
        val commentContent: String? = order.note.takeIf { hasText(it) }
        commentContent?.let { instructions.append(it) }
        for (instruction in order.instructions) {
            if (instruction.isImportant) {
                if (instructions.isNotEmpty()) {
                    instructions.append("\n") // Newline
                }
                instructions.append(instruction.contentHtml)
            }
        }

        // The instruction HTML stays inside a plain String here; it is not parsed the way the
        // private note is.
        return GeneralDetailsViewItem(
            header = strings.getString(StringResourceIds.order_details_title),
            matter = order.matter,
            matterNote = order.matterNote,
            note = instructions.toString(),
            carRequirementsNote = if (carTransport) {
                strings.getString(StringResourceIds.car_required)
            } else {
                null
            },
            liftingRequirementsNote = if (order.isLiftingRequared) {
                strings.getString(StringResourceIds.lifting_required)
            } else {
                null
            },
            totalWeightLabel = order.totalWeightLabel,
            diff = oldOrder?.run { GeneralDetailsDiff(order, oldOrder) },
            youTubeButton = order.tapToGoPaymentInstructionUrl
                ?.takeIf { codPaymentProvider.isTapToGoAvailable() }
                ?.let {
                    GeneralDetailsViewItem.YouTubeButton(
                        strings.getString(StringResourceIds.tap_to_go_instruction_title),
                        strings.getString(StringResourceIds.tap_to_go_instruction_subtitle),
                        it,
                        CardCheckInEvents.Name.PAYMENT_DETAILS
                    )
                }
        )
    }

    /**
     * Creates a [ResourceTextItem] for given point and caption/title from string resources.
     */
    private fun createMeetingItem(point: Point, changed: Boolean): ResourceTextItem? {
        // NOT_DEFINED gives no row, and the two known types map to their icon and text. Any other
        // type throws IllegalStateException, so every new meeting type needs its own branch here.
        var resId = 0
        var title = ""
        when (point.meetingType) {
            Order.MeetingType.NOT_DEFINED -> return null
            Order.MeetingType.HOUSE_TO_HOUSE -> {
                resId = DrawableIds.ic_house_to_house
                title = strings.getString(StringResourceIds.meeting_house_to_house)
            }

            Order.MeetingType.DOOR_TO_DOOR -> {
                resId = DrawableIds.ic_door_to_door
                title = strings.getString(StringResourceIds.meeting_door_to_door)
            }

            else -> throw IllegalStateException("type ${point.meetingType} not handled")
        }
        return ResourceTextItem(
            resId = resId,
            text = title,
            enabled = changed,
            tag = "meeting"
        )
    }

    /**
     * The paid-waiting line takes priority when the point has wait compensation or active paid
     * waiting and the text is non-empty. Otherwise the check-in hint from OrderTextUtils is used,
     * and a null or empty hint means no title row.
     */
    private fun createAddressTitle(
        order: Order,
        point: Point,
        showPointCheckinHints: Boolean
    ): HintItem? {
        // colors supplies the hint color through getColor; both hint variants use it.
        val hintColor = colors.getColor(ColorIds.hint_text)
        val paidWaitingTime = getPaidWaitingText(order, point)
        return when {
            hasWaitCompensation(order, point, showPointCheckinHints)
                    && paidWaitingTime.isNotEmpty()
            -> HintItem(
                text = paidWaitingTime,
                textColor = hintColor,
                hint = strings.getString(StringResourceIds.paid_waiting_description)
            )
            else -> OrderTextUtils
                .getPointCheckInHint(strings, checkInProvider, point, order)
                ?.takeIf { it.isNotEmpty() }
                ?.let { message ->
                    HintItem(
                        text = message,
                        textColor = hintColor
                    )
                }
        }
    }

    /**
     * Creates a header with price info.
     */
    private fun createPriceHeader(
        order: Order,
        oldOrder: Order?,
        showPaidWaiting: Boolean
    ): PriceHeaderViewItem {
        // The price header is marked as changed when either the payment or the bonus details
        // differ from the old order.
        val isDiff = oldOrder != null && (order.paymentDetails != oldOrder.paymentDetails
                || order.bonusDetails != oldOrder.bonusDetails)

        return PriceHeaderViewItem(
            order,
            apiTemplateFormatter,
            showPaidWaiting,
            isDiff
        )
    }

    /**
     * Returns the one-based sequence label of the point.
     */
    private fun getSequenceLabel(point: Point): String {
        // Example: sequence 0 gives "1".
        val label = point.sequence + 1
        return label.toString()
    }

    /**
     * Creates a private note information block unless the order is only available.
     */
    private fun createPrivateNoteItem(order: Order, oldOrder: Order?): PrivateNoteViewItem? {
        // Hidden for AVAILABLE orders, and when both notes are null or blank.
        return if (order.type == Order.Type.AVAILABLE ||
            (order.privateNote.isNullOrBlank() && order.mibetecNote.isNullOrBlank())
        ) {
            null
        } else {
            val title = strings.getString(StringResourceIds.private_note_title)
            val summary = SpannableStringBuilder().apply {
                // The private note is appended as plain text and the second note is parsed with
                // Html.fromHtml; a single newline separates them when both exist.
                if (!order.privateNote.isNullOrBlank())
                    append(order.privateNote)
                if (!order.mibetecNote.isNullOrBlank()) {
                    if (isNotEmpty()) {
                        append('\n') // newline
                    }
                    append(Html.fromHtml(order.mibetecNote))
                }
            }
            // The diff is computed through PrivateNoteDiff even when oldOrder is null.
            PrivateNoteViewItem(title, SpannedString(summary), PrivateNoteDiff.createDiff(order, oldOrder))
        }
    }

    /**
     * Creates a taking amount item for given point and caption/title from string resources.
     */
    private fun createTakingItem(order: Order, point: Point, changed: Boolean): ResourceTextItem? {
        // A null or blank label from OrderTextUtils means no taking row.
        val buyout = OrderTextUtils.buildTakingAmountLabel(strings, order, point, currencyFormatUtils)
        return if (buyout.isNullOrBlank()) {
            null
        } else {
            ResourceTextItem(
                resId = DrawableIds.ic_taking,
                text = buyout,
                enabled = changed,
                tag = buildItemId(point, "taking")
            )
        }
    }

    private fun getDefaultContactName(strings: Strings) =
        strings.getString(StringResourceIds.default_contact_name)

    /**
     * Example: sequence 2 and field "note" give "address2_note". The ids depend on sequence, not
     * on the point id.
     */
    private fun buildItemId(point: Point, field: String): String =
        "address${point.sequence}_$field"

    /**
     * The same active-point rule as the pinned index in buildItems.
     */
    private fun isExecutionActive(point: Point) =
        point.isExecutionStarted && !point.isFinished

    /**
     * True when paid waiting is active, or when the point has a non-zero money or points
     * compensation.
     */
    private fun hasWaitCompensation(
        order: Order,
        point: Point,
        showPointCheckinHints: Boolean
    ) = isPaidWaitingActive(order, point, showPointCheckinHints) ||
            point.waitCompensationAmountMoney.isNotZero() ||
            point.waitCompensationAmountPoints.isNotZero()

    /**
     * Requires check-in hints to be enabled, an ACTIVE order, and an active point with both an
     * arrival time and a paid-waiting start time. There must also be no pending arrival and no
     * check-in for this order and point.
     */
    private fun isPaidWaitingActive(
        order: Order,
        point: Point,
        showPointCheckinHints: Boolean
    ) =
        showPointCheckinHints &&
                order.type == Order.Type.ACTIVE &&
                isExecutionActive(point) &&
                point.arrivalDateTime != null &&
                point.startPaidWaitingDateTime != null &&
                !isArrivalPending(order, point) &&
                !isCheckedIn(order, point)

    /**
     * A pending arrival means an active point on an ACTIVE order with no arrival time and no
     * check-in.
     */
    private fun isArrivalPending(order: Order, point: Point) =
        order.type == Order.Type.ACTIVE &&
                isExecutionActive(point) &&
                point.arrivalDateTime == null &&
                !isCheckedIn(order, point)

    private fun isCheckedIn(order: Order, point: Point) =
        checkInProvider.isCheckedIn(order.id, point.id)

    /**
     * Money compensation takes precedence over points. With neither, the result is empty, and that
     * suppresses the paid-waiting title in createAddressTitle even while paid waiting is active.
     */
    private fun getPaidWaitingText(order: Order, point: Point): String {
        val compensationAmountMoney = point.waitCompensationAmountMoney
        val compensationAmountPoints = point.waitCompensationAmountPoints
        val compensationText = when {
            compensationAmountMoney.isNotZero() ->
                currencyFormatUtils.formatWithCurrency(compensationAmountMoney)
            compensationAmountPoints.isNotZero() ->
                pointsFormatProvider.formatWithLabel(compensationAmountPoints)
            else -> ""
        }
        // The early return means neither template is ever filled with an empty amount.
        if (compensationText.isEmpty()) return ""

        // Automatic handling selects a different template; both receive the same compensation
        // text.
        return if (order.isPaidWaitingHandledAutomatically) {
            strings.formatString(StringResourceIds.paid_waiting_auto, compensationText)
        } else {
            strings.formatString(
                StringResourceIds.paid_waiting_manual,
                compensationText
            )
        }
    }

    /**
     * Keeps the point so that a click reports which point's hint was tapped.
     */
    private class InvisibleMileHintSpan(
        private val action: (point: Point) -> Unit,
        private val point: Point
    ) : ClickableSpan() {
        override fun onClick(widget: View) = action(point)
    }

    companion object {
        /**
         * The amount is formatted with currency and the comment is prefixed with an em dash and a
         * space. highlightTotal maps to isTotalAmount and newLabel to isBoldAmount.
         */
        private fun createCommissionRow(
            details: CommissionDetails.PaymentDetails,
            utils: CurrencyFormatUtils,
            highlightTotal: Boolean,
            newLabel: Boolean
        ) =
            CommissionViewItem.PaymentRow(
                amount = utils.formatWithCurrency(details.amount),
                comment = "— " + details.title,
                isTotalAmount = highlightTotal,
                isBoldAmount = newLabel
            )

        /**
         * Formats a number of minutes as hours and minutes.
         */
        private fun formatDuration(strings: Strings, time: Long): String {
            // Example: 135 minutes gives hours 2 and minutes 15, so the output is the hours text,
            // a space, then the minutes text. 60 minutes gives only the hours text.
            val hours = TimeUnit.MINUTES.toHours(time)
            val minutes = time - TimeUnit.HOURS.toMinutes(hours)
            val result = StringBuilder()
            if (hours != 0L) {
                // The one, few and many ids let the strings provider choose the plural form for
                // the count.
                result.append(strings.getQuantityString(
                    hours.toInt(),
                    StringResourceIds.hours_one,
                    StringResourceIds.hours_few,
                    StringResourceIds.hours_many
                ))
            }
            if (minutes != 0L) {
                if (result.isNotEmpty()) {
                    result.append(" ")
                }
                result.append(strings.getQuantityString(
                    minutes.toInt(),
                    StringResourceIds.minutes_one,
                    StringResourceIds.minutes_few,
                    StringResourceIds.minutes_many
                ))
            }
            // Zero minutes is written out here because neither branch above appends anything; the
            // result is "0 " followed by the minutes_many string.
            if (hours == 0L && minutes == 0L) {
                result.append(0).append(' ').append(strings.getString(StringResourceIds.minutes_many))
            }
            return result.toString()
        }
    }
}
