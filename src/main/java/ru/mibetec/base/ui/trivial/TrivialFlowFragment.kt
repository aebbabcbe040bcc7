/*
 * Hosts a plain nested navigation flow in rootContainer. newInstance stores the initial
 * ScreenBuilder as a Parcelable in the fragment arguments under "screen_builder". The fragment
 * framework restores arguments, so the builder is still available after the fragment is recreated.
 * The presenter comes from presenterProvider through moxyPresenter.
 */
package ru.mibetec.base.ui.trivial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import moxy.MvpView
import moxy.ktx.moxyPresenter
import com.delivery.korea.R
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.ui.base.ScreenBuilder

class TrivialFlowFragment : BaseMoxyFlowFragment<TrivialFlowPresenter>(), MvpView {

  companion object {
    fun newInstance(initialScreenBuilder: ScreenBuilder): TrivialFlowFragment {
      return TrivialFlowFragment().apply {
        arguments = Bundle().apply {
          putParcelable("screen_builder", initialScreenBuilder)
        }
      }
    }
  }

  override val presenter: TrivialFlowPresenter by moxyPresenter {
    presenterProvider.get()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.trivial_flow_fragment, container, false)
  }

  val initialScreenBuilder by lazy {
    // Throws if the fragment was not created through newInstance or the key is missing; lazy reads
    // the arguments only once per instance.
    requireArguments().getParcelable<ScreenBuilder>("screen_builder")!!
  }

  override val containerId = R.id.rootContainer
}
