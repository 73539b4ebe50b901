/*
 * Tracks how much of a video was watched as a start-sorted list of Joda intervals, moving between
 * Pending (paused), Playing (a span open since `from`) and Finished. Every transition returns a
 * state object instead of changing one. setPlaying(true) from Pending opens a span at the
 * timestamp. setPlaying(false) or finish from Playing merges that span into the list. Finished
 * returns itself, so once finish is called the watched total no longer changes.
 */
package com.zenberel.delivery.ui.onboarding.video

import org.joda.time.Duration
import org.joda.time.Interval

sealed class PlaybackState {

    abstract val intervals: List<Interval>

    val watchedDuration: Duration
        get() = Duration.millis(intervals.sumOf { it.toDurationMillis() })

    abstract fun finish(timestamp: Long): PlaybackState

    abstract fun setPlaying(playing: Boolean, timestamp: Long): PlaybackState

    data class Pending(
        override val intervals: List<Interval> = mutableListOf()
    ) : PlaybackState() {

        override fun finish(timestamp: Long): Finished {
            return Finished(intervals)
        }

        override fun setPlaying(playing: Boolean, timestamp: Long): PlaybackState {
            return when {
                playing -> Playing(intervals = intervals, from = timestamp)
                else -> this
            }
        }
    }

    data class Playing(
        override val intervals: List<Interval>,
        val from: Long
    ) : PlaybackState() {

        // Joins the span played since `from` with the watched intervals it touches and keeps the list sorted by start.
        private fun mergeWatched(timestamp: Long): List<Interval> {

            val intervalWithStart = intervals.firstOrNull { it.contains(from) }
            val intervalWithEnd = intervals.firstOrNull { it.contains(timestamp) }

            // Example: intervals [0,10) and [20,30), from=5, timestamp=25 give start match [0,10),
            // end match [20,30) and span [0,30). The timestamp must not precede `from`, or the
            // Interval constructor throws.
            val watchedInterval = Interval(
                minOf(intervalWithStart?.startMillis ?: from, from),
                maxOf(intervalWithEnd?.endMillis ?: timestamp, timestamp)
            )

            // Drops the matched intervals and any lying inside the new span, then re-sorts because
            // the merged span is appended last.
            return (intervals.filter {
                it != intervalWithStart &&
                        it != intervalWithEnd &&
                        !it.contains(watchedInterval.startMillis) &&
                        !it.contains(watchedInterval.endMillis) &&
                        !watchedInterval.contains(it)
            } + watchedInterval).sortedWith(IntervalStartComparator())
        }

        class IntervalStartComparator : Comparator<Interval> {
            override fun compare(a: Interval, b: Interval): Int {
                return a.startMillis.compareTo(b.startMillis)
            }
        }

        override fun finish(timestamp: Long): Finished {
            return Finished(mergeWatched(timestamp))
        }

        override fun setPlaying(playing: Boolean, timestamp: Long): PlaybackState {
            return when {
                // Pausing folds the open span into the list, so the next play starts a fresh span
                // from the new timestamp.
                !playing -> Pending(mergeWatched(timestamp))
                else -> this
            }
        }
    }

    data class Finished(
        override val intervals: List<Interval>
    ) : PlaybackState() {

        override fun finish(timestamp: Long): Finished {
            return this
        }

        override fun setPlaying(playing: Boolean, timestamp: Long) = this
    }
}
