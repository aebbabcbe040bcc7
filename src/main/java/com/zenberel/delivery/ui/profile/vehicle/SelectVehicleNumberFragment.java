/*
 * Collects a vehicle's registration plate, region, color, brand and an optional registration
 * certificate photo, then saves them through VehicleRepository and re-syncs AuthorizationManager.
 * The vehicle's name, volume, tonnage and type come from the fragment arguments or, if they are
 * absent, from the host SelectVehicleActivity's current vehicle. That host vehicle also pre-fills
 * the fields, shows the delete button and starts a certificate download. Certificate images arrive
 * from the camera, the gallery or the download and are kept in certificateImage for the save call.
 * Async work is tied to disposeOnStop and delivered on the main scheduler, with progressView shown
 * while a save or delete runs.
 */
package com.zenberel.delivery.ui.profile.vehicle;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.delivery.korea.R;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.CourierWrapper;
import com.zenberel.delivery.ui.camera.CameraActivity;
import com.zenberel.delivery.ui.camera.PhotoType;
import com.zenberel.utils.ImageFileUtils;
import com.zenberel.utils.SelectImageUtils;

import app.network.error.ApiError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;

import app.log.Logger;

import org.jetbrains.annotations.NotNull;

import registration.requisites.VietnamRequisites;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.network.error.ApiErrorCode;
import ru.mibetec.base.model.network.error.ApiException;
import ru.mibetec.base.ui.alerts.AlertDialogBuilder;
import ru.mibetec.base.ui.alerts.AlertDialogConfig;
import ru.mibetec.base.ui.alerts.AlertDialogUtilsKt;
import ru.mibetec.base.ui.alerts.AlertIcon;
import ru.mibetec.base.ui.alerts.AlertMessageOption;
import ru.mibetec.base.ui.alerts.AlertStyle;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.ui.alerts.PhotoSource;
import ru.mibetec.base.ui.base.BaseScreenFragment;
import ru.mibetec.base.ui.snackbar.SnackbarExtensionsKt;
import ru.mibetec.base.ui.snackbar.SnackbarPlus;
import ru.mibetec.base.ui.views.PlainTextInputLayout;
import ru.mibetec.base.utils.MaskTextWatcher;
import ru.mibetec.base.utils.ViewUtilsKt;
import ru.mibetec.model.analytics.screens.AnalyticsScreens;
import ru.mibetec.model.analytics.screens.Screen;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.local.models.Vehicle;
import ru.mibetec.model.vehicle.VehicleRepository;
import ru.mibetec.model.vehicle.local.VehicleInfo;
import ru.mibetec.model.vehicle.local.VehicleModel;

import app.base.Schedulers;

public class SelectVehicleNumberFragment extends BaseScreenFragment {

    /**
     * Bundle key under which newInstance stores the VehicleInfo that onCreateView reads back.
     */
    private static final String ARGS_VEHICLE_MODEL = "ARGS_VEHICLE_MODEL";

    /**
     * Package-private so SelectVehicleNumberFragmentInjector can assign it; country picks the
     * plate mask or the validation branch in isValidNumber.
     */
    @Inject Country country;
    @Inject AuthorizationManager authorizationManager;
    @Inject VehicleRepository vehicleRepository;
    @Inject AppConfigRepository appConfig;

    private PlainTextInputLayout numberInput;
    private PlainTextInputLayout regionInput;
    private PlainTextInputLayout colorInput;
    private PlainTextInputLayout brandInput;
    private FrameLayout progressView;
    private TextView certificateButton;

    /**
     * Stays null until a photo is taken, picked or downloaded; saving is refused while it is null
     * only when the config requires a certificate, otherwise it is passed to saveVehicle as it is.
     */
    @Nullable
    private Bitmap certificateImage = null;

    /**
     * Source of the brand fallback, volume, tonnage and, when it is a VehicleModel, the type id
     * used on save.
     */
    private VehicleInfo vehicleModel;

    private String digits, letters; //Для паттерна тип номера

