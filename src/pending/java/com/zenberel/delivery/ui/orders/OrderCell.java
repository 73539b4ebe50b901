/*
 * A list row view that shows one order: price, points, name, a shortened address list, address and
 * house-to-house counts, arrival time with an abandon warning, buyout, card hold, package summary
 * and requirement icons. onFinishInflate binds the child views first. Then the adapter calls
 * setOrder, setHasHistory, the bottom divider setter and the checkbox setters. Both setOrder and
 * setHasHistory end in updateBackground, which reads order and hasHistory together. So setOrder
 * must have run before setHasHistory, and the background always reflects the last call. Cells are
 * reused, so every bind resets all the views it touches.
 */
package com.zenberel.delivery.ui.orders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.zenberel.delivery.locale.PriceFormatter;
import com.zenberel.delivery.locale.LocaleFactory;
import com.zenberel.delivery.model.Address;
import com.zenberel.delivery.model.AbandonState;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.Order;
import com.zenberel.delivery.model.OrderAbandonStatus;
import com.zenberel.delivery.model.User;
import com.zenberel.utils.SharedDateFormatter;

import app.base.model.config.AbandonConfig;

import in.wefast.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.CountryManager;
import ru.mibetec.base.utils.DensityUtils;

public class OrderCell extends RelativeLayout {
    /**
     * The order last bound by setOrder. Until then it is null, and updateBackground would fail.
     */
    private Order order;
    /**
     * Set by setHasHistory. setOrder reads it when building plain address views and colors them
     * with whatever value it holds at that moment.
     */
    private boolean hasHistory;
    private TextView totalMoneyView;
    private TextView negativeBonusView;
    private TextView bonusView;

    private View delimiterView;
    private View bottomDelimiterView;

    private TextView orderIdView;
    private TextView addressCountView;
    private TextView startTimeView;

    private ViewGroup packageContainer;
    private TextView packageSummaryView;
    private LinearLayout iconsContainer;
    private LinearLayout addressesContainer;
    private TextView buyoutView;
    private TextView creditHoldingsView;
    private CheckBox selectedCheckbox;
    private View dimView;

