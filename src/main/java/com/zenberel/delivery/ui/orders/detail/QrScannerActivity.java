/*
 * Shows a full-screen ZBar camera scanner and hands the first decoded code back to the activity
 * that launched it. launch starts it for a result and can attach an intent as "returnable_data".
 * handleResult passes the decoded text to finishWithCode, which builds the result intent and
 * finishes. The camera runs only between onResume and onPause.
 */
package com.zenberel.delivery.ui.orders.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import app.screens.base.BaseActivity;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

import in.wefast.R;

public class QrScannerActivity extends BaseActivity implements ZBarScannerView.ResultHandler {

    private ZBarScannerView scanner;

    @Override
    protected String getScreenName() {
        return "Qr Code Scan Screen";
    }

    private void finishWithCode(String code) {
        Intent result = new Intent();
        result.putExtra("code", code);
        // The cast picks the Parcelable overload of putExtra for the stored intent.
        result.putExtra("returnable_data", (Parcelable) getIntent().getParcelableExtra("returnable_data"));
        // Copies every extra of the launching intent into the result as well, so callers get back
        // whatever they passed in.
        result.putExtras(getIntent());
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    public static void launch(Activity activity, Intent returnableData) {
        Intent intent = new Intent(activity, QrScannerActivity.class);
        if (returnableData != null) {
            intent.putExtra("returnable_data", returnableData);
        }
        // The caller must match request code 120 in its onActivityResult to receive the code.
        activity.startActivityForResult(intent, 120);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanner = new ZBarScannerView(this);
        setContentView(R.layout.activity_qr_signature);
        ViewGroup rootView = findViewById(R.id.activity_qr_signature);
        rootView.addView(scanner);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera while the screen is not in the foreground.
        scanner.stopCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is attached again on every resume, before startCamera() is called on the scanner.
        scanner.setResultHandler(this);
        scanner.startCamera();
    }

    // ========= ResultHandler ============= //

    @Override
    public void handleResult(Result rawResult) {
        // Restarts the preview before the finishing check, so a later scan that arrives while the
        // activity is closing cannot replace the first result.
        scanner.resumeCameraPreview(this);
        if (isFinishing()) {
            return;
        }

        finishWithCode(rawResult.getContents());
    }
}
