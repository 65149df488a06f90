/*
 * Creates the NavDirections a NavController is given to run the graph's global actions; each pairs
 * an action id with a Bundle of that action's arguments. Actions without arguments return an
 * ActionOnlyNavDirections. Actions with arguments use private data classes that only the companion
 * functions can build, so callers see just NavDirections. Data-class equality makes two directions
 * with the same values compare equal.
 */
package com.renbera.general

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renbera.modules.audio.api.model.AudioItem
import com.renbera.modules.videofeed.api.model.standard.VideoConfig
import com.renbera.modules.videofeed.api.model.standard.VideoItem

/**
 * The navigation graph's global actions, laid out as Navigation's Safe Args (Kotlin) generates
 * them. Serializable arguments go into the Bundle with putSerializable.
 */
class NavGraphDirections private constructor() {
  /**
   * Each value is stored under its argument's name, so a receiving fragment must read it back
   * under that exact key, title here.
   */
  private data class ToLocationListFragment(
    val title: String
  ) : NavDirections {
    override val actionId: Int = R.id.toLocationListFragment

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so changing a returned Bundle never affects later
        // reads.
        val result = Bundle()
        result.putString("title", this.title)
        return result
      }
  }

  /**
   * Booleans go in with putBoolean; getBoolean on a key that is absent gives false rather than
   * failing.
   */
  private data class ToRssFragment(
    val feedUrl: String,
    val isVisual: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.toRssFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("feedUrl", this.feedUrl)
        result.putBoolean("isVisual", this.isVisual)
        return result
      }
  }

  /**
   * Both values are plain strings under separate keys; neither is checked or trimmed here.
   */
  private data class ToIdCardFragment(
    val welcomeTitle: String,
    val barcodeType: String
  ) : NavDirections {
    override val actionId: Int = R.id.toIdCardFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("welcomeTitle", this.welcomeTitle)
        result.putString("barcodeType", this.barcodeType)
        return result
      }
  }

  /**
   * Carries only the url string; nothing here parses or validates it.
   */
  private data class ToWebviewFragment(
    val url: String
  ) : NavDirections {
    override val actionId: Int = R.id.toWebviewFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        return result
      }
  }

  /**
   * A single featureId string, the same key name that the audio and calendar directions use.
   */
  private data class ToFeatureHubFragment(
    val featureId: String
  ) : NavDirections {
    override val actionId: Int = R.id.toFeatureHubFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("featureId", this.featureId)
        return result
      }
  }

  /**
   * videosList is an Array, which a data class compares by reference: two directions built from
   * arrays with equal content are not equal and usually hash differently.
   */
  private data class ToVideoFeedFragment(
    val title: String,
    val videoConfig: VideoConfig?,
    val videosList: Array<VideoItem>?
  ) : NavDirections {
    override val actionId: Int = R.id.toVideoFeedFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        // putSerializable compiles only because VideoConfig is Serializable; a null value still
        // creates the key, which reads back as null.
        result.putSerializable("videoConfig", this.videoConfig)
        // The whole array goes in as one Serializable value, so the receiver must cast
        // getSerializable's result back to the array type.
        result.putSerializable("videosList", this.videosList)
        return result
      }
  }

  private data class ToAudioFragment(
    val featureId: String,
    val featureUrl: String,
    val isPodcast: Boolean,
    val jumpToDetail: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.toAudioFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("featureId", this.featureId)
        result.putString("featureUrl", this.featureUrl)
        result.putBoolean("isPodcast", this.isPodcast)
        result.putBoolean("jumpToDetail", this.jumpToDetail)
        return result
      }
  }

  /**
   * AudioItem must be Serializable for putSerializable to accept it; the whole object is stored
   * under audioItem.
   */
  private data class ToAudioDetailFragment(
    val audioItem: AudioItem
  ) : NavDirections {
    override val actionId: Int = R.id.toAudioDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Only this argument is stored, so the audio detail destination gets the item and nothing
        // about its feature.
        result.putSerializable("audioItem", this.audioItem)
        return result
      }
  }

  private data class ToModulePageFragment(
    val featureUrl: String
  ) : NavDirections {
    override val actionId: Int = R.id.toModulePageFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("featureUrl", this.featureUrl)
        return result
      }
  }

  /**
   * featureId and isStandard travel under separate keys; a missing isStandard reads back as false.
   */
  private data class ToCalendarEventFragment(
    val featureId: String,
    val isStandard: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.toCalendarEventFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("featureId", this.featureId)
        result.putBoolean("isStandard", this.isStandard)
        return result
      }
  }

  private data class ToContentOnlyFragment(
    val featureUrl: String
  ) : NavDirections {
    override val actionId: Int = R.id.toContentOnlyFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("featureUrl", this.featureUrl)
        return result
      }
  }

  private data class ToCheckInFragment(
    val featureUrl: String
  ) : NavDirections {
    override val actionId: Int = R.id.toCheckInFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("featureUrl", this.featureUrl)
        return result
      }
  }

  /**
   * All four values, the credentials included, travel as plain String entries in the Bundle.
   */
  private data class ToCcbGroupFragment(
    val featureId: String,
    val endpoint: String,
    val username: String,
    val password: String
  ) : NavDirections {
    override val actionId: Int = R.id.toCcbGroupFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("featureId", this.featureId)
        result.putString("endpoint", this.endpoint)
        result.putString("username", this.username)
        result.putString("password", this.password)
        return result
      }
  }

  /**
   * Each function fixes one action id; the parameterless actions get ActionOnlyNavDirections,
   * whose Bundle is empty and whose equality depends on the action id alone.
   */
  companion object {
    fun toLocationListFragment(title: String): NavDirections =
        ToLocationListFragment(title)

    fun toNotificationsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toNotificationsFragment)

    fun toChatChannelFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toChatChannelFragment)

    fun toTagsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toTagsFragment)

    fun toProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toProfileFragment)

    fun toRssFragment(feedUrl: String, isVisual: Boolean): NavDirections =
        ToRssFragment(feedUrl, isVisual)

    fun toIdCardFragment(welcomeTitle: String, barcodeType: String): NavDirections =
        ToIdCardFragment(welcomeTitle, barcodeType)

    fun toReportFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toReportFragment)

    fun toWebviewFragment(url: String): NavDirections =
        ToWebviewFragment(url)

    fun toOnboardingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toOnboardingFragment)

    fun toUrlListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toUrlListFragment)

    fun toFeatureHubFragment(featureId: String): NavDirections =
        ToFeatureHubFragment(featureId)

    /**
     * videoConfig and videosList may be null; both still become keys in the Bundle.
     */
    fun toVideoFeedFragment(
      title: String,
      videoConfig: VideoConfig?,
      videosList: Array<VideoItem>?
    ): NavDirections =
        ToVideoFeedFragment(title, videoConfig, videosList)

    fun toSeriesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toSeriesFragment)

    fun toSystemSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.toSystemSettings)

    fun toInteractiveVideoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toInteractiveVideoFragment)

    /**
     * The four values pass straight through; no combination of isPodcast and jumpToDetail is
     * rejected here.
     */
    fun toAudioFragment(
      featureId: String,
      featureUrl: String,
      isPodcast: Boolean,
      jumpToDetail: Boolean
    ): NavDirections =
        ToAudioFragment(featureId, featureUrl, isPodcast, jumpToDetail)

    fun toAudioDetailFragment(audioItem: AudioItem): NavDirections =
        ToAudioDetailFragment(audioItem)

    fun toModulePageFragment(featureUrl: String): NavDirections =
        ToModulePageFragment(featureUrl)

    fun toCalendarEventFragment(featureId: String, isStandard: Boolean): NavDirections =
        ToCalendarEventFragment(featureId, isStandard)

    fun toContentOnlyFragment(featureUrl: String): NavDirections =
        ToContentOnlyFragment(featureUrl)

    fun toCheckInFragment(featureUrl: String): NavDirections =
        ToCheckInFragment(featureUrl)

    fun toCcbGroupFragment(
      featureId: String,
      endpoint: String,
      username: String,
      password: String
    ): NavDirections =
        ToCcbGroupFragment(featureId, endpoint, username, password)

    fun toLessonPlansFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toLessonPlansFragment)

    fun toHomeworkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toHomeworkFragment)

    fun toGradebookFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toGradebookFragment)

    fun toScheduleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toScheduleFragment)

    fun toReportCardsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toReportCardsFragment)

    fun toAnnouncementsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toAnnouncementsFragment)
  }
}
