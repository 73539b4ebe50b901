/*
 * Screen for writing a message on a chosen topic, with an optional attached photo, and sending it
 * through the report provider. The topic comes from the launching intent's extras, from the
 * already loaded topic list when only an id is given, or from ReportTopicsActivity through a
 * result with request code 1005; any other OK result goes to SelectImageUtils to pick the photo. A
 * tap on send passes a busy flag, a topic check, a length check and a 60-second throttle that is
 * recorded only after a successful send. The pending request's disposer is kept in cancelSend so
 * onDestroy can stop it, and a successful send finishes the screen with RESULT_OK.
 */
package com.zenberel.delivery.ui.messages;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.screens.base.BaseActivity;
import res.R;
import app.context.AppSchedulers;

import com.zenberel.delivery.model.messages.report.ReportProvider;
import com.zenberel.delivery.model.messages.topic.message.local.MessageTopicRow;
import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.delivery.ui.camera.SelectImageUtils;
import com.zenberel.utils.BitmapUtils;
import com.zenberel.utils.EventThrottle;

import java.io.File;
import java.util.EnumSet;
import java.util.List;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.ui.alerts.AlertIcon;
import ru.mibetec.base.ui.alerts.AlertMessage;
import ru.mibetec.base.ui.alerts.AlertOption;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.utils.DelayedProgressCompletableDialogTransformer;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.events.ReportSentEvent;
import ru.mibetec.model.analytics.screens.MessagesSystemScreen;

import topics.MessageTopicListSource;

public class NewMessageActivity extends BaseActivity {

    /**
     * Set from outside through NewMessageInjector; onCreate reads it to turn a topic id into a
     * name.
     */
    MessageTopicListSource topicProvider;

    /**
     * Set through NewMessageInjector; performs the actual send.
     */
    ReportProvider reportProvider;

    Country country;

    /**
     * Selected topic id; -1 means no topic has been chosen, and the send listener refuses to send
     * while it stays -1.
     */
    private long topicId = -1;

    private EditText messageText;
    private Button sendButton;
    private Button attachPhotoButton;
    private ImageView screenshotView;
    private TextView topicNameView;
    private TextView progressLabel;
    private TextView attachmentLabel;
    /**
     * Attached photo; null means none, and updateScreenshotView shows either the attach button or
     * the preview depending on it.
     */
    private File screenshotFile;
    private RelativeLayout screenshotContainer;
    /**
     * Static, so every instance of this screen shares it; each onCreate replaces it with a new
     * throttle.
     */
    private static EventThrottle throttle;

    /**
     * Blocks repeated taps while a send is running; each early return clears it, and doFinally
     * clears it once a started send ends.
     */
    private boolean sending = false;

