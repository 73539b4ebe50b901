/*
 * Drives a queue of announcements. On first attach it loads them and exits the flow if there are
 * none, or else shows the announcement screen. That screen reads the head of the queue through
 * getAnnouncement and calls close to save it. After a save succeeds, the head is dropped and the
 * next announcement is shown, or the flow exits when the queue is empty. A failed save sends an
 * error effect and keeps the head in place.
 */
package ru.mibetec.ui.announcement.flow

import com.github.terrakok.cicerone.Router
import announcement.R
import announcement.ScreenFactoryContract
import com.talledor.base.coroutines.defer
import com.talledor.base.coroutines.deferSafe
import com.talledor.base.mvvm.ViewModel
import com.zenberel.delivery.model.announcement.AnnouncementRepository
import com.zenberel.delivery.model.announcement.local.Announcement
import kotlinx.coroutines.launch
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.ui.announcement.announcement.AnnouncementView

class AnnouncementFlowViewModel(
    private val router: Router,
    private val screenFactory: ScreenFactoryContract,
    private val announcementProvider: AnnouncementRepository,
    private val strings: Strings
) : ViewModel<AnnouncementFlowHolder, AnnouncementFlowViewModel.Effect>(), AnnouncementView {
    
    override fun createInitialState() = AnnouncementFlowHolder.INSTANCE

    /**
     * The element at index 0 is the announcement currently on screen.
     */
    private val items = mutableListOf<Announcement>()

    /** True while the head announcement is being saved. */
    private var saving = false

    override fun onFirstAttach() {
        launch {
            // The loaded result is cast to a list and appended to the queue before the empty
            // check.
            items += announcementProvider.load().defer(this).await() as List<Announcement>
            if (items.isEmpty()) {
                router.exit()
                return@launch
            }
            router.replaceScreen(screenFactory.announcementScreen())
        }
    }

    override fun close() {
        // Calls to close made while a save is running are ignored; both branches reset the flag,
        // so a failed save can be retried.
        if (saving) return
        saving = true
        launch {
            val result = announcementProvider.save(announcement).deferSafe(this).await()
            if (result.error != null) {
                saving = false
                sendEffect(Effect.ShowError(strings.getString(R.string.error_generic)))
            } else {
                // With two items, the first successful save leaves one item and replaces the
                // screen; the second save leaves none and exits.
                items.removeAt(0)
                saving = false
                if (items.isNotEmpty()) {
                    router.replaceScreen(screenFactory.announcementScreen())
                } else {
                    router.exit()
                }
            }
        }
    }

    override fun openUrl(url: String) {
        router.navigateTo(screenFactory.urlScreen(url))
    }

    /**
     * first() throws NoSuchElementException if the queue is empty.
     */
    override fun getAnnouncement(): Announcement =
        items.first()
    
    sealed interface Effect {
        data class ShowError(val message: String) : Effect
    }
}
