/*
 * Base interpolator that maps animation progress through a table of evenly spaced samples supplied
 * by a subclass.
 */
package app.ui.animation;

import android.view.animation.Interpolator;

abstract class LookupInterpolator implements Interpolator {
    private final float[] table;
    private final float step;

    public LookupInterpolator(float[] table) {
        this.table = table;
        // Gap between neighbouring samples on 0..1. The table needs at least two entries for this
        // to be finite.
        this.step = 1.0f / (table.length - 1);
    }

    // Linearly interpolates between evenly spaced values of the table.
    @Override
    public float getInterpolation(float v) {
        if (v >= 1.0f) return 1.0f;
        if (v <= 0.0f) return 0.0f;
        final float f = (float) (table.length - 1) * v;
        // The clamp keeps i+1 in range if rounding near v=1 pushes f to length-1. Example: five
        // entries and v=0.6 give f=2.4 and i=2, so the result lies 0.4 of the way from table[2] to
        // table[3].
        final int i = Math.min((int) f, table.length - 2);
        return table[i] + (v - i * step) / step * (table[i + 1] - table[i]);
    }
}
