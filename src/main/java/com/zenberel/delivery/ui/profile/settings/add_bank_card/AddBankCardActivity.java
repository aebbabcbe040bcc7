/*
 * Hosts a web page for adding a bank card inside a SharedWebView. Navigations are checked for the
 * success and fail URLs passed in the intent. When a page then finishes loading, one success or
 * error dialog is shown; closing it refreshes the courier and finishes, and only success sets
 * RESULT_OK. The shared view is reference-counted: onCreate retains a new view, onDestroy releases
 * it, and onSaveInstanceState adds an extra retain so the next instance can find the view by id.
 * If the same instance resumes instead, onResume drops that extra retain.
 */
package com.zenberel.delivery.ui.profile.settings.add_bank_card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.delivery.korea.R;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.Updatable;
import com.zenberel.delivery.ui.BaseActivity;

import app.log.Logger;
import app.picker.MessageDialogs;

import webview.SharedWebView;

import ru.mibetec.base.ui.alerts.AlertDialogBuilder;
import ru.mibetec.base.ui.alerts.DProgressDialog;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.screens.ProfileScreen;

public class AddBankCardActivity extends BaseActivity {
  private SharedWebView sharedWebView;
  private LinearLayout rootLayout;
  private DProgressDialog progressDialog;
  private int webViewId;
  private String successUrl = "";
  private String failUrl = "";
  private final String tag = getClass().getSimpleName();
  /**
   * Both flags are set in shouldOverrideUrlLoading and acted on later in onPageFinished.
   */
  private boolean successUrlReached = false;
  private boolean failUrlReached = false;

  /**
   * This ensures at most one result dialog per activity instance, even if several pages finish
   * afterwards. Success is checked first, so if both flags are set the success dialog wins.
   */
  private boolean navigationHandled = false;

  /**
   * Set while onSaveInstanceState holds an extra retain on the shared web view.
   */
  private boolean retainedForSave = false;

