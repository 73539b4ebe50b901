/*
 * Full-screen image viewer. start puts the URL in the IMAGE_URL extra, and onCreate reads it back
 * and loads it into the single ImageView through a Picasso instance from PicassoProvider.
 */
package com.zenberel.delivery.ui.messages;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import app.screens.base.BaseActivity;
import ru.mibetec.base.utils.PicassoProvider;

import in.wefast.R;

public class ImageActivity extends BaseActivity {

    private ImageView imageView;

    public static void start(Context context, String imageUrl) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("IMAGE_URL", imageUrl);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.image_activity);
        imageView = (ImageView )findViewById(R.id.imageView);

        String imageUrl = getIntent().getStringExtra("IMAGE_URL");

        // Picasso loads the image asynchronously and sets it on the view when it is ready; the URL
        // comes only from the extra that start sets.
        PicassoProvider.INSTANCE.createPicasso(this).load(Uri.parse(imageUrl)).into(imageView);
    }

    @Override
    protected String getScreenName() {
        return "Fullscreen Image Screen";
    }
}
