/*
 * Static helpers that turn order and point data into display text: formatted fields, check-in
 * hints, amount labels with a bold value and an address summary. They also decide whether check-in
 * is blocked and whether a start hint is shown. getPointCheckInHint unpacks a Point and an Order
 * into getCheckInHint, which depends on isCheckInBlocked. That in turn asks the CheckInProvider,
 * through isCheckInMatched, whether the point is checked in. The label builders return null when
 * there is nothing to show, so callers can hide the view.
 */
package com.zenberel.delivery.ui.orders;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import androidx.annotation.Nullable;

import app.res.StringResourceIds;

import java.math.BigDecimal;
import java.util.List;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.PreferenceCountryProvider;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.base.utils.BigDecimalUtilsKt;
import ru.mibetec.model.checkin.CheckInProvider;
import ru.mibetec.model.order.local.Order;
import ru.mibetec.model.order.local.Point;

public abstract class OrderTextUtils {

    /**
     * Returns an empty string for null or empty input, otherwise the value inserted into the field
     * format resource; formatNoteOrEmpty follows the same pattern with the note format.
     */
    public static String formatFieldOrEmpty(Context context, @Nullable String value) {
        if(TextUtils.isEmpty(value)) {
            return "";
        }
        return context.getString(StringResourceIds.fieldFormat, value);
    }

    public static String formatNoteOrEmpty(Context context, @Nullable String value) {
        if(TextUtils.isEmpty(value)) {
            return "";
        }
        return context.getString(StringResourceIds.noteFormat, value);
    }

    /**
     * The cases are checked in a fixed order: blocked first, then an active order (no hint), then
     * an unfinished point. Example: an active, non-contract order, not checked in, point not
     * started, methods [PHOTO] is blocked, is not CODE and is not a blocked contract, so it
     * returns the generic check-in hint.
     */
    @Nullable
    public static String getCheckInHint(
            Strings strings,
            CheckInProvider checkInProvider,
            List<Point.CheckInMethod> checkInMethods,
            boolean isActive,
            boolean isPointExecutionFinished,
            String orderId,
            String pointId,
            boolean isExecutionStarted,
            boolean isContractOrder,
            boolean isStartPointExecutionAllowed
    ) {
        if (isCheckInBlocked(checkInProvider, isActive, isExecutionStarted, orderId, pointId, isContractOrder, isStartPointExecutionAllowed)) {
            // CODE wins over the contract case, so a point with a code method gets the code hint
            // even when a contract order blocks it.
            if( checkInMethods.contains( Point.CheckInMethod.CODE)) {
                return strings.getString(StringResourceIds.checkInCodeHint); // show locked message
            } else if (isContractOrder && !isStartPointExecutionAllowed) {
                // For a blocked contract order, the start hint is shown only before execution has
                // started; after that no hint is returned.
                if (!isExecutionStarted) return strings.getString(StringResourceIds.checkInStartHint);
                return null;
            } else {
                return strings.getString(StringResourceIds.checkInHint); // show locked message
            }
        } else if (isActive) {
            return null; // do not show message
        } else if (!isPointExecutionFinished) {
            // When several methods are present, signature or photo takes priority over code; a
            // finished point or a point with none of these methods gets null.
            if(checkInMethods.contains( Point.CheckInMethod.SIGNATURE) || // if check-in by signature
                    checkInMethods.contains( Point.CheckInMethod.PHOTO)) { // or by photo
                return strings.getString(StringResourceIds.checkInSignatureHint); // show signature or photo warning
            } else if(checkInMethods.contains( Point.CheckInMethod.CODE)) { // if check-in by code
                return strings.getString(StringResourceIds.checkInCodeRequired); // show code warning
            }
        }
        return null;
    }

    @Nullable
    public static String getPointCheckInHint(Strings strings, CheckInProvider checkInProvider, Point point, Order order) {
        // isActive is true only for orders of type ACTIVE.
        return getCheckInHint(
                strings,
                checkInProvider,
                point.getCheckInMethods(),
                order.getType() == Order.Type.ACTIVE,
                point.isFinished(),
                order.getId(),
                point.getId(),
                point.isExecutionStarted(),
                order.isContractOrder(),
                point.isStartPointExecutionAllowed()
        );
    }

    @Nullable
    public static SpannableString buildOptionalLabel(Strings strings, String value) {
        // An empty or null value gives null, so no label is built.
        if( !TextUtils.isEmpty(value) ) {
            return joinBoldLabel( strings.getString(StringResourceIds.optionalLabel), value);
        }
        return null;
    }

    @Nullable
    public static SpannableString buildBuyoutLabel(Strings strings, Point point, CurrencyFormatUtils currencyFormatter ) {
        // A zero buyout amount becomes a null value, which buildOptionalLabel turns into a null
        // label.
        String value = BigDecimalUtilsKt.isNotZero(point.getBuyoutAmount()) ?
                currencyFormatter.formatWithCurrency(point.getBuyoutAmount()) :
                null;
        return buildOptionalLabel(strings, value);
    }

    public static String formatAmount(Context context, BigDecimal amount, CurrencyFormatUtils currencyFormatter) {
        // The amount is passed to the formatter as its BigDecimal string, then inserted into the
        // amount format resource.
        return context.getString(StringResourceIds.amountFormat, currencyFormatter.formatFromString(amount.toString()));
    }

