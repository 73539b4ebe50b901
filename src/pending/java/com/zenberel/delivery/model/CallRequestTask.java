/*
 * Asks the server for a call back on a background thread and shows the result as a dialog.
 * `onPreExecute` shows a loading dialog on the main thread and `onPostExecute` dismisses it, so
 * the progress dialog exists before the result arrives. On success the optional listener is told.
 */
package com.zenberel.delivery.model;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.zenberel.delivery.model.server.ServerResponse;
import com.zenberel.delivery.model.server.ServerApi;
import com.zenberel.delivery.ui.alerts.AlertDialogs;
import com.zenberel.delivery.ui.alerts.Icon;
import com.zenberel.delivery.ui.alerts.LoadingDialog;

import in.wefast.R;

import ru.mibetec.base.model.network.Consts;

public class CallRequestTask extends AsyncTask<Void, Void, ServerResponse> {

    /**
     * Each label is sent as the `type` parameter of the call request.
     */
    public enum CallRequestType {
        ORDER_PROBLEM("problem_order"),
        EDIT_ORDER("edit_order");

        private String label;

        CallRequestType(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    public static interface CallRequestListener {
        void onSuccess();
    }

    private Context context;
    private CallRequestListener listener;
    private Dialog progressDialog;
    /**
     * Both constructors overwrite this field; the one-argument constructor passes null, which
     * sends the request with no `type`.
     */
    private CallRequestType requestType = (CallRequestType.ORDER_PROBLEM);

    public CallRequestTask(Context context) {
        this(context, null, null);
    }

    public CallRequestTask(Context context, CallRequestType type, CallRequestListener listener) {
        this.context = context;
        this.listener = listener;
        this.requestType = type;
    }

    @Override
    protected ServerResponse doInBackground(Void... params) {
        // Without a request type the call request is sent with no parameters at all.
        if (requestType != null) {
            return ServerApi.request(Consts.Methods.REQUEST_CALL, "type", requestType.getLabel());
        }
        return ServerApi.request(Consts.Methods.REQUEST_CALL);
    }

    @Override
    protected void onPostExecute(ServerResponse response) {
        super.onPostExecute(response);

        // The dialog was created in `onPreExecute`, which runs before this method.
        progressDialog.dismiss();

        // Shows a success message and notifies the listener, if any, only for a successful
        // response; otherwise a warning dialog appears and the listener is not called.
        if (response.isSuccess()) {
            AlertDialogs.showSuccess(R.string.call_request_success, Icon.NONE);
            if (listener != null) {
                listener.onSuccess();
            }
        } else {
            AlertDialogs.showError(R.string.error, R.string.call_request_failed, Icon.WARNING);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog = LoadingDialog.show(context, R.string.loading, R.string.please_wait);
    }
}
