/*
 * Progress dialog built on DAlertDialog: static helpers build a non-cancelable AlertMessage with
 * title and message, show it unless the Activity is finishing, and return it either way;
 * onCreateContent places a centered ProgressBar in the dialog frame. dismiss() swallows
 * exceptions, and a failed show is logged instead of thrown.
 */
package ru.mibetec.base.ui.alerts;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import resources.Strings;

import ru.mibetec.base.logging.LogUtils;

public class DProgressDialog extends DAlertDialog {

    protected DProgressDialog(Context context, AlertMessage alert) {
        super(context, alert);
    }

    private static DProgressDialog buildDialog(Context context, CharSequence title, CharSequence message) {
        // The builder uses the App context, not the given one; only the text setters run here, and
        // those do not touch its context.
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder();
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        return new DProgressDialog(context, dialogBuilder.build());
    }

    public static DProgressDialog showEmpty(Context context) {
        return showWithResources(context, 0, 0);
    }

    public static DProgressDialog showWithResources(Context context, int title, int message) {
        // A zero id means unset: the title becomes empty and the message falls back to
        // Strings.default_progress_message.
        String titleStr = title == 0 ? "" : context.getString(title);
        String messageStr = context.getString(message == 0 ? Strings.default_progress_message : message);

        return showWithMessage(context, titleStr, messageStr);
    }

    public static DProgressDialog showWithMessage(Context context, CharSequence title, CharSequence message) {
        DProgressDialog dialog = buildDialog(context, title, message);
        // A finishing Activity gets the dialog back unshown, so no show is attempted on a closing
        // window.
        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
            return dialog;
        }
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            LogUtils.logException(new ShowProgressDialogException(e));
        }
        return dialog;
   }

    @Override
    public void dismiss() {
        // Any exception from the base dismiss is caught and dropped.
        try {
            super.dismiss();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onCreateContent(FrameLayout dialogFrame) {

        ProgressBar progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyle);
        FrameLayout.LayoutParams lpParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lpParams.gravity = Gravity.CENTER_HORIZONTAL;
        dialogFrame.addView(progressBar, lpParams);
    }

    static class ShowProgressDialogException extends RuntimeException {

        ShowProgressDialogException(Throwable e) {
            super(e);
        }
    }
}
