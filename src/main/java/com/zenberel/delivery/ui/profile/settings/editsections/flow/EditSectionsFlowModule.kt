/*
 * Supplies the flow presenter to dependency injection, building it from the flow screen factory,
 * the fragment's section and the fragment's router.
 */
package com.zenberel.delivery.ui.profile.settings.editsections.flow

import dagger.Module
import dagger.Provides
import ru.mibetec.base.di.RouterResolver

@Module
class EditSectionsFlowModule : RouterResolver() {

    @Provides
    fun providePresenter(
        screenFactoryContract: EditSectionsFlow,
        fragment: EditSectionsFlowFragment
    ) = EditSectionsFlowPresentRoot(screenFactoryContract, fragment.section, fragment.cicerone.router)
}
