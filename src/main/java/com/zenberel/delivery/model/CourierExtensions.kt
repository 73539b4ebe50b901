/*
 * Extension helpers over a courier's requisites and photos. They parse a date requisite, derive
 * the Turkish self-employed status from the tax plate record, and test whether a photo of a given
 * type exists.
 */
package com.zenberel.delivery.model

import org.joda.time.LocalDate
import registration.requisites.TurkeyRequisites
import ru.mibetec.base.logging.Log2
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.local.models.Photo
import ru.mibetec.model.courier.local.models.Requisite
import ru.mibetec.model.courier.local.models.TurkishSelfEmployedStatus
import com.zenberel.delivery.model.user.requisites.structure.DateRequisite

fun CourierWithRelations.getRequisiteDateValue(requisite: DateRequisite): LocalDate? {
    val stringDate = requisiteValue(requisite)
    // An all-zero date gives null. A null value fails at !!, so it is logged and gives null, the
    // same as unparsable text.
    return if (stringDate.equals("0000-00-00", true)) {
        null
    } else {
        try {
            LocalDate(stringDate!!)
        } catch (e: Exception) {
            Log2.error(e, "CourierExtensions") { "Cannot parse date: $stringDate" }
            null
        }
    }
}

fun CourierWithRelations.getTurkishSelfEmployedStatus(): TurkishSelfEmployedStatus {
    val requisite = TurkeyRequisites.taxPlateRecordPdf
    val status = requisiteStatus(requisite)
    // The order of checks matters. No requisite means UNAVAILABLE and no value means AVAILABLE,
    // and only then does the status decide. FAIL returns AVAILABLE, and any other unlisted status
    // gives UNAVAILABLE.
    return when {
        hasRequisite(requisite).not() -> TurkishSelfEmployedStatus.UNAVAILABLE
        requisiteValue(TurkeyRequisites.taxPlateRecordPdf) == null -> TurkishSelfEmployedStatus.AVAILABLE
        status == Requisite.Status.NEED_CHECK -> TurkishSelfEmployedStatus.WAITING_FOR_CONFIRMATION
        status == Requisite.Status.SUCCESS -> TurkishSelfEmployedStatus.COMPLETED
        status == Requisite.Status.FAIL -> TurkishSelfEmployedStatus.AVAILABLE
        else -> TurkishSelfEmployedStatus.UNAVAILABLE
    }
}

fun CourierWithRelations.hasPhoto(photo: Photo.Type): Boolean = photos
    .any { it.type == photo }
