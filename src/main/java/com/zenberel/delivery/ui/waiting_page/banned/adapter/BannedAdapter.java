/*
 * List adapter for the banned screen that combines three item delegates: action, balance dept and
 * header rows.
 */
package com.zenberel.delivery.ui.waiting_page.banned.adapter;

import ru.mibetec.base.ui.adapter.DelegatingAdapter;

public final class BannedAdapter extends DelegatingAdapter {

    public BannedAdapter() {
        super(ActionAdapterDelegateKt.actionAdapterDelegate(), BalanceDeptAdapterDelegateKt.balanceDeptAdapterDelegate(),
                HeaderAdapterDelegateKt.headerAdapterDelegate());
    }
}
