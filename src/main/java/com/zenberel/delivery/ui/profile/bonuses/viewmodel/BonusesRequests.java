/*
 * Declares two methods that turn a filter string into navigation screens for bonuses and finished
 * bonuses.
 */
package com.zenberel.delivery.ui.profile.bonuses.viewmodel;

import com.github.terrakok.cicerone.Screen;

public interface BonusesRequests {

    Screen requestBonuses(String filter);

    Screen requestFinishedBonuses(String filter);
}
