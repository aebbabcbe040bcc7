/*
 * Collects the parts of an alert dialog (icon, title, message, up to three buttons, cancel and
 * dismiss listeners, cancelability) in mutable fields and turns them into an AlertDialogConfig
 * when build or create is called. Every setter overwrites the previous value and returns this, so
 * calls can be chained. Anything never set reaches the config as null, except cancelable, which
 * starts as true. Resource variants resolve their text with the builder's Context at the moment
 * they are called, and each button wraps its click listener in a lambda that the option invokes
 * later.
 */
package ru.mibetec.base.ui.alerts;

import android.content.Context;
import android.content.DialogInterface;

import app.base.BaseApplication;

import kotlin.Unit;

@Deprecated
public class AlertDialogBuilder {
  private AlertIcon icon;
  private CharSequence title;
  private CharSequence message;
  private AlertMessageOption primaryOption;
  private AlertMessageOption flatOption;
  private AlertMessageOption footerOption;
  private DialogInterface.OnCancelListener cancelListener;
  private DialogInterface.OnDismissListener dismissListener;
  /**
   * Starts as true, so a dialog can be cancelled unless setCancelable(false) is called.
   */
  private boolean cancelable = true;
  private final Context context;

  @Deprecated
  public AlertDialogBuilder() {
    this(BaseApplication.getContext());
  }

  public AlertDialogBuilder(Context context) {
    this.context = context;
  }

  public AlertDialogBuilder setPrimaryButtonRes(int stringRes, DialogInterface.OnClickListener listener) {
    return setPrimaryButtonRes(stringRes, AlertMessageOption.Style.PRIMARY, listener);
  }

  /**
   * The string is looked up once, here, so a later configuration change does not update this
   * button's label. The listener is not called now, only when the option fires.
   */
  public AlertDialogBuilder setPrimaryButtonRes(int stringRes, AlertMessageOption.Style style, DialogInterface.OnClickListener listener) {
    primaryOption = new AlertMessageOption(
      context.getString(stringRes),
      style,
      () -> invokePrimaryListener(listener));
    return this;
  }

  /**
   * Text overloads store the value as given; the two-argument form sets the style to PRIMARY.
   */
  public AlertDialogBuilder setPrimaryButton(CharSequence value, DialogInterface.OnClickListener listener) {
    return setPrimaryButton(value, AlertMessageOption.Style.PRIMARY, listener);
  }

  public AlertDialogBuilder setPrimaryButton(CharSequence value, AlertMessageOption.Style style, DialogInterface.OnClickListener listener) {
    primaryOption = new AlertMessageOption(
      value,
      style,
      () -> invokeNegativeListener(listener));
    return this;
  }

  public AlertDialogBuilder setTitleRes(int title) {
    this.title = context.getString(title);
    return this;
  }

  public AlertDialogBuilder setTitle(CharSequence title) {
    this.title = title;
    return this;
  }

  public AlertDialogBuilder setCancelable(boolean cancelable) {
    this.cancelable = cancelable;
    return this;
  }

  public AlertDialogBuilder setIcon(AlertIcon icon) {
    this.icon = icon;
    return this;
  }

  public AlertDialogBuilder setMessageRes(int message) {
    this.message = context.getString(message);
    return this;
  }

  public AlertDialogBuilder setMessage(CharSequence message) {
    this.message = message;
    return this;
  }

  /**
   * The flat button defaults to the FLAT style; like the primary button, it accepts any style
   * through the three-argument overload.
   */
  public AlertDialogBuilder setFlatButtonRes(int stringRes, DialogInterface.OnClickListener listener) {
    return setFlatButtonRes(stringRes, AlertMessageOption.Style.FLAT, listener);
  }

  public AlertDialogBuilder setFlatButtonRes(int stringRes, AlertMessageOption.Style style, DialogInterface.OnClickListener listener) {
    flatOption = new AlertMessageOption(
      context.getString(stringRes),
      style,
      () -> invokeNeutralListener(listener)
    );
    return this;
  }

  public AlertDialogBuilder setFlatButton(CharSequence value, DialogInterface.OnClickListener listener) {
    return setFlatButton(value, AlertMessageOption.Style.FLAT, listener);
  }

  public AlertDialogBuilder setFlatButton(CharSequence value, AlertMessageOption.Style style, DialogInterface.OnClickListener listener) {
    flatOption = new AlertMessageOption(value, style, () -> invokeFlatListener(listener));
    return this;
  }

  /**
   * The footer button has no style parameter and is always FLAT, whichever overload sets it.
   */
  public AlertDialogBuilder setFooterButtonRes(int stringRes, DialogInterface.OnClickListener listener) {
    footerOption = new AlertMessageOption(
      context.getString(stringRes),
      AlertMessageOption.Style.FLAT,
      () -> invokeFooterListener(listener)
    );
    return this;
  }

