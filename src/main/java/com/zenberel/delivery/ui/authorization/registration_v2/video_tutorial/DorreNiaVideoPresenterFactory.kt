/*
 * Builds a DorreNiaVideoPresenter by passing the provider, user agent, router and strings straight
 * to its constructor; the fragment argument is not forwarded, and the class inherits from
 * RouterResolver.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.video_tutorial

import com.github.terrakok.cicerone.Router
import app.model.response.UserAgent
import app.dorrenia.DorreNia
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings

class DorreNiaVideoPresenterFactory : RouterResolver() {
    fun createPresenter(
        fragment: DorreNiaVideoFragment,
        dorreNiaProvider: DorreNia,
        userAgent: UserAgent,
        router: Router,
        strings: Strings,
    ): DorreNiaVideoPresenter {
        return DorreNiaVideoPresenter(
            dorreNiaProvider,
            userAgent,
            router,
            strings,
        )
    }
}
