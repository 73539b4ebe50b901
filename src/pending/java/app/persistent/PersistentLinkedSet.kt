/*
 * Immutable set that keeps insertion order by storing, for each element, a node with its previous
 * and next neighbours in a persistent hash map. Membership and size come straight from the map.
 * Add and remove never change the receiver: they return a new set sharing the updated map, with
 * first and last tracking the ends of the chain. Iteration starts at first and follows next links.
 */
package app.persistent

import app.counter.Sentinel
import app.immutablecollections.PersistentSet as h_2
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap as d_2

// Insertion-ordered set: each element maps to a node holding its previous and next elements.
internal class PersistentLinkedSet(
	private val first: Any?,
	private val last: Any?,
	private val hashMap: d_2
): AbstractSet<Any?>(), h_2 {

	companion object {

		/**
		 * Shared empty instance whose map has no entries, so isEmpty is true.
		 */
		private val EMPTY = PersistentLinkedSet(
			first = Sentinel,
			last = Sentinel,
			hashMap = d_2.emptyOf()
		)

		fun empty(): h_2 {
			return EMPTY
		}

	}

	/**
	 * An element already present is left where it is, so re-adding never reorders.
	 */
	override fun add(element: Any?): h_2 {
		if (hashMap.containsKey(element)) {
			return this
		}

		// Adding a then b gives {a: next=b, b: previous=a}, with first=a and last=b.
		return if (isEmpty()) {
			val map = hashMap.put(element, PersistentLinkedSetNode())
			PersistentLinkedSet(first = element, last = element, hashMap = map)
		} else {
			// The old tail's node is rewritten to point at the new element, since nodes are
			// immutable.
			val node = hashMap[last]!! as PersistentLinkedSetNode

			val map = hashMap
				.put(last, node.withNext(next = element))
				.put(element, PersistentLinkedSetNode(previous = last))

			PersistentLinkedSet(first = first, last = element, hashMap = map)
		}
	}

	override fun contains(element: Any?): Boolean {
		return hashMap.containsKey(element)
	}

	override val size: Int
		get() = hashMap.size

	override fun iterator(): Iterator<Any?> = PersistentSetIterator(next = first, map = hashMap)

	override fun remove(element: Any?): h_2 {
		// Absent elements return this unchanged.
		val node = hashMap[element] as PersistentLinkedSetNode? ?: return this

		var map = hashMap.remove(element)

		// Neighbours are relinked around the removed element; removing b from a,b,c makes a point
		// to c and c point back to a.
		if (node.hasPrevious()) {
			val previousNode = map[node.previous()]!! as PersistentLinkedSetNode

			map = map.put(node.previous(), previousNode.withNext(next = node.next()))
		}

		if (node.hasNext()) {
			val nextNode = map[node.next()]!! as PersistentLinkedSetNode

			map = map.put(node.next(), nextNode.withPrevious(previous = node.previous()))
		}

		// Removing the head makes its successor the new first.
		val first = if (!node.hasPrevious()) {
			node.next()
		} else {
			first
		}

		// Removing the tail makes its predecessor the new last.
		val last = if(!node.hasNext()) {
			node.previous()
		} else {
			last
		}

		return PersistentLinkedSet(first = first, last = last, hashMap = map)
	}

}
