/*
 * Assigns the AppConfigRepository that WebViewActivity reads during onCreate, so call it before
 * then.
 */
package com.zenberel.delivery.ui.web_view;

import ru.mibetec.model.appconfig.AppConfigRepository;

public abstract class WebViewConfigBinder {
    public static void setAppConfig(WebViewActivity target, AppConfigRepository config) {
        target.appConfig = config;
    }
}
