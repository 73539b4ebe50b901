package start

import android.app.Activity
import android.os.Looper
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.logInToApp
import com.google.android.material.tabs.TabLayout
import com.zenberel.delivery.ui.taking.home.TakingHomeFragment
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import com.zenberel.delivery.R
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsFragment
import ru.mibetec.ui.address_selection.SelectAddressFragment

/** The first fragment of type F in the activity, searched through the child fragments too. */
inline fun <reified F : Fragment> FragmentActivity.find(): F? = F::class.java.cast(findFragment(supportFragmentManager.fragments) { it is F })

fun findFragment(fragments: List<Fragment>, matches: (Fragment) -> Boolean): Fragment? = allFragments(fragments).firstOrNull(matches)

/** These fragments, each followed by its child fragments. */
fun allFragments(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

/** The texts of the visible text views under this view, in layout order. */
fun View.texts(): List<String> = when {
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** Taps the row that shows [text]: the nearest clickable view around the text view that shows it. */
fun View.tapText(text: String) {
    fun find(view: View): TextView? = when (view) {
        is TextView -> view.takeIf { it.isShown && it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    var target: View = find(this) ?: error("no \"$text\" among ${texts()}")
    while (!target.isClickable) target = target.parent as? View ?: error("\"$text\" is in no clickable view")
    target.performClick()
}

/** Scrolls the list shown on the screen under this view down, a stroke at a time as a courier does, till a row shows [text]. */
fun View.scrollToText(text: String): View = apply {
    val lists = allViews.filterIsInstance<RecyclerView>().filter { it.isShown }.toList()
    while (text !in texts()) lists.firstOrNull { it.canScrollVertically(1) }?.let { it.scrollBy(0, it.height / 2) } ?: break
}

private val opened = mutableListOf<ActivityController<*>>()

/** Starts the activity of [intent] as Android does (created, started, resumed, visible) until closeActivities ends it. */
fun <A : Activity> open(type: Class<A>, intent: Intent): A = Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()

/** Ends the activities that open started, so that their presenters and calls end with the test. */
fun closeActivities() {
    opened.forEach { it.pause().stop().destroy() }
    opened.clear()
}

/** In the address choice that this activity shows, the courier types [typed], picks the suggestion [suggestion] if given, and confirms. */
fun FragmentActivity.pickAddress(typed: String, suggestion: String?) {
    val addresses = find<SelectAddressFragment>()!!.requireView()
    addresses.findViewById<EditText>(R.id.searchInput).setText(typed)
    FirstScreen.settle(2_000)
    suggestion?.let { addresses.tapText(it) }
    FirstScreen.settle(1_000)
    addresses.findViewById<View>(R.id.confirmButton).performClick()
    FirstScreen.settle(2_000)
}

/** The main screen of the logged-in courier, on its TAKING tab with the available orders listed. */
fun takingTab(phone: String = AppStartTest.COURIER_PHONE): FragmentActivity {
    AppScreenTest.backend.logInToApp(phone)
    return FirstScreen.launch().started.first() as FragmentActivity
}

/** On the main screen, the TAKING tab's page [title] chosen, as a tap on its tab chooses it. */
fun FragmentActivity.takingPage(title: String): FragmentActivity {
    val tabs = find<TakingHomeFragment>()!!.requireView().findViewById<TabLayout>(R.id.tabLayout)
    val all = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }
    (all.firstOrNull { it.text.toString().endsWith(title) } ?: error("no $title among ${all.map { it.text }}")).select()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    FirstScreen.settle(2_000)
    return this
}

/** The settings list that the PROFILE tab's Settings button opens, with its rows laid out. */
fun settingsList(phone: String = AppStartTest.COURIER_PHONE): RecyclerView = profileTab(phone).run {
    window.decorView.tapComposeText(getString(R.string.courier_info_settings_button))
    find<ProfileSettingsFragment>()!!.requireView().laidOutList()
}

/** The list under this view, laid out tall enough for all its rows. */
fun View.laidOutList(): RecyclerView {
    fun lists(view: View): List<RecyclerView> = if (view is RecyclerView) listOf(view) else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { lists(group.getChildAt(it)) } }.orEmpty()
    return lists(this).single().apply {
        measure(0, 0)
        layout(0, 0, 1080, 20000)
    }
}

/** The activity that the app asked Android to start last, started. */
fun nextScreen(): FragmentActivity {
    val intent = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    return open(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).also { FirstScreen.settle() }
}

/** The main screen of the logged-in courier, on the PROFILE tab that the tab bar opens. */
fun profileTab(phone: String = AppStartTest.COURIER_PHONE): FragmentActivity = takingTab(phone).apply {
    window.decorView.tapComposeText("Profile")
    FirstScreen.settle()
}
