/*
 * Carries the List<VehicleTypeDto> type so Gson can parse a JSON vehicle-type list.
 */
package ru.mibetec.model.vehicle.local

import com.google.gson.reflect.TypeToken
import remote.VehicleTypeDto

class CachedTypesToken : TypeToken<List<VehicleTypeDto>>()
