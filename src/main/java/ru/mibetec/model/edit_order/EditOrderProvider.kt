/*
 * Implements the edit-order service: it keeps a one-time introduction flag in preferences, builds
 * an editable draft from an order, and sends that draft to a remote API either to validate it
 * (saveDraft) or to submit it (submitDraft). Both paths turn the draft into the same JSON body
 * through buildRequestBody, then map the server's warnings into an EditOrderValidation whose
 * per-address entries match draft.addressesDrafts by position. After a submit succeeds, a version
 * history entry is saved, the order's version is raised by one, and the order is saved as a LOCAL
 * change.
 */
package ru.mibetec.model.edit_order

import android.content.SharedPreferences
import app.clock.AppClock
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import dates.ApiDateFormatter
import app.editorder.EditOrderApi
import app.editorder.EditOrderChangesDto
import app.editorder.EditOrderResponse as EditOrderValidationResponse
import app.editorder.ParameterWarnings
import ru.mibetec.base.model.network.error.ApiError
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.model.response.ApiBuilder
import app.phone.converter.PhoneNumberConverter
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.model.edit_order.local.EditAddressDraft
import ru.mibetec.model.edit_order.local.EditOrderChanges
import ru.mibetec.model.edit_order.local.EditOrderDraft
import ru.mibetec.model.edit_order.local.EditOrderValidation
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.version_history.VersionHistoryService
import ru.mibetec.model.shared.order_list.OrderListItemChange
import app.context.AppSchedulers

