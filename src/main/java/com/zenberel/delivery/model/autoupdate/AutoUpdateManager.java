package com.zenberel.delivery.model.autoupdate;

import app.context.ConfigRepository;

import io.reactivex.Observable;

/**
 * Extends ConfigRepository, which lets AutoUpdateBinderFactory expose it under that type.
 */
public interface AutoUpdateManager extends ConfigRepository {
   boolean isUpdateAvailable();

   void checkForUpdate();

   Observable observeUpdates();
}
