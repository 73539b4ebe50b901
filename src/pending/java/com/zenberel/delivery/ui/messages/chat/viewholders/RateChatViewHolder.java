/*
 * Binds a rating row in the chat. Each bind attaches a click handler to the rate button. On click,
 * the handler reads the score currently selected in the rating selector and sends it, together
 * with the item's id, through the shared chat manager.
 */
package com.zenberel.delivery.ui.messages.chat.viewholders;

import android.content.Context;
import android.view.View;

import com.zenberel.delivery.ui.messages.chat.ChatItem;
import com.zenberel.delivery.ui.messages.chat.ChatManager;
import com.zenberel.delivery.ui.messages.chat.RateChatItem;
import com.zenberel.utils.ButtonPlus;
import com.zenberel.utils.RateSelectView;

import in.wefast.R;

public class RateChatViewHolder extends BaseViewHolder {
    private ButtonPlus rateButton;
    private RateSelectView rateSelectView;

    public RateChatViewHolder(Context context, ViewType type, View view) {
        super(context, type, view);
        rateButton = view.findViewById(R.id.chatRateButton);
        rateSelectView = view.findViewById(R.id.rateSelectView);
    }

    @Override
    public void bind(ChatItem item) {
        // Only RateChatItem instances may reach this holder; anything else throws
        // ClassCastException.
        final RateChatItem rateChatItem = ((RateChatItem) item);
        // A new listener replaces the previous one on each bind. A recycled row therefore sends
        // the id of the item it currently shows.
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateSelectView.getRateCurrent();
                // The score is read when the button is tapped, not when the row is bound, so it
                // reflects the user's latest selection.
                ChatManager.getInstance().sendRate(rateChatItem.getId(), rateSelectView.getRateCurrent());
            }
        });
    }
}
