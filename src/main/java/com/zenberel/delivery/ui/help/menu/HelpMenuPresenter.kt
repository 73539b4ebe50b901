/*
 * Drives the help menu screen: it gathers help sections and instructions for one HelpType, merges
 * them with fixed extra entries and pushes one flat list to the view. On attach it shows the
 * cached sections, subscribes to the provider's instruction stream and then requests a load. Each
 * assignment to helpElements rebuilds the list through the observable delegate. expandedSectionIds
 * is shared between toggleSection and buildItems and decides which sections show their
 * instructions inline. Taps on extras and instructions are routed back to view calls by id, and an
 * instruction URL whose last path segment ends in .pdf takes a different view call than other
 * URLs.
 */
package com.zenberel.delivery.ui.help.menu

import android.net.Uri
import com.zenberel.delivery.model.help.HelpProvider2
import com.zenberel.delivery.model.help.local.HelpInstruction
import com.zenberel.delivery.model.help.local.HelpSection
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.model.help.local.HelpVersionSource
import com.zenberel.delivery.model.waiting_page.WaitingPageService
import com.zenberel.delivery.ui.help.menu.items.extra.HelpExtraViewItem
import com.zenberel.delivery.ui.help.menu.items.instruction.HelpInstructionViewItem
import com.zenberel.delivery.ui.help.menu.items.section.HelpSectionViewItem
import buildinfo.AppBuildInfo
import kotlin.properties.Delegates
import app.res.DrawableIds
import app.res.StringResourceIds
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.DelayedProgressSingleTransformer
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.HelpInstructionTap
import ru.mibetec.model.analytics.events.HelpSectionTap
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.LogoutReason
import ru.mibetec.model.server_locale.ServerLocaleProvider
import app.context.AppSchedulers

