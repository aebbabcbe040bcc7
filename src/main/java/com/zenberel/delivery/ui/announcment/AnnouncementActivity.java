/*
 * Shows an announcement as HTML that the user cannot dismiss. The user must tick the agreement box
 * to enable confirmation, and confirming reports the announcement and closes the screen. The
 * announcement is loaded by the id in the launching intent on every start. The agreement text
 * opens the EULA address from the server config in a browser.
 */
package com.zenberel.delivery.ui.announcment;

import dagger.android.AndroidInjection;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.delivery.korea.R;
import com.zenberel.delivery.model.announcements.AnnouncementSource;
import com.zenberel.delivery.model.announcements.local.Announcement;
import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.delivery.ui.BaseActivity;

import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.screens.AnalyticsScreens;
import ru.mibetec.model.appconfig.AppConfigRepository;
import app.base.Schedulers;

public class AnnouncementActivity extends BaseActivity {
    AnnouncementSource announcements;

    AppConfigRepository appConfig;

    private WebView webView;
    private CheckBox agreeCheckbox;
    private TextView agreeText;
    private Button confirmButton;
    /**
     * Null until loading succeeds, and confirmation is ignored while it stays null.
     */
    private Announcement announcement;

    private void onConfirmClicked(View view) {
        // Guards a click that comes before loading finishes, for example after the checkbox is
        // ticked quickly.
        if (announcement == null) {
            return;
        }
        announcements.reportAnnouncement(announcement);
        finish();
    }

    private void showAnnouncement(final Announcement announcement) throws Exception {
        this.announcement = announcement;
        // Empty base and history URLs, so the HTML has no origin to resolve relative links
        // against.
        webView.loadDataWithBaseURL("", announcement.getText(), "text/html", "UTF-8", "");
    }

    /**
     * Leaving empty without calling super means Back does nothing, so the screen ends only through
     * confirm or a load failure.
     */
    @Override
    public void onBackPressed() {
        // Stop user from dismissing this screen.
    }

    private void onAnnouncementLoadFailed(Throwable throwable) throws Exception {
        // On any load error the screen closes without reporting the announcement.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.announcement_activity);

        ActivityBar activityBar = (ActivityBar) findViewById(R.id.activityBar);
        activityBar.setTitle(R.string.activity_title_eula);

        webView = (WebView) findViewById(R.id.webView);
        agreeCheckbox = (CheckBox) findViewById(R.id.agreeCheckbox);
        agreeText = (TextView) findViewById(R.id.agreeText);
        confirmButton = (Button) findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(this::onConfirmClicked);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getString(R.string.announcement_i_agree_1));
        builder.append(" ");
        // Marks where the second string begins, just after the space. If the first string is 9
        // characters long, linkStart is 10.
        int linkStart = builder.length();
        builder.append(getString(R.string.announcement_i_agree_2));
        int linkEnd = builder.length();
        // Both spans cover only the second string, so only that part looks like a link, although
        // the whole TextView takes the click.
        builder.setSpan(new ForegroundColorSpan(Color.BLUE), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new UnderlineSpan(), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreeText.setText(builder);
        agreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW);
                // Reads the EULA URL at click time from whatever server config the repository
                // holds then.
                launchBrowser.setData(Uri.parse(appConfig.getServerConfig().getEulaUrl()));
                startActivity(launchBrowser);
            }
        });

        // Disabled at first, then follows the checkbox exactly: ticking enables it and unticking
        // disables it again.
        confirmButton.setEnabled(false);
        agreeCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                confirmButton.setEnabled(isChecked);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.setScreen(AnalyticsScreens.INFO);
    }

    @Override
    protected void onStart() {
        super.onStart();

        Intent intent = getIntent();
        // Falls back to id 0 when the intent carries no "announcement_id" extra.
        long announcementId = intent.getLongExtra("announcement_id", 0);
        // Runs on every onStart, so the announcement is fetched again each time the screen becomes
        // visible.
        addDisposableOnStop(
                announcements
                        .getAnnouncement(announcementId)
                        .observeOn(Schedulers.getMainScheduler())
                        .subscribe(this::showAnnouncement, this::onAnnouncementLoadFailed)
        );

    }
}
