/*
 * Converts a server DTO for a manually assigned order into a domain model with non-null required
 * fields, failing fast when one is absent.
 */
package order

import app.route.ContractServerResponseDto

data class ManualAssignOrder(
    val id: Long,
    val matter: String,
    val points: List<Point> ) {

    companion object {
        /**
         * Throws IllegalArgumentException naming the first missing field, checked as id, then
         * matter, then each point's address in order; a null points list becomes empty rather than
         * failing, and clientOrderId stays nullable.
         */
        fun fromDto(dto: ContractServerResponseDto.ManualAssignOrder): ManualAssignOrder {
            fun missingField(name: String): Nothing =
                throw IllegalArgumentException("field '$name' is required")

            fun mapPoint(point: ContractServerResponseDto.ManualAssignOrder.OrderPoint): Point =
                Point(
                    address = point.address ?: missingField("address"),
                    clientOrderId = point.clientOrderId
                )

            return ManualAssignOrder(
                id = dto.orderId ?: missingField("id"),
                matter = dto.matter ?: missingField("matter"),
                points = dto.points?.map { mapPoint(it) } ?: emptyList()
            )
        }
    }

    data class Point(
        val address: String,
        val clientOrderId: String?
    )
}
