/*
 * Walks an insertion-ordered set by starting at its first element and following each node's next
 * link. The walk stops after as many steps as the map has entries.
 */
package app.persistent

import java.util.ConcurrentModificationException

internal open class PersistentSetIterator(
	private var next: Any?,
	private val map: Map<Any?, Any?>
): Iterator<Any?> {

	private var index: Int = 0

	private fun ensureHasNext() {
		if (!hasNext()) {
			throw NoSuchElementException()
		}
	}

	/**
	 * The end is found by counting rather than by checking the next link.
	 */
	override fun hasNext(): Boolean {
		return index < map.size
	}

	override fun next(): Any? {
		ensureHasNext()

		val element = next
		index++

		val node = map[next]
			?: throw ConcurrentModificationException(
				"Hash code of an element ($next) has changed after it was added to the persistent set."
			)

		// Moves the cursor to the next element only after the current one has been captured for
		// return.
		next = (node as PersistentLinkedSetNode).next()

		return element
	}

}
