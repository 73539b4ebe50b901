/*
 * Starts photo and video capture or picking for an Activity or a Fragment, passed as Object, and
 * routes the results to a callback. pickMedia opens a gallery picker, and the camera methods start
 * CameraActivity with request code 1000. handleActivityResult and handleFragmentResult then pick
 * the branch by request code: 1000 camera photo, 1002 gallery photo, 1001 and 1003 video. Every
 * result goes through one file, temp.png in the app's external pictures folder, and gallery picks
 * are copied into it before the callback receives it. Any object other than an Activity or
 * Fragment fails the casts.
 */
package com.zenberel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import com.zenberel.delivery.model.User;
import com.zenberel.delivery.ui.alerts.AlertDialogs;
import com.zenberel.delivery.ui.alerts.Icon;
import com.zenberel.delivery.ui.camera.CameraActivity;
import com.zenberel.delivery.ui.camera.PhotoTypeContract;

import ru.mibetec.base.logging.Logger;

import in.wefast.R;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.EnumSet;

public class SelectImageUtils {

    /**
     * Both methods receive the shared temp file and the intent from the result's returnable_data
     * extra. An exception from either is caught in handleResult and shown as an error dialog.
     */
    public static interface PhotoResultCallback {
        void onPhotoResult(File fileWithPhoto, Intent returnableData) throws IOException;
        void onVideoResult(File fileWithVideo, Intent returnableData);
    }

