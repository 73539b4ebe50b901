package com.zenberel.delivery.navigation;

import com.zenberel.delivery.ui.help.HelpScreen;
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStoreComponent;

import com.zenberel.delivery.model.help.local.HelpType;

import ru.mibetec.model.analytics.events.HelpEvents;

public final class SelfieHelpPageFactory implements SelfieStoreComponent {

    @Override
    public HelpScreen getSelfieModel() {
        // Opens help with the PROFILE analytics source and the default help type.
        return new HelpScreen(HelpEvents.Source.PROFILE, HelpType.DEFAULT);
    }
}
