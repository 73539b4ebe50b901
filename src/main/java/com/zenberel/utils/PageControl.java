/*
 * Horizontal row of dot indicators for a paged view: one dot per page, but no more than fit the
 * current width, with the current page's dot marked through setSelected. The dot drawable comes
 * from a styled attribute with a default. setPagesCount rebuilds the dots at once and size changes
 * rebuild them in a posted step. When pages outnumber dots, the selection wraps around.
 */
package com.zenberel.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import res.AttrIds;
import app.res.DrawableIds;

import ru.mibetec.base.utils.DimensionsKt;

public class PageControl extends LinearLayout {
    private final int dotResId;
    private int selectedPage;
    private int pagesCount;

    public PageControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, AttrIds.pageControlStyleable, 0, 0);
        try {
            dotResId = styledAttributes.getResourceId(AttrIds.dotResId, DrawableIds.defaultDot);
        } finally {
            styledAttributes.recycle();
        }
    }

    private void addDot() {
        ImageView view = new ImageView(getContext());
        view.setImageResource(dotResId);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int m = DimensionsKt.dpToPxRounded(this, 6);
        params.topMargin = params.leftMargin = params.rightMargin = params.bottomMargin = m;
        view.setLayoutParams(params);
        addView(view);
    }

    private int clamp(int i, int i1, int i2) {
        return Math.max(i1, Math.min(i2, i));
    }

    private void layoutDots(int w) {
        rebuildDots(w);
    }

    private void rebuildDots(int w) {
        // Width is 0 before the first layout; the rebuild then waits for onSizeChanged.
        if (w == 0) {
            return;
        }

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.dot);
        int dw = bitmap.getWidth();

        int margin = DimensionsKt.dpToPxRounded(this, 12);
        int padding = DimensionsKt.dpToPxRounded(this, 16);
        // Capacity uses the width of the DrawableIds.dot bitmap, not dotResId, plus 12 dp per dot
        // and 16 dp overall; at 400 px wide with a 20 px dot and 24 and 32 px spacings it is (400
        // - 32) / 44 = 8.
        int sum = (w - padding) / (dw + margin);

        removeAllViews();
        for (int i = 0; i < pagesCount && i < sum; i++) {
            addDot();
        }
        // With no pages the range is 0 .. -1 and clamp yields 0.
        setSelectedPage(clamp(selectedPage, 0, pagesCount - 1));
    }

    public int getPagesCount() {
        return pagesCount;
    }

    public int getSelectedPage() {
        return selectedPage;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(() -> layoutDots(w));
    }

    public void setPagesCount(int pagesCount) {
        this.pagesCount = pagesCount;
        rebuildDots(getWidth());
    }

    public void setSelectedPage(int selectedPage) {
        this.selectedPage = selectedPage;

        // The page is stored even with no dots, so a later rebuild applies it.
        if (getChildCount() == 0) {
            return;
        }

        // зацикливаем индекс, если точек меньше, чем страниц
        while (selectedPage > getChildCount() - 1) {
            // For example, 8 dots and page 10 select dot 2.
            selectedPage -= getChildCount();
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == selectedPage);
        }
    }
}
