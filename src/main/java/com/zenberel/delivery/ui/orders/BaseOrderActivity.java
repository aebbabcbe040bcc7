/*
 * Base screen for one order. Subclasses give the order id, the view refresh and the reload, and
 * this class holds the shared dependencies, the subscriptions and the dialog flows. onStart
 * registers the courier listener and the router listener and subscribes to pending check-ins, and
 * onStop undoes all three. Most user actions (code check-in, photos, signature, abandoning) go to
 * orderRouter with this activity and the current order. Router and details callbacks come back
 * through the OrderDetailsListener and OrderDetailsView methods to show a result or call
 * reloadOrder. Many handlers read order without a null check, so they assume an order has been
 * loaded.
 */
package com.zenberel.delivery.ui.orders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.delivery.korea.R;
import com.zenberel.delivery.DApplication;
import com.zenberel.delivery.di.AppComponent;
import com.zenberel.delivery.localization.money.MoneyFactory;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.CourierWrapper;
import com.zenberel.delivery.model.registration.form.RegistrationFormContract;
import com.zenberel.delivery.ui.BaseActivity;
import com.zenberel.delivery.ui.navigator.ShowOnMapDialog;
import com.zenberel.delivery.ui.orders.imgallery.InvisibleMileGalleryActivity;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.joda.time.base.AbstractInstant;

import dagger.android.AndroidInjection;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;

import navigator.NavigatorSettings;

import app.base.Schedulers;
import app.lateness.AddressLatenessDialog;
import app.picker.MessageDialogs;
import navigation2.GeoPointMapper;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.network.error.ApiErrorCode;
import ru.mibetec.base.model.network.error.ApiException;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.ui.alerts.AlertDialogBuilder;
import ru.mibetec.base.ui.alerts.AlertDialogConfig;
import ru.mibetec.base.ui.alerts.AlertDialogUtilsKt;
import ru.mibetec.base.ui.alerts.AlertIcon;
import ru.mibetec.base.ui.alerts.AlertMessageOption;
import ru.mibetec.base.ui.alerts.AlertStyle;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.ui.snackbar.SnackbarExtensionsKt;
import ru.mibetec.base.ui.snackbar.SnackbarPlus;
import ru.mibetec.base.utils.DelayedProgressCompletableDialogTransformer;
import ru.mibetec.base.utils.DensityKt;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.events.OrderDetailsEditTapEvent;
import ru.mibetec.model.analytics.events.OrderCancelOrderButtonTapEvent;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.checkin.CheckInProvider;
import ru.mibetec.model.order.local.Address;
import ru.mibetec.model.order.local.Order;
import ru.mibetec.model.order.local.OrderAbandonState;
import ru.mibetec.model.order.local.OrderAbandonStatus;
import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order.version_history.VersionHistoryProvider;
import ru.mibetec.model.order_batch.OrderBatchRepository;
import ru.mibetec.model.order_list.OrderListItemsRepository;
import ru.mibetec.model.region.RegionProviderContract;
import ru.mibetec.ui.edit_order.EditOrderActivity;

