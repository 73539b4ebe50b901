// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), not served by any registry here; written
// from this app's calls.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are the tap position as fractions of the view's width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
