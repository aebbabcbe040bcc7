/*
 * A vertical panel that slides by translationY between three rest offsets: 0 when expanded,
 * maxHeight - middleHeight in the middle and maxHeight - minHeight when collapsed.
 * onInterceptTouchEvent starts a drag either at once in the top handle strip or after a move past
 * touch slop in a direction the current position allows; onTouchEvent then follows the finger and
 * on release picks a new position from the distance travelled and animates to it. A private state
 * of FIXED, ANIMATING or DRAGGING is shared by these paths: updatePosition does nothing while
 * dragging, and the height setters only re-place the panel when it is at rest. Callbacks report
 * position changes, the opened fraction and animation end, and are cleared on detach.
 */
package ru.mibetec.base.ui.bottom_panel

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.math.abs
import kotlin.math.roundToInt
import com.delivery.korea.R
import ru.mibetec.base.ui.base.BaseFrameLayout
import ru.mibetec.base.utils.getDrawableCompat
import ru.mibetec.base.utils.viewDpToPxInt

/**
 * Нижняя панель, которую можно перетаскивать между развёрнутой, средней и свёрнутой позициями.
 */
open class BottomPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseFrameLayout(context, attrs, defStyleAttr) {

    // На сколько свернуть
    var minHeight: Int = 0
        set(value) {
            // Only re-places at once when resting collapsed; otherwise the new value takes effect
            // at the next updatePosition or drag.
            field = value
            if (state == State.FIXED && position == Position.COLLAPSED) {
                updatePosition(animated = false)
            }
        }

    // Максимальная высота, обновляется по размеру вью
    private var maxHeightValue: Int = 0
    /**
     * onSizeChanged overwrites the backing field with the view height, so a value set here lasts
     * only until the next size change.
     */
    var maxHeight: Int
        get() = maxHeightValue
        set(value) {
            maxHeightValue = value
            if (state == State.FIXED && position == Position.EXPANDED) {
                updatePosition(animated = false)
            }
        }

    // Высота в средней позиции
    var middleHeight: Int = 0
        set(value) {
            field = value
            // Example: maxHeight 1000 and middleHeight 400 give a middle translationY of 600.
            if (state == State.FIXED && position == Position.MIDDLE) {
                updatePosition(animated = false)
            }
        }

    // Если функция вернет true, дочерняя вьюха может скроллиться вверх,
    // и развернутая панель не перехватывает жест
    var canChildScrollUpCallback: ((BottomPanel, MotionEvent) -> Boolean)? = null

    // Вызывается при смене позиции
    var onPositionChangedCallback: ((Position) -> Unit)? = null

    // Событие после окончания анимации
    var onPositionChangeAnimationEndedCallback: ((Position) -> Unit)? = null

    // Вызывается во время анимации или драга: на какую долю раскрыта панель
    var onScrollPercentageChange: ((Float) -> Unit)? = null

    // middlePositionEnabled == false - Не раскрывать до средней позиции, вниз или полнострью свернуть
    var middlePositionEnabled: Boolean = true

    // Enum, на верхней, средней или нижней позиции
    var position: Position = Position.EXPANDED
        protected set(value) {
            // Assigning the same value is ignored, so the callback fires once per real change, and
            // it fires before any animation toward the new position starts.
            if (field == value) return
            field = value
            onPositionChangedCallback?.invoke(value)
        }

    // Сейчас идет анимация или ее нет, или свайпается
    private var state: State = State.FIXED

    //region Drag
    // Координаты для свайпа
    private var touchDownY: Int = 0
    private var startTranslationY = 0f
    /**
     * startRawY and dragRange are non-null only between startDrag and release; the touch handling
     * dereferences them only in DRAGGING.
     */
    private var startRawY: Float? = null
    private var dragRange: Float? = null
    private var dragStartTime = 0L

    // Для анимаций
    private var animator: Animator? = null
    //endregion

    // Разные пороги
    private val touchSlop: Int
    /**
     * A touch that goes down above this y, in view coordinates, starts a drag at once regardless
     * of child content.
     */
    private var dragHandleAreaHeight = viewDpToPxInt(32) // 32dp

