/*
 * Turns a courier's actions on an order into confirmation dialogs, screen launches and reactive
 * server calls, and reports the outcomes to the OrderDetailsListener instances registered through
 * ListenerList. Camera, gallery, QR and signature screens are started with request codes and an
 * extra Intent of "returnable" data; the host activity must forward its results to
 * onActivityResultHandled, which reads the same keys back, decodes the shared photo file and
 * routes the result to a submit method. Each submit method shows a progress dialog, calls
 * CheckInProvider, dismisses the dialog when the call ends and then notifies listeners or shows an
 * error dialog. Accepting an order goes through requestAcceptOrder, whose precondition checks gate
 * acceptOrderWithChecks. Departure and arrival go through PointApi and reload the order or map the
 * returned OrderRes before notifying listeners.
 */
package com.zenberel.delivery.ui.orders;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import app.abandon.OrderAbandonApi;
import app.abandon.RequestAbandonResponse;
import chat.ChatService;
import com.delivery.korea.R;
import com.zenberel.delivery.model.AbandonReasonsList;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.CourierWrapper;
import com.zenberel.delivery.model.ListenerList;
import com.zenberel.delivery.model.order.OrderIdBody;
import com.zenberel.delivery.model.order.OrderProviderContractExtKt;
import com.zenberel.delivery.ui.camera.CameraActivity;
import com.zenberel.delivery.ui.camera.PhotoType;
import com.zenberel.delivery.ui.code_checkin.manual.ManualCodeCheckInActivity;
import com.zenberel.delivery.ui.code_checkin.qr.QrScannerActivity;
import com.zenberel.delivery.ui.order_bottom_button.AddressAction;
import com.zenberel.delivery.ui.profile.ProfileActivity;
import com.zenberel.delivery.ui.profile.ProfilePath;
import com.zenberel.utils.BitmapUtils;
import com.zenberel.utils.ImageFileUtils;
import com.zenberel.utils.SelectImageUtils;
import app.network.error.ApiError;
import location.LocationProvider;
import app.log.Logger;
import app.picker.MessageDialogs;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import kotlin.Unit;

import order.OrderApi;
import order.OrderMappersKt;
import order.OrderRes;
import order.PointApi;
import order.SetPointArrivalReq;
import order.StartPointExecutionReq;
import order.TakeOrderReq;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.network.error.ApiErrorCode;
import ru.mibetec.base.model.network.error.ApiException;
import ru.mibetec.base.ui.alerts.AlertDialogBuilder;
import ru.mibetec.base.ui.alerts.AlertDialogUtilsKt;
import ru.mibetec.base.ui.alerts.AlertIcon;
import ru.mibetec.base.ui.alerts.AlertMessageOption;
import ru.mibetec.base.ui.alerts.AlertStyle;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.ui.alerts.DProgressDialog;
import ru.mibetec.base.ui.snackbar.SnackbarPlus;
import ru.mibetec.base.ui.views.LinkableTextView;
import ru.mibetec.base.utils.AutoClickerDetector;
import ru.mibetec.base.utils.DelayedProgressCompletableDialogTransformer;
import ru.mibetec.base.utils.DelayedProgressSingleDialogTransformer;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.events.FirstOrderAcceptedEvent;
import ru.mibetec.model.analytics.events.OrderAcceptedEvent;
import ru.mibetec.model.analytics.events.OrderEvents;
import ru.mibetec.model.analytics.events.OrderPointArrivalInvalidServerStateEvent;
import ru.mibetec.model.analytics.events.OrderPointArrivalServerRespFailedEvent;
import ru.mibetec.model.analytics.events.OrderPointArrivalSucceedEvent;
import ru.mibetec.model.appconfig.client.local.ChatType;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.checkin.CheckInProvider;
import ru.mibetec.model.checkin.local.OfflineRequestException;
import ru.mibetec.model.courier.local.models.CourierWithRelations;
import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order.local.Address;
import ru.mibetec.model.order.local.Order;
import ru.mibetec.model.order.local.OrdersUpdateContext;
import ru.mibetec.model.order_list.OrderListItemsMode;
import ru.mibetec.model.order_list.OrderListItemsRepository;
import ru.mibetec.ui.checkin_issues.CheckInIssuesActivity;

public class OrderActionPresenter extends ListenerList<OrderDetailsListener> {

    /**
     * Request codes passed to launched screens and matched again in onActivityResultHandled; each
     * must differ from the others, because a shared value would send a result to the wrong branch.
     */
    private static final int REQUEST_CODE_CHECK_IN_CAMERA = 101;
    private static final int REQUEST_CODE_BACKPAYMENT_CAMERA = 102;
    private static final int REQUEST_CODE_BACKPAYMENT_GALLERY = 103;
    private static final int REQUEST_CODE_OPEN_BROWSER = 110;
    private static final int REQUEST_CODE_CHECK_IN_CODE_SCANNED = 120;
    private static final int REQUEST_CODE_COD_CAMERA = 121;
    private static final int REQUEST_CODE_COD_GALLERY = 122;
    private static final int REQUEST_CODE_RECIPIENT_SIGNATURE_TAKEN = 123;
    private static final int REQUEST_CODE_MANUAL_CODE_CHECK_IN = 124;

    /**
     * Used only to send the request that abandons an order.
     */
    private final OrderAbandonApi orderApiService;
    private final AppConfigRepository appConfig;
    private final OrderRepository orderRepository;
    private final OrderListItemsRepository orderListRepository;
    private final CheckInProvider checkInProvider;
    /**
     * Provides the current courier; requestAcceptOrder and onAcceptSuccess read its approval,
     * vehicles and order statistics from it.
     */
    private final AuthorizationManager courierRepository;
    private final Country country;
    private final ChatService chatService;
    /**
     * Queried in acceptOrderWithChecks to decide whether the take request is marked as coming from
     * an auto-clicker.
     */
    private final AutoClickerDetector connectivityChecker;
    /**
     * Sends the take request when an order is accepted.
     */
    private final OrderApi orderStore;
    /**
     * Sends the start-of-point-execution (departure) and point arrival requests.
     */
    private final PointApi pointExecutionService;

    /**
     * Only stores the collaborators; no request or subscription starts until a public method is
     * called.
     */
    public OrderActionPresenter(OrderAbandonApi orderApiService,
                                AppConfigRepository appConfig,
                                OrderRepository orderRepository,
                                OrderListItemsRepository orderListRepository,
                                CheckInProvider checkInProvider,
                                AuthorizationManager courierRepository,
                                Country country,
                                ChatService chatService,
                                AutoClickerDetector connectivityChecker,
                                OrderApi orderStore,
                                PointApi pointExecutionService) {
        super();

        this.appConfig = appConfig;
        this.courierRepository = courierRepository;
        this.orderRepository = orderRepository;
        this.orderListRepository = orderListRepository;
        this.checkInProvider = checkInProvider;
        this.country = country;
        this.chatService = chatService;
        this.orderApiService = orderApiService;
        this.connectivityChecker = connectivityChecker;
        this.orderStore = orderStore;
        this.pointExecutionService = pointExecutionService;
    }

