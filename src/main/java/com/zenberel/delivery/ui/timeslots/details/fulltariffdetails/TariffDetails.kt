/*
 * Holds tariff details as ordered sections, each with an optional title and a list of marked rows.
 * It writes itself to a Parcel by hand so it can travel in fragment arguments. The write and read
 * orders must match exactly: section count, then for each section its title, row count and rows,
 * and for each row its mark then its template. Factory methods build at most two sections, a
 * payout section and a bullet list, from a contract or a timeslot.
 */
package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import android.text.TextUtils
import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import com.zenberel.delivery.model.timeslots.local.Timeslot
import ru.mibetec.base.model.templates.local.ApiTemplate

/**
 * The constructor is private, so instances come only from `create` or `createFromParcel`.
 */
class TariffDetails private constructor(
    val sections: List<Section>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // The count goes first so `createFromParcel` knows how many sections to read. Sections are
        // written through their own `writeToParcel` with no class name, so reading must call
        // `Section.createFromParcel` directly.
        out.writeInt(sections.size)
        for (section in sections) {
            section.writeToParcel(out, flags)
        }
    }

    class Section(
        val title: ApiTemplate?,
        val rows: List<Row>,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            out: Parcel,
            flags: Int,
        ) {
            // The title may be null; `writeParcelable` records null and `readParcelable` returns
            // null for it.
            out.writeParcelable(title, flags)
            out.writeInt(rows.size)
            for (row in rows) {
                row.writeToParcel(out, flags)
            }
        }

        companion object CREATOR : Creator<Section> {
            override fun createFromParcel(parcel: Parcel): Section {
                val title = parcel.readParcelable<ApiTemplate>(Section::class.java.getClassLoader())
                val rowsSize = parcel.readInt()
                val rows = ArrayList<Row>(rowsSize)
                // The range excludes its end, so a count of 0 gives an empty list.
                for (i in 0..<rowsSize) {
                    rows.add(Row.createFromParcel(parcel))
                }
                return Section(title, rows)
            }

            override fun newArray(size: Int): Array<Section?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Row(
        val mark: CharSequence,
        val template: ApiTemplate,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            out: Parcel,
            flags: Int,
        ) {
            // Written with TextUtils so the CharSequence mark is read back by
            // `CHAR_SEQUENCE_CREATOR`.
            TextUtils.writeToParcel(mark, out, flags)
            out.writeParcelable(template, flags)
        }

        companion object CREATOR : Creator<Row> {
            override fun createFromParcel(parcel: Parcel): Row {
                // The template must not be null; `!!` throws if the parcel held null at this
                // position.
                return Row(
                    mark = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    template = parcel.readParcelable<ApiTemplate>(Row::class.java.getClassLoader())!!,
                )
            }

            override fun newArray(size: Int): Array<Row?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Creator<TariffDetails> {

        fun fromContract(contract: DetailedContract): TariffDetails? {
            val payoutDistributionData = contract.payoutDistributionData
            val fullTariffDetails = contract.fullTariffDetails
            return create(
                payoutDistributionData = payoutDistributionData,
                fullTariffDetails = fullTariffDetails,
            )
        }

        fun fromTimeslot(timeslot: Timeslot): TariffDetails? {
            // A timeslot has no payout data, so the result is the bullet-list section alone, or
            // null.
            val payoutDistributionData = null
            val fullTariffDetails = timeslot.fullTariffDetails
            return create(
                payoutDistributionData = payoutDistributionData,
                fullTariffDetails = fullTariffDetails,
            )
        }

        /**
         * Returns null instead of an empty TariffDetails. For example, null payout data with 3
         * templates gives one untitled section of 3 bullet rows; null payout data with an empty
         * list gives null.
         */
        fun create(
            payoutDistributionData: DetailedContract.PayoutDistributionData?,
            fullTariffDetails: List<ApiTemplate>,
        ): TariffDetails? {
            // Payout rows use the sign as their mark and the title as their template.
            val payoutSection = payoutDistributionData?.let { data ->
                Section(
                    title = data.title,
                    rows = data.rows.map { Row(mark = it.sign, template = it.title) },
                )
            }
            val tariffListSection = if (fullTariffDetails.isNotEmpty()) {
                // The title is left null, so the presenter shows its fallback title above the
                // bullet rows.
                Section(
                    title = null,
                    rows = fullTariffDetails.map { Row(mark = "\u2022", template = it) },
                )
            } else {
                null
            }
            // The payout section comes before the tariff list, and missing sections are dropped.
            val sections = listOfNotNull(payoutSection, tariffListSection)

            return if (sections.isNotEmpty()) {
                TariffDetails(sections)
            } else {
                null
            }
        }

        /**
         * Reads in the same order that `writeToParcel` writes.
         */
        override fun createFromParcel(parcel: Parcel): TariffDetails {
            val sectionsSize = parcel.readInt()
            val sections = ArrayList<Section>(sectionsSize)
            for (i in 0..<sectionsSize) {
                sections.add(Section.createFromParcel(parcel))
            }
            return TariffDetails(sections)
        }

        override fun newArray(size: Int): Array<TariffDetails?> {
            return arrayOfNulls(size)
        }
    }
}
