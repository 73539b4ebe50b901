/*
 * Display contract for the optional update flow: a dialog built from update info, an error built
 * from an upgrade result, and a dismissal callback.
 */
package com.zenberel.delivery.ui.autoupdate.optional;

import app.update.ApkUpgradeResult;
import app.update.SystemUpdateResult;

public interface OptionalAutoUpdateView {
    void showAutoUpdateDialog(SystemUpdateResult updateInfo);

    void showAutoUpdateError(ApkUpgradeResult upgradeResult);

    void onUpdateDismissed();
}