internal class EditOrderProvider(apiBuilder: ApiBuilder,
                                 private val orderProvider: OrderDataSource,
                                 private val orderVersionHistoryProvider: VersionHistoryService,
                                 private val phoneNumberConverter: PhoneNumberConverter,
                                 private val preferences: SharedPreferences) : EditOrderService {

    companion object {
        private const val INTRODUCTION_DISPLAYED_PREFERENCE_KEY = "introduction_displayed"
    }

    /**
     * The client is built with a Gson configuration that has serializeNulls set, so null fields in
     * request bodies are kept as JSON null rather than left out.
     */
    private val api = apiBuilder.create(EditOrderApi::class, "EditOrderApi", GsonBuilder().serializeNulls())

    override fun isEditOrderInfoShown(): Single<Boolean> {
        // The flag is read on the io scheduler and reads false until setEditOrderInfoShown
        // has run.
        return Single.fromCallable { read(INTRODUCTION_DISPLAYED_PREFERENCE_KEY) }
                .subscribeOn(Schedulers.io())
    }

    override fun setEditOrderInfoShown(): Completable {
        // Unlike the read, this sets no scheduler, so the action runs on whichever thread
        // subscribes; apply() commits the value to memory at once and writes it to disk in the
        // background.
        return Completable.fromAction { write(INTRODUCTION_DISPLAYED_PREFERENCE_KEY, true) }
    }

    override fun createDraft(order: Order): EditOrderDraft {
        // Addresses are mapped in point order, so draft index i matches point i; the validation
        // mapping and the request body both depend on this order.
        return EditOrderDraft(order, order.points.map { EditAddressDraft(it) }.toMutableList())
    }

    override fun saveDraft(draft: EditOrderDraft): Single<EditOrderValidation> {
        // Because of defer, the request body is built and the call is made only on subscription,
        // on the io background scheduler.
        return Single.defer { validateEditOrderRemote(draft) }
                .subscribeOn(AppSchedulers.ioBackgroundScheduler)
                .map { response ->
                    val errors = response.warnings!!.map { ApiErrorCode.parse(it) }.toSet()
                    // A warning code other than INVALID_PARAMETERS makes computeOrderValidation
                    // throw, and that error goes to onErrorReturn like a network failure.
                    computeOrderValidation(draft, errors, response.parameterWarnings, response.order!!)
                }.onErrorReturn { fallbackValidation(draft, it) }
    }

    override fun submitDraft(draft: EditOrderDraft): Single<EditOrderValidation> {
        // The local order is updated only after submitEdit completes; the result then has empty
        // error lists and no order changes.
        return api.submitEdit(buildRequestBody(draft))
                .doOnComplete { applyDraftLocally(draft) }
                .toSingle { computeLocalValidation(draft) }
                .onErrorResumeNext {
                    // Only an error set of exactly INVALID_PARAMETERS is turned into field errors
                    // from invalidParametersJson; a set such as {INVALID_PARAMETERS,
                    // UNKNOWN_ERROR} is passed on as an error.
                    if (it is ApiException && it.error.codes == setOf(ApiErrorCode.INVALID_PARAMETERS)) {
                        val warnings = GsonBuilder().create().fromJson(it.error.invalidParametersJson, ParameterWarnings::class.java)
                        Single.just(computeOrderValidation(draft, it.error.codes, warnings, null))
                    } else {
                        Single.error(it)
                    }
                }
    }

    private fun computeOrderValidation(draft: EditOrderDraft, errors: Set<ApiErrorCode>, parameterWarnings: ParameterWarnings?, order: EditOrderChangesDto?): EditOrderValidation {
        // An empty set or exactly {INVALID_PARAMETERS} passes through; any other code fails the
        // whole validation.
        if (!errors.isEmpty() && errors != setOf(ApiErrorCode.INVALID_PARAMETERS)) {
            // Handle the whole response with a single error, apart from invalid parameters
            throw ApiException(ApiError())
        }

        // Warnings are looked up by the draft's index; a missing point or field gives an empty
        // list, and a null order gives no changes.
        return EditOrderValidation(
                draft.order.id,
                draft.addressesDrafts.mapIndexed { index, it ->
                    ru.mibetec.model.edit_order.local.EditAddressValidation(
                            addressDraftId = it.pointDraftId,
                            dateStartErrors = parameterWarnings?.points?.get(index)?.courierStartDatetimes?.map { mapAddressError(it) }
                                    ?: emptyList(),
                            dateEndErrors = parameterWarnings?.points?.get(index)?.courierFinishDatetimes?.map { mapAddressError(it) }
                                    ?: emptyList(),
                            nameErrors = parameterWarnings?.points?.get(index)?.addresses?.map { mapAddressError(it) }
                                    ?: emptyList(),
                            contactPhoneErrors = parameterWarnings?.points?.get(index)?.contactPhones?.map { mapAddressError(it) }
                                    ?: emptyList(),
                    )
                },
                order?.let { EditOrderChanges(it) }
        )
    }

    private fun mapAddressError(value: String): ru.mibetec.model.edit_order.local.EditAddressValidation.Error {
        // The match ignores case against the enum constant names, and any string that matches none
        // becomes UNKNOWN_ERROR.
        return ru.mibetec.model.edit_order.local.EditAddressValidation.Error.values().firstOrNull { value.equals(it.name, ignoreCase = true) }
                ?: ru.mibetec.model.edit_order.local.EditAddressValidation.Error.UNKNOWN_ERROR
    }

    private fun buildRequestBody(draft: EditOrderDraft): JsonObject {
        return JsonObject().apply {
            addProperty("order_id", draft.order.id.toLong())
            val arrayPoints = JsonArray()
            draft.addressesDrafts.forEach {
                val point = JsonObject()
                // A draft without an existing point is sent with no point_id.
                if (it.point != null) {
                    point.addProperty("point_id", it.point.id.toLong())
                }
                if (it.isTimeModified) {
                    // A missing start time falls back to the current time, but the end time must
                    // be set when the time was changed, or the !! throws.
                    val dateStart = it.dateStart ?: AppClock.now().toDate()
                    val dateEnd = it.dateEnd!!
                    point.addProperty("courier_start_datetime", ApiDateFormatter.format(dateStart))
                    point.addProperty("courier_finish_datetime", ApiDateFormatter.format(dateEnd))
                }
                if (it.isNameModified) {
                    point.addProperty("address", it.name)
                }
                if (it.isContactPhoneModified) {
                    point.addProperty("contact_phone", phoneNumberConverter.convert(it.contactPhone))
                }
                // Every draft adds an object, even one with no changes, so array positions stay
                // aligned with the draft list.
                arrayPoints.add(point)
            }
            add("points", arrayPoints)
        }
    }

    private fun read(key: String): Boolean {
        return preferences.getBoolean(key, false)
    }

    private fun write(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    private fun applyDraftLocally(draft: EditOrderDraft) {
        updateLocalOrder(draft.order)
    }

    private fun updateLocalOrder(order: Order) {
        // Both saves are started with subscribe() and not awaited, so their results and errors are
        // not seen here; the version is raised on the draft's own Order object.
        orderVersionHistoryProvider.saveHistory(order.id).subscribe()
        order.version = order.version + 1
        orderProvider.saveOrders(listOf(order), OrderListItemChange.Origin.LOCAL).subscribe()
    }

    private fun computeLocalValidation(draft: EditOrderDraft): EditOrderValidation {
        return computeOrderValidation(draft, emptySet(), null, null)
    }

    private fun validateEditOrderRemote(draft: EditOrderDraft): Single<EditOrderValidationResponse> {
        // Blocks the current thread for 200 ms before the request; under saveDraft this is an io
        // background thread.
        Thread.sleep(200)
        return api.validateEditOrder(buildRequestBody(draft))
    }

    private fun fallbackValidation(draft: EditOrderDraft, error: Throwable): EditOrderValidation {
        // Passing UNKNOWN_ERROR makes computeOrderValidation throw rather than return a result.
        return computeOrderValidation(draft, setOf(ApiErrorCode.UNKNOWN_ERROR), null, null)
    }

}
