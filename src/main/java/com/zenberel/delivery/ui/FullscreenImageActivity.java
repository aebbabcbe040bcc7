/*
 * Shows one image file full screen. It reads the file path from the "INTENT_PARAM_IMAGE" extra,
 * decodes the whole file into a Bitmap and sets a scaled-to-fit ImageView as the entire content.
 * It reports the screen to analytics on each resume.
 */
package com.zenberel.delivery.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.screens.AnalyticsScreens;

public class FullscreenImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getExtras().getString("INTENT_PARAM_IMAGE");
        // BitmapFactory returns null for an unreadable file, leaving the view empty.
        Bitmap bitmap = BitmapFactory.decodeFile(url);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageBitmap(bitmap);
        setContentView(imageView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.setScreen(AnalyticsScreens.FULLSCREEN_IMAGE);
    }
}
