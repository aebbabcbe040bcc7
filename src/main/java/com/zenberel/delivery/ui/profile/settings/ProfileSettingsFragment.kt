/*
 * Shows the profile settings list and forwards the user's actions to a presenter. The presenter
 * pushes items through showItems into the adapter, which picks a holder for each view type. The
 * holders call lambdas that lead back to the presenter or to the dialer. The presenter is attached
 * from onStart to onStop, and a focus tag taken from the arguments or the saved state is applied
 * once after attaching. Logout goes through a confirmation alert whose positive button calls
 * presenter.logout, and onLoggedOut then opens the unauthorized screen.
 */
package com.zenberel.delivery.ui.profile.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import com.zenberel.delivery.ui.ActivityBar
import com.zenberel.delivery.ui.expandable.ExpandableContainer
import com.zenberel.delivery.ui.orders.detail.ContactView
import com.zenberel.delivery.ui.profile.gst.form.GoodsAndServicesTaxFormActivity
import com.zenberel.delivery.ui.profile.settings.edit.sections.ProfileSettingSectionEditActivity
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity
import com.zenberel.utils.startCallIntent
import adapters.ItemsAdapter
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessageOption
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseScreenFragment
import ru.mibetec.base.utils.TextViewUtils
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.ProfileSettingsScreens

class ProfileSettingsFragment : BaseScreenFragment(), ProfileSettingsView {

    lateinit var presenter: ProfileSettingsPresenter

    /**
     * Holders call these lambdas: section and logout presses go to the presenter, and a support
     * number goes to startCallIntent on the activity.
     */
    private val settingsAdapter = ProfileSettingsAdapter(
        onSectionPressed = { presenter.onSectionClicked(it) },
        onSupportPressed = { requireActivity().startCallIntent(it) },
        onLogoutPressed = { presenter.showLogoutDialog() }
    )

    /**
     * Tag of a section to select once; it is cleared after use.
     */
    private var sectionTag: String? = null

    private var sectionEntries = ArrayList<Pair<ProfileSettingsSection, ExpandableContainer>>()

    private val pendingActions = ArrayList<() -> Unit>()

