package ru.mibetec.ui.surgepricing

import kotlin.properties.Delegates
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.model.surgepricing.local.SurgePricingIndicatorProvider

/**
 * Surge pricing indicator presenter that gets the percent from the [SurgePricingIndicatorProvider].
 * If the percent is positive, it shows the indicator.
 * Otherwise it hides it.
 *
 * @property provider The source of the surge pricing percent.
 * @property strings The strings provider to get the localized string for displaying the indicator
 * text.
 */
internal class SurgePricingIndicatorPresenter(
    private val provider: SurgePricingIndicatorProvider,
    private val strings: Strings
) : BaseMoxyPresenter<SurgePricingIndicatorView>() {

    /**
     * Starts from the provider's current percent. Every assignment calls render, even one with the
     * same value.
     */
    private var percent by Delegates.observable(provider.getPercent2()) { _, _, _ ->
        render()
    }

    /**
     * The subscription lasts until the view detaches. Rendering here gives a newly attached view
     * the current state before any new value arrives.
     */
    override fun onViewAttached(view: SurgePricingIndicatorView) {
        provider.observeIndicator()
            .observeObservableOnMain()
            .subscribe { percent = it }
            .disposeOnDetach()

        render()
    }

    private fun render() {
        // Zero and negative percents hide the indicator. For example, 15 is passed to the format
        // string as "15".
        if (percent > 0) {
            viewState.showIndicator(
                strings.formatString(
                    SurgePricingStringIds.indicatorStringId,
                    percent.toString()
                )
            )
        } else {
            viewState.hideIndicator()
        }
    }
}
