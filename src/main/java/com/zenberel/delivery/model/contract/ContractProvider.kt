package com.zenberel.delivery.model.contract

import app.context.ConfigRepository
import com.zenberel.delivery.model.contract.model.entity.ContractEntity
import com.zenberel.delivery.model.contract.model.entity.ContractHolder
import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import com.zenberel.delivery.model.contract.model.entity.ImportantContractNotification
import com.zenberel.delivery.model.contract.model.entity.toDetailedContract
import contracts.ContractId
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.DateTime
import ru.mibetec.base.logging.Log
import ru.mibetec.base.utils.Optional
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.deviceconfiguration.info.DeviceConfigurationInfo

/**
 * The courier's active contract: read from ContractApi, kept in ContractDao so it survives a
 * restart, and published as a ContractState. A server answer without a contract or its time slot
 * means there is no contract (Empty), and the stored one is dropped. A stored row that can't be
 * turned into a DetailedContract counts as Empty too.
 *
 * Important contract notifications (from pushes) wait in the dao until marked shown; the oldest
 * one is published first. When the courier logs out the stored contract is dropped.
 */
class ContractProvider(
    private val api: ContractApi,
    private val dao: ContractDao,
    private val courierProvider: CourierProvider,
    private val deviceConfigurationInfo: DeviceConfigurationInfo
) : ConfigRepository {

    private val disposables = CompositeDisposable()

    private val stateSubject: BehaviorSubject<ContractState> = BehaviorSubject.create()

    private val notificationSubject: BehaviorSubject<Optional<ImportantContractNotification>> =
        BehaviorSubject.create()

    init {
        disposables.add(
            dao.observeContracts()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { holders -> publishStored(holders) },
                    { Log.logError("Failed to read the stored contract", it) }
                )
        )
        publishNextNotification()
        disposables.add(
            courierProvider.observeCourier()
                .skip(1)
                .filter { it.value == null }
                .observeOn(Schedulers.io())
                .subscribe({ clearStored() }, { Log.logError("Failed to drop the contract on logout", it) })
        )
    }

    override fun dispose() {
        disposables.dispose()
    }

    fun observeContractState(): Observable<ContractState> = stateSubject.hide()

    /**
     * The contract as last known, or null when there is none or it is not loaded yet.
     */
    fun getActiveContract(): DetailedContract? = (stateSubject.value as? ContractState.Loaded)?.contract

    fun hasActiveContract(): Boolean = getActiveContract() != null

    /**
     * True while the active contract's shift runs: it has started and not yet finished.
     */
    fun isOnContractShift(): Boolean {
        val contract = getActiveContract() ?: return false
        val now = DateTime.now()
        return !now.isBefore(contract.startedDatetime) && now.isBefore(contract.finishedDatetime)
    }

    /**
     * Asks the server for the active contract and stores the answer. The request starts at once,
     * so callers may drop the result; subscribing to it waits for that same request.
     */
    fun refreshContracts(): Completable {
        val request = api.getActiveContract()
            .subscribeOn(Schedulers.io())
            .doOnSuccess { response ->
                val contract = response.contractDto
                val timeslot = response.timeslot
                if (contract != null && timeslot != null) {
                    save(ContractEntity.create(contract, timeslot, response.manualAssignOrders))
                } else {
                    clearStored()
                }
            }
            .ignoreElement()
            .cache()
        disposables.add(request.subscribe({}, { Log.logError("Failed to refresh the contract", it) }))
        return request
    }

    /**
     * Drops the stored contract (after it was cancelled or changed elsewhere) and loads it again.
     */
    fun invalidateContract() {
        disposables.add(
            Completable.fromAction { clearStored() }
                .subscribeOn(Schedulers.io())
                .subscribe({ refreshContracts() }, { Log.logError("Failed to drop the contract", it) })
        )
    }

    /**
     * Loads one contract (of any status) by its id; the answer is not stored.
     */
    fun getContract(contractId: ContractId): Single<DetailedContract> =
        api.getContractById(contractId.value)
            .subscribeOn(Schedulers.io())
            .map { ContractEntity.create(it.contractDto!!, it.timeslot!!, it.manualAssignOrders).toDetailedContract() }

    /**
     * Abandons the contract on the server. The caller refreshes the contract and the courier.
     */
    fun cancelContract(contractId: ContractId): Completable {
        return api.abandon(AbandonContractRequest(contractId.value))
            .subscribeOn(Schedulers.io())
    }

    fun observeImportantNotification(): Observable<Optional<ImportantContractNotification>> =
        notificationSubject.hide()

    fun saveImportantContractNotification(notification: ImportantContractNotification) {
        disposables.add(
            Completable.fromAction { dao.insertNotification(notification) }
                .subscribeOn(Schedulers.io())
                .subscribe({ publishNextNotification() }, { Log.logError("Failed to save the notification", it) })
        )
    }

    fun markNotificationShown(notification: ImportantContractNotification) {
        disposables.add(
            Completable.fromAction { dao.deleteById(notification.notificationId) }
                .subscribeOn(Schedulers.io())
                .subscribe({ publishNextNotification() }, { Log.logError("Failed to drop the notification", it) })
        )
    }

    private fun publishNextNotification() {
        disposables.add(
            dao.getContracts()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { notifications -> notificationSubject.onNext(Optional(notifications.firstOrNull())) },
                    { Log.logError("Failed to read the notifications", it) }
                )
        )
    }

    private fun publishStored(holders: List<ContractHolder>) {
        val holder = holders.firstOrNull { it.entity != null }
        val entity = holder?.entity
        if (entity == null) {
            stateSubject.onNext(ContractState.Empty)
            return
        }
        entity.payoutDetails = holder.orders
        entity.payoutDistributions = holder.points
        val contract = try {
            entity.toDetailedContract()
        } catch (e: RuntimeException) {
            Log.logError("Stored contract can't be read", e)
            null
        }
        stateSubject.onNext(if (contract != null) ContractState.Loaded(contract) else ContractState.Empty)
    }

    /**
     * Replaces the stored contract with the given one; its orders and route points are stored
     * under the contract's id.
     */
    private fun save(entity: ContractEntity) {
        val parentId = entity.timeSlotContractId.toInt()
        dao.clear()
        dao.insertContract(entity)
        entity.payoutDetails.forEach {
            it.parentId = parentId
            dao.insertOrder(it)
        }
        entity.payoutDistributions.forEach {
            it.parentId = parentId
            dao.insertRoutePoint(it)
        }
        val holder = ContractHolder().apply {
            this.entity = entity
            orders = entity.payoutDetails
            points = entity.payoutDistributions
        }
        publishStored(listOf(holder))
    }

    private fun clearStored() {
        dao.clear()
        stateSubject.onNext(ContractState.Empty)
    }
}
