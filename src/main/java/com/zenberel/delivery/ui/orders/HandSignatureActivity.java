/*
 * Lets the user draw a signature with one or more fingers on a full-screen SignatureView, with
 * recipient name and position fields whose header is shown only when the app config requires a
 * recipient. The toolbar close button wipes the drawing. The accept button renders the view onto a
 * white bitmap, checks the fields when required, saves the bitmap through SelectImageUtils, and
 * finishes with RESULT_OK carrying name, position and the caller's returnable data.
 * appConfigProvider6 must be set before onCreate, which dereferences it.
 */
package com.zenberel.delivery.ui.orders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import res.R;

import com.google.android.material.textfield.TextInputLayout;
import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.delivery.ui.camera.SelectImageUtils;

import java.io.IOException;
import java.util.HashMap;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.utils.DimensionsKt;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.screens.OtherScreen;
import ru.mibetec.model.appconfig.AppConfigRepository;

/**
 * Screen which allows to handle signature
 */
public class HandSignatureActivity extends SignatureActivityBase {

    /**
     * Both text fields are bound in onCreate and read in submitSignature.
     */
    private EditText fullNameEditText;
    private EditText positionEditText;

    /**
     * Set from outside the class before onCreate; a null value would throw there and again in
     * submitSignature.
     */
    AppConfigRepository appConfigProvider6;

    /**
     * Built in code in onCreate rather than from the layout; both toolbar actions act on this
     * instance.
     */
    private SignatureView signatureView;

    /**
     * Erases only the strokes; the text fields keep their values and the activity stays open.
     */
    private void clearSignature(View view) {
        signatureView.clear();
    }

