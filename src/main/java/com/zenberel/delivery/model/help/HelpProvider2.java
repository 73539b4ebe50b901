package com.zenberel.delivery.model.help;

import com.zenberel.delivery.model.help.local.HelpType;
import com.zenberel.delivery.model.help.local.HelpVersionSource;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Everything is scoped to one HelpType. Loads return Singles, getSections is synchronous, and
 * instructions can be observed as they change.
 */
public interface HelpProvider2 {
   Single<List<HelpVersionSource>> loadSections(HelpType helpType);

   Single<List<HelpVersionSource>> loadInstructions(HelpType helpType);

   List<HelpVersionSource> getSections(HelpType helpType);

   Observable<List<HelpVersionSource>> observeInstructions(HelpType helpType);
}
