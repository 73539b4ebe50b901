/*
 * Holds the chosen region, writes its id as a string under REGION_ID, and turns an id that is read
 * back into a region through the supplied getRegionById lookup. A missing region fails validation.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationParamBundle
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import ru.mibetec.model.region.local.Region

class RegionField(
    var region: Region?,
    private val getRegionById: (Int) -> Region?
) :
    RegistrationField(true, RegistrationParam.REGION_ID) {

    override fun writeToRequest(requestBuilder: RegistrationParamBundle) {
        requestBuilder.put(RegistrationParam.REGION_ID, region?.id?.toString())
    }

    override fun validate(): ValidationError? {
        return if (region == null) ValidationError.REQUIRED_FIELD_EMPTY else null
    }

    override fun readFromRequest(requestBuilder: RegistrationParamBundle) {
        // A value such as "12" becomes 12 and goes to getRegionById. A missing, non-numeric or
        // unknown id leaves the current region as it was.
        val regionId = requestBuilder[RegistrationParam.REGION_ID]?.toString()?.toIntOrNull()
        val updatedRegion = regionId?.let { regionId -> getRegionById(regionId) }
        region = updatedRegion ?: region
    }
}
