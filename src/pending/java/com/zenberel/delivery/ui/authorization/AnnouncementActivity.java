/*
 * Shows one announcement as HTML and makes the user accept it before leaving. onStart loads the
 * announcement by the id in the intent and keeps it in localAnnouncement. The confirm button is
 * disabled until the agreement checkbox is ticked. Confirming reports acceptance to the repository
 * and closes the screen. The underlined agreement text opens the configured agreement URL in
 * another app, and the back button is swallowed.
 */
package com.zenberel.delivery.ui.authorization;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zenberel.delivery.model.announcements.AnnouncementRepository;
import com.zenberel.delivery.model.announcements.local.Announcement;
import com.zenberel.delivery.ui.ActivityBar;
import app.screens.base.BaseActivity;

import ru.mibetec.model.appconfig.AppConfigProvider;
import platform.common.util.rx.UiSchedulers;

import in.wefast.R;

public class AnnouncementActivity extends BaseActivity {

    AnnouncementRepository announcementRepository;

    AppConfigProvider appConfigProvider;
    private WebView webView;
    private CheckBox agreeCheckbox;
    private TextView agreeText;
    private Button confirmButton;
    private Announcement localAnnouncement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.announcement_activity);
        ((ActivityBar) findViewById(R.id.activityBar)).setTitle(R.string.activity_title_eula);

        webView = (WebView) findViewById(R.id.webView);
        agreeCheckbox = (CheckBox) findViewById(R.id.agreeCheckbox);
        agreeText = (TextView) findViewById(R.id.agreeText);
        confirmButton = (Button) findViewById(R.id.confirmButton);
        // Accepts whatever localAnnouncement holds when the user clicks. It is assigned only when
        // the load in onStart succeeds.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                announcementRepository.accept(localAnnouncement);
                AnnouncementActivity.this.finish();
            }
        });

        // Builds "part1 part2" with only part2 colored blue and underlined. If part1 is 7
        // characters long, start is 8, after part1 and the space, and end is 8 plus the length of
        // part2. With EXCLUSIVE_EXCLUSIVE the spans do not grow over text inserted at either edge.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(getString(R.string.announcement_i_agree_1));
        ssb.append(" ");
        int start = ssb.length();
        ssb.append(getString(R.string.announcement_i_agree_2));
        int end = ssb.length();
        ssb.setSpan(new ForegroundColorSpan(Color.BLUE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreeText.setText(ssb);
        agreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with the agreement URL hands it to whatever app handles that link,
                // usually a browser, so the text works as a link even though it has no URLSpan.
                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(appConfigProvider.getConfig().getAgreementUrl()));
                startActivity(browse);
            }
        });
        // Starts disabled, and the checkbox listener keeps the button's enabled state equal to the
        // checked state.
        confirmButton.setEnabled(false);
        agreeCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                confirmButton.setEnabled(isChecked);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A missing extra gives id 0, which is passed to the repository as it is.
        long announcementId = getIntent().getLongExtra("announcement_id", 0);

        // The repository result is moved to the main thread before the WebView and field are
        // touched. Any load error closes the screen.
        addStopDisposable(
                announcementRepository.getAnnouncement(announcementId)
                        .observeOn(UiSchedulers.main())
                        .subscribe(
                                (res) -> {
                                    localAnnouncement = res;
                                    // The HTML is loaded as inline data with an empty base URL, so
                                    // relative links in it have no base to resolve against.
                                    webView.loadDataWithBaseURL("", res.getHtml(), "text/html", "UTF-8", "");
                                },
                                (err) -> {
                                    finish();
                                }

                        )

        );

    }

    @Override
    protected String getScreenName() {
        return "Announcement Screen";
    }

    /**
     * Left empty so the back button cannot close the screen. The confirm button is the only way
     * out.
     */
    @Override
    public void onBackPressed() {
    }
}
