/*
 * Shows a view as a dimmed, centered overlay window that covers the screen below the status bar,
 * and removes it again. On first use, showView obtains the WindowManager from the application
 * context and a main-looper Handler, then posts the add with the view as its token. closeView
 * cancels a pending add carrying that token and removes the view if it is attached.
 * updateViewLayout reapplies freshly computed layout params and needs showView to have run once,
 * since windowManager is set only there.
 */
package com.zenberel.delivery.ui.order_popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import ru.mibetec.base.logging.Log;

public class OrderPopupWindowManager implements OrderPopupWindow {

  private WindowManager windowManager;

  private Handler handler;

  private WindowManager.LayoutParams createLayoutParams(Context context) {
    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

    layoutParams.gravity = Gravity.CENTER;
    // Uses TYPE_APPLICATION_OVERLAY from Android 8.0 (API 26) and TYPE_PHONE before that.
    layoutParams.type =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            : WindowManager.LayoutParams.TYPE_PHONE;
    layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    layoutParams.dimAmount = 0.4f;
    layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
    // Height leaves room for the status bar; a 2400 px display with a 63 px bar gives 2337 px.
    layoutParams.height = context.getResources().getDisplayMetrics().heightPixels -
        this.getStatusBarHeight(context.getResources());
    layoutParams.format = PixelFormat.TRANSLUCENT;
    layoutParams.alpha = 1.0f;
    layoutParams.packageName = context.getPackageName();
    layoutParams.buttonBrightness = 1f;
    layoutParams.windowAnimations = android.R.style.Animation_Dialog;
    return layoutParams;
  }

  private void addViewInternal(View view, Context context) {
    windowManager.addView(view, createLayoutParams(context));
  }

  public int getStatusBarHeight(Resources res) {
    int statusBarHeight = 0;
    // getIdentifier returns 0 when the system dimen is absent, and the height then stays 0.
    int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      statusBarHeight = res.getDimensionPixelSize(resourceId);
    }
    return statusBarHeight;
  }

  @Override
  public void closeView(View view) {
    try {
      // An add still pending for this view is cancelled. A null token means the view is not
      // attached, so removal is skipped. Removal errors are logged and not rethrown.
      if (handler != null) {
        handler.removeCallbacksAndMessages(view);
      }
      if (view.getWindowToken() != null) {
        windowManager.removeView(view);
      }
    } catch (IllegalArgumentException e) {
      Log.logDebug("View is already detached: " + e.getLocalizedMessage());
      Log.logException("Popup order view is already detached:", e);
    } catch (Exception e) {
      Log.logDebug("Unknown exception during remove view: " + e.getLocalizedMessage());
      Log.logException("Unknown exception: ", e);
    }
  }

  @Override
  public void showView(Context context, View view) {

    if (windowManager == null) {
      windowManager =
          (WindowManager) (context.getApplicationContext()).getSystemService(
              Context.WINDOW_SERVICE);
    }

    // A view with id 0 is rejected with IllegalArgumentException before any add is posted.
    if (view.getId() == 0) {
      throw new IllegalArgumentException();
    }

    if (handler == null) {
      handler = new Handler(context.getMainLooper());
    }
    // The view is the message token and the time is now, so the add runs on the main looper's next
    // pass, and closeView can still cancel it by that token.
    handler.postAtTime(
        () -> {
          addViewInternal(view, context);
        },
        view,
        SystemClock.uptimeMillis());
  }

  @Override
  public void updateViewLayout(View view) {
    windowManager.updateViewLayout(view, createLayoutParams(view.getContext()));
  }
}
