/*
 * Wraps a stored courier entity, together with contract statistics and a device status, and
 * exposes the entity's data through getters that read the entity again on every access. Requisite
 * lookups match entries in the entity's requisite list by key and fall back to null, an empty
 * list, UNKNOWN or false when no entry matches. Edit, upload and visibility checks look up keys in
 * the entity's raw editable and hidden field collections instead. Balances are chosen by
 * case-insensitive type, and a missing balance reads as zero. Derived flags combine the status
 * with nullable ban and quarantine data.
 */
package ru.mibetec.model.courier.local.models

import com.zenberel.delivery.model.balance.local.Balance
import com.zenberel.delivery.model.user.requisites.structure.Requisite as RequisiteField
import java.math.BigDecimal
import org.joda.time.DateTime

/**
 * When not given, contractsStatistics is a default ContractsStatistics() and deviceStatus is
 * APPROVED; data-class equality and copy cover only these three constructor values.
 */
data class CourierWithRelations(
        val entity: CourierEntity,
        val contractsStatistics: ContractsStatistics = ContractsStatistics(),
        val deviceStatus: DeviceStatus = DeviceStatus.APPROVED,
) {
    /**
     * Type is compared ignoring case, so a stored "BALANCE_POINTS" matches "balance_points"; if
     * several balances match, the first in list order wins, and null means none matched.
     */
    private fun findBalance(type: String): Balance? {
        return entity.balances.find { it.type.equals(type, ignoreCase = true) }
    }

    val firstName: String? get() = entity.name
    val passportNumber: String? get() = entity.passportNumber
    val phone: String get() = entity.phone
    /**
     * Takes the first photo of the given type; null when there is no such photo or when its url is
     * null.
     */
    fun getPhotoUrl(type: Photo.Type): String? {
        return entity.photos.firstOrNull { it.type == type }?.url
    }

    val photos: List<Photo> get() = entity.photos
    /**
     * A missing "balance_points" balance yields zero, so callers cannot tell an absent balance
     * from a zero one.
     */
    val balancePoints: BigDecimal get() = findBalance("balance_points")?.amount ?: BigDecimal.ZERO
    val promoCode: String? get() = entity.promoCode
    val quarantine: Quarantine? get() = entity.quarantine
    val quarantineReasons get() = entity.quarantine?.documents
    val rating: Double? get() = entity.rating
    val recommenders get() = entity.recommenders
    val completedOrdersCount: Int get() = entity.completedContractsCount
    val createdAt get() = entity.registeredDate
    val reminder: Reminder? get() = entity.reminder
    /**
     * Uses the first requisite with a matching key; a missing requisite or null reasons both give
     * an empty list.
     */
    fun requisiteRejectionReasons(requisite: RequisiteField): List<String> {
        return entity.requisites.find { it.key == requisite.key }?.rejectionReasons ?: emptyList()
    }

    /**
     * The courier has the requisite (by key) among its requisites, whatever its value or status.
     */
    fun hasRequisite(requisite: RequisiteField): Boolean {
        return entity.requisites.any { it.key == requisite.key }
    }

    /**
     * Null both when no requisite has the key and when the matching requisite's value is null.
     */
    fun requisiteValue(requisite: RequisiteField): String? {
        return entity.requisites.find { it.key == requisite.key }?.value
    }

    /**
     * Falls back to UNKNOWN when no requisite has the requisite's key.
     */
    fun requisiteStatus(requisite: RequisiteField): Requisite.Status {
        return entity.requisites.find { it.key == requisite.key }?.status ?: Requisite.Status.UNKNOWN
    }

    val sberbankCodLogin: String? get() = entity.sberbankCodLogin
    val sberbankCodPassword: String? get() = entity.sberbankCodPassword
    val statistics: Statistics get() = entity.statistics
    val status: CourierEntity.Status get() = entity.status
    val lastName: String? get() = entity.surname
    val taxiModeActivityRating: Int? get() = entity.taxiModeActivityRating
    val unseenTimeSlotDaysCount: Int get() = entity.unseenTimeSlotDaysCount
    val paymentData: VacsPaymentData? get() = entity.vacsPaymentData
    val vehicleTypeId: Int get() = entity.vehicleTypeId
    val vehicles: List<Vehicle> get() = entity.vehicles
    val withdrawalBankId: Int? get() = entity.withdrawalBankId
    val isWorking: Boolean get() = entity.working
    val balances: List<Balance> get() = entity.balances
    /**
     * The JvmName makes Java callers see hasIBoxOrders() instead of getHasIBoxOrders(); the value
     * is true only for a count above zero.
     */
    @get:JvmName("hasIBoxOrders")
    val hasIBoxOrders get() = statistics.iBoxOrdersCount > 0
    val ban: Ban? get() = entity.ban
    /**
     * Compares the status alone; ban data plays no part here.
     */
    val isApproved: Boolean get() = status == CourierEntity.Status.APPROVED
    val banDetails: String? get() = entity.banDetails
    val isBackpackPublicOfferAccepted: Boolean get() = entity.isBackpackPublicOfferAccepted
    val banEndDate: DateTime? get() = entity.banEndTime
    val isBankIntegrationAllowed: Boolean get() = entity.isBankIntegrationAllowed
    val banTitle: String? get() = entity.banTitle
    val isBanned: Boolean get() = status == CourierEntity.Status.BANNED
    val bankCardIntegrationCodes: List<String> get() = entity.bankCardIntegrationCodes
    val isEmailVerified: Boolean get() = entity.isEmailVerified
    /**
     * Depends only on whether the ban object is present, not on status, so it is computed
     * separately from isBanned.
     */
    val hasBan: Boolean get() = ban != null
    val hasQuarantine: Boolean get() = quarantine != null

    val calculatedRating: Double? get() = entity.calculatedRating
    // A ban without an end date never expires
    val isPermanentlyBanned: Boolean get() = hasBan && banEndDate == null
    /**
     * Reads the same entity field as completedOrdersCount.
     */
    val completedContractsCount: Int get() = entity.completedContractsCount
    val isWorkingInTaxiMode: Boolean get() = entity.isWorkingInTaxiMode
    val mainScreen get() = entity.defaultMainScreen
    val isOrderListTabHidden: Boolean get() = entity.isOrderListTabHidden

    val isPartnerCourier: Boolean get() = entity.isPartnerCourier
    val isRequestCallAllowed: Boolean get() = entity.isRequestCallAllowed
    val earningsIncreasedPercent: Int? get() = entity.earningsIncreasedPercent
    val email: String? get() = entity.email

    /**
     * Editable only when the requisite's key is listed; isFieldEditable and isUploadable check the
     * same collection, so one key there controls all three.
     */
    fun isRequisiteEditable(requisite: RequisiteField): Boolean {
        return entity.rawEditableFields.contains(requisite.key)
    }

    fun isFieldEditable(field: fields.FieldName): Boolean = entity.rawEditableFields.contains(field.value)

    /**
     * The courier's requisite that a quarantine upload fills, by its key.
     */
    fun findDocumentRequisite(document: Quarantine.Document.Upload) = entity.requisites.find { it.key == document.key }

    fun isUploadable(document: Quarantine.Document.Upload): Boolean = entity.rawEditableFields.contains(document.key)

    /**
     * A requisite counts as visible unless its key is listed in the hidden fields, so an empty
     * list hides nothing.
     */
    fun isRequisiteVisible(requisite: RequisiteField): Boolean {
        return !entity.rawHiddenFields.contains(requisite.key)
    }

    val isRouteExists: Boolean get() = entity.isRouteExists
    /**
     * Names are joined with one space even when one is empty, e.g. "Ann" and "" give "Ann ". A
     * missing (null) name is left out.
     */
    val displayName: String
        get() = listOfNotNull(
            firstName,
            lastName,
        ).joinToString(separator = " ")
    val isSelfieEnabled get() = entity.isSelfieEnabled
    val hasActiveTimeslots get() = entity.hasActiveTimeslots
    val isServiceLocalZoneCourier get() = entity.isServiceLocalZoneCourier
    val id get() = entity.id
    val isSingleTapBookingEnabled get() = entity.isSingleTapBookingEnabled
    val localeCode get() = entity.localeCode
    val isStatisticsHidden get() = entity.isStatisticsHidden
    // Unknown layer names are skipped; with none left the orders layer is shown
    val mapLayers: List<MapLayer>
        get() {
            return entity.visibleMapLayers.mapNotNull { MapLayer.fromName(it) }.ifEmpty { listOf(MapLayer.ORDERS) }
        }
    val isTaxiModeAutoAssignEnabled get() = entity.isTaxiModeAutoAssignEnabled
    val maskedBankCardNumbers get() = entity.maskedBankCardNumbers
    val isTaxiModeAutoAssignSettable get() = entity.isTaxiModeAutoAssignSettable

    val middleName get() = entity.middleName
    val isTimeslotsEnabled get() = entity.isTimeslotsEnabled

    /**
     * Like balancePoints, gives zero when no "balance_total" balance exists.
     */
    val balanceTotal get() = findBalance("balance_total")?.amount ?: BigDecimal.ZERO

}
