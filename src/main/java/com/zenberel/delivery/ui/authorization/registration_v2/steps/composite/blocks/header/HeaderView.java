/*
 * Declares the spacing, required-mark and title calls a presenter makes on a header block, each
 * replayed only in its latest form.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.header;

import moxy.MvpView;
import moxy.viewstate.strategy.alias.AddToEndSingle;

public interface HeaderView extends MvpView {

    @AddToEndSingle
    void addTopSpace(final int space);

    @AddToEndSingle
    void showRequiredMark();

    @AddToEndSingle
    void setTitle(final String title);

}
