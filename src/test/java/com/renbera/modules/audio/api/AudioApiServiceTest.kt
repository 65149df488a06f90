/*
 * Pulls audio feeds from the server that StubServerRule starts and checks the statuses the flow
 * emits. A feed gives loading, then one success carrying the parsed items. Otherwise it gives
 * loading, then one error.
 */
package com.renbera.modules.audio.api

import com.renbera.general.Aware3Application
import com.renbera.general.api.Status
import com.renbera.testing.StubServerRule
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioApiServiceTest {
    @get:Rule
    val stub = StubServerRule()

    private val service = Aware3Application.getAppContext().getAppComponent().audioApiService

    /**
     * runBlocking with toList collects the whole flow, so each test sees every emission in order.
     */
    private fun pull(url: String) = runBlocking { service.pullAudioFeed(url).toList() }

    @Test
    fun aFeedsItemsComeBackAfterLoading() {
        val emitted = pull(stub.server.url() + "audio/feed")

        assertEquals(listOf(Status.LOADING, Status.SUCCESS), emitted.map { it.status })
        assertEquals(listOf("Episode 1"), emitted[1].data!!.result!!.items!!.map { it.title })
    }

    @Test
    fun aMissingFeedAndAnUnreachableHostEachEndInOneError() {
        // A path with no data on the server and an address with nothing reachable must each end in
        // one error after loading, with no exception thrown.
        for (url in listOf(stub.server.url() + "audio/none", "http://127.0.0.1:1/")) {
            assertEquals(listOf(Status.LOADING, Status.ERROR), pull(url).map { it.status })
        }
    }
}
