/*
 * Compound view inflated from metro_view with an icon, a title and a subtitle. setState chooses
 * between metro mode and plain mode. In metro mode the icon is a metro drawable looked up by name;
 * with a non-zero colour that icon is tinted and the title is drawn on a rounded background in
 * that colour. In plain mode the title is the uppercased name and the icon is a given drawable
 * resource. setTextColor affects only the subtitle.
 */
package com.zenberel.delivery.ui.orders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import res.R;

import heatmap.TextColorUtils;

import ru.mibetec.base.utils.ContextUtilsKt;

/**
 * View which displays a text with an icon. In metro mode (see {@link #setState}) the station name
 * and a metro icon are displayed.
 */
public class MetroTextView extends LinearLayout {

    private final TextView titleView;
    private final TextView subtitleView;
    private final ImageView iconView;


    public MetroTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final View view = inflate(context, R.layout.metro_view, this);
        iconView = view.findViewById(R.id.icon);
        titleView = view.findViewById(R.id.title);
        subtitleView = view.findViewById(R.id.subtitle);
        // Sample data so the layout editor shows a filled metro view.
        if (isInEditMode()) {
            setState(Color.RED, true, "\u041a\u0420\u041e\u041f\u041e\u0422\u041a\u0418\u041d\u0421\u041a\u0410\u042f", R.drawable.ico_car_24dp);
        }
    }

    /**
     * Looks the drawable up by name at runtime in the app package; an unknown name gives 0.
     */
    private int getDrawableId(String drawableName) {
        return getResources().getIdentifier(drawableName, "drawable", getContext().getPackageName());
    }

    /**
     * metroName must not be null, since every branch uppercases it.
     */
    public void setState(int metroBackgroundColor, boolean onMetroTone, String metroName, int drawable) {
        if (onMetroTone) {
            iconView.setVisibility(VISIBLE);
            iconView.setColorFilter(null);
            // Colour 0 means no line colour, so the plain metro icon is used untinted. MULTIPLY
            // over the white icon turns its white areas into the line colour.
            if (metroBackgroundColor != 0) {
                iconView.setImageResource(getDrawableId("icon_new_metro_white"));
                iconView.setColorFilter(metroBackgroundColor, PorterDuff.Mode.MULTIPLY);
                setColoredTitle(metroName.toUpperCase(), metroBackgroundColor, "");
            } else {
                iconView.setImageResource(getDrawableId("icon_new_metro"));
                iconView.setColorFilter(null);
                setText(metroName.toUpperCase());
            }
        } else {
            setText(metroName.toUpperCase());
            // A drawable id of 0 or below hides the icon.
            iconView.setVisibility(drawable > 0 ? VISIBLE : GONE);
            iconView.setImageResource(drawable);
        }
    }

    public void setColoredTitle(CharSequence metroTitle, int metroColor, CharSequence metroSubtitle) {
        // Throws if the rounded background cannot be loaded rather than showing an unstyled title.
        Drawable background = ContextUtilsKt.getDrawableCompat(getContext(), R.drawable.bg_rounded);
        if (background == null) {
            throw new IllegalStateException("should have this drawable");
        }
        background.setTint(metroColor);

        titleView.setText(metroTitle);
        // Text colour is derived from the background colour so the station name stays readable on
        // it.
        titleView.setTextColor(TextColorUtils.contrastColor(metroColor));
        titleView.setBackground(background);

        subtitleView.setText(metroSubtitle);
    }

    public void setText(CharSequence title) {
        titleView.setText(title);
        // Plain text also clears any subtitle left from a coloured title.
        subtitleView.setText(null);
    }

    /**
     * Only the subtitle's colour changes; the title keeps its own.
     */
    public void setTextColor(int colorInt) {
        subtitleView.setTextColor(colorInt);
    }
}