class HelpMenuPresenter(
    private val courierProvider: CourierProvider,
    private val helpProvider: HelpProvider2,
    private val waitingPageProvider: WaitingPageService,
    private val serverLocaleProvider: ServerLocaleProvider,
    private val strings: Strings,
    private val type: HelpType
) : BasePresenter<HelpMenuView>() {

    /**
     * onExtraClicked matches these ids back, so each value must stay distinct.
     */
    companion object {
        // Identifiers of the extra menu items
        private const val TEST_UTILS_ID = "TEST_UTILS_ID"
        private const val CHANGE_LANGUAGE_ID = "CHANGE_LANGUAGE_ID"
        private const val NOTIFICATIONS_ID = "NOTIFICATIONS_ID"
        private const val APP_REPORTS_ID = "APP_REPORTS_ID"
        private const val ABOUT_ID = "ABOUT_ID"
        private const val LOGOUT_ID = "LOGOUT_ID"
    }

    /**
     * The delegate calls buildItems on every assignment, even when the new list equals the old
     * one, so writing this property is enough to refresh the screen.
     */
    private var helpElements: List<HelpVersionSource> by Delegates.observable(listOf()) {
        _, _, newValue -> buildItems(newValue)
    }
    /**
     * Ids survive rebuilds, so an expanded section stays expanded when fresh data arrives with the
     * same id.
     */
    private val expandedSectionIds = hashSetOf<Long>()

    override fun onViewAttached(view: HelpMenuView) {
        // Cached sections are set first, so the list can appear before any network reply.
        setHelpElements(helpProvider.getSections(type))
        if (helpElements.isEmpty()) showLoadError()
        subscribeToData()
        updateDataIfNeeded()
    }

    private fun hideRefreshIndicator() {
        view!!.showContent()
    }

    private fun showLoadError() {
        view?.showText(strings.getString(StringResourceIds.sorry_we_can_not_open_this_page_without_internet_connection_and_we_are_not_ready_for_the_new_iteration))
    }

    @JvmName("updateHelpElements")
    private fun setHelpElements(list: List<HelpVersionSource>) {
        helpElements = list
    }

    private fun subscribeToData() {
        // Each emitted list is assigned to helpElements on the main scheduler, which triggers the
        // rebuild.
        val subscription = helpProvider.observeInstructions(type)
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe { setHelpElements(it) }
        subscription.addDisposable()
    }

    private fun updateDataIfNeeded() {
        // The success callback does nothing; the screen changes only through what the
        // observeInstructions stream emits.
        val disposable = helpProvider.loadSections(type)
            .compose(DelayedProgressSingleTransformer({ view?.showError() }, { view?.showContent() }))
            .observeOn(AppSchedulers.mainScheduler)
            .subscribe(
                { },
                {
                    // A failed load stays silent while anything is shown, and a message appears
                    // only when there is no data at all.
                    if (helpElements.isEmpty()) {
                        // Only an ApiException flagged as a server error gets the server text; any
                        // other failure gets the connection text.
                        if (it is ApiException && it.error.isServerError) {
                            view?.showLink(strings.getString(StringResourceIds.order_catalog_server_error_description))
                        } else {
                            view?.showLink(strings.getString(StringResourceIds.order_catalog_no_connection_error_description))
                        }
                    }
                }
            )
        disposable.addDisposable()
    }

    fun toggleSection(sectionId: Long) {
        // The id must belong to a section in the current list, or the !! throws.
        val section = helpElements.filterIsInstance<HelpSection>().firstOrNull { it.id == sectionId }!!
        Analytics.trackEvent(HelpSectionTap(section.name))
        // This flips membership: for example, the first tap on section 7 adds it and the next tap
        // removes it.
        if (expandedSectionIds.contains(sectionId)) expandedSectionIds.remove(sectionId)
        else expandedSectionIds.add(sectionId)
        // helpElements itself is unchanged, so the delegate does not fire and the rebuild must be
        // called here.
        buildItems(helpElements)
    }

    /**
     * The order is the dev item (dev builds only), the language item, the FAQ-titled item, the
     * help elements, two fixed items, and logout when the waiting page is visible.
     */
    fun buildItems(helpElements: List<HelpVersionSource>) {
        val viewItems = mutableListOf<ListItem>()
        if (AppBuildInfo.isDevBuild()) viewItems.add(HelpExtraViewItem(TEST_UTILS_ID, "Dev menu"))
        // For example, two available languages add the item, while one language does not.
        if (serverLocaleProvider.getCurrentAvailableLanguages().size > 1)
            viewItems.add(HelpExtraViewItem(CHANGE_LANGUAGE_ID, "Language", DrawableIds.ic_language))
        viewItems.add(HelpExtraViewItem(NOTIFICATIONS_ID, strings.getString(StringResourceIds.faq_title)))
        helpElements.forEach {
            when (it) {
                is HelpSection -> {
                    val expanded = expandedSectionIds.contains(it.id)
                    viewItems.add(HelpSectionViewItem(it, expanded))
                    // Instructions of an expanded section follow its header directly and are built
                    // with the flag set to true.
                    if (expanded) viewItems.addAll(it.instructions.map { HelpInstructionViewItem(it, true) })
                }
                is HelpInstruction -> {
                    viewItems.add(HelpInstructionViewItem(it))
                }
                else -> throw IllegalStateException("Unknown element $it")
            }
        }
        viewItems.add(HelpExtraViewItem(APP_REPORTS_ID, strings.getString(StringResourceIds.call_main_phone_number)))
        viewItems.add(HelpExtraViewItem(ABOUT_ID, strings.getString(StringResourceIds.about_app)))
        if (waitingPageProvider.isWaitingPageVisible)
            viewItems.add(HelpExtraViewItem(LOGOUT_ID, strings.getString(StringResourceIds.logout)))
        // The view receives a read-only copy rather than the mutable builder list.
        val result = viewItems.toList()
        view!!.showLoading()
        view!!.showSections(result)
    }

    /**
     * The result is null when no view is attached, and an id not in the companion object throws.
     */
    fun onExtraClicked(extraId: String): Unit? =
        when (extraId) {
            CHANGE_LANGUAGE_ID -> view?.showChat()
            NOTIFICATIONS_ID -> view?.showFaq()
            TEST_UTILS_ID -> view?.showEmail()
            APP_REPORTS_ID -> view?.showCallDialog()
            ABOUT_ID -> view?.hideLoading()
            LOGOUT_ID -> view?.showEmpty()
            else -> throw IllegalStateException("Unknown help extra: $extraId")
        }

    fun openInstruction(instructionId: Long) {
        // Instructions inside collapsed sections are included too, so their ids still resolve.
        val instructions = helpElements.flatMap {
            when (it) {
                is HelpInstruction -> listOf(it)
                is HelpSection -> it.instructions
                else -> listOf()
            }
        }
        val instruction = instructions.firstOrNull { it.id == instructionId }!!
        Analytics.trackEvent(HelpInstructionTap(instruction.name))
        try {
            // The extension check ignores case, so ".../guide.PDF" also matches.
            val lastPathSegment = Uri.parse(instruction.url).lastPathSegment
            if (lastPathSegment != null && lastPathSegment.endsWith(".pdf", true)) view?.showPhone(instruction.url)
            else view?.showNamedLink(instruction.name, instruction.url)
        } catch (ex: Exception) {
            // If parsing throws, the instruction falls back to the same named-link call used for
            // non-PDF URLs.
            view?.showNamedLink(instruction.name, instruction.url)
        }
    }

    fun logout() {
        courierProvider.logout(LogoutReason.MANUAL_LOGOUT)
        view?.showSupport()
    }

    fun refresh() {
        // Unlike updateDataIfNeeded, this reports errors even when data is already shown, and
        // doFinally runs after both success and error.
        val disposable = helpProvider.loadInstructions(type)
            .observeOn(AppSchedulers.mainScheduler)
            .doFinally { hideRefreshIndicator() }
            .subscribe(
                { },
                {
                    if (it is ApiException && it.error.isServerError)
                        view!!.showTitle(strings.getString(StringResourceIds.order_catalog_server_error_description))
                    else
                        view!!.showTitle(strings.getString(StringResourceIds.order_catalog_no_connection_error_description))
                }
            )
        disposable.addDisposable()
    }
}
