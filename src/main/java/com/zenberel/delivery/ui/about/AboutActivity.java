/*
 * Shows the app name with its installed version and build number, offers a button that opens the
 * app's store page, and starts a background refresh of several repositories each time the screen
 * is created. The repositories are injected into package-private fields before any use, and the
 * version fields must be filled before the title is formatted. Screen analytics are reported on
 * every resume.
 */
package com.zenberel.delivery.ui.about;

import dagger.android.AndroidInjection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.delivery.korea.R;
import com.zenberel.delivery.model.announcements.AnnouncementSource;
import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.delivery.ui.BaseActivity;

import java.util.Locale;

import app.log.Logger;
import ru.mibetec.base.translations.Translations;
import ru.mibetec.base.utils.AppStoreLauncher;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.screens.AnalyticsScreens;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.location.config.CourierActivityConfigRepository;
import ru.mibetec.model.vehicle.VehicleRepository;

public class AboutActivity extends BaseActivity {
    VehicleRepository vehicle;

    CourierActivityConfigRepository locationConfig;

    Translations translations;

    AppConfigRepository appConfig;

    AnnouncementSource announcements;

    /**
     * Left null if the package lookup fails, so the title then shows "vnull".
     */
    private String versionName;
    /**
     * Left at 0 if the package lookup fails, so the title then ends in "(0)".
     */
    private int versionCode;

    private Button updateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fills the repository fields, which are null until this runs and are used at the end of
        // onCreate.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        try {
            // The flags value 0 asks for no optional package data, only the basic fields read
            // below.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            Logger.errorWithStackTrace("Cannot display version number", ex);
        }

        setContentView(R.layout.about_activity);

        ActivityBar activityBar = (ActivityBar)findViewById(R.id.activityBar);
        activityBar.setTitle(R.string.about_title);

        TextView titleView = (TextView)findViewById(R.id.titleView);
        updateButton = (Button)findViewById(R.id.updateButton);

        // With app name "Courier", versionName "1.2.0" and versionCode 34 this reads "Courier
        // v1.2.0 (34)". The default locale controls the digits used by %d.
        titleView.setText(
                String.format(Locale.getDefault(),
                        "%s v%s (%d)",
                        getString(R.string.app_name),
                        versionName,
                        versionCode)
        );

        updateButton.setOnClickListener(updateClickListener);
        
        // Each subscribe only starts its refresh. No result or error is handled here, and closing
        // the screen does not cancel these calls.
        appConfig.updateServerConfig().subscribe();
        appConfig.getClientConfigResource().update().subscribe();
        announcements.getAnnouncementList().update().subscribe();
        locationConfig.update();
        translations.update();
        vehicle.getVehicleTypeResource().update().subscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning to this screen reports it again.
        Analytics.setScreen(AnalyticsScreens.INFO);
    }


    /**
     * Holds a single listener instance built from a method reference when the activity object is
     * constructed.
     */
    private final View.OnClickListener updateClickListener = this::openStoreListing;


    private void openStoreListing(View view) {
        AppStoreLauncher.openAppPage(this, getPackageName());
    }
}
