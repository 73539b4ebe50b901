/*
 * A compound view that shows a label, a selectable value and an optional details button, inflated
 * from profile_labeled_textview into this RelativeLayout. The constructor fills all three from XML
 * attributes. The setters and getters let code change the texts later or reach the inner views,
 * for example to attach a click listener to the button.
 */
package com.zenberel.delivery.ui.profile;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenberel.delivery.Styleable;

import in.wefast.R;

public class LabeledTextView extends RelativeLayout {

    private TextView labelView;
    private TextView valueView;
    private Button detailsButton;

    public LabeledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.profile_labeled_textview, this);

        labelView = findViewById(R.id.labelTextView);
        valueView = findViewById(R.id.valueTextView);
        detailsButton = findViewById(R.id.detailsButton);

        Resources.Theme theme = context.getTheme();
        int[] styleable = com.zenberel.delivery.Styleable.LabeledTextView;
        // Style defaults are 0, so only attributes written in the layout XML or its style apply.
        TypedArray a = theme.obtainStyledAttributes(attrs, styleable, 0, 0);
        try {
            // Attribute indices: 0 = show details, 1 = label, 2 = value
            labelView.setText(a.getString(1));
            valueView.setText(a.getString(2));
            // The button is GONE, so it takes no space, unless the attribute is true.
            detailsButton.setVisibility(a.getBoolean(0, false) ? VISIBLE : GONE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            a.recycle();
        }

        // Makes the value text selectable, so the user can copy it.
        valueView.setTextIsSelectable(true);
    }

    public Button getDetailsButton() {
        return detailsButton;
    }

    public TextView getLabelTextView() {
        return labelView;
    }

    public TextView getValueTextView() {
        return valueView;
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }
}
