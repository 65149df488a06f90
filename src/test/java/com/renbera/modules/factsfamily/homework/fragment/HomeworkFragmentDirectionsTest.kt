/*
 * Checks that each HomeworkFragmentDirections factory gives NavDirections with the expected action
 * id and an arguments bundle holding exactly the given names and values.
 */
package com.renbera.modules.factsfamily.homework.fragment

import androidx.navigation.NavDirections
import com.renbera.general.R
import com.renbera.modules.videofeed.api.model.standard.VideoConfig
import com.renbera.modules.videofeed.api.model.standard.VideoItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeworkFragmentDirectionsTest {

    private fun assertRoute(directions: NavDirections, actionId: Int, vararg arguments: Pair<String, Any?>) {
        assertEquals(actionId, directions.actionId)
        val bundle = directions.arguments
        // Equal key sets catch both missing and extra arguments, and a route with no arguments
        // must give an empty bundle.
        assertEquals(arguments.map { it.first }.toSet(), bundle.keySet())
        // Bundle.get is deprecated, but it reads any value type, which a single check over mixed
        // types needs.
        @Suppress("DEPRECATION")
        arguments.forEach { (name, value) -> assertEquals(name, value, bundle.get(name)) }
    }

    @Test
    fun routesCarryTheirActionAndArguments() {
        assertRoute(HomeworkFragmentDirections.toAudioFragment("f1", "https://feed", true, false), R.id.toAudioFragment,
            "featureId" to "f1", "featureUrl" to "https://feed", "isPodcast" to true, "jumpToDetail" to false)
        assertRoute(HomeworkFragmentDirections.toCcbGroupFragment("f2", "https://ccb", "user", "secret"), R.id.toCcbGroupFragment,
            "featureId" to "f2", "endpoint" to "https://ccb", "username" to "user", "password" to "secret")
        val config = VideoConfig()
        val videos = arrayOf(VideoItem())
        // assertEquals on arrays compares references, so videosList passes only if the bundle
        // holds the very array given.
        assertRoute(HomeworkFragmentDirections.toVideoFeedFragment("Videos", config, videos), R.id.toVideoFeedFragment,
            "title" to "Videos", "videoConfig" to config, "videosList" to videos)
        assertRoute(HomeworkFragmentDirections.toIdCardFragment("Welcome", "QR"), R.id.toIdCardFragment,
            "welcomeTitle" to "Welcome", "barcodeType" to "QR")
        assertRoute(HomeworkFragmentDirections.toGradebookFragment(), R.id.toGradebookFragment)
    }
}
