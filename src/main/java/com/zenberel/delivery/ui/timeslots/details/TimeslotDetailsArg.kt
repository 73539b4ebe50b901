/*
 * Carries the choice between an existing contract and a free timeslot to the timeslot details
 * screen as a Parcelable argument. Each variant stores only raw Long ids, writes them to a Parcel
 * in a fixed order and rebuilds typed ids in getters on every access. The companion factories
 * unwrap typed ids into these raw values.
 */
package com.zenberel.delivery.ui.timeslots.details

import android.os.Parcel
import android.os.Parcelable
import contracts.ContractId
import ru.mibetec.model.shared.GeoKeyPointId
import ru.mibetec.model.shared.timeslots.TimeSlotId

/**
 * Argument for timeslot details screen
 */
sealed interface TimeslotDetailsArg : Parcelable {
	/**
	 * Screen opened for contract
	 */
	class Contract(private val rawContractId: Long) : TimeslotDetailsArg {

		/**
		 * A new ContractId is built from the stored Long on each read, so only the raw value is
		 * ever parcelled.
		 */
		val contractId: ContractId
			get() = ContractId(rawContractId)

		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeLong(rawContractId)
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object CREATOR : Parcelable.Creator<Contract> {
			override fun createFromParcel(parcel: Parcel): Contract {
				return Contract(parcel.readLong())
			}

			override fun newArray(size: Int): Array<Contract?> {
				return arrayOfNulls(size)
			}
		}
	}

	/**
	 * Screen opened for timeslot
	 */
	class Timeslot(private val rawTimeslotId: Long, private val rawGeoKeyPointId: Long?) : TimeslotDetailsArg {

		val timeslotId: TimeSlotId
			get() = TimeSlotId(rawTimeslotId)

		val geoKeyPointId: GeoKeyPointId?
			get() = rawGeoKeyPointId?.let { GeoKeyPointId(it) }

		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeLong(rawTimeslotId)
			// An Int flag precedes the optional id because a Long cannot hold null;
			// createFromParcel reads the same order. For example, timeslot 7 without a key point
			// writes 7 then 0, and with key point 3 writes 7, 1, 3.
			if (rawGeoKeyPointId == null) {
				out.writeInt(0)
			} else {
				out.writeInt(1)
				out.writeLong(rawGeoKeyPointId)
			}
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object CREATOR : Parcelable.Creator<Timeslot> {
			override fun createFromParcel(parcel: Parcel): Timeslot {
				// Arguments are evaluated left to right, so the timeslot id is read before the
				// flag, and the second Long is read only when the flag is nonzero.
				return Timeslot(parcel.readLong(), if (parcel.readInt() == 0) null else parcel.readLong())
			}

			override fun newArray(size: Int): Array<Timeslot?> {
				return arrayOfNulls(size)
			}
		}
	}

	companion object {
		/**
		 * The timeslot id is already a raw Long, while a typed key point id is unwrapped through
		 * value, and null stays null.
		 */
		fun createTimeslot(timeslotId: Long, geoKeyPointId: GeoKeyPointId?) : Timeslot {
			return Timeslot(timeslotId, geoKeyPointId?.value)
		}

		fun createContract(contractId: ContractId) : Contract {
			return Contract(contractId.unbox())
		}
	}
}
