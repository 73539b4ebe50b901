/*
 * Builds one table row with three text cells: a minus sign, an amount and a description.
 * PaymentCell creates it by inflation and fills it with exactly one amount setter. onFinishInflate
 * looks up the cells and re-adds them as direct children, so the setters work only after
 * inflation. setPoints and setMoney show the minus cell for negative values and print the absolute
 * amount. setPlainAmount and setAmountNoSign always hide the minus cell, and every setter puts one
 * space before the description.
 */
package com.zenberel.delivery.ui.orders;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenberel.delivery.localization.money.Money;
import com.zenberel.delivery.localization.money.Points;

import in.wefast.R;

import ru.mibetec.base.utils.DensityUtils;

public class PaymentLine extends TableRow {
    private TextView minusSign;
    private TextView amountView;
    private TextView descriptionView;

    public PaymentLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String withLeadingSpace(String string) {
        return " " + string;
    }

    /**
     * Sets an 8dp left margin on the amount and zeroes the other margins. The cast works because
     * TableRow.LayoutParams extends LinearLayout.LayoutParams.
     */
    public void indentAmount() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) amountView.getLayoutParams();
        layoutParams.setMargins(DensityUtils.dpToPx(8), 0, 0, 0);
        amountView.setLayoutParams(layoutParams);
    }

    public void setPoints(Points points, String description) {
        if (points.isNegative()) {
            minusSign.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the minus column's width, so amounts stay aligned
            // across rows.
            minusSign.setVisibility(INVISIBLE);
        }
        // Negative points print without sign beside the visible minus cell, and positive ones
        // print with a plus. For example, -12 becomes "12" and 12 becomes "+12".
        String amount = points.isNegative() ? String.valueOf(-points.getAmount().intValue()) : "+" + points.getValueString();
        amountView.setText(amount);
        descriptionView.setText(withLeadingSpace(description));
    }

    public void setMoney(Money money, String description) {
        if (money.isNegative()) {
            minusSign.setVisibility(VISIBLE);
        } else {
            minusSign.setVisibility(INVISIBLE);
        }
        // Prints the absolute value, so the sign appears only through the minus cell.
        amountView.setText(Money.getAbsoluteValue(money).getShortFormatString());
        descriptionView.setText(withLeadingSpace(description));
    }

    public void setPlainAmount(String amount, String description) {
        minusSign.setVisibility(INVISIBLE);
        amountView.setText(amount);
        descriptionView.setText(withLeadingSpace(description));
    }

    public void setAmountNoSign(String amount, String description) {
        description = " " + description;
        amountView.setText(amount);
        minusSign.setVisibility(INVISIBLE);
        descriptionView.setText(description);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) return;

        minusSign = (TextView) findViewById(R.id.minusSign);
        amountView = (TextView) findViewById(R.id.amountView);
        descriptionView = (TextView) findViewById(R.id.descriptionView);

        // Re-adds the three cells as direct children in a fixed order, so they become the row's
        // columns as minus, amount, description.
        removeAllViews();
        addView(minusSign);
        addView(amountView);
        addView(descriptionView);
    }

    public void setBold(boolean bold) {
        // Passing the current typeface keeps the font family and changes only the style.
        minusSign.setTypeface(minusSign.getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL);
        amountView.setTypeface(amountView.getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL);
        descriptionView.setTypeface(descriptionView.getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setColor(int color) {
        minusSign.setTextColor(color);
        amountView.setTextColor(color);
        descriptionView.setTextColor(color);
    }

    /**
     * Uses light gray when true and dark gray otherwise, replacing any color set by setColor.
     */
    public void setGrayedOut(boolean value) {
        int grayedColor = value ? R.color.text_light_gray : R.color.text_dark_gray;
        int color = this.getResources().getColor(grayedColor);
        minusSign.setTextColor(color);
        amountView.setTextColor(color);
        descriptionView.setTextColor(color);
    }
}
