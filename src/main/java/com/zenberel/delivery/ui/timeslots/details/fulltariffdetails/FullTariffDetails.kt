/*
 * Holds tariff detail sections in a form that can be parceled, and builds them from a contract or
 * a timeslot. Each Section has an optional title template and rows, and each Row pairs a mark with
 * a template. The outer object, each Section and each Row write their fields in a fixed order, and
 * their CREATORs read the fields back in that same order. Outside parceling, create is the only
 * way to build an instance because the constructor is private, and create returns null when there
 * is nothing to show.
 */
package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import com.zenberel.delivery.model.timeslots.local.Timeslot
import ru.mibetec.base.model.templates.local.ApiTemplate

class FullTariffDetails private constructor(val sections: List<Section>) : Parcelable {

    class Row(val mark: CharSequence, val template: ApiTemplate) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order, mark then template, must match createFromParcel. The mark goes through
         * TextUtils so that styled text spans survive the parcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            TextUtils.writeToParcel(mark, parcel, flags)
            parcel.writeParcelable(template, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Row> = object : Parcelable.Creator<Row> {

                override fun createFromParcel(source: Parcel): Row {
                    val text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
                    // writeToParcel always writes a non-null template, so the non-null assertion
                    // holds for parcels produced by this class.
                    val template = source.readParcelable<ApiTemplate>(Row::class.java.classLoader)!!
                    return Row(text, template)
                }

                override fun newArray(size: Int): Array<Row?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class Section(val title: ApiTemplate?, val rows: List<Row>) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A null title is written as a null parcelable and read back as null. The presenter
            // then shows its default title instead.
            parcel.writeParcelable(title, flags)
            // The row count comes before the rows so that createFromParcel knows how many records
            // to read. Rows are written inline rather than as nested parcelables, so they must be
            // read back with Row.CREATOR directly.
            parcel.writeInt(rows.size)
            for (row in rows) {
                row.writeToParcel(parcel, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Section> = object : Parcelable.Creator<Section> {
                override fun createFromParcel(source: Parcel): Section {
                    val title = source.readParcelable<ApiTemplate>(Section::class.java.classLoader)
                    val size = source.readInt()
                    val rows = ArrayList<Row>(size)
                    for (i in 0 until size) {
                        rows.add(Row.CREATOR.createFromParcel(source))
                    }
                    return Section(title, rows)
                }

                override fun newArray(size: Int): Array<Section?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Same layout as Section: the count first, then each section written inline. Both ends
        // must stay in step.
        parcel.writeInt(sections.size)
        for (section in sections) {
            section.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FullTariffDetails> = object : Parcelable.Creator<FullTariffDetails> {

            override fun createFromParcel(source: Parcel): FullTariffDetails {
                val size = source.readInt()
                val sections = ArrayList<Section>(size)
                for (i in 0 until size) {
                    sections.add(Section.CREATOR.createFromParcel(source))
                }
                return FullTariffDetails(sections)
            }

            override fun newArray(size: Int): Array<FullTariffDetails?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The contract's payout distribution data becomes a titled first section, and its full
         * tariff details become a bulleted second section.
         */
        fun fromContract(contract: DetailedContract): FullTariffDetails? {
            return create(
                    contract.payoutDistributionDate,
                    contract.fullTariffDetails
            )
        }

        /**
         * No payout data is passed, so the result holds at most the bulleted section.
         */
        fun fromTimeslot(timeslot: Timeslot): FullTariffDetails? {
            return create(null, timeslot.fullDetails)
        }

        fun create(
                data: DetailedContract.PayoutDistributionData?,
                fullTariffDetails: List<ApiTemplate>
        ): FullTariffDetails? {
            // The payout section is titled by the payout template, and each item keeps its own
            // mark. This section is kept even if the payout data has no items.
            val payoutDataPresence = data?.let { payoutData ->
                Section(
                        payoutData.template,
                        payoutData.items.map { Row(it.mark, it.template) }
                )
            }
            val fullTariffPresence = if (fullTariffDetails.isNotEmpty()) {
                // Every plain tariff template gets a bullet mark, and the section gets no title.
                Section(null, fullTariffDetails.map { Row("\u2022", it) })
            } else null

            // Example: null data with two templates gives one section of two bullet rows. Null
            // data with an empty list gives null rather than an empty instance.
            return listOfNotNull(payoutDataPresence, fullTariffPresence)
                    .takeIf { it.isNotEmpty() }
                    ?.let(::FullTariffDetails)
        }
    }
}
