package earnings

import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsTurkishSelfEmployedHelp
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsScreen

/**
 * The self-employed courier's information, which the profile's self-employed banner opens: the
 * profile settings at the self-employed help, beside the tax plate document.
 */
class EarningsScreen : FragmentScreen by ProfileSettingsScreen(ProfileSettingsTurkishSelfEmployedHelp().tag)