    /**
     * Returns true when this presenter consumed the result and false only for an OK result whose
     * request code it does not know, so the caller can handle that one itself.
     */
    public boolean onActivityResultHandled(Activity activity, Order order, int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled camera or scanner, counts as
        // handled and is dropped, so nothing is uploaded and no listener is called.
        if (resultCode != Activity.RESULT_OK) {
            return true;
        }

        // Returning from the browser changes nothing on the order; listeners are only told the
        // status is unchanged.
        if (requestCode == REQUEST_CODE_OPEN_BROWSER) {
            for (OrderDetailsListener listener : getListeners()) {
                listener.onStatusUnchanged();
            }
            return true;
        }

        // The manual code screen has already submitted the code, so only the success message is
        // shown here.
        if (requestCode == REQUEST_CODE_MANUAL_CODE_CHECK_IN) {
            MessageDialogs.showMessageResource(R.string.title_code_sent_success);
            return true;
        }

        // The scanner returns the code plus the Intent packed by startCodeCheckIn under
        // "returnable_data". Both data and that Intent are dereferenced without null checks, so
        // the scanner must always return them.
        if (requestCode == REQUEST_CODE_CHECK_IN_CODE_SCANNED) {
            String code = data.getStringExtra("code");
            Intent bundle = data.getParcelableExtra("returnable_data");
            String pointId = bundle.getStringExtra("address_id");

            Location location = bundle.getParcelableExtra("courier_location");
            // The value was put as an Integer, which matches putExtra's Serializable overload
            // without unboxing, so it comes back through getSerializableExtra and a null value
            // survives the round trip.
            Integer paidWaitMinutes = (Integer) bundle.getSerializableExtra("paid_wait_minutes");
            submitCheckInCode(activity, code, order, pointId, true, location, paidWaitMinutes);
            return true;
        }

        // For a signature, the image is taken from the shared taken-photo file, not from the
        // Intent. The returnable data is read under a different key than the camera and scanner
        // results use.
        if (requestCode == REQUEST_CODE_RECIPIENT_SIGNATURE_TAKEN) {
            Intent bundle = data.getParcelableExtra("INTENT_PARAM_RETURNABLE_DATA");
            String pointId = bundle.getStringExtra("address_id");

            Location location = bundle.getParcelableExtra("courier_location");
            Integer paidWaitMinutes = (Integer) bundle.getSerializableExtra("paid_wait_minutes");

            String fullName = data.getStringExtra("INTENT_PARAM_RECIPIENT_FULL_NAME");
            String recipientPosition = data.getStringExtra("INTENT_PARAM_RECIPIENT_POSITION");

            // A read or decode failure shows a generic error and still returns true, so the caller
            // does not handle the result a second time.
            try {
                File photo = SelectImageUtils.getTakenPhotoFile(activity);
                Bitmap bmp = ImageFileUtils.decodeBitmap(photo);
                submitDeliveryPhoto(activity, bmp, order, pointId, recipientPosition, fullName, location, paidWaitMinutes);
            }
            catch (IOException e) {
                MessageDialogs.showTitledMessageResources(R.string.error, R.string.error_unknown);
                e.printStackTrace();
            }
            return true;
        }

        // Both the camera and the gallery codes for all three photo kinds share the decode step
        // below.
        if (requestCode == REQUEST_CODE_CHECK_IN_CAMERA ||
                requestCode == REQUEST_CODE_BACKPAYMENT_CAMERA || requestCode == REQUEST_CODE_BACKPAYMENT_GALLERY ||
                requestCode == REQUEST_CODE_COD_GALLERY || requestCode == REQUEST_CODE_COD_CAMERA
        ) {
            Bitmap bmp;

            // достаем фото из отснятого файла (для камер) либо формируем новый (для галереи)
            try {
                // The copy from the gallery Uri must come before getTakenPhotoFile; otherwise the
                // decode would read an earlier camera photo or nothing.
                if (requestCode == REQUEST_CODE_BACKPAYMENT_GALLERY || requestCode == REQUEST_CODE_COD_GALLERY) {
                    SelectImageUtils.saveImageFromUri(activity, data.getData());
                }
                File photo = SelectImageUtils.getTakenPhotoFile(activity);
                bmp = ImageFileUtils.decodeBitmap(photo);
            }
            catch (IOException e) {
                MessageDialogs.showTitledMessageResources(R.string.error, R.string.error_unknown);
                return true;
            }

            // A decode that returns null without throwing gets its own cancelable "take photo"
            // error, and nothing is submitted.
            if (bmp == null) {
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                builder.setMessageRes(R.string.take_photo_error);
                builder.setCancelable(true);
                builder.build().show(activity);
                return true;
            }

            // обрабатываем фото
            if (requestCode == REQUEST_CODE_COD_CAMERA || requestCode == REQUEST_CODE_COD_GALLERY) {
                submitCodPhoto(activity, order, bmp);
            }
            else {
                switch (requestCode) {
                    case REQUEST_CODE_CHECK_IN_CAMERA:
                        // These keys match the ones openCheckInCamera puts. The recipient name and
                        // position are read from the result Intent itself and are null if the
                        // camera screen did not set them.
                        Intent bundle = data.getParcelableExtra("returnable_data");
                        String pointId = bundle.getStringExtra("address_id");

                        Location location = bundle.getParcelableExtra("courier_location");
                        Integer paidWaitMinutes = (Integer) bundle.getSerializableExtra("paid_wait_minutes");

                        String fullName = data.getStringExtra("INTENT_PARAM_RECIPIENT_FULL_NAME");
                        String recipientPosition = data.getStringExtra("INTENT_PARAM_RECIPIENT_POSITION");

                        submitCheckInPhoto(activity, order, pointId, bmp, recipientPosition, fullName, location, paidWaitMinutes);
                        break;

                    case REQUEST_CODE_BACKPAYMENT_CAMERA:
                    case REQUEST_CODE_BACKPAYMENT_GALLERY:
                        submitBackpaymentPhoto(activity, order, bmp);
                        break;

                    default:
                        break;
                }

            }
            return true;
        }

        // Only an OK result with a request code not listed above reaches this line.
        return false;
    }

    /**
     * Chooses the camera and gallery request codes from the photo type before asking for the
     * source. BACKPAYMENT maps to 102 and 103, and any other type, COD included, maps to 121 and
     * 122. For example, a COD request from the gallery returns with code 122 and ends in
     * submitCodPhoto.
     */
    public void requestPhoto(Activity activity, PhotoType type) {
        int requestCodeCamera = (type == PhotoType.BACKPAYMENT) ? REQUEST_CODE_BACKPAYMENT_CAMERA : REQUEST_CODE_COD_CAMERA;
        int requestCodeGallery = (type == PhotoType.BACKPAYMENT) ? REQUEST_CODE_BACKPAYMENT_GALLERY : REQUEST_CODE_COD_GALLERY;

        // The source callback is a Kotlin function type, so the lambda has to return
        // Unit.INSTANCE.
        AlertDialogUtilsKt.showPhotoSourceDialog(activity, source -> {
            switch (source) {
                case CAMERA:
                    // No title and no returnable Intent are passed, because the backpayment and
                    // COD handlers need only the order and the bitmap.
                    CameraActivity.start(activity, requestCodeCamera, null, type, null);
                    break;
                case GALLERY:
                    ImageFileUtils.pickFromGallery(activity, requestCodeGallery);
                    break;
            }
            return Unit.INSTANCE;
        });
    }

