/*
 * Shows a non-cancellable dialog with a title, a message and a centered progress spinner, built on
 * DAlertDialog from an AlertDialogConfig. The static show methods create the dialog and skip
 * showing it when the Activity is finishing. A BadTokenException is reported instead of crashing.
 * The dialog is returned either way so callers can dismiss it later, and dismiss itself swallows
 * any exception.
 */
package ru.mibetec.base.ui.alerts;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.log.CrashReporter;

import com.delivery.korea.R;

/**
 * Class for showing progress dialog
 */
@Deprecated
public class DProgressDialog extends DAlertDialog {

  static class ShowProgressDialogException extends RuntimeException {

    ShowProgressDialogException(Throwable e) {
      super(e);
    }

  }

  private DProgressDialog(Context context, AlertDialogConfig config) {
    super(context, config);
  }

  private static DProgressDialog create(Context context, CharSequence title, CharSequence description) {
    // The no-argument builder is enough here because only the text setters are used, so no
    // resource is resolved through its Context.
    AlertDialogBuilder builder = new AlertDialogBuilder();
    builder.setTitle(title);
    builder.setMessage(description);
    builder.setCancelable(false);
    return new DProgressDialog(context, builder.build());
  }

  /**
   * Shows progress dialog
   *
   * @param context reference to context
   * @return DProgressDialog object for programmatically dismissing the dialog
   */
  public static DProgressDialog show(Context context) {
    return showWithResources(context, 0, 0);
  }

  public static DProgressDialog showWithResources(Context context, int titleRes, int descriptionRes) {
    // Zero means no resource: a zero title gives an empty title, and a zero description falls back
    // to default_progress_message. show(context) passes zero for both.
    return showDialog(context,
      titleRes == 0 ? "" : context.getString(titleRes),
      context.getString(descriptionRes == 0 ? R.string.default_progress_message : descriptionRes)
    );
  }

  /**
   * Shows progress dialog
   *
   * @param context reference to context
   * @return DProgressDialog object for programmatically dismissing the dialog
   */
  public static DProgressDialog showDialog(Context context, CharSequence title, CharSequence description) {
    DProgressDialog dialog = create(context, title, description);
    // The dialog is shown unless the context is an Activity that is finishing; with any other
    // context, showing is always attempted.
    if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
      try {
        dialog.show();
      } catch (WindowManager.BadTokenException e) {
        // Wrapping the exception gives the report its own type while keeping the original as its
        // cause.
        CrashReporter.recordException(new ShowProgressDialogException(e));
      }
    }
    return dialog;
  }

  @Override
  public void dismiss() {
    try {
      super.dismiss();
    } catch (Exception e) {
      // exceptions on dismiss are ignored
    }
  }

  @Override
  protected void addProgressBar(FrameLayout contentView) {
    // The spinner keeps its natural size and is centered horizontally in the content view supplied
    // by the parent dialog.
    ProgressBar progressView = new ProgressBar(getContext(), null, android.R.attr.progressBarStyle);
    FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.WRAP_CONTENT,
      FrameLayout.LayoutParams.WRAP_CONTENT);
    progressParams.gravity = Gravity.CENTER_HORIZONTAL;
    contentView.addView(progressView, progressParams);
  }
}
