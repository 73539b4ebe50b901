/*
 * Shows a dialog offering to open the system wireless settings. The positive button tries to start
 * the settings screen. If no activity on the device handles that intent, a message dialog with the
 * same title says that settings are unavailable. The cancel button gets no listener of its own.
 */
package com.zenberel.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import app.res.StringResourceIds;

import ru.mibetec.base.ui.alerts.AlertDialogBuilder;
import ru.mibetec.base.ui.alerts.DAlertDialog;

public abstract class WirelessSettingsDialog {

    public static void show(final Activity activity) {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setTitleRes(StringResourceIds.wirelessSettingsTitle);
        builder.setMessageRes(StringResourceIds.wirelessSettingsMessage);
        builder.setPositiveButton(StringResourceIds.openSettings, (dialog, which) -> onOpenSettingsClicked(activity, dialog, which));
        builder.setNegativeButton(StringResourceIds.cancel, null);
        builder.build().show(activity);
    }

    private static void onOpenSettingsClicked(Activity activity,  DialogInterface dialog, int which) {
        // Only ActivityNotFoundException is caught here; any other failure propagates from the
        // click handler.
        try {
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
        catch (ActivityNotFoundException ex) {
            String title = activity.getString(StringResourceIds.wirelessSettingsTitle);
            String message = activity.getString(StringResourceIds.settingsNotAvailable);
            DAlertDialog.showMessage(activity, title, message);
        }
    }
}