    /**
     * Saves the given bitmap as PNG to the temporary image file.
     *
     * @param context the context which will be used to get the picture storage
     */
    public static void saveBitmapToTempFile(Context context, Bitmap bitmap) throws IllegalStateException, IOException {
        // The bitmap is compressed to PNG in memory and then copied into the temp file in 8 KB
        // chunks. PNG is lossless, so the quality value 0 is ignored.
        InputStream in = null;
        OutputStream out = null;
        try {
            // Convert bitmap to byte array
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
            byte[] bitmapData = baos.toByteArray();

            in = new ByteArrayInputStream(bitmapData);
            out = new BufferedOutputStream(new FileOutputStream(getTempImageFile(context)), 8192);
            byte[] buf = new byte[8192];
            int len = 0;
            // read returns -1 at end of stream, which ends the loop.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            // Failures inside the try are only logged, so callers are not told. Only errors from
            // close in finally reach them.
            Logger.error(e.getMessage());
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Copies the content represented by the given uri to the temporary image file.
     *
     * @param context the context
     * @param existingFileUri the uri to copy from
     */
    public static void copyUriToTempFile(Context context, Uri existingFileUri) throws IllegalStateException, IOException {
        // Streams the content at the uri through the content resolver into the temp file. Any
        // failure is logged and rethrown as an IOException, so the catch in handleResult sees it.
        InputStream in = null;
        OutputStream out = null;
        try {
            // copy from the given uri
            in = context.getContentResolver().openInputStream(existingFileUri);
            // to the temporary image file
            out = new BufferedOutputStream(new FileOutputStream(getTempImageFile(context)), 8192);
            byte[] buf = new byte[8192];
            int len = 0;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
            throw new IOException(e);
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * An Activity is its own context. A Fragment gives its host activity, which is null while the
     * fragment is detached.
     */
    private static Context toContext(Object activityOrFragment) {
        return activityOrFragment instanceof Activity ? ((Activity) activityOrFragment) : ((Fragment) activityOrFragment).getActivity();
    }

    public static File getTempImageFile(Context context) throws IllegalStateException, IOException {
        // Making sure the storage is mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            throw new IllegalStateException("SD card is not mounted");
        }

        File pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The name is fixed, so photos and videos alike overwrite this one file. A second result
        // replaces the first if the callback has not read it yet.
        File imageFile = new File(pictures, "temp.png");
        if (!imageFile.exists()) {
            // creating image file
            imageFile.getParentFile().mkdirs();
            imageFile.createNewFile();
        }
        return imageFile;
    }

    public static void handleActivityResult(Activity activity, PhotoResultCallback callback, boolean addImageHost, int requestCode, int resultCode, Intent data){
        handleResult(activity, callback, addImageHost, requestCode, resultCode, data);
    }

    public static void handleFragmentResult(Fragment fragment, PhotoResultCallback callback, boolean addImageHost, int requestCode, int resultCode, Intent data){
        handleResult(fragment, callback, addImageHost, requestCode, resultCode, data);
    }

    private static void handleResult(Object activityOrFragment, PhotoResultCallback callback, boolean addImageHost, int requestCode, int resultCode, Intent data){
        // Cancelled or failed results are ignored and the callback is not called.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // data is read outside the try blocks, so an OK result must come with a data intent.
        Intent returnableData = data.getParcelableExtra("returnable_data");

        // Every branch stores its failure here, so the error dialog is shown at most once, after
        // the switch.
        Exception exception = null;
        switch (requestCode) {
            // photo from camera
            case 1000:
                // The camera branch passes the temp file on as it is and copies nothing into it.
                try {
                    if (callback != null) {
                        File tempImageFile = getTempImageFile(toContext(activityOrFragment));
                        callback.onPhotoResult(tempImageFile, returnableData);
                    }
                } catch (Exception e) {
                    exception = e;
                }
                break;

            // photo from gallery
            case 1002:
                // The gallery content is copied into the temp file even when there is no callback
                // to receive it.
                try {
                    Uri selectedImage = data.getData();
                    SelectImageUtils.copyUriToTempFile(toContext(activityOrFragment), selectedImage);
                    if (callback != null) {
                        File tempImageFile = getTempImageFile(toContext(activityOrFragment));
                        callback.onPhotoResult(tempImageFile, returnableData);
                    }
                } catch (Exception e) {
                    exception = e;
                }
                break;

            // video
            case 1001:
            case 1003:

                try {
                    // Breaking out early for a null callback also skips the copy in the 1003 case.
                    if (callback == null) {
                        break;
                    }
                    // Only 1003, a gallery video, is copied in; 1001 passes the temp file on
                    // unchanged.
                    if (requestCode == 1003) {
                        SelectImageUtils.copyUriToTempFile(toContext(activityOrFragment), data.getData());
                    }
                    File tempVideoFile = getTempImageFile(toContext(activityOrFragment));
                    callback.onVideoResult(tempVideoFile, returnableData);
                } catch (Exception e) {
                    exception = e;
                }
                break;

            default:
                break;
        }
        // Every failure, gallery ones included, prints the stack trace and shows the camera error
        // message.
        if (exception != null) {
            exception.printStackTrace();
            AlertDialogs.showError(R.string.error, R.string.photo_cannot_use_camera, Icon.WARNING);
        }
    }

    public static enum MediaType{
        PHOTO, VIDEO
    }

    /**
     * When PHOTO is in the set, an image picker opens with code 1002; otherwise a video picker
     * opens with 1003. A set holding both therefore picks images, and an empty set picks video.
     * Starting it when no app handles the intent throws, which shows the gallery error.
     */
    public static void pickMedia(Object activityOrFragment, EnumSet<MediaType> mediaTypeEnumSet){
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            if(mediaTypeEnumSet.contains(MediaType.PHOTO)){
                intent.setType("image/*");
                startActivityForResultCompat(activityOrFragment, intent, 1002);
            }else{
                intent.setType("video/*");
                startActivityForResultCompat(activityOrFragment, intent, 1003);
            }
        } catch (Exception e) {
            AlertDialogs.showError(R.string.error, R.string.photo_cannot_use_gallery, Icon.WARNING);
        }
    }

    /**
     * Starting through the Fragment sends the result to the fragment's onActivityResult, which is
     * where handleFragmentResult is meant to be called.
     */
    private static void startActivityForResultCompat(Object activityOrFragment, Intent intent, int requestCode) {
        if(activityOrFragment instanceof Activity) {
            ((Activity) activityOrFragment).startActivityForResult(intent, requestCode);
        } else {
            ((Fragment) activityOrFragment).startActivityForResult(intent,requestCode);
        }

    }

    /**
     * The legacy User.Photo value is converted with toPhotoType before launching, and no
     * returnable data is attached.
     */
    public static void takePhoto(Object activityOrFragment, User.Photo legacyPhotoType){
        PhotoTypeContract type = legacyPhotoType.toPhotoType();
        launchCamera(activityOrFragment, type, null);
    }

    /**
     * The extra intent goes to CameraActivity, and handleResult looks for it under the
     * returnable_data extra.
     */
    public static void takePhotoWithIntent(Object activityOrFragment, User.Photo legacyPhotoType, Intent returnableDataToPassBack) {
        PhotoTypeContract type = legacyPhotoType.toPhotoType();
        launchCamera(activityOrFragment, type, returnableDataToPassBack);
    }

    public static void takePhotoOfType(Object activityOrFragment, PhotoTypeContract type){
        launchCamera(activityOrFragment, type, null);
    }

    /**
     * The request code is always 1000, which matches the camera-photo branch of handleResult.
     */
    private static void launchCamera(Object activityOrFragment, PhotoTypeContract type, Intent returnableDataToPassBack) {
        CameraActivity.requestPermissionAndLaunch(
                activityOrFragment,
                1000,
                null,
                type,
                returnableDataToPassBack
        );
    }
}
