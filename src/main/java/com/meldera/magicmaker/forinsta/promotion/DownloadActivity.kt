/*
 * Shows download progress in a single TextView while ApkUpdater fetches the file named by the
 * "url" extra. Progress arrives through EventPoster: the activity registers before the download
 * starts and unregisters in onDestroy, and it finishes on the "Success" event.
 */
package com.meldera.magicmaker.forinsta.promotion

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.liulishuo.filedownloader.FileDownloader
import com.meldera.magicmaker.forinsta.R

/** Downloads the APK at the extra "url", showing its progress, until the installer opens. */
class DownloadActivity : AppCompatActivity(), EventPoster.Listener {

    private lateinit var progress: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progress = TextView(this)
        progress.setText(R.string.downloading)
        setContentView(progress)
        // Registers before the download is started, so events posted early in the download are not
        // missed.
        EventPoster.register(this)
        FileDownloader.setup(this)
        ApkUpdater.getOrCreate().downloadApk(intent.getStringExtra("url"))
    }

    /**
     * Other event names are ignored. A "Progress" value must be an Int, or the cast throws.
     */
    override fun onEvent(name: String, value: Any?) {
        when (name) {
            "Progress" -> progress.text = getString(R.string.download_progress, value as Int)
            "Success" -> finish()
        }
    }

    override fun onDestroy() {
        EventPoster.unregister(this)
        super.onDestroy()
    }
}
