/*
 * Hosts a nested navigation flow inside a bottom panel that behaves like a dialog. newInstance
 * stores the root screen factory in a companion map keyed by uniqueId, and removeCicerone removes
 * that entry. The panel starts collapsed, then expands shortly after onStart. Back press and a tap
 * on the background only ask the presenter to collapse it, and the dialog is dismissed once a
 * collapse animation finishes. While a touch is in progress, the panel is told whether the content
 * under the finger can still scroll up.
 */
package ru.mibetec.base.ui.trivial

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import navigation.AppScreen
import com.zenberel.utils.isTouchInsideView
import kotlinx.android.synthetic.main.trivial_bottom_panel_flow_fragment.*
import moxy.ktx.moxyPresenter
import com.delivery.korea.R
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.Retainable
import ru.mibetec.base.ui.bottom_panel.BottomPanel

class TrivialBottomPanelFlowFragment : BaseMoxyDialogFlowFragment<TrivialBottomPanelFlowPresenter>(),
  Retainable<() -> Unit>, TrivialBottomPanelFlowView {

  companion object {
    // Root screen factories, keyed by the fragment's unique id
    private val screenFactories =
      HashMap<String, () -> AppScreen>()

    fun newInstance(
      createRootScreen: () -> AppScreen,
      onDismissed: () -> Unit = {}
    ): TrivialBottomPanelFlowFragment {
      return TrivialBottomPanelFlowFragment().also {
        screenFactories[it.uniqueId] = createRootScreen
        it.putRetained(onDismissed)
      }
    }
  }

  override val presenter: TrivialBottomPanelFlowPresenter by moxyPresenter {
    presenterProvider.get()
  }

  /**
   * Precondition: the fragment was built through newInstance and this is first read before
   * removeCicerone; otherwise the map returns null and the cast throws.
   */
  val initialScreenFactory by lazy { screenFactories[uniqueId] as () -> AppScreen }

  override val containerId = R.id.fragmentContainer

  override fun removeCicerone() {
    super.removeCicerone()
    screenFactories.remove(uniqueId)
  }

  override fun collapseBottomPanel() {
    bottomPanel.collapse(true)
  }

  /**
   * Returning true consumes the back press; dismissal waits for the collapse animation instead.
   */
  override fun onBackPressed(): Boolean {
    presenter.handleBackPressed()
    return true
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.trivial_bottom_panel_flow_fragment, container, false)
  }

  override fun onStart() {
    super.onStart()
    Handler(Looper.getMainLooper()).postDelayed({
      // The synthetic bottomPanel lookup needs the view, which may have been destroyed during the
      // 100 ms delay.
      if (view == null) return@postDelayed
      bottomPanel.expand(true)
    }, 100)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    rootContainer.setOnClickListener {
      presenter.onCloseClicked()
    }
    // Collapsing without animation here lets the delayed expand in onStart animate up from the
    // collapsed position.
    bottomPanel.collapse(false)
    bottomPanel.middlePositionEnabled = false
    bottomPanel.canChildScrollUpCallback = { _, event ->
      canScrollUpForEvent(event)
    }

    // Only the end of an animation to COLLAPSED leads to dismissal; other positions are ignored.
    bottomPanel.onPositionChangeAnimationEndedCallback = {
      if (it == BottomPanel.Position.COLLAPSED) presenter.onPanelCollapsed()
    }
  }

  private fun canScrollUpForEvent(
    event: MotionEvent
  ): Boolean {
    val child = fragmentContainer.findTouchedChild(event)
    return if (child != null) child.canChildScrollUpFrom(fragmentContainer)
    else false
  }

  /**
   * Walks up from the touched view and returns the result for the first RecyclerView, ScrollView
   * or NestedScrollView it meets. canScrollVertically(-1) is true when content is scrolled away
   * from its top. Example: item, then RecyclerView, then fragmentContainer returns the
   * RecyclerView's answer. Reaching limitView, or a parent that is not a View, yields false.
   */
  private fun View.canChildScrollUpFrom(limitView: View): Boolean {
    var view: View? = this
    while (view != null) {
      if (view == limitView) break
      if (view is RecyclerView) return view.canScrollVertically(-1)
      if (view is ScrollView) return view.canScrollVertically(-1)
      if (view is NestedScrollView) return view.canScrollVertically(-1)
      view = view.parent as? View
    }
    return false
  }

  /**
   * Descends from this view, at each level taking the lowest-index child whose bounds contain the
   * touch. It returns a leaf, or a group with no touched child, and returns null if the touch
   * starts outside this view.
   */
  private fun View.findTouchedChild(event: MotionEvent): View? {
    var v: View = this
    while (event.isTouchInsideView(v)) {
      if (v !is ViewGroup) return v // Only ViewGroups have children
      var foundTouchedChild = false
      for (i in 0 until v.childCount) {
        val c = (v as ViewGroup).getChildAt(i)
        if (event.isTouchInsideView(c)) {
          foundTouchedChild = true
          v = c
          break
        }
      }
      if (!foundTouchedChild) return v
    }
    return null
  }

}
