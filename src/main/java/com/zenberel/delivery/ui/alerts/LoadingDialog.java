package com.zenberel.delivery.ui.alerts;

import android.content.Context;

import ru.mibetec.base.ui.alerts.AlertDialogBuilder;
import ru.mibetec.base.ui.alerts.AlertMessage;
import ru.mibetec.base.ui.alerts.DProgressDialog;

/**
 * The old screens' progress dialog: a {@link DProgressDialog} the user cannot cancel. create only
 * builds it (the caller shows it when the work starts); show and createAndShow also show it.
 */
public class LoadingDialog extends DProgressDialog {

    private LoadingDialog(Context context, AlertMessage alert) {
        super(context, alert);
    }

    public static LoadingDialog create(Context context, CharSequence title, CharSequence message) {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        return new LoadingDialog(context, builder.build());
    }

    public static LoadingDialog create(Context context, int title, int message) {
        return create(context, context.getString(title), context.getString(message));
    }

    public static LoadingDialog show(Context context, CharSequence title, CharSequence message) {
        LoadingDialog dialog = create(context, title, message);
        dialog.show();
        return dialog;
    }

    public static LoadingDialog show(Context context, int title, int message) {
        return show(context, context.getString(title), context.getString(message));
    }

    public static LoadingDialog createAndShow(Context context, CharSequence title, CharSequence message) {
        return show(context, title, message);
    }
}
