/*
 * Builds the flow's view model from the fragment's arguments and router, keeping one instance per
 * fragment in ViewModelRegistry.
 */
package ru.mibetec.ui.camera.flow

import com.github.terrakok.cicerone.Router
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.ui.camera.CameraPhotoLoader
import viewmodel.ViewModelRegistry

class CameraFlowPresentationModule : RouterResolver() {

    fun provideViewModel(
        fragment: CameraFlowFragment,
        screenFactory: CameraPhotoLoader,
        appConfigProvider: AppConfigRepository
    ): CameraFlowViewModel {
        // The registry is keyed by the fragment's uniqueId, so the same fragment instance is tied
        // to one CameraFlowViewModel across calls.
        return ViewModelRegistry.get(fragment.uniqueId) {
            // The cast throws a ClassCastException unless the router is a Router.
            CameraFlowViewModel(
                innerRouter = fragment.cicerone.router as Router,
                screenFactory = screenFactory,
                appConfigProvider = appConfigProvider,
                title = fragment.title,
                filePath = fragment.filePath,
                photoType = fragment.photoType
            )
        }
    }
}
