package com.zenberel.delivery.navigation;

import com.zenberel.delivery.ui.help.HelpScreen;
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStoreComponent;

import ru.mibetec.model.analytics.events.HelpEvents$Source;

public final class SelfieHelpPageFactory implements SelfieStoreComponent {

    @Override
    public HelpScreen createHelpScreen() {
        // Opens help with the PROFILE analytics source; other arguments are passed as literals.
        return new HelpScreen(HelpEvents$Source.PROFILE, null, 2, null);
    }
}