    //region Handle
    // Вью-хэндл сверху
    private val handleView: View
    private var handleAdded: Boolean = false
    //endregion

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        var backgroundDrawable: Drawable? = null
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.BottomPanel, 0, 0)
            // The styled handleBackground wins; without it the default handle drawable is used,
            // and the TypedArray is recycled after reading.
            backgroundDrawable = attributes.getDrawable(R.styleable.BottomPanel_handleBackground)
            attributes.recycle()
        }
        backgroundDrawable = backgroundDrawable ?: context.getDrawableCompat(R.drawable.bottom_panel_handle)

        handleView =
            ImageView(context).apply {
                background = backgroundDrawable
            }
        addView(
            handleView,
            FrameLayout.LayoutParams(
                viewDpToPxInt(32),
                viewDpToPxInt(4)
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = viewDpToPxInt(8)
            }
        )
        // onSizeChanged re-places the panel only once this is set.
        handleAdded = true
    }

    private fun clearCallbacks() {
        canChildScrollUpCallback = null
        onPositionChangedCallback = null
        onPositionChangeAnimationEndedCallback = null
        onScrollPercentageChange = null
    }

    private fun notifyScrollPercentage() {
        // Reports 1 when expanded and 0 when collapsed; with maxHeight 1000, minHeight 200 and
        // translationY 600 it reports 1 - 600/800 = 0.25.
        onScrollPercentageChange?.invoke(1f - translationY / (maxHeight - minHeight))
    }

    /**
     * Cancelling a running animation leaves translationY where it stopped, so the drag continues
     * from there; the range is captured once so the clamp stays fixed for the whole drag.
     */
    private fun startDrag(ev: MotionEvent) {
        // Запоминаем начальные значения для драга
        if (animator?.isRunning == true) animator?.cancel()
        startTranslationY = translationY
        startRawY = ev.rawY
        dragRange = (maxHeight - minHeight).toFloat()
        dragStartTime = System.currentTimeMillis()
        state = State.DRAGGING
    }

    private fun updatePosition(animated: Boolean) {
        // Returning here keeps size and height changes from moving the panel under the finger; the
        // release path sets ANIMATING first so its own call gets through.
        if (state == State.DRAGGING) return

        state = State.ANIMATING
        val newTranslationY =
            when (position) {
                Position.EXPANDED -> 0f
                Position.MIDDLE -> (maxHeight - middleHeight).toFloat()
                Position.COLLAPSED -> (maxHeight - minHeight).toFloat()
            }

        // Changes only ANIMATING to FIXED, leaving a DRAGGING state set meanwhile untouched.
        val updateState = {
            if (state == State.ANIMATING) state = State.FIXED
        }

        // Android calls onAnimationEnd after a cancel too, so the listener skips its work for a
        // cancelled animator.
        if (animator?.isRunning == true) animator?.cancel()
        if (animated) {
            // Animates from the current translationY to the target over 300 ms, reporting the
            // opened fraction on every frame.
            animator =
                ObjectAnimator.ofFloat(
                    this,
                    "translationY",
                    newTranslationY
                ).apply {
                    duration = 300
                    addUpdateListener { notifyScrollPercentage() }
                    addListener(
                        object : Animator.AnimatorListener {
                            // Each animator has its own flag, so an animator superseded by a newer
                            // target neither resets the state nor reports its end.
                            private var cancelled = false

                            override fun onAnimationEnd(animation: Animator) {
                                if (cancelled) return
                                updateState()
                                notifyScrollPercentage()
                                onPositionChangeAnimationEndedCallback?.invoke(position)
                            }

                            override fun onAnimationCancel(animation: Animator) {
                                cancelled = true
                            }

                            override fun onAnimationRepeat(animation: Animator) {}

                            override fun onAnimationStart(animation: Animator) {}
                        }
                    )
                    start()
                }
        } else {
            // Without animation the panel jumps, reports the fraction and becomes FIXED at once.
            translationY = newTranslationY
            notifyScrollPercentage()
            updateState()
        }
    }

    fun collapse(animate: Boolean) {
        // Nothing happens when already at that position, even while an animation toward it is
        // running.
        if (position != Position.COLLAPSED) {
            position = Position.COLLAPSED
            updatePosition(animated = animate)
        }
    }

    fun expand(animate: Boolean) {
        if (position != Position.EXPANDED) {
            position = Position.EXPANDED
            updatePosition(animated = animate)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Callbacks are cleared before end() jumps the animator to its final value, so its end
        // listener sets FIXED without notifying anyone.
        clearCallbacks()
        animator?.end()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return when (state) {
            State.DRAGGING -> {
                // Во время драга перехватываем все события
                true
            }
            else -> {
                // Касание в области хэндла сразу начинает драг
                if (ev.action == MotionEvent.ACTION_DOWN) {
                    // Outside the handle strip the down position is remembered so later moves can
                    // be measured against touch slop.
                    if (ev.y < dragHandleAreaHeight) {
                        startDrag(ev)
                        return true
                    } else {
                        touchDownY = ev.y.roundToInt()
                    }
                }

                if (ev.action == MotionEvent.ACTION_MOVE) {
                    // Positive movedBy means downward. Expanded drags only downward and only when
                    // the callback returns false, so with no callback an expanded panel moves only
                    // by its handle; collapsed drags only upward, middle either way. Example:
                    // touchSlop 8 and a 10 px downward move from middle start a drag.
                    val movedBy = ev.y.roundToInt() - touchDownY
                    val shouldDrag =
                        when (position) {
                            Position.EXPANDED ->
                                movedBy > touchSlop &&
                                    canChildScrollUpCallback?.invoke(this, ev) == false
                            Position.MIDDLE ->
                                movedBy < -touchSlop || movedBy > touchSlop
                            Position.COLLAPSED ->
                                movedBy < -touchSlop
                        }

                    if (shouldDrag) {
                        startDrag(ev)
                        return true
                    }
                }
                false
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // maxHeight becomes the new height but never below minHeight; the panel is then re-placed,
        // animated only if an animation was already running.
        maxHeightValue = h
        if (h < minHeight) {
            maxHeightValue = minHeight
        }
        if (handleAdded) {
            updatePosition(animated = state == State.ANIMATING)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            // Claiming ACTION_DOWN is required to receive the move and up events that follow.
            MotionEvent.ACTION_DOWN -> {
                // Вернуть true чтобы перехватить все. Вернуть false - не получим нич больше
                true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (state == State.DRAGGING) {
                    // dy is the screen-space distance since the drag began, positive downward.
                    // With range 800 from expanded: dy under 160 stays, 160 to 399 goes to middle
                    // and 400 or more collapses; from middle, |dy| under 80 stays. Collapsed
                    // mirrors expanded with -dy, and middlePositionEnabled only affects drags from
                    // the two ends.
                    val dy = event.rawY - startRawY!!
                    val range = dragRange!!
                    position =
                        when (position) {
                            Position.EXPANDED -> {
                                if (dy < range / 5) {
                                    Position.EXPANDED
                                } else {
                                    if (!middlePositionEnabled) {
                                        Position.COLLAPSED
                                    } else {
                                        if (dy < range / 2) {
                                            Position.MIDDLE
                                        } else {
                                            Position.COLLAPSED
                                        }
                                    }
                                }
                            }
                            Position.MIDDLE -> {
                                if (abs(dy) < range / 10) {
                                    Position.MIDDLE
                                } else if (dy < 0) {
                                    Position.EXPANDED
                                } else {
                                    Position.COLLAPSED
                                }
                            }
                            Position.COLLAPSED -> {
                                if (-dy < range / 5) {
                                    Position.COLLAPSED
                                } else {
                                    if (!middlePositionEnabled) {
                                        Position.EXPANDED
                                    } else {
                                        if (-dy < range / 2) {
                                            Position.MIDDLE
                                        } else {
                                            Position.EXPANDED
                                        }
                                    }
                                }
                            }
                        }
                    // updatePosition returns early while DRAGGING, so the state must leave
                    // DRAGGING before the call.
                    state = State.ANIMATING
                    updatePosition(animated = true)

                    // Cleared so they are non-null only during a drag.
                    startRawY = null
                    dragRange = null
                }
                super.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                if (state == State.DRAGGING) {
                    // rawY is used because the view itself moves; view-relative y would shift as
                    // translationY changes.
                    val dy = event.rawY - startRawY!!
                    val newTranslationY = startTranslationY + dy
                    // Clamping to 0..range keeps the panel between the expanded and collapsed
                    // offsets.
                    translationY = newTranslationY.coerceIn(0f, dragRange!!)
                    notifyScrollPercentage()
                    true
                } else {
                    super.onTouchEvent(event)
                }
            }
            else -> super.onTouchEvent(event)
        }
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // The handle is added first in init, so each later child brings it back to the front to
        // keep it drawn above content.
        if (child != handleView) {
            // Хэндл всегда поверх остальных дочерних вью
            handleView.bringToFront()
        }
    }

    enum class Position {
        EXPANDED,
        MIDDLE,
        COLLAPSED
    }

    private enum class State {
        FIXED,
        ANIMATING,
        DRAGGING
    }
}
