/*
 * Runs a full-screen photo capture screen that returns a JPEG file and optional recipient details
 * to its caller. The static start methods check the camera permission with Dexter, then launch the
 * activity for result with a target file path, a photo type and optional title and returnable
 * data. Inside, a three-state machine (take, review, enter credentials) decides which views show
 * and whether the camera runs. A photo comes from the camera, the gallery or a camera-file result,
 * passes through showPhoto or onActivityResult into photoBytes, and savePhotoAndFinish writes
 * those bytes to the target path off the UI thread before finishing with RESULT_OK.
 */
package com.zenberel.delivery.ui.camera;

import dagger.android.AndroidInjection;
import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.delivery.korea.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.delivery.ui.BaseActivity;
import com.zenberel.utils.ImageFileUtils;
import com.zenberel.utils.SelectImageUtils;

import app.ids.AsyncExecutors;
import app.picker.MessageDialogs;

import io.fotoapparat.hardware.CameraException;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.parameter.Size;
import io.fotoapparat.view.CameraView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;

import app.log.CrashReporter;
import app.log.Logger;

import ru.mibetec.base.ui.alerts.AlertDialogBuilder;
import ru.mibetec.base.ui.alerts.DProgressDialog;
import ru.mibetec.base.ui.snackbar.SnackbarPlus;
import ru.mibetec.base.utils.AppSettingsOpener;
import ru.mibetec.base.utils.TextViewUtilsKt;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.events.PermissionEvents;
import ru.mibetec.model.analytics.events.PermissionsCameraRequestPopupTapEvent;
import ru.mibetec.model.analytics.screens.AnalyticsScreens;
import ru.mibetec.model.appconfig.AppConfigRepository;

public class CameraActivity extends BaseActivity implements OrientationSensor.OrientationListener {
    /**
     * Screen modes; setState switches views and camera for each, and onBackPressed steps backwards
     * through them in reverse order.
     */
    private enum State {
        TAKE_PHOTO, REVIEW_PHOTO, ENTER_RECIPIENT_CREDENTIALS
    }

    /**
     * Chooses which back-camera instance is used; the front camera always runs without flash.
     */
    private enum FlashState {
        FLASH_ON, FLASH_OFF
    }

    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    AppConfigRepository appConfig;
    private PhotoTypeContract photoType;

    /**
     * Three camera instances with fixed settings are built once in initCameras; the switcher holds
     * whichever one is current, so flash and lens changes are done by switching instances, not by
     * reconfiguring one.
     */
    private io.fotoapparat.Fotoapparat frontCamera;
    private io.fotoapparat.Fotoapparat backCamera;
    private io.fotoapparat.Fotoapparat backCameraWithFlash;
    private io.fotoapparat.FotoapparatSwitcher fotoapparat;

    private CameraView cameraView;
    private CameraMaskView cameraMaskView;
    private ImageView previewImage;
    private ViewGroup credentialsContainer;
    private EditText positionInput;
    private EditText fullNameInput;
    private View sendButton;

    private View takePictureButton;

    private CameraButton changeCameraButton;
    private CameraButton galleryButton;
    private CameraButton flashButton;
    private CameraTimerView timerView;

    private View photoControls;
    private View decisionControls;
    private View acceptButton;
    private View cancelButton;
    private TextView hintView;

    /**
     * Starts in TAKE_PHOTO, and onCreate also sets it explicitly through setState so the views
     * match.
     */
    private State state = State.TAKE_PHOTO;
    private FlashState flashState = FlashState.FLASH_OFF;
    private float currentRotation = 0f;
    private RotationAnimation rotationAnimation;
    private OrientationSensor orientationSensor;
    private Bitmap photoBitmap;
    /**
     * JPEG bytes of the current photo; these, not photoBitmap, are what savePhotoAndFinish writes
     * to the target file.
     */
    private byte[] photoBytes;

