/*
 * Runs a full-screen photo capture screen. The user can take a picture with the in-app camera or
 * with the system camera app, review it, and, for some photo types, enter the recipient's name and
 * position. The accepted JPEG is written to a file path supplied by the launching intent and the
 * activity returns RESULT_OK. requestPermissionAndLaunch obtains the CAMERA permission and starts
 * the activity. onCreate builds three camera configurations that share one preview view behind a
 * switcher. setState then moves between TAKE_PHOTO, REVIEW_PHOTO and ENTER_RECIPIENT_CREDENTIALS
 * and keeps the views and the camera preview in step. The photo and photoBytes fields carry the
 * captured image from either capture path to saveAndReturnResult, and lifecycle callbacks start
 * and stop the preview and the orientation sensor.
 */
package com.zenberel.delivery.ui.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zenberel.delivery.AppExecutors;
import com.zenberel.delivery.ui.ActivityBar;
import app.screens.base.BaseActivity;
import com.zenberel.delivery.ui.alerts.AlertDialogs;
import com.zenberel.delivery.ui.alerts.Icon;
import com.zenberel.delivery.ui.alerts.LoadingDialog;
import com.zenberel.delivery.ui.alerts.Messenger;
import com.zenberel.utils.ErrorReporter;
import com.zenberel.utils.SelectImageUtils;

import in.wefast.R;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.FotoapparatBuilder;
import io.fotoapparat.FotoapparatSwitcher;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.parameter.Size;
import io.fotoapparat.parameter.selector.FlashSelectors;
import io.fotoapparat.parameter.selector.FocusModeSelectors;
import io.fotoapparat.parameter.selector.LensPositionSelectors;
import io.fotoapparat.parameter.selector.SelectorFunction;
import io.fotoapparat.parameter.selector.Selectors;
import io.fotoapparat.parameter.selector.SizeSelectors;
import io.fotoapparat.view.CameraView;

import io.reactivex.disposables.CompositeDisposable;

import ru.mibetec.model.appconfig.AppConfigProvider;
import ru.mibetec.base.logging.Logger;

import ru.mibetec.base.utils.AppSettingsNavigator;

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
import java.util.LinkedList;
import java.util.List;

public class CameraActivity extends BaseActivity implements OrientationSensor.OrientationListener {

    /**
     * Request code for the system camera app; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int SELECT_PHOTO = 578;

    /**
     * Key for the absolute path where the accepted JPEG is written; requestPermissionAndLaunch
     * fills it with a temp file path and saveAndReturnResult reads it back from the launching
     * intent.
     */
    public static final String EXTRA_FILE_PATH = "EXTRA_FILE_PATH";
    /**
     * Read only in onCreate; the photo type must be present because onCreate calls methods on it
     * without a null check.
     */
    private static final String PHOTO_TYPE = "photo_type";
    private static final String TITLE = "title";
    /**
     * Key for an optional Parcelable from the caller that saveAndReturnResult copies unchanged
     * into the result intent.
     */
    public static final String RETURNABLE_DATA = "returnable_data";
    /**
     * Result keys for the recipient fields, added to the result only when the app config enables
     * recipient credentials.
     */
    public static final String INTENT_PARAM_RECIPIENT_POSITION = "INTENT_PARAM_RECIPIENT_POSITION";
    public static final String INTENT_PARAM_RECIPIENT_FULL_NAME = "INTENT_PARAM_RECIPIENT_FULL_NAME";

