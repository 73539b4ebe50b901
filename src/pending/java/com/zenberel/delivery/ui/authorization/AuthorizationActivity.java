/*
 * Login screen that signs a courier in with phone and password, and asks for a password-restore
 * SMS. The sign-in button appears only after a restore code has been sent, which is tracked by the
 * PasswordRestoreState singleton. Sign-in checks the input, normalizes the phone, calls
 * AuthorizationManager.loginQuick and goes on to ProfileActivity on success. Password restore is
 * limited by RequestThrottle and runs the SMS request on a background executor. The typed phone is
 * saved in onPause and filled back in when the screen is created.
 */
package com.zenberel.delivery.ui.authorization;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zenberel.delivery.AppExecutors;
import ru.mibetec.model.analytics.Analytics;
import com.zenberel.delivery.analytics.events.AnalyticsEvents;
import com.zenberel.delivery.locale.LocaleFactory;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.LoginCallback;
import com.zenberel.delivery.model.server.ServerApi;
import com.zenberel.delivery.ui.ActivityBar;
import app.screens.base.BaseActivity;
import com.zenberel.delivery.ui.alerts.AlertDialogs;
import com.zenberel.delivery.ui.alerts.Icon;
import com.zenberel.delivery.ui.alerts.LoadingDialog;
import com.zenberel.delivery.ui.profile.ProfileActivity;
import com.zenberel.utils.ButtonPlus;
import com.zenberel.utils.LastPhoneStore;
import com.zenberel.utils.PhoneNumberEditView;
import com.zenberel.utils.RequestThrottle;

import ru.mibetec.model.appconfig.AppConfigProvider;

import in.wefast.R;

import ru.mibetec.base.model.network.Consts;

public class AuthorizationActivity extends BaseActivity {
    AppConfigProvider appConfigProvider;

    private PhoneNumberEditView phoneEditText;
    private EditText passwordEditText;
    private ButtonPlus signInButton;
    private ButtonPlus forgotPasswordButton;
    private LoadingDialog loadingDialog;
    private LastPhoneStore lastPhoneStore = new LastPhoneStore();
    /**
     * Built in onCreate from the configured restore interval. It is marked only after a successful
     * SMS request, and it is checked before each restore attempt.
     */
    private RequestThrottle requestThrottle;

    private void signIn() {
        // Keeps only digits, so "+7 (912) 345-67-89" becomes "79123456789". It is checked for
        // emptiness after stripping.
        String phone = phoneEditText.getText().toString().replaceAll("[^\\d]", "");
        String password = passwordEditText.getText().toString();

        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            AlertDialogs.showMessage(R.string.auth_all_fields_requared, Icon.WARNING);
            return;
        }

        // Validation runs on the digits-only string. Normalization to the format the server
        // expects comes later, just before the request.
        if (!LocaleFactory.getInstance().getPhoneHelper().isValid(phone)) {
            AlertDialogs.showMessage(R.string.invite_failed_invalid_phone, Icon.WARNING);
            return;
        }

        // Shown before the async login and dismissed in both callbacks, so it covers the whole
        // request.
        loadingDialog.show();

