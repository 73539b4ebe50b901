/*
 * Store for the profile flow that opens its starting path as soon as it is created. onCreate
 * dispatches FirstOpenedMsg, the reducer turns it into an OpenPathEffect, and the executor
 * rebuilds the navigation stack from it; failures are forwarded to the parent coordinator.
 */
package com.zenberel.delivery.ui.profile.flow.store

import com.talledor.base.tea.Executor2
import com.talledor.base.tea.Reducer
import com.talledor.base.tea.Store
import com.talledor.base.tea.Mapper
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStoreListener

class ProfileStore(
    reducer: Reducer,
    executor: Executor2,
    stateMapper: Mapper<ProfileFlowStoreProvider, *>,
    runtime: Store.Runtime,
    private val coordinator: ProfileFlowStoreListener,
    private val link: String?,
    private val notification: Notification?
) : CourierInfoStoreListener, Store(
    reducer = reducer,
    executor = executor,
    stateMapper = stateMapper,
    runtime = runtime
) {
    /**
     * One state instance is made per store, and initialState returns that same instance each time
     * it is called.
     */
    private val state: ProfileFlowStoreProvider = ProfileFlowStoreProvider()

    override fun initialState(): ProfileFlowStoreProvider = state

    override fun onFailure() {
        coordinator.onFailure()
    }

    override fun onCreate() {
        super.onCreate()
        // The dispatch follows super.onCreate so the base store's setup runs before the first
        // message; link may be null here, unlike the path of OpenPathMsg.
        dispatch(ProfileMsg.FirstOpenedMsg(link, notification))
    }

    sealed interface ProfileMsg {
        class OpenPathMsg(
            val path: String,
            val notification: Notification?
        ) : ProfileMsg

        class FirstOpenedMsg(
            val link: String?,
            val notification: Notification?
        ) : ProfileMsg
    }

    sealed interface ProfileCommand

    sealed interface ProfileEffect {
        class OpenPathEffect(
            val path: String?,
            val notification: Notification?
        ) : ProfileEffect
    }
}
