/*
 * Entry screen for a user who is not signed in, offering sign-in or registration. Sign-in always
 * opens AuthorizationActivity. Registration opens RegistrationFormActivity only when the app
 * config has no registration-forbid message; otherwise that message is shown in a dialog and the
 * user stays here.
 */
package com.zenberel.delivery.ui.authorization;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import ru.mibetec.model.analytics.Analytics;
import com.zenberel.delivery.analytics.events.AnalyticsEvents;
import com.zenberel.delivery.model.registration.form.RegistrationFormRepository;
import com.zenberel.delivery.ui.ActivityBar;
import app.screens.base.BaseActivity;
import com.zenberel.delivery.ui.alerts.Messenger;
import com.zenberel.delivery.ui.alerts.MessageDialog;
import com.zenberel.delivery.ui.registration.RegistrationFormActivity;

import ru.mibetec.model.appconfig.AppConfigProvider;

import in.wefast.R;

public class NotAuthorizedActivity extends BaseActivity {

    RegistrationFormRepository registrationFormRepository;
    /**
     * Despite its name this is the app config provider. It is used only to read the
     * registration-forbid message.
     */
    AppConfigProvider userRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.not_authorized_activity);

        ActivityBar ab = (ActivityBar) findViewById(R.id.activityBar);
        ab.setTitle(R.string.authorization);

        findViewById(R.id.signInButton).setOnClickListener(view -> {
            // Finishes so that back from the login screen does not come back here.
            startActivity(new Intent(this, AuthorizationActivity.class));
            finish();
        });

        findViewById(R.id.signUpButton).setOnClickListener(view -> {
            // An empty or null forbid message means registration is open.
            if (TextUtils.isEmpty(userRepository.getConfig().getRegistrationForbidMessage())) {
                Analytics.trackEvent(this, AnalyticsEvents.REGISTRATION_START);
                startActivity(new Intent(this, RegistrationFormActivity.class));
                finish();
            } else {
                // The dialog is built and shown directly on this activity, without going through
                // Messenger's queue. The OK button has a null listener, so it only closes the
                // dialog.
                Messenger.AlertBuilder builder = new Messenger.AlertBuilder();
                builder.setMessage(userRepository.getConfig().getRegistrationForbidMessage());
                builder.setPositiveButton(R.string.ok, null);
                new MessageDialog(this, builder.build()).show();
            }
        });
    }

    @Override
    protected String getScreenName() {
        return "Not Authorized Screen";
    }
}
