/*
 * Turns a remote order batch DTO into an immutable list item and lets it travel between Android
 * components as a Parcelable. fromDto takes the start and end from the working interval component
 * and takes the next date from the first active address point. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order, because the parcel
 * carries no field names. Nullable ints are stored as a 0/1 presence flag followed by the value,
 * and list fields are stored as their size followed by the elements.
 */
package ru.mibetec.model.order_batch.local

import android.os.Parcel
import android.os.Parcelable
import app.remote.OrderBatchDto
import order.remote.toOrder
import org.joda.time.DateTime
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.model.templates.local.DetailItem
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemType
import java.io.Serializable
import java.math.BigDecimal

data class OrderBatch(
  val id: Long,
  val status: Status,
  val vehicleTypeId: Int,
  val paymentAmount: BigDecimal,
  override val startDate: DateTime,
  val endDate: DateTime,
  override val nextDate: DateTime?,
  val shortDetails: List<DetailItem>,
  val fullDetails: List<DetailItem>,
  val addressPoints: List<AddressPoint>,
  val orders: List<Order>,
  val abandonFee: BigDecimal?,
  val isAbandonAvailable: Boolean,
  val sortOrder: Int?,
  val weight: Int?,
  val buyoutAmount: BigDecimal?,
  override val taxiModeActivityRatingChangeOrderAccept: Int?,
  override val taxiModeActivityRatingChangeOrderReject: Int?,
  override val taxiModeActivityRatingChangeOrderWithdraw: Int?
) : OrderListItem,
  Serializable,
  Parcelable {

  override val orderListType: OrderListItemType = OrderListItemType.BATCH

  /**
   * The list identity is the batch id, copied once when the object is built.
   */
  override val uniqueId: Long = id

  override val onMapAmount: BigDecimal
    get() = paymentAmount

  /**
   * This is computed eagerly in the constructor, and first() throws NoSuchElementException when
   * addressPoints is empty. So every batch, whether built by fromDto or read from a parcel, needs
   * at least one address point.
   */
  override val firstPointLocation: GeoPoint =
    GeoPoint(addressPoints.first().latitude, addressPoints.first().longitude)

  enum class Status {
    AVAILABLE, ACTIVE, COMPLETED, CANCELED
  }

  companion object {

    /**
     * Each `!!` here throws NullPointerException when its DTO field is absent. The status is
     * matched to an enum name ignoring case, so "active" gives ACTIVE, and an unknown status makes
     * first throw NoSuchElementException.
     */
    fun fromDto(dto: OrderBatchDto, sortOrder: Int?, serverTimestamp: DateTime): OrderBatch {
      val uiComponentsDto = dto.components!!
      // The batch's start and end come from the "time_interval" entry of the working interval component
      val timeInterval =
        uiComponentsDto.workingDatetimeInterval?.values?.firstOrNull { it.key == "time_interval" }?.value!!
          .asJsonObject

      // Joda parses these strings as ISO datetimes and throws IllegalArgumentException on any
      // other format.
      val from = DateTime(timeInterval["from"].asString)
      val to = DateTime(timeInterval["to"].asString)

      val addressPoints = dto.addressPoints!!.map { AddressPoint(it) }
      // This scans the points in list order and takes the time of the first ACTIVE one. If no
      // point is active, it is null.
      val nextDateTime = addressPoints.firstOrNull { it.status == AddressPoint.Status.ACTIVE }?.time

      // Orders default to an empty list when the DTO has none. isAbandonAvailable is true if
      // abandonMethods contains "auto" or "auto_fee_free", for example ["manual", "auto"], and
      // false when the list is absent.
      return OrderBatch(
        id = dto.id!!,
        status = Status.values().first { it.name.equals(dto.status, true) },
        vehicleTypeId = dto.vehicleTypeId!!,
        paymentAmount = BigDecimal(dto.paymentAmount!!),
        startDate = from,
        endDate = to,
        nextDate = nextDateTime,
        shortDetails = uiComponentsDto.shortBatchDetails!!.map { DetailItem(it) },
        fullDetails = uiComponentsDto.fullBatchDetails!!.map { DetailItem(it) },
        addressPoints = addressPoints,
        orders = dto.orders?.map { it.toOrder(serverTimestamp) } ?: emptyList(),
        abandonFee = dto.abandonFee?.let { BigDecimal(it) },
        isAbandonAvailable = dto.abandonMethods?.let { abandonMethods ->
          abandonMethods.contains("auto") || abandonMethods.contains("auto_fee_free")
        } ?: false,
        sortOrder = sortOrder,
        weight = dto.weight,
        buyoutAmount = dto.buyoutAmount?.let { BigDecimal(it) },
        taxiModeActivityRatingChangeOrderAccept = dto.taxiModeActivityRatingChangeOrderAccept,
        taxiModeActivityRatingChangeOrderReject = dto.taxiModeActivityRatingChangeOrderReject,
        taxiModeActivityRatingChangeOrderWithdraw = dto.taxiModeActivityRatingChangeOrderWithdraw
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<OrderBatch> = object : Parcelable.Creator<OrderBatch> {
      // The fields are read back in the order writeToParcel wrote them. A nullable int reads its
      // flag first and reads the value only when the flag is nonzero, so a parcel holding 1, 5
      // gives sortOrder = 5, and a parcel holding 0 gives null.
      override fun createFromParcel(input: Parcel): OrderBatch {
        return OrderBatch(
          id = input.readLong(),
          status = Status.valueOf(input.readString()!!),
          vehicleTypeId = input.readInt(),
          paymentAmount = input.readSerializable() as BigDecimal,
          startDate = input.readSerializable() as DateTime,
          endDate = input.readSerializable() as DateTime,
          nextDate = input.readSerializable() as DateTime?,
          shortDetails = List(input.readInt()) { input.readParcelable<DetailItem>(OrderBatch::class.java.classLoader)!! },
          fullDetails = List(input.readInt()) { input.readParcelable<DetailItem>(OrderBatch::class.java.classLoader)!! },
          addressPoints = List(input.readInt()) { AddressPoint.CREATOR.createFromParcel(input) },
          orders = List(input.readInt()) { input.readSerializable() as Order },
          abandonFee = input.readSerializable() as BigDecimal?,
          isAbandonAvailable = input.readInt() != 0,
          sortOrder = if (input.readInt() == 0) null else input.readInt(),
          weight = if (input.readInt() == 0) null else input.readInt(),
          buyoutAmount = input.readSerializable() as BigDecimal?,
          taxiModeActivityRatingChangeOrderAccept = if (input.readInt() == 0) null else input.readInt(),
          taxiModeActivityRatingChangeOrderReject = if (input.readInt() == 0) null else input.readInt(),
          taxiModeActivityRatingChangeOrderWithdraw = if (input.readInt() == 0) null else input.readInt()
        )
      }

      override fun newArray(size: Int): Array<OrderBatch?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * A return of 0 declares that the parcel holds no file descriptors.
   */
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(id)
    out.writeString(status.name)
    out.writeInt(vehicleTypeId)
    out.writeSerializable(paymentAmount)
    out.writeSerializable(startDate)
    out.writeSerializable(endDate)
    // A null nextDate is written as a null serializable, which readSerializable returns as null
    // again.
    out.writeSerializable(nextDate)
    out.writeInt(shortDetails.size)
    shortDetails.forEach { out.writeParcelable(it, flags) }
    out.writeInt(fullDetails.size)
    fullDetails.forEach { out.writeParcelable(it, flags) }
    out.writeInt(addressPoints.size)
    // writeToParcel appends each point's fields directly, which must match the direct CREATOR call
    // on the read side.
    addressPoints.forEach { it.writeToParcel(out, flags) }
    out.writeInt(orders.size)
    orders.forEach { out.writeSerializable(it) }
    out.writeSerializable(abandonFee)
    out.writeInt(if (isAbandonAvailable) 1 else 0)
    // A 0 flag marks null. A 1 flag is followed by the value, so the reader's flag check stays in
    // step with the fields that come after it.
    if (sortOrder == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(sortOrder)
    }
    if (weight == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(weight)
    }
    out.writeSerializable(buyoutAmount)
    if (taxiModeActivityRatingChangeOrderAccept == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(taxiModeActivityRatingChangeOrderAccept)
    }
    if (taxiModeActivityRatingChangeOrderReject == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(taxiModeActivityRatingChangeOrderReject)
    }
    if (taxiModeActivityRatingChangeOrderWithdraw == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(taxiModeActivityRatingChangeOrderWithdraw)
    }
  }

}
