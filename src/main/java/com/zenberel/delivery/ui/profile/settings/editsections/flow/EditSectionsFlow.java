package com.zenberel.delivery.ui.profile.settings.editsections.flow;

import com.github.terrakok.cicerone.Screen;

import com.zenberel.delivery.ui.profile.settings.editsections.EditableSection;

/**
 * Returns an Screen for a section, given either directly or by its string key.
 */
public interface EditSectionsFlow {

  Screen sectionScreenByKey(String sectionKey);

  Screen sectionScreen(EditableSection section);
}
