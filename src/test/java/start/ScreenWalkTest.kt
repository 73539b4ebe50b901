package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import com.google.android.material.tabs.TabLayout
import com.zenberel.delivery.ui.taking.home.TakingHomeFragment
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListFragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.widget.EditText
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.authorization.SignInTest
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.awaitFragment
import com.zenberel.delivery.ui.authorization.number.NumberFragment
import com.zenberel.delivery.ui.authorization.verify.VerifyCodeView
import com.zenberel.delivery.ui.authorization.verify.VerifyFragment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The screens within a few touches of the start, on a phone of 360 by 740 dp drawn with native graphics: each control
 * that the walk touches has a size, lies on the screen and takes the touch (the touch goes to the screen at the centre of
 * its shown part).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest : AppScreenTest() {

    @Test
    fun walkFromTheStart() {
        val activity = FirstScreen.launch().shown
        dump(activity, "language")
        activity.findViewById<RecyclerView>(R.id.recyclerView).rowShowing("English").touch()
        activity.findViewById<View>(R.id.confirmButton).touch()
        activity.awaitFragment(NumberFragment::class.java)
        dump(activity, "phone")
        activity.findViewById<EditText>(R.id.phoneEditText).setText(SignInTest.COURIER_PHONE.removePrefix("91"))
        activity.findViewById<View>(R.id.nextStepButton).touch()
        val verify = activity.awaitFragment(VerifyFragment::class.java).requireView()
        dump(activity, "code")
        val keyboard = verify.findViewById<VerifyCodeView>(R.id.verifyCodeView).onCreateInputConnection(EditorInfo())
        backend.lastCode(SignInTest.COURIER_PHONE)!!.forEach { keyboard.commitText(it.toString(), 1) }
        verify.findViewById<View>(R.id.nextStepButton).touch()
        // The log-in opens the main screen, and the seeded announcement over it.
        val opened = FirstScreen.launch(shadowOf(app).nextStartedActivity).started
        opened.forEach { dump(it, it.javaClass.simpleName) }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dump(it.window!!.decorView, "dialog") }
        val main = opened.first() as FragmentActivity
        // TAKING: the pages' tabs, and an order of the list opens its card.
        val home = main.find<TakingHomeFragment>()!!.requireView()
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.touch()
        dump(main, "active orders")
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.view.touch()
        main.find<AvailableOrdersListFragment>()!!.requireView().laidOutRows().rowShowing("Points count").touch()
        dump(FirstScreen.launch(shadowOf(app).nextStartedActivity).shown, "order card")
        for (tab in listOf("Slots •", "Chat", "Profile")) {
            main.window.decorView.tapComposeText(tab)
            dump(main, tab)
        }
        main.window.decorView.tapComposeText(main.getString(R.string.courier_info_settings_button))
        dump(main, "settings")
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }

    companion object {
        private var shot = 0

        /** What the screens walked so far show wrong: controls of no size, off the screen or without a word. */
        val faults = mutableListOf<String>()

        /**
         * The shown controls under [root] (buttons, fields, texts with words) that have no size, that stick out of the
         * screen outside a scrolling list, or, for a button, that show neither a word nor an icon.
         */
        fun faultsOf(root: View): List<String> {
            val screen = Rect(0, 0, root.width, root.height)
            fun walk(view: View): List<String> {
                if (!view.isShown) return emptyList()
                val name = view.idName() ?: view.javaClass.simpleName
                val control = view is android.widget.Button || view is android.widget.ImageButton || view is EditText ||
                    (view is TextView && view.text.isNotBlank())
                val found = mutableListOf<String>()
                if (control) {
                    val at = IntArray(2).also { view.getLocationInWindow(it) }
                    val place = Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
                    if (view.width == 0 || view.height == 0) found += "$name is ${view.width}x${view.height}"
                    else if (!view.inScrollingList() && !screen.contains(place)) found += "$name at $place lies off the screen $screen"
                    if (view is android.widget.Button && view.text.isBlank() && (view as? com.google.android.material.button.MaterialButton)?.icon == null &&
                        view.compoundDrawables.all { it == null }) found += "$name shows no word"
                }
                if (view is ViewGroup) (0 until view.childCount).forEach { found += walk(view.getChildAt(it)) }
                return found
            }
            return walk(root)
        }

        /** The name of the view's id, if it has one of the app's or Android's. */
        fun View.idName(): String? = if (id > 0) runCatching { resources.getResourceEntryName(id) }.getOrNull() else null

        /** Whether the view lies in a list or strip that scrolls. */
        fun View.inScrollingList(): Boolean = generateSequence(parent as? View) { it.parent as? View }
            .any { it is RecyclerView || it is android.widget.ScrollView || it is androidx.core.widget.NestedScrollView || it is android.widget.HorizontalScrollView }

        /** The list under this view, as the screen lays it out. */
        fun View.laidOutRows(): RecyclerView =
            if (this is RecyclerView) this else (0 until (this as ViewGroup).childCount).firstNotNullOf { runCatching { getChildAt(it).laidOutRows() }.getOrNull() }

        /** The row of the list that shows [text]. */
        fun RecyclerView.rowShowing(text: String): View =
            (0 until childCount).map { getChildAt(it) }.firstOrNull { row -> FirstScreen.visibleTexts(row).any { it.contains(text) } }
                ?: error("no row shows \"$text\" among ${FirstScreen.visibleTexts(this)}")

        /**
         * A finger's tap at the centre of the view's shown part: the view has a size, lies whole on the screen (in a
         * scrolling list or strip, a finger's breadth of it), and the touch, sent to the screen, reaches its click listener.
         */
        fun View.touch() {
            val name = idName() ?: javaClass.simpleName
            assertTrue("$name is shown", isShown)
            assertTrue("$name is ${width}x$height", width > 0 && height > 0)
            val visible = Rect()
            val onScreen = getGlobalVisibleRect(visible)
            // In a scrolling list or strip, the part that shows is what a finger taps.
            val finger = (48 * resources.displayMetrics.density).toInt()
            if (inScrollingList()) assertTrue("$name shows on the screen: $visible", onScreen && visible.width() >= minOf(width, finger) && visible.height() >= minOf(height, finger))
            else assertTrue("$name lies on the screen", onScreen && visible.width() == width && visible.height() == height)
            val x = visible.exactCenterX()
            val y = visible.exactCenterY()
            val info = ReflectionHelpers.callInstanceMethod<Any>(this, "getListenerInfo")
            val listener = ReflectionHelpers.getField<View.OnClickListener?>(info, "mOnClickListener")
            var reached = false
            setOnClickListener { reached = true; listener?.onClick(it) }
            try {
                val time = SystemClock.uptimeMillis()
                rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
                rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
                shadowOf(Looper.getMainLooper()).idle()
            } finally {
                ReflectionHelpers.setField(info, "mOnClickListener", listener)
            }
            assertTrue("the touch at the centre of $name reaches it", reached)
            FirstScreen.settle(1_500)
        }

        /** Prints each shown view's place and size and keeps a picture of the screen in target/walk. */
        fun dump(activity: Activity, name: String) = dump(activity.window.decorView, name)

        fun dump(root: View, name: String) {
            println("== $name ${root.context.javaClass.simpleName} ${root.width}x${root.height}")
            fun walk(view: View, depth: Int) {
                if (!view.isShown) return
                val at = IntArray(2).also { view.getLocationOnScreen(it) }
                val id = view.idName() ?: if (view.id > 0) "#${view.id}" else ""
                val text = (view as? TextView)?.text?.toString()?.take(30)?.let { " \"$it\"" } ?: ""
                println("  ".repeat(depth) + "${view.javaClass.simpleName} $id [${at[0]},${at[1]} ${view.width}x${view.height}]$text" + if (view.isClickable) " *" else "")
                if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it), depth + 1) }
            }
            walk(root, 0)
            println("compose: ${root.composeTexts()}")
            faults += faultsOf(root).map { "$name: $it" }
            val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(picture))
            File("target/walk").mkdirs()
            File("target/walk/${"%02d".format(++shot)}-$name.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
