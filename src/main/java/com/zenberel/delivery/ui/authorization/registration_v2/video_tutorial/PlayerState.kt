/*
 * Immutable state machine recording which parts of a video were watched, as a list of Joda
 * intervals in milliseconds. Pending holds the closed spans. Playing adds the position where the
 * current span began. Finished is terminal. Passing true to updatePlayback opens a span from
 * Pending. Passing false, or calling finish, closes it through buildIntervals, which merges the
 * span with overlapping intervals. Every transition returns a new object or the same one, never a
 * mutated one. Each state defines equality by its fields, so two states built from equal data
 * compare equal.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.video_tutorial

import org.joda.time.Interval
import kotlin.math.max
import kotlin.math.min

sealed class PlayerState {
    abstract fun updatePlayback(isPlaying: Boolean, position: Long): PlayerState
    abstract fun finish(position: Long): PlayerState

    class Pending(val intervals: List<Interval> = mutableListOf()): PlayerState() {
        override fun updatePlayback(isPlaying: Boolean, position: Long): PlayerState {
            // Starting playback opens a span at position and carries the closed intervals over
            // unchanged; a non-playing update leaves Pending as it is.
            return if (isPlaying) Playing(intervals, position)
            else this
        }

        /**
         * No span is open, so finishing only freezes the intervals already recorded.
         */
        override fun finish(position: Long): Finished {
            return Finished(intervals)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Pending) return false
            if (intervals != other.intervals) return false

            return true
        }

        override fun hashCode(): Int {
            return intervals.hashCode()
        }

        override fun toString(): String {
            return "Pending(intervals=$intervals)"
        }
    }

    class Playing(
        val intervals: List<Interval>,
        val from: Long,
    ): PlayerState() {
        override fun updatePlayback(isPlaying: Boolean, position: Long): PlayerState {
            return if (isPlaying) this
            else Pending(buildIntervals(position))
        }

        override fun finish(position: Long): Finished {
            // Finishing while playing first closes the open span at position, so that last stretch
            // is counted.
            return Finished(buildIntervals(position))
        }

        // Joins the span played from [from] to [to] with the intervals containing its ends
        private fun buildIntervals(to: Long): List<Interval> {
            // Joda intervals include their start and exclude their end, so a position equal to an
            // interval's end does not match it.
            val lowerInterval: Interval? = intervals.firstOrNull {
                it.contains(from)
            }

            val upperInterval = intervals.firstOrNull {
                it.contains(to)
            }

            // The min/max calls order the ends even after a backward seek, which Joda requires
            // because it rejects an end before the start. Example: no stored intervals, from=9000
            // and to=3000 gives [3000, 9000]. With [0, 5000) stored, from=4000 and to=9000 gives
            // [0, 9000).
            val updatedInterval = Interval(
                min(min(lowerInterval?.startMillis ?: from, from), to),
                max(max(upperInterval?.endMillis ?: to, to), from)
            )

            // Drops the intervals that were merged, plus any that hold either end of the merged
            // span or lie within it.
            val existedIntervals = intervals.filter {
                // Example: with [0,5000), [6000,7000) and [8000,12000) stored, from=4000 and
                // to=9000, the merged span is [0,12000). The middle interval lies inside it, so
                // the result is the single interval [0,12000).
                it != lowerInterval && it != upperInterval &&
                        !updatedInterval.contains(it) &&
                        !it.contains(updatedInterval.startMillis) &&
                        !it.contains(updatedInterval.endMillis)
            }

            // The list is kept ordered by start time so the next merge and the logged output read
            // in playback order.
            return (existedIntervals + updatedInterval).sortedWith(
                StartMillisComparator()
            )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Playing) return false
            if (intervals != other.intervals) return false
            if (from != other.from) return false

            return true
        }

        override fun hashCode(): Int {
            var result = intervals.hashCode()
            result = 31 * result + from.hashCode()
            return result
        }

        override fun toString(): String {
            return "Playing(intervals=$intervals, from=$from)"
        }

        class StartMillisComparator: Comparator<Interval> {
            override fun compare(o1: Interval, o2: Interval): Int {
                return compareValues(o1.startMillis, o2.startMillis)
            }

        }

    }

    class Finished(val intervals: List<Interval>): PlayerState() {
        /**
         * Finished absorbs every later update and finish call, which is what the presenter's
         * completion guard relies on.
         */
        override fun updatePlayback(isPlaying: Boolean, position: Long): Finished {
            return this
        }

        override fun finish(position: Long): Finished {
            return this
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Finished) return false
            if (intervals != other.intervals) return false

            return true
        }

        override fun hashCode(): Int {
            return intervals.hashCode()
        }

        override fun toString(): String {
            return "Finished(intervals=$intervals)"
        }


    }
}