    /**
     * The bitmap is the view's current size and is rendered before validation, so a failed check
     * simply discards it.
     */
    private void submitSignature(View view) {
        Bitmap screenAsBitmap = Bitmap.createBitmap(
                signatureView.getWidth(),
                signatureView.getHeight(),
                Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(screenAsBitmap);
        // SignatureView's own bitmap is cleared to transparent, so without this fill the saved
        // image would have a transparent background.
        canvas.drawColor(0xFFFFFFFF); // Paint image background with white color

        signatureView.draw(canvas); // draw signature into our temp bitmap

        // Checks run only when a recipient is required; otherwise empty fields are returned as
        // empty strings.
        if (appConfigProvider6.getClientAppConfigStore().isSignatureRecipientRequired()) {
            // Both empty gives one combined message, a single empty field gives that field's own
            // text; every branch returns without setting a result, so the screen stays open.
            if (TextUtils.isEmpty(fullNameEditText.getText()) && TextUtils.isEmpty(positionEditText.getText())) {
                DAlertDialog.showMessage(
                        this,
                        getString(R.string.res_alert_title), getString(R.string.res_refusal_fill_fields_alert));
                return;
            } else if (TextUtils.isEmpty(fullNameEditText.getText())) {
                DAlertDialog.showMessage(this, getString(R.string.res_alert_title), getString(R.string.res_refusal_edit_hint_full_name));
                return;
            } else if (TextUtils.isEmpty(positionEditText.getText())) {
                DAlertDialog.showMessage(this, getString(R.string.res_alert_title), getString(R.string.res_refusal_edit_hint_position));
                return;
            }
        }

        Intent intent = new Intent();
        // A failed save is only logged; the activity still returns RESULT_OK below.
        try {
            SelectImageUtils.saveBitmapToTempFile(this, screenAsBitmap);
        } catch (IOException e) {
            e.printStackTrace();
            Log.logError("error during saving signature picture: ", e);
        }

        intent.putExtra(RECIPIENT_FULL_NAME_PARAM, fullNameEditText.getText().toString());
        intent.putExtra(RECIPIENT_POSITION_PARAM, positionEditText.getText().toString());
        // Sends back whatever the caller put under RETURNABLE_DATA_PARAM, or null if nothing; the
        // cast picks the Parcelable overload of putExtra.
        intent.putExtra(RETURNABLE_DATA_PARAM, (Parcelable) getIntent().getParcelableExtra(RETURNABLE_DATA_PARAM));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * A null layout is ignored; a null hint would become "null *" through string concatenation.
     */
    private void appendRequiredMark(TextInputLayout inputLayout) {
        if (inputLayout == null) {
            return;
        }
        CharSequence hint = inputLayout.getHint();
        inputLayout.setHint(hint + " *");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hand_signature);

        View header = findViewById(R.id.header);
        positionEditText = (EditText) findViewById(R.id.position);

        fullNameEditText = (EditText) findViewById(R.id.full_name);
        TextInputLayout enterFullNameLayout = (TextInputLayout) findViewById(R.id.full_name_input_layout);
        TextInputLayout enterPositionLayout = (TextInputLayout) findViewById(R.id.position_input_layout);
        signatureView = new SignatureView(this);
        ActivityBar toolbar = findViewById(R.id.toolbar);
        // Reads the "title" extra, which startHandSignature fills under TITLE_INTENT_PARAM.
        toolbar.setTitle(getIntent().getStringExtra("title"));
        toolbar.createIconButton(R.drawable.icon_navbar_close, 0, this::clearSignature);
        // Close clears the drawing; accept, tinted yellow, submits it.
        toolbar.createIconButton(R.drawable.icon_navbar_accept, R.color.yellow_300, this::submitSignature);

        FrameLayout contentFrame = (FrameLayout) findViewById(R.id.content_frame);
        contentFrame.addView(signatureView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        signatureView.requestFocus();

        // Hides the recipient header when the config does not ask for a recipient.
        if (appConfigProvider6.getClientAppConfigStore().isSignatureRecipientRequired()) {
            header.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.GONE);
        }

        // The asterisk is appended on every create, whatever the config check above decided.
        appendRequiredMark(enterFullNameLayout);
        appendRequiredMark(enterPositionLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen to analytics on each resume, not only on first creation.
        Analytics.trackScreen(OtherScreen.INSTANCE);
    }

    /**
     * Tells the base activity this screen may be shown in any orientation.
     */
    protected boolean allowsAnyOrientation() {
        return true;
    }

    /**
     * Strokes are drawn into an offscreen bitmap through the canvas field, and onDraw only copies
     * that bitmap onto the screen.
     */
    static class SignatureView extends View {

        private final Paint paint;
        /**
         * canvas and bitmap are created together in onSizeChanged and stay null until the view
         * first gets a size.
         */
        private Canvas canvas;
        private Bitmap bitmap;

        /**
         * Last point of each active pointer, keyed by pointer id rather than index, because a
         * finger's index can change between events while its id stays fixed.
         */
        private final HashMap<Integer, PointF> pointers = new HashMap<Integer, PointF>();

        public SignatureView(Context context) {
            super(context);

            setFocusable(true);

            paint = new Paint();
            paint.setAntiAlias(true);

            paint.setStrokeWidth(DimensionsKt.dpToPxRounded(context, 2));
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        /**
         * Callers pass the new point first and the previous point second; a line looks the same
         * either way. Invalidates even when nothing could be drawn.
         */
        private void drawSegment(float startX, float startY, float stopX, float stopY) {
            if (bitmap != null) {
                // Draw only if we have main canvas inited
                canvas.drawLine(startX, startY, stopX, stopY, paint);
            }
            invalidate();
        }

        /**
         * CLEAR mode makes every pixel transparent whatever colour is given; before the first size
         * change there is no canvas and nothing happens.
         */
        public void clear() {
            if (canvas != null) {
                canvas.drawColor(0x00ffffff, PorterDuff.Mode.CLEAR);
                paint.setColor(Color.BLACK);
                invalidate();
            }
        }

        @Override
        protected void onDraw(final Canvas canvas) {
            // Just draw bitmap on canvas:
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, null);
            }
        }

        /**
         * Example: a 1080x1500 bitmap rotated to 1500x1080 becomes 1500x1500 with the old strokes
         * copied at the origin, while shrinking to 900x900 keeps the old bitmap untouched.
         */
        @Override
        protected void onSizeChanged(int w, int h, int oldW, int oldH) {
            // Recreate the bitmap only if the view became larger than it.

            final int oldWidth = bitmap != null ? bitmap.getWidth() : 0;
            final int oldHeight = bitmap != null ? bitmap.getHeight() : 0;

            if (oldWidth >= w && oldHeight >= h) {
                return;
            }

            final Bitmap b = Bitmap.createBitmap(oldWidth >= w ? oldWidth : w,
                    oldHeight >= h ? oldHeight : h, Bitmap.Config.ARGB_8888);
            final Canvas c = new Canvas();
            c.setBitmap(b);

            // Copies existing strokes so growing the view keeps the signature.
            if (bitmap != null) {
                c.drawBitmap(bitmap, 0, 0, null);
            }

            // Only the very first bitmap is cleared; later bitmaps already hold the copied
            // strokes.
            final boolean firstBitmap = this.bitmap == null;
            this.bitmap = b;
            this.canvas = c;

            if (firstBitmap) {
                clear();
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // getAction() is compared whole. Secondary-pointer down/up events carry index bits, so
            // they match neither branch. Such pointers are picked up on the next MOVE; a lifted one is dropped below.
            final int actionType = event.getAction();
            final int hist = event.getHistorySize();
            final int ptrCount = event.getPointerCount();

            // DOWN and MOVE share one path: a newly seen pointer has no stored point, so it draws
            // nothing and only records its position.
            if (actionType == MotionEvent.ACTION_DOWN || actionType == MotionEvent.ACTION_MOVE) {
                for (int ptr = 0; ptr < ptrCount; ptr++) {
                    PointF last = pointers.get(event.getPointerId(ptr));

                    // Historical samples are the positions batched since the previous event;
                    // joining them one by one keeps fast strokes curved instead of a single
                    // straight jump.
                    for (int historyIndex = 0; historyIndex < hist; historyIndex++) {
                        if (last != null) {
                            final float stopX = event.getHistoricalX(ptr, historyIndex);
                            final float stopY = event.getHistoricalY(ptr, historyIndex);

                            drawSegment(stopX, stopY, last.x, last.y);

                            last.set(event.getHistoricalX(ptr, historyIndex),
                                    event.getHistoricalY(ptr, historyIndex));

                        } else {
                            // For an unseen pointer the first historical sample becomes the start
                            // point, so later samples in the same event are already joined.
                            last = new PointF(event.getHistoricalX(ptr, historyIndex),
                                    event.getHistoricalY(ptr, historyIndex));
                        }
                    }

                    if (last != null) {
                        final float stopX = event.getX(ptr);
                        final float stopY = event.getY(ptr);
                        // Closes the stroke from the last sample to the current position.
                        drawSegment(stopX, stopY, last.x, last.y);
                    }

                    pointers.remove(event.getPointerId(ptr));
                    // The current position becomes the start of the next segment for this pointer
                    // id.
                    pointers.put(event.getPointerId(ptr),
                            new PointF(event.getX(ptr), event.getY(ptr)));

                }
            }

            // Lifting the last finger or cancelling the gesture forgets every pointer in the
            // event, so the next touch starts a fresh stroke.
            if (actionType == MotionEvent.ACTION_UP || actionType == MotionEvent.ACTION_CANCEL) {
                for (int ptr = 0; ptr < ptrCount; ptr++) {
                    pointers.remove(event.getPointerId(ptr));
                }
            }

            // Only the lifted pointer, found through the action index, is forgotten; the other
            // fingers keep drawing.
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                pointers.remove(event.getPointerId(event.getActionIndex()));
            }

            // Consuming every event, including ACTION_DOWN, is what makes Android deliver the rest
            // of the gesture to this view.
            return true;
        }
    }
}
