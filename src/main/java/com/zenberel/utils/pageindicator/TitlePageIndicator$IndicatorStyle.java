/*
 * Indicator drawing styles, each tied to a fixed int code; fromValue maps a code back to its
 * style.
 */
package com.zenberel.utils.pageindicator;

public enum TitlePageIndicator$IndicatorStyle {

    None(0),
    Triangle(1),
    Underline(2);

    public final int value;

    private TitlePageIndicator$IndicatorStyle(int value) {
        this.value = value;
    }

    public static TitlePageIndicator$IndicatorStyle fromValue(int value) {
        for (TitlePageIndicator$IndicatorStyle style : TitlePageIndicator$IndicatorStyle.values()) {
            if (style.value == value) {
                return style;
            }
        }
        // Any unmatched code, such as 3, returns null, so callers must check the result.
        return null;
    }
}
