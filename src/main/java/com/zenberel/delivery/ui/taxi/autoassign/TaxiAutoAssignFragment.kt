/*
 * Screen that lets the courier switch taxi auto-assignment on or off and confirm the choice with a
 * button. User toggles go to the presenter through toggleListener. The presenter pushes the toggle
 * state, popup texts, loading state and snackbar messages back through the view methods.
 * Programmatic toggle updates detach the listener first, so they do not loop back into the
 * presenter.
 */
package com.zenberel.delivery.ui.taxi.autoassign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import app.ui.binding.TaxiAutoAssignFragmentBinding
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showFragmentSnackbar
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding

class TaxiAutoAssignFragment : BaseMoxyFragment<TaxiAutoAssignPresenter>(),
    TaxiAutoAssignView {

    /**
     * The presenter comes from the injected provider and is cast to this screen's presenter type.
     */
    override val presenter by moxyPresenter { presenterProvider.get() as TaxiAutoAssignPresenter }

    private val binding by viewBinding { inflater, parent, attach ->
        TaxiAutoAssignFragmentBinding.inflate(inflater, parent, attach)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun showSuccess(message: String) {
        showFragmentSnackbar(message, SnackbarPlus.Style.SUCCESS)
    }

    override fun showError(message: String) {
        showFragmentSnackbar(message, SnackbarPlus.Style.ERROR)
    }

    override fun showPopup(title: String, desc: CharSequence, label: String, button: String) {
        binding.title.text = title
        binding.description.text = desc
        binding.label.text = label
        binding.button.text = button
    }

    /**
     * The listener is detached while the value is set, so a state coming from the presenter is not
     * reported back to onToggleChanged. It is then reattached so later user taps still reach the
     * presenter.
     */
    override fun setToggleChecked(checked: Boolean) {
        binding.toggleSwitch.run {
            setOnCheckedChangeListener(null)
            isChecked = checked
            setOnCheckedChangeListener(toggleListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // Tapping anywhere on the row flips the switch, which fires toggleListener just like a
            // direct tap.
            toggleRow.setOnClickListener {
                toggleSwitch.toggle()
            }
            toggleSwitch.setOnCheckedChangeListener(toggleListener)
            button.setOnClickListener {
                presenter.onButtonPressed()
            }
        }
    }

    /**
     * The button is hidden while a request is pending, so it cannot be pressed again.
     */
    override fun setLoading(isLoading: Boolean) {
        binding.button.setVisibleOrInvisible(!isLoading)
    }

    /**
     * Each checked change, whether from the user or from the row click, is forwarded to the
     * presenter.
     */
    private val toggleListener = CompoundButton.OnCheckedChangeListener { _, checked ->
        presenter.onToggleChanged(checked)
    }
}
