/*
 * Edits one recommender entry, the one at block.index in the courier's recommenders, and turns the
 * input into a payload summary. The entry holds a name, a phone, a type and a date and time of
 * call. On first view creation the fields are filled from the stored recommender, and its call
 * instant becomes a local date-time in the zone from timeZoneProvider. After recreation only the
 * chosen type and date-time come back from saved state. The type is picked in a bottom dialog
 * built from recommenderTypeProvider, while the date and time pickers each replace part of the
 * shared selectedDateTime, which getSummary converts back to a Date in the same zone.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import com.google.gson.annotations.SerializedName
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsRecommender
import com.zenberel.utils.hideFragmentKeyboard
import formatting.formatForServer
import java.util.Calendar
import javax.inject.Inject
import kotlinx.android.synthetic.main.profile_settings_recommender_fragment.*
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import app.picker.DatePickerDialog
import app.picker.TimePickerDialog
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.formatter.phone.local.PhoneFormatter
import ru.mibetec.base.formatter.phone.local.bindPhoneField
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.bottom_panel.SingleChoiceBottomDialog
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.observeOnMainObservable
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.local.models.Recommender
import ru.mibetec.model.recommendationtypes.local.RecommenderTypeProvider
import timezone.TimeZoneProvider

class ProfileSettingsRecommenderFragment : ProfileSettingsBlockFragment<ProfileSettingsRecommender>() {

    /**
     * Payload shape stored under the "recomm" key; the SerializedName annotations give the JSON
     * keys Gson writes, and the fields stay private because only serialization reads them.
     */
    data class RecommenderData(
        @SerializedName("author_name") private val name: String,
        @SerializedName("author_phone") private val phone: String?,
        @SerializedName("author_type") private val type: String?,
        @SerializedName("author_date") private val date: String?
    )

    @Inject
    lateinit var profileSettingsProvider: ProfileSettingsProvider

    @Inject
    lateinit var phoneFormatUtils: PhoneFormatter

    @Inject
    lateinit var dateFormatter: DateFormatterApi

    @Inject
    lateinit var appConfig: AppConfigRepository

    @Inject
    lateinit var timeZoneProvider: TimeZoneProvider

    @Inject
    lateinit var recommenderTypeProvider: RecommenderTypeProvider

    /**
     * Null means no type was chosen in this view, and getSelectedType then falls back to the
     * stored recommender's type.
     */
    private var selectedType: String? = null
    /**
     * Has no zone; the same provider zone is applied when reading dateOfCall and when writing it
     * back, so a round trip keeps the wall-clock time.
     */
    private var selectedDateTime: LocalDateTime? = null
    /**
     * Kept in fields because each OK callback is built before its dialog exists and reads the
     * picked values through these references when clicked.
     */
    private var datePickerDialog: DatePickerDialog? = null
    private var timePickerDialog: TimePickerDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.profile_settings_recommender_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // A refresh is requested on every resume; new type lists reach the view through the
        // observeTypes subscription made in onStart.
        recommenderTypeProvider.refresh()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_KEY_SELECTED_TYPE, selectedType)
        // LocalDateTime.toString gives an ISO string that LocalDateTime.parse reads back in
        // onViewCreated.
        outState.putString(STATE_KEY_SELECTED_DATE_TIME, selectedDateTime?.toString())
    }

    override fun onStart() {
        super.onStart()
        // Each emission re-renders the type label, so a type name that could not be resolved when
        // the view was bound shows up once the list arrives.
        recommenderTypeProvider
            .observeTypes()
            .observeOnMainObservable()
            .subscribe {
                showSelectedType()
            }.disposeBeforeStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The type choice and the picked date and time are written to saved state and
        // restored from it.
        selectedType = savedInstanceState?.getString(STATE_KEY_SELECTED_TYPE, null)
        // A missing key leaves selectedDateTime unchanged.
        savedInstanceState?.getString(STATE_KEY_SELECTED_DATE_TIME, null)?.let { selectedDateTime = LocalDateTime.parse(it) }
        // Shown 1-based: block index 0 displays "1".
        recommenderIndex.text = "${block.index + 1}"
        typeContainer.setOnClickListener {
            // Types are read at click time, so the dialog lists whatever the provider holds at
            // that moment.
            val types = recommenderTypeProvider.getTypes()
            val context = requireContext()
            val items = types.map {
                SingleChoiceLayout.Item(
                    title = StringValue.Raw(it.name)
                )
            }

            // initialIndex is -1 from indexOfFirst when the current type is null or absent from
            // the list.
            SingleChoiceBottomDialog(
                context = context,
                items = items,
                initialIndex = types.indexOfFirst { it.type == getSelectedType() },
                onItemSelected = { position ->
                    selectedType = types[position.toInt()].type
                    showSelectedType()
                }
            ).show()
        }
        phoneFormatUtils.bindPhoneField(number, false)
        dateContainer.setOnClickListener { showDatePicker() }
        timeContainer.setOnClickListener { showTimePicker() }

        // Fresh creation: the view is filled from stored data, and the read-only setup in
        // bindRecommender runs.
        if (savedInstanceState == null) {
            val currentDateOfCall = currentRecommender.dateOfCall
            if (currentDateOfCall != null && selectedDateTime == null) {
                // The stored instant becomes wall-clock time in the provider zone; 09:00 UTC in a
                // UTC+3 zone becomes 12:00.
                selectedDateTime = DateTime(currentDateOfCall, timeZoneProvider.getDateTimeZone()).toLocalDateTime()
            }
            bindRecommender()
        } else {
            // On this path only the type and date/time labels are re-rendered from the restored
            // fields; bindRecommender is not called.
            showSelectedType()
            updateDateTimeViews()
        }
    }

    override fun getSummary(): Summary {
        val name = recommenderName.text?.toString() ?: ""
        val phone = phoneFormatUtils.normalizeNumber(number.text?.toString())
        // A type code the provider cannot find gives null and counts as no type.
        val type = getSelectedType()?.let { recommenderTypeProvider.findType(it) }
        val dateTime = selectedDateTime
        // A read-only recommender or an untouched block sends nothing
        return if (!currentRecommender.isReadOnly &&
            (name.isNotBlank() || !phone.isNullOrBlank() || type != null || dateTime != null)
        ) {
            // The date-time is turned back into an instant with the same zone used on load.
            Summary.fromMap(
                Recommender(
                    name = name,
                    phone = phone,
                    type = type?.type,
                    isReadOnly = false,
                    dateOfCall = selectedDateTime?.toDateTime(timeZoneProvider.getDateTimeZone())?.toDate()
                ).toPayloadMap(),
                false
            )
        } else {
            Summary.Values(emptyList())
        }
    }

    /**
     * A type chosen in the dialog wins over the stored one.
     */
    private fun getSelectedType() = selectedType ?: currentRecommender.type

    private fun showDatePicker() {
        hideFragmentKeyboard()
        // The picker replaces only year, month and day, so a base of 14:30 keeps 14:30 on the
        // newly picked day.
        val baseDateTime = selectedDateTime ?: LocalDateTime.now(timeZoneProvider.getDateTimeZone())
        datePickerDialog = DatePickerDialog(
            requireContext(),
            AlertDialogBuilder().apply {
                setTitleRes(R.string.profile_recommender_when_to_call_date_hint)
                setPrimaryButtonRes(R.string.ok) { _, _ ->
                    val selectedDate = datePickerDialog!!.getSelectedDate()
                    // Calendar months start at 0 and Joda months at 1, hence the +1.
                    selectedDateTime = baseDateTime
                        .withYear(selectedDate.get(Calendar.YEAR))
                        .withMonthOfYear(selectedDate.get(Calendar.MONTH) + 1)
                        .withDayOfMonth(selectedDate.get(Calendar.DAY_OF_MONTH))
                    updateDateTimeViews()
                    // After a date is set, focus moves on to the time field.
                    timeText.requestFocus()
                }
            }.build(),
            baseDateTime.toDate().time,
            false,
            true
        )
        datePickerDialog!!.show()
    }

    private fun showTimePicker() {
        hideFragmentKeyboard()
        // Only hour and minute are replaced; when the base is now, its seconds and milliseconds
        // stay in the value.
        val baseDateTime = selectedDateTime ?: LocalDateTime.now(timeZoneProvider.getDateTimeZone())
        timePickerDialog = TimePickerDialog(
            requireContext(),
            AlertDialogBuilder().apply {
                setTitleRes(R.string.profile_recommender_when_to_call_time_hint)
                setPrimaryButtonRes(R.string.ok) { _, _ ->
                    selectedDateTime = baseDateTime
                        .withHourOfDay(timePickerDialog!!.getSelectedHour())
                        .withMinuteOfHour(timePickerDialog!!.getSelectedMinute())
                    updateDateTimeViews()
                }
            }.build(),
            baseDateTime.hourOfDay,
            baseDateTime.minuteOfHour
        )
        timePickerDialog!!.show()
    }

    private fun updateDateTimeViews() {
        // With no selection both fields are cleared.
        val dateTime = selectedDateTime?.toDateTime(timeZoneProvider.getDateTimeZone())

        if (dateTime != null) {
            dateText.setText(dateFormatter.formatDateTime(DateFormatter.Format.DATE_LONG, dateTime))
            timeText.setText(dateFormatter.formatDateTime(DateFormatter.Format.TIME, dateTime))
        } else {
            dateText.setText("")
            timeText.setText("")
        }
    }

    private fun showSelectedType() {
        // An unknown code and an unset type both show an empty string.
        typeText.setText(getSelectedType()?.let { recommenderTypeProvider.findType(it)?.name ?: "" } ?: "")
    }

    private fun bindRecommender() {
        val recommender = currentRecommender
        recommenderName.setText(recommender.name)
        number.setText(phoneFormatUtils.stripPrefix(recommender.phone))
        showSelectedType()
        updateDateTimeViews()

        // Touches are blocked and both text fields are disabled and unfocusable when read-only;
        // the same flags are set back to true otherwise.
        recommenderBlock.blockTouches = recommender.isReadOnly
        recommenderName.isEnabled = !recommender.isReadOnly
        recommenderName.isFocusable = !recommender.isReadOnly
        recommenderName.isFocusableInTouchMode = !recommender.isReadOnly
        number.isEnabled = !recommender.isReadOnly
        number.isFocusable = !recommender.isReadOnly
        number.isFocusableInTouchMode = !recommender.isReadOnly

        if (recommender.isReadOnly) {
            // Both branches set the listener, so binding an editable entry removes a listener left
            // from an earlier read-only bind.
            recommenderBlock.setOnClickListener { showCannotEditMessage() }
        } else {
            recommenderBlock.setOnClickListener(null)
        }
    }

    /**
     * An index past the end of the list yields an empty, editable recommender, so the block acts
     * as a new entry.
     */
    private val currentRecommender: Recommender
        get() = courier.model.recommenders.getOrNull(block.index) ?: emptyRecommender()

    private fun Recommender.toPayloadMap(): HashMap<String, Any?> {
        return hashMapOf(
            "recomm" to RecommenderData(
                name = name,
                phone = phone?.takeIf { it.isNotBlank() }?.let { phoneFormatUtils.formatForPayload(it) },
                type = type,
                date = dateOfCall?.let { DateTime(it).formatForServer() }
            )
        )
    }

    companion object {
        private const val STATE_KEY_SELECTED_TYPE = "state.recommenders.type"
        private const val STATE_KEY_SELECTED_DATE_TIME = "state.recommenders.date_time"

        /**
         * The container id and field go into the fragment arguments through argsFactory.
         */
        fun newInstance(containerId: Int, field: ProfileSettingsRecommender) = ProfileSettingsRecommenderFragment().apply {
            arguments = argsFactory.create(containerId, field)
        }

        /**
         * Not read-only, so a new block can be edited.
         */
        private fun emptyRecommender() =
            Recommender(name = "", phone = null, type = null, isReadOnly = false, dateOfCall = null)
    }
}