    /**
     * Adds apartment, entrance, floor and phone in that order, separated by ", ", each as its
     * label, ":  " and the value, with extra on a new line. Example: apt "12" and floor "3" only
     * give "<apartment label>:  12, <floor label>:  3".
     */
    public static String buildDetailsSummary(Strings strings,
                                             @Nullable String floor,
                                             @Nullable String phone,
                                             @Nullable String apt,
                                             @Nullable String entrance,
                                             @Nullable String extra) {
        StringBuilder summaryBuilder = new StringBuilder();
        if(!TextUtils.isEmpty(apt)) {
            if( summaryBuilder.length() != 0 ) summaryBuilder.append(", ");
            summaryBuilder.append(strings.getString( StringResourceIds.apartmentLabel));
            summaryBuilder.append(":  ");
            summaryBuilder.append(apt);
        }
        if(!TextUtils.isEmpty(entrance)) {
            if( summaryBuilder.length() != 0 ) summaryBuilder.append(", ");
            summaryBuilder.append(strings.getString( StringResourceIds.entranceLabel));
            summaryBuilder.append(":  ");
            summaryBuilder.append(entrance);
        }
        if(!TextUtils.isEmpty(floor)) {
            if( summaryBuilder.length() != 0 ) summaryBuilder.append(", ");
            summaryBuilder.append(strings.getString( StringResourceIds.floorLabel));
            summaryBuilder.append(":  ");
            summaryBuilder.append(floor);
        }
        if(!TextUtils.isEmpty(phone)) {
            if( summaryBuilder.length() != 0 ) summaryBuilder.append(", ");
            summaryBuilder.append(strings.getString( StringResourceIds.phoneLabel));
            // Reads the country from the shared provider instance, which must already exist; for
            // BR the phone label is followed by two spaces and no colon.
            if (PreferenceCountryProvider.requireInstance().getCurrentCountry() == Country.BR) {
                summaryBuilder.append("  ");
            } else {
                summaryBuilder.append(":  ");
            }
            summaryBuilder.append(phone);
        }
        if (!TextUtils.isEmpty(extra)) {
            // The line break is added only when something precedes extra, so extra alone has no
            // leading newline.
            if (summaryBuilder.length() != 0) summaryBuilder.append("\n");
            summaryBuilder.append(extra);
        }
        return summaryBuilder.toString();
    }

    @Nullable
    public static SpannableString buildTakingAmountLabel(Strings strings, Order order, Point point, CurrencyFormatUtils currencyFormatter) {
        BigDecimal amount = point.getTakingAmount();
        BigDecimal detailCurrency = order.getDetailCurrencyFromClient();

        // When the point's amount is not above zero, the client detail currency is used only if
        // the order's taking amount is zero, payment happens at this point, and that currency is
        // above zero. Example: point 0, order 0, payment here, detail 150 gives 150; otherwise the
        // amount is null.
        if (!BigDecimalUtilsKt.isAboveZero(amount)) {
            amount = (BigDecimalUtilsKt.isZero(order.getTakingAmount()) &&
                    point.isOrderPaymentHere() &&
                    BigDecimalUtilsKt.isAboveZero(detailCurrency))
                    ? detailCurrency
                    : null;
        }
        // Null is checked first because the fallback can yield null; a formatter result that is
        // empty also gives no label.
        if (amount != null && BigDecimalUtilsKt.isPositive(amount)) {
            String amountString = currencyFormatter.formatWithCurrency(amount);
            if (!TextUtils.isEmpty(amountString)) {
                return joinBoldLabel(strings.getString(StringResourceIds.takingAmountLabel), amountString);
            }
        }
        return null;
    }

    public static SpannableString joinBoldLabel(String label, String value) {
        String text = TextUtils.join(" ", new String[] {label, value});
        SpannableString spannable = new SpannableString(text);
        // The span starts at the label length, which is the joining space, so the space and value
        // are bold and the label is not. Example: "Cash" and "100" give "Cash 100" with bold from
        // index 4 to 8.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), label.length(), spannable.length(), 0);
        return spannable;
    }

    public static boolean isStartHintVisible(boolean isRegularOrder, boolean isOrderStartDisallowed, boolean isFirstPoint, boolean isPointExecutionFinished, boolean isCheckInRequired, boolean hasIncomingPayments, boolean isCodNotPaid, boolean isCheckInState, boolean isStartPointExecutionAllowed) {
        // In check-in state only the start permission and the finish flag count; all other flags
        // are ignored.
        if (isCheckInState) {
            return isStartPointExecutionAllowed && !isPointExecutionFinished;
        } else {
            if (!isRegularOrder) return false;
            if (isOrderStartDisallowed) return false;

            // The first point depends on incoming payments and ignores check-in and COD; later
            // points ignore incoming payments and show the hint when check-in is required or COD
            // is unpaid.
            if (isFirstPoint) {
                if (isPointExecutionFinished) return false;
                return !hasIncomingPayments;
            } else {
                if (isPointExecutionFinished) return false;
                return isCheckInRequired || isCodNotPaid;
            }
        }
    }

    public static boolean isCheckInMatched(
            CheckInProvider checkInProvider,
            boolean isActiveOrder,
            String orderId,
            String pointId
    ) {
        // For a non-active order the provider is never queried, and the result is false.
        return isActiveOrder && checkInProvider.isCheckedIn(orderId, pointId);
    }

    public static boolean isCheckInBlocked(
            CheckInProvider checkInProvider,
            boolean isActiveOrder,
            boolean isPointStarted,
            String orderId,
            String pointId,
            boolean isContractOrder,
            boolean isStartPointExecutionAllowed
    ) {
        // A contract order that disallows starting is blocked whether or not it is active.
        // Otherwise blocking applies only to an active order whose point is neither checked in nor
        // started, so a non-active, non-contract order is never blocked.
        return (isContractOrder && !isStartPointExecutionAllowed) ||
                (!isCheckInMatched(checkInProvider, isActiveOrder, orderId, pointId) &&
                isActiveOrder && !isPointStarted);
    }
}
