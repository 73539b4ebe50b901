package com.zenberel.delivery.model.contract.manualassign

import com.zenberel.delivery.model.contract.model.entity.DetailedContract

import io.reactivex.Single

import network.errors.ApiErrorAction
import network.errors.ApiErrorState

/**
 * In ManualAssignProvider, recognised API errors are emitted as values, and only unrecognised ones
 * fail the Single.
 */
interface ManualAssignProvider2 {
    /**
     * Добавляет заказ с заданным идентификатором в контракт
     */
    fun loadContract(id: Long): Single<ApiErrorState>

    /**
     * Возвращает данные текущего контракта
     */
    fun getDetailedContract(): DetailedContract

    /**
     * Отмечает прибытие на стартовую точку по текущему местоположению
     */
    fun loadContracts(): Single<ApiErrorAction>
}
