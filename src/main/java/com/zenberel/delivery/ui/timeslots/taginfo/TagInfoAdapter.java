/*
 * Builds a DelegatingAdapter from two delegates, one for tag info items and one for message items.
 */
package com.zenberel.delivery.ui.timeslots.taginfo;

import ru.mibetec.base.ui.adapter.DelegatingAdapter;
import ru.mibetec.base.ui.adapter.items.message.MessageAdapterDelegateKt;

public final class TagInfoAdapter extends DelegatingAdapter {
    public TagInfoAdapter() {
        super(TagInfoAdapterDelegateKt.tagInfoAdapterDelegate(),
            MessageAdapterDelegateKt.messageAdapterDelegate());
    }
}
