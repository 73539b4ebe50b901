package com.zenberel.delivery.model.contract

import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o
import retrofit2.http.Query as t_2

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
