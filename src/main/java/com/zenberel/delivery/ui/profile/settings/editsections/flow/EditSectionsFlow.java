package com.zenberel.delivery.ui.profile.settings.editsections.flow;

import a5.n_2;

import com.zenberel.delivery.ui.profile.settings.editsections.EditableSection;

/**
 * Returns an n_2 for a section, given either directly or by its string key.
 */
public interface EditSectionsFlow {

  n_2 sectionScreenByKey(String sectionKey);

  n_2 sectionScreen(EditableSection section);
}