    public void requestBackpaymentPhoto(Activity activity) {
        requestPhoto(activity, PhotoType.BACKPAYMENT);
    }

    public void requestCodPhoto(Activity activity) {
        requestPhoto(activity, PhotoType.COD);
    }

    /**
     * Отправит проверку выдачи денег курьером
     */
    private void submitBackpaymentPhoto(final Context context, Order order, Bitmap bmp) {
        final Dialog dialog = DProgressDialog.showDialog(context, null, context.getString(R.string.please_wait));

        checkInProvider.uploadBackpaymentPhoto(order.getId(), LocationProvider.getInstance().getLastLocation(), BitmapUtils.toByteArray(bmp))
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(dialog::dismiss)
            .subscribe(() -> {
                    showBackpaymentComplete(context);
                },
                throwable -> {
                    showBackpaymentError(context, throwable);
                })
            .isDisposed();
    }

    /**
     * Отправит проверку получения платежа курьером
     */
    private void submitCodPhoto(final Context context, Order order, Bitmap bmp) {
        final Dialog dialog = DProgressDialog.showDialog(context, null, context.getString(R.string.please_wait));

        checkInProvider.uploadCodPaymentPhoto(order.getId(), LocationProvider.getInstance().getLastLocation(), BitmapUtils.toByteArray(bmp))
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally( dialog::dismiss )
            .subscribe(() -> {
                    showCodComplete(context);
                },
                throwable -> {
                    showCodError(context, throwable);
                })
            .isDisposed();
    }

    /**
     * Отправляет фотографию для check in
     */
    private void submitCheckInPhoto(final Context context, Order order, String checkInKey, Bitmap bmp, String recipientPosition, String recipientFullName,
                                    final Location courierLocation, final Integer paidWaitMinutes) {
        final Dialog dialog = DProgressDialog.showDialog(context, null, context.getString(R.string.please_wait));
        checkInProvider.checkInWithPhoto(order.getId(), Objects.requireNonNull(order.getAddress(checkInKey)), courierLocation, recipientPosition, recipientFullName, paidWaitMinutes, BitmapUtils.toByteArray(bmp))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally( dialog::dismiss )
                .subscribe(() -> {
                    notifyCheckInSucceeded(order, checkInKey);
                },
                throwable -> {
                    showCodeCheckInError(context, throwable);
                })
                .isDisposed();
    }

    /**
     * Sends the signature image as a signature check-in. On success, listeners receive
     * onAddressArrived through notifyAddressDeparted. Failures are classified by
     * showOfflineCheckInError.
     */
    private void submitDeliveryPhoto(final Context context, Bitmap bmp, final Order order, final String addressId, String recipientPosition, String recipientFullName,
                                     final Location courierLocation, final Integer paidWaitMinutes) {
        final Dialog dialog = DProgressDialog.showDialog(context, null, context.getString(R.string.please_wait));
        checkInProvider.checkInWithSignature(order.getId(), Objects.requireNonNull(order.getAddress(addressId)), courierLocation, recipientPosition, recipientFullName, paidWaitMinutes, BitmapUtils.toByteArray(bmp))
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally( dialog::dismiss )
            .subscribe(() -> {
                    notifyAddressDeparted(order, addressId);
                },
                throwable -> {
                    showOfflineCheckInError(context, throwable);
                })
            .isDisposed();
    }

    /**
     * Отправляет код подтверждения для check in
     */
    private void submitCheckInCode(final Context context, String code, Order order, String pointId, boolean getCodeBySms, Location courierLocation, Integer paidWaitMinutes) {
        Logger.debug("sendCodeChecking addressId:  "+pointId+"with qr: "+getCodeBySms+"");
        final Dialog dialog = DProgressDialog.showDialog(context, null, context.getString(R.string.please_wait));
        checkInProvider.checkInWithCode(order.getId(), Objects.requireNonNull(order.getAddress(pointId)), code, true, courierLocation, paidWaitMinutes)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally( dialog::dismiss )
                .subscribe( () -> showCodeSentSuccess(),
                        throwable -> {
                            showWrongHoldCodeError(context, throwable);
                        })
                .isDisposed();
    }

    /**
     * Отправить простой check in на точке
     */
    public void requestCheckInCode(final Activity activity, final Order order, final Address address, Location location, Integer paidWaitMinutes) {
        final Dialog dialog = DProgressDialog.showDialog(activity, null, activity.getString(R.string.please_wait));
        checkInProvider.checkInSimple(order.getId(), address, location, paidWaitMinutes)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally( dialog::dismiss )
                .subscribe(
                        () -> notifyAddressUpdated(address),
                        throwable -> showAddressCheckInError(activity, throwable))
                .isDisposed();

    }

    /**
     * The Disposable is not kept, hence the CheckResult suppression. The progress dialog is
     * dismissed separately in the success and the error paths instead of in doFinally.
     */
    @SuppressLint("CheckResult")
    private void acceptOrderWithChecks(final Activity activity, final Order order, final boolean externalNavEnabled, final OrderEvents.Source source, OrderAcceptCallback listener) {

        // Both conditions must hold; if either check is false, the take request reports that no
        // auto-clicker was used.
        boolean isByAutoClicker = connectivityChecker.isAutoClicker(activity) && connectivityChecker.isAutoClickerActive();

        Location location = LocationProvider.getInstance().getLastLocation();
        Double lat = null;
        Double lng = null;
        // Without a known location, the coordinates are sent as null rather than as zero.
        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
        }

        final DProgressDialog dialog = DProgressDialog.showDialog(activity, null, activity.getString(R.string.please_wait));
        TakeOrderReq req = new TakeOrderReq(order.getId(), lat, lng, isByAutoClicker);
        // Completes only after the take request succeeds and the repository then reports the order
        // as active, so success handling runs against an order that is already active locally.
        orderStore.take(req)
                .andThen(OrderProviderContractExtKt.awaitOrderIsActive(orderRepository, order.getId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    () -> onAcceptSuccess(source, dialog, order, activity, externalNavEnabled, listener),
                    e -> showAcceptError(dialog, activity, e)
                );
    }