    /**
     * Current step of the screen; setState is the only method that assigns it after
     * initialization, so views and preview follow it.
     */
    private State state = State.TAKE_PHOTO;
    private PhotoTypeContract photoType;
    /**
     * Flash choice; it survives while the front camera is active, so switchCamera can pick the
     * torch or plain back camera when returning to the back lens.
     */
    private FlashState flashState = FlashState.FLASH_OFF;
    private View takePictureButton;
    private ImageView changeCameraButton;
    private ImageView flashButton;
    private View photoControls;
    private View decisionControls;
    private View photoAcceptButton;
    private View photoCancelButton;
    private TextView hintView;
    private CameraTimerView cameraTimerView;
    private CompositeDisposable disposables = new CompositeDisposable();
    private OrientationSensor orientationSensor;
    /**
     * Angle the rotating controls were last animated to; rotateControls uses it as the start angle
     * of the next animation.
     */
    private float rotation = 0f;
    private CameraView cameraView;
    private ImageView resultPreview;
    private ImageView openStandardCameraButton;
    /**
     * Bitmap shown in review; photoBytes below holds what is written on accept, either the
     * compressed JPEG from takePicture or the raw file contents from the system camera.
     */
    private Bitmap photo;
    private byte[] photoBytes;
    private CameraMaskView cameraMaskView;
    private ViewGroup credentialsContainer;
    private EditText recipientPositionField;
    private EditText recipientFullNameField;
    private View sendButton;
    private RotationAnimation rotationAnimation;
    AppConfigProvider session;

    /**
     * All three configurations render into the same cameraView and the switcher keeps one active;
     * flash is applied by swapping between backCamera and backTorchCamera rather than by changing
     * a parameter on one camera.
     */
    private Fotoapparat frontCamera, backCamera, backTorchCamera;
    private FotoapparatSwitcher fotoapparat;

    /**
     * Disables every capture control while a shot or countdown is pending, so a second tap, flash
     * toggle or camera switch cannot interfere; unlockControls reverses it once the bitmap is
     * ready.
     */
    private void lockControls() {
        takePictureButton.setSelected(true);
        takePictureButton.setEnabled(false);
        changeCameraButton.setEnabled(false);
        flashButton.setEnabled(false);
        cameraTimerView.setEnabled(false);
        cameraView.setClickable(false);
    }

