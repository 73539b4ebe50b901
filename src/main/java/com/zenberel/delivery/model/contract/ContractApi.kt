package com.zenberel.delivery.model.contract

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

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
    @GET("contract")
    fun getActiveContract(): Single<ContractServerResponseDto>

    /**
     * Получение информации о контракте по заданному идентификатору контракта
     */
    @GET("contract")
    fun getContractById(@Query("contract_id") id: Long): Single<ContractServerResponseDto>

    /**
     * Запрос на отказ от контракта
     */
    @POST("abandon-contract")
    fun abandon(@Body body: AbandonContractRequest): Completable
}