    /**
     * Создает новый экземпляр фрагмента
     */
    public static SelectVehicleNumberFragment newInstance(VehicleInfo model) {
        // The model must also implement Parcelable, otherwise this cast throws ClassCastException.
        SelectVehicleNumberFragment fragment = new SelectVehicleNumberFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGS_VEHICLE_MODEL, (Parcelable) model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Screen getScreen() {
        return AnalyticsScreens.SELECT_VEHICLE_NUMBER;
    }

    /**
     * Request code 1023 is the camera and 1024 the gallery, matching the codes passed in
     * onPhotoSourceChosen; both paths decode the image file from SelectImageUtils into
     * showCertificate.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 1023) {
            // A cancelled camera result leaves any earlier certificate in place.
            if (resultCode != Activity.RESULT_OK) return;
            try {
                showCertificate(ImageFileUtils.decodeBitmap(SelectImageUtils.getImageFile(getActivity())));
            } catch (IOException exception) {
                Logger.errorWithStackTrace("Не смог сделать фото", exception);
                showError(R.string.error_unknown);
            }
        } else if (requestCode == 1024 && intent != null) {
            // Taken whenever a data intent is present, without checking resultCode; the picked URI
            // is copied into the shared image file before it is decoded.
            try {
                Uri uri = intent.getData();
                SelectImageUtils.copyImage(getActivity(), uri);
                showCertificate(ImageFileUtils.decodeBitmap(SelectImageUtils.getImageFile(getActivity())));
            } catch (Exception exception) {
                Logger.errorWithStackTrace("Не смог выбрать фото", exception);
                showError(R.string.error_unknown);
            }
        } else if (requestCode == 1024 && resultCode == Activity.RESULT_OK) {
            // Reached only for an OK gallery result with no intent, so there is no URI to copy.
            showError(R.string.error_unknown);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // digits is fixed, while letters comes from client config; isValidNumber reads both, so
        // they are set here, before any view exists.
        digits = "0123456789";
        letters = appConfig.getClientConfig().getVehicleValidRegistrationPlateLetters();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_vehicle_number_fragment, container, false);

        // requireArguments throws if no argument bundle was set; a bundle whose model is null
        // falls through to the host vehicle.
        Bundle args = requireArguments();
        vehicleModel = args.getParcelable(ARGS_VEHICLE_MODEL);
        if (vehicleModel == null) {
            // args don't have model, use activity
            final Vehicle activityVehicle = getActivityVehicle();
            if (activityVehicle != null) {
                // Adapter that exposes the host's vehicle as a VehicleInfo. A null or non-numeric
                // tonnage (JSON null arrives as the text "null") maps to null, and a fractional
                // tonnage is rounded to the nearest whole number. That happens on each getTonnage
                // call, not when the adapter is built.
                vehicleModel = new VehicleInfo() {
                    @Override
                    public Integer getTonnage() {
                        String tonnage = activityVehicle.getTonnage();
                        try {
                            return tonnage == null ? null : (int) Math.round(Double.parseDouble(tonnage));
                        } catch (NumberFormatException exception) {
                            return null;
                        }
                    }

                    @Override
                    public String getVolume() {
                        return activityVehicle.getVolume();
                    }

                    @Override
                    public String getName() {
                        return activityVehicle.getName();
                    }
                };
            } else {
                // Thrown when neither the arguments nor the host activity supply a vehicle.
                throw new RuntimeException("Fragment must have args \"ARGS_TRANSPORT_TYPE\"");
            }
        }

        numberInput = view.findViewById(R.id.inputNumber);
        regionInput = view.findViewById(R.id.inputRegion);
        colorInput = view.findViewById(R.id.colorField);
        View backButton = view.findViewById(R.id.backNavigationButton);
        View actionButton = view.findViewById(R.id.action);
        certificateButton = view.findViewById(R.id.getCertificateButton);
        certificateButton.setOnClickListener(v -> onGetCertificateClicked());
        progressView = view.findViewById(R.id.progress);

        brandInput = view.findViewById(R.id.brandField);
        // Brand and color visibility is set here, while region and certificate visibility is set
        // in updateFieldVisibility.
        ViewUtilsKt.setVisible(brandInput, appConfig.getClientConfig().isVehicleBrandEnabled());
        ViewUtilsKt.setVisible(colorInput, appConfig.getClientConfig().isVehicleColorEnabled());
        // Vietnam uses a fixed mask; elsewhere AllCaps upper-cases typed text before numberWatcher
        // runs, so isValidNumber compares uppercase characters against letters.
        if (country == Country.VN) {
            numberInput.addTextWatcher(new MaskTextWatcher(VietnamRequisites.INSTANCE.getRegistrationPlateFormat().getMask()));
        } else {
            numberInput.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            numberInput.addTextWatcher(numberWatcher);
        }

        backButton.setOnClickListener(this::onBackClicked);
        // Captured once for the delete lambda; the button is hidden when this is null, so
        // onDeleteClicked gets a non-null vehicle from here.
        final Vehicle vehicle = getActivityVehicle();
        Button deleteButton = view.findViewById(R.id.deleteVehicleButton);
        deleteButton.setVisibility(vehicle == null ? View.GONE : View.VISIBLE);
        deleteButton.setOnClickListener(v -> onDeleteClicked(vehicle, v));
        actionButton.setOnClickListener(this::onSaveClicked);

        // Pre-fills the form from the host vehicle, turning a null region or color into an empty
        // string.
        Vehicle hostVehicle = getActivityVehicle();
        if (hostVehicle != null) {
            numberInput.setText(hostVehicle.getRegistrationPlate());
            regionInput.setText(hostVehicle.getRegion() == null ? "" : hostVehicle.getRegion());
            colorInput.setText(hostVehicle.getColor() == null ? "" : hostVehicle.getColor());
            brandInput.setText(hostVehicle.getName());
            // A downloaded certificate goes through showCertificate like a new photo; a failed
            // download is only logged.
            disposeOnStop(vehicleRepository.downloadRegistrationCertificate(hostVehicle.getId())
                .observeOn(Schedulers.getMainScheduler())
                .subscribe(SelectVehicleNumberFragment.this::showCertificate,
                    SelectVehicleNumberFragment::logCertificateError));
        }

        // Runs after every view is bound, since it touches certificateButton and regionInput.
        updateFieldVisibility();

        return view;
    }

    /**
     * Returns null for missing or empty text so the save checks test only for null; whitespace
     * such as " " counts as filled.
     */
    private String getInputText(PlainTextInputLayout inputLayout) {
        @Nullable final CharSequence charSequence = inputLayout.getText();
        if (charSequence == null || charSequence.length() <= 0) {
            return null;
        }
        return charSequence.toString();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: the plate is always required,
     * while region, color, brand and certificate are required only when the client config enables
     * or requires them.
     */
    private void onSaveClicked(View v) {
        String registrationPlate = getInputText(numberInput);
        String region = getInputText(regionInput);
        String color = getInputText(colorInput);
        String brand = getInputText(brandInput);

        if (registrationPlate == null) {
            showError(R.string.transport_number_note);
        } else if (appConfig.getClientConfig().isVehicleRegionEnabled() && region == null) {
            showError(R.string.add_vehicle_error_invalid_region);
        } else if (appConfig.getClientConfig().isVehicleColorEnabled() && color == null) {
            showError(R.string.add_vehicle_invalid_color);
        } else if (appConfig.getClientConfig().isVehicleBrandEnabled() && brand == null) {
            showError(R.string.add_vehicle_invalid_brand);
        } else if (appConfig.getClientConfig().isVehicleRegistrationCertificateRequired() && certificateImage == null) {
            showError(R.string.add_vehicle_registration_certificate_required);
        } else {
            final Vehicle vehicle = getActivityVehicle();
            // An empty brand field, also the case when the field is hidden, falls back to the
            // model name.
            if (brand == null) {
                brand = vehicleModel.getName();
            }
            String volume = vehicleModel.getVolume();
            // The Integer tonnage is sent as text, e.g. 2 becomes "2", or null if there is none.
            String tonnage = vehicleModel.getTonnage() != null ? vehicleModel.getTonnage().toString() : null;

            // The type id comes from a VehicleModel argument first, then from the host vehicle,
            // and is otherwise left null.
            String vehicleTypeId = null;
            if (vehicleModel instanceof VehicleModel) {
                vehicleTypeId = Integer.toString(((VehicleModel) vehicleModel).getTypeId());
            } else if (vehicle != null) {
                vehicleTypeId = vehicle.getTypeId();
            }
            String vehicleId = vehicle != null ? vehicle.getId() : null;

            progressView.setVisibility(View.VISIBLE);
            // andThen runs sync only after the save completes without error; doFinally hides the
            // progress on success, on error and on disposal.
            disposeOnStop(vehicleRepository.saveVehicle(vehicleId,
                    brand,
                    volume,
                    tonnage,
                    registrationPlate,
                    region,
                    color,
                    vehicleTypeId,
                    certificateImage)
                .andThen(authorizationManager.sync())
                .observeOn(Schedulers.getMainScheduler())
                .doFinally(SelectVehicleNumberFragment.this::hideProgressAfterSave)
                .subscribe(SelectVehicleNumberFragment.this::showAddSuccess,
                    SelectVehicleNumberFragment.this::showSaveError));
        }
    }

    private void hideProgressAfterSave() throws Exception {
        progressView.setVisibility(View.GONE);
    }

    /**
     * Shows a success popup whose OK button closes the host activity through finishAfterAdd.
     */
    private void showAddSuccess() throws Exception {
        AlertDialogUtilsKt.showFragmentAlert(
                this,
                AlertStyle.POPUP_DIALOG,
                AlertIcon.SuccessAlertIcon.INSTANCE,
                null,
                getString(R.string.add_vehicle_success),
                new AlertMessageOption(
                        getString(R.string.ok),
                        AlertMessageOption.Style.PRIMARY,
                        this::finishAfterAdd
                ),
                null,
                false,
                SelectVehicleNumberFragment::noopOnSuccess,
                SelectVehicleNumberFragment::noopOnFinish
        );
    }

    /**
     * Returns Unit because the dialog option expects a Kotlin function that returns Unit.
     */
    private Unit finishAfterAdd() {
        requireActivity().finish();
        return Unit.INSTANCE;
    }

    /**
     * No-op Unit-returning callbacks required by showFragmentAlert.
     */
    private static Unit noopOnSuccess() {
        return Unit.INSTANCE;
    }

    private static Unit noopOnFinish() {
        return Unit.INSTANCE;
    }

    /**
     * Defaults to the unknown-error text; for INVALID_PARAMETERS the keys are tested in order
     * region, registration_plate, tonnage_kg, volume_m3 and the first one present wins, so a map
     * holding both region and registration_plate shows the region message.
     */
    private void showSaveError(Throwable throwable) throws Exception {
        int resMessage = R.string.error_unknown;
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            ApiError apiError = apiException.getError();
            if (apiError.getCodes().contains(ApiErrorCode.NETWORK_ERROR)) {
                resMessage = R.string.generic_network_error;
            } else if (apiError.getCodes().contains(ApiErrorCode.INVALID_PARAMETERS)) {
                Map<String, List<String>> map = apiError.getParameterMessages();

                if (map.containsKey("region")) {
                    resMessage = R.string.add_vehicle_error_invalid_region;
                } else if (map.containsKey("registration_plate")) {
                    resMessage = R.string.add_vehicle_error_invalid_registration_plate;
                } else if (map.containsKey("tonnage_kg")) {
                    resMessage = R.string.add_vehicle_error_invalid_tonnage;
                } else if (map.containsKey("volume_m3")) {
                    resMessage = R.string.add_vehicle_error_invalid_volume;
                }
            }
        }

        showError(resMessage);
    }

    /**
     * Every validation and save error surfaces as an error-style snackbar.
     */
    private void showError(@StringRes int messageRes) {
        SnackbarExtensionsKt.showFragmentSnackbar(this,
                getString(messageRes),
                SnackbarPlus.Style.ERROR);
    }

    private void onBackClicked(View v) {
        requireActivity().onBackPressed();
    }

    /**
     * Asks for confirmation, titled with the plate; only the positive button goes on to
     * reloadVehicle, which deletes the vehicle.
     */
    private void onDeleteClicked(final Vehicle vehicle, View v) {
        AlertDialogUtilsKt.showFragmentAlert(
                this,
                AlertStyle.POPUP_DIALOG,
                AlertIcon.AlertIconType.INSTANCE,
                vehicle.getRegistrationPlate(),
                getString(R.string.profile_settings_vehicles_remove_dialog_message),
                new AlertMessageOption(
                        getString(R.string.profile_settings_vehicles_remove_dialog_btn_positive),
                        AlertMessageOption.Style.DANGER,
                        () -> reloadVehicle(vehicle)
                ),
                new AlertMessageOption(
                        getString(R.string.profile_settings_vehicles_remove_dialog_btn_negative),
                        AlertMessageOption.Style.FLAT,
                        SelectVehicleNumberFragment::noopOnCancel
                ),
                false,
                SelectVehicleNumberFragment::noopOnDismiss,
                SelectVehicleNumberFragment::noopOnError
        );
    }

    /**
     * Calls loadVehicleDetails, which is what calls deleteVehicle for this vehicle's id.
     */
    private Unit reloadVehicle(Vehicle v) {
        loadVehicleDetails(v);
        return Unit.INSTANCE;
    }

    private static Unit noopOnDismiss() {
        return Unit.INSTANCE;
    }

    private static Unit noopOnError() {
        return Unit.INSTANCE;
    }

    private static Unit noopOnCancel() {
        return Unit.INSTANCE;
    }

    /**
     * Success goes to onVehicleUpdated and failure to a retry dialog whose retry button calls this
     * method again with the same vehicle.
     */
    private void loadVehicleDetails(Vehicle vehicle) {
        progressView.setVisibility(View.VISIBLE);
        disposeOnStop(vehicleRepository.deleteVehicle(vehicle.getId())
            .observeOn(Schedulers.getMainScheduler())
            .doFinally(SelectVehicleNumberFragment.this::hideProgress)
            .subscribe(SelectVehicleNumberFragment.this::onVehicleUpdated,
                throwable -> showLoadError(vehicle, throwable)));
    }

    /**
     * Static so it can serve as the download error callback without touching the UI.
     */
    private static void logCertificateError(Throwable throwable) throws Exception {
        Logger.errorTaggedWithStackTrace("SelectVehicleNumberFragment", "failed to load certificate", throwable);
    }

    /**
     * Throws ClassCastException if the fragment is hosted by any other activity; returns null when
     * the host has no current vehicle.
     */
    private Vehicle getActivityVehicle() {
        return ((SelectVehicleActivity) requireActivity()).getCurrentVehicle();
    }

    /**
     * The throwable is not used; every failure shows the same message with Retry and Close.
     */
    private void showLoadError(Vehicle vehicle, Throwable t) throws Exception {
        AlertDialogConfig config = new AlertDialogBuilder()
                .setTitle(R.string.error)
                .setMessage(R.string.error_unknown)
                .setPrimaryButton(R.string.retry, (dialog, button) -> onRetryClicked(vehicle, dialog, button))
                .setFlatButton(R.string.close, null)
                .build();
        DAlertDialog dialog = new DAlertDialog(requireContext(), config);
        dialog.show();
    }

    private void onRetryClicked(Vehicle vehicle, DialogInterface dialogInterface, int which) {
        loadVehicleDetails(vehicle);
    }

    /**
     * Throws NullPointerException if no courier is held; otherwise the courier is updated before
     * the host activity finishes.
     */
    private void onVehicleUpdated() throws Exception {
        @Nullable CourierWrapper oldCourierWrapper = authorizationManager.getCourier();
        Objects.requireNonNull(oldCourierWrapper).update();
        requireActivity().finish();
    }

    private void hideProgress() throws Exception {
        progressView.setVisibility(View.GONE);
    }

    /**
     * Shared by the camera, gallery and download paths; the latest bitmap replaces any earlier one
     * and the checkmark marks the button.
     */
    private void showCertificate(Bitmap bitmap) {
        certificateImage = bitmap;
        certificateButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_checkmark_circle, 0);
    }

