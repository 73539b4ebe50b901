/*
 * Shows an order's payment summary: a header with payment type, icon and main amount, and a table
 * of PaymentLine rows that break the amount down. onFinishInflate looks up the child views, and
 * bindOrder then fills the header from the payment method and rebuilds the table from the order's
 * amounts. Timed orders that are neither on account nor completed get only rate rows; other orders
 * get a per-method breakdown. Rows for courier cash-on-delivery, buyout, taking and backpayment
 * follow for any order where the amount is non-zero. setHasHistory reads the order stored by
 * bindOrder, so it must be called after at least one bind.
 */
package com.zenberel.delivery.ui.orders;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import ru.mibetec.model.analytics.Analytics;
import com.zenberel.delivery.analytics.events.AnalyticsEvent2;
import com.zenberel.delivery.locale.LocaleFactory;
import com.zenberel.delivery.locale.PriceFormatter;
import com.zenberel.delivery.localization.money.Points;
import com.zenberel.delivery.model.Order;
import com.zenberel.delivery.ui.ViewStateHelper;
import com.zenberel.delivery.ui.alerts.Messenger;
import com.zenberel.utils.NumberUtils;

import in.wefast.R;

import java.math.BigDecimal;
import java.util.Locale;

import ru.mibetec.base.utils.DensityUtils;

public class PaymentCell extends RelativeLayout {
    /**
     * Set by bindOrder and read by setHasHistory; it is null until the first bind.
     */
    private Order order;
    private TextView valueView;
    private ImageView iconView;
    private TextView paymentTypeView;
    /**
     * Shown only for QIWI orders; tapping it opens the hint dialog set up in onFinishInflate.
     */
    private FrameLayout hintFrame;
    /**
     * Cleared at the start of every bindOrder, so rebinding the same cell never piles up rows.
     */
    private TableLayout extendedInfoTable;
    /**
     * The R.id.simpleCell child, not this view itself; bindOrder makes it visible once all rows
     * are built.
     */
    private ViewGroup rootView;

    public PaymentCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * attachToRoot is false, so the row takes layout params from extendedInfoTable but is only
     * added by the explicit addView calls. The payment_line layout's root must be a PaymentLine or
     * the cast fails.
     */
    private PaymentLine createPaymentLine() {
        return (PaymentLine) LayoutInflater.from(getContext()).inflate(R.layout.payment_line, extendedInfoTable, false);
    }

    /**
     * An empty view used as a vertical gap; each caller gives it MATCH_PARENT width and 8dp height
     * when adding it.
     */
    public View createSpacer() {
        return new View(getContext());
    }

