/*
 * Declares a single call that returns an untyped Single for the latest version.
 */
package com.zenberel.delivery.model.autoupdate.source;

import io.reactivex.Single;

public interface AutoUpdateSource {
   Single fetchLatestVersion();
}
