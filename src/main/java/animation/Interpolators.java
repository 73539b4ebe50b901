package animation;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * The app's animation curves by number: 0 is the standard ease (fast out, slow in), any other
 * number is linear.
 */
public final class Interpolators {
   private Interpolators() {
   }

   public static TimeInterpolator create(int type) {
      return type == 0 ? new FastOutSlowInInterpolator() : new LinearInterpolator();
   }
}