    /**
     * Receives gallery picks passed on by onActivityResult; a picked image is decoded and goes
     * through showPhoto like a captured one, while video picks are ignored.
     */
    private SelectImageUtils.SelectImageCallback selectImageListener = new SelectImageUtils.SelectImageCallback() {
        @Override
        public void onImageSelected(File filePath, Intent dataIntent) {
            try {
                Bitmap bitmap = ImageFileUtils.decodeBitmap(filePath);
                showPhoto(bitmap);
            } catch (IOException e) {
                // A decode failure is rethrown unchecked, so it is not turned into an error
                // message here.
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onVideoSelected(File filePath, Intent dataIntent) {}
    };

    /**
     * Syncs the flash button icon and label with flashState; call it after every flashState
     * change.
     */
    private void updateFlashButton() {
        switch (flashState) {
            case FLASH_OFF:
                flashButton.setImageResource(R.drawable.ic_flash_off);
                flashButton.setText(getString(R.string.camera_flash_off));
                break;
            case FLASH_ON:
                flashButton.setImageResource(R.drawable.ic_flash_on);
                flashButton.setText(getString(R.string.camera_flash_on));
                break;
        }
    }

    /**
     * Controls visibility for the current state; the hint text is rebound from the photo type for
     * the take and review states, while credential entry hides the hint entirely.
     */
    private void updateControlsForState() {
        switch (state) {
            case TAKE_PHOTO:
                decisionControls.setVisibility(View.GONE);
                photoControls.setVisibility(View.VISIBLE);
                TextViewUtilsKt.bindText(hintView, photoType.getPreviewHint());
                timerView.setVisibility(View.VISIBLE);
                break;
            case REVIEW_PHOTO:
                decisionControls.setVisibility(View.VISIBLE);
                photoControls.setVisibility(View.GONE);
                TextViewUtilsKt.bindText(hintView, photoType.getConfirmationHint());
                timerView.setVisibility(View.GONE);
                break;
            case ENTER_RECIPIENT_CREDENTIALS:
                decisionControls.setVisibility(View.GONE);
                photoControls.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
                timerView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Switching needs both lenses present and a photo type that does not pin the camera to its
     * preferred one.
     */
    private boolean canSwitchCamera() {
        return !photoType.isCameraLockedToPreferred()
                && frontCamera.isAvailable()
                && backCamera.isAvailable();
    }

    private io.fotoapparat.Fotoapparat createCamera(LensPosition lensPosition, boolean withFlash) {
        // Builds one camera bound to the shared cameraView, cropping the preview to fill it and
        // choosing the capture size with PictureSizeSelector. With flash, the first supported mode
        // of torch, auto, auto red-eye and off is used; without, flash is off.
        io.fotoapparat.FotoapparatBuilder builder = io.fotoapparat.Fotoapparat
                .with(CameraActivity.this)
                .into(cameraView)
                .previewScaleType(ScaleType.CENTER_CROP)
                .photoSize(new PictureSizeSelector())
                .lensPosition(io.fotoapparat.parameter.selector.LensPositionSelectors.lensPosition(lensPosition))
                .flash(withFlash
                        ? io.fotoapparat.parameter.selector.Selectors.firstAvailable(
                        io.fotoapparat.parameter.selector.FlashSelectors.torch(),
                        io.fotoapparat.parameter.selector.FlashSelectors.autoFlash(),
                        io.fotoapparat.parameter.selector.FlashSelectors.autoRedEye(),
                        io.fotoapparat.parameter.selector.FlashSelectors.off())
                        : io.fotoapparat.parameter.selector.FlashSelectors.off()
                )
                .logger(new CameraActivity.PhotoLogger());

        // This selector picks a focus mode, first supported wins: the back lens prefers continuous
        // focus, the front lens prefers auto focus and additionally accepts macro as a last
        // resort.
        io.fotoapparat.parameter.selector.SelectorFunction previewSizeSelector = lensPosition == LensPosition.BACK
                ? io.fotoapparat.parameter.selector.Selectors.firstAvailable(
                io.fotoapparat.parameter.selector.FocusModeSelectors.continuousFocus(),
                io.fotoapparat.parameter.selector.FocusModeSelectors.autoFocus(),
                io.fotoapparat.parameter.selector.FocusModeSelectors.edof(),
                io.fotoapparat.parameter.selector.FocusModeSelectors.fixed(),
                io.fotoapparat.parameter.selector.FocusModeSelectors.infinity()
        )
                : io.fotoapparat.parameter.selector.Selectors.firstAvailable(
                io.fotoapparat.parameter.selector.FocusModeSelectors.autoFocus(),
                io.fotoapparat.parameter.selector.FocusModeSelectors.continuousFocus(),
                io.fotoapparat.parameter.selector.FocusModeSelectors.edof(),
                io.fotoapparat.parameter.selector.FocusModeSelectors.fixed(),
                io.fotoapparat.parameter.selector.FocusModeSelectors.infinity(),
                io.fotoapparat.parameter.selector.FocusModeSelectors.macro()
        );
        // Camera errors from the library are shown to the user as an error snackbar.
        return builder
                .focusMode(previewSizeSelector)
                .cameraErrorCallback(e -> showCameraError(e))
                .build();
    }

    /**
     * Saves photoBytes to the path the caller passed in EXTRA_FILE_PATH and finishes with the
     * result. The progress dialog opens on the UI thread before the write, the write runs on the
     * background executor, and the dialog is dismissed once the outcome is known.
     */
    private void savePhotoAndFinish() {
        new AsyncTask<Void, Void, Boolean>() {
            DProgressDialog progressDialog;

            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    // The file path extra is set by checkPermissionAndStart, so the activity must
                    // be launched through start or startFromFragment for this to resolve.
                    String photoPath = getIntent().getExtras().getString("EXTRA_FILE_PATH");
                    writePhotoFile(photoBytes, photoPath);
                    return true;
                } catch (Exception e) {
                    Logger.errorWithStackTrace("Couldn't accept image", e);
                    Logger.reportError("Couldn't accept image", e);
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean isOk) {
                progressDialog.dismiss();
                // Any exception from the write, including the unchecked one from writePhotoFile,
                // ends in false and keeps the user on this screen with an error dialog.
                if (isOk) {
                    Intent resultData = new Intent();
                    resultData.putExtra("returnable_data", (Parcelable) getIntent().getParcelableExtra("returnable_data"));

                    // Add additional data if requested
                    if (appConfig.getClientConfig().isPhotoCheckinCredentialsRequired()) {
                        resultData.putExtra(INTENT_PARAM_RECIPIENT_POSITION, positionInput.getText().toString());
                        resultData.putExtra(INTENT_PARAM_RECIPIENT_FULL_NAME, fullNameInput.getText().toString());
                    }

                    // Set result and finish activity
                    setResult(RESULT_OK, resultData);
                    finish();
                } else {
                    MessageDialogs.showTitledMessageResources(R.string.error, R.string.photo_cannot_use_camera);
                }
            }

            @Override
            protected void onPreExecute() {
                progressDialog = DProgressDialog.showDialog(
                        CameraActivity.this,
                        CameraActivity.this.getResources().getString(R.string.please_wait),
                        CameraActivity.this.getResources().getString(R.string.saving)
                );
            }
        }.executeOnExecutor(AsyncExecutors.background());
    }

    /**
     * The buffer is sized from the file length, cast to int, and filled by a single read. A
     * missing file has length 0 and gives an empty array. IO errors give null.
     */
    private byte[] readFile(File point) {
        int size = (int) point.length();
        byte[] bytes = new byte[size];
        try {
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(point));
            buf.read(bytes, 0, bytes.length);
            buf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bytes;
    }

    /**
     * The snackbar text is the exception's toString, so it includes the exception class name.
     */
    private void showCameraError(CameraException error) {
        SnackbarPlus
                .createForActivity(CameraActivity.this, SnackbarPlus.Style.ERROR, error.toString())
                .show();
    }

    /**
     * Validation runs only when the config requires credentials; with both fields empty a single
     * combined message is shown, otherwise the first empty field is reported, and saving starts
     * only when both are filled.
     */
    private void onSubmitClicked(View view) {
        if (appConfig.getClientConfig().isPhotoCheckinCredentialsRequired()) {
            if (TextUtils.isEmpty(fullNameInput.getText()) && TextUtils.isEmpty(positionInput.getText())) {
                MessageDialogs.showTitledMessageResources(
                        R.string.error,
                        R.string.signature_please_fill_full_name_and_position
                );
                return;
            } else if (TextUtils.isEmpty(fullNameInput.getText())) {
                MessageDialogs.showTitledMessageResources(
                        R.string.error,
                        R.string.signature_please_fill_name
                );
                return;
            } else if (TextUtils.isEmpty(positionInput.getText())) {
                MessageDialogs.showTitledMessageResources(
                        R.string.error,
                        R.string.signature_please_fill_position
                );
                return;
            }
        }
        savePhotoAndFinish();
    }

    /**
     * Tapping the preview requests autofocus; failures, such as no camera running, are only
     * logged.
     */
    private void onFocusClicked(View view) {
        try {
            fotoapparat.getCurrentFotoapparat().autoFocus();
        } catch (Exception ex) {
            Logger.debugWithStackTrace("Cannot autofocus", ex);
        }
    }

    /**
     * Controls stay locked until a photo reaches showPhoto; with the timer on, capture happens
     * later through onCountdownFinished.
     */
    private void onTakePhotoClicked(View view) {
        lockControls();
        if (timerView.isTimerEnabled()) {
            timerView.startCountdown();
        } else {
            takePhoto();
        }
    }

    private void onSwitchCameraClicked(View view) {
        switchCamera();
    }

    private void onGalleryClicked(View view) {
        openGallery();
    }

    private void onFlashClicked(View view) {
        toggleFlash();
    }

    private void onAcceptClicked(View view) {
        // Only check-in photos under the credentials config go to the credentials form; every
        // other case saves right away.
        if (photoType == PhotoType.CHECKIN && appConfig.getClientConfig().isPhotoCheckinCredentialsRequired()) {
            setState(State.ENTER_RECIPIENT_CREDENTIALS);
        } else {
            savePhotoAndFinish();
        }
    }

    /**
     * Returning to TAKE_PHOTO restarts the camera through setState if the activity is started.
     */
    private void onRetakeClicked(View view) {
        setState(State.TAKE_PHOTO);
    }

    private void onCountdownFinished() {
        takePhoto();
    }

    /**
     * Dialog-button adapter; the dialog and button index are unused and only the activity is
     * needed to open its settings.
     */
    private static void openAppSettings(Activity activity, DialogInterface dialogInterface, int which) {
        AppSettingsOpener.open(activity);
    }

    /**
     * Adapter for the Kotlin Function2 start callback; the fragment variant makes the result
     * arrive at the fragment rather than its activity.
     */
    private static Unit startForResultFromFragment(Fragment fragment, Intent intent, Integer requestCode) {
        fragment.startActivityForResult(intent, requestCode);
        return Unit.INSTANCE;
    }

    private static Unit startForResultFromActivity(Activity activity, Intent i, Integer r) {
        activity.startActivityForResult(i, r);
        return Unit.INSTANCE;
    }

    /**
     * Scales the captured bitmap to fit in 1280 px and rotates it upright before review. Example:
     * 4000x3000 gives scale min(0.32, 0.4267) = 0.32, so the output is 1280x960.
     */
    private void processCapturedPhoto(io.fotoapparat.result.BitmapPhoto photo) {
        // Scale down to fit within 1280 px
        Bitmap originalBitmap = photo.bitmap;
        float scale = Math.min(1280f / originalBitmap.getWidth(), 1280f / originalBitmap.getHeight());

        // Do not scale images if they are already small enough
        if (!(scale < 1)) {
            scale = 1;
        }

        // Rotate
        Matrix matrix = new Matrix();
        // Undoes both the camera's reported rotation and the device tilt from the orientation
        // sensor; for example 90 and 90 give -180 degrees.
        float totalDegrees = -photo.rotationDegrees - orientationSensor.getRotationDegrees();
        matrix.postRotate(totalDegrees);
        matrix.postScale(scale, scale);

        // Rotation is applied before scaling, and createBitmap with filtering produces the final
        // size from the matrix, so width and height may swap.
        Bitmap newBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
        showPhoto(newBitmap);
    }

    /**
     * Blocks further input while a capture or countdown is in progress; unlockControls is its
     * exact inverse.
     */
    private void lockControls() {
        takePictureButton.setSelected(true);
        takePictureButton.setEnabled(false);
        changeCameraButton.setEnabled(false);
        galleryButton.setEnabled(false);
        flashButton.setEnabled(false);
        timerView.setEnabled(false);
        cameraView.setClickable(false);
    }

    private void openGallery() {
        SelectImageUtils.pickFromGallery(CameraActivity.this, EnumSet.of(SelectImageUtils.MediaType.PHOTO));
    }

    /**
     * Every photo source that calls this gets the same treatment: bytes are recompressed as JPEG
     * at quality 90, the bitmap is shown, the screen moves to review and the controls unlock.
     */
    private void showPhoto(Bitmap bitmap) {
        photoBitmap = bitmap;

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        photoBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        photoBytes = stream.toByteArray();
        Logger.error("BYTES COUNT:" + photoBytes.length);

        previewImage.setImageBitmap(photoBitmap);
        setState(State.REVIEW_PHOTO);
        unlockControls();
    }

    /**
     * Write errors are logged and reported here, then rethrown unchecked. The stream is closed in
     * every case once it has been opened.
     */
    private void writePhotoFile(byte[] data, String path) {
        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(path);
            fileOutputStream.write(data);
        } catch (Exception e) {
            Logger.errorWithStackTrace("Cannot save image to file", e);
            Logger.reportError("Cannot save image to file", e);
            throw new RuntimeException(e);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    // Ignore this error
                }
            }
        }
    }

