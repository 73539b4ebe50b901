/*
 * Maps the DTO to a local reason and throws if reasonId or name is null.
 */
package order.remote

import ru.mibetec.model.order.local.DalveDor

fun DalveDorDto.toDalveDor() =
    DalveDor(
        id = reasonId!!,
        reason = name!!
    )