    /**
     * showAllDetails adds the hourly rate and commission rows for timed orders and the
     * client-payment and service-share breakdown for cash and QIWI orders; every other row ignores
     * it.
     */
    public void bindOrder(final Order order, boolean showAllDetails) {
        this.order = order;
        // Stays null for a payment method the switch does not list, which leaves valueView empty.
        Spannable value = null;
        PriceFormatter priceFormatter = LocaleFactory.getInstance().getPriceFormatter();
        // The header amount depends on the method: earnings for cash, the amount to balance for
        // QIWI, and total cost for on-account and card. The isTimed flag is passed to the
        // formatter each time.
        switch (order.getPaymentMethod()) {
            case CASH:
                paymentTypeView.setText(R.string.payment_type_cash);
                iconView.setImageResource(R.drawable.ic_money);
                value = priceFormatter.format(order.getDetailCurrencyEarnings(), order.isTimed());
                hintFrame.setVisibility(View.GONE);
                break;
            case QIWI:
                paymentTypeView.setText(R.string.payment_type_qiwi);
                iconView.setImageResource(R.drawable.ic_qiwi);
                hintFrame.setVisibility(View.VISIBLE);
                rootView.setBackgroundResource(R.drawable.payment_cell_qiwi_background);
                value = priceFormatter.format(order.getDetailCurrencyToBalance(), order.isTimed());
                break;
            case ON_ACCOUNT:
                paymentTypeView.setText(R.string.payment_type_on_account);
                iconView.setImageResource(R.drawable.icon_balance);
                value = priceFormatter.format(order.getTotalCost(), order.isTimed());
                hintFrame.setVisibility(View.GONE);
                break;
            case BANK_CARD:
                paymentTypeView.setText(R.string.payment_type_card);
                iconView.setImageResource(R.drawable.icon_balance);
                value = priceFormatter.format(order.getTotalCost(), order.isTimed());
                hintFrame.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        valueView.setText(value);

        extendedInfoTable.removeAllViews();

        // 1-based position of the address where the order is paid, or -1
        int addressIndex = -1;
        // Stops at the first address flagged for payment. For example, if the third of four
        // addresses is flagged, addressIndex becomes 3.
        for (int i = 0; i < order.getAddresses().size(); i++) {
            if (order.getAddresses().get(i).isOrderPaymentHere()) {
                addressIndex = i + 1;
                break;
            }
        }

        // Completed timed orders and on-account timed orders skip this branch and get the regular
        // breakdown below instead.
        if (order.isTimed() && order.getPaymentMethod() != Order.PaymentMethod.ON_ACCOUNT && order.getType() != Order.Type.COMPLETED) {
            if (showAllDetails) {
                if (order.getTimedHourPrice().isPositive()) {
                    PaymentLine line = createPaymentLine();
                    line.setMoney(order.getTimedHourPrice(), getContext().getString(R.string.timer_per_hour));
                    line.setTag("timed_hour_price");
                    extendedInfoTable.addView(line);
                }

                if (NumberUtils.isPositive(order.getCommissionPercent())) {
                    PaymentLine line = createPaymentLine();
                    // Locale.US fixes the formatting, and toPlainString avoids exponent notation.
                    // A commission of 15 renders as "15% ".
                    line.setPlainAmount(String.format(Locale.US, "%s%% ", order.getCommissionPercent().toPlainString()), getContext().getString(R.string.timer_service_share));
                    line.setTag("commission_percent");
                    extendedInfoTable.addView(line);
                }
            }
        } else {

            // On-account orders show at most two rows: the currency credited to balance and the
            // bonus points.
            if (order.getPaymentMethod() == Order.PaymentMethod.ON_ACCOUNT) {
                // BigDecimal.equals also compares scale, so a zero held as 0.00 counts as non-zero
                // here. The courier payment check further down uses compareTo, which ignores
                // scale.
                if (!order.getDetailCurrencyToBalance().equals(BigDecimal.ZERO)) {
                    PaymentLine line = createPaymentLine();
                    // The description is empty, so the row shows only the amount.
                    line.setPlainAmount(priceFormatter.formatMoney(order.getDetailCurrencyToBalance()).toString(), "");
                    line.setBold(true);
                    line.setTag("detail_currency_to_balance");
                    extendedInfoTable.addView(line);
                }

                if (!Points.isEmpty(order.getPointsToBalance())) {
                    PaymentLine line = createPaymentLine();
                    String bonusTitle = getContext().getString(R.string.service_bonus);
                    line.setPoints(order.getPointsToBalance(), bonusTitle);
                    // Indents the points row under the currency row above it.
                    line.indentAmount();
                    line.setTag("detail_points_to_balance");
                    extendedInfoTable.addView(line);
                }
            } else if (order.getPaymentMethod() == Order.PaymentMethod.CASH || order.getPaymentMethod() == Order.PaymentMethod.QIWI) {
                if (showAllDetails && !order.getDetailCurrencyFromClient().equals(BigDecimal.ZERO)) {
                    PaymentLine line = createPaymentLine();
                    line.setBold(true);
                    line.setPlainAmount(priceFormatter.formatMoney(order.getDetailCurrencyFromClient()).toString(), getContext().getString(R.string.from_client));
                    line.setTag("detail_currency_from_client");
                    extendedInfoTable.addView(line);
                }

                // Names the address where payment is collected. It needs both a flagged address
                // and a positive client amount. The amount column is left blank.
                if (addressIndex != -1 && NumberUtils.isPositive(order.getDetailCurrencyFromClient())) {
                    PaymentLine line = createPaymentLine();
                    line.setBold(true);
                    // The format gets the 1-based index as text; for the third address it receives
                    // "3".
                    line.setPlainAmount("", getContext().getString(R.string.payment_on_address_format, String.valueOf(addressIndex)));
                    extendedInfoTable.addView(line);
                }

                if (!Points.isEmpty(order.getPointsToBalance())) {
                    PaymentLine line = createPaymentLine();
                    String bonusTitle = getContext().getString(R.string.service_bonus);
                    line.setPoints(order.getPointsToBalance(), bonusTitle);
                    line.setTag("detail_points_to_balance");
                    extendedInfoTable.addView(line);
                }

                // The promo compensation row appears only for cash, not QIWI.
                if (order.getPaymentMethod() == Order.PaymentMethod.CASH) {
                    if (!order.getDetailCurrencyToBalance().equals(BigDecimal.ZERO)) {
                        PaymentLine line = createPaymentLine();
                        line.setBold(true);
                        line.setPlainAmount(priceFormatter.formatMoney(order.getDetailCurrencyToBalance()).toString(), getContext().getString(R.string.payment_promo_compensation));
                        line.setTag("detail_currency_to_balance");
                        extendedInfoTable.addView(line);
                    }
                }

                if (showAllDetails) {
                    if (!order.getDetailCurrencyFromClientForService().equals(BigDecimal.ZERO)) {
                        // The delivery share is shown only when a service share exists too; both
                        // rows are indented under the client total.
                        if (!order.getDetailCurrencyFromClientForDelivery().equals(BigDecimal.ZERO)) {
                            PaymentLine line = createPaymentLine();
                            line.setPlainAmount(priceFormatter.formatMoney(order.getDetailCurrencyFromClientForDelivery()).toString(), getContext().getString(R.string.from_client_for_delivery));
                            line.setTag("detail_currency_from_client_for_delivery");
                            extendedInfoTable.addView(line);
                            // The indent changes the params from inflation, so calling it after
                            // addView still takes effect.
                            line.indentAmount();
                        }

                        PaymentLine line = createPaymentLine();
                        line.setPlainAmount(priceFormatter.formatMoney(order.getDetailCurrencyFromClientForService()).toString(), getContext().getString(R.string.from_client_for_service));
                        line.setTag("detail_currency_from_client_for_service");
                        extendedInfoTable.addView(line);
                        line.indentAmount();
                    }

                    // Add a little spacer
                    extendedInfoTable.addView(createSpacer(), new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(8)));

                    // The row is bold and unindented, heading the indented to-pay and
                    // points-deducted rows that follow.
                    if (!order.getDetailCurrencyCommission().equals(BigDecimal.ZERO)) {
                        PaymentLine line = createPaymentLine();

                        String title = "" + getContext().getString(R.string.service_share);

                        line.setPlainAmount(priceFormatter.formatMoney(order.getDetailCurrencyCommission()).toString(), title);
                        line.setBold(true);
                        line.setTag("detail_currency_from_client_for_service");
                        extendedInfoTable.addView(line);
                    }

                    if (!order.getDetailCurrencyCommissionToPay().equals(BigDecimal.ZERO)) {
                        PaymentLine line = createPaymentLine();
                        line.setPlainAmount(priceFormatter.formatMoney(order.getDetailCurrencyCommissionToPay()).toString(), getContext().getString(R.string.service_share_pay));
                        line.setTag("detail_currency_commission_to_pay");
                        extendedInfoTable.addView(line);
                        line.indentAmount();
                    }

                    if (!Points.isEmpty(order.getPointsCommissionFromBalance())) {
                        PaymentLine line = createPaymentLine();
                        String substractTitle = getContext().getString(R.string.service_substract);
                        // Builds the text from the points value and the short currency label, and
                        // shows it without the minus cell.
                        line.setAmountNoSign(order.getPointsCommissionFromBalance().getValueString() + " " + getContext().getResources().getString(R.string.currency_short), substractTitle);
                        line.setTag("detail_points_commission_from_balance");
                        extendedInfoTable.addView(line);
                        line.indentAmount();
                    }
                }

            }
        }

        // compareTo ignores scale, so 0.00 also counts as zero here.
        if (order.getDetailCurrencyCourierCodPayment().compareTo(BigDecimal.ZERO) != 0) {
            extendedInfoTable.addView(createSpacer(), new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(8)));

            PaymentLine paymentLine = createPaymentLine();
            paymentLine.setAmountNoSign(
                    LocaleFactory.getInstance().getPriceFormatter().formatMoney(order.getDetailCurrencyCourierCodPayment()).toString(),
                    getContext().getString(R.string.courier_cod_payment_description));
            paymentLine.setBold(true);
            paymentLine.setTag("courier_cod_payment_amount");
            extendedInfoTable.addView(paymentLine);
        }