    private void onGetCertificateClicked() {
        AlertDialogUtilsKt.showFragmentPhotoSourceDialog(SelectVehicleNumberFragment.this, this::onPhotoSourceChosen);
    }

    /**
     * The request codes here must stay equal to the ones checked in onActivityResult.
     */
    private Unit onPhotoSourceChosen(@NotNull PhotoSource photoSource) {
        switch (photoSource) {
            case CAMERA:
                CameraActivity.startFromFragment(this,
                    1023,
                    null,
                    PhotoType.OTHER,
                    null);
                break;
            case GALLERY:
                ImageFileUtils.pickImageFromGallery(this, 1024);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    private void updateFieldVisibility() {

        // Visibility only; whether a certificate is required is checked separately in
        // onSaveClicked.
        boolean showCertificate = appConfig.getClientConfig().isVehicleRegistrationCertificateEnabled();
        certificateButton.setVisibility(showCertificate ? View.VISIBLE : View.GONE);
        regionInput.setVisibility(appConfig.getClientConfig().isVehicleRegionEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * Used for every country except Vietnam.
     */
    private final TextWatcher numberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Always removes the last character of the whole text; replace fires this callback
            // again, so characters keep being removed until the text is valid or empty.
            if (!isValidNumber(s.toString())) s.replace(s.length() - 1, s.length(), "");
        }
    };

    /**
     * An empty string counts as valid, which lets the watcher's removal loop end; i is the index
     * of the last character.
     */
    private boolean isValidNumber(String inputText) {
        if (inputText.length() == 0) return true;
        String lastChar = inputText.substring(inputText.length() - 1);
        int i = inputText.length() - 1;
        // Indonesia: up to two letters, then up to four digits, then up to three letters, and a
        // digit needs a letter before it; "AB1234CDE" passes, a third leading letter as in "ABC"
        // fails, and so does a fifth digit.
        if (country == Country.ID) {
            List<String> firstLetters = new ArrayList<>();
            List<String> digitsInput = new ArrayList<>();
            List<String> secondLetters = new ArrayList<>();
            for (int ind = 0; ind < inputText.length(); ind++) {
                String symb = inputText.substring(ind, ind + 1);
                boolean isDigit = digits.contains(symb);
                boolean isLetter = letters.contains(symb);
                if (isDigit) {
                    if (firstLetters.isEmpty()) return false;
                    if (digitsInput.size() == 4) return false;
                    digitsInput.add(symb);
                    continue;
                } else if (!isLetter) return false;
                if (digitsInput.isEmpty()) {
                    if (firstLetters.size() == 2) return false;
                    firstLetters.add(symb);
                } else {
                    if (secondLetters.size() == 3) return false;
                    secondLetters.add(symb);
                }
            }
            return true;
        } else if (country == Country.IN) {
            List<String> firstLetters = new ArrayList<>();
            List<String> digits1 = new ArrayList<>();
            List<String> secondLetters = new ArrayList<>();
            List<String> digits2 = new ArrayList<>();
            for (int ind = 0; ind < inputText.length(); ind++) {
                String symb = inputText.substring(ind, ind + 1);
                boolean isDigit = digits.contains(symb);
                boolean isLetter = letters.contains(symb);
                if (isDigit) {
                    if (secondLetters.isEmpty() && digits2.isEmpty()) {
                        if (firstLetters.size() < 2) return false;
                        if (digits1.size() == 2) digits2.add(symb);
                        else digits1.add(symb);
                    } else {
                        if (digits2.size() == 4) return false;
                        digits2.add(symb);
                    }
                    continue;
                } else if (!isLetter) return false;
                if (digits1.isEmpty()) {
                    if (firstLetters.size() == 2) return false;
                    firstLetters.add(symb);
                } else {
                    if (secondLetters.size() == 3) return false;
                    secondLetters.add(symb);
                }
            }
            return true;
        } else if (country == Country.RU) {
            if (i == 0) return letters.contains(lastChar);
            if (i < 4) return digits.contains(lastChar);
            if (i < 6) return letters.contains(lastChar);
            return false;
        } else {
            // Other countries accept any character found in letters or digits, with no length or
            // order limit.
            return (letters + digits).contains(lastChar);
        }
    }
}