    /**
     * Disposes the send request in progress, if any.
     */
    private Runnable cancelSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message);

        Intent intent = getIntent();
        String themeName = intent.getStringExtra("theme_name");
        // The -1 default keeps the "no topic" state when the extra is absent.
        topicId = intent.getLongExtra("theme_id", -1);

        ActivityBar bar = (ActivityBar) findViewById(R.id.activitybar);
        bar.setTitle(R.string.text_message_title);

        messageText = (EditText) findViewById(R.id.report_text);
        sendButton = (Button) findViewById(R.id.send_btn);
        attachPhotoButton = (Button) findViewById(R.id.attach_photo);
        screenshotContainer = (RelativeLayout) findViewById(R.id.screenshot_container);
        screenshotView = (ImageView) findViewById(R.id.screenshot);
        topicNameView = (TextView) findViewById(R.id.report_theme);
        progressLabel = (TextView) findViewById(R.id.report_progress_text);
        attachmentLabel = (TextView) findViewById(R.id.attachment_label);

        // An explicit name takes priority. Otherwise the name is looked up by id in the provider's
        // current data, and the view keeps its default text if the list is null or no row matches.
        if (!TextUtils.isEmpty(themeName)) {
            topicNameView.setText(themeName);
            topicNameView.setTextColor(getResources().getColor(R.color.text_yellow_color));
        } else {
            if (topicId != -1) {
                // Only data the provider already holds is used; no refresh is requested here.
                List<MessageTopicRow> topics = (List<MessageTopicRow>) topicProvider.getResource().getData();
                if (topics != null) {
                    for (MessageTopicRow topic : topics) {
                        if (topic.getId() == topicId) {
                            topicNameView.setText(topic.getName());
                            topicNameView.setTextColor(getResources().getColor(R.color.text_yellow_color));
                        }
                    }
                }
            }
        }

        topicNameView.setOnClickListener((v)-> openTopicPicker(v));

        attachPhotoButton.setOnClickListener((v) -> pickImage(v));
        sendButton.setOnClickListener(sendClickListener);
        screenshotContainer.setOnClickListener((v) -> removeScreenshot(v));
        // Sets the first attach/preview state; screenshotFile is still null here, so the attach
        // button shows.
        updateScreenshotView();
        // Interval of 60 * 1000 ms, i.e. 60 seconds.
        throttle = new EventThrottle(this, 60 * 1000L);
    }


    private void openTopicPicker(View view) {
        // 1005 is the request code onActivityResult checks to read the chosen topic back.
        startActivityForResult(new Intent(NewMessageActivity.this, ReportTopicsActivity.class), 1005);
    }


    private void pickImage(View view) {
        // Only photos are offered; the picked file comes back through onActivityResult and its
        // onPhotoResult callback.
        EnumSet<SelectImageUtils.MediaType> types = EnumSet.of(SelectImageUtils.MediaType.PHOTO);
        SelectImageUtils.startMediaPicker(this, types);
    }

    /**
     * Deletes the attached file from disk, not just the reference, then redraws so the attach
     * button returns.
     */
    private void removeScreenshot(View v) {
        if (screenshotFile != null && screenshotFile.exists()) {
            screenshotFile.delete();
        }
        screenshotFile = null;
        updateScreenshotView();
    }

    /**
     * If decoding fails, the file is dropped and the method calls itself again, which then takes
     * the null branch; both paths end in showForm.
     */
    private void updateScreenshotView() {
        if (screenshotFile == null) {
            attachPhotoButton.setVisibility(View.VISIBLE);
            screenshotContainer.setVisibility(View.GONE);
        } else {
            attachPhotoButton.setVisibility(View.GONE);
            screenshotContainer.setVisibility(View.VISIBLE);
            try {
                Bitmap screenshotBitmap = BitmapUtils.decodeSampled(screenshotFile);
                screenshotView.setImageBitmap(screenshotBitmap);
            } catch (Exception e) {
                Log.logError("Cannot find screenshot", e);
                screenshotFile = null;
                updateScreenshotView();
            }
        }
        attachmentLabel.setVisibility(View.VISIBLE);
        showForm();
    }

    /**
     * Sets clickable, focusable and enabled together so the button accepts taps again.
     */
    private void enableSendButton() {
        sendButton.setClickable(true);
        sendButton.setFocusable(true);
        sendButton.setEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(MessagesSystemScreen.INSTANCE);
    }

    @Override
    protected void onDestroy() {
        // Disposes a send that is still in flight so its completion or error handlers no longer
        // run after the activity is gone.
        if (cancelSend != null) {
            cancelSend.run();
            cancelSend = null;
        }
        super.onDestroy();
    }

  /**
   * Shows the input views and hides the progress label; the attach button appears only when no
   * photo is attached.
   */
  private void showForm() {
    enableSendButton();
    progressLabel.setVisibility(View.GONE);
    attachPhotoButton.setVisibility(screenshotFile == null ? View.VISIBLE : View.GONE);
    sendButton.setVisibility(View.VISIBLE);
    topicNameView.setVisibility(View.VISIBLE);
    messageText.setVisibility(View.VISIBLE);
  }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result is not OK - do nothing
        if (resultCode != RESULT_OK) {
            return;
        }
        // The topic picker's extras replace the current topic. Returning here keeps this result
        // away from the media handler below.
        if (requestCode == 1005) {
            String themeName = data.getStringExtra("theme_name");
            topicId = data.getLongExtra("theme_id", 0);
            topicNameView.setText(themeName);
            topicNameView.setTextColor(getResources().getColor(R.color.text_yellow_color));
            return;
        }

        // Every other OK result goes to SelectImageUtils; its photo callback stores the file and
        // refreshes the preview.
        SelectImageUtils.onActivityResult(this, new SelectImageUtils.MediaResultListener() {
            @Override
            public void onPhotoResult(File imageFile, Intent data) {
                screenshotFile = imageFile;
                updateScreenshotView();
            }

            @Override
            public void onVideoResult(File videoFile, Intent data) {

            }
        }, false, requestCode, resultCode, data);
    }

    /**
     * Checks and sends the message; every rejection path clears sending so the user can try again.
     */
    private final View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (sending) {
                return;
            }
            sending = true;

            // Trimmed so that surrounding whitespace does not count toward the minimum length.
            final String msgText = messageText.getText().toString().trim();

            if (topicId == -1) {
                DAlertDialog.showMessage(NewMessageActivity.this,
                        getString(R.string.alert_title_p), getString(R.string.message_choose_topic));
                sending = false;
                return;
            }

            // At least 10 characters after trimming are required; for example "  hi there " trims
            // to "hi there", which has 8 characters, and is rejected.
            if (msgText.length() < 10) {
                DAlertDialog.showMessage(NewMessageActivity.this,
                        getString(R.string.alert_title_p), getString(R.string.message_text_too_short));
                sending = false;
                return;
            }

            // recordEvent is called only in showSuccessDialog, so a failed send does not mark the
            // throttle.
            if (throttle.isIntervalElapsed()) {
                Log.logAssert("Attempting to send report with message: " + messageText.getText().toString());
                // The topic id is narrowed to int. Results are observed on the main scheduler, a
                // delayed progress dialog wraps the request, doFinally clears sending on
                // completion, error or disposal, and doOnSubscribe stores the disposer for
                // onDestroy.
                reportProvider.sendReport((int)topicId,messageText.getText().toString(), screenshotFile)
                    .observeOn(AppSchedulers.getMainScheduler())
                    .compose(new DelayedProgressCompletableDialogTransformer(NewMessageActivity.this, getString(R.string.m_sending_new_msg), getString(R.string.progress_dialog_please_wait)))
                    .doFinally(this::resetSending)
                    .doOnSubscribe(d -> cancelSend = d::dispose)
                    .subscribe(this::showSuccessDialog, this::showSendError).isDisposed();
            } else {
                // Too soon since the last recorded send: clear the flag and tell the user to wait.
                sending = false;
                DAlertDialog.showMessage(NewMessageActivity.this,
                        getString(R.string.alert_title_p), getString(R.string.message_wait_before_send));
            }
        }

        private void resetSending() {
            sending = false;
        }

        // Runs on completion: records the event in analytics and in the throttle, then shows a
        // confirmation dialog whose callback is finishWithResult.
        private void showSuccessDialog() {
            Analytics.trackEvent(ReportSentEvent.INSTANCE);
            hideKeyboard();
            throttle.recordEvent();
            new DAlertDialog(NewMessageActivity.this, new AlertMessage(AlertIcon.WarningIcon.INSTANCE, null, getString(R.string.message_sent), new AlertOption(getString(R.string.Ok), AlertOption.OptionStyle.PlainOptionStyle.INSTANCE), null, null, true, null, this::finishWithResult)).show();
        }

        // Returns RESULT_OK to the caller and closes the screen.
        private void finishWithResult(DialogInterface dialogInterface) {
            NewMessageActivity.this.setResult(RESULT_OK);
            NewMessageActivity.this.finish();
        }

        // Logs the error and shows a generic alert. The form stays filled in so the user can
        // retry, and doFinally has already cleared sending.
        private void showSendError(final Throwable error) {
            Log.logError("Failed to send report", error);
            DAlertDialog.showMessage(NewMessageActivity.this,
                    getString(R.string.alert_title_p), getString(R.string.message_send_error));
      }
    };
}
