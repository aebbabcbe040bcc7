/*
 * Drives a form where a courier edits goods and services tax data: residential address, GSTIN,
 * yearly registration flags, annual income thresholds, a registration certificate and tax return
 * copies. The report is fetched when the view first attaches. Every later change is an assignment
 * to the observable state property, whose observer updates view flags and rebuilds the whole
 * adapter list from the current Content. Edit callbacks build a new Content by copying the report
 * with one year entry replaced, while origin keeps the loaded or last saved report for change
 * detection. Saving writes requisites, report and any picked certificate together, then syncs the
 * courier.
 */
package com.zenberel.delivery.ui.profile.gst.form

import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.profile.gst.form.adapter.caption.CaptionItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.header.HeaderItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.registered.RegisteredItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.requisite.FileRequisiteItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.requisite.RequisiteValueItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.tax_return_copy.TaxReturnFileItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.threshold.ThresholdItem
import gstreport.GstReport
import gstreport.GstReport.GstYearEntry
import io.reactivex.Completable
import java.io.File
import java.math.BigDecimal
import kotlin.properties.Delegates
import navigation.AppRouter
import org.joda.time.LocalDate
import registration.requisites.IndiaRequisites
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnMainCompletable
import ru.mibetec.base.utils.observeOnMain
import ru.mibetec.base.utils.toUploadedFile
import ru.mibetec.model.gst.report.GoodsAndServicesTaxProvider
import ru.mibetec.model.gst.report.local.RegistrationStatus
import ru.mibetec.model.gst.report.local.ThresholdStatus

/**
 * Wherever courierManager.courier is null, requisite values read as empty strings and requisite
 * fields are built as not editable.
 */