public abstract class BaseOrderActivity extends BaseActivity implements AuthorizationManager.CourierChangedListener,
    OrderDetailsListener, OrderDetailsView {
  /**
   * BaseOrderActivityInjector has one setter for each of these package-private fields, from
   * eventBus through orderRouter, and they stay null until injection has run.
   */
  AuthorizationManager eventBus;
  RegistrationFormContract registrationForm;
  CheckInProvider checkInProvider;
  AppConfigRepository appConfig;
  OrderBatchRepository orderBatchManager;
  Country country;
  StringResources stringProvider;
  RegionProviderContract region;
  NavigatorSettings navigationProvider;
  VersionHistoryProvider orderVersionHistory;
  OrderListItemsRepository orderList;
  OrderRepository orderRepository;
  DateFormatterApi dateFormatter;
  OrderActionPresenter orderRouter;
  protected Order order;
  /**
   * pendingOrder is only reset to null here, after changes are accepted successfully.
   */
  protected Order pendingOrder;
  protected String orderUid;
  protected String orderLabel;
  /**
   * Read once from the singleton when the activity object is constructed, not on each start.
   */
  protected CourierWrapper courier = AuthorizationManager.getInstance().getCourier();
  protected final AppComponent.AttributionBuilder appComponentHolder = DApplication.getInstance();
  /**
   * Bound to the main looper, so anything posted to it runs on the UI thread whichever thread
   * posts it.
   */
  protected final Handler handler = new Handler(Looper.getMainLooper());
  /** Subscriptions made while the screen is started; cleared in onStop. */
  protected final CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Called once in onCreate, and its result becomes orderUid, the key for the check-in queries and
   * history clearing below.
   */
  protected abstract String resolveOrderId();
  /**
   * Called on each pending check-in emission and on reload requests, so it must read the current
   * fields each time.
   */
  protected abstract void updateViews();
  /**
   * Called after address updates, details edits, accepted changes and reloadAfterResult.
   */
  protected abstract void reloadOrder();

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Injection comes before super.onCreate, so the injected fields exist before base-class setup
    // and before resolveOrderId runs.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    orderUid = resolveOrderId();
    // order is usually still null at this point, and then orderLabel stays null.
    if (order != null) {
      orderLabel = OrderNameKt.orderDisplayName(order, stringProvider);
    }
  }

  @Override protected void onStart() {
    super.onStart();
    eventBus.addCourierListener(this);
    // Each emission of pending check-ins for orderUid only triggers updateViews on the main
    // thread, and the list contents are ignored.
    addDisposableOnStop(checkInProvider.observePendingCheckIns(orderUid, null)
        .observeOn(Schedulers.getMainScheduler())
        .subscribe(list -> onOrdersLoaded(list))
    );
    // The router holds this activity weakly, and onStop removes it, so router callbacks arrive
    // only while the screen is started.
    orderRouter.addWeakListener(this);
  }

  @Override protected void onStop() {
    super.onStop();
    eventBus.removeCourierListener(this);
    orderRouter.removeListener(this);
    // clear rather than dispose keeps the composite usable, so the next onStart can add new
    // subscriptions to it.
    disposables.clear();
  }

  protected boolean isActive() {
    // True in STARTED and RESUMED, false before onStart and after onStop.
    return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
  }

  protected void addDisposable(Disposable disposable) {
    disposables.add(disposable);
  }

  protected void addLifecycleDisposable(Disposable disposable) {
    // Kept until destroy, unlike subscriptions in disposables, which end at onStop.
    addDisposableOnDestroy(disposable);
  }

  protected void reloadAfterResult() {
    reloadOrder();
  }

  /** A completed order changes no more, so its stored versions are released. */
  protected void onOrderCompleted() {
    // Registered for destroy, so the clearing still runs if the screen stops first.
    addDisposableOnDestroy(orderVersionHistory.clearHistory(orderUid).subscribe());
  }

  @Override public void checkInAddress(String code, boolean isQr, @Nullable Location location, @Nullable Integer accuracy) {
    // The current order field is used here, not an order passed by the caller.
    orderRouter.startCodeCheckIn(this, order, code, isQr, location, accuracy);
  }

  @Override public void onCheckInCompleted() {
    orderRouter.requestBackpaymentPhoto(this);
  }

  public void openInvisibleMileGallery(String addressId) {
    // Throws NullPointerException when the loaded order has no address with this id, so callers
    // must pass an id taken from that order.
    Address address = Objects.requireNonNull(order.getAddress(addressId));
    InvisibleMileGalleryActivity.start(this, address.getName(), address.getInvisibleMileHints());
  }

  @Override public void onReloadRequested() {
    updateViews();
  }

  public void onEditOrderRequested() {
    // The tap is logged before either confirmation dialog, so cancelled attempts are counted too.
    Analytics.logEvent(new OrderDetailsEditTapEvent(order.getId(), order.getType().toAnalyticsType()));

    // Built first because the first dialog's yes handler captures it; OK opens EditOrderActivity
    // for the current order and cancel just closes.
    AlertDialogConfig buttonBlocker = new AlertDialogBuilder()
        .setMessageRes(R.string.edit_order_blocker_2_message)
        .setPrimaryButtonRes(R.string.ok, (dialogInterface, i) -> onEditOrderConfirmed(dialogInterface, i))
        .setFlatButtonRes(R.string.cancel, null)
        .build();

    // Show the second dialog only when the first confirms.
    AlertDialogConfig messageBlocker = new AlertDialogBuilder()
        .setTitleRes(R.string.edit_order_blocker_1_title)
        .setMessageRes(R.string.edit_order_blocker_1_message)
        .setPrimaryButtonRes(R.string.yes, (dialogInterface, i) -> onEditBlockerConfirmed(buttonBlocker, dialogInterface, i))
        .setFlatButtonRes(R.string.no, null)
        .build();

    messageBlocker.show(this);
  }

  private void onEditBlockerConfirmed(AlertDialogConfig buttonBlocker, DialogInterface dialogInterface, int i) {
    buttonBlocker.show(this);
  }

  private void onEditOrderConfirmed(DialogInterface dialogInterface, int i) {
    EditOrderActivity.start(this, order);
  }

  @Override
  @SuppressLint("StringFormatInvalid")
  public void showOrderStatus(OrderAbandonState statusResponse) {
    // Logged on every call, before deciding whether any dialog is shown.
    Analytics.logEvent(new OrderCancelOrderButtonTapEvent(order.getId()));

    String messageText = null;

    // A null fee or ban counts as none, and fees of 0.01 or less also count as none, so a fee of
    // 0.005 gives no fee text.
    boolean hasFee = statusResponse.getFee() != null && statusResponse.getFee() > 0.01;
    boolean hasBan = statusResponse.getBanMinutes() != null && statusResponse.getBanMinutes() > 0;

    // The amount is parsed from the fee's toString form before short formatting.
    String fee = hasFee ? MoneyFactory.parseMoney(statusResponse.getFee().toString()).getShortFormatString() : null;
    // stringProvider picks one of the three minute resources for the ban count.
    String banMinutes = hasBan
        ? stringProvider.getPluralString(
          statusResponse.getBanMinutes(),
          R.string.minutes_1,
          R.string.minutes_2_4,
          R.string.minutes_5_0)
        : null;

    // The message follows which penalties apply and stays null when neither does; in the combined
    // format the ban goes before the fee.
    if (hasFee && hasBan) {
      messageText = getString(R.string.abandon_order_dialog_message_fine_and_ban, banMinutes, fee);
    } else if (hasFee) {
      messageText = getString(R.string.abandon_order_dialog_message_only_fine, fee);
    } else if (hasBan) {
      messageText = getString(R.string.abandon_order_dialog_message_only_ban, banMinutes);
    }

    // The warning appears only for CRITICAL status with some penalty text, so CRITICAL with no fee
    // and no ban skips it. Every other case, and a confirm in the dialog, calls
    // openAddressFromList with the same arguments.
    if (statusResponse.getStatus() == OrderAbandonStatus.CRITICAL && messageText != null) {
      AlertDialogConfig config = new AlertDialogBuilder()
          .setIcon(AlertIcon.AlertIconType.INSTANCE)
          .setTitleRes(R.string.abandon_order_dialog_title)
          .setMessage(messageText)
          .setPrimaryButtonRes(R.string.abandon_order_dialog_confirm, AlertMessageOption.Style.DANGER, (dialog, which) -> onAbandonConfirmed(dialog, which))
          .setFlatButtonRes(R.string.abandon_order_dialog_cancel, null)
          .build();
      new DAlertDialog(this, config).show();
    } else {
      orderRouter.openAddressFromList(this, order.getId(), orderList);
    }
  }

  @Override public void saveContactDetails(String fieldLabel, String mask, String sampleValue, @Nullable
      Location location, @Nullable Integer accuracy) {
    orderRouter.openCheckInCamera(this, fieldLabel, mask, sampleValue, location, accuracy);
  }

  @Override public void saveAddressDetails(String fieldLabel, String mask, String sampleValue, String infoMessage, @Nullable Location location, @Nullable Integer accuracy) {
    orderRouter.openRecipientSignature(this, fieldLabel, mask, sampleValue, infoMessage, location, accuracy);
  }

  @Override
  public void saveLocation(final String locationId,  @Nullable Location location, @Nullable Integer accuracy) {
    // Builds a two-option chooser in code; either choice closes the dialog and starts a check-in
    // with locationId as the code, with isQr true only for the QR option.
    RadioGroup group = new RadioGroup(this);
    Button radioButtonDigits = createRadioButton(this, getResources().getString(R.string.code_type_digits), R.id.radioButtonCode);
    Button radioButtonQr = createRadioButton(this, getResources().getString(R.string.code_type_qr), R.id.radioButtonQRCode);
    group.addView(radioButtonDigits);
    group.addView(radioButtonQr);
    AlertDialogConfig alertDialogConfig = new AlertDialogBuilder()
        .setTitleRes(R.string.title_choose_code_type)
        .build();
    DAlertDialog chooseCodeTypeDialog = new DAlertDialog(this, alertDialogConfig, group);
    chooseCodeTypeDialog.show();
    // The listeners are set after show, and both use the same dialog instance so either click can
    // dismiss it.
    radioButtonQr.setOnClickListener(view -> onQrCodeChosen(chooseCodeTypeDialog, locationId, location, accuracy, view));
    radioButtonDigits.setOnClickListener(view -> onDigitsCodeChosen(chooseCodeTypeDialog, locationId, location, accuracy, view));
  }

  @Override public void checkInOrder(Order order, Address address, @Nullable Location location, @Nullable Integer accuracy) {
    orderRouter.requestCheckInCode(this, order, address, location, accuracy);
  }

  @Override
  public void onAddressArrived(Address address) {
    showAddressClosedDialog(address);
    // showAddressClosedDialog returns early when order is null, so with no loaded order the screen
    // simply closes.
    if (order == null) {
      finish();
    }
  }

  @Override public void onAddressUpdated(Order order, Address address) {
    // The router shows the arrival result first, then the order is reloaded so the views reflect
    // the updated address.
    orderRouter.showPointArrivalResult(this, order, address);
    reloadOrder();
  }

  @Override public void onAddressFinished(Address address) {
    // Handled the same way as onAddressArrived.
    showAddressClosedDialog(address);
    if (order == null) {
      finish();
    }
  }

  @Override public void showLoading() {
    //flush check in/out cache
    addDisposableOnDestroy(checkInProvider.flushPendingCheckIns(orderUid)
        .observeOn(Schedulers.getMainScheduler())
        .subscribe(() -> BaseOrderActivity.onCheckInSuccess(), e -> BaseOrderActivity.onCheckInFailure(e))
    );
  }

  private static void onCheckInFailure(Throwable e) throws Exception {}

  private static void onCheckInSuccess() throws Exception {}

  @Override public void hideLoading() {
    // Hiding the loader leads into the router's requestCodPhoto step.
    orderRouter.requestCodPhoto(this);
  }


  public void showOrderOnMap() {
    // Directions start from the current position, and GeoPointMapper.fromOrder is given the loaded
    // order.
    ShowOnMapDialog.INSTANCE.showDirectionFromCurrentPoint(this, navigationProvider, region, GeoPointMapper.fromOrder(order));
  }

  public void showAddressOnMap(String addressId) {
    Address address = order.getAddress(addressId);

    // An unknown address id shows nothing.
    if (address != null) {
      ShowOnMapDialog.INSTANCE.showMapActionDialog(this, null, navigationProvider, region, GeoPointMapper.fromAddress(address));
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The router gets first refusal. Any result it does not claim, other than code 110, falls
    // through to the generic error whatever its resultCode, a cancelled one included.
    if (orderRouter.onActivityResultHandled(this, order, requestCode, resultCode, data)) {
      return;
    } else if (requestCode == 110) {
      // This request code needs no handling here.
      return;
    }

    MessageDialogs.showTitledMessageResources(R.string.error, R.string.error_unknown);
  }

  private void onAbandonConfirmed(DialogInterface dialog, int which) {
    orderRouter.openAddressFromList(this, order.getId(), orderList);
  }

  /**
   * A null address or an order that is not loaded yet shows nothing, because the order's contract
   * flag is read here.
   */
  private void showAddressClosedDialog(Address address) {
    if (address == null || order == null) {
      return;
    }
    // Contract orders get a plain success popup with no lateness check, and its three callbacks
    // only return Unit.
    if (order.isContractOrder()) {
      AlertDialogUtilsKt.showAlert(this,
          AlertStyle.POPUP_DIALOG,
          AlertIcon.SuccessAlertIcon.INSTANCE,
          null,
          getString(R.string.address_closed_normally),
          new AlertMessageOption(getString(R.string.ok), AlertMessageOption.Style.PRIMARY, () -> onContractAcknowledged()),
          null,
          true,
          () -> onLatenessDismissed(),
          () -> onLatenessCancelled()
      );
    } else {
      // The start prefers the arrival time and falls back to the visited time; the end prefers the
      // courier's finish time and falls back to the current time.
      AbstractInstant startDate = address.getArrivalDateTime() != null ? address.getArrivalDateTime() : address.getVisitedDateTime();
      DateTime endDate = address.getCourierFinishDateTime() != null
          ? address.getCourierFinishDateTime()
          : new DateTime();

      // check if the courier was late
      String title;
      String description;
      // Late when the start instant is after the end instant, and equal instants count as on time.
      boolean isLate = startDate.isAfter(endDate);
      if (isLate && !order.isContractOrder()) {
        // lateness in whole minutes
        Minutes lateness = Minutes.minutesBetween(endDate, startDate);
        title = getString(R.string.address_closed_late_title);
        // minutesBetween drops partial minutes, and one is added only when a partial minute
        // remains, which rounds up. For example, 30 seconds gives 0 and shows "1", while 90
        // seconds gives 1 and shows "2". A late result therefore never shows 0.
        int lateMinutes = lateness.getMinutes() + (endDate.plus(lateness).isBefore(startDate) ? 1 : 0);
        description = getString(R.string.address_closed_late_subtitle, lateMinutes + " " + getString(R.string.min_short));
      } else {
        title = getString(R.string.address_closed_in_time_title);
        description = getString(R.string.address_closed_in_time_subtitle);
      }

      // isLate is passed along with the chosen texts, and the tag names the fragment in the
      // fragment manager.
      AddressLatenessDialog.AddressLatenessDialogFactory.newInstance(isLate, title, description)
          .show(getSupportFragmentManager(), "address_lateness_fragment");
    }
  }

  private static Unit onContractAcknowledged() {
    return Unit.INSTANCE;
  }

  private static Unit onLatenessDismissed() {
    return Unit.INSTANCE;
  }

  private static Unit onLatenessCancelled() {
    return Unit.INSTANCE;
  }

  /**
   * final, so no subclass can change that a details update reloads the order.
   */
  @Override public final void onDetailsUpdated() {
    reloadOrder();
  }

  private void onQrCodeChosen(DAlertDialog chooseCodeTypeDialog, String locationId, @Nullable Location location, @Nullable Integer accuracy, View qrCodeButtonView) {
    chooseCodeTypeDialog.dismiss();
    checkInAddress(locationId, true, location, accuracy);
  }

  private void onDigitsCodeChosen(DAlertDialog chooseCodeTypeDialog, String locationId, @Nullable Location location, @Nullable Integer accuracy,  View digitsButtonView) {
    chooseCodeTypeDialog.dismiss();
    checkInAddress(locationId, false, location, accuracy);
  }

  @Override public void onStatusUnchanged() {
    // ignore
  }

  /**
   * Handled the same way as onAddressArrived.
   */
  @Override public void onAddressClosed(Address address) {
    showAddressClosedDialog(address);
    if (order == null) {
      finish();
    }
  }

  /**
   * A raw List whose items are ignored: each emission only refreshes the views.
   */
  private void onOrdersLoaded(List items) throws Exception {
    updateViews();
  }

  public void acceptOrderChanges(Order order) {
    // confirmChanges must complete before the version history for that order is cleared, and a
    // failure in either step skips the rest and goes to the error dialog. The chain is registered
    // through addDisposableOnStop.
    addDisposableOnStop(orderRepository.confirmChanges(order)
        .andThen(orderVersionHistory.clearHistory(order.getId()))
        .observeOn(Schedulers.getMainScheduler())
        .compose(new DelayedProgressCompletableDialogTransformer(this))
        .subscribe(() -> onAcceptChangesSuccess(), e -> showAcceptChangesError(order, e))
    );
  }

  private void onAcceptChangesSuccess() throws Exception {
    SnackbarExtensionsKt.showActivitySnackbar(this,
        stringProvider.getString(R.string.order_details_accept_changes_success),
        SnackbarPlus.Style.SUCCESS);
    // Reset after the success snackbar, just before the reload.
    pendingOrder = null;
    reloadOrder();
  }

  private void showAcceptChangesError(Order order, Throwable throwable) throws Exception {
    // Only an ApiException carries a code, so any other error uses the generic key.
    ApiException apiException = throwable instanceof ApiException ? (ApiException) throwable : null;
    ApiErrorCode code = apiException != null
        ? apiException.getError().getFirstCode()
        : null;
    String message = code != null
        ? "order_details_accept_changes_failure_" + code.name().toLowerCase(Locale.ROOT)
        : "order_details_accept_changes_failure";
    // Retry runs acceptOrderChanges again with the same order and adds a new subscription; the
    // message falls back to the generic failure resource when the built key has no string.
    AlertDialogUtilsKt.showAlert(this,
        AlertStyle.POPUP_DIALOG,
        AlertIcon.Error.INSTANCE,
        stringProvider.getString(R.string.error),
        stringProvider.getStringOrDefault(message, R.string.order_details_accept_changes_failure),
        new AlertMessageOption(stringProvider.getString(R.string.retry), AlertMessageOption.Style.PRIMARY, () -> retryAcceptChanges(order)),
        new AlertMessageOption(stringProvider.getString(R.string.cancel), AlertMessageOption.Style.NEUTRAL, null),
        false,
        () -> onRetryCancelled(),
        () -> onErrorDismissed()
    );
  }

  private Unit retryAcceptChanges(Order order) {
    acceptOrderChanges(order);
    return Unit.INSTANCE;
  }

  private static Unit onRetryCancelled() {
    return Unit.INSTANCE;
  }

  private static Unit onErrorDismissed() {
    return Unit.INSTANCE;
  }

  public void showPaymentHintIfQiwi() {
    // The hint shows only for that one payment method, and any other method or a null method shows
    // nothing.
    if (order.getPaymentMethod() != null && order.getPaymentMethod() == Order.PaymentMethod.QIWI) {
      showQiwiPaymentHint();
    }
  }

  private void showQiwiPaymentHint() {
    AlertDialogBuilder builder = new AlertDialogBuilder();
    builder.setTitle(getResources().getString(R.string.hint_header_qiwi_payment_on_order_complete));
    builder.setMessage(getResources().getString(R.string.hint_body_qiwi_payment_on_order_complete));
    // Cancelable; the primary button opens the external launcher and the flat button only closes.
    builder.setCancelable(true);
    builder.setPrimaryButton(getResources().getString(R.string.hint_button_download_qiwi),
        (dialog, which) -> onQiwiDownloadClicked(dialog, which));
    builder.setFlatButton(getResources().getString(R.string.accept_button_text),
        null);
    builder.build().show(this);
  }

  private void onQiwiDownloadClicked(DialogInterface dialog, int which) {
    QiwiLauncher.INSTANCE.launch(this);
  }

  /**
   * Returned as Button because the caller only adds views and sets click listeners.
   */
  private Button createRadioButton(Context context, String text, int id) {
    RadioButton radioButton = new RadioButton(context);
    radioButton.setText(text);
    // Fixed resource ids, so the RadioGroup can track which option is checked.
    radioButton.setId(id);
    radioButton.setTextColor(ContextCompat.getColor(context, R.color.text_dark_gray));
    // 16dp on the left, 10dp top and bottom and none on the right, converted to pixels for this
    // device's density.
    radioButton.setPadding(DensityKt.contextDpToPxInt(context, 16), DensityKt.contextDpToPxInt(context, 10), 0, DensityKt.contextDpToPxInt(context, 10));
    return radioButton;
  }
}
