/*
 * Extends ConfigRepository with an availability flag, an explicit update check and an Observable
 * stream of Optional PendingUpdate values.
 */
package com.zenberel.delivery.model.autoupdate;

import app.context.ConfigRepository;

import com.zenberel.delivery.model.autoupdate.local.PendingUpdate;

import io.reactivex.Observable;

import ru.mibetec.base.utils.Optional;

public interface AutoUpdateManager extends ConfigRepository {
   boolean isUpdateAvailable();

   void checkForUpdate();

   Observable<Optional<PendingUpdate>> observeUpdates();
}
