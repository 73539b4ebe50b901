// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), not served by any registry here; written
// from this app's calls: an ImageView that reports taps on it (no pinch zoom).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private OnPhotoTapListener onPhotoTapListener;
    private float downX;
    private float downY;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (onPhotoTapListener != null && Math.abs(event.getX() - downX) <= slop
                        && Math.abs(event.getY() - downY) <= slop && getWidth() > 0 && getHeight() > 0) {
                    // The tap fractions are of the whole view here, whereas PhotoView measures
                    // them against the displayed image and reports taps outside it to a separate
                    // listener.
                    onPhotoTapListener.onPhotoTap(this, event.getX() / getWidth(), event.getY() / getHeight());
                }
                break;
            default:
                break;
        }
        super.onTouchEvent(event);
        return true;
    }
}
