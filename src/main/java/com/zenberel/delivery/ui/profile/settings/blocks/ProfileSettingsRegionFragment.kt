/*
 * Embeds a region list as a child screen inside a profile settings block. Before the base onCreate
 * runs, a FragmentFactory is installed on the child manager so that any RegionListFragment it
 * creates, whether new or restored from saved state, receives regionListener through its
 * constructor. After that, the root screen is added only when the container is still empty, and
 * its arguments are built from the injected country. The coordinator's callback is the only path
 * by which the list affects the host, and with a false flag it finishes the activity.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.zenberel.delivery.R
import com.zenberel.delivery.databinding.ProfileSettingsRegionFragmentBinding
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsRegion
import com.zenberel.delivery.ui.region.RegionListFragment
import com.zenberel.utils.setRootScreen
import javax.inject.Inject
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.utils.viewBinding

class ProfileSettingsRegionFragment : ProfileSettingsBlockFragment<ProfileSettingsRegion>() {

    private val binding by viewBinding(ProfileSettingsRegionFragmentBinding::inflate)

    @Inject
    lateinit var country: Country

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must come before super.onCreate, which restores child fragments from saved state.
        // Without the factory, a restored RegionListFragment would be built without
        // regionListener.
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                val fragment = when (loadFragmentClass(classLoader, className)) {
                    RegionListFragment::class.java -> {
                        RegionListFragment(regionListener)
                    }
                    else -> {
                        super.instantiate(classLoader, className)
                    }
                }
                return fragment
            }
        }
        super.onCreate(savedInstanceState)
        // After recreation the restored child already fills the container, so this check keeps a
        // second root screen from being added on top of it.
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            childFragmentManager.setRootScreen(R.id.container, RegionListFragment.createArguments(country))
        }
    }

    /**
     * Property initializers run during construction, so this is already set when onCreate hands it
     * to the factory, even though it is declared further down.
     */
    private val regionListener = object : RegionListFragment.RegionListCoordinator {

        override fun setLoadingVisible(isFirstCity: Boolean) {
            if (isFirstCity) {
                throw IllegalStateException()
            } else {
                // A false flag closes the whole host activity, not just this block.
                requireActivity().finish()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }
}
