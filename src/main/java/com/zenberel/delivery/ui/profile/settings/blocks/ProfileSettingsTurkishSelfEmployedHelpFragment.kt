/*
 * Shows a tappable link to one help instruction (id 14) in a profile settings block, or keeps the
 * link hidden when it cannot be found. Each time the fragment starts, the text is hidden,
 * findHelpInstruction looks for the instruction among the sections helpProvider already holds and
 * otherwise loads the list. The result is delivered on the main scheduler, where the text is
 * filled with the instruction name and a click opens the article. Failures are only logged, so the
 * link stays hidden.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.ProfileSettingsTurkishSelfEmployedHelpFragmentBinding
import com.zenberel.delivery.model.help.HelpProvider
import com.zenberel.delivery.model.help.local.HelpInstruction
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsVehicles
import com.zenberel.delivery.ui.help.article.HelpInstructionFragment
import io.reactivex.Single
import javax.inject.Inject
import ru.mibetec.base.logging.logError
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.appconfig.AppConfigRepository
import app.context.AppSchedulers

/**
 * Block fragment whose view is only the help link; it takes no data from the block item type.
 */
class ProfileSettingsTurkishSelfEmployedHelpFragment : ProfileSettingsBlockFragment<ProfileSettingsVehicles>() {

    companion object

    private val binding by viewBinding(ProfileSettingsTurkishSelfEmployedHelpFragmentBinding::inflate)

    @Inject lateinit var appConfigProvider: AppConfigRepository
    @Inject lateinit var helpProvider: HelpProvider

    // Looks in the cached sections first, otherwise loads the instructions
    private fun findHelpInstruction(): Single<HelpInstruction> {
        // Searches the already available DEFAULT sections first, so a network or disk load happens
        // only when id 14 is absent there.
        val helpSection = helpProvider.getSections(HelpType.DEFAULT).filterIsInstance<HelpInstruction>()
            .firstOrNull { it.id == 14L }
        // A cached hit is wrapped in Single.just, so both branches return the same type to
        // onStart.
        return if (helpSection != null) {
            Single.just(helpSection)
        } else {
            // The same filter is applied to the loaded list, so either branch yields the
            // instruction with id 14.
            helpProvider.loadInstructions(HelpType.DEFAULT)
                .map { instructions -> instructions.filterIsInstance<HelpInstruction>()
                    .firstOrNull { it.id == 14L } }
        }
    }

    private fun showHelpInstruction(instruction: HelpInstruction) {
        activityRouter.addFragment(
            HelpInstructionFragment.newInstance(instruction.name, instruction.url)
        )
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Hidden before the lookup, so the link appears only after an instruction has been found
        // and named.
        binding.textView.visibility = View.GONE
        // The subscription is passed to disposeOnStop, and onStart runs on every start, so the
        // lookup repeats each time the fragment becomes visible.
        findHelpInstruction()
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe(
                { instruction ->
                    binding.textView.text = instruction.name
                    binding.textView.visibility = View.VISIBLE
                    // The listener captures this instruction, so a later lookup replaces both the
                    // text and the target.
                    binding.textView.setOnClickListener { showHelpInstruction(instruction) }
                },
                { logError { "Cannot find help article" } }
            )
            .disposeOnStop()
    }

}
