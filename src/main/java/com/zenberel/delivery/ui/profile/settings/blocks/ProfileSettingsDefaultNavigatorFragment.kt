/*
 * Builds a single-choice list of the navigators reported by navigatorProviderContract, preselects
 * the current default and saves the tapped one as the new default. The list, the preselected index
 * and the click lookup each call getAllNavigators separately, so they rely on it returning the
 * same items in the same order each time.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDefaultNavigator
import javax.inject.Inject
import navigation.NavigatorProviderContract
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.utils.StringValue

class ProfileSettingsDefaultNavigatorFragment : ProfileSettingsBlockFragment<ProfileSettingsDefaultNavigator>() {

    @Inject lateinit var navigatorProviderContract: NavigatorProviderContract

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        val navigatorChoices = navigatorProviderContract.getAllNavigators()
            .map {
                SingleChoiceLayout.ChoiceItem(
                    it.imageResourceId,
                    text = StringValue.Res(it.titleResourceId)
                )
            }
        // If no default navigator is set, or its appName matches no entry, indexOfFirst returns -1
        // and that value is passed as selectedIndex.
        val selectedNavigatorPosition = navigatorProviderContract.getAllNavigators().indexOfFirst {
            it.appName == navigatorProviderContract.getDefaultNavigator()?.appName
        }
        return SingleChoiceLayout(
            context,
            items = navigatorChoices,
            selectedIndex = selectedNavigatorPosition,
        ) {
            navigatorProviderContract.setDefaultNavigator(navigatorProviderContract.getAllNavigators()[it])
            // Choosing an item saves it and then closes the hosting activity at once.
            requireActivity().finish()
        }
    }
}
