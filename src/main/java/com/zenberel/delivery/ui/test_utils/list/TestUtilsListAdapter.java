/*
 * List adapter built on DelegatingAdapter with exactly one delegate, obtained from
 * simpleTestUtilAdapterDelegate when the adapter is constructed.
 */
package com.zenberel.delivery.ui.test_utils.list;

import com.zenberel.delivery.ui.test_utils.list.view_holder.SimpleTestUtilViewHolderKt;

import ru.mibetec.base.ui.adapter.DelegatingAdapter;

public final class TestUtilsListAdapter extends DelegatingAdapter {
    public TestUtilsListAdapter() {
        super(SimpleTestUtilViewHolderKt.simpleTestUtilAdapterDelegate());
    }
}
