package com.zenberel.delivery.ui.navigator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.delivery.korea.R
import com.zenberel.delivery.ui.BaseActivity
import com.zenberel.delivery.ui.navigator.NavigatorSelectDialog.OnNavigatorSelectedListener
import navigator.NavigatorSettings
import navigation2.NavigationApp
import ru.mibetec.base.ui.base.BaseScreenFragment

/**
 * Profile screen that shows and toggles the default navigator stored in navigatorProvider; the
 * views always mirror the stored value, not the last click.
 */
class DefaultNavigatorProfileFragment : BaseScreenFragment() {

    /**
     * Must be assigned before the view is created: onViewCreated calls updateViews, which reads
     * it.
     */
    lateinit var navigatorProvider: NavigatorSettings

    private var clickListener = View.OnClickListener { onNavigatorToggleClick(it) }

    private fun onNavigatorToggleClick(view: View) {
        val defaultNavigator = navigatorProvider.defaultNavigator

        if (defaultNavigator == null) {
            // The click has already ticked the box; untick it so it turns on only when a navigator
            // is actually picked, and stays off if the picker is dismissed.
            requireView().findViewById<CheckBox>(R.id.defaultNavigatorCheckBox).isChecked = false
            showNavigatorPicker()
        } else {
            navigatorProvider.defaultNavigator = null
            // Clearing the default also resets disableDefaultNavigatorProposals to false.
            navigatorProvider.isDefaultNavigatorProposalDisabled = false
            updateViews()
        }
    }

    private fun showNavigatorPicker() {
        ShowOnMapDialog
                .showNavigatorTypeDialog(context as BaseActivity, true, false, object : OnNavigatorSelectedListener {
                    override fun onNavigatorSelected(navigatorType: NavigationApp) {
                        navigatorProvider.defaultNavigator = navigatorType
                        updateViews()
                    }
                })
    }

    private fun onPickButtonClick(view: View) = showNavigatorPicker()

    /**
     * Needs a created view, since requireView throws before onCreateView or after the view is
     * destroyed.
     */
    fun updateViews() {
        val defaultNavigator = navigatorProvider.defaultNavigator

        if (defaultNavigator == null) {
            requireView().findViewById<CheckBox>(R.id.defaultNavigatorCheckBox).isChecked = false
            requireView().findViewById<TextView>(R.id.selectNavigatorTextView).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.navigatorIconImageView).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.navigatorNameTextView).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.changeNavigatorTextView).visibility = View.GONE
        } else {
            requireView().findViewById<CheckBox>(R.id.defaultNavigatorCheckBox).isChecked = true
            requireView().findViewById<TextView>(R.id.selectNavigatorTextView).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.navigatorIconImageView).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.navigatorNameTextView).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.changeNavigatorTextView).visibility = View.VISIBLE
            // minVersionCode is used as a drawable resource and maxVersionCode as a string
            // resource.
            requireView().findViewById<ImageView>(R.id.navigatorIconImageView).setImageResource(defaultNavigator.minVersionCode)
            requireView().findViewById<TextView>(R.id.navigatorNameTextView).setText(defaultNavigator.maxVersionCode)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.default_navigator_profile_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.changeNavigatorTextView).setOnClickListener { onPickButtonClick(it) }
        // The select text and the checkbox share the toggle handler; the change text always opens
        // the picker.
        requireView().findViewById<TextView>(R.id.selectNavigatorTextView).setOnClickListener(clickListener)
        requireView().findViewById<CheckBox>(R.id.defaultNavigatorCheckBox).setOnClickListener(clickListener)
        updateViews()
    }
}
