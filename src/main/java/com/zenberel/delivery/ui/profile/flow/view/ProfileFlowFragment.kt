/*
 * Hosts the profile tab's navigation flow on a store-driven base fragment and reports
 * MainTab.PROFILE as its tab. createInstance packs an optional starting path and a notification
 * into the arguments bundle, and the two delegated properties read them back under the same keys.
 * Once the fragment is created, navigateTo turns a path and a notification into an OpenPathMsg for
 * the store.
 */
package com.zenberel.delivery.ui.profile.flow.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenberel.delivery.databinding.FragmentFlowBinding
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.ui.main.MainTab
import com.zenberel.delivery.ui.profile.flow.store.ProfileStore
import com.zenberel.utils.nullableStringArgument
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import app.res.ResourceIds
import ru.mibetec.base.ui.base.BaseTeaFlowFragment
import ru.mibetec.base.utils.viewBinding
import tabs.ProfileFlowView

class ProfileFlowFragment :
    BaseTeaFlowFragment<ProfileStore, ProfileStore.ProfileCommand>(),
    ProfileFlowView {

    companion object Factory {

        /**
         * Builds the fragment with its arguments; the keys written here must stay equal to the
         * ones the delegated properties below read.
         */
        fun createInstance(
            initialPath: String?,
            notification: Notification?
        ): ProfileFlowFragment {
            val fragment = ProfileFlowFragment()
            val arguments = Bundle()
            // A null path leaves the key out, so initialPath later reads null, while the
            // notification is stored even when it is null.
            initialPath?.let { arguments.putString("initial_path", it) }
            arguments.putSerializable("notification", notification)
            fragment.arguments = arguments
            return fragment
        }
    }

    private val binding: FragmentFlowBinding by viewBinding(FragmentFlowBinding::inflate)

    internal val initialPath: String? by nullableStringArgument("initial_path")

    /**
     * Reads through requireArguments, so on an instance that has no arguments bundle this throws
     * IllegalStateException.
     */
    internal val notification: Notification? by SerializableArgDelegate("notification")

    override val mainTab: MainTab
        get() = MainTab.PROFILE

    override fun getContainerId(): Int = ResourceIds.flowContainer

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onEffect(effect: ProfileStore.ProfileCommand) {
        // This flow has no effects to handle
    }

    /**
     * Sends the request to the inherited store instead of changing the fragment stack directly.
     */
    fun navigateTo(path: String, notification: Notification?) {
        store.dispatch(ProfileStore.ProfileMsg.OpenPathMsg(path, notification))
    }

    // Reads and writes a serializable value in the fragment arguments under the given key
    private class SerializableArgDelegate(private val key: String) : ReadWriteProperty<Fragment, Notification?> {

        /**
         * Yields null when the key is absent or was stored as null; a value of another type fails
         * the cast with ClassCastException.
         */
        override operator fun getValue(thisRef: Fragment, property: KProperty<*>): Notification? =
            thisRef.requireArguments().getSerializable(key) as Notification?

        override operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: Notification?) {
            thisRef.requireArguments().putSerializable(key, value)
        }
    }
}
