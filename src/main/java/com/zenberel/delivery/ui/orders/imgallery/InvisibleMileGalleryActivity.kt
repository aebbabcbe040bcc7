/*
 * Full-screen pager of invisible-mile hint images, opened through start with a title and a hint
 * list passed as intent extras. onCreate reads those extras, attaches a GalleryPagerAdapter to the
 * ViewPager and keeps the page indicator in step with the selected page. A tap on any photo
 * toggles the bar and the indicator through applyUiVisible, and that visibility flag is saved and
 * restored when the activity is recreated. The adapter and the indicator both take their size from
 * the same hint list.
 */
package com.zenberel.delivery.ui.orders.imgallery

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.delivery.korea.R
import com.zenberel.delivery.ui.ActivityBar
import com.zenberel.delivery.ui.BaseActivity
import com.zenberel.utils.PageControl
import com.zenberel.utils.fadeIn
import com.zenberel.utils.fadeOut
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.order.local.InvisibleMileHint

class InvisibleMileGalleryActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, title: String, invisibleMileHints: List<InvisibleMileHint>) {
            context.startActivity(
                    Intent(context, InvisibleMileGalleryActivity::class.java).apply {
                        putExtra("title", title)
                        // Wrapping the list in an ArrayList gives a Serializable type for this
                        // putExtra overload, and the lazy reader below casts it back to the same
                        // type.
                        putExtra("invisible_mile_hints", ArrayList(invisibleMileHints))
                    }
            )
        }
    }

    /**
     * Both extras are read lazily on first use, once the intent is available; a missing title
     * throws at that first access.
     */
    private val title: String by lazy { intent.getStringExtra("title")!! }
    private val invisibleMileHints: List<InvisibleMileHint> by lazy { intent.getSerializableExtra("invisible_mile_hints") as ArrayList<InvisibleMileHint> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.invisible_mile_gallery_activity)
        findViewById<ActivityBar>(R.id.activityBar).setTitle(title)
        findViewById<ViewPager>(R.id.viewPager).adapter = GalleryPagerAdapter()
        findViewById<PageControl>(R.id.pageControl).apply {
            pagesCount = invisibleMileHints.size
            // Seeds the indicator with the pager's current item, because the listener is attached
            // afterwards and reports only later selections.
            selectedPage = this@InvisibleMileGalleryActivity.findViewById<ViewPager>(R.id.viewPager).currentItem
        }
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                findViewById<PageControl>(R.id.pageControl).selectedPage = position
            }

        })
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
    }

    /**
     * Whether the bar and indicator are shown; it starts true and is flipped by each photo tap.
     */
    private var uiVisible = true

    private fun applyUiVisible(value: Boolean) {
        uiVisible = value
        if (value) {
            findViewById<PageControl>(R.id.pageControl).fadeIn()
            findViewById<ActivityBar>(R.id.activityBar).fadeIn()
        } else {
            findViewById<PageControl>(R.id.pageControl).fadeOut()
            findViewById<ActivityBar>(R.id.activityBar).fadeOut()
        }
    }

    /**
     * This runs after onCreate, so the views exist when the saved flag is applied again, and a
     * hidden UI stays hidden after rotation.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        applyUiVisible(savedInstanceState.getBoolean("isUiVisible"))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isUiVisible", uiVisible)
    }

    override fun onResume() {
        super.onResume()
        Analytics.setScreen(AnalyticsScreens.INVISIBLE_MILE_GALLERY)
    }

    inner class GalleryPagerAdapter : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return InvisibleMileView(container.context).apply {
                onPhotoTapListener = {
                    applyUiVisible(!uiVisible)
                }
                invisibleMile = invisibleMileHints[position]
                // -1 is MATCH_PARENT for both width and height, so each page fills the pager.
                container.addView(this, -1, -1)
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getCount() = invisibleMileHints.size

        /**
         * instantiateItem returns the view itself as the page key, so an identity comparison
         * matches each page to its view.
         */
        override fun isViewFromObject(view: View, obj: Any) = view === obj
    }
}