        AuthorizationManager authorizationManager = AuthorizationManager.getInstance();
        phone = LocaleFactory.getInstance().getPhoneHelper().normalize(phone);
        authorizationManager.loginQuick(phone, password, new LoginCallback() {
            @Override
            public void onError(final Consts.Errors error) {
                loadingDialog.dismiss();
                // Maps each server error to a warning. REQUIRED_CAPTCHA shows nothing, and errors
                // not listed here fall to the generic unknown-error message.
                switch (error) {
                    case NO_INTERNET:
                        AlertDialogs.showMessage(R.string.no_internet, Icon.WARNING);
                        break;
                    case INVALID_PHONE:
                        AlertDialogs.showMessage(R.string.invite_failed_invalid_phone, Icon.WARNING);
                        break;
                    case INVALID_CODE:
                        AlertDialogs.showMessage(R.string.profile_phone_wrong_code, Icon.WARNING);
                        break;
                    case INCORRECT_CREDENTIALS:
                        AlertDialogs.showMessage(R.string.error_wrong_phone_code, Icon.WARNING);
                        break;
                    case COURIER_IS_BANNED:
                        AlertDialogs.showMessage(R.string.you_are_banned_message, Icon.WARNING);
                        break;
                    case REQUIRED_CAPTCHA:
                        break;
                    default:
                        AlertDialogs.showMessage(R.string.error_unknown, Icon.WARNING);
                        break;
                }
            }

            @Override
            public void onSuccess() {
                loadingDialog.dismiss();

                Analytics.trackEvent(AuthorizationActivity.this, AnalyticsEvents.LOGIN);
                // Clears the restore-code flag after a successful login, so the next visit to this
                // screen hides the sign-in button again.
                PasswordRestoreState.INSTANCE.reset();

                Intent intent = new Intent(AuthorizationActivity.this, ProfileActivity.class);
                startActivity(intent);
                // Finishes so that back from the profile does not return to the login form.
                finish();
            }
        });
    }

    private void setSignInButtonVisible(boolean visible) {
        signInButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void requestPasswordRestore() {
        // This emptiness check looks at the raw text. Text with only non-digit characters passes
        // it and is left for isValid to reject as an empty digit string.
        if (TextUtils.isEmpty(phoneEditText.getText().toString())) {
            AlertDialogs.showMessage(R.string.auth_restore_password_phone_required, Icon.WARNING);

            return;
        }

        String phone = phoneEditText.getText().toString().replaceAll("[^\\d]", "");

        if (!LocaleFactory.getInstance().getPhoneHelper().isValid(phone)) {
            AlertDialogs.showMessage(R.string.invite_failed_invalid_phone, Icon.WARNING);
            return;
        }

        // A final copy is needed for capture by the anonymous AsyncTask.
        final String finalPhone = phone;

        final LoadingDialog dialog = LoadingDialog.createAndShow(AuthorizationActivity.this, getString(R.string.please_wait), getString(R.string.loading));
        new AsyncTask<Void, Void, Consts.Errors>() {
            @Override
            protected Consts.Errors doInBackground(Void... params) {
                String normalizedPhone = LocaleFactory.getInstance().getPhoneHelper().normalize(finalPhone);
                // ServerApi.request runs synchronously here on the background executor. A null
                // error means the SMS was sent.
                return ServerApi.request(Consts.Methods.SEND_RECOVERING_PASSWORD_SMS, new String[]{"phone", normalizedPhone}).getError();
            }

            @Override
            protected void onPostExecute(Consts.Errors result) {
                dialog.dismiss();

                // Only success records the request in the throttle, so failed attempts do not
                // start the waiting interval. It also marks the code as sent and reveals the
                // sign-in button.
                if (result == null) {
                    requestThrottle.onRequestMade();
                    AlertDialogs.showMessage(getString(R.string.profile_resend_sms_success), Icon.INFO);

                    PasswordRestoreState.INSTANCE.markCodeSent();

                    setSignInButtonVisible(true);
                } else if (result == Consts.Errors.INVALID_PHONE) {
                    AlertDialogs.showMessage(R.string.invite_failed_invalid_phone, Icon.WARNING);
                } else if (result == Consts.Errors.INVALID_CODE) {
                    AlertDialogs.showMessage(R.string.profile_phone_wrong_code, Icon.WARNING);
                } else if (result == Consts.Errors.NO_INTERNET) {
                    AlertDialogs.showMessage(R.string.no_internet, Icon.WARNING);
                } else if (result!= Consts.Errors.REQUIRED_CAPTCHA) {
                    AlertDialogs.showMessage(R.string.error_unknown, Icon.WARNING);
                }
            }
        }.executeOnExecutor(AppExecutors.background());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.authorization_activity);

        loadingDialog = LoadingDialog.create(AuthorizationActivity.this, getString(R.string.logging_in), getString(R.string.please_wait));
        // The config gives seconds and the throttle takes milliseconds, so 60 seconds becomes
        // 60000. The string key names the stored throttle state.
        requestThrottle = new RequestThrottle(this, appConfigProvider.getSettings().getRestorePasswordIntervalSeconds() * 1000, "restorePasswordRequest");

        ActivityBar ab = (ActivityBar) findViewById(R.id.activityBar);
        ab.setTitle(R.string.sign_in);

        phoneEditText = (PhoneNumberEditView) findViewById(R.id.phoneEditText);
        passwordEditText = (EditText) findViewById(R.id.passwordEditText);
        forgotPasswordButton = (ButtonPlus) findViewById(R.id.forgotPasswordButton);

        signInButton = (ButtonPlus) findViewById(R.id.signInButton);

        phoneEditText.setPhoneCode(LocaleFactory.getInstance().getPhoneHelper().getPhoneCode());

        forgotPasswordButton.setOnClickListener(view -> {
            // A click before the interval has passed shows an error alert and sends no request.
            if (requestThrottle.isAllowed()) {
                requestPasswordRestore();
            } else {
                AlertDialogs.showAlert(R.string.error, R.string.restore_password_too_often);
            }
        });

        // Fills in the phone saved in an earlier onPause, if there is one.
        if (lastPhoneStore.hasPhone()) {
            phoneEditText.setText(lastPhoneStore.getPhone());
        }

        signInButton.setOnClickListener(view -> signIn());

        // The sign-in button is shown only when a restore code has been sent, here or on an
        // earlier visit, because the flag lives in the PasswordRestoreState singleton and not in
        // this activity.
        setSignInButtonVisible(PasswordRestoreState.INSTANCE.isCodeSent());
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Saves the phone as typed, with formatting, whenever the screen is paused with a
        // non-empty field. Clearing the field does not erase the saved value.
        if (!TextUtils.isEmpty(phoneEditText.getText().toString())) {
            lastPhoneStore.savePhone(phoneEditText.getText().toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected String getScreenName() {
        return "Login Screen";
    }

}