    /**
     * Runs in this order: it logs acceptance, closes the progress dialog, shows the result alert,
     * starts background list refreshes, logs the first-order event if it applies, and finally
     * calls the accept callback. The callback runs right after the alert is shown, not after the
     * courier taps OK.
     */
    private void onAcceptSuccess(OrderEvents.Source source, final DProgressDialog dialog, final Order order, final Activity activity, final boolean externalNavEnabled, OrderAcceptCallback listener) throws Exception {
        Analytics.logEvent(new OrderAcceptedEvent(source));
        dialog.dismiss();

        // Orders in taking mode show a warning about that mode instead of the plain success text.
        int titleStringRes = order.isTakingModeEnabled() ? R.string.taking_mode_after_order_warning : R.string.accept_complete;
        AlertDialogUtilsKt.showAlert(
                activity,
                AlertStyle.POPUP_DIALOG,
                AlertIcon.SuccessAlertIcon.INSTANCE,
                null,
                activity.getString(titleStringRes),
                new AlertMessageOption(activity.getString(R.string.ok), AlertMessageOption.Style.PRIMARY,  () -> {
                    // Navigates to the available orders page only when externalNavEnabled is true;
                    // the taking-mode accept path passes false.
                    openAvailableOrders(externalNavEnabled, activity);
                    return Unit.INSTANCE;
                }),
                null,
                false,
                () -> {
                    return Unit.INSTANCE;
                },
                () -> {
                    return Unit.INSTANCE;
                }
        );

        // onErrorComplete turns failures into completion, so these fire-and-forget subscriptions
        // without an error consumer do not send errors to RxJava's global handler.
        orderListRepository.refreshActiveAndAvailableLists().onErrorComplete().subscribe();
        orderListRepository.getAvailableItems(OrderListItemsMode.MIXED, OrdersUpdateContext.AUTO_BY_UI).ignoreElement().onErrorComplete().subscribe();

        CourierWrapper courier = courierRepository.getCourier();
        // The statistics are read right away, while the refresh started above is still running. A
        // courier whose total orders count is 0 at this moment triggers FirstOrderAcceptedEvent in
        // addition to OrderAcceptedEvent.
        if (courier != null && courier.getModel().getStatistics().getTotalOrdersCount() == 0) {
            Analytics.logEvent(new FirstOrderAcceptedEvent(source));
        }

        listener.onOrderAccepted(order);
    }

    /**
     * Errors other than ApiException keep the generic accept_failed message. For an ApiException
     * the codes are tested in a fixed order and the first match wins, so a response with both
     * INVALID_PARAMETERS and ORDER_NOT_AVAILABLE shows the invalid-parameters text.
     */
    private static void showAcceptError(DProgressDialog dialog, Activity activity, Throwable throwable) throws Exception {
        dialog.dismiss();

        int msgResId = R.string.accept_failed;
        if (throwable instanceof ApiException) {
            ApiError error = ((ApiException) throwable).getError();
            if (error.getCodes().contains(ApiErrorCode.INVALID_PARAMETERS)) {
                msgResId = R.string.accept_failed_invalid_parameters;
            } else if (error.getCodes().contains(ApiErrorCode.ORDER_NOT_AVAILABLE)) {
                msgResId = R.string.accept_failed_not_available;
            } else if (error.getCodes().contains(ApiErrorCode.ORDER_CANNOT_ACCEPT_BY_DEDICATED_COURIER)) {
                msgResId = R.string.accept_failed_cannot_accept_by_dedicated_courier;
            } else if (error.getCodes().contains(ApiErrorCode.ORDER_AUTOCLICKER_FORBIDDEN)){
                msgResId = R.string.accept_failed_bidding_by_auto_clicker;
            } else if (error.getCodes().contains(ApiErrorCode.ORDER_DENIED_BY_ACCEPT_TESTER)){
                msgResId = R.string.accept_failed_denied_by_accept_tester;
            } else if (error.getCodes().contains(ApiErrorCode.NETWORK_ERROR)){
                msgResId = R.string.generic_network_error;
            }
        }
        SnackbarPlus.show(activity, SnackbarPlus.Style.ERROR, activity.getString(msgResId));
    }

    /**
     * The order passed in was reloaded after departure. A failure to look up the address is only
     * logged and leaves address null, so the notice still appears with just the base message.
     */
    private void showDepartureNotice(final String addressId, final Context context, final String orderId, Order order) throws Exception {

        Address address = null;
        try {
            address = order.getAddress(addressId);
        } catch (Exception e) {
            Logger.errorWithStackTrace("Cannot load order after departure", e);
        }

        StringBuilder message = new StringBuilder();
        message.append(context.getResources().getString(R.string.order_depart_dispatcher_client_notified));

        // Points that accept CODE check-in get an extra line that describes the code step.
        if (address != null && address.getCheckInMethods().contains(Address.CheckInMethod.CODE)) {
            message.append("\n");
            message.append(context.getResources().getString(R.string.address_with_code_dialog_description));
        }

        AlertDialogBuilder alert = new AlertDialogBuilder();
        alert.setMessage(message.toString());
        // Non-cancelable, so listeners are told that execution started only through the OK button.
        alert.setCancelable(false);
        alert.setPrimaryButtonRes(R.string.ok, (dialog, which) -> notifyDepartureConfirmed(orderId, addressId, dialog, which));
        alert.build().show(context);
    }

    /**
     * The dialog and which parameters exist only to match the click listener signature; every
     * listener receives the order and address ids.
     */
    private void notifyDepartureConfirmed(String orderId, String addressId, DialogInterface dialog, int which) {
        for (OrderDetailsListener listener : getListeners()) {
            listener.onAddressExecutionStarted(orderId, addressId);
        }
    }

