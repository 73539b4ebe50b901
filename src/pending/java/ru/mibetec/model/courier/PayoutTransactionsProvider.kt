package ru.mibetec.model.courier

import io.reactivex.Observable
import io.reactivex.Single
import ru.mibetec.base.model.network_resource.NetworkResourceSingle
import ru.mibetec.model.courier.local.PayoutTransaction

class PayoutTransactionsProvider(
	private val payoutTransactionsNetworkResource: NetworkResourceSingle<List<PayoutTransaction>>
) {

	/**
	 * Read once at construction. A null value becomes an empty list.
	 */
	private val transactions: List<PayoutTransaction> = payoutTransactionsNetworkResource.value ?: listOf()

	fun loadMoreTransactions(): Single<List<PayoutTransaction>> {
		return payoutTransactionsNetworkResource
			.toSingle()
			.map { it.data }
	}
	/**
	 * Goes through load(), while loadMoreTransactions() uses toSingle(). Both map to the response
	 * data.
	 */
	fun loadTransactions(): Single<List<PayoutTransaction>> {
		return payoutTransactionsNetworkResource
			.load()
			.map { it.data }
	}

	/**
	 * The element type is not narrowed, so callers receive Observable<*>.
	 */
	fun observeTransactions(): Observable<*> {
		return payoutTransactionsNetworkResource.observe()
	}

}