  private WebViewClient createWebViewClient() {
    return new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.debugTagged(tag, "webView event, page load finish: " + url);
        // The isFinishing guard keeps the dialog from being touched while the activity is closing.
        if (!isFinishing() && progressDialog != null) progressDialog.dismiss();
        // Reaching the success URL only marks it. The dialog waits until the next page finish, so
        // the page has loaded before the user sees the result.
        if (successUrlReached && !navigationHandled) {
          navigationHandled = true;
          Updatable currentCourier = AuthorizationManager.getInstance().getCourier();
          if (currentCourier != null) {
            currentCourier.update();
          }
          showSuccessDialog();
        }
        if (failUrlReached && !navigationHandled) {
          navigationHandled = true;
          showErrorDialog();
        }
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Logger.debugTagged(tag, "webView event, page load started: " + url);
        if (!isFinishing() && progressDialog != null) progressDialog.show();
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Only an SSL handshake failure gets a user-facing message; other errors are just logged
        // and end the progress dialog.
        if (errorCode == WebViewClient.ERROR_FAILED_SSL_HANDSHAKE) {
          MessageDialogs.showTitledMessageResources(R.string.add_bank_card_unknown_error_title,
                  R.string.add_bank_card_unknown_error_message);
        }
        Logger.debugTagged(tag, "webView event, receive error, error code: " + errorCode + " description: " + description + " failing url: " + failingUrl);
        if (!isFinishing() && progressDialog != null) progressDialog.dismiss();
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debugTagged(tag, "Override url loading: " + url);
        // Matching uses contains, so a configured success URL of "/card/ok" matches
        // "/pay/card/ok?id=5".
        if (url != null && isSuccessUrl(url)) {
          successUrlReached = true;
          Logger.debugTagged(tag, "url: " + url + " is success url");
        }
        if (url != null && isFailUrl(url)) {
          failUrlReached = true;
          Logger.debugTagged(tag, "url: " + url + " is fail url");
        }
        Logger.debugTagged(tag, "url: " + url + " is not success or fail url");
        // Every URL, matched or not, keeps loading in this same web view.
        view.loadUrl(url);
        Logger.debugTagged(tag, "finally, load url : " + url);
        return false;
      }

      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This overload only logs the request; it does not dismiss the progress dialog.
        super.onReceivedError(view, request, error);
        Logger.debugTagged(tag, "webView event, on received error: ");
        Logger.debugTagged(tag, "method: " + request.getMethod());
        if (request.getRequestHeaders() != null) {
          Logger.debugTagged(tag, "headers: ");
          for (String k : request.getRequestHeaders().keySet()) {
            Logger.debugTagged(tag, k + " " + request.getRequestHeaders().get(k));
          }
        }
      }
    };
  }

  /**
   * These extra keys must match the ones onCreate reads back.
   */
  public static Intent createIntent(Context context, String url, String successUrl, String failUrl) {
    Intent intent = new Intent(context, AddBankCardActivity.class);
    intent.putExtra("ADD_BANK_CARD_URL_EXTRA", url);
    intent.putExtra("SUCCESS_URL_EXTRA", successUrl);
    intent.putExtra("FAIL_URL_EXTRA", failUrl);

    return intent;
  }

  private boolean isFailUrl(String url) {
    return url.contains(failUrl);
  }

  private boolean isSuccessUrl(String url) {
    return url.contains(successUrl);
  }

  /**
   * The exit and error paths set no result, so the caller receives the default RESULT_CANCELED.
   */
  private void onExitConfirmed(DialogInterface dialog, int which) {
    refreshProfile();
    finish();
  }

  private void onErrorDismissed(DialogInterface dialog, int which) {
    refreshProfile();
    finish();
  }

  /**
   * This is the only path that reports RESULT_OK to the caller.
   */
  private void onSuccessDismissed(DialogInterface dialog, int which) {
    refreshProfile();
    setResult(RESULT_OK);
    finish();
  }

  private void showExitConfirmDialog() {
    new AlertDialogBuilder()
            .setMessage(getResources().getString(R.string.profile_add_card_end))
            .setPrimaryButtonRes(R.string.yes, this::onExitConfirmed)
            .setFlatButtonRes(R.string.no, null)
            .build()
            .show(this);
  }

  private void showErrorDialog() {
    new AlertDialogBuilder()
            .setTitleRes(R.string.warning)
            .setMessageRes(R.string.profile_add_card_error)
            .setPrimaryButtonRes(R.string.ok, this::onErrorDismissed)
            .build()
            .show(this);
  }

  private void showSuccessDialog() {
    new AlertDialogBuilder()
            .setTitleRes(R.string.warning)
            .setMessageRes(R.string.profile_add_card_success)
            .setPrimaryButtonRes(R.string.ok, this::onSuccessDismissed)
            .setCancelable(false)
            .build()
            .show(this);
  }

  private void refreshProfile() {
    Updatable currentCourier = AuthorizationManager.getInstance().getCourier();
    if (currentCourier != null) currentCourier.update();
  }

  @Override
  public void onBackPressed() {
    Logger.debugTagged(tag, "user press back button");
    WebView webView = sharedWebView.getWebView(this);
    // Back first walks the page history; only on the first page does it ask to confirm leaving.
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      showExitConfirmDialog();
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.container);

    rootLayout = (LinearLayout) findViewById(R.id.root);
    // The progress dialog is shown before any load and is closed by onPageFinished or the legacy
    // onReceivedError.
    progressDialog = DProgressDialog.showWithResources(this, R.string.loading, R.string.please_wait);
    String url = getIntent().getExtras().getString("ADD_BANK_CARD_URL_EXTRA");
    successUrl = getIntent().getExtras().getString("SUCCESS_URL_EXTRA");
    failUrl = getIntent().getExtras().getString("FAIL_URL_EXTRA");

    Logger.debugTagged(tag, "url to open: " + url);
    Logger.debugTagged(tag, "success url: " + successUrl);
    Logger.debugTagged(tag, "fail url: " + failUrl);

    WebView webView = null;

    // Reuse the web view that survived the activity being recreated
    if (savedInstanceState != null && savedInstanceState.containsKey("WEB_VIEW_ID")) {
      webViewId = savedInstanceState.getInt("WEB_VIEW_ID");
      if (SharedWebView.findById(webViewId) != null) {
        Logger.debugTagged(tag, "SharedWebView is not null");
        sharedWebView = SharedWebView.findById(webViewId);
        webView = sharedWebView.getWebView(this);
        // The anonymous client captures the activity that created it, so a reused view needs a
        // client bound to this new instance.
        webView.setWebViewClient(createWebViewClient());
        // Progress 100 means the page already finished loading, so onPageFinished may not fire
        // again to close the dialog.
        if (webView.getProgress() == 100) progressDialog.dismiss();
      }
    }

    // Client setup and the first load happen only for a new view. A reused view keeps the page it
    // already had.
    if (sharedWebView == null) {
      Logger.debugTagged(tag, "SharedWebView is null, instantiating new instance");
      sharedWebView = SharedWebView.create(this);
      webView = sharedWebView.getWebView(this);
      webView.getSettings().setJavaScriptEnabled(true);
      Logger.debugTagged(tag, "Web view start load url: " + url);
      webView.loadUrl(url);
      webView.setWebViewClient(createWebViewClient());
      webView.setWebChromeClient(new WebChromeClient());
      Logger.debug("shared onCreate onRetain +1");
      // This retain is the activity's own reference, balanced by the release in onDestroy.
      // Example: create gives count 1, save raises it to 2, the old onDestroy drops it to 1, and
      // the recreated activity reuses the view without retaining.
      if (sharedWebView != null) sharedWebView.retain();
    }
    rootLayout.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    // The id is recorded so onSaveInstanceState can write it for the next instance.
    webViewId = sharedWebView.getId();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Logger.debugTagged(tag, "leave Activity");
    Logger.debug("shared onDestroy onRelease -1");
    // For a reused view, this release consumes the extra retain that the previous instance added
    // in onSaveInstanceState.
    if (sharedWebView != null) sharedWebView.release();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reaching here means the activity was saved but not recreated, so the extra retain is
    // dropped. Example: a count of 2 after save returns to 1.
    if (retainedForSave && sharedWebView != null) {
      sharedWebView.release();
      retainedForSave = false;
    }
    Analytics.setScreen(ProfileScreen.ProfileAddBankCard);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("WEB_VIEW_ID", webViewId);
    // Keep the shared web view alive for the recreated activity
    if (sharedWebView != null && !retainedForSave) {
      Logger.debug("shared onCreate onRetain +1");
      sharedWebView.retain();
      retainedForSave = true;
    }
  }
}
