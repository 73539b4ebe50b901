/*
 * A dialog form for choosing a reason from a spinner and typing a comment, then handing both to a
 * caller's callback. The static show method opens a progress dialog and fetches the resource. On
 * success it dismisses the progress dialog and wraps a new instance of this view in an alert
 * dialog; on failure it shows an error alert instead. The spinner's selection listener writes
 * selectedReason, and submit reads it together with the edit text. Closing goes through
 * closeListener, which the dialog wiring points at dismiss, and the callback gets a function that
 * triggers that close.
 */
package com.zenberel.delivery.ui.orders;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.context.AppSchedulers;
import app.res.ColorIds;
import res.LayoutIds;
import app.res.StringResourceIds;
import app.ui.binding.SpinnerFormBinding;

import java.util.List;

import kotlin.Unit;

import ru.mibetec.base.model.network_resource.NetworkResource;
import ru.mibetec.base.ui.alerts.AlertDialogBuilder;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.ui.alerts.DProgressDialog;
import ru.mibetec.base.utils.ContextUtilsKt;
import ru.mibetec.base.utils.DimensionsKt;
import ru.mibetec.model.order.local.DalveDor;
import ru.mibetec.model.order.local.DalveDorResource;

import functions.ZeroArgFunction;
import functions.TwoArgFunction;
import functions.ThreeArgFunction;

public class DalveDorView extends LinearLayout {
    private final SpinnerFormBinding binding;

    public interface CloseListener {
        void onClose();
    }
    private CloseListener closeListener = null;
    /**
     * Receives the selected reason and the comment; while null, pressing the submit button does
     * nothing.
     */
    private TwoArgFunction<DalveDor, String, Unit> abandonListener = null;

    /**
     * Stays null until the spinner reports a selection, and submit passes it on as is, so the
     * listener can receive null.
     */
    private DalveDor selectedReason = null;

    public DalveDorView(Context context, final DalveDorResource data) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        int padding = DimensionsKt.dpToPxRounded(context, 8);
        setPadding(padding, padding, padding, padding);
        // Passing this as the parent attaches the inflated layout's views directly into this
        // LinearLayout.
        binding = SpinnerFormBinding.inflate(LayoutInflater.from(context), this);

        setBackgroundColor(ContextUtilsKt.getColorCompat(getContext(), ColorIds.colorBackground));

        // The reasons are read from the resource when the view is built, so the resource must
        // already hold fetched data.
        DalveDorAdapter adapter = new DalveDorAdapter(getContext(), data.getReasons());

        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedReason = adapter.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.spinner.setAdapter(adapter);
        // The secondary button submits and the primary button only closes the view.
        binding.secondaryButton.setOnClickListener(this::submit);
        binding.primaryButton.setOnClickListener(this::cancel);
    }

    /**
     * Also reached from the close function handed to the callback in showAbandonDialog; with no
     * listener set it is a no-op.
     */
    private void notifyClose() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    /**
     * Does not close the view itself; closing is left to whoever handles the abandon event.
     */
    private void submit(View view) {
        String comment = binding.editText.getText().toString();
        if (abandonListener != null) {
            abandonListener.invoke(selectedReason, comment);
        }
    }

    private void cancel(View view) {
        notifyClose();
    }

    private static class DalveDorAdapter extends ArrayAdapter<DalveDor> {
        public DalveDorAdapter(@NonNull Context context, @NonNull List objects) {
            super(context, LayoutIds.spinnerItem, objects);

            setDropDownViewResource(LayoutIds.spinnerDropdownItem);
        }

        /**
         * A null item shows as an empty string rather than failing.
         */
        private CharSequence getReasonText(int position) {
            DalveDor item = getItem(position);
            return item == null ? "" : item.getReason();
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            TextView view = (TextView) super.getDropDownView(position, convertView, parent);
            view.setText(getReasonText(position));
            // Limits each dropdown row to the width of the list it is shown in.
            view.setMaxWidth(parent.getWidth());
            return view;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) super.getView(position, convertView, parent);
            // Only the left padding is replaced, with 9dp; the row keeps its other padding values.
            int padding = DimensionsKt.dpToPxRounded(parent.getContext(), 9);
            textView.setPadding(padding,
                    textView.getPaddingTop(),
                    textView.getPaddingRight(),
                    textView.getPaddingBottom());
            textView.setTextColor(ContextUtilsKt.getColorCompat(parent.getContext(), ColorIds.colorText));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F);
            textView.setText(getReasonText(position));
            return textView;
        }
    }

    public static void show(Context context,
                      DalveDorResource resource,
                      ThreeArgFunction<DalveDor, String, ZeroArgFunction<Unit>, Unit> callback) {

        DProgressDialog progressDialog = DProgressDialog.showWithResources(context,
                StringResourceIds.loadingTitle,
                StringResourceIds.loadingMessage);

        progressDialog.show();

        // Results are observed on the main scheduler so the dialogs are dismissed and shown on the
        // UI thread.
        resource.fetch()
                .observeOn(AppSchedulers.getMainScheduler())
                .subscribe(data -> onResourceLoaded(progressDialog, context, resource, callback, data), err -> onLoadError(progressDialog, context, err));
    }

    /**
     * The fetched state is not read here; the form takes its reasons from the resource itself.
     */
    private static void onResourceLoaded(DProgressDialog progressDialog, Context context, DalveDorResource resource, ThreeArgFunction<DalveDor, String, ZeroArgFunction<Unit>, Unit> callback, NetworkResource.NetworkResourceState data) {
        progressDialog.dismiss();
        showAbandonDialog(context, resource, callback);
    }

    private static void onLoadError(DProgressDialog progressDialog, Context context, Throwable err) {
        progressDialog.dismiss();
        AlertDialogBuilder b = new AlertDialogBuilder();
        b.setTitleRes(StringResourceIds.errorTitle);
        b.setMessageRes(StringResourceIds.errorMessage);
        new DAlertDialog(context, b.build()).show();
    }

    private static void showAbandonDialog(Context context, DalveDorResource resource, ThreeArgFunction<DalveDor, String, ZeroArgFunction<Unit>, Unit> callback) {
        DalveDorView view = new DalveDorView(context, resource);
        DAlertDialog d = new DAlertDialog(context, new AlertDialogBuilder().build(), view);
        // The callback gets the reason, the comment and a close function, so the dialog stays open
        // until the callback calls that function, for example after its own request succeeds.
        view.setOnAbandonPressed((reason, comment) -> {
            callback.invoke(reason, comment, () -> {
                view.notifyClose();
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        view.setOnViewCloseListener(d::dismiss);
        d.show();
        // Back can cancel the dialog, but touches outside it cannot.
        d.setCancelable(true);
        d.setCanceledOnTouchOutside(false);
        // Done after show so the window exists; clearing these flags lets the dialog window take
        // focus and bring up the soft keyboard for the comment field.
        d.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    public void setOnAbandonPressed(TwoArgFunction<DalveDor, String, Unit> f2) {
        abandonListener = f2;
    }

    public void setOnViewCloseListener(CloseListener l) {
        this.closeListener = l;
    }
}
