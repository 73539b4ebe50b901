/*
 * Static helpers that start the camera or the system media picker from an Activity or a Fragment
 * and turn the result into a file for a MediaResultListener. Every path ends in one fixed temp.png
 * in the app's files directory. Picked media is copied there from its content URI, a camera result
 * is handed over as that file, and a bitmap can be written there as PNG. The request codes match
 * each launch to its branch in handleResult. Failures during result handling are logged and shown
 * as an alert rather than thrown.
 */
package com.zenberel.delivery.ui.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.res.StringResourceIds;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.EnumSet;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.PreferenceCountryProvider;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.model.courier.local.models.Photo;
import ru.mibetec.ui.camera.CameraActivity;
import ru.mibetec.ui.camera.PhotoType;
import ru.mibetec.ui.camera.PhotoTypeContract;

public abstract class SelectImageUtils {
    // Request codes for the camera and the media picker
    private static final int REQUEST_PHOTO = 1000;
    private static final int REQUEST_VIDEO = 1001;
    private static final int PHOTO_FROM_FILE = 1002;
    private static final int VIDEO_FROM_FILE = 1003;

    /**
     * @param bitmap the bitmap.
     * @throws java.io.IOException
     */
    public static void saveBitmapToTempFile(Context context, Bitmap bitmap) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 0 is ignored. The whole image is encoded
            // into memory first and then streamed to the temp file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
            byte[] data = bos.toByteArray();
            is = new ByteArrayInputStream(data);

            os = new BufferedOutputStream(new FileOutputStream(getTempFile(context)), 8 * 0x400); // 8 Kb

