/*
 * Supplies a FullTariffDetailsPresenter to Dagger by calling
 * FullTariffDetailsModule.createPresenter with the fragment, a TemplateFormatter and Strings;
 * Preconditions.checkNotNull turns a null result into a NullPointerException rather than an
 * injected null.
 */
package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.format.TemplateFormatter;

import ru.mibetec.base.resource.strings.Strings;

public abstract class FullTariffDetailsModule2 implements Factory {

    public static FullTariffDetailsPresenter providePresenter(FullTariffDetailsModule module, FullTariffDetailsDialogFragment fullTariffDetailsDialogFragment, TemplateFormatter templateFormatter, Strings strings) {
        return Preconditions.checkNotNull(module.createPresenter(fullTariffDetailsDialogFragment, templateFormatter, strings));
    }
}