    /**
     * Asks for confirmation, then starts the system capture intent with its output URI pointing at
     * the temp file from SelectImageUtils; the result returns to onActivityResult under
     * SELECT_PHOTO.
     */
    private void openStandardCamera() throws IOException {
        Messenger.AlertBuilder builder = new Messenger.AlertBuilder();
        builder.setTitle(R.string.open_standard_camera_title);
        builder.setMessage(R.string.open_standard_camera_message);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(SelectImageUtils.getTempImageFile(CameraActivity.this)));
            } catch (IOException e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, SELECT_PHOTO);
        });
        builder.setNeutralButton(R.string.cancel, null);
        builder.build().show();
    }

    /**
     * Overwrites the target file with data and closes the stream in finally on both paths;
     * failures are logged, reported and rethrown as RuntimeException, which saveAndReturnResult's
     * background step catches and turns into false.
     */
    private void saveImageToFile(byte[] data, String filepath) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(filepath);
            fileOutputStream.write(data);
        } catch (Exception e) {
            Logger.error("Cannot save image to file", e);
            Logger.report("Cannot save image to file", e);
            throw new RuntimeException(e);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Forwards the camera library's log messages to the app logger under the "PHOTO" tag;
     * createCamera gives each camera its own instance.
     */
    private static class PhotoLogger implements io.fotoapparat.log.Logger {

        @Override
        public void log(String message) {
            Logger.log("PHOTO", message);
        }
    }

    /**
     * Stores the new step, shows exactly one of the three content areas, starts or stops the
     * preview where needed, and finally refreshes the control bar through
     * updateControlsVisibility.
     */
    private void setState(State newState) {
        state = newState;
        switch (state) {
            case TAKE_PHOTO:

                // The preview starts here only if the activity is already started; otherwise
                // onStart starts it, because onStart checks for TAKE_PHOTO. The call from onCreate
                // takes this path.
                if(isActivityStarted()) {
                    startPreview();
                }

                cameraView.setVisibility(View.VISIBLE);
                resultPreview.setVisibility(View.GONE);
                credentialsContainer.setVisibility(View.GONE);
                break;

            case REVIEW_PHOTO:

                // Review shows a still bitmap, so the camera is stopped here and restarts only
                // when the state returns to TAKE_PHOTO.
                stopPreview();

                cameraView.setVisibility(View.GONE);
                resultPreview.setVisibility(View.VISIBLE);
                credentialsContainer.setVisibility(View.GONE);
                break;

            // Entered from the accept button, which is shown only during review where the preview
            // was already stopped, so the preview is left as is.
            case ENTER_RECIPIENT_CREDENTIALS:

                cameraView.setVisibility(View.GONE);
                resultPreview.setVisibility(View.GONE);
                credentialsContainer.setVisibility(View.VISIBLE);
                break;
        }

        updateControlsVisibility();
    }

    /**
     * Creates all three cameras once. The front camera becomes the initial one only when the photo
     * type prefers SELFIE and a front lens exists; otherwise the back camera is used, matching
     * flashState starting as off.
     */
    private void initCameras() {

        backCamera = createCamera(LensPosition.BACK, false);
        backTorchCamera = createCamera(LensPosition.BACK, true);
        frontCamera = createCamera(LensPosition.FRONT, false);
        Fotoapparat ca = (photoType.getPreferredCamera() == CameraType.SELFIE && frontCamera.isAvailable()) ? frontCamera : backCamera;
        fotoapparat = FotoapparatSwitcher.withDefault(ca);
    }

    private void updateChangeCameraVisibility() {
        changeCameraButton.setVisibility(canSwitchCamera() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shown when the permission was not granted; the positive button opens this app's page in
     * system settings through AppSettingsNavigator.
     */
    private static void showPermissionRationale(final Activity ctx) {
        Messenger.AlertBuilder builder = new Messenger.AlertBuilder();
        builder.setTitle(R.string.permissions_camera_rationale_title);
        builder.setMessage(R.string.permissions_camera_rationale);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.give_permission, (dialog, which) -> AppSettingsNavigator.openAppSettings(ctx));
        builder.setNeutralButton(R.string.cancel, null);
        builder.build().show();
    }

    /**
     * Entry point for other screens. caller must be an Activity or a Fragment, because it is cast
     * to one of them. After Dexter reports CAMERA as granted, a new temp file path, the photo
     * type, an optional title and optional return data go into the intent, which is started for
     * result with the caller's requestCode.
     */
    public static void requestPermissionAndLaunch(final Object caller,
                                                  final int requestCode,
                                                  final String title,
                                                  final PhotoTypeContract photoType,
                                                  final Intent returnData) {
        Dexter.withActivity((Activity) getActivityContext(caller)).withPermissions(android.Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing the token lets the system permission dialog appear without an
                        // extra explanation first.
                        token.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        try {
                            if (report.areAllPermissionsGranted()) {
                                Intent intent = new Intent(getActivityContext(caller), CameraActivity.class);
                                // With FLAG_ACTIVITY_CLEAR_TOP, an existing CameraActivity in the
                                // task is brought forward and the activities above it are cleared
                                // instead of stacking a second camera screen.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                intent.putExtra(EXTRA_FILE_PATH, SelectImageUtils.getTempImageFile(getActivityContext(caller)).getAbsolutePath());
                                intent.putExtra(PHOTO_TYPE, photoType);

                                if (title != null) {
                                    intent.putExtra(TITLE, title);
                                }

                                if (returnData != null) {
                                    intent.putExtra(RETURNABLE_DATA, returnData);
                                }

                                // Starting from the Fragment itself routes the result to the
                                // Fragment's onActivityResult rather than only to its host
                                // activity.
                                if (caller instanceof Activity) {
                                    ((Activity) caller).startActivityForResult(intent, requestCode);
                                } else {
                                    ((Fragment) caller).startActivityForResult(intent, requestCode);
                                }
                            } else {
                                showPermissionRationale((Activity) getActivityContext(caller));
                            }
                        } catch (Exception e) {
                            // Checked exceptions, such as IOException from creating the temp file,
                            // are rethrown unchecked because the listener method cannot declare
                            // them.
                            throw new RuntimeException(e);
                        }
                    }
                }).onSameThread().check();
    }

    /**
     * A Fragment resolves to its host activity, which is null when the Fragment is not attached.
     */
    private static Context getActivityContext(Object caller) {
        return caller instanceof Activity ? (Activity) caller : ((Fragment) caller).getActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the whole temp file is read, decoded only to build the preview, and its raw
        // bytes are kept for saving. A null decode is turned into an IOException that is logged
        // while the state stays unchanged. Any other result code goes back to TAKE_PHOTO, which
        // restarts the preview.
        if (requestCode == SELECT_PHOTO) {
            if (resultCode == RESULT_OK) {
                try {
                    File temp = SelectImageUtils.getTempImageFile(this);
                    photoBytes = readFileBytes(temp);
                    photo = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);
                    if (photo == null) {
                        throw new IOException("Cannot read image file");
                    }
                    resultPreview.setImageBitmap(photo);
                    setState(State.REVIEW_PHOTO);
                } catch (IOException e) {
                    Logger.error("Cannot save image to file", e);
                    Logger.report("Cannot save image to file", e);
                }
            } else {
                setState(State.TAKE_PHOTO);
            }
        }
    }

    /**
     * Back steps one state backwards, from credentials to review to capture, and leaves the screen
     * only from TAKE_PHOTO.
     */
    @Override
    public void onBackPressed() {
        if (state == State.ENTER_RECIPIENT_CREDENTIALS) {
            setState(State.REVIEW_PHOTO);
        } else if (state == State.REVIEW_PHOTO) {
            setState(State.TAKE_PHOTO);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity);

        takePictureButton = findViewById(R.id.take_picture);
        changeCameraButton = findViewById(R.id.change_camera);
        flashButton = findViewById(R.id.flash);
        photoControls = findViewById(R.id.photoControls);
        decisionControls = findViewById(R.id.decisionControls);
        photoAcceptButton = findViewById(R.id.photoAccept);
        photoCancelButton = findViewById(R.id.photoCancel);
        hintView = findViewById(R.id.hintTextView);
        cameraTimerView = findViewById(R.id.cameraTimerView);
        // cameraView must be assigned before initCameras, because createCamera passes it to every
        // camera builder.
        cameraView = findViewById(R.id.cameraPreview);
        cameraMaskView = findViewById(R.id.cameraPreviewMask);
        resultPreview = findViewById(R.id.resultPreview);
        openStandardCameraButton = findViewById(R.id.openStandardCamera);
        credentialsContainer = findViewById(R.id.credentialsContainer);
        recipientPositionField = findViewById(R.id.recipientPositionTextView);
        recipientFullNameField = findViewById(R.id.recipientFullNameTextView);
        sendButton = findViewById(R.id.sendButton);
        ActivityBar activityBar = findViewById(R.id.activityBar);
        activityBar.setTitle(getIntent().getStringExtra(TITLE));

        photoType = (PhotoTypeContract) getIntent().getSerializableExtra(PHOTO_TYPE);

        // With the mask enabled, the overlay receives the photo type so it can draw the frame for
        // that type.
        if (photoType.isMaskEnabled()) {
            cameraMaskView.setVisibility(View.VISIBLE);
            cameraMaskView.setPhotoType(photoType);
        } else {
            cameraMaskView.setVisibility(View.GONE);
        }

        // Runs after photoType is read and the views are found; canSwitchCamera, switchCamera and
        // setState below all rely on the cameras it creates.
        initCameras();

        // With the timer enabled, the capture happens when the countdown completes through the
        // listener set further down; the controls stay locked for the whole countdown.
        takePictureButton.setOnClickListener(v -> {
            lockControls();
            if (cameraTimerView.isTimerEnabled()) {
                cameraTimerView.startCountdown();
            } else {
                takePicture();
            }
        });

        changeCameraButton.setOnClickListener(v -> switchCamera());

        openStandardCameraButton.setOnClickListener(v -> {
            try {
                openStandardCamera();
            } catch (IOException e) {
                e.printStackTrace();
            }
        });

        flashButton.setOnClickListener(v -> toggleFlash());

        photoAcceptButton.setOnClickListener(v -> {
            // The credentials step is added only for the CHECKIN type and only when the config
            // enables it; otherwise the photo is saved straight away.
            if (photoType == PhotoType.CHECKIN && session.getConfig().isRecipientCredentialsEnabled()) {
                setState(State.ENTER_RECIPIENT_CREDENTIALS);
            } else {
                saveAndReturnResult();
            }
        });

        photoCancelButton.setOnClickListener(v -> {
            setState(State.TAKE_PHOTO);
        });

        cameraTimerView.setOnCountdownCompleteListener(() -> takePicture());

        // Validation runs only when credentials are enabled. Both fields empty gives one combined
        // message, otherwise each missing field gets its own message, and returning early keeps
        // the user on the form.
        sendButton.setOnClickListener(v -> {
            if (session.getConfig().isRecipientCredentialsEnabled()) {
                if (TextUtils.isEmpty(recipientFullNameField.getText()) && TextUtils.isEmpty(recipientPositionField.getText())) {
                    AlertDialogs.showAlert(R.string.error, R.string.signature_please_fill_full_name_and_position);
                    return;
                } else if (TextUtils.isEmpty(recipientFullNameField.getText())) {
                    AlertDialogs.showAlert(R.string.error, R.string.signature_please_fill_name);
                    return;
                } else if (TextUtils.isEmpty(recipientPositionField.getText())) {
                    AlertDialogs.showAlert(R.string.error, R.string.signature_please_fill_position);
                    return;
                }
            }

            saveAndReturnResult();
        });

        // The flash button is always shown and its icon is synced with flashState, which starts as
        // off.
        flashButton.setVisibility(View.VISIBLE);
        updateFlashIcon();

        // A hint resource id of 0 means the photo type has no hint.
        if (photoType.getHint() != 0) {
            hintView.setText(photoType.getHint());
        } else {
            hintView.setVisibility(View.GONE);
        }

        orientationSensor = new OrientationSensor(this);

        // Tapping the preview triggers autofocus on the current camera; exceptions, for example
        // when the camera is not running, are only logged.
        cameraView.setOnClickListener(v -> {
            try {
                fotoapparat.getCurrentFotoapparat().autoFocus();
            } catch (Exception e) {
                Logger.warn("Cannot autofocus", e);
            }
        });

        updateChangeCameraVisibility();
        // Applied after all views and listeners are wired; since the activity is not started yet,
        // the preview waits for onStart.
        setState(State.TAKE_PHOTO);
    }

    /**
     * Switching is offered only when the photo type does not lock the camera to its preferred lens
     * and both lenses are available.
     */
    private boolean canSwitchCamera() {
        return !photoType.isCameraLockedToPreferred() && frontCamera.isAvailable() && backCamera.isAvailable();
    }

    /**
     * Builds one camera configuration bound to cameraView, using center-crop preview and the size
     * rule in SizeSelector. When light is true it tries torch, then auto, auto red-eye and off in
     * that order.
     */
    private Fotoapparat createCamera(LensPosition lensPos, boolean light) {

        FotoapparatBuilder builder = Fotoapparat.with(this);
        builder.into(cameraView);
        builder.previewScaleType(ScaleType.CENTER_CROP);
        builder.photoSize(new SizeSelector());
        builder.lensPosition(LensPositionSelectors.lensPosition(lensPos));
        // Only the torch camera tries several flash selectors; the plain cameras always use the
        // single FlashSelectors.off() setting.
        builder.flash(light ?
                Selectors.firstAvailable(
                        FlashSelectors.torch(),
                        FlashSelectors.autoFlash(),
                        FlashSelectors.autoRedEye(),
                        FlashSelectors.off()
                ) : FlashSelectors.off());
        builder.logger(new PhotoLogger());
        // firstAvailable takes the first supported mode. The back lens prefers continuous focus,
        // while the front lens prefers autofocus and also accepts EDOF as a last resort.
        builder.focusMode(lensPos == LensPosition.BACK ?
                Selectors.firstAvailable(
                        FocusModeSelectors.continuousFocus(),
                        FocusModeSelectors.autoFocus(),
                        FocusModeSelectors.fixed(),
                        FocusModeSelectors.infinity(),
                        FocusModeSelectors.macro()
                ) : Selectors.firstAvailable(
                FocusModeSelectors.autoFocus(),
                FocusModeSelectors.continuousFocus(),
                FocusModeSelectors.fixed(),
                FocusModeSelectors.infinity(),
                FocusModeSelectors.macro(),
                FocusModeSelectors.edof()
        ));
        // Camera errors are shown to the user as a long toast with the exception text.
        builder.cameraErrorCallback(e -> {
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        });

        return builder.build();
    }

    // smallest size with at least 2073600 pixels, otherwise the library's fallback selector
    private static class SizeSelector implements SelectorFunction<Collection<Size>, Size> {

        @Override
        public Size select(Collection<Size> collection) {

            // The sort works on a copy, so the collection from the library is left in its order
            // and can be passed unchanged to the fallback below.
            ArrayList<Size> sizes = new ArrayList<>(collection);

            // Sorted ascending by width, so the first match below is the one with the least width
            // that still reaches the pixel threshold.
            Collections.sort(sizes, (size1, size2) -> {
                if (size1.width > size2.width) {
                    return 1;
                } else if (size1.width < size2.width) {
                    return -1;
                } else {
                    return 0;
                }
            });

            // Logs every candidate size in sorted order before choosing.
            for (Size size : sizes) {
                Logger.debug(size.toString());
            }

            // Example: candidates 1280x720, 1600x1200 (1,920,000 px), 1920x1080 (exactly 2,073,600
            // px) and 4000x3000 are walked in that order, and 1920x1080 is returned because the
            // comparison is >=.
            for (Size size : sizes) {
                if (size.height * size.width >= 1280 * 1620) {
                    Logger.debug("Selected size: " + size.toString());
                    return size;
                }
            }

            // Reached only when no size reaches the threshold; the largest available size is used
            // instead.
            return SizeSelectors.biggestSize().select(collection);
        }
    }

    /**
     * Capture is asynchronous: the callback runs when the library delivers the bitmap. It
     * normalizes rotation and size, encodes a JPEG, shows the result and enters review.
     */
    private void takePicture() {

        fotoapparat.getCurrentFotoapparat().takePicture().toBitmap().whenAvailable(photo -> {
            Bitmap original = photo.bitmap;
            // scale down to fit into 1280x1280, never scale up
            float scale = Math.min(1280f / original.getWidth(), 1280f / original.getHeight());
            // Example: 4000x3000 gives min(0.32, 0.4267) = 0.32 and yields 1280x960; 800x600 gives
            // 1.6, which is clamped to 1 so the image keeps its size.
            scale = scale < 1f ? scale : 1f;
            Matrix matrix = new Matrix();
            // The rotation combines the rotation the library reports for the picture with the
            // device rotation from the orientation sensor, both negated. It is applied before the
            // scale, and createBitmap filters the result.
            matrix.postRotate(-photo.rotationDegrees - orientationSensor.getRotationDegrees());
            matrix.postScale(scale, scale);
            this.photo = Bitmap.createBitmap(
                      original
                    , 0
                    , 0
                    , original.getWidth()
                    , original.getHeight()
                    , matrix
                    , true
            );
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // JPEG at quality 90; these bytes, not the bitmap, are what saveAndReturnResult writes
            // to disk.
            this.photo.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            this.photoBytes = stream.toByteArray();
            Logger.info("BYTES COUNT:" + this.photoBytes.length);
            resultPreview.setImageBitmap(this.photo);
            // Review is entered before unlocking, so the re-enabled controls belong to a hidden
            // control bar until the user cancels back to capture.
            setState(State.REVIEW_PHOTO);
            unlockControls();
        });
    }

    /**
     * On the front camera only the flag and icon change; the torch choice takes effect later, when
     * switchCamera returns to the back lens.
     */
    private void toggleFlash() {
        boolean onFront = fotoapparat.getCurrentFotoapparat() == frontCamera;
        if (flashState == FlashState.FLASH_OFF) {
            flashState = FlashState.FLASH_ON;
            if (!onFront) {
                fotoapparat.switchTo(backTorchCamera);
            }
            updateFlashIcon();

        } else if (flashState == FlashState.FLASH_ON) {
            flashState = FlashState.FLASH_OFF;
            if (!onFront) {
                fotoapparat.switchTo(backCamera);
            }
            updateFlashIcon();
        }
    }

    /**
     * Counterpart of lockControls, restoring every control it disabled.
     */
    private void unlockControls() {
        takePictureButton.setSelected(false);
        takePictureButton.setEnabled(true);
        changeCameraButton.setEnabled(true);
        flashButton.setEnabled(true);
        cameraTimerView.setEnabled(true);
        cameraView.setClickable(true);
    }

    /**
     * Failures to start the camera are logged and sent to the error reporter rather than crashing
     * the screen.
     */
    private void startPreview() {
        try {
            fotoapparat.start();
        } catch (Exception e) {
            Logger.debug("start fotoapparat exception: " + e.getMessage());
            ErrorReporter.report(e);
        }
    }

    /**
     * Called from onStop and when entering review; failures are only logged.
     */
    private void stopPreview() {
        try {
            fotoapparat.stop();
        } catch (Exception e) {
            Logger.debug("stop fotoapparat exception: " + e.getMessage());
        }
    }

    /**
     * Keeps the icon matching flashState; called after each toggle and once from onCreate.
     */
    private void updateFlashIcon() {
        switch (flashState) {
            case FLASH_ON:
                flashButton.setImageResource(R.drawable.ic_flash_on_white);
                break;
            case FLASH_OFF:
                flashButton.setImageResource(R.drawable.ic_flash_off_white);
                break;
        }
    }

    /**
     * Shows the capture controls and timer only in TAKE_PHOTO, the accept and cancel buttons only
     * in REVIEW_PHOTO, and neither bar on the credentials form; the hint appears only during
     * capture and only when the type has one.
     */
    private void updateControlsVisibility() {
        switch (state) {
            case TAKE_PHOTO:
                decisionControls.setVisibility(View.GONE);
                photoControls.setVisibility(View.VISIBLE);
                hintView.setVisibility(photoType.getHint() != 0 ? View.VISIBLE : View.GONE);
                cameraTimerView.setVisibility(View.VISIBLE);

                break;
            case REVIEW_PHOTO:
                if (photoType.getHint() != 0) {
                    getString(photoType.getHint());
                }
                decisionControls.setVisibility(View.VISIBLE);
                photoControls.setVisibility(View.GONE);
                // the hint stays hidden while reviewing
                hintView.setVisibility(View.GONE);
                cameraTimerView.setVisibility(View.GONE);
                break;

            case ENTER_RECIPIENT_CREDENTIALS:
                decisionControls.setVisibility(View.GONE);
                photoControls.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
                cameraTimerView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Front goes to back, choosing the torch camera when flashState is on; back or torch goes to
     * the front camera.
     */
    private void switchCamera() {
        if (fotoapparat.getCurrentFotoapparat() == frontCamera) {
            fotoapparat.switchTo(flashState == FlashState.FLASH_ON ? backTorchCamera : backCamera);
        } else {
            fotoapparat.switchTo(frontCamera);
        }
    }

    /**
     * Writes photoBytes on a background executor while a loading dialog is shown. On success it
     * returns RESULT_OK with the caller's data and the recipient fields, then finishes; on failure
     * it shows an alert and stays on the screen.
     */
    private void saveAndReturnResult() {
        new AsyncTask<Void, Void, Boolean>() {

            LoadingDialog loadingDialog;

            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    // The target path comes from the launching intent, set by
                    // requestPermissionAndLaunch.
                    String targetFilePath = getIntent().getExtras().getString(EXTRA_FILE_PATH);
                    saveImageToFile(photoBytes, targetFilePath);
                } catch (Exception e) {
                    Logger.error("Couldn't accept image", e);
                    Logger.report("Couldn't accept image", e);
                    return false;
                }
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                // The dialog created in onPreExecute is dismissed on both outcomes before the
                // result is handled.
                loadingDialog.dismiss();
                if (result) {
                    Intent resultData = new Intent();
                    // Passes the caller's Parcelable back unchanged so the caller receives its own
                    // data with the result.
                    resultData.putExtra(RETURNABLE_DATA, (Parcelable) getIntent().getParcelableExtra(RETURNABLE_DATA));
                    if(session.getConfig().isRecipientCredentialsEnabled()) {
                        resultData.putExtra(INTENT_PARAM_RECIPIENT_POSITION, recipientPositionField.getText().toString());
                        resultData.putExtra(INTENT_PARAM_RECIPIENT_FULL_NAME, recipientFullNameField.getText().toString());
                    }
                    setResult(RESULT_OK, resultData);
                    finish();
                } else {
                    AlertDialogs.showAlertWithIcon(R.string.error, R.string.photo_cannot_use_camera, Icon.WARNING);
                }
            }

            @Override
            protected void onPreExecute() {
                loadingDialog = LoadingDialog.create(CameraActivity.this,
                        getResources().getString(R.string.please_wait),
                        getResources().getString(R.string.saving));
                loadingDialog.show();
            }
        }.executeOnExecutor(AppExecutors.background());
    }

    /**
     * Sizes the array from file.length() and fills it with a single read call. If opening or
     * reading fails, the stack trace is printed and the array is returned as it stands.
     */
    private byte[] readFileBytes(File file) {
        byte[] b = new byte[(int) file.length()];
        BufferedInputStream bis;
        try {
            bis = new BufferedInputStream(new FileInputStream(file));
            bis.read(b, 0, b.length);
            bis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return b;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases any subscriptions collected in disposables when the screen is destroyed.
        disposables.dispose();
    }

    /**
     * Pauses the orientation sensor and listener. It also re-enables the shutter button and stops
     * a running countdown, so no capture fires while the screen is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        orientationSensor.getListeners().removeListener(this);
        orientationSensor.stop();
        takePictureButton.setSelected(false);
        takePictureButton.setEnabled(true);
        cameraTimerView.stopCountdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so orientation callbacks arrive only while the
        // screen is resumed.
        orientationSensor.getListeners().addListener(this);
        orientationSensor.start();
    }

    /**
     * Restarts the preview only in TAKE_PHOTO; in review or credentials the camera stays stopped.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (state == State.TAKE_PHOTO) {
            startPreview();
        }
    }

    /**
     * Always stops the camera when the screen leaves view; the preview is restarted in onStart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopPreview();
    }

    @Override
    protected String getScreenName() {
        return "Camera Screen";
    }

    /**
     * Maps the tilt to one of three angles. Values within 3 degrees of zero give 0, so a tilt of
     * -2 gives 0, a tilt of 45 gives 90, and a tilt of -10 gives -90.
     */
    private void rotateControls(float degrees) {
        float newRotation;
        if (Math.abs(degrees) < 3f) {
            newRotation = 0f;
        } else {
            if (degrees > 0) {
                newRotation = 90f;
            } else {
                newRotation = -90f;
            }
        }

        List<View> viewsToRotate = new LinkedList<>();

        viewsToRotate.add(changeCameraButton);
        viewsToRotate.add(flashButton);
        viewsToRotate.add(photoAcceptButton);
        viewsToRotate.add(photoCancelButton);
        viewsToRotate.add(openStandardCameraButton);

        viewsToRotate.addAll(cameraTimerView.getViews());

        // A running animation is cancelled first so two animations never drive the same views at
        // once.
        if (rotationAnimation != null && rotationAnimation.isRunning()) {
            rotationAnimation.cancel();
        }
        // The new animation starts from the last target angle, and the target is stored as the
        // next start point.
        rotationAnimation = RotationAnimation.start(viewsToRotate, rotation, newRotation);
        rotation = newRotation;
    }

    @Override
    public void onOrientationChanged(OrientationSensor.Orientation newOrientation) {
        // Portrait always returns the controls to 0; any other orientation uses the sensor's
        // current tilt to pick a side.
        if (newOrientation == OrientationSensor.Orientation.PORTRAIT) {
            rotateControls(0);
        } else {
            rotateControls(orientationSensor.getTilt());
        }
    }

    /**
     * Steps of the screen in forward order; onBackPressed walks them in reverse.
     */
    private enum State {
        TAKE_PHOTO,
        REVIEW_PHOTO,
        ENTER_RECIPIENT_CREDENTIALS
    }

    /**
     * Flash choice applied by swapping back cameras, not by a camera parameter.
     */
    private enum FlashState {
        FLASH_ON,
        FLASH_OFF
    }
}
