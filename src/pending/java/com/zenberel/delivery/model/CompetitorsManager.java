package com.zenberel.delivery.model;

import android.os.AsyncTask;
import android.os.Build;

import com.zenberel.delivery.model.server.ServerApi;
import com.zenberel.delivery.model.server.ServerResponse;
import com.zenberel.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import ru.mibetec.base.model.network.Consts;

/**
 * Reports which of the packages listed in App are installed. Only their labels are sent, never the
 * package names.
 */
public class CompetitorsManager {

    /**
     * The user argument is not read. On API levels above Q the method returns at once, so nothing
     * is checked or sent.
     */
    public void reportInstalledApps(User user) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return;
        }
        List<String> installedAppLabels = new ArrayList<>();
        for (App app: App.values()) {
            if (AppUtils.isPackageInstalled(app.getPackageName())) {
                installedAppLabels.add(app.getLabel());
            }
        }
        // An empty list still starts the task, so a request with no app parameters goes out.
        SetInstalledAppsTask task = new SetInstalledAppsTask(installedAppLabels);
        task.execute();
    }

    /**
     * Sends the request off the main thread. The response is returned, but no onPostExecute acts
     * on it.
     */
    private class SetInstalledAppsTask extends AsyncTask<Void, Void, ServerResponse> {

        private List<String> appLabels;

        public SetInstalledAppsTask(List<String> appLabels) {
            this.appLabels = appLabels;
        }

        @Override
        protected ServerResponse doInBackground(Void... params) {
            List<String> serverParams = new ArrayList<>();
            for (int i = 0; i < appLabels.size(); ++i) {
                // Builds flat name/value pairs with an index. For example, labels ["a", "b"]
                // become "apps[0]", "a", "apps[1]", "b".
                serverParams.add(String.format("apps[%s]", String.valueOf(i)));
                serverParams.add(String.valueOf(appLabels.get(i)));
            }
            String[] serverParamsArray = new String[serverParams.size()];
            serverParams.toArray(serverParamsArray);
            ServerResponse result = ServerApi.sendRequest(Consts.Methods.SET_INSTALLED_APPS, serverParamsArray);
            return result;
        }

    }

    /**
     * Each entry pairs the package name that is looked up with the label reported to the server.
     */
    private enum App {
        BRINGO("ru.bringo247.courier", "bringo"),
        PESHKARIKI("com.app.peshkariki", "peshkariki"),
        COURIER_WORK("me.jobs365.couriers", "ptichka"),
        DUBL_GIS("ru.dublgis.dgismobile", "2gis_maps"),
        YANDEX_NAVI("ru.yandex.yandexnavi", "yandex_navigator"),
        YANDEX_MAPS("ru.yandex.yandexmaps", "yandex_maps"),
        YANDEX_BUS("ru.yandex.yandexbus", "yandex_bus"),
        GOOGLE_MAPS("com.google.android.apps.maps", "google_maps"),
        LALAMOVE("hk.easyvan.app.driver2", "lalamove"),
        COPY("com.zip.ao", "mibetec_courier_app_copy_2");

        private String packageName;
        private String label;

        App(String packageName, String label) {
            this.packageName = packageName;
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public String getPackageName() {
            return packageName;
        }
    }

}