    /**
     * The state field is set before the switch so updateControlsForState sees the new value.
     */
    private void setState(State state) {
        this.state = state;
        switch (state) {
            case TAKE_PHOTO:
                // Before onStart the camera is not started here; onStart starts it when the state
                // is TAKE_PHOTO, so both call orders end with a running preview.
                if (isActivityStarted()) {
                    startCamera();
                }
                cameraView.setVisibility(View.VISIBLE);
                previewImage.setVisibility(View.GONE);
                credentialsContainer.setVisibility(View.GONE);
                break;
            case REVIEW_PHOTO:
                // The camera is stopped during review; credentials entry is only reached from
                // review, so it needs no stop of its own.
                stopCamera();
                cameraView.setVisibility(View.GONE);
                previewImage.setVisibility(View.VISIBLE);
                credentialsContainer.setVisibility(View.GONE);
                break;
            case ENTER_RECIPIENT_CREDENTIALS:
                cameraView.setVisibility(View.GONE);
                previewImage.setVisibility(View.GONE);
                credentialsContainer.setVisibility(View.VISIBLE);
                break;
        }

        updateControlsForState();
    }

    /**
     * Needs cameraView and photoType to be set first, since the builders bind to the view and the
     * default lens comes from the photo type.
     */
    private void initCameras() {
        LensPosition backCameraPosition = LensPosition.BACK;
        backCamera = createCamera(backCameraPosition, false);
        backCameraWithFlash = createCamera(backCameraPosition, true);
        frontCamera = createCamera(LensPosition.FRONT, false);

        // The front camera is the default only when the photo type prefers a selfie and the device
        // has one; otherwise the back camera without flash starts.
        fotoapparat = io.fotoapparat.FotoapparatSwitcher.withDefault(photoType.getPreferredCamera() == CameraType.SELFIE && frontCamera.isAvailable()
                ? frontCamera
                : backCamera
        );
    }