    public OrderCell(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * Each constant pairs a drawable with a test on the order. setOrder walks values() in
     * declaration order, so icons appear in that order and each one appears at most once.
     */
    public static enum Icon {
        ACCEPTED(R.drawable.mark_accepted) {
            @Override
            public boolean isApplicable(Order order) {
                return order.isAccepted();
            }
        },
        AUTO(R.drawable.mark_auto) {
            @Override
            public boolean isApplicable(Order order) {
                return order.isCarRequared();
            }
        },
        GAZEL(R.drawable.mark_van) {
            @Override
            public boolean isApplicable(Order order) {
                return order.isGazelRequired();
            }
        },
        PAYMENT_ON_ACCOUNT(R.drawable.mark_on_account) {
            @Override
            public boolean isApplicable(Order order) {
                // On-account and bank-card payments share the same icon.
                return order.getPaymentMethod() == Order.PaymentMethod.ON_ACCOUNT || order.getPaymentMethod() == Order.PaymentMethod.BANK_CARD;
            }
        },
        PAYMENT_ON_QIWI(R.drawable.ic_qiwi_payment) {
            @Override
            public boolean isApplicable(Order order) {
                return order.getPaymentMethod() == Order.PaymentMethod.QIWI;
            }
        },
        TIMED(R.drawable.mark_fork) {
            @Override
            public boolean isApplicable(Order order) {
                return order.isTimed();
            }
        },
        BUYOUT(R.drawable.mark_buyout) {
            @Override
            public boolean isApplicable(Order order) {
                return order.isBuyout();
            }
        },
        MOTO(R.drawable.mark_moto) {
            @Override
            public boolean isApplicable(Order order) {
                return order.isRequaresMoto();
            }
        },
        MOTOBOX(R.drawable.motobox) {
            @Override
            public boolean isApplicable(Order order) {
                return order.isMotoboxRequired();
            }
        };

        private int resourceId;

        Icon(int resourceId) {
            this.resourceId = resourceId;
        }

        public abstract boolean isApplicable(Order order);

        /**
         * Adds a fresh wrap-content ImageView each time. The container has to be cleared before
         * rebinding, or icons pile up.
         */
        public void addToContainer(ViewGroup container) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setImageResource(resourceId);
            container.addView(imageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        public int getResourceId() {
            return resourceId;
        }
    }

    /**
     * Adds an inline warning icon after the arrival time for active orders only. CRITICAL and
     * WARNING each choose their own drawable; any other status adds nothing.
     */
    private void appendAbandonIcon(SpannableStringBuilder builder) {
        if (order.getType() != Order.Type.ACTIVE)
            return;
        AbandonState abandonState = order.getAbandonState();

        int iconResId;
        if (abandonState.getStatus() == OrderAbandonStatus.CRITICAL)
            iconResId = R.drawable.ic_order_abandon_critical;
        else if (abandonState.getStatus() == OrderAbandonStatus.WARNING)
            iconResId = R.drawable.ic_order_abandon_warning;
        else
            return;

        // The first space separates the icon from the text. The second space is the single
        // character the ImageSpan draws over, covering the range from first to first + 1.
        builder.append(" ");
        int first = builder.length();
        builder.append(" ");

        Drawable drawable = ContextCompat.getDrawable(getContext(), iconResId);
        // Bounds must be set explicitly, because an ImageSpan draws the drawable at its bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), first, builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    /**
     * Decides the background in order. A denied available order gets white plus the dim overlay.
     * Otherwise it gets yellow with history, or white switched to the recruiting color when
     * recruiting. Finally, active and completed orders without history are forced back to white.
     * Example: an active recruiting order with no history ends up white, not the recruiting color.
     */
    private void updateBackground() {
        boolean whitout = order.getType() == Order.Type.AVAILABLE && order.isDenied();
        if (whitout) {
            setBackgroundColor(Color.WHITE);
            dimView.setVisibility(View.VISIBLE);
        } else {
            dimView.setVisibility(View.GONE);
        }

        if (!whitout) {
            if (hasHistory) {
                setBackgroundColor(getResources().getColor(R.color.yellow));
            } else {
                setBackgroundColor(Color.WHITE);
                if (order.isRecruiting()) {
                    setBackgroundColor(getContext().getResources().getColor(R.color.list_recruiting));
                }
            }
        }
        if ((order.getType() == Order.Type.ACTIVE || order.getType() == Order.Type.COMPLETED) && !hasHistory) {
            setBackgroundColor(Color.WHITE);
        }

    }

    public void hideCheckbox() {
        selectedCheckbox.setVisibility(View.GONE);
    }

    public void showCheckbox() {
        selectedCheckbox.setVisibility(View.VISIBLE);
    }

    public Order getOrder() {
        return order;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In the layout editor the children are not looked up, so every view field stays null.
        if (isInEditMode()) {
            return;
        }

        totalMoneyView = (TextView) findViewById(R.id.totalMoneyView);
        negativeBonusView = (TextView) findViewById(R.id.negativeBonusSign);
        bonusView = (TextView) findViewById(R.id.bonusView);

        delimiterView = findViewById(R.id.delimeter);
        bottomDelimiterView = findViewById(R.id.bottomDelimeter);
        orderIdView = (TextView) findViewById(R.id.orderIdView);
        addressCountView = (TextView) findViewById(R.id.addressCountView);
        startTimeView = (TextView) findViewById(R.id.startTimeView);
        packageContainer = (ViewGroup) findViewById(R.id.packageContainer);
        packageSummaryView = (TextView) findViewById(R.id.packageSummaryView);
        iconsContainer = (LinearLayout) findViewById(R.id.iconsContainer);
        addressesContainer = (LinearLayout) findViewById(R.id.addressesContainer);
        buyoutView = (TextView) findViewById(R.id.buyoutValue);
        creditHoldingsView = (TextView) findViewById(R.id.creditHoldings);
        findViewById(R.id.moneyContainer);
        selectedCheckbox = (CheckBox) findViewById(R.id.selectedCheckbox);
        dimView = findViewById(R.id.dimView);
    }

    public void setBottomDelimeterVisibility(int v) {
        bottomDelimiterView.setVisibility(v);
    }

    /**
     * Needs setOrder to have been called first, because updateBackground reads order. With
     * history, the price, sign and divider turn black.
     */
    public void setHasHistory(boolean hasHistory) {
        this.hasHistory = hasHistory;

        int textColor;
        int delimeterColor;

        if (hasHistory) {
            textColor = getResources().getColor(R.color.black);
            delimeterColor = getResources().getColor(R.color.black);
        } else {
            textColor = getResources().getColor(R.color.text_primary_dark);
            delimeterColor = getResources().getColor(R.color.divider_gray);
        }

        totalMoneyView.setTextColor(textColor);
        negativeBonusView.setTextColor(textColor);
        delimiterView.setBackgroundColor(delimeterColor);

        updateBackground();
    }

    /**
     * Binds every view from the order and the global config. Each section sets visibility in both
     * branches, or clears its container, so nothing is left over from the order this recycled cell
     * showed before.
     */
    public void setOrder(Order order) {
        this.order = order;

        PriceFormatter priceFormatter = LocaleFactory.getInstance().getPriceFormatter();
        Spannable text = priceFormatter.format(order.getTotalCost(),order.isTimed());
        totalMoneyView.setText(text);

        // Bonuses
        if ((AbandonConfig.getInstance().getSettings().isPointsEnabled())) {
            if (order.getTotalPoints() != null && !order.getTotalPoints().isZero()) {
                negativeBonusView.setVisibility(View.VISIBLE);
                bonusView.setVisibility(View.VISIBLE);
                // The sign goes into its own view and bonusView gets the short formatted value.
                if (order.getTotalPoints().isNegative()) {
                    negativeBonusView.setText("-");
                } else {
                    negativeBonusView.setText("+");
                }
                bonusView.setText(order.getTotalPoints().getShortFormatString());
            } else {
                negativeBonusView.setVisibility(View.INVISIBLE);
                bonusView.setVisibility(View.INVISIBLE);
            }
        } else {
            negativeBonusView.setVisibility(View.INVISIBLE);
            bonusView.setVisibility(View.INVISIBLE);
        }

        orderIdView.setText(order.getName());

        // Cleared on every bind because the loop below only adds views.
        addressesContainer.removeAllViews();

        int addressesSize = order.getAddresses().size();
        List<Address> addressesList = new ArrayList<Address>();
        /*
        * Если адресов больше трёх, выводим первые два, троеточие и последний
         */
        if (addressesSize <= 3) {
            // Example: with five addresses the list becomes first, second, null, fifth. The null
            // is the marker the loop below turns into a dots row.
            addressesList.addAll(order.getAddresses());
        } else {
            addressesList.add(order.getAddresses().get(0));
            addressesList.add(order.getAddresses().get(1));
            addressesList.add(null);
            addressesList.add(order.getAddresses().get(addressesSize - 1));
        }

        boolean isRu = CountryManager.getInstance().getCountry() == Country.RU;
        // Numbered addresses are forced for car or van orders in Russia. Elsewhere the config flag
        // alone decides.
        boolean useNumberedAddress = isRu && (order.isCarRequared() || order.isGazelRequired());

        for (int i = 0; i < addressesList.size(); ++i) {
            Address address = addressesList.get(i);
            if (address == null) { // three dots
                TextView dotsView = new TextView(getContext());
                dotsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                dotsView.setText(getContext().getResources().getString(R.string.three_dots));
                dotsView.setPadding(DensityUtils.dpToPx(24), dotsView.getPaddingTop(),
                        dotsView.getPaddingRight(), dotsView.getPaddingBottom());
                addressesContainer.addView(dotsView);
            } else {
                if (AbandonConfig.getInstance().getSettings().isNumberedAddressesEnabled() || useNumberedAddress) {
                    final NumberedAddressView addressView = new NumberedAddressView(getContext());
                    // The label comes from the address's own zero-based sequence, not its position
                    // in the shortened list. Sequence 0 shows "1", and the fifth address still
                    // shows "5" after the dots.
                    String number = String.valueOf(address.getSequence() + 1);
                    addressView.setAddress(address, number, true);
                    addressView.setPadding(DensityUtils.dpToPx(0), addressView.getPaddingTop(),
                            addressView.getPaddingRight(), addressView.getPaddingBottom());
                    addressesContainer.addView(addressView);
                } else {
                    final MetroTextView addressView = new MetroTextView(getContext());
                    addressView.setTextColor(getResources().getColor(R.color.black));
                    addressView.setAddress(address, hasHistory, true);
                    addressesContainer.addView(addressView);
                }
            }
        }

        SpannableStringBuilder addressCountSpannable = new SpannableStringBuilder();
        addressCountSpannable.append(getContext().getString(R.string.order_address_count)).append(" ");
        int firstPos = addressCountSpannable.length();
        // Uses the full address count, not the shortened list. Five addresses show 5 even though
        // only three are listed.
        addressCountSpannable.append(Integer.toString(order.getAddresses().size()));
        addressCountSpannable.setSpan(new StyleSpan(Typeface.BOLD), firstPos, addressCountSpannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        addressCountSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), firstPos, addressCountSpannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Draw House to house addresses count

        int hsCount = 0;
        // Counts house-to-house addresses over the full address list.
        for (Address adr : order.getAddresses()) {
            if (adr.getMeetingType() == Order.MeetingType.HOUSE_TO_HOUSE) {
                ++hsCount;
            }
        }

        if (hsCount > 0) {

            Drawable icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_house_to_house_small);
            int color = ContextCompat.getColor(getContext(), R.color.info);

            DrawableCompat.setTint(icon, color);
            DrawableCompat.setTintMode(icon, PorterDuff.Mode.SRC_ATOP);

            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            // Five spaces are appended and the icon span covers the fourth, from length - 2 to
            // length - 1. That leaves three spaces before the icon and one before the count
            // appended next.
            addressCountSpannable.append("     ");
            addressCountSpannable.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_CENTER),
                    addressCountSpannable.length() - 2, addressCountSpannable.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            firstPos = addressCountSpannable.length();
            addressCountSpannable.append(Integer.toString(hsCount));
            addressCountSpannable.setSpan(new StyleSpan(Typeface.BOLD), firstPos, addressCountSpannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            addressCountSpannable.setSpan(new ForegroundColorSpan(color), firstPos,
                    addressCountSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        addressCountView.setText(addressCountSpannable);

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The start time only counts when the start address has a date and its time is not marked
        // empty. The end time only needs a date.
        boolean hasMinTime = order.getStartAdress().getDateStart() != null && !order.getStartAdress().isEmptyTimeStart();
        boolean hasMaxTime = order.getStartAdress().getDateEnd() != null;

        // A single time is shown when exactly one bound is present, or when the order is timed and
        // has a start time, even if an end time exists too. The start time is preferred over the
        // end time.
        if (hasMinTime && !hasMaxTime || !hasMinTime && hasMaxTime || (hasMinTime && order.isTimed())) {
            builder.append(getContext().getString(R.string.order_arrival_time_single));
            builder.append(" ");
            int currentPosition = builder.length();
            Date d = hasMinTime ? order.getStartAdress().getDateStart() : order.getStartAdress().getDateEnd();

            builder.append(SharedDateFormatter.TIME.format(d));
            builder.setSpan(new StyleSpan(Typeface.BOLD), currentPosition, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), currentPosition, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (hasMinTime && hasMaxTime) {
            builder.append(getContext().getString(R.string.order_arrival_time_period_1));
            builder.append(" ");
            // When the range crosses into another day, both ends include the date. Otherwise only
            // the times are shown.
            boolean isDifferentDay = SharedDateFormatter.daysBetween(order.getStartAdress().getDateStart(),
                    order.getStartAdress().getDateEnd()) > 0;
            int currentPosition = builder.length();
            builder.append(isDifferentDay ? SharedDateFormatter.DATE_TIME_SHORT.format(order.getStartAdress().getDateStart()) :
                    SharedDateFormatter.TIME.format(order.getStartAdress().getDateStart()));
            builder.setSpan(new StyleSpan(Typeface.BOLD), currentPosition, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), currentPosition, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ").append(getContext().getString(R.string.order_arrival_time_period_2));
            builder.append(" ");
            currentPosition = builder.length();
            builder.append(isDifferentDay ? SharedDateFormatter.DATE_TIME_SHORT.format(order.getStartAdress().getDateEnd()) :
                    SharedDateFormatter.TIME.format(order.getStartAdress().getDateEnd()));
            builder.setSpan(new StyleSpan(Typeface.BOLD), currentPosition, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), currentPosition, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            builder.append(getContext().getString(R.string.time_unknown));
        }

        // Appended after the time text, so the icon trails whichever time variant was chosen.
        appendAbandonIcon(builder);
        startTimeView.setText(builder);

        // BigDecimal.equals compares scale as well as value, so a buyout such as 0.00 is not equal
        // to ZERO and is shown. Buyout is never shown for completed orders.
        if (!order.getBuyout().equals(BigDecimal.ZERO) && order.getType() != Order.Type.COMPLETED) {
            buyoutView.setVisibility(View.VISIBLE);
            SpannableStringBuilder buyoutText = new SpannableStringBuilder();
            buyoutText.append(getContext().getString(R.string.order_buyout_value)).append(" ");
            firstPos = buyoutText.length();
            buyoutText.append(priceFormatter.formatMoney(order.getBuyout()));
            buyoutText.setSpan(new StyleSpan(Typeface.BOLD), firstPos, buyoutText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            buyoutText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), firstPos, buyoutText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            buyoutView.setText(buyoutText);
        } else {
            buyoutView.setVisibility(View.GONE);
        }

        // Hidden first on every bind. It is shown only for a nonzero hold amount when the current
        // user has at least one masked card.
        creditHoldingsView.setVisibility(View.GONE);
        if (!order.getDetailCurrencyToHold().equals(BigDecimal.ZERO)) {
            User user = AuthorizationManager.getInstance().getCurrentUser();
            if (user != null && user.getMaskedBankCardNumbers().size() > 0) {
                creditHoldingsView.setVisibility(View.VISIBLE);
                SpannableStringBuilder creditHoldingsText = new SpannableStringBuilder();
                creditHoldingsText.append(getContext().getString(R.string.credit_holdings)).append(" ");
                firstPos = creditHoldingsText.length();
                creditHoldingsText.append(priceFormatter.formatMoney(order.getDetailCurrencyToHold()));
                creditHoldingsText.setSpan(new StyleSpan(Typeface.BOLD), firstPos, creditHoldingsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                creditHoldingsText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), firstPos, creditHoldingsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                creditHoldingsView.setText(creditHoldingsText);
            }
        }

        // Joins the weight label and the matter with ". ". When only the weight exists, the text
        // ends with ". ". When both are empty, the whole package row is hidden.
        StringBuilder packageStringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(order.getTotalWeightLabel())) {
            packageStringBuilder.append(order.getTotalWeightLabel());
            packageStringBuilder.append(". ");
        }
        if (!TextUtils.isEmpty(order.getMatter())) {
            packageStringBuilder.append(order.getMatter());
        }

        if (packageStringBuilder.length() > 0) {
            packageContainer.setVisibility(View.VISIBLE);
            packageSummaryView.setText(packageStringBuilder.toString());
        } else {
            packageContainer.setVisibility(View.GONE);
        }

        // Cleared before adding, because addToContainer always appends a new view.
        iconsContainer.removeAllViews();
        for (Icon icon : Icon.values()) {
            if (icon.isApplicable(order)) {
                icon.addToContainer(iconsContainer);
            }
        }

        totalMoneyView.setVisibility(View.VISIBLE);
        updateBackground();
    }

    public void setOrderSelected(boolean selected) {
        selectedCheckbox.setChecked(selected);
    }

    /**
     * Toggles only the dim overlay, not the background. The next updateBackground call resets it
     * from the order.
     */
    public void setWhitout(boolean whitout) {
        dimView.setVisibility(whitout ? View.VISIBLE : View.GONE);
    }

}
