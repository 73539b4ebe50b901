/*
 * Declares the three calls a presenter makes on a field description block; each is annotated so
 * only its latest call is kept for replay.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.field_description;

import moxy.MvpView;
import moxy.viewstate.strategy.alias.AddToEndSingle;

public interface FieldDescriptionView extends MvpView {

    @AddToEndSingle
    void setText(final String text);

    @AddToEndSingle
    void setIconVisible(final boolean visible);

    @AddToEndSingle
    void setIcon(final int icon);

}