    /**
     * Shown when the permission is not granted; it cannot be dismissed by tapping outside, and its
     * primary button opens the app's system settings.
     */
    private static void showPermissionRationale(Activity activity) {
        AlertDialogBuilder dialog = new AlertDialogBuilder();
        dialog.setTitleRes(R.string.permissions_camera_rationale_title);
        dialog.setMessageRes(R.string.permissions_camera_rationale);
        dialog.setCancelable(false);

        dialog.setPrimaryButtonRes(
                R.string.give_permission,
                (dialogInterface, i) -> openAppSettings(activity, dialogInterface, i)
        );
        dialog.setFlatButtonRes(R.string.cancel, null);
        dialog.build().show(activity);
    }

    // Requests the camera permission first, then starts the camera for result.
    public static void start(
            Activity activity,
            int requestUuid,
            String title,
            PhotoTypeContract photoType,
            Intent returnableData
    ) {
        // The launch waits for the permission callback, so the activity may not be started when
        // this returns.
        checkPermissionAndStart(activity, requestUuid, title, photoType, returnableData, (i, r) -> startForResultFromActivity(activity, i, r));
    }

    /**
     * Requests the camera permission and, when granted, builds the launch intent and passes it to
     * the given start function with requestUuid as the request code. onSameThread delivers the
     * Dexter callbacks on the calling thread.
     */
    private static void checkPermissionAndStart(
            Activity activity,
            int requestUuid,
            String title,
            PhotoTypeContract photoType,
            Intent returnableData,
            kotlin.jvm.functions.Function2<Intent, Integer, Unit> startForResultFunction
    ) {
        Dexter
                .withContext(activity)
                .withPermissions(Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(
                            List<PermissionRequest> permissions,
                            PermissionToken token
                    ) {
                        // The system permission prompt is continued without an in-app explanation
                        // before it.
                        token.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        try {
                            if (report.areAllPermissionsGranted()) {
                                Analytics.logEvent(new PermissionsCameraRequestPopupTapEvent(PermissionEvents.Status.GRANTED));
                                Intent i = new Intent(activity, CameraActivity.class);
                                // CLEAR_TOP removes any activities above an existing instance of
                                // this activity in the task before it is delivered.
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // The target file comes from SelectImageUtils, and
                                // savePhotoAndFinish later writes the accepted photo to this path.
                                i.putExtra("EXTRA_FILE_PATH", SelectImageUtils.getCameraPhotoFile(activity).getAbsolutePath());
                                i.putExtra("photo_type", photoType);

                                // Title and returnable data are optional; onCreate reads a missing
                                // title as null, and the returnable data is echoed back unchanged
                                // in the result.
                                if (title != null) {
                                    i.putExtra("title", title);
                                }

                                if (returnableData != null) {
                                    i.putExtra("returnable_data", returnableData);
                                }

                                startForResultFunction.invoke(i, requestUuid);
                            } else {
                                Analytics.logEvent(new PermissionsCameraRequestPopupTapEvent(PermissionEvents.Status.NOT_GRANTED));
                                // A denial logs NOT_GRANTED and shows the rationale dialog; the
                                // activity is not launched.
                                showPermissionRationale(activity);
                            }
                        } catch (Exception e) {
                            // Any failure while building or launching the intent is rethrown
                            // unchecked.
                            throw new RuntimeException(e);
                        }
                    }
                })
                .onSameThread()
                .check();
    }

    // Same as start(), launched from a fragment
    public static void startFromFragment(
            Fragment fragment,
            int requestUuid,
            String title,
            PhotoTypeContract photoType,
            Intent returnableData
    ) {
        // Uses the fragment's activity as the Dexter context and the Intent context, while the
        // fragment itself starts the activity for result.
        checkPermissionAndStart(fragment.getActivity(), requestUuid, title, photoType, returnableData, (i, r) -> startForResultFromFragment(fragment, i, r));
    }

    /**
     * Start failures are logged and sent to the crash reporter, so the screen stays open without a
     * preview.
     */
    private void startCamera() {
        try {
            fotoapparat.start();
        } catch (Exception e) {
            Logger.debug("start fotoapparat exception: " + e.getMessage());
            CrashReporter.recordException(e);
        }
    }

    /**
     * Stop failures are only logged; this runs on onStop and on entering review.
     */
    private void stopCamera() {
        try {
            fotoapparat.stop();
        } catch (Exception e) {
            Logger.debug("stop fotoapparat exception: " + e.getMessage());
        }
    }

    /**
     * From the front camera the back instance is picked by flashState, so the flash setting
     * survives a round trip; from either back instance it goes to the front camera.
     */
    private void switchCamera() {
        io.fotoapparat.Fotoapparat currentFotoapparat = fotoapparat.getCurrentFotoapparat();
        if (currentFotoapparat == frontCamera) {
            fotoapparat.switchTo(flashState == FlashState.FLASH_ON ? backCameraWithFlash : backCamera);
        } else {
            fotoapparat.switchTo(frontCamera);
        }
    }

    /**
     * Snaps the device roll to 0, 90 or -90 degrees and animates the controls to it. Examples:
     * roll 2.5 gives 0, roll 45 gives 90, roll -10 gives -90.
     */
    private void updateRotation(float roll) {
        float targetRotation;
        float absoluteRoll = Math.abs(roll);

        // A dead zone of under 3 degrees keeps the controls upright for small tilts.
        if (absoluteRoll < 3f) {
            targetRotation = 0;
        } else {
            if (roll > 0) {
                targetRotation = 90f;
            } else {
                targetRotation = -90f;
            }
        }

        // The take-picture button is not in this list, so it never rotates.
        List<View> viewsToRotate = new LinkedList<View>();
        viewsToRotate.add(changeCameraButton);
        viewsToRotate.add(galleryButton);
        viewsToRotate.add(flashButton);
        viewsToRotate.add(acceptButton);
        viewsToRotate.add(cancelButton);
        viewsToRotate.addAll(timerView.getViews()); // Timer

        // A running animation is cancelled first so two animations never drive the same views.
        if (rotationAnimation != null && rotationAnimation.isRunning()) {
            rotationAnimation.cancel();
        }

        rotationAnimation = RotationAnimation.start(viewsToRotate, currentRotation, targetRotation);
        // The target is recorded as current right away, so the next animation starts from it even
        // if this one is later cancelled.
        currentRotation = targetRotation;
    }

    /**
     * The photo is delivered through whenAvailable and then scaled and rotated in
     * processCapturedPhoto.
     */
    private void takePhoto() {
        fotoapparat
                .getCurrentFotoapparat()
                .takePicture()
                .toBitmap()
                .whenAvailable(photo -> processCapturedPhoto(photo));
    }

    /**
     * The flash state tracks which of the two back-camera configurations is current, or is used
     * when switching back from the front camera.
     */
    private void toggleFlash() {
        if (flashState == FlashState.FLASH_OFF) {
            flashState = FlashState.FLASH_ON;
            // With the front camera current, only the state changes; switchCamera applies it when
            // switching back.
            if (fotoapparat.getCurrentFotoapparat() != frontCamera) {
                fotoapparat.switchTo(backCameraWithFlash);
            }
            updateFlashButton();
        } else if (flashState == FlashState.FLASH_ON) {
            flashState = FlashState.FLASH_OFF;
            if (fotoapparat.getCurrentFotoapparat() != frontCamera) {
                fotoapparat.switchTo(backCamera);
            }
            updateFlashButton();
        }
    }

    private void unlockControls() {
        takePictureButton.setSelected(false);
        takePictureButton.setEnabled(true);
        changeCameraButton.setEnabled(true);
        galleryButton.setEnabled(true);
        flashButton.setEnabled(true);
        timerView.setEnabled(true);
        cameraView.setClickable(true);
    }


    @Override
    public void onOrientationChanged(OrientationSensor.Orientation orientation) {
        if (orientation == OrientationSensor.Orientation.PORTRAIT) {
            updateRotation(0);
        } else {
            updateRotation(orientationSensor.getRoll());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 578 the photo is read back from the camera photo file; a successful
        // result whose file cannot be read returns to TAKE_PHOTO.
        if (requestCode == 578) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    File file = SelectImageUtils.getCameraPhotoFile(this);
                    // The bytes go into photoBytes as they are, without the 1280 px scaling or
                    // rotation used for captured photos.
                    photoBytes = readFile(file);
                    if (photoBytes == null) {
                        setState(State.TAKE_PHOTO);
                        return;
                    }
                    photoBitmap = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);
                    setState(State.REVIEW_PHOTO);
                } catch (IOException e) {
                    Logger.errorWithStackTrace("Cannot save image to file", e);
                    Logger.reportError("Cannot save image to file", e);
                }
            } else {
                setState(State.TAKE_PHOTO);
            }
        }
        // For request code 1002 SelectImageUtils resolves the picked file and calls
        // selectImageListener; cancelled picks are ignored.
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                SelectImageUtils.handleActivityResult(this, selectImageListener, false, requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps one state back: credentials to review, review to take photo; only from take
        // photo does it leave the screen.
        if (this.state == State.ENTER_RECIPIENT_CREDENTIALS) {
            setState(State.REVIEW_PHOTO);
        } else if (this.state == State.REVIEW_PHOTO) {
            setState(State.TAKE_PHOTO);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, as dagger-android expects for activities.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity);

        takePictureButton = findViewById(R.id.take_picture);
        changeCameraButton = findViewById(R.id.change_camera);
        galleryButton = findViewById(R.id.pickFromGallery);
        flashButton = findViewById(R.id.flash);

        photoControls = findViewById(R.id.photoControls);
        decisionControls = findViewById(R.id.decisionControls);
        acceptButton = findViewById(R.id.photoAccept);
        cancelButton = findViewById(R.id.photoCancel);
        hintView = findViewById(R.id.hintTextView);
        timerView = findViewById(R.id.cameraTimerView);
        cameraView = findViewById(R.id.cameraPreview);
        cameraMaskView = findViewById(R.id.cameraPreviewMask);
        previewImage = findViewById(R.id.resultPreview);
        credentialsContainer = findViewById(R.id.credentialsContainer);
        positionInput = findViewById(R.id.recipientPositionTextView);
        fullNameInput = findViewById(R.id.recipientFullNameTextView);
        sendButton = findViewById(R.id.sendButton);
        ActivityBar activityBar = findViewById(R.id.activityBar);
        activityBar.setTitle(this.getIntent().getStringExtra("title"));

        // The intent must carry a photo type, as the start methods always set one, or the
        // following calls fail.
        photoType = (PhotoTypeContract) getIntent().getSerializableExtra("photo_type");
        if (photoType.isMaskEnabled()) {
            cameraMaskView.setVisibility(View.VISIBLE);
            cameraMaskView.setPhotoType(photoType);
        } else {
            cameraMaskView.setVisibility(View.GONE);
        }

        // Requires cameraView and photoType to be set above, since camera creation uses both.
        initCameras();
        takePictureButton.setOnClickListener(this::onTakePhotoClicked);
        changeCameraButton.setOnClickListener(this::onSwitchCameraClicked);
        galleryButton.setOnClickListener(this::onGalleryClicked);
        flashButton.setOnClickListener(this::onFlashClicked);
        acceptButton.setOnClickListener(this::onAcceptClicked);
        cancelButton.setOnClickListener(this::onRetakeClicked);
        timerView.setOnCountdownCompleteListener(this::onCountdownFinished);
        sendButton.setOnClickListener(this::onSubmitClicked);

        flashButton.setVisibility(View.VISIBLE);
        updateFlashButton();

        // The sensor is created here but only listens between onResume and onPause.
        orientationSensor = new OrientationSensor(this);
        cameraView.setOnClickListener(this::onFocusClicked);

        // Camera controls
        if (canSwitchCamera() && photoType.isGalleryAllowed()) {
            // The camera-switch and gallery buttons cannot both be shown, so a photo type allowing
            // the gallery on a device able to switch stops with this exception; otherwise at most
            // one of them is visible.
            throw new IllegalStateException(
                    "Camera switch and gallery buttons overlap each other. We need new design."
            );
        } else if (canSwitchCamera()) {
            changeCameraButton.setVisibility(View.VISIBLE);
            galleryButton.setVisibility(View.GONE);
        } else if (photoType.isGalleryAllowed()) {
            changeCameraButton.setVisibility(View.GONE);
            galleryButton.setVisibility(View.VISIBLE);
        } else {
            changeCameraButton.setVisibility(View.GONE);
            galleryButton.setVisibility(View.GONE);
        }

        // Entering TAKE_PHOTO lays out views and controls; the camera itself is started by onStart
        // if the activity is not yet started.
        setState(State.TAKE_PHOTO);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any subscriptions added to the shared composite disposable.
        disposables.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is removed before the sensor stops so no callbacks arrive while paused.
        orientationSensor.getListeners().remove(this);
        orientationSensor.stopListening();

        // Only the shutter button is re-enabled and the countdown cancelled; the other controls
        // keep whatever state lockControls left.
        takePictureButton.setSelected(false);
        takePictureButton.setEnabled(true);
        timerView.cancelCountdown();
    }

    @Override
    public void onResume() {
        super.onResume();

        Analytics.setScreen(AnalyticsScreens.CAMERA);

        // Registers before starting so the first reading reaches onOrientationChanged.
        orientationSensor.getListeners().add(this);
        orientationSensor.startListening();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera runs only in TAKE_PHOTO; returning to review or credentials keeps it off.
        if (state == State.TAKE_PHOTO) {
            startCamera();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the camera whenever the activity is no longer visible, whatever the state.
        stopCamera();
    }

    /**
     * Picks the capture size: sizes are ordered by width, smallest first, and the first whose area
     * reaches 1920 x 1080 = 2073600 wins. Example: 1280x720, 1920x1080 and 4000x3000 give
     * 1920x1080.
     */
    private static class PictureSizeSelector implements io.fotoapparat.parameter.selector.SelectorFunction<Collection<Size>, Size> {
        // Minimal size: 1920 x 1080
        private final int minArea =  1920 * 1080;

        /**
         * Compares widths only; sizes with equal width compare as equal and keep their relative
         * order in the stable sort.
         */
        private static int compareByArea(Size left, Size right) {
            if (left.width > right.width) {
                return 1;
            } else if (left.width < right.width) {
                return -1;
            }
            return 0;
        }

        @Override
        public Size select(Collection<Size> iterable) {
            // The collection is copied so sorting does not change the library's input.
            ArrayList<Size> sizeList = new ArrayList<>(iterable);
            Collections.sort(sizeList, (a, b) -> compareByArea(a, b));
            for (Size size : sizeList) {
                Logger.debug(size.toString());
            }
            for (Size size : sizeList) {
                if (size.height * size.width >= minArea) {
                    Logger.debug("Selected size: " + size.toString());
                    return size;
                }
            }
            // When no size reaches the minimum area, the library's largest size is used instead.
            return io.fotoapparat.parameter.selector.SizeSelectors
                    .biggestSize()
                    .select(iterable); // Fallback
        }
    }

    /**
     * Forwards the camera library's internal log messages to the app logger under the PHOTO tag.
     */
    private static class PhotoLogger implements io.fotoapparat.log.Logger {
        @Override
        public void log(String msg) {
            Logger.debugTagged("PHOTO", msg);
        }
    }

    // Intent param: photo type
    public static final String INTENT_PARAM_PHOTO_TYPE = "photo_type"; // PhotoTypeContract

    // Intent params for results
    public static final String INTENT_PARAM_RECIPIENT_FULL_NAME = "INTENT_PARAM_RECIPIENT_FULL_NAME"; // String
    /**
     * Result extra keys, filled by savePhotoAndFinish only when the client config requires
     * credentials.
     */
    public static final String INTENT_PARAM_RECIPIENT_POSITION = "INTENT_PARAM_RECIPIENT_POSITION"; // String

}