    /**
     * Подтвердить на сервере отправку информации об отбытии с какой-то точки
     */
    @SuppressLint("CheckResult")
    public void startPointExecution(final Context context, final String addressId, final String orderId) {
        Location location = LocationProvider.getInstance().getLastLocation();
        Double lat = null;
        Double lng = null;
        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
        }
        StartPointExecutionReq req = new StartPointExecutionReq(addressId, lat, lng);
        pointExecutionService.startPointExecution(req)
                .andThen(orderRepository.getOrder(orderId))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new DelayedProgressSingleDialogTransformer<>(context))
                .subscribe(
                    order -> showDepartureNotice(addressId, context, orderId, order),
                    e -> onStartDepartureError(context, addressId, orderId, e)
                );
    }

    /**
     * производит попытку сделаться рядом с адресом.
     */
    @SuppressLint("CheckResult")
    public void setPointArrival(final Context context, AddressAction addressAction, Location location) {
        final Dialog dialog = DProgressDialog.showDialog(context, null, context.getString(R.string.please_wait));

        SetPointArrivalReq req = (location == null)
            ? new SetPointArrivalReq(addressAction.getAddressId(), 0.0, 0.0)
            : new SetPointArrivalReq(addressAction.getAddressId(), location.getLatitude(), location.getLongitude());

        appConfig.updateServerConfig()
                .onErrorComplete()
                .andThen(pointExecutionService.setPointArrival(req))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally( dialog::dismiss )
                .subscribe(
                orderRes -> onArrivalConfirmed(addressAction, orderRes),
                e -> onArrivalError(context, location, addressAction, e)
        );
    }

    /**
     * Builds an AbandonReasonsList for the order and hands it to AbandonOrderView together with
     * the repository parameter, which shadows the field of the same name.
     */
    public void openAddressFromList(final Context context, final String orderId, OrderListItemsRepository orderListRepository) {
        final AbandonReasonsList list = new AbandonReasonsList(orderId);
        AbandonOrderView.loadReasonsAndShow(context, orderId, orderListRepository, list);

    }

    public void openCheckInIssues(Activity activity, String orderId, String pointId, Location location) {
        CheckInIssuesActivity.start(activity, orderId, pointId, location);
    }

    /**
     * Open camera for client to take photo for courier's party
     */
    public void openCheckInCamera(Activity activity, String orderId, String checkInKey, String customTitle, Location location, Integer paidWaitMinutes) {
        // подготавливаем дополнительные данные, которые нам понадобятся после возврата результата
        Intent bundle = new Intent();
        bundle.putExtra("order_id", orderId);
        bundle.putExtra("address_id", checkInKey);
        bundle.putExtra("courier_location", location);
        bundle.putExtra("paid_wait_minutes", paidWaitMinutes);

        CameraActivity.start(activity, REQUEST_CODE_CHECK_IN_CAMERA, customTitle, PhotoType.CHECKIN, bundle);
    }

    /**
     * Open signature canvas for client to sign a deal with courier
     */
    public void openRecipientSignature(Activity activity, String orderId, String pointId, String recipientPosition,
                                       String recipientFullName, Location location, Integer paidWaitMinutes) {
        // подготавливаем дополнительные данные, которые нам понадобятся после завершения рисования
        Intent bundle = new Intent();
        bundle.putExtra("order_id", orderId);
        bundle.putExtra("address_id", pointId);
        bundle.putExtra("courier_location", location);
        bundle.putExtra("paid_wait_minutes", paidWaitMinutes);

        HandSignatureLauncher.startSignatureActivity(activity, recipientFullName, recipientPosition, bundle);
    }

    /**
     * Показать результат отметки о прибытии на точку
     */
    public void showPointArrivalResult(Activity activity, Order order, Address address) {
        AlertDialogBuilder builder = new AlertDialogBuilder(activity).setCancelable(false).setPrimaryButtonRes(R.string.ok, null);
        AlertDialogBuilder alert;
        if (!address.isArrivedInTime()) {
            alert = builder.setTitleRes(R.string.set_point_arrival_not_client_interval_title)
                    .setMessageRes(R.string.set_point_arrival_not_client_interval);
        } else if (!order.hasPaidWaitingCompensation()) {
            alert = builder.setTitleRes(R.string.set_point_arrival_no_compensation_title)
                    .setMessageRes(R.string.set_point_arrival_no_compensation);
        } else {
            alert = builder.setTitleRes(R.string.set_point_arrival_title)
                    .setMessageRes(R.string.set_point_arrival_success);
        }
        alert.build().show(activity);
    }

    /**
     * Open code scan / enter
     */
    @SuppressLint("CheckResult")
    public void startCodeCheckIn(final Activity activity, final Order order, final String checkInKey, boolean getCodeBySms, Location location, Integer paidWaitMinutes) {
        Logger.debug("start code checkin  addressId:  "+checkInKey+"with qr: "+getCodeBySms+"");
        if (getCodeBySms) {
            // подготавливаем дополнительные данные, которые нам понадобятся после сканирования кода
            Intent bundle = new Intent();
            bundle.putExtra("order_id", order.getId());
            bundle.putExtra("address_id", checkInKey);
            bundle.putExtra("courier_location", location);
            bundle.putExtra("paid_wait_minutes", paidWaitMinutes);

            QrScannerActivity.start(activity, bundle);
        } else {
            checkInProvider.dispatchSmsCode(order.getId(), checkInKey)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(new DelayedProgressCompletableDialogTransformer(activity))
                    .subscribe(
                        () -> retryCodeCheckIn(activity, order, checkInKey, location, paidWaitMinutes),
                        e -> handleCodeCheckInError(activity, order, checkInKey, location, paidWaitMinutes, e)
                    );
        }
    }

    /**
     * Открыть попап с подтверждением отмены заказа.
     */
    @SuppressLint("CheckResult")
    public void rejectOrder(final Context context, final String orderId) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setTitleRes(R.string.order_reject_title);
        builder.setMessageRes(R.string.order_reject_message);
        builder.setPrimaryButton(context.getString(R.string.send), (dlg, id) -> {
            abandonOrderConfirmed(context, orderId, dlg, id);
        });
        builder.setFlatButtonRes(R.string.cancel, null);
        builder.build().show(context);
    }

    /**
     * Запросить принятие заказа
     */
    public void requestAcceptOrder(final Activity activity, final Order order, OrderEvents.Source source, OrderAcceptCallback listener) {
        final CourierWrapper wrapper = courierRepository.getCourier();
        Objects.requireNonNull(wrapper);

        CourierWithRelations courier = wrapper.getModel();

        if (country == Country.RU && courier.getVehicleType() != null
                && courier.getVehicleType().isVehicleRequired()
                && courier.getVehicles().isEmpty()) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setMessageRes(R.string.add_vehicle_dialog);
            builder.setCancelable(false);
            builder.setPrimaryButtonRes(R.string.ok, (dlg, id) -> {
                openAddVehicleProfile(activity, dlg, id);
            });
            builder.build().show(activity);

        } else if (!courier.isApproved()) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitleRes(R.string.cannot_accept_title);
            builder.setMessageRes(R.string.cannot_accept_message);
            builder.setPrimaryButtonRes(R.string.fill_profile, (dlg, id) -> {
                openProfileSettings(activity, dlg, id);
            });
            builder.setFlatButtonRes(R.string.cancel, null);
            builder.build().show(activity);
        } else if (order.getDenyReason() != null) {
            final AlertDialogBuilder alertBuilder = new AlertDialogBuilder(activity);
            alertBuilder.setTitleRes(R.string.cannot_accept_title);
            alertBuilder.setPrimaryButtonRes(R.string.ok, null);

            // The deny reason goes into a LinkableTextView set as custom content of the built
            // dialog, rather than as plain message text.
            TextView denyReasonView = new LinkableTextView(activity);
            denyReasonView.setText(order.getDenyReason());
            denyReasonView.setTextColor(activity.getResources().getColor(R.color.text_dark_gray));
            new DAlertDialog(activity, alertBuilder.build() ,denyReasonView).show();
        } else if (order.isTakingModeEnabled()) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setMessageRes(R.string.taking_mode_order_warning_alert_text);
            builder.setTitleRes(R.string.taking_mode_order_warning_alert_title);
            // Confirming an order in taking mode accepts it without opening the available orders
            // page afterwards.
            builder.setPrimaryButtonRes(R.string.yes, (dlg, id) -> {
                acceptOrderWithoutNavigation(activity, order, source, listener, dlg, id);
            });
            builder.setFlatButtonRes(R.string.no, null);
            builder.build().show(activity);
        } else if (isFirstOrder(wrapper)) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setMessageRes(R.string.first_order_accept_warning_text);
            builder.setTitleRes(R.string.first_order_accept_warning_title);
            builder.setPrimaryButtonRes(R.string.accept, (dlg, id) -> {
                acceptOrderWithNavigation(activity, order, source, listener, dlg, id);
            });
            builder.setFlatButtonRes(R.string.cancel, null);
            builder.build().show(activity);
        } else {
            acceptOrderWithChecks(activity, order,true, source, listener);
        }
    }

    /**
     * Both must hold: the client config enables the warning and the courier's total orders count
     * is 0.
     */
    private boolean isFirstOrder(final CourierWrapper wrapper) {
        return appConfig.getClientConfig().isFirstOrderWarningEnabled() &&
                wrapper.getModel().getStatistics().getTotalOrdersCount() == 0;
    }

    /**
     * The dialog and which parameters are unused. The progress dialog closes in doFinally on
     * either outcome, and any failure shows the same "message not sent" error.
     */
    private void abandonOrderConfirmed(Context context, final String orderId, DialogInterface dialog, int which) {
        final Dialog dProgressDialog = DProgressDialog.showDialog(context, null, context.getString(R.string.please_wait));
        orderApiService.requestOrderAbandon(new OrderIdBody(orderId))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(dProgressDialog::dismiss)
                .subscribe(
                    response -> handleAbandonResult(context, orderId, response),
                    e -> showMessageNotSentError(e)
                );
    }

    // DIALOG RESULTS

    private static void doNothing(DialogInterface dialog, int which) {
    }

    /**
     * Returns Unit because it is called from a Kotlin option callback; when externalNavEnabled is
     * false it does nothing.
     */
    private static Unit openAvailableOrders(final boolean externalNavEnabled, Activity activity ) {
        if (externalNavEnabled) {
            OrdersActivity.open(activity, OrderPage.AVAILABLE_ORDERS, true);
        }
        return Unit.INSTANCE;
    }

    /**
     * The dialog and which parameters only match the click listener signature.
     */
    private static void openAddVehicleProfile(final Activity activity, DialogInterface dialog, int which) {
        ProfileActivity.launchWithPath(activity, ProfilePath.Settings.AddVehicle.INSTANCE);
    }

    private static void openProfileSettings(Activity activity, DialogInterface dialog, int which) {
        ProfileActivity.Companion.launch(activity);
    }


    /**
     * Differs from acceptOrderWithoutNavigation only in the externalNavEnabled flag, which here is
     * true.
     */
    private void acceptOrderWithNavigation(Activity activity, Order order, OrderEvents.Source source, OrderAcceptCallback listener, DialogInterface dialog, int which) {
        acceptOrderWithChecks(activity, order,true, source, listener);
    }

    private void acceptOrderWithoutNavigation(Activity activity, Order order, OrderEvents.Source source, OrderAcceptCallback listener,
                                              DialogInterface dlg, int id) {
        acceptOrderWithChecks(activity, order,false, source, listener);
    }

    /**
     * The throwable is ignored; every failure gets the same titled message.
     */
    private static void showMessageNotSentError(Throwable throwable) throws Exception {
        MessageDialogs.showTitledMessageResources(R.string.error, R.string.message_not_sent);
    }

    /**
     * Chat opens only when the server did not auto-cancel and either the common or the order chat
     * type is INTERCOM. For example, a common chat that is not INTERCOM, an order chat that is
     * INTERCOM and no auto-cancel open a chat titled with the order id. Every other case shows the
     * non-cancelable "dispatcher notified" dialog.
     */
    private void handleAbandonResult(Context context, String orderId, RequestAbandonResponse response) throws Exception {
        boolean isDirectControlEnable = appConfig.getClientConfig().getChatTypeCommon() == ChatType.INTERCOM ||
                appConfig.getClientConfig().getChatTypeOrder()  == ChatType.INTERCOM;

        if (response.isAutoCanceled() || !isDirectControlEnable) {
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            builder.setTitleRes(R.string.order_reject_title);
            builder.setMessageRes(R.string.order_reject_dispatcher_notified);
            builder.setPrimaryButtonRes(R.string.ok, (dlg, id) -> {
                openActiveOrders(context, dlg, id);
            });
            builder.setCancelable(false);
            builder.build().show(context);

        } else {
            String title = context.getString(R.string.intercom_order_abandon_initial_message_format, orderId);
            chatService.openChat(context, title);
        }
    }

    /**
     * Starts the list refresh without waiting for it, then opens the active orders page.
     */
    private void openActiveOrders(Context context, DialogInterface dialog, int which) {
        orderListRepository.refreshActiveAndAvailableLists().onErrorComplete().subscribe();
        OrdersActivity.open(context, OrderPage.ACTIVE, true);
    }

    /**
     * Only OfflineRequestException is examined, so an ApiException or any other error falls
     * through to the generic failure. A request that can be resent shows the queued message and
     * asks every listener to reload.
     */
    private void showCodeCheckInError(Context context, Throwable throwable) throws Exception {

        ApiErrorCode errorCode = ApiErrorCode.UNKNOWN_ERROR;
        boolean canBeResent = false;
        if (throwable instanceof OfflineRequestException) {
            canBeResent = ((OfflineRequestException) throwable).getCanBeResent();
            errorCode = ((OfflineRequestException) throwable).getApiErrorCode();
        }

        if (canBeResent) {
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            builder.setTitleRes(R.string.error);
            builder.setMessageRes(R.string.checkin_queued);
            builder.setCancelable(false);
            builder.setPrimaryButtonRes(R.string.ok, null);
            builder.build().show(context);
            for (OrderDetailsListener listener : getListeners()) {
                listener.onReloadRequested();
            }
        } else if (errorCode == ApiErrorCode.FAR_AWAY_FROM_POINT) {
            showFarFromPointDialog(context);
        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            builder.setTitleRes(R.string.error);
            builder.setMessageRes(R.string.checkin_failed);
            builder.setCancelable(false);
            builder.setPrimaryButtonRes(R.string.ok, null);
            builder.build().show(context);
        }
    }

    /**
     * Each listener receives the address that order.getAddress returns for addressId, looked up
     * again for every listener.
     */
    private void notifyCheckInSucceeded(Order order, String addressId) throws Exception {
        for (OrderDetailsListener listener : getListeners()) {
            listener.onAddressClosed(order.getAddress(addressId));
        }
    }

    /**
     * Despite its name, it calls onAddressArrived on each listener.
     */
    private void notifyAddressDeparted(Order order, String addressId) throws Exception {
        for (OrderDetailsListener listener : getListeners()) {
            listener.onAddressArrived(order.getAddress(addressId));
        }
    }

    private static void showCodeSentSuccess() throws Exception {
        MessageDialogs.showMessageResource(R.string.title_code_sent_success);
    }

    /**
     * The throwable is ignored, so network and server failures also show the wrong-code text.
     */
    private static void showWrongHoldCodeError(Context context, Throwable throwable) throws Exception {
        MessageDialogs.showMessage(context.getString(R.string.error_wrong_hold_code));
    }

    private static void showCodComplete(Context context) throws Exception {
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setMessageRes(R.string.cod_complete);
        builder.setCancelable(false);
        builder.setPrimaryButtonRes(R.string.ok, null);
        builder.build().show(context);
    }

    /**
     * A non-ApiException, or an ApiException without a first code, becomes UNKNOWN_ERROR, so the
     * equals call below never runs on null. Only COURIER_PAYMENT_PHOTO_IS_INVALID gets the text
     * about the receipt photo.
     */
    private static void showCodError(Context context, Throwable throwable) throws Exception {
        ApiErrorCode errorCode = (throwable instanceof ApiException) ? ((ApiException) throwable).getError().getFirstCode() : ApiErrorCode.UNKNOWN_ERROR;

        if (errorCode == null) {
            errorCode = ApiErrorCode.UNKNOWN_ERROR;
        }

        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setTitleRes(R.string.error);

        if (errorCode.equals(ApiErrorCode.COURIER_PAYMENT_PHOTO_IS_INVALID)) {
            builder.setMessageRes(R.string.error_photo_does_not_depict_receipt);
        } else {
            builder.setMessageRes(R.string.cod_failed);
        }

        builder.setCancelable(false);
        builder.setPrimaryButtonRes(R.string.ok, null);
        builder.build().show(context);
    }

    private static void showBackpaymentComplete(Context context) throws Exception {
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setMessageRes(R.string.backpayment_complete);
        builder.setCancelable(false);
        builder.setPrimaryButtonRes(R.string.ok, null);
        builder.build().show(context);
    }

    /**
     * Same mapping as showCodError, but the fallback message is for backpayment.
     */
    private static void showBackpaymentError(Context context, Throwable throwable) throws Exception {
        ApiErrorCode errorCode = (throwable instanceof ApiException) ? ((ApiException) throwable).getError().getFirstCode() : ApiErrorCode.UNKNOWN_ERROR;

        if (errorCode == null) {
            errorCode = ApiErrorCode.UNKNOWN_ERROR;
        }

        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setTitleRes(R.string.error);

        if (errorCode.equals(ApiErrorCode.COURIER_PAYMENT_PHOTO_IS_INVALID)) {
            builder.setMessageRes(R.string.error_photo_does_not_depict_receipt);
        } else {
            builder.setMessageRes(R.string.backpayment_failed);
        }

        builder.setCancelable(false);
        builder.setPrimaryButtonRes(R.string.ok, null);
        builder.build().show(context);
    }

    /**
     * Runs after the SMS code was dispatched and opens the manual entry screen for that code.
     */
    private void retryCodeCheckIn(Activity activity, Order order, String addressId, Location courierLocation, Integer paidWaitMinutes) throws Exception {
        startManualCodeCheckIn(activity, order, addressId, courierLocation, paidWaitMinutes);
    }

    /**
     * Same classification as showCodeCheckInError, used for the simple check-in; only
     * OfflineRequestException sets the resend flag or the error code.
     */
    private void showAddressCheckInError(Activity activity, Throwable throwable) throws Exception {
        ApiErrorCode errorCode = ApiErrorCode.UNKNOWN_ERROR;
        boolean canBeResent = false;
        if (throwable instanceof OfflineRequestException) {
            canBeResent = ((OfflineRequestException) throwable).getCanBeResent();
            errorCode = ((OfflineRequestException) throwable).getApiErrorCode();
        }

        if (canBeResent) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitleRes(R.string.error);
            builder.setMessageRes(R.string.checkin_queued);
            builder.setCancelable(false);
            builder.setPrimaryButtonRes(R.string.ok, null);
            builder.build().show(activity);
            for (OrderDetailsListener listener : getListeners()) {
                listener.onReloadRequested();
            }
        } else if (errorCode == ApiErrorCode.FAR_AWAY_FROM_POINT) {
            showFarFromPointDialog(activity);
        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitleRes(R.string.error);
            builder.setMessageRes(R.string.checkin_failed);
            builder.setCancelable(false);
            builder.setPrimaryButtonRes(R.string.ok, null);
            builder.build().show(activity);
        }
    }

    /**
     * Same classification again, used for the signature check-in.
     */
    private void showOfflineCheckInError(Context context, Throwable throwable) throws Exception {
        ApiErrorCode errorCode = ApiErrorCode.UNKNOWN_ERROR;
        boolean canBeResent = false;
        if (throwable instanceof OfflineRequestException) {
            canBeResent = ((OfflineRequestException) throwable).getCanBeResent();
            errorCode = ((OfflineRequestException) throwable).getApiErrorCode();
        }

        if (canBeResent) {
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            builder.setTitleRes(R.string.error);
            builder.setMessageRes(R.string.checkin_queued);
            builder.setCancelable(false);
            builder.setPrimaryButtonRes(R.string.ok, null);
            builder.build().show(context);
            for (OrderDetailsListener listener : getListeners()) {
                listener.onReloadRequested();
            }
        } else if (errorCode == ApiErrorCode.FAR_AWAY_FROM_POINT) {
            showFarFromPointDialog(context);
        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            builder.setTitleRes(R.string.error);
            builder.setMessageRes(R.string.checkin_failed);
            builder.setCancelable(false);
            builder.setPrimaryButtonRes(R.string.ok, null);
            builder.build().show(context);
        }
    }

    /**
     * Each listener is handed the Address object supplied by the caller.
     */
    private void notifyAddressUpdated(Address address) throws Exception {
        for (OrderDetailsListener listener : getListeners()) {
            listener.onAddressFinished(address);
        }
    }

    /**
     * Non-cancelable. The flat button opens this app's system settings page, and the primary
     * button runs doNothing, so tapping it only closes the dialog.
     */
    private void showFarFromPointDialog(Context context) {
        AlertDialogBuilder alert = new AlertDialogBuilder(context);
        alert.setTitleRes(R.string.checkin_failed_too_far_title);
        alert.setMessageRes(R.string.checkin_failed_too_far_message);
        alert.setCancelable(false);

        alert.setFlatButtonRes(R.string.enable_locations, (dialog, which) -> onEnableLocationsClicked(context, dialog, which));
        alert.setPrimaryButtonRes(R.string.ok, (dialog, which) -> doNothing(dialog, which));

        alert.build().show(context);
    }

    private void onEnableLocationsClicked(Context context, DialogInterface dialog, int which) {
        openAppSettings(context);
    }

    private void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI with this app's package name makes the details screen show this app.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * The result returns under REQUEST_CODE_MANUAL_CODE_CHECK_IN, and onActivityResultHandled only
     * shows the success message for it.
     */
    private void startManualCodeCheckIn(Activity activity, Order order, String addressId, Location courierLocation, Integer paidWaitMinutes) {
        activity.startActivityForResult(ManualCodeCheckInActivity.Companion.newIntent(activity, order.getId(), addressId, courierLocation, paidWaitMinutes), REQUEST_CODE_MANUAL_CODE_CHECK_IN);
    }

    /**
     * Returns Unit for the Kotlin option callback; it does the same thing as
     * retryCodeCheckInTooMany.
     */
    private Unit retryCodeCheckInTooOften(Activity activity, Order order, String addressId, Location courierLocation, Integer paidWaitMinutes) {
        startManualCodeCheckIn(activity, order, addressId, courierLocation, paidWaitMinutes);
        return Unit.INSTANCE;
    }

    private Unit retryCodeCheckInTooMany(Activity activity, Order order, String addressId, Location courierLocation, Integer paidWaitMinutes) {
        startManualCodeCheckIn(activity, order, addressId, courierLocation, paidWaitMinutes);
        return Unit.INSTANCE;
    }

    /**
     * errorCode stays null for any non-ApiException and then reaches the generic branch. For the
     * too-many and too-often codes, the positive option still opens manual entry, so a code the
     * courier has already received can be typed in.
     */
    private void handleCodeCheckInError(Activity activity, Order order, String addressId,
                                        Location courierLocation, Integer paidWaitMinutes, Throwable e) throws Exception {
        ApiErrorCode errorCode = null;
        if (e instanceof ApiException) {
            errorCode = ((ApiException) e).getError().getFirstCode();
        }

        if (errorCode == ApiErrorCode.TOO_MANY_SEND_CHECKIN_CODE) {
            AlertDialogUtilsKt.showCancelableAlert(
                activity,
                AlertStyle.POPUP_DIALOG,
                AlertIcon.AlertIconType.INSTANCE,
                null,
                activity.getString(R.string.manual_code_check_in_too_many_send_checkin_code_preliminarily_msg),
                new AlertMessageOption(
                    activity.getString(R.string.manual_code_check_in_too_many_send_checkin_code_preliminarily_positive),
                    AlertMessageOption.Style.NEUTRAL,
                    () -> {
                        return retryCodeCheckInTooMany(activity, order, addressId, courierLocation, paidWaitMinutes);
                    }
                ),
                new AlertMessageOption(
                    activity.getString(R.string.manual_code_check_in_too_many_send_checkin_code_preliminarily_negative),
                    AlertMessageOption.Style.FLAT
                ),
                false
            );

        } else if (errorCode == ApiErrorCode.TOO_OFTEN_SEND_CHECKIN_CODE) {
            AlertDialogUtilsKt.showCancelableAlert(
                activity,
                AlertStyle.POPUP_DIALOG,
                AlertIcon.AlertIconType.INSTANCE,
                null,
                activity.getString(R.string.manual_code_check_in_too_often_send_checkin_code_preliminarily_msg),
                new AlertMessageOption(
                    activity.getString(R.string.manual_code_check_in_too_often_send_checkin_code_preliminarily_positive),
                    AlertMessageOption.Style.NEUTRAL,
                    () -> {
                        return retryCodeCheckInTooOften(activity, order, addressId, courierLocation, paidWaitMinutes);
                    }
                ),
                new AlertMessageOption(
                    activity.getString(R.string.manual_code_check_in_too_often_send_checkin_code_preliminarily_negative),
                    AlertMessageOption.Style.FLAT
                ),
                false
            );

        } else {
            // NETWORK_ERROR is the only code that changes the generic message, here to the
            // no-internet text.
            int msgId = R.string.manual_code_check_in_cannot_send_code;
            if (errorCode == ApiErrorCode.NETWORK_ERROR) {
                msgId = R.string.generic_no_internet;
            }

            AlertDialogUtilsKt.showCancelableAlert(
                activity,
                AlertStyle.POPUP_DIALOG,
                AlertIcon.Error.INSTANCE,
                null,
                activity.getString(msgId),
                new AlertMessageOption(
                        activity.getString(R.string.ok),
                        AlertMessageOption.Style.NEUTRAL
                ),
                null,
                false
            );
        }
    }

    /**
     * The success event is logged before the response is mapped. Any exception during mapping or
     * the address lookup, including a null address, is caught and logged, and then no listener is
     * notified. A missing arrival time is logged as an invalid server state, but listeners are
     * still notified.
     */
    private void onArrivalConfirmed(AddressAction addressAction, OrderRes orderRes) throws Exception {
        Analytics.logEvent(new OrderPointArrivalSucceedEvent(addressAction.getOrderId(), addressAction.getAddressId(), addressAction.getSequence()));

        try {
            Order order = OrderMappersKt.toOrder(orderRes);

            Address updatedAddress = order.getAddress(addressAction.getAddressId());
            if (updatedAddress.getArrivalDateTime() == null) {
                Analytics.logEvent(new OrderPointArrivalInvalidServerStateEvent(addressAction.getOrderId(), addressAction.getAddressId(), addressAction.getSequence()));
            }
            for (OrderDetailsListener listener : getListeners()) {
                listener.onAddressUpdated(order, order.getAddress(addressAction.getAddressId()));
            }
        }
        catch (Exception e) {
            Logger.errorWithStackTrace("Cannot parse order", e);
        }
    }

    /**
     * The dialog is chosen first, and the failure analytics are logged afterwards in every case. A
     * null first code falls through to the generic failure message.
     */
    private void onArrivalError(Context context, Location location, AddressAction addressAction, Throwable throwable) throws Exception {
        ApiErrorCode errorCode = (throwable instanceof ApiException) ? ((ApiException) throwable).getError().getFirstCode() : ApiErrorCode.UNKNOWN_ERROR;

        if (errorCode == ApiErrorCode.FAR_AWAY_FROM_POINT) {
            showFarFromPointDialog(context);
        } else if (errorCode == ApiErrorCode.COURIER_ALREADY_SET_POINT_ARRIVAL ||
                errorCode == ApiErrorCode.POINT_MUST_NOT_BE_FINISHED) {
            orderListRepository.refreshActiveAndAvailableLists().onErrorComplete().subscribe();
            MessageDialogs.showTitledMessageResources(R.string.set_point_arrival_title, R.string.set_point_arrival_success);
        } else {
            MessageDialogs.showTitledMessageResources(R.string.error, R.string.set_point_arrival_fail);
        }

        // Without a location, every metric is -1. The age of the fix is in whole seconds,
        // truncated by integer division; for example, a fix from 90,500 ms ago gives 90.
        float distance = (location != null) ? location.distanceTo(addressAction.getAddressLocation()) : -1;
        long timedelta = (location != null) ? (System.currentTimeMillis() - location.getTime()) / 1000 : -1;
        double latitude = (location != null) ? location.getLatitude() : -1;
        double longitude = (location != null) ? location.getLongitude() : -1;
        float accuracy = (location != null) ? location.getAccuracy() : -1;

        Analytics.logEvent(new OrderPointArrivalServerRespFailedEvent(addressAction.getOrderId(), addressAction.getAddressId(), addressAction.getSequence(), errorCode, distance, timedelta, latitude, longitude, accuracy));
    }

    /**
     * INVALID_ROUTE_SEQUENCE means the route changed, so only OK is offered. Every other error
     * offers a retry that calls startPointExecution again with the same ids, and the dialog cannot
     * be cancelled.
     */
    private void onStartDepartureError(Context context, String addressId, String orderId, Throwable e) throws Exception {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        if (e instanceof ApiException &&
                ((ApiException) e).getError().getFirstCode() == ApiErrorCode.INVALID_ROUTE_SEQUENCE) {
            builder.setMessageRes(R.string.route_was_updated_you_should_go_on_another_point);
            builder.setPrimaryButtonRes(R.string.ok, null);

        } else {
            builder.setMessageRes(R.string.start_depart_failed);
            builder.setPrimaryButtonRes(R.string.retry, (dialog, which) -> retryStartDeparture(context, addressId, orderId, dialog, which));
            builder.setFlatButtonRes(R.string.cancel, null);
        }

        builder.setCancelable(false).build().show(context);
    }

    /**
     * The dialog and which parameters are unused; the retry runs the full departure flow again.
     */
    private void retryStartDeparture(Context context, String addressId, String orderId, DialogInterface dialog, int which) {
        startPointExecution(context, addressId, orderId);
    }

}
