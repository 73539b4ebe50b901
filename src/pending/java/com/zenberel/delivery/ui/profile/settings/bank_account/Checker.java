/*
 * Drives one text field through the states UNKNOWN, VALIDATING, VERIFIED and INVALID. Whenever the
 * field's digits change, or validate is called, it cancels any outstanding work. It then marks the
 * field UNKNOWN when empty, or VALIDATING when isValid passes. In the VALIDATING case it posts a
 * 500 ms delayed runnable on the main thread, which starts an AsyncTask that calls checkRemote off
 * the main thread. The task's result sets VERIFIED or INVALID. updateUi maps each state onto the
 * field's enabled flag and the layout's error text. Subclasses supply isValid and checkRemote.
 */
package com.zenberel.delivery.ui.profile.settings.bank_account;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.res.AppExecutors;
import app.res.StringResourceIds;

import com.zenberel.utils.ApiExceptionUtilsKt;

import java.io.IOException;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.model.network.error.ApiException;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.base.ui.views.CustomTextInputLayout;

public abstract class Checker {

    public enum State { UNKNOWN, VALIDATING, VERIFIED, INVALID }

    /**
     * Bound to the main looper, so the delayed runnable and therefore startValidation run on the
     * UI thread, where an AsyncTask has to be started.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EditText editText;
    private final CustomTextInputLayout layout;
    private final int errorResId;
    /**
     * Changed only through setState, so every state change also goes through updateUi.
     */
    private State state = State.UNKNOWN;
    private Exception error = null;
    /**
     * task and pendingRunnable hold the outstanding work; cancelPending clears both together so no
     * stale check can finish later.
     */
    private AsyncTask task = null;
    private Runnable pendingRunnable = null;
    private Strings strings;
    /**
     * The digits-only form of the last text seen by the watcher.
     */
    private String lastValue;

    public Checker(EditText editText, CustomTextInputLayout layout, int errorResId) {
        this.editText = editText;
        this.layout = layout;
        this.errorResId = errorResId;
        // Seeded from the current text so that text already present is not treated as a change on
        // the first edit.
        this.lastValue = editText.getText().toString().replaceAll("\\D", "");

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only digit changes trigger a new check; formatting characters are ignored
                String value = s.toString().replaceAll("\\D", "");
                // For example, a mask inserting "-" after "123" leaves the digits at "123", so no
                // new check runs.
                if (!lastValue.equals(value)) {
                    lastValue = value;
                    validate();
                }
            }
        });

        // Sets the initial UNKNOWN look: the field is enabled and has no error.
        updateUi();
    }

    /**
     * Captures the value at start time, so later edits do not change what is checked remotely.
     */
    private class ValidationTask extends AsyncTask<Void, Void, Exception> {
        private final String value;

        private ValidationTask(String value) {
            this.value = value;
        }

        /**
         * Any Exception from checkRemote is logged and returned rather than thrown; a null return
         * means the check passed.
         */
        protected Exception runCheck(Void... param) {
            try {
                checkRemote(value);
                return null;
            } catch (Exception e) {
                Log.error("Cannot check value " + value, e);
                return e;
            }
        }

        /**
         * Clears task before changing state, so the finished task is no longer cancellable.
         */
        protected void onResult(Exception result) {
            task = null;
            if (result == null) {
                setState(Checker.State.VERIFIED, null);
            } else {
                setState(Checker.State.INVALID, result);
            }
        }

        @Override
        protected Exception doInBackground(Void[] params) {
            return runCheck(params);
        }

        /**
         * AsyncTask skips onPostExecute for a cancelled task, so a check cancelled by a newer
         * validate never overwrites the state.
         */
        @Override
        protected void onPostExecute(Exception exception) {
            onResult(exception);
        }
    }

    /**
     * Cancels the running task, letting it be interrupted, and removes the queued start runnable,
     * so at most one check is ever live.
     */
    private void cancelPending() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
    }

    /**
     * The state is set to UNKNOWN first, which re-enables the field and clears any error before
     * the cancellation.
     */
    private void reset() {
        setState(State.UNKNOWN, null);
        cancelPending();
    }

    private void startValidation(String value) {
        // Runs on the app's shared executor instead of AsyncTask's default one.
        task = new ValidationTask(value).executeOnExecutor(AppExecutors.getExecutor());
    }

    private void updateUi() {
        String errorStr = null;
        switch (state) {
            // Disabling the field stops the text from changing while a check is in flight; the
            // existing error text is left as it is.
            case VALIDATING:
                editText.setEnabled(false);
                break;
            case VERIFIED:
            case UNKNOWN:
                editText.setEnabled(true);
                layout.setError(null);
                break;
            case INVALID:
                editText.setEnabled(true);
                // An ApiException gets a message built from the API error, with
                // bank_validation_error as the fallback; any other or null error uses this
                // checker's errorResId.
                if (error instanceof ApiException && strings != null) {
                    errorStr = ApiExceptionUtilsKt.buildErrorMessage(strings, (ApiException) error, StringResourceIds.bank_validation_error);
                } else if (strings != null) {
                    errorStr = strings.getString(errorResId);
                }
                // With no strings set, errorStr stays null, so the layout shows no error even in
                // the INVALID state.
                layout.setError(errorStr);
                break;
        }
    }

    private void setState(State state, Exception error) {
        this.state = state;
        this.error = error;
        updateUi();
    }

    /**
     * A synchronous local test on the raw field text, so it must not block.
     */
    public abstract boolean isValid(String value);
    /**
     * Runs on a background thread; returning normally marks the field VERIFIED, and throwing any
     * Exception marks it INVALID.
     */
    public abstract void checkRemote(String value) throws IOException;

    /**
     * Always starts from a clean state, so calling it twice in a row restarts the delay instead of
     * running two checks.
     */
    public void validate() {
        reset();
        final String value = editText.getText().toString();
        if (value.length() == 0) {
            // An empty field is never an error; it just returns to UNKNOWN.
            setState(State.UNKNOWN, null);
        } else if (isValid(value)) {
            setState(State.VALIDATING, null);
            cancelPending();
            // The remote check starts after a short delay so fast typing doesn't fire many requests
            Runnable runnable = () -> startValidation(value);
            // A new validate within these 500 ms removes this runnable, so rapid edits send only
            // the last value.
            handler.postDelayed(runnable, 500);
            pendingRunnable = runnable;
        } else if (!editText.isFocused()){
            setState(State.INVALID, null);
        }
    }

    /**
     * Refreshes the UI straight away so an already INVALID field picks up its message.
     */
    public void setStrings(Strings strings_) {
        strings = strings_;
        updateUi();
    }
}
