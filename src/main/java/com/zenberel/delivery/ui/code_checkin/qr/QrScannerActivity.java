/*
 * Shows a ZBar camera scanner and hands the first decoded code back to the caller as an activity
 * result. start launches the screen for a result, optionally wrapping a caller intent as the
 * returnable_data extra. The scanner view is built in onCreate, and its camera runs only between
 * onResume and onPause. handleResult ends the screen through returnResult.
 */
package com.zenberel.delivery.ui.code_checkin.qr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import com.delivery.korea.R;
import com.zenberel.delivery.ui.BaseActivity;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.screens.AnalyticsScreens;

public class QrScannerActivity extends BaseActivity implements ZBarScannerView.ResultHandler {

	private ZBarScannerView scannerView;

	private void returnResult(String qrCode) {
		Intent i = new Intent();
		i.putExtra("code", qrCode);
		i.putExtra("returnable_data", (Parcelable) getIntent().getParcelableExtra("returnable_data"));

		// This runs after the code extra is set, so every extra of the launching intent is copied
		// onto the result and a same-named code extra from that intent would replace the scanned
		// value.
		i.putExtras(getIntent());
		setResult(Activity.RESULT_OK, i);

		finish();
	}

	public static void start(Activity activity, Intent intent) {
		Intent i = new Intent(activity, QrScannerActivity.class);
		if (intent != null) {
			i.putExtra("returnable_data", intent);
		}
		// 120 is the request code the caller gets back in onActivityResult
		activity.startActivityForResult(i, 120);
	}

	@Override
	public void handleResult(Result rawResult) {
		// Restarts preview frames so scanning can continue, while the isFinishing check stops a
		// later decode from sending a second result once the screen is closing.
		scannerView.resumeCameraPreview(this);
		if (!isFinishing())
			returnResult(rawResult.getContents());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setResult(Activity.RESULT_CANCELED);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		scannerView = new ZBarScannerView(this);
		setContentView(R.layout.activity_qr_signature);
		ViewGroup contentFrame = (ViewGroup) findViewById(R.id.activity_qr_signature);

		contentFrame.addView(scannerView);
	}

	@Override
	protected void onPause() {
		super.onPause();
		scannerView.stopCamera();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.setScreen(AnalyticsScreens.QR_SCANNER);
		// The handler is registered before the camera starts so no decoded frame arrives without a
		// receiver; onPause stops the camera again each time the screen leaves the foreground.
		scannerView.setResultHandler(this);
		scannerView.startCamera();
	}

}
