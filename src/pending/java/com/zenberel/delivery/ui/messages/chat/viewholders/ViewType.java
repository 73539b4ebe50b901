/*
 * Maps each chat row kind to its holder class and layout resource. When the enum is first loaded,
 * each constant looks up its holder's public (Context, ViewType, View) constructor, so holders can
 * later be created reflectively from the type alone.
 */
package com.zenberel.delivery.ui.messages.chat.viewholders;

import android.content.Context;
import android.view.View;

import in.wefast.R;

import java.lang.reflect.Constructor;

public enum ViewType {
    MESSAGE(MessageViewHolder.class, R.layout.message_view_holder),
    RATE_CHAT(RateChatViewHolder.class, R.layout.rate_chat_view_holder);

    private Constructor<? extends BaseViewHolder> constructor;
    private int layout;
    private int style;

    /**
     * Constants declared with only a class and a layout get style 0.
     */
    ViewType(Class<? extends BaseViewHolder> cls, int layout) {
        this(cls, layout, 0);
    }

    ViewType(Class<? extends BaseViewHolder> cls, int layout, int style) {
        this.layout = layout;
        this.style = style;
        try {
            // getConstructor finds only public constructors with exactly these parameter types. If
            // a holder lacks one, the RuntimeException aborts enum initialization, and the first
            // use of ViewType then fails with ExceptionInInitializerError.
            this.constructor = cls.getConstructor(Context.class, ViewType.class, View.class);

        } catch (NoSuchMethodException exc) {
            throw new RuntimeException("Failed to find one arg view holder constructor", exc);
        }
    }

    public Constructor<? extends BaseViewHolder> getConstructor() {
        return constructor;
    }

    public int getLayout() {
        return layout;
    }

    public int getStyle() {
        return style;
    }
}
