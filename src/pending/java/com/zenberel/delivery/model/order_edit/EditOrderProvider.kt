/*
 * Edits an order's points through a remote API and keeps a flag in the injected SharedPreferences
 * saying whether the edit introduction was shown. A draft holds the order plus one AddressDraft
 * per address. convertDraft turns the draft into a JSON body that carries only the changed fields.
 * validateEdit and submitEdit both turn the server reply into an EditOrderValidation through
 * computeOrderValidation. A successful submit also bumps the order's version and writes it into
 * the current user's cache.
 */
package com.zenberel.delivery.model.order_edit

import android.content.SharedPreferences
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenberel.delivery.locale.LocaleFactory
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.Order
import com.zenberel.delivery.model.order.OrderCacheEditor
import com.zenberel.delivery.model.order_edit.local.AddressDraft
import com.zenberel.delivery.model.order_edit.local.EditAddressValidation
import com.zenberel.delivery.model.order_edit.local.EditOrderDraft
import com.zenberel.delivery.model.order_edit.local.EditOrderValidation
import com.zenberel.delivery.model.order_edit.local.EditOrderWarnings
import com.zenberel.delivery.model.order_edit.remote.EditErrorDetails
import com.zenberel.delivery.model.order_edit.remote.EditOrderExtras
import com.zenberel.delivery.model.order_edit.remote.OrderEditApi
import com.zenberel.utils.SharedDateFormatter
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import lib.app.base.time.conversion.DateTimeConverter
import org.joda.time.DateTime
import ru.mibetec.base.model.network.ApiBuilder
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.base.model.network.error.ApiError
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException

