package ru.mibetec.model.courier

import io.reactivex.Observable
import io.reactivex.Single
import ru.mibetec.model.courier.local.PayoutTransaction
import ru.mibetec.model.courier.local.PayoutTransactionsNetworkResource

class PayoutTransactionsProvider(
	private val payoutTransactionsNetworkResource: PayoutTransactionsNetworkResource
) {

	/**
	 * Read once at construction. A null value becomes an empty list.
	 */
	private val transactions: List<PayoutTransaction> = payoutTransactionsNetworkResource.currentData ?: listOf()

	fun loadMoreTransactions(): Single<List<PayoutTransaction>> {
		return payoutTransactionsNetworkResource
			.loadNextPage()
			.map { it.data as List<PayoutTransaction> }
	}
	/**
	 * Goes through fetch() (the first page again), while loadMoreTransactions() loads the next page. Both map to the response
	 * data.
	 */
	fun loadTransactions(): Single<List<PayoutTransaction>> {
		return payoutTransactionsNetworkResource
			.fetch()
			.map { it.data as List<PayoutTransaction> }
	}

	/**
	 * The element type is not narrowed, so callers receive Observable<*>.
	 */
	fun observeTransactions(): Observable<*> {
		return payoutTransactionsNetworkResource.observe()
	}

}
