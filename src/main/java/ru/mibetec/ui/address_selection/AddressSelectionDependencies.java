/*
 * Supplies a Cicerone navigation Screen for picking an address, built from a title, empty-query
 * hint, selection mode and initial address.
 */
package ru.mibetec.ui.address_selection;

import com.github.terrakok.cicerone.Screen;

import ru.mibetec.model.shared.AddressSelectionMode;

public interface AddressSelectionDependencies {

    Screen createSelectAddressScreen(String title,
                         String emptyQueryHint,
                         AddressSelectionMode selectionMode,
                         String initialAddress);
}
