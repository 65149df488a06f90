/*
 * Gives the homework screen navigation directions to destinations of the shared navigation graph.
 * Each companion function passes its arguments unchanged to the NavGraphDirections function of the
 * same name and returns that NavDirections value, which holds the action and its arguments. The
 * private constructor leaves the companion as the only way in, so callers write
 * HomeworkFragmentDirections.toX(...). Nothing here is specific to homework. Arguments go through
 * by position, so their order and nullability must match the NavGraphDirections signatures.
 */
package com.renbera.modules.factsfamily.homework.fragment

import androidx.navigation.NavDirections
import com.renbera.general.NavGraphDirections
import com.renbera.modules.audio.api.model.AudioItem
import com.renbera.modules.videofeed.api.model.standard.VideoConfig
import com.renbera.modules.videofeed.api.model.standard.VideoItem

/**
 * The private constructor blocks instances, since the class only groups the companion functions.
 */
class HomeworkFragmentDirections private constructor() {
  companion object {
    fun toLocationListFragment(title: String): NavDirections =
        NavGraphDirections.toLocationListFragment(title)

    fun toNotificationsFragment(): NavDirections = NavGraphDirections.toNotificationsFragment()

    fun toChatChannelFragment(): NavDirections = NavGraphDirections.toChatChannelFragment()

    fun toTagsFragment(): NavDirections = NavGraphDirections.toTagsFragment()

    fun toProfileFragment(): NavDirections = NavGraphDirections.toProfileFragment()

    /**
     * The feed URL and the visual flag are forwarded unchanged, and nothing checks that the URL is
     * well formed.
     */
    fun toRssFragment(feedUrl: String, isVisual: Boolean): NavDirections =
        NavGraphDirections.toRssFragment(feedUrl, isVisual)

    fun toIdCardFragment(welcomeTitle: String, barcodeType: String): NavDirections =
        NavGraphDirections.toIdCardFragment(welcomeTitle, barcodeType)

    fun toReportFragment(): NavDirections = NavGraphDirections.toReportFragment()

    fun toWebviewFragment(url: String): NavDirections =
        NavGraphDirections.toWebviewFragment(url)

    fun toOnboardingFragment(): NavDirections = NavGraphDirections.toOnboardingFragment()

    fun toUrlListFragment(): NavDirections = NavGraphDirections.toUrlListFragment()

    fun toFeatureHubFragment(featureId: String): NavDirections =
        NavGraphDirections.toFeatureHubFragment(featureId)

    /**
     * A null config or a null video array is passed through as-is; the videos travel as an Array,
     * not a List.
     */
    fun toVideoFeedFragment(
        title: String,
        videoConfig: VideoConfig?,
        videosList: Array<VideoItem>?
    ): NavDirections = NavGraphDirections.toVideoFeedFragment(title, videoConfig, videosList)

    fun toSeriesFragment(): NavDirections = NavGraphDirections.toSeriesFragment()

    fun toSystemSettings(): NavDirections = NavGraphDirections.toSystemSettings()

    fun toInteractiveVideoFragment(): NavDirections =
        NavGraphDirections.toInteractiveVideoFragment()

    /**
     * featureId and featureUrl are both Strings, so swapping them still compiles but sends the
     * wrong values to the audio destination.
     */
    fun toAudioFragment(
        featureId: String,
        featureUrl: String,
        isPodcast: Boolean,
        jumpToDetail: Boolean
    ): NavDirections = NavGraphDirections.toAudioFragment(featureId, featureUrl, isPodcast, jumpToDetail)

    fun toAudioDetailFragment(audioItem: AudioItem): NavDirections =
        NavGraphDirections.toAudioDetailFragment(audioItem)

    fun toModulePageFragment(featureUrl: String): NavDirections =
        NavGraphDirections.toModulePageFragment(featureUrl)

    /**
     * isStandard is forwarded untouched, so any meaning it has is decided by the calendar
     * destination.
     */
    fun toCalendarEventFragment(featureId: String, isStandard: Boolean): NavDirections =
        NavGraphDirections.toCalendarEventFragment(featureId, isStandard)

    fun toContentOnlyFragment(featureUrl: String): NavDirections =
        NavGraphDirections.toContentOnlyFragment(featureUrl)

    fun toCheckInFragment(featureUrl: String): NavDirections =
        NavGraphDirections.toCheckInFragment(featureUrl)

    /**
     * All four parameters are Strings passed by position, so a wrong order still compiles. The
     * username and password travel inside the navigation arguments.
     */
    fun toCcbGroupFragment(
        featureId: String,
        endpoint: String,
        username: String,
        password: String
    ): NavDirections = NavGraphDirections.toCcbGroupFragment(featureId, endpoint, username,
        password)

    fun toLessonPlansFragment(): NavDirections = NavGraphDirections.toLessonPlansFragment()

    /**
     * Points at the homework destination itself, through the same shared-graph action that other
     * screens use.
     */
    fun toHomeworkFragment(): NavDirections = NavGraphDirections.toHomeworkFragment()

    fun toGradebookFragment(): NavDirections = NavGraphDirections.toGradebookFragment()

    fun toScheduleFragment(): NavDirections = NavGraphDirections.toScheduleFragment()

    fun toReportCardsFragment(): NavDirections = NavGraphDirections.toReportCardsFragment()

    fun toAnnouncementsFragment(): NavDirections = NavGraphDirections.toAnnouncementsFragment()
  }
}
