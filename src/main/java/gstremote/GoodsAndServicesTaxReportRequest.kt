/*
 * The GST report sent on save, one item per year.
 */
package gstremote

class GoodsAndServicesTaxReportRequest(
    val items: List<TaxReportRequestItem>,
) {
    /**
     * The property names serve as the JSON keys, hence snake case.
     */
    @Suppress("PropertyName")
    class TaxReportRequestItem(
        val year: Int,
        val registration_status: String,
        val threshold_status: String,
        val amount: String?,
        val income_tax_return_copy_base64: String?,
    )
}
