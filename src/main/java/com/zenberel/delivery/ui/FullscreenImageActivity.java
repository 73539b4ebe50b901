/*
 * Shows one image file full screen, scaled to fit without cropping, and records a screen view on
 * every resume.
 */
package com.zenberel.delivery.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import app.screens.base.BaseActivity;

import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.screens.OtherScreen;

public class FullscreenImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent has to carry extras with the file path under INTENT_PARAM_IMAGE. decodeFile
        // returns null for a file it cannot read, which leaves the view empty.
        Bitmap bm = BitmapFactory.decodeFile(getIntent().getExtras().getString("INTENT_PARAM_IMAGE"));
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageBitmap(bm);
        setContentView(imageView);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Analytics.trackScreen(OtherScreen.INSTANCE);
    }
}