class GoodsAndServicesTaxFormPresenter(
    private val currencyFormat: CurrencyFormatUtils,
    private val dateFormatter: DateFormatterApi,
    private val courierManager: AuthorizationManager,
    private val gstProvider: GoodsAndServicesTaxProvider,
    private val strings: StringResources,
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val router: AppRouter,
) : BaseMoxyPresenter<GoodsAndServicesTaxFormView>() {

    /**
     * Delegates.observable runs this callback after the new value is stored, so code reading state
     * during rendering, such as hasRegisteredYear inside buildItems, already sees current. It
     * fires on every assignment, even of an identical value, which the edit handlers rely on to
     * force a redraw. Only Content produces a list; Failure shows the unknown-error title.
     */
    private var state: State by Delegates.observable<State>(State.Idle) { _, _, current ->
        viewState.setRegisteredEnabled(current is State.Failure)
        viewState.setThresholdChecked(current is State.Content)
        viewState.setLoading(current is State.Loading)
        renderState(current)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The caption is set once, before loading starts, so it stays visible through Loading and
        // Failure.
        viewState.showCaption(strings.getString(R.string.goods_and_services_tax_form_title))
        loadTaxReport()
    }

    /**
     * Rows come out in a fixed order: header, address, one registration row per year, GSTIN,
     * certificate, one threshold row per year, then one tax return row per year. Each year section
     * walks the same inclusive range, so all three have equal length.
     */
    private fun buildItems(content: State.Content): List<AdapterItem> {
        val items = mutableListOf<AdapterItem>()
        items += HeaderItem(strings.getString(R.string.goods_and_services_tax_form_header))
        items += CaptionItem(strings.getString(R.string.goods_and_services_tax_form_caption_place_of_usual_business))

        val requisite = IndiaRequisites.residentialAddress
        items += RequisiteValueItem(
            requisite = requisite,
            hint = strings.getString(requisite.hint),
            value = content.address,
            editable = courierManager.courier?.isRequisiteEditable(requisite) ?: false,
        )

        items += CaptionItem(strings.getString(R.string.goods_and_services_tax_form_caption_registration))
        // The range is inclusive; with fromYear 2 and toYear 4 this yields three rows. If fromYear
        // exceeds toYear, the range is empty and no rows are added.
        for (year in content.report.fromYear..content.report.toYear) {
            val period = formatPeriod(year, content.report)
            // A year with no entry, or with a status other than REGISTERED, is shown unchecked.
            // With duplicate entries for a year, the first match wins.
            val registrationStatus = content.report.years.firstOrNull { it.year == year }?.registrationStatus
            items += RegisteredItem(
                year = year,
                period = period,
                registered = registrationStatus == RegistrationStatus.REGISTERED,
            )
        }

        items += CaptionItem(strings.getString(R.string.goods_and_services_tax_form_caption_certificate))

        val gstinRequisite = IndiaRequisites.gstinNumber
        items += RequisiteValueItem(
            requisite = gstinRequisite,
            hint = strings.getString(gstinRequisite.hint),
            value = content.gstinNumber,
            editable = courierManager.courier?.isRequisiteEditable(gstinRequisite) ?: false,
        )

        val fileRequisite = IndiaRequisites.gstCertificatePdf
        val title = strings.getString(fileRequisite.title)
        // The state read here is the property, which at render time equals content because the
        // observer runs after assignment.
        val fileState = when {
            // Without any REGISTERED year the certificate row is Cleared, whatever file was stored
            // or picked.
            !hasRegisteredYear(state) -> {
                FileRequisiteItem.FileRequisiteState.Cleared
            }
            // Camera is shown only when neither a stored certificate value nor a newly picked file
            // exists; either one of them gives Verified.
            courierManager.courier?.getRequisiteValue(IndiaRequisites.gstCertificatePdf) == null &&
                content.registrationCertificateFile == null -> {
                FileRequisiteItem.FileRequisiteState.Camera
            }
            else -> {
                FileRequisiteItem.FileRequisiteState.Verified
            }
        }
        items += FileRequisiteItem(
            requisite = fileRequisite,
            text = title,
            status = fileState,
        )

        items += CaptionItem(strings.getString(R.string.goods_and_services_tax_form_caption_annual_income_threshold))
        for (year in content.report.fromYear..content.report.toYear) {
            val incomeEntry = content.report.years.firstOrNull { it.year == year }
            items += ThresholdItem(
                year = year,
                period = formatPeriod(year, content.report),
                amount = incomeEntry?.amount?.let(currencyFormat::format),
                hint = strings.getString(R.string.goods_and_services_tax_form_hint_annual_income_amount),
                exceeded = incomeEntry?.thresholdStatus == ThresholdStatus.EXCEEDED,
            )
        }

        items += CaptionItem(strings.getString(R.string.goods_and_services_tax_form_caption_tax_return_files))
        for (year in content.report.fromYear..content.report.toYear) {
            val entry = content.report.years.firstOrNull { it.year == year }
            items += TaxReturnFileItem(
                year = year,
                title = formatPeriod(year, content.report),
                isUploaded = entry?.taxReturnCopy != null || entry?.taxReturnFile != null,
            )
        }

        return items
    }

    private fun hasRegisteredYear(state: State): Boolean {
        // Comparing with true turns the null from a non-Content state into false.
        return (state as? State.Content)?.report?.years
            ?.any { it.registrationStatus == RegistrationStatus.REGISTERED } == true
    }

    private fun loadTaxReport() {
        // This assignment makes the observer turn the loading flag on before the request starts.
        state = State.Loading
        val disposable = gstProvider.getTaxReport()
            .observeOnMain()
            .subscribe(
                { taxReport ->
                    val address =
                        courierManager.courier?.getRequisiteValue(IndiaRequisites.residentialAddress)
                            .orEmpty()
                    val gstinNumber = courierManager.courier
                        ?.getRequisiteValue(IndiaRequisites.gstinNumber)
                        .orEmpty()
                    // origin and report start as the same object, so onCloseRequested sees no
                    // report change until an edit replaces report. No certificate is pending after
                    // a load.
                    state = State.Content(
                        origin = taxReport,
                        report = taxReport,
                        address = address,
                        gstinNumber = gstinNumber,
                        registrationCertificateFile = null,
                    )
                },
                { throwable ->
                    state = State.Failure(throwable)
                },
            )
        disposable.addToLifecycle()
    }

    /**
     * For year Y the period runs from startMonth/startDay of Y to endMonth/endDay of Y+1, both
     * formatted as DATE_MEDIUM and joined by " - ". Joda's LocalDate throws if a month/day pair
     * does not exist in that year.
     */
    private fun formatPeriod(year: Int, taxReport: GstReport): String {
        val format = DateFormatter.Format.DATE_MEDIUM
        return dateFormatter.formatLocalDate(
            format,
            LocalDate(year, taxReport.startMonth, taxReport.startDay),
        ) + " - " + dateFormatter.formatLocalDate(
            format,
            LocalDate(year + 1, taxReport.endMonth, taxReport.endDay),
        )
    }

    private fun renderState(state: State) {
        when (state) {
            is State.Idle -> Unit
            is State.Loading -> Unit
            is State.Failure -> viewState.showTitle(
                strings.getString(R.string.error_unknown),
            )
            is State.Content -> viewState.showItems(buildItems(state))
        }
    }

    /**
     * content is the snapshot taken when save is called; it is also what becomes the new state on
     * success.
     */
    private fun save(content: State.Content, onSaveComplete: () -> Unit = {}) {
        val updateProfileCompletable = profileSettingsProvider.saveRequisitePairs(
            IndiaRequisites.residentialAddress to content.address,
        )
        val updateGstinCompletable = profileSettingsProvider.saveRequisitePairs(
            IndiaRequisites.gstinNumber to content.gstinNumber,
        )
        val saveReportCompletable = gstProvider.saveReport(content.report)
        // Without a picked certificate a completed Completable stands in, so the merge below
        // always receives four sources.
        val uploadDocumentCompletable = content.registrationCertificateFile
            ?.let { registrationCertificateFile ->
                profileSettingsProvider.saveFileRequisite(
                    IndiaRequisites.gstCertificatePdf,
                    registrationCertificateFile,
                )
            }
            ?: Completable.complete()

        // The loading flag is set directly rather than through state, so Content and the rendered
        // list stay in place while saving.
        viewState.setLoading(true)

        // mergeArrayDelayError subscribes to all four writes at once and reports an error only
        // after every one has finished. sync runs only when all four succeed, and the success
        // branch only after sync.
        val disposable = Completable.mergeArrayDelayError(
            updateProfileCompletable,
            updateGstinCompletable,
            saveReportCompletable,
            uploadDocumentCompletable,
        )
            .andThen(courierManager.sync())
            .observeOnMainCompletable()
            .subscribe(
                {
                    viewState.setLoading(false)
                    // Setting origin to the saved report and clearing the picked file makes
                    // onCloseRequested see no pending changes, as long as address and GSTIN match
                    // the courier values refreshed by sync.
                    this.state = content.copy(
                        origin = content.report,
                        registrationCertificateFile = null,
                    )
                    onSaveComplete()
                },
                { throwable: Throwable ->
                    viewState.setLoading(false)
                    // Only an ApiException carrying INVALID_GSTIN_NUMBER gets a specific message.
                    // Every other failure, including non-API errors, maps to the unknown-error
                    // text. State is left unchanged, so edits stay for a retry.
                    val errorRes = when ((throwable as? ApiException)?.error?.parameterError) {
                        ApiParameterErrorCode.INVALID_GSTIN_NUMBER -> R.string.error_invalid_gstin
                        else -> R.string.error_unknown
                    }
                    viewState.showMessage(strings.getString(errorRes))
                },
            )
        disposable.addToLifecycle()
    }

    fun onCloseRequested() {
        // Outside Content every check below is false, so closing proceeds directly.
        val current = state
        val serverAddress = courierManager.courier?.getRequisiteValue(IndiaRequisites.residentialAddress)
            .orEmpty()
        val serverGstin = courierManager.courier?.getRequisiteValue(IndiaRequisites.gstinNumber)
            .orEmpty()
        // The address and GSTIN are checked against the courier's stored values, and the picked certificate
        // counts as a pending change. Any change triggers the prompt instead of closing.
        val hasChanges = (current is State.Content && current.origin != current.report) ||
            (current is State.Content && current.address != serverAddress) ||
            (current is State.Content && current.gstinNumber != serverGstin) ||
            (state as? State.Content)?.registrationCertificateFile != null
        // The prompt text goes through showFileName, and the screen stays open until the view
        // calls closeScreen or onSaveConfirmed.
        if (hasChanges) {
            viewState.showFileName(
                strings.getString(R.string.goods_and_services_tax_form_message_save_before_close),
            )
        } else {
            closeScreen()
        }
    }

    fun closeScreen() {
        router.exit()
    }

    fun onUploadClicked(item: FileRequisiteItem) {
        // Picking a certificate is offered only after at least one year is marked registered,
        // which matches the Cleared row state in buildItems.
        if (hasRegisteredYear(state)) {
            viewState.showFile(
                TaxDocumentFile.RegistrationCertificateFile(
                    help = item.requisite.help
                        ?.takeIf { it != 0 }
                        ?.let(strings::getString),
                    supportedMimeTypes = item.requisite.supportedMimeTypes,
                    maxSizeBytes = item.requisite.maxSizeBytes,
                ),
            )
        } else {
            viewState.showMessage(
                strings.getString(
                    R.string.goods_and_services_tax_form_registration_certificate_not_uploadable,
                ),
            )
        }
    }

    fun onFileSelected(fileDescription: TaxDocumentFile, file: File) {
        // Precondition: state must be Content, otherwise this cast throws ClassCastException.
        state = (state as State.Content).let { current ->
            when (fileDescription) {
                is TaxDocumentFile.RegistrationCertificateFile -> {
                    current.copy(registrationCertificateFile = file)
                }
                is TaxDocumentFile.TaxReturnFile -> {
                    val years = current.report.years
                        .let { entries ->
                            if (entries.none { it.year == fileDescription.year }) {
                                // A missing year is appended first with UNKNOWN statuses, so the
                                // map that follows always finds an entry to attach the copy to.
                                entries +
                                    GstYearEntry(
                                        fileDescription.year,
                                        RegistrationStatus.UNKNOWN,
                                        null,
                                        ThresholdStatus.UNKNOWN,
                                        null,
                                        null,
                                    )
                            } else {
                                entries
                            }
                        }
                        .map {
                            // Only the matching year gets the new copy. Any earlier copy for that
                            // year is replaced, and other years are returned unchanged.
                            if (it.year == fileDescription.year) {
                                it.copy(taxReturnCopy = file.toUploadedFile())
                            } else {
                                it
                            }
                        }
                    current.copy(report = current.report.copy(years = years))
                }
            }
        }
    }

    fun onRegisteredChanged(item: RegisteredItem, checked: Boolean) {
        val current = state
        // Outside Content, reassigning redraws the view so the toggled checkbox returns to its
        // previous rendering.
        if (current !is State.Content) {
            // Reassigning still notifies the observer and re-renders the view
            state = current
            return
        }
        val registrationStatus = if (checked) {
            RegistrationStatus.REGISTERED
        } else {
            RegistrationStatus.NOT_REGISTERED
        }
        val newYearEntry = current.report.years.firstOrNull { it.year == item.year }
            ?.copy(registrationStatus = registrationStatus)
            ?: GstYearEntry(
                year = item.year,
                registrationStatus = registrationStatus,
                amount = null,
                thresholdStatus = ThresholdStatus.UNKNOWN,
                taxReturnCopy = null,
                taxReturnFile = null,
            )
        // filterNot removes every entry for the year, duplicates included, and the updated entry
        // goes to the end of the list. Display order does not change, because buildItems looks
        // entries up by year.
        val newYears = current.report.years
            .filterNot { it.year == item.year }
            .plus(newYearEntry)
        state = current.copy(report = current.report.copy(years = newYears))
    }

    fun reload() {
        // A successful reload replaces Content with fresh data, so unsaved edits and a picked
        // certificate are discarded.
        loadTaxReport()
    }

    fun onSaveConfirmed() {
        // Outside Content nothing is saved. On success the completion message is shown and the
        // screen exits.
        val current = state as? State.Content ?: return
        save(current) {
            viewState.showAmountError(strings.getString(R.string.profile_change_complete))
            router.exit()
        }
    }

    fun onSavePressed() {
        // Same flow as onSaveConfirmed: ignored outside Content, exits after a successful save.
        val current = state as? State.Content ?: return
        save(current) {
            viewState.showAmountError(strings.getString(R.string.profile_change_complete))
            router.exit()
        }
    }

    fun onUploadTaxReturnClicked(item: TaxReturnFileItem) {
        // Tax return uploads are limited to PDF and 10 * 1024 * 1024 = 10,485,760 bytes. They are
        // allowed for any year, registered or not.
        viewState.showFile(
            TaxDocumentFile.TaxReturnFile(
                year = item.year,
                help = strings.getString(R.string.goods_and_services_tax_form_pdf_upload_help),
                supportedMimeTypes = listOf("application/pdf"),
                maxSizeBytes = 10 * 1024 * 1024,
            ),
        )
    }

    fun onTextChanged(item: RequisiteValueItem, text: String) {
        val current = state
        if (current !is State.Content) {
            // Reassigning still notifies the observer and re-renders the view
            state = current
            return
        }
        // Only the GSTIN and address requisites are text rows; any other requisite throws
        // IllegalStateException through error().
        state = when (val requisite = item.requisite) {
            IndiaRequisites.gstinNumber -> current.copy(gstinNumber = text)
            IndiaRequisites.residentialAddress -> current.copy(address = text)
            else -> error("Unknown text requisite: ${requisite.key}")
        }
    }

    fun onAmountChanged(item: ThresholdItem, amount: BigDecimal?) {
        val current = state
        if (current !is State.Content) {
            // Reassigning still notifies the observer and re-renders the view
            state = current
            return
        }
        // A cleared amount arrives as null and is stored as null on an existing entry. A new entry
        // keeps UNKNOWN statuses for the fields it does not set.
        val newYearEntry = current.report.years.firstOrNull { it.year == item.year }
            ?.copy(amount = amount)
            ?: GstYearEntry(
                year = item.year,
                registrationStatus = RegistrationStatus.UNKNOWN,
                amount = amount,
                thresholdStatus = ThresholdStatus.UNKNOWN,
                taxReturnCopy = null,
                taxReturnFile = null,
            )
        val newYears = current.report.years
            .filterNot { it.year == item.year }
            .plus(newYearEntry)
        state = current.copy(report = current.report.copy(years = newYears))
    }

    fun onExceededChanged(item: ThresholdItem, exceeded: Boolean) {
        val current = state
        if (current !is State.Content) {
            // Reassigning still notifies the observer and re-renders the view
            state = current
            return
        }
        // Each toggle sets an explicit EXCEEDED or NOT_EXCEEDED. UNKNOWN comes only from entries
        // created by the other handlers or loaded from the report.
        val thresholdStatus = if (exceeded) {
            ThresholdStatus.EXCEEDED
        } else {
            ThresholdStatus.NOT_EXCEEDED
        }
        val newYearEntry = current.report.years.firstOrNull { it.year == item.year }
            ?.copy(thresholdStatus = thresholdStatus)
            ?: GstYearEntry(
                year = item.year,
                registrationStatus = RegistrationStatus.UNKNOWN,
                amount = null,
                thresholdStatus = thresholdStatus,
                taxReturnCopy = null,
                taxReturnFile = null,
            )
        val newYears = current.report.years
            .filterNot { it.year == item.year }
            .plus(newYearEntry)
        state = current.copy(report = current.report.copy(years = newYears))
    }

    /**
     * Idle exists only until the first loadTaxReport. Loading and Failure carry no form data.
     * Content holds origin, the report as loaded or last saved, and report, the edited copy, plus
     * text fields and a certificate file that has been picked but not yet uploaded.
     */
    private sealed interface State {

        object Idle : State

        object Loading : State

        data class Failure(val t: Throwable) : State

        data class Content(
            val origin: GstReport,
            val report: GstReport,
            val address: String,
            val gstinNumber: String,
            val registrationCertificateFile: File?,
        ) : State
    }
}
