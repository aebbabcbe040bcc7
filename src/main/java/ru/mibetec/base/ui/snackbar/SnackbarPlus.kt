/*
 * Builds styled snackbars and hands them to a per-activity SnackbarManager for display. A
 * companion factory resolves the activity and a host FrameLayout, and the constructor creates the
 * SnackbarPlusView at once. The caller then sets subtitle, action, duration and callbacks before
 * calling show(). The subtitle and action setters forward their values to the view, and the
 * manager is looked up lazily on first use.
 */
package ru.mibetec.base.ui.snackbar

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.delivery.korea.R
import org.joda.time.Duration

class SnackbarPlus private constructor(
    val activity: Activity,
    val container: FrameLayout,
    private val style: Style,
    val title: CharSequence,
) {

    /**
     * Each style bundles a background drawable, an optional default icon shown when no action is
     * set, and the text colour of the action button.
     */
    enum class Style(
        @DrawableRes internal val background: Int,
        @DrawableRes internal val defaultIcon: Int?,
        @ColorInt internal val actionButtonColor: Int
    ) {
        /**
         * These hex literals exceed Int range, so Kotlin types them as Long; toInt() keeps the
         * same 32 ARGB bits as a negative Int.
         */
        SUCCESS(
            R.drawable.dv_bg_snackbar_success,
            R.drawable.dv_icon_snackbar_success,
            0xFF53BB01.toInt()
        ),
        ERROR(
            R.drawable.dv_bg_snackbar_error,
            R.drawable.dv_icon_snackbar_warning,
            0xFFFF3800.toInt()
        ),
        NEUTRAL(
            R.drawable.dv_bg_snackbar_neutral,
            R.drawable.dv_icon_snackbar_neutral,
            0xFF2D2928.toInt()
        ),
    }

    enum class DismissEvent {
        SWIPE,
        ACTION,
        TIMEOUT,
        MANUAL,
        CONSECUTIVE
    }

    data class Action(
        val title: CharSequence,
        val onClickListener: () -> Unit
    )

    /**
     * Resolved only on first show() or first action click, so creating and configuring a snackbar
     * never touches the manager.
     */
    private val managerLazy: Lazy<SnackbarManager> = lazy { SnackbarManager.getInstance(activity) }
    private val manager: SnackbarManager
        get() = managerLazy.value

    val snackbarView = SnackbarPlusView(activity, style, title)

    var duration: Duration? = null

    var action: Action? = null
        set(value) {
            field = value
            // The view gets a wrapped copy: a click first asks the manager to dismiss this
            // snackbar with ACTION, then runs the caller's listener. The field keeps the unwrapped
            // action.
            snackbarView.action = value?.let { v ->
                Action(v.title) {
                    manager.dismiss(this@SnackbarPlus, DismissEvent.ACTION)
                    v.onClickListener.invoke()
                }
            }
        }

    var subtitle: CharSequence? = null
        set(value) {
            field = value
            snackbarView.subtitle = value
        }

    var suppressed: Boolean = false

    var onShown: () -> Unit = {}
    var onDismissed: (DismissEvent) -> Unit = {}

    fun show() {
        // A suppressed snackbar returns here without reaching the manager.
        if (suppressed) return
        manager.show(this)
    }

    companion object {

        fun create(
            activity: Activity,
            style: Style,
            title: CharSequence,
            container: FrameLayout? = null
        ): SnackbarPlus {
            // Without an explicit container, findContainer picks one from the activity's visible
            // fragments or falls back to the content view.
            return SnackbarPlus(activity, container ?: findContainer(activity), style, title)
        }

        @JvmStatic
        fun createForActivity(
            activity: Activity,
            style: Style,
            title: CharSequence
        ): SnackbarPlus {
            return create(activity, style, title)
        }

        @JvmStatic
        @JvmOverloads
        fun createForView(
            parent: View,
            style: Style,
            title: CharSequence,
            container: FrameLayout? = null
        ): SnackbarPlus {
            // Only the view's direct context is checked, so a context that merely wraps an
            // activity is rejected with IllegalStateException.
            val activity = when (val context = parent.context) {
                is Activity -> context
                else -> throw IllegalStateException("Can only show snackbar from activity context")
            }
            return create(activity, style, title, container)
        }

        @JvmStatic
        @JvmOverloads
        fun show(
            activity: Activity,
            style: Style,
            title: CharSequence,
            layout: FrameLayout? = null
        ) {
            create(activity, style, title, layout).show()
        }

        /**
         * Depth-first, with each parent before its children. Only fragments that are visible are
         * kept, and the children of a skipped fragment are never visited.
         */
        private fun collectFragments(fragmentManager: FragmentManager): List<Fragment> {
            return buildList {
                fragmentManager.fragments
                    .filter { it.isVisible }
                    .forEach { fragment ->
                        add(fragment)
                        addAll(collectFragments(fragment.childFragmentManager))
                    }
            }
        }

        /**
         * Returns the layoutSnackbarContainer of the first visible fragment, in
         * parent-before-child order, whose view has one. A non-AppCompat activity, or no match,
         * uses the window's android.R.id.content view. If a visible parent and its visible child
         * both contain the id, the parent's container wins.
         */
        private fun findContainer(activity: Activity): FrameLayout {
            return (activity as? AppCompatActivity)
                ?.supportFragmentManager
                ?.let(::collectFragments)
                ?.mapNotNull { it.view?.findViewById<FrameLayout>(R.id.layoutSnackbarContainer) }
                ?.firstOrNull()
                ?: activity.window.decorView.findViewById(android.R.id.content)
        }
    }
}
