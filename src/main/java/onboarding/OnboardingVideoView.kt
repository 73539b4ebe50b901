/*
 * Watch statistic for one screen's video, sent inside SaveStatisticBody, recording seconds watched
 * against the video's total seconds.
 */
package onboarding

import org.joda.time.Duration

data class OnboardingVideoView(
    @com.google.gson.annotations.SerializedName("onboarding_popup_screen_id") val id: Int,
    @com.google.gson.annotations.SerializedName("video_playback_duration_seconds") val watchVideoSeconds: Int,
    @com.google.gson.annotations.SerializedName("video_duration_seconds") val totalVideoSeconds: Int
) {
  /**
   * Converts Joda durations to whole seconds. standardSeconds drops milliseconds, so 1500 ms
   * becomes 1, and toInt then narrows the Long to an Int.
   */
  constructor(id: Int, watchVideoDuration: Duration, totalVideoDuration: Duration) : this(
      id,
      watchVideoDuration.standardSeconds.toInt(),
      totalVideoDuration.standardSeconds.toInt()
  )
}
