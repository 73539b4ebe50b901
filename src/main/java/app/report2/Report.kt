/*
 * Immutable report data: a period given as since and until year, month and day numbers, plus a
 * list of entries tied to years.
 */
package app.report2

import java.math.BigDecimal
import ru.mibetec.model.gst.report.local.RegistrationStatus
import ru.mibetec.model.gst.report.local.ThresholdStatus

data class Report(
    val sinceYear: Int,
    val untilYear: Int,
    val sinceDay: Int,
    val untilDay: Int,
    val sinceMonth: Int,
    val untilMonth: Int,
    val specs: List<Spec>
) {
    /**
     * The amount and both income tax return copy fields, a link or Base64 text, may be null.
     */
    data class Spec(
        val year: Int,
        val registrationStatus: RegistrationStatus,
        val amount: BigDecimal?,
        val thresholdStatus: ThresholdStatus,
        val incomeTaxReturnCopyUrl: String?,
        val incomeTaxReturnCopyBase64: String?,
    )
}