  public AlertDialogBuilder setFooterButton(CharSequence value, DialogInterface.OnClickListener listener) {
    footerOption = new AlertMessageOption(
      value,
      AlertMessageOption.Style.FLAT,
      () -> invokeSecondaryListener(listener)
    );
    return this;
  }

  public AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
    this.cancelListener = cancelListener;
    return this;
  }

  public AlertDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
    this.dismissListener = dismissListener;
    return this;
  }

  /**
   * Makes a fresh config from the current fields on each call, so the builder can be changed and
   * built again. Null buttons or texts reach the config unchanged.
   */
  public AlertDialogConfig build() {
    return new AlertDialogConfig(
      icon,
      title,
      message,
      primaryOption,
      flatOption,
      footerOption,
      cancelable,
      cancelListener,
      dismissListener
    );
  }

  /**
   * All six invoke helpers work the same way. Each calls onClick with a null dialog and which set
   * to 0, so listeners must not depend on either argument. A null listener is skipped, and the
   * helper returns Unit.INSTANCE to suit the Kotlin callback the option holds.
   */
  private static kotlin.Unit invokePrimaryListener(DialogInterface.OnClickListener listener) {
    if (listener != null) listener.onClick(null, 0);
    return kotlin.Unit.INSTANCE;
  }

  private static kotlin.Unit invokeSecondaryListener(DialogInterface.OnClickListener listener) {
    if (listener != null) listener.onClick(null, 0);
    return kotlin.Unit.INSTANCE;
  }

  private static kotlin.Unit invokeFooterListener(DialogInterface.OnClickListener listener) {
    if (listener != null) listener.onClick(null, 0);
    return kotlin.Unit.INSTANCE;
  }

  private static kotlin.Unit invokeFlatListener(DialogInterface.OnClickListener listener) {
    if (listener != null) listener.onClick(null, 0);
    return kotlin.Unit.INSTANCE;
  }

  private static Unit invokeNeutralListener(DialogInterface.OnClickListener listener) {
    if (listener != null) listener.onClick(null, 0);
    return kotlin.Unit.INSTANCE;
  }

  private static Unit invokeNegativeListener(DialogInterface.OnClickListener listener) {
    if (listener != null) listener.onClick(null, 0);
    return kotlin.Unit.INSTANCE;
  }

  // Names the callers use for the same steps: resource overloads, Kotlin-style setters, create().

  public AlertDialogBuilder setTitle(int title) {
    // Overload resolution picks this int form for a resource id, so setTitle with a string
    // resource id looks the text up, while setTitle("Hi") stores the text itself.
    return setTitleRes(title);
  }

  public AlertDialogBuilder setMessage(int message) {
    return setMessageRes(message);
  }

  public AlertDialogBuilder setPrimaryButton(int stringRes, DialogInterface.OnClickListener listener) {
    return setPrimaryButtonRes(stringRes, listener);
  }

  public AlertDialogBuilder setFlatButton(int stringRes, DialogInterface.OnClickListener listener) {
    return setFlatButtonRes(stringRes, listener);
  }

  public AlertDialogBuilder setFooterButton(int stringRes, DialogInterface.OnClickListener listener) {
    // Routes to setFooterButtonRes, so the int form also keeps the fixed FLAT style.
    return setFooterButtonRes(stringRes, listener);
  }

  public AlertDialogBuilder title(CharSequence title) {
    return setTitle(title);
  }

  public AlertDialogBuilder title(int title) {
    return setTitleRes(title);
  }

  public AlertDialogBuilder message(CharSequence message) {
    return setMessage(message);
  }

  public AlertDialogBuilder message(int message) {
    return setMessageRes(message);
  }

  public AlertDialogBuilder cancelable(boolean cancelable) {
    return setCancelable(cancelable);
  }

  public AlertDialogBuilder primaryButton(CharSequence value, DialogInterface.OnClickListener listener) {
    // The title, message, cancelable and button names here forward to the setters above and differ
    // from them only in name.
    return setPrimaryButton(value, listener);
  }

  public AlertDialogBuilder primaryButton(int stringRes, DialogInterface.OnClickListener listener) {
    return setPrimaryButtonRes(stringRes, listener);
  }

  public AlertDialogBuilder flatButton(CharSequence value, DialogInterface.OnClickListener listener) {
    return setFlatButton(value, listener);
  }

  public AlertDialogBuilder flatButton(int stringRes, DialogInterface.OnClickListener listener) {
    return setFlatButtonRes(stringRes, listener);
  }

  public AlertDialogBuilder footerButton(CharSequence value, DialogInterface.OnClickListener listener) {
    return setFooterButton(value, listener);
  }

  public AlertDialogBuilder footerButton(int stringRes, DialogInterface.OnClickListener listener) {
    return setFooterButtonRes(stringRes, listener);
  }

  public AlertDialogConfig create() {
    return build();
  }
}