class EditOrderProvider(
    apiBuilder: ApiBuilder,
    private val preferences: SharedPreferences
) : EditOrderRepository {
    private val api: OrderEditApi = apiBuilder.createApi(OrderEditApi::class.java, ApiType.NEW_2_x,
        GsonBuilder().serializeNulls()
    )

    override fun markIntroductionDisplayed(): Completable {
        return Completable.fromAction {
            // No scheduler is set here, so this runs on the subscriber's thread; apply() queues
            // the disk write, and the flag can be read back from memory at once.
            preferences.edit().putBoolean(INTRODUCTION_DISPLAYED, true).apply()
        }
    }

    override fun createDraft(order: Order): EditOrderDraft {
        // Drafts keep the order of the addresses, because computeOrderValidation pairs server
        // errors with drafts by position.
        val addressDrafts = order.addresses.map { AddressDraft(it) }
        return EditOrderDraft(order, addressDrafts)
    }

    override fun isIntroductionDisplayed(): Single<Boolean> {
        return Single.fromCallable {
            // Defaults to false, so the introduction counts as not shown until
            // markIntroductionDisplayed has run.
            preferences.getBoolean(INTRODUCTION_DISPLAYED, false)
        }.subscribeOn(Schedulers.io())
    }

    override fun submitEdit(draft: EditOrderDraft): Single<EditOrderValidation> {
        return api.submitEdit(convertDraft(draft))
            .doOnSuccess {
                // The cache is changed only after the server accepts the edit.
                updateCachedOrder(draft.order)
            }.map {
                // With no error codes and no details, every address gets empty error lists, and
                // there are no warnings.
                computeOrderValidation(draft, emptySet(), null, null)
            }.onErrorResumeNext { throwable ->
                if (throwable is ApiException && throwable.error.codes == setOf(
                        ApiErrorCode.INVALID_PARAMETERS)) {
                    // Only an error whose code set is exactly INVALID_PARAMETERS becomes a result,
                    // with details parsed from invalidParametersJson; a set such as
                    // INVALID_PARAMETERS plus UNKNOWN_ERROR is passed on as an error.
                    Single.just(computeOrderValidation(draft, throwable.error.codes,
                        GsonBuilder().create().fromJson(throwable.error.invalidParametersJson, EditErrorDetails::class.java), null))
                } else {
                    Single.error(throwable)
                }
            }
    }

    override fun validateEdit(draft: EditOrderDraft): Single<EditOrderValidation> {
        return api.validateEditOrder(convertDraft(draft))
            .map {
                // errors and extras are asserted non-null, so a reply missing either throws inside
                // map and reaches onErrorReturn below.
                computeOrderValidation(
                    draft,
                    it.errors?.map {
                        ApiErrorCode.parse(it)
                    }?.toSet()!!,
                    it.parameterErrors,
                    it.extras!!
                )
            }.onErrorReturn {
                // Any failure above is replaced by a call with UNKNOWN_ERROR, but
                // computeOrderValidation throws for that code set, so the Single still ends in an
                // error.
                computeOrderValidation(draft, setOf(ApiErrorCode.UNKNOWN_ERROR), null, null)
            }
    }


    // region Private helpers
    private fun EditOrderProvider.computeOrderValidation(
        draft: EditOrderDraft,
        errorCodes: Set<ApiErrorCode>,
        e: EditErrorDetails?,
        c: EditOrderExtras?
    ): EditOrderValidation {
        // Only an empty set or exactly INVALID_PARAMETERS yields a result; any other set throws an
        // ApiException built from a fresh ApiError.
        if (errorCodes.isNotEmpty() && errorCodes != setOf(ApiErrorCode.INVALID_PARAMETERS)) {
            throw ApiException(ApiError())
        }

        // Server error strings are matched to enum names ignoring case; a string matching no name
        // becomes UNKNOWN_ERROR instead of failing.
        fun String.parseEnum(): EditAddressValidation.Error {
            return EditAddressValidation.Error.values()
                .firstOrNull { it.name.equals(this, ignoreCase = true) }
                ?: EditAddressValidation.Error.UNKNOWN_ERROR
        }

        return EditOrderValidation(
            draft.order.id,
            draft.addressesDrafts.mapIndexed { index: Int, addressDraft: AddressDraft ->
                val addressErrorDetails = e?.points?.get(index)
                EditAddressValidation(
                    addressDraft.id,
                    addressErrorDetails?.addressErrors?.map { it.parseEnum() } ?: emptyList(),
                    addressErrorDetails?.phoneErrors?.map { it.parseEnum() } ?: emptyList(),
                    addressErrorDetails?.startDatetimeErrors?.map { it.parseEnum() } ?: emptyList(),
                    addressErrorDetails?.finishDatetimeErrors?.map { it.parseEnum() } ?: emptyList()
                )
            },

            if (c != null) {
                // Warnings exist only when extras were passed, which only validateEdit does.
                EditOrderWarnings(c)
            } else {
                null
            }
        )
    }

    private fun EditOrderProvider.convertDraft(draft: EditOrderDraft): JsonObject {
        val orderDto = JsonObject().apply {
            addProperty("order_id", draft.order.id.toLong())
        }
        val pointsDto = JsonArray()

        for (addressDraft in draft.addressesDrafts) {
            val pointDto = JsonObject().apply {
                // A draft without an address sends no point_id.
                addressDraft.address?.let {
                    addProperty("point_id", it.id.toLong())
                }
                if (addressDraft.isTimeChanged) {
                    // When the time changed but no start is set, the start falls back to the
                    // current time; the finish has no fallback, so a null finish throws here.
                    val start = addressDraft.dateStart
                        ?: DateTimeConverter.getInstance().convert(DateTime.now())!!
                            .toDate()
                    val end = addressDraft.dateFinish!!
                    addProperty("required_start_datetime", SharedDateFormatter.SERVER.format(start))
                    addProperty("required_finish_datetime", SharedDateFormatter.SERVER.format(end))
                }
                // Fields whose change flag is false are left out of the point entirely.
                if (addressDraft.isAddressChanged) {
                    addProperty("address", addressDraft.addressText)
                }
                if (addressDraft.isPhoneChanged) {
                    addProperty(
                        "contact_phone",
                        LocaleFactory.getInstance().phoneFormatter.convert(addressDraft.phone)
                    )
                }
            }
            pointsDto.add(pointDto)
        }

        orderDto.add("points", pointsDto)
        return orderDto
    }

    private fun EditOrderProvider.updateCachedOrder(order: Order) {
        val orderCache = OrderCacheEditor()
        // Without a logged-in user nothing happens, not even the version bump.
        AuthorizationManager.getInstance().currentUser?.let { user ->
            orderCache.setCache(user.cache)
            // The version is raised on the draft's own order object before it is saved, so both
            // the resaved order and the cache update carry the new version.
            order.version++

            user.cache.orderStorage.resaveOrder(order)
            orderCache.updateOrder(order)
        }
    }
    // endregion

    companion object {
        /**
         * The preferences key read by isIntroductionDisplayed and written by
         * markIntroductionDisplayed.
         */
        private const val INTRODUCTION_DISPLAYED = "introduction_displayed"
    }
}
