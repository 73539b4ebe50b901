package com.zenberel.delivery.model.help;

import com.zenberel.delivery.model.help.local.HelpType;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Everything is scoped to one HelpType. Loads return Singles, getSections is synchronous, and
 * instructions can be observed as they change.
 */
public interface HelpProvider {
   Single loadSections(HelpType helpType);

   Single loadInstructions(HelpType helpType);

   List getSections(HelpType helpType);

   Observable observeInstructions(HelpType helpType);
}
