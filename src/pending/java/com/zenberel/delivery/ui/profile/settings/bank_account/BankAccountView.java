/*
 * A vertical form with a BIC field and an account-number field, each watched by a Checker that
 * runs a quick local format test and then a delayed remote check through BankApi. An account
 * counts as locally valid only when the BIC text also passes its own test. Leaving either field
 * revalidates it, and focusing the BIC field shows a help dialog. getBankInfo reads the fields
 * back into the held BankInfo, and setBankInfo replaces it and refills the fields. Error text
 * stays blank until setStrings supplies a Strings instance.
 */
package com.zenberel.delivery.ui.profile.settings.bank_account;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringResourceIds;

import bank.BankApi;
import bank.ValidateBankAccountBody;
import bank.ValidationResult;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.GsonBuilder;
import com.zenberel.delivery.model.BankInfo;

import java.io.IOException;

import kotlin.Unit;

import retrofit2.Response;

import ru.mibetec.base.model.network.ApiType;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.ui.views.CustomTextInputLayout;

import ui.text.EditTextFormatter;

import app.model.response.RetrofitApiProvider;

public class BankAccountView extends LinearLayout {

    /**
     * Starts as an empty BankInfo so getBankInfo has an object to fill even if setBankInfo is
     * never called.
     */
    private BankInfo bankInfo = new BankInfo();
    private EditText accountField;
    private EditText bicField;
    private Checker bicChecker;
    private Checker accountChecker;
    private CustomTextInputLayout accountLayout;
    private CustomTextInputLayout bicLayout;

    public BankAccountView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // The layout is inflated straight into this LinearLayout, so the findViewById calls below
        // look up its children.
        LayoutInflater.from(context).inflate(LayoutIds.view_bank_account, this);
        // In the layout editor the constructor stops here, so the fields, checkers and listeners
        // are never set up.
        if (isInEditMode()) {
            return;
        }

        accountField = (EditText) findViewById(ResourceIds.bank_account_input);
        bicField = (EditText) findViewById(ResourceIds.bank_bic_input);
        // Formats the account number as it is typed; the listener does nothing else
        EditTextFormatter.applyInputFormat(accountField, "[000]-[00]-[000]-[0]-[0000]-[0000000]", (maskFilled, extractedValue, formattedValue) ->
            Unit.INSTANCE
        );

        // One BankApi instance is built per view and captured by both checkers' checkRemote
        // methods.
        final BankApi bankApi = RetrofitApiProvider.requireInstance().createApi(BankApi.class, ApiType.NEW_2_x, new GsonBuilder(), "BankApi");
        bicLayout = (CustomTextInputLayout) findViewById(ResourceIds.bank_bic_layout);
        bicLayout.setHint(getContext().getString(StringResourceIds.bank_bic_hint));
        bicChecker = new Checker(bicField, bicLayout, StringResourceIds.bank_bic_error) {
            @Override
            public boolean isValid(String value) {
                // Counts raw characters, including any non-digits; for example, "123456789" has
                // length 9 and passes, while "12345678" fails.
                return value.length() == 9;
            }

            @Override
            public void checkRemote(String value) throws IOException {
                // A non-success response throws IllegalArgumentException, which the catch below
                // also handles.
                try {
                    Response<?> response = bankApi.getBankRequisites(value).execute();
                    if (!response.isSuccessful()) {
                        throw new IllegalArgumentException();
                    }
                } catch (Throwable t) {
                    // The original throwable is wrapped only for the Crashlytics report; the
                    // unwrapped t is rethrown so the Checker sees the original error.
                    Exception e = new BicValidationException(t);
                    FirebaseCrashlytics.getInstance().recordException(e);
                    throw t;
                }
            }
        };

        accountLayout = (CustomTextInputLayout) findViewById(ResourceIds.bank_account_layout);
        accountLayout.setHint(getContext().getString(StringResourceIds.bank_account_hint));
        accountChecker = new Checker(accountField, accountLayout, StringResourceIds.bank_account_error) {
            @Override
            public boolean isValid(String value) {
                // Needs a 9-character BIC and exactly 20 digits, with anything between them; for
                // example, "123-45-678-9-0123-4567890" has 3+2+3+1+4+7 = 20 digits and matches,
                // which is the count the input mask produces.
                return bicChecker.isValid(bicField.getText().toString()) && value.matches("^\\D*(?:\\d\\D*){20}$");
            }

            @Override
            public void checkRemote(String value) throws IOException {
                Editable bicText = bicField.getText();
                // Only the BIC's digits are sent; a null Editable is treated as an empty BIC.
                String bic = bicText != null ? bicText.toString().replaceAll("\\D", "") : "";

                // value is the raw account text, so any mask hyphens are still in it.
                ValidateBankAccountBody body = new ValidateBankAccountBody(bic, value);

                Response<ValidationResult> response = bankApi.validateBankAccount(body).execute();
                ValidationResult result = response.body();
                // A successful response with a null body counts as a pass; only an explicit
                // valid=false or an HTTP failure rejects.
                if (!response.isSuccessful() || result != null && !result.valid) {
                    throw new IllegalArgumentException();
                }
            }
        };

        // The help dialog appears on every focus gain, and validation runs on focus loss, so the
        // two never happen in the same call.
        bicField.setOnFocusChangeListener((v, hasFocus) -> {
            showBicHelp(context, v, hasFocus);
            onBicFocusChanged(v, hasFocus);
        });
        accountField.setOnFocusChangeListener(this::onAccountFocusChanged);

        // Gives both checkers a state for any text already in the fields; an empty field settles
        // on UNKNOWN.
        bicChecker.validate();
        accountChecker.validate();
    }

    /**
     * Exists only to wrap the cause of a BIC lookup failure for crash reporting.
     */
    static class BicValidationException extends RuntimeException {
        BicValidationException(Throwable e) {
            super(e);
        }
    }

    private static void showBicHelp(Context context, View v, boolean hasFocus) {
        if (hasFocus) {
            DAlertDialog.showMessage(context, context.getString(StringResourceIds.bank_bic_help_title),
                    context.getString(StringResourceIds.bank_bic_help_message));
        }
    }

    private void onBicFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            bicChecker.validate();
        }
    }

    private void onAccountFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            accountChecker.validate();
        }
    }

    /**
     * setText fires each Checker's text watcher, so a value whose digits differ from before starts
     * a new validation.
     */
    private void populateFields() {
        bicField.setText(bankInfo.getBankId());
        accountField.setText(bankInfo.getBankAccount());
    }

    /**
     * Returns the view's own bankInfo field after updating it, not a new object.
     */
    public BankInfo getBankInfo() {
        bankInfo.setBankId(bicField.getText().toString());
        // Drops whitespace and hyphens, so "123-45-678-9-0123-4567890" is stored as
        // "12345678901234567890"; the BIC is stored exactly as typed.
        bankInfo.setBankAccount(accountField.getText().toString().replaceAll("[\\s-]", ""));

        return bankInfo;
    }

    public void setBankInfo(BankInfo info) {
        if (info == null) {
            // A null argument clears the form through an empty BankInfo.
            info = new BankInfo();
        }
        // The view keeps its own BankInfo built from info instead of holding the caller's
        // reference.
        bankInfo = new BankInfo(info);
        populateFields();
    }

    /**
     * Each checker redraws straight away, so an INVALID field shows its message as soon as strings
     * arrive.
     */
    public void setStrings(Strings strings_) {
        bicChecker.setStrings(strings_);
        accountChecker.setStrings(strings_);
    }
}
