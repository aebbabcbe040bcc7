/*
 * Renders one snackbar from an inflated layout and turns touch drags into swipe-to-dismiss
 * gestures. The constructor inflates the layout, applies the style, and routes title, subtitle and
 * action through their setters so that visibility starts out consistent. A move past the touch
 * slop is captured in onInterceptTouchEvent. After that, onTouchEvent translates the view along
 * one axis and, on release, reports either onDragCancelled or onDismissed with a direction. Height
 * changes trigger a posted ConstraintSet pass that repositions the action container.
 */
package ru.mibetec.base.ui.snackbar

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import com.delivery.korea.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt
import ru.mibetec.base.ui.base.BaseConstraintLayout
import ru.mibetec.base.ui.base.BaseFrameLayout
import ru.mibetec.base.utils.contextDpToPx
import ru.mibetec.base.utils.contextDpToPxInt

class SnackbarPlusView(
    context: Context,
    private val style: SnackbarPlus.Style,
    title: CharSequence
) : BaseFrameLayout(context) {

    /**
     * Set once the slop is exceeded and cleared on ACTION_UP or ACTION_CANCEL. While it is true,
     * every event is intercepted from child views.
     */
    var isDragging = false
        private set

    /**
     * Raw position and translation are captured when the drag begins, not at touch-down, so the
     * view moves from its current offset without jumping by the slop distance.
     */
    private var dragStartX = 0f
    private var dragStartY = 0f
    private var initialTranslationX = 0f
    private var initialTranslationY = 0f

    /**
     * Raw touch-down position, rounded to whole pixels, used only to measure the slop before a
     * drag starts.
     */
    private var touchDownX = 0
    private var touchDownY = 0

    private var dragOrientation = DragOrientation.VERTICAL

    private enum class DragOrientation { VERTICAL, HORIZONTAL }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Cross-axis distance below which a drag may still switch orientation; at 3x density, 16dp is
     * 48px.
     */
    private val orientationLockDistance = context.contextDpToPx(16f)
    /**
     * Minimum travel on either axis, measured from the drag start, for a release to count as a
     * dismissal.
     */
    private val dismissDistance = context.contextDpToPx(32f)

    var onDragStarted: () -> Unit = {}
    var onDragCancelled: () -> Unit = {}
    var onDismissed: (SnackbarManager.DismissDirection) -> Unit = {}

    var title: CharSequence
        get() = findViewById<TextView>(R.id.textSnackbarTitle).text
        set(value) {
            findViewById<TextView>(R.id.textSnackbarTitle).text = value
        }

    var subtitle: CharSequence?
        get() = findViewById<TextView>(R.id.textSnackbarSubtitle).text
        set(value) {
            // Null or blank hides the subtitle row; the previous text stays in the TextView.
            if (value.isNullOrBlank()) {
                findViewById<TextView>(R.id.textSnackbarSubtitle).visibility = GONE
            } else {
                findViewById<TextView>(R.id.textSnackbarSubtitle).visibility = VISIBLE
                findViewById<TextView>(R.id.textSnackbarSubtitle).text = value
            }
        }

    var action: SnackbarPlus.Action? = null
        set(value) {
            field = value
            // Without an action, a style with a default icon shows that icon in place of the
            // button, and the container still gets a click listener whose body is empty.
            if (value == null) {
                if (style.defaultIcon == null) {
                    findViewById<FrameLayout>(R.id.layoutSnackbarPlusActionContainer).visibility =
                        GONE
                } else {
                    findViewById<FrameLayout>(R.id.layoutSnackbarPlusActionContainer).visibility =
                        VISIBLE
                    findViewById<FrameLayout>(R.id.layoutSnackbarPlusActionContainer)
                        .setOnClickListener { ignoreClick(it) }
                    findViewById<Button>(R.id.buttonSnackbarPlusAction).visibility = GONE
                    findViewById<ImageView>(R.id.imageSnackbarPlusIconAction).visibility = VISIBLE
                    findViewById<ImageView>(R.id.imageSnackbarPlusIconAction)
                        .setImageResource(style.defaultIcon)
                }
            } else {
                // With an action, the button shows its title, and a click anywhere in the
                // container invokes the action's listener.
                findViewById<FrameLayout>(R.id.layoutSnackbarPlusActionContainer).visibility =
                    VISIBLE
                findViewById<FrameLayout>(R.id.layoutSnackbarPlusActionContainer)
                    .setOnClickListener { onActionClicked(value, it) }
                findViewById<Button>(R.id.buttonSnackbarPlusAction).visibility = VISIBLE
                findViewById<ImageView>(R.id.imageSnackbarPlusIconAction).visibility = GONE
                findViewById<Button>(R.id.buttonSnackbarPlusAction).text = value.title
            }
        }

    init {
        // Inflation must come first, since every setter below looks up views inside the inflated
        // layout.
        LayoutInflater.from(context)
            .inflate(R.layout.dv_layout_snackbar_plus, this, true)

        setBackgroundResource(style.background)
        findViewById<Button>(R.id.buttonSnackbarPlusAction)
            .setTextColor(style.actionButtonColor)
        // Assigning through the setters, including the nulls, sets the initial visibility of the
        // subtitle and action rows.
        this.title = title
        subtitle = null
        action = null
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Once a drag is under way, every later event goes to onTouchEvent.
        if (isDragging) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.rawX.roundToInt()
                touchDownY = event.rawY.roundToInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.rawX.roundToInt() - touchDownX)
                val dy = abs(event.rawY.roundToInt() - touchDownY)
                // A drag starts when either axis passes the slop, and the larger axis picks the
                // orientation; dx=12 and dy=5 with a slop of 8 start a HORIZONTAL drag. Returning
                // true cancels the touch for child views.
                if (max(dx, dy) > touchSlop) {
                    isDragging = true
                    dragStartX = event.rawX
                    dragStartY = event.rawY
                    initialTranslationX = translationX
                    initialTranslationY = translationY
                    dragOrientation =
                        if (dx > dy) DragOrientation.HORIZONTAL else DragOrientation.VERTICAL
                    onDragStarted.invoke()
                    return true
                }
            }
        }
        return false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (oldh != h) {
            // Posted so the constraints change after the current layout pass instead of during it;
            // only a height change triggers it.
            handler.post {
                relayoutForHeight(this, h)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isDragging) {
            return super.onTouchEvent(event)
        }

        // Absolute distances from the drag start; they decide both orientation switching and the
        // dismiss threshold.
        var dx = abs(event.rawX.roundToInt() - dragStartX)
        var dy = abs(event.rawY.roundToInt() - dragStartY)

        // Orientation may flip only while the cross-axis distance stays under
        // orientationLockDistance. In a VERTICAL drag with dx=30, dy=10 and a 48px lock, it flips
        // to HORIZONTAL; with dy=60 it stays VERTICAL.
        when (dragOrientation) {
            DragOrientation.VERTICAL -> {
                if (dx > dy && dy < orientationLockDistance) {
                    dragOrientation = DragOrientation.HORIZONTAL
                }
            }
            DragOrientation.HORIZONTAL -> {
                if (dy > dx && dx < orientationLockDistance) {
                    dragOrientation = DragOrientation.VERTICAL
                }
            }
        }

        // Only one axis follows the finger; the other is reset to its starting translation.
        when (dragOrientation) {
            DragOrientation.VERTICAL -> {
                translationX = initialTranslationX
                translationY =
                    initialTranslationY + (event.rawY.roundToInt() - dragStartY)
            }
            DragOrientation.HORIZONTAL -> {
                translationX =
                    initialTranslationX + (event.rawX.roundToInt() - dragStartX)
                translationY = initialTranslationY
            }
        }

        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            isDragging = false
            // A release uses the larger of dx and dy, not only the dragged axis. Every vertical
            // dismissal reports TO_TOP, whichever way the finger moved, while horizontal ones
            // compare the release x with the start.
            if (max(dx, dy) < dismissDistance) {
                onDragCancelled()
            } else {
                val direction = when {
                    dragOrientation == DragOrientation.VERTICAL ->
                        SnackbarManager.DismissDirection.TO_TOP
                    event.rawX.roundToInt() > dragStartX ->
                        SnackbarManager.DismissDirection.TO_RIGHT
                    else -> SnackbarManager.DismissDirection.TO_LEFT
                }
                onDismissed(direction)
            }
        }

        // Consumes every event of a drag, including the final one.
        return true
    }

    private companion object {
        // Short snackbars pin the action container to the top of the parent.
        fun relayoutForHeight(view: SnackbarPlusView, height: Int) {
            // Clones the inner container's current constraints, edits only the action container,
            // then writes them back with applyTo. Below 80dp, the action container's top is tied
            // to the parent's top with no bottom margin. Otherwise the top link is cleared and a
            // 16dp bottom margin is set.
            ConstraintSet().run {
                clone(view.findViewById<BaseConstraintLayout>(R.id.layoutSnackbarPlusContainer))
                if (height < view.context.contextDpToPxInt(80)) {
                    connect(
                        view.findViewById<FrameLayout>(R.id.layoutSnackbarPlusActionContainer).id,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP,
                    )
                    setMargin(
                        view.findViewById<FrameLayout>(R.id.layoutSnackbarPlusActionContainer).id,
                        ConstraintSet.BOTTOM,
                        0,
                    )
                } else {
                    clear(
                        view.findViewById<FrameLayout>(R.id.layoutSnackbarPlusActionContainer).id,
                        ConstraintSet.TOP,
                    )
                    setMargin(
                        view.findViewById<FrameLayout>(R.id.layoutSnackbarPlusActionContainer).id,
                        ConstraintSet.BOTTOM,
                        view.context.contextDpToPxInt(16),
                    )
                }
                applyTo(view.findViewById<BaseConstraintLayout>(R.id.layoutSnackbarPlusContainer))
            }
        }

        /**
         * Serves as the click listener for the icon-only container and does nothing.
         */
        fun ignoreClick(view: View) {
            // Do nothing
        }

        fun onActionClicked(action: SnackbarPlus.Action, view: View) {
            // For actions set through SnackbarPlus, this listener is the wrapped one, so it also
            // dismisses the snackbar.
            action.onClickListener.invoke()
        }
    }
}