            int count;
            byte[] buff = new byte[8 * 0x400];
            // read returns -1 at end of stream, which ends the loop. FileOutputStream truncates
            // the file, so the temp file's earlier contents are replaced.
            while ((count = is.read(buff)) > 0) {
                os.write(buff, 0, count);
            }
        } catch (Exception ex) {
            Log.d(ex.getMessage());
            // The exception is logged and rethrown unchanged, and the finally block still closes
            // both streams, input first.
            throw ex;
        } finally {
            if (is != null) {
                is.close();
            }
            if (os != null) {
                os.close();
            }
        }
    }

    public static void copyUriToTempFile(Context context, Uri data) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        // A failure to open or read the URI is logged and rethrown below, the same as a write
        // failure.
        try {
            is = context.getContentResolver().openInputStream(data);
            os = new BufferedOutputStream(new FileOutputStream(getTempFile(context)), 8 * 0x400); // 8 Kb

            int count;
            byte[] buff = new byte[8 * 0x400];
            while ((count = is.read(buff)) > 0) {
                os.write(buff, 0, count);
            }
        } catch (Exception ex) {
            Log.d(ex.getMessage());
            throw ex;
        } finally {
            if (is != null) {
                is.close();
            }
            if (os != null) {
                os.close();
            }
        }
    }

    /**
     * Recognises the Activity/Fragment type and converts to Context
     */
    private static Context toContext(Object context) {
        // Anything that is not an Activity is cast to Fragment, so passing any other type throws
        // ClassCastException.
        return (context instanceof Activity) ? (Activity) context : ((Fragment) context).getActivity();
    }

    /**
     * Creates and get temporary file for working with images.
     *
     * @return the File created.
     */
    public static File getTempFile(Context context) {
            File dir = context.getFilesDir();
            File file = new File(dir, "temp.png");
            // An existing file is reused as it is. Only a missing file is created, and its parent
            // directory is made first.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    // sneakyThrow throws the IOException itself even though it is not declared.
                    // The outer throw only satisfies the compiler and is never reached.
                    throw SelectImageUtils.<RuntimeException>sneakyThrow(e);
                }
            }
            return file;
    }

    public static void onActivityResult(Activity activity, MediaResultListener resultListener, boolean crop, int requestCode, int resultCode, Intent data) {
        handleResult(activity, resultListener, crop, requestCode, resultCode, data);
    }

    public static void onFragmentResult(Fragment fragment, MediaResultListener resultListener, boolean crop, int requestCode, int resultCode, Intent data) {
        handleResult(fragment, resultListener, crop, requestCode, resultCode, data);
    }

    private static void handleResult(Object context, MediaResultListener resultListener, boolean crop, int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored: the listener is not called and no alert is
        // shown.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // data must be non-null for an OK result. returnableData is null when the extra is absent,
        // and it is forwarded to the listener unchanged.
        Intent returnableData = data.getParcelableExtra("returnable_data");
        // Request codes other than the four handled here match no case, so those results pass
        // through with no effect.
        switch (requestCode) {
            case REQUEST_PHOTO:
                try {
                    if (resultListener != null) {
                        resultListener.onPhotoResult(getTempFile(toContext(context)), returnableData);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // An Activity is itself a Context; otherwise the Fragment's context is used to
                    // show the alert.
                    Context appContext = (context instanceof Context) ? (Context) context : ((Fragment) context).getContext();
                    DAlertDialog.showMessage(appContext, appContext.getString(StringResourceIds.errorTitle),
                            appContext.getString(StringResourceIds.photoErrorMessage));
                }
                break;
            case VIDEO_FROM_FILE:
            case REQUEST_VIDEO:
                try {
                    // Only a picked video needs copying from its URI. REQUEST_VIDEO shares this
                    // branch and passes the temp file as it stands.
                    if (requestCode == VIDEO_FROM_FILE) {
                        copyUriToTempFile(toContext(context), data.getData());
                    }
                    if (resultListener != null) {
                        resultListener.onVideoResult(getTempFile(toContext(context)), returnableData);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Context appContext = (context instanceof Context) ? (Context) context : ((Fragment) context).getContext();
                    DAlertDialog.showMessage(appContext, appContext.getString(StringResourceIds.errorTitle),
                            appContext.getString(StringResourceIds.photoErrorMessage));
                }
                break;
            case PHOTO_FROM_FILE:
                try {
                    // The picked image is copied into the temp file before the listener is called,
                    // so the listener receives a local file rather than the URI.
                    Uri uri = data.getData();
                    copyUriToTempFile(toContext(context), uri);
                    if (resultListener != null) {
                        resultListener.onPhotoResult(getTempFile(toContext(context)), returnableData);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Context appContext = (context instanceof Context) ? (Context) context : ((Fragment) context).getContext();
                    DAlertDialog.showMessage(appContext, appContext.getString(StringResourceIds.errorTitle),
                            appContext.getString(StringResourceIds.photoErrorMessage));
                }
                break;
        }
    }

    public static void startMediaPicker(Object context, EnumSet<MediaType> pickerMode) {
        try {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT, null);

            if (pickerMode.contains(MediaType.PHOTO)) {
                i.setType("image/*");
                startActivityForResult(context, i, PHOTO_FROM_FILE);
            } else {
                i.setType("video/*");
                startActivityForResult(context, i, VIDEO_FROM_FILE);
            }
        } catch (Exception ex) {
            // Any failure to start the picker, such as no app handling the intent, is reported as
            // an alert instead of being thrown.
            Context appContext = (context instanceof Context) ? (Context) context : ((Fragment) context).getContext();
            DAlertDialog.showMessage(appContext, appContext.getString(StringResourceIds.errorTitle),
                    appContext.getString(StringResourceIds.mediaPickerErrorMessage));
        }
    }

    private static void startActivityForResult(Object context, Intent i, int requestCode) {
        // Starting from a Fragment makes the result arrive at that fragment's onActivityResult
        // with the original request code.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(i, requestCode);
        } else {
            ((Fragment) context).startActivityForResult(i, requestCode);
        }
    }

    public static void startPhotoCapture(Fragment fragment, Photo.Type photoType) {
        Country country = PreferenceCountryProvider.requireInstance().getCurrentCountry();
        PhotoType photoType2 = PhotoType.Companion.of(photoType, country);
        launchCamera(fragment, photoType2, null);
    }

    public static void startCapture(Fragment fragment, PhotoTypeContract photoType) {
        launchCamera(fragment, photoType, null);
    }

    private static void launchCamera(Fragment fragment, PhotoTypeContract photoType, Intent returnableData) {
        // Both capture paths pass REQUEST_PHOTO and null returnable data, so their results go to
        // the camera branch of handleResult.
        CameraActivity.Companion.startCameraActivityForResult(fragment, REQUEST_PHOTO, null, photoType, returnableData);
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics erase the cast, so the checked exception propagates unchanged while callers see
        // T inferred as an unchecked type.
        throw (T) thrown;
    }

    public enum MediaType {
        PHOTO,
        VIDEO
    }

    public interface MediaResultListener {
        /**
         * Both callbacks receive the same temp file, so its contents must be used or copied before
         * another capture or pick overwrites it.
         */
        void onPhotoResult(File file, Intent returnableData);

        void onVideoResult(File file, Intent returnableData);
    }
}
