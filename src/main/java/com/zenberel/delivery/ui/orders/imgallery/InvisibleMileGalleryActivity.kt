/*
 * Full-screen pager that shows the hints passed through the launching Intent, one page per hint,
 * with a page indicator kept in step with the current page. Tapping a photo fades the title bar
 * and indicator in or out together. That visibility flag is saved and restored across recreation
 * through the instance state bundle, and screen tracking runs on every resume.
 */
package com.zenberel.delivery.ui.orders.imgallery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.screens.base.BaseActivity
import app.ui.binding.PagerScreenBinding
import com.zenberel.utils.extraString
import com.zenberel.utils.fadeIn
import com.zenberel.utils.fadeOut
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.OrderDetailsInvisibleMileGalleryScreen
import ru.mibetec.model.order.local.InvisibleMileHint
import java.util.ArrayList
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Gallery of invisible mile hint photos
 */
class InvisibleMileGalleryActivity : BaseActivity() {

    companion object Launcher {
        /**
         * Copies the hints into an ArrayList so they travel as a Serializable extra under the key
         * that invisibleMileHints reads back. The title goes under the key used by extraString.
         */
        fun start(context: Context, title: String, invisibleMileHints: List<InvisibleMileHint>) {
            val intent = Intent(context, InvisibleMileGalleryActivity::class.java)
                .putExtra("title", title)
                .putExtra("invisible_mile_hints", ArrayList(invisibleMileHints))

            context.startActivity(intent)
        }
    }

    private val title by extraString("title")
    /**
     * Reads the hints from the Intent on every access and casts without a check, so the extra must
     * hold an ArrayList of hints, as start puts it. The setter writes a list back into the Intent.
     */
    private val invisibleMileHints: List<InvisibleMileHint> by object : ReadWriteProperty<Activity, ArrayList<InvisibleMileHint>> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Activity, property: KProperty<*>): ArrayList<InvisibleMileHint> =
            thisRef.intent.getSerializableExtra("invisible_mile_hints") as ArrayList<InvisibleMileHint>

        override fun setValue(thisRef: Activity, property: KProperty<*>, value: ArrayList<InvisibleMileHint>) {
            thisRef.intent.putExtra("invisible_mile_hints", value)
        }
    }
    /**
     * Lazy, so inflation happens when onCreate first touches it and the Activity's layoutInflater
     * is ready.
     */
    private val binding by lazy { PagerScreenBinding.inflate(layoutInflater) }
    /**
     * Whether the title bar and indicator are shown. It starts true and is flipped by photo taps.
     */
    private var uiVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.activityBar.apply {
            setTitle(title)
        }

        binding.viewPager.adapter = GalleryPagerAdapter()
        // The indicator is sized to the hint count and set to the pager's current item, which is 0
        // on a fresh pager.
        binding.pageControl.setPagesCount(invisibleMileHints.size)
        binding.pageControl.setSelectedPage(binding.viewPager.currentItem)

        // Only onPageSelected does work, keeping the indicator on the page the user settled on.
        // The other two callbacks are required by the interface and left empty.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                binding.pageControl.setSelectedPage(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Lets this screen follow the device sensor in any orientation unless the user has locked
        // rotation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
    }

    /**
     * This runs after onStart, when the views exist. Re-applying the saved flag hides the bars
     * again if they were hidden before recreation.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        uiVisible = savedInstanceState.getBoolean("isUiVisible")
        setUiVisible(uiVisible)
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackScreen(OrderDetailsInvisibleMileGalleryScreen.INSTANCE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key that onRestoreInstanceState reads back.
        outState.putBoolean("isUiVisible", uiVisible)
    }

    /**
     * Records the flag first so the next tap and onSaveInstanceState see the new value. It then
     * fades both bars the same way.
     */
    private fun setUiVisible(visible: Boolean) {
        this.uiVisible = visible

        if (visible) {
            binding.pageControl.fadeIn()
            binding.activityBar.fadeIn()
        } else {
            binding.pageControl.fadeOut()
            binding.activityBar.fadeOut()
        }
    }

    inner class GalleryPagerAdapter : PagerAdapter() {

        override fun getCount() = invisibleMileHints.size

        /**
         * Each page's key object is the view that instantiateItem returns, so an identity check is
         * enough.
         */
        override fun isViewFromObject(view: View, `object`: Any) = view === `object`

        /**
         * Builds a fresh view for every page, and a tap on any page toggles the bars for the whole
         * screen. Assigning invisibleMile starts that page's image load.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): View {
            val photo = InvisibleMileView(container.context)
            photo.onPhotoTapListener = { setUiVisible(!uiVisible) }
            photo.invisibleMile = invisibleMileHints[position]
            container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return photo
        }

        /**
         * Drops the page view when the pager releases it; views are not reused.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }
}
