package com.renbera.general

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renbera.modules.audio.api.model.AudioItem
import com.renbera.modules.videofeed.api.model.standard.VideoConfig
import com.renbera.modules.videofeed.api.model.standard.VideoItem

/**
 * The navigation graph's global actions, in the form Navigation's Safe Args (Kotlin) generates
 * them. Serializable arguments go into the Bundle with putSerializable.
 */
public class NavGraphDirections private constructor() {
  private data class ToLocationListFragment(
    public val title: String
  ) : NavDirections {
    public override val actionId: Int = R.id.toLocationListFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        return result
      }
  }

  private data class ToRssFragment(
    public val feedUrl: String,
    public val isVisual: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.toRssFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("feedUrl", this.feedUrl)
        result.putBoolean("isVisual", this.isVisual)
        return result
      }
  }

  private data class ToIdCardFragment(
    public val welcomeTitle: String,
    public val barcodeType: String
  ) : NavDirections {
    public override val actionId: Int = R.id.toIdCardFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("welcomeTitle", this.welcomeTitle)
        result.putString("barcodeType", this.barcodeType)
        return result
      }
  }

  private data class ToWebviewFragment(
    public val url: String
  ) : NavDirections {
    public override val actionId: Int = R.id.toWebviewFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        return result
      }
  }

  private data class ToFeatureHubFragment(
    public val featureId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.toFeatureHubFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("featureId", this.featureId)
        return result
      }
  }

  private data class ToVideoFeedFragment(
    public val title: String,
    public val videoConfig: VideoConfig?,
    public val videosList: Array<VideoItem>?
  ) : NavDirections {
    public override val actionId: Int = R.id.toVideoFeedFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putSerializable("videoConfig", this.videoConfig)
        result.putSerializable("videosList", this.videosList)
        return result
      }
  }

  private data class ToAudioFragment(
    public val featureId: String,
    public val featureUrl: String,
    public val isPodcast: Boolean,
    public val jumpToDetail: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.toAudioFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("featureId", this.featureId)
        result.putString("featureUrl", this.featureUrl)
        result.putBoolean("isPodcast", this.isPodcast)
        result.putBoolean("jumpToDetail", this.jumpToDetail)
        return result
      }
  }

  private data class ToAudioDetailFragment(
    public val audioItem: AudioItem
  ) : NavDirections {
    public override val actionId: Int = R.id.toAudioDetailFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putSerializable("audioItem", this.audioItem)
        return result
      }
  }

  private data class ToModulePageFragment(
    public val featureUrl: String
  ) : NavDirections {
    public override val actionId: Int = R.id.toModulePageFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("featureUrl", this.featureUrl)
        return result
      }
  }

  private data class ToCalendarEventFragment(
    public val featureId: String,
    public val isStandard: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.toCalendarEventFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("featureId", this.featureId)
        result.putBoolean("isStandard", this.isStandard)
        return result
      }
  }

  private data class ToContentOnlyFragment(
    public val featureUrl: String
  ) : NavDirections {
    public override val actionId: Int = R.id.toContentOnlyFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("featureUrl", this.featureUrl)
        return result
      }
  }

  private data class ToCheckInFragment(
    public val featureUrl: String
  ) : NavDirections {
    public override val actionId: Int = R.id.toCheckInFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("featureUrl", this.featureUrl)
        return result
      }
  }

  private data class ToCcbGroupFragment(
    public val featureId: String,
    public val endpoint: String,
    public val username: String,
    public val password: String
  ) : NavDirections {
    public override val actionId: Int = R.id.toCcbGroupFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("featureId", this.featureId)
        result.putString("endpoint", this.endpoint)
        result.putString("username", this.username)
        result.putString("password", this.password)
        return result
      }
  }

  public companion object {
    public fun toLocationListFragment(title: String): NavDirections =
        ToLocationListFragment(title)

    public fun toNotificationsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toNotificationsFragment)

    public fun toChatChannelFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toChatChannelFragment)

    public fun toTagsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toTagsFragment)

    public fun toProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toProfileFragment)

    public fun toRssFragment(feedUrl: String, isVisual: Boolean): NavDirections =
        ToRssFragment(feedUrl, isVisual)

    public fun toIdCardFragment(welcomeTitle: String, barcodeType: String): NavDirections =
        ToIdCardFragment(welcomeTitle, barcodeType)

    public fun toReportFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toReportFragment)

    public fun toWebviewFragment(url: String): NavDirections =
        ToWebviewFragment(url)

    public fun toOnboardingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toOnboardingFragment)

    public fun toUrlListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toUrlListFragment)

    public fun toFeatureHubFragment(featureId: String): NavDirections =
        ToFeatureHubFragment(featureId)

    public fun toVideoFeedFragment(
      title: String,
      videoConfig: VideoConfig?,
      videosList: Array<VideoItem>?
    ): NavDirections =
        ToVideoFeedFragment(title, videoConfig, videosList)

    public fun toSeriesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toSeriesFragment)

    public fun toSystemSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.toSystemSettings)

    public fun toInteractiveVideoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toInteractiveVideoFragment)

    public fun toAudioFragment(
      featureId: String,
      featureUrl: String,
      isPodcast: Boolean,
      jumpToDetail: Boolean
    ): NavDirections =
        ToAudioFragment(featureId, featureUrl, isPodcast, jumpToDetail)

    public fun toAudioDetailFragment(audioItem: AudioItem): NavDirections =
        ToAudioDetailFragment(audioItem)

    public fun toModulePageFragment(featureUrl: String): NavDirections =
        ToModulePageFragment(featureUrl)

    public fun toCalendarEventFragment(featureId: String, isStandard: Boolean): NavDirections =
        ToCalendarEventFragment(featureId, isStandard)

    public fun toContentOnlyFragment(featureUrl: String): NavDirections =
        ToContentOnlyFragment(featureUrl)

    public fun toCheckInFragment(featureUrl: String): NavDirections =
        ToCheckInFragment(featureUrl)

    public fun toCcbGroupFragment(
      featureId: String,
      endpoint: String,
      username: String,
      password: String
    ): NavDirections =
        ToCcbGroupFragment(featureId, endpoint, username, password)

    public fun toLessonPlansFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toLessonPlansFragment)

    public fun toHomeworkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toHomeworkFragment)

    public fun toGradebookFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toGradebookFragment)

    public fun toScheduleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toScheduleFragment)

    public fun toReportCardsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toReportCardsFragment)

    public fun toAnnouncementsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toAnnouncementsFragment)
  }
}
