/*
 * Exercises ApkUpdater.launchOrInstall in three states: the package is installed, its APK is
 * already in the app's external files, or the APK must be downloaded. Downloads go through
 * FileDownloader to a local HttpServer, which serves a known byte pattern at /app.apk and a 404 at
 * /missing.apk. setUp wires FileDownloader's service and message delivery into Robolectric's
 * single process, and tearDown unbinds and stops the server so that each test starts fresh. The
 * download tests watch DownloadActivity, then check the file, the progress text and whether an
 * install intent followed.
 */
package com.meldera.magicmaker.forinsta.promotion

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.MessageSnapshotGate
import com.liulishuo.filedownloader.message.MessageSnapshotFlow
import com.liulishuo.filedownloader.services.FileDownloadService
import com.meldera.magicmaker.forinsta.deviceStorage
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ApkUpdaterTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A repeating byte pattern makes assertArrayEquals fail on any dropped or shifted byte.
     */
    private val apk = ByteArray(50_000) { (it % 251).toByte() }
    /**
     * Counted down on the server's thread by the 404 handler, so the failure test knows the
     * request arrived before it checks the outcome.
     */
    private val asked = CountDownLatch(1)
    private lateinit var server: HttpServer
    private lateinit var host: Activity

    @Before
    fun setUp() {
        deviceStorage()
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Robolectric starts no service: FileDownloader binds to its download service as on a device,
        val service = Robolectric.setupService(FileDownloadService.SeparateProcessService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, FileDownloadService.SeparateProcessService::class.java), service.onBind(Intent()))
        // all in one process here, where the app's side must take the messages that the service sends,
        MessageSnapshotFlow.getImpl().setReceiver(MessageSnapshotGate())
        // and each message reaches the main thread at once, so that none is left queued past a test
        FileDownloader.setGlobalPost2UIInterval(0)
        // FileDownloader checks that the APK fits
        ShadowStatFs.registerStats(app.getExternalFilesDir(""), 100, 100, 100)
        // Port 0 lets the system pick a free port, which url() reads back through server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/app.apk") { exchange ->
            // FileDownloader first asks for the first byte, to learn the length from Content-Range
            if (exchange.requestHeaders.getFirst("Range") == "bytes=0-0") {
                exchange.responseHeaders.add("Content-Range", "bytes 0-0/${apk.size}")
                // A 206 with length 1 answers the probe with only the first byte. A later request
                // without that Range header gets 200 and all the bytes.
                exchange.sendResponseHeaders(206, 1)
                exchange.responseBody.use { it.write(apk, 0, 1) }
            } else {
                exchange.sendResponseHeaders(200, apk.size.toLong())
                exchange.responseBody.use { it.write(apk) }
            }
        }
        server.createContext("/missing.apk") { exchange ->
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
            asked.countDown()
        }
        server.start()
    }

    @After
    fun tearDown() {
        // the next test binds FileDownloader to its own service again
        FileDownloader.getImpl().unBindService()
        server.stop(0)
    }

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    /**
     * The tests expect the download at a.apk in the app's external files folder.
     * installsAnApkAlreadyDownloaded places the file there beforehand.
     */
    private fun downloadedApk() = File(app.getExternalFilesDir(""), "a.apk")

    @Test
    fun launchesAnInstalledApp() {
        // Once the package manager knows the package, the started intent must target
        // com.example.other.MainActivity.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.other" })
        ApkUpdater.getOrCreate().launchOrInstall(host, "com.example.other", url("/app.apk"))
        assertEquals("com.example.other.MainActivity", shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun installsAnApkAlreadyDownloaded() {
        downloadedApk().writeBytes(apk)
        ApkUpdater.getOrCreate().launchOrInstall(host, "com.example.other", url("/app.apk"))
        val install = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // The install intent must point at a content Uri under the FileProvider's files root,
        // never a file path, and carry the APK MIME type.
        assertEquals("content://${app.packageName}.fileProvider/files/a.apk", install.data.toString())
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun downloadsShowsProgressThenInstalls() {
        ApkUpdater.getOrCreate().launchOrInstall(host, "com.example.other", url("/app.apk"))
        val start = shadowOf(host).nextStartedActivity
        assertEquals(DownloadActivity::class.java.name, start.component!!.className)
        assertEquals(url("/app.apk"), start.getStringExtra("url"))

        val screen = Robolectric.buildActivity(DownloadActivity::class.java, start).setup().get()
        // Polls up to 400 times with 25 ms sleeps, about ten seconds, idling the main looper so
        // that the download callbacks posted there run. The screen finishes only once the download
        // completes.
        repeat(400) {
            if (!screen.isFinishing) {
                Thread.sleep(25)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertTrue(screen.isFinishing)
        assertArrayEquals(apk, downloadedApk().readBytes())
        val progress = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView
        // The progress text must end in a percentage of one to three digits, and the ellipsis is a
        // single character.
        assertTrue(progress.text.matches(Regex("Downloading… \\d{1,3}%")))
        assertEquals("application/vnd.android.package-archive", shadowOf(host).nextStartedActivity.type)
    }

    @Test
    fun failedDownloadInstallsNothing() {
        ApkUpdater.getOrCreate().launchOrInstall(host, "com.example.other", url("/missing.apk"))
        val screen = Robolectric.buildActivity(DownloadActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Waits until the server has seen the request, then sleeps and idles so the error callback
        // can run. The screen must stay open, with no file and no install intent.
        assertTrue(asked.await(10, TimeUnit.SECONDS))
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)
        assertFalse(downloadedApk().exists())
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
