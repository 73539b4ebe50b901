/*
 * Binds one chat message into a recycled row. The constructor looks up the child views once, and
 * bind runs on every reuse. bind picks the side, colors and bubble background from the message
 * direction, rebuilds the layout rules for the bubble and the date, and then shows the text, the
 * image thumbnail or both, depending on which is present. Tapping the thumbnail opens the full
 * image in a separate screen.
 */
package com.zenberel.delivery.ui.messages.chat.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenberel.delivery.ui.messages.ImageActivity;
import com.zenberel.delivery.ui.messages.chat.ChatItem;
import com.zenberel.delivery.ui.messages.chat.MessageChatItem;
import com.zenberel.utils.ImageLoader;

import in.wefast.R;

import ru.mibetec.base.utils.DensityUtils;

public class MessageViewHolder extends BaseViewHolder {
    private TextView messageView;
    private TextView dateView;
    private ImageView imageView;
    private View bubbleView;
    private View imageContainer;
    private ProgressBar progressBar;

    public MessageViewHolder(Context context, ViewType type, View view) {
        super(context, type, view);
        messageView = view.findViewById(R.id.messageTextView);
        dateView = view.findViewById(R.id.dateTextView);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        bubbleView = view.findViewById(R.id.bubbleView);
        imageContainer = view.findViewById(R.id.imageContainer);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        // MULTIPLY with white keeps the spinner drawable's own colors, so it shows on the image
        // area as drawn.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void bind(ChatItem item) {
        // Only MessageChatItem instances may reach this holder; any other ChatItem throws
        // ClassCastException here.
        final MessageChatItem message = ((MessageChatItem) item);

        // Fresh params on every bind, so a rule from an earlier binding of this recycled row
        // cannot survive. For example, an ALIGN_PARENT_RIGHT from an outgoing message would
        // otherwise clash with ALIGN_PARENT_LEFT for an incoming one.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams dateParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Outgoing messages sit at the right with the date 16dp to the bubble's left and white
        // text and links. Incoming messages are mirrored to the left, with dark gray text and
        // grass-colored links.
        if (message.isOutgoing()) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            dateParams.addRule(RelativeLayout.LEFT_OF, R.id.bubbleView);
            dateParams.setMargins(0, 0, DensityUtils.dpToPx(16), 0);
            bubbleView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.my_message_background));
            messageView.setTextColor(this.context.getResources().getColor(R.color.white));
            messageView.setLinkTextColor(this.context.getResources().getColor(R.color.white));
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            dateParams.addRule(RelativeLayout.RIGHT_OF, R.id.bubbleView);
            dateParams.setMargins(DensityUtils.dpToPx(16), 0, 0, 0);
            bubbleView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.parnter_message_background));
            messageView.setTextColor(this.context.getResources().getColor(R.color.text_dark_gray));
            messageView.setLinkTextColor(this.context.getResources().getColor(R.color.grass));
        }

        // Applied in both branches, so the date is always vertically centered in the row.
        dateParams.addRule(RelativeLayout.CENTER_VERTICAL);
        bubbleView.setLayoutParams(layoutParams);
        this.dateView.setLayoutParams(dateParams);

        // An image-only message with empty text hides the text view entirely, so it takes no space
        // in the bubble.
        this.messageView.setVisibility(TextUtils.isEmpty(message.getText()) ? View.GONE : View.VISIBLE);
        this.messageView.setText(message.getText());
        this.imageContainer.setVisibility(TextUtils.isEmpty(message.getImageUrl()) ? View.GONE : View.VISIBLE);

        // The click listener is only set when there is an image. A recycled row without an image
        // keeps its old listener, but the container is GONE, so it cannot be tapped.
        if (!TextUtils.isEmpty(message.getImageUrl())) {
            // The thumbnail is fetched at a fixed 250x180dp and center-cropped, so every image
            // fills the same box whatever its aspect ratio.
            ImageLoader.with(context).load(Uri.parse(message.getImageUrl())).resize(DensityUtils.dpToPx(250), DensityUtils.dpToPx(180)).centerCrop().into(imageView);
            imageContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the URL captured from the message bound at the time of binding; the
                    // holder's own context starts the screen.
                    ImageActivity.start(MessageViewHolder.this.context, message.getImageUrl());
                }
            });
        }
        this.dateView.setText(message.getDate());
    }
}