        // This spacer is added for every order, separating the breakdown from the orange rows
        // below.
        extendedInfoTable.addView(createSpacer(), new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(8)));

        // Buyout, taking and backpayment each get a bold orange row when non-zero, in that order.
        if (!order.getBuyout().equals(BigDecimal.ZERO)) {
            PaymentLine line = createPaymentLine();
            line.setColor(getResources().getColor(R.color.text_orange));
            line.setPlainAmount(priceFormatter.formatMoney(order.getBuyout()).toString(), getContext().getString(R.string.backpayment_buyout));
            line.setBold(true);
            line.setTag("buyout_amount");
            extendedInfoTable.addView(line);
        }

        if (!order.getTaking().equals(BigDecimal.ZERO)) {
            PaymentLine line = createPaymentLine();
            line.setColor(getResources().getColor(R.color.text_orange));
            line.setPlainAmount(priceFormatter.formatMoney(order.getTaking()).toString(), getContext().getString(R.string.get_for_goods_while_delivery));
            line.setBold(true);
            line.setTag("taking_amount");
            extendedInfoTable.addView(line);
        }

        if (!order.getBackpayment().equals(BigDecimal.ZERO)) {
            PaymentLine line = createPaymentLine();
            line.setColor(getResources().getColor(R.color.text_orange));
            line.setPlainAmount(priceFormatter.formatMoney(order.getBackpayment()).toString(), getContext().getString(R.string.transfer_share));
            line.setBold(true);
            line.setTag("backpayment_amount");
            extendedInfoTable.addView(line);
        }

        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In the layout editor preview the lookups are skipped and the fields stay null.
        if (isInEditMode()) return;

        rootView = (ViewGroup) findViewById(R.id.simpleCell);
        valueView = (TextView) findViewById(R.id.valueView);
        paymentTypeView = (TextView) findViewById(R.id.paymentTypeView);
        iconView = (ImageView) findViewById(R.id.iconView);
        extendedInfoTable = (TableLayout) findViewById(R.id.extendedInfo);
        hintFrame = (FrameLayout) findViewById(R.id.hintFrameLayout);
        // Logs an analytics event and shows a dismissible hint. Its positive button opens
        // QiwiAppLauncher, and its negative button only closes the dialog.
        hintFrame.setOnClickListener(v -> {
            Analytics.trackEvent(getContext(), AnalyticsEvent2.QIWI_HINT_CLICKED);
            Messenger.AlertBuilder alertBuilder = new Messenger.AlertBuilder();
            alertBuilder.setTitleText(getContext().getResources().getString(R.string.hint_header_qiwi_payment_type));
            alertBuilder.setMessageText(getContext().getResources().getString(R.string.hint_body_qiwi_payment_type));
            alertBuilder.setCancelable(true);
            alertBuilder.setPositiveButtonText(getContext().getResources().getString(R.string.hint_button_download_qiwi),
                    (dialogInterface, i) -> QiwiAppLauncher.Companion.open(getContext()));
            alertBuilder.setNegativeButtonText(rootView.getContext().getResources().getString(R.string.accept_button_text), null);
            alertBuilder.build().show();
        });
    }

    /**
     * When true, sets a yellow background, marks the view as highlighted and swaps in the black
     * icon for cash, QIWI or on-account orders; other methods keep their current icon. When false,
     * it removes the background and restores the icon through ViewStateHelper.
     */
    public void setHasHistory(boolean has) {
        if (has) {
            setBackgroundColor(getResources().getColor(R.color.yellow));
            ViewStateHelper.setHighlighted(this, true);
            switch (order.getPaymentMethod()) {
                case CASH:
                    ViewStateHelper.replaceIcon(iconView, R.drawable.icon_black_cash);
                    break;
                case QIWI:
                    ViewStateHelper.replaceIcon(iconView, R.drawable.icon_black_qiwi);
                    break;
                case ON_ACCOUNT:
                    ViewStateHelper.replaceIcon(iconView, R.drawable.icon_black_balance);
                    break;
            }
        } else {
            setBackgroundDrawable(null);
            ViewStateHelper.setHighlighted(this, false);
            ViewStateHelper.restoreIcon(iconView);
        }
    }
}
