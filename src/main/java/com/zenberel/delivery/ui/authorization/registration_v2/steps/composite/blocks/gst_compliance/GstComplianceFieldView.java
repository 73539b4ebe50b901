/*
 * Declares the text, required-state and checked-state calls a presenter makes on the GST
 * compliance block, each keeping only its latest call for replay.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.gst_compliance;

import moxy.MvpView;
import moxy.viewstate.strategy.alias.AddToEndSingle;

public interface GstComplianceFieldView extends MvpView {

    @AddToEndSingle
    void setText(final String text);

    @AddToEndSingle
    void setRequired(final boolean required);

    @AddToEndSingle
    void setChecked(final boolean checked);

}
