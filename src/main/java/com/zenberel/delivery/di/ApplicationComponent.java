/*
 * Declares a root AndroidInjector that exposes the Session, CourierProvider and
 * WaitingPageService. Its Builder is given the application, the logout callback and the lifecycle
 * callbacks, and build() then returns the component.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.DApplication;
import com.zenberel.delivery.model.waiting_page.WaitingPageService;

import app.context.OnLogoutCallback;
import app.res.AppLifecycleCallbacks;
import dagger.android.AndroidInjector;
import ru.mibetec.base.model.session.Session;
import ru.mibetec.model.courier.CourierProvider;

public interface ApplicationComponent extends AndroidInjector {

    Session getSession();

    CourierProvider getCourierProvider();

    WaitingPageService getWaitingPageProvider();

    /**
     * Each setter returns the Builder so calls can chain; build() closes the chain.
     */
    interface Builder {

        Builder application(DApplication dApplication);

        Builder logoutCallback(OnLogoutCallback onLogoutCallback);

        Builder lifecycleCallbacks(AppLifecycleCallbacks appLifecycleCallbacks);

        ApplicationComponent build();
    }

}