    override fun getScreen(): Screen {
        return ProfileSettingsScreens.PROFILE_SETTINGS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the arguments so that a tag already used is not applied again. For
        // example, createFragment("x") puts "x" in the arguments, onStart selects it and sets the
        // tag to null, a rotation then saves null, and the recreated fragment reads null instead
        // of "x".
        sectionTag = if (savedInstanceState != null)
            savedInstanceState.getString(FOCUS_TAG)
        else
            arguments?.getString(FOCUS_TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.profile_settings_fragment, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        sectionEntries.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(FOCUS_TAG, sectionTag)
    }

    override fun onStart() {
        super.onStart()
        // The presenter is attached before the tag is handled and stays attached until onStop.
        presenter.attachView(this)

        sectionTag?.let {
            presenter.selectSectionByTag(it)
            sectionTag = null
        }
        pendingActions.forEach { it.invoke() }
        pendingActions.clear()
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ActivityBar>(R.id.activityBar).setTitle(R.string.profile_sections_settings)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = settingsAdapter
    }

    /**
     * Replaces the whole list; the view type of each item picks its holder in
     * ProfileSettingsAdapter.
     */
    override fun showItems(items: List<AdapterItem>) {
        settingsAdapter.setItems(items)
    }

    override fun openSection(section: ProfileSettingsSection) {
        ProfileSettingSectionEditActivity.start(
            requireContext(),
            section
        )
    }

    /**
     * Only the positive button has an action, which calls presenter.logout; no action is set for
     * the negative one.
     */
    override fun showLogoutConfirmation(title: String, message: String, positiveButton: String, negativeButton: String) {
        showFragmentAlertWithDefaults(
            icon = AlertIcon.AlertIconType.WARNING,
            title = title,
            message = message,
            positive = AlertMessageOption(
                text = positiveButton,
                style = AlertMessageOption.Style.DANGER,
                action = { presenter.logout() }
            ),
            negative = AlertMessageOption(text = negativeButton, style = AlertMessageOption.Style.FLAT)
        )
    }

    override fun onLoggedOut() {
        requireActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        UnauthorizedActivity.start(requireActivity())
    }

    override fun openTaxSettings() {
        Intent(requireContext(), GoodsAndServicesTaxFormActivity::class.java).startIntent()
    }

    /**
     * Maps item view types, given as R.id values, to holders; any other type returns null to
     * ItemsAdapter.
     */
    private class ProfileSettingsAdapter(
            private val onSectionPressed: (ProfileSettingsSection) -> Unit,
            private val onSupportPressed: (PhoneNumber) -> Unit,
            private val onLogoutPressed: () -> Unit
    ) : ItemsAdapter() {
        override fun createItemViewHolder(parent: ViewGroup, type: Int): AdapterViewHolder<*>? = when (type) {
            R.id.profile_logout -> LogoutViewHolder(parent, onLogoutPressed)
            R.id.profile_section -> SectionViewHolder(parent, onSectionPressed)
            R.id.profile_support -> SupportViewHolder(parent, onSupportPressed)
            else -> null
        }
    }

    /**
     * Keeps the bound item so that a click reports the section shown now, since holders are reused
     * across rows.
     */
    private class SectionViewHolder(parent: ViewGroup, private val onSectionPressed: (ProfileSettingsSection) -> Unit) :
            AdapterViewHolder<ProfileSectionItem>(parent, R.layout.profile_settings_item_section), View.OnClickListener {

        private var current: ProfileSectionItem? = null

        override fun bind(data: ProfileSectionItem) {
            current = data
            containerView!!.findViewById<ImageView>(R.id.icon).setImageResource(data.section.icon)
            containerView!!.findViewById<TextView>(R.id.title).setText(data.section.sectionResId)
            TextViewUtils.setTextOrHide(containerView!!.findViewById(R.id.value), data.value)
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            current?.section?.also(onSectionPressed)
        }

    }

    private class SupportViewHolder(parent: ViewGroup, private val onSupportPressed: (PhoneNumber) -> Unit) :
            AdapterViewHolder<ProfileSupportItem>(parent, R.layout.profile_settings_item_support), View.OnClickListener {

        private var current: ProfileSupportItem? = null

        /**
         * The contact view, not the whole row, receives the click.
         */
        override fun bind(data: ProfileSupportItem) {
            current = data
            containerView!!.findViewById<ContactView>(R.id.contactView).setContactInfo(data.number)
            containerView!!.findViewById<ContactView>(R.id.contactView).setOnClickListener(this)
        }

        /**
         * Wraps the bound number as PhoneNumber.Direct for the call intent; current is set in
         * bind, which runs before the listener exists.
         */
        override fun onClick(v: View) {
            onSupportPressed(PhoneNumber.Direct(this@SupportViewHolder.current!!.number))
        }

    }

    private class LogoutViewHolder(parent: ViewGroup, private val onLogoutPressed: () -> Unit) :
            AdapterViewHolder<ProfileLogoutItem>(parent, R.layout.profile_settings_item_logout) {

        /**
         * No item data is used; the button only starts the logout flow through the presenter.
         */
        override fun bind(data: ProfileLogoutItem) {
            containerView!!.findViewById<Button>(R.id.logoutButton).setOnClickListener { onLogoutPressed() }
        }

    }

    companion object {
        /**
         * Shared key for the arguments and the saved state.
         */
        private const val FOCUS_TAG = "sections.focused.tag"


        /**
         * A null tag leaves the bundle empty, so getString in onCreate returns null and no section
         * is selected.
         */
        fun createFragment(sectionTag: String?): ProfileSettingsFragment {
            return ProfileSettingsFragment().apply {
                arguments = Bundle().apply {
                    if (sectionTag != null) {
                        putString(FOCUS_TAG, sectionTag)
                    }
                }
            }
        }
    }

}
