package com.zenberel.delivery.model.contract

import annotations2.a_2
import annotations2.f_2
import annotations2.o
import annotations2.t_2

import app.route.ContractServerResponseDto

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Both getters use the same "contract" path, and getContractById differs only by passing
 * contract_id. abandon returns Completable, so no response body is read.
 */
interface ContractApi {
    /**
     * Получение обновленной информации о активном контракте
     */
    @f_2("contract")
    fun getActiveContract(): Single<ContractServerResponseDto>

    /**
     * Получение информации о контракте по заданному идентификатору контракта
     */
    @f_2("contract")
    fun getContractById(@t_2("contract_id") id: Long): Single<ContractServerResponseDto>

    /**
     * Запрос на отказ от контракта
     */
    @o("abandon-contract")
    fun abandon(@a_2 body: AbandonContractRequest): Completable
}
