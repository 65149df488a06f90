package com.renbera.testing

import android.os.Looper
import com.renbera.general.Aware3Application
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File
import java.nio.file.Files

/**
 * Starts the replacement server on a copy of the sample data (stubs/data) and points the app at
 * it; put() adds or replaces a data file for this test.
 */
class StubServerRule : ExternalResource() {
    val dataDir: File = Files.createTempDirectory("stub-data").toFile()
    lateinit var server: StubServer

    override fun before() {
        File("stubs/data").copyRecursively(dataDir)
        server = StubServer(dataDir).start()
        System.setProperty(Aware3Application.SERVER_URL_PROPERTY, server.url())
    }

    override fun after() {
        server.stop()
        System.clearProperty(Aware3Application.SERVER_URL_PROPERTY)
        dataDir.deleteRecursively()
    }

    fun put(path: String, json: String) {
        File(dataDir, path).apply { parentFile?.mkdirs() }.writeText(json)
    }
}

/**
 * Runs the main looper until [condition] holds, while other threads do their work.
 */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "Timed out waiting" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
