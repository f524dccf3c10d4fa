/*
 * Runs the photo editor screen. A preview layers a photo, a frame, a sticker and text over a
 * background, and horizontal pickers and buttons for camera, gallery, save and feedback sit
 * alongside it. Each picker adapter calls back through EditCallBack, and each callback changes one
 * layer of the preview. Photo work goes through PhotoCapture. The activity forwards activity
 * results and permission results to it, and it answers through PhotoCallback with a cropped file
 * to show or a save outcome.
 */
package com.meldera.magicmaker.forinsta

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meldera.magicmaker.forinsta.adapter.BackgroundAdapter
import com.meldera.magicmaker.forinsta.adapter.EditCallBack
import com.meldera.magicmaker.forinsta.adapter.IndexedAdapter
import com.meldera.magicmaker.forinsta.adapter.ItemAdapter
import com.meldera.magicmaker.forinsta.adapter.TextEditAdapter
import com.meldera.magicmaker.forinsta.colors.ColorPalette
import com.meldera.magicmaker.forinsta.photo.PhotoCapture
import com.meldera.magicmaker.forinsta.photo.ScreenUtil
import com.meldera.magicmaker.forinsta.weight.FeedbackPopup
import java.io.File

/** The editor: a preview, the pickers that change it, and the buttons that fill or save it. */
class MainActivity : AppCompatActivity(), EditCallBack, PhotoCapture.PhotoCallback {

    private lateinit var photoCapture: PhotoCapture
    private lateinit var preview: View
    private lateinit var photo: ImageView
    private lateinit var frame: ImageView
    private lateinit var sticker: ImageView
    private lateinit var text: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ScreenUtil.init(this)
        photoCapture = PhotoCapture.create(this)
        preview = findViewById(R.id.preview)
        photo = findViewById(R.id.photo)
        frame = findViewById(R.id.frame)
        sticker = findViewById(R.id.sticker)
        text = findViewById(R.id.text)

        // Each picker gets its own ArrayList copy of a palette list. The frame, sticker and
        // background lists are widened to Any to fit the adapters' constructors.
        showList(R.id.frames, IndexedAdapter(this, ArrayList<Any>(ColorPalette.frameResIds), R.layout.item_frame))
        showList(R.id.stickers, ItemAdapter(this, ArrayList<Any>(ColorPalette.labelResIds), R.layout.item_sticker))
        showList(R.id.backgrounds, BackgroundAdapter(this, ArrayList<Any>(ColorPalette.backgroundResIds), R.layout.item_background))
        showList(R.id.text_colors, TextEditAdapter(this, ArrayList(ColorPalette.hexColors), R.layout.item_text_color))

        findViewById<View>(R.id.btn_camera).setOnClickListener { photoCapture.openCamera("$packageName.fileProvider") }
        findViewById<View>(R.id.btn_gallery).setOnClickListener {
            // The gallery button only asks for storage permission. The answer, with request code
            // 1, is handed to photoCapture in onRequestPermissionsResult, and what follows is up
            // to PhotoCapture.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1)
        }
        // Passes the whole preview container, not only the photo, to saveView.
        findViewById<View>(R.id.btn_save).setOnClickListener { photoCapture.saveView(preview) }
        findViewById<View>(R.id.btn_more).setOnClickListener { FeedbackPopup(this).show(this) }
    }

    /**
     * Every picker uses a horizontal layout that is not reversed.
     */
    private fun showList(id: Int, adapter: RecyclerView.Adapter<*>) {
        val list = findViewById<RecyclerView>(id)
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result whatever its request code, leaving any filtering by code to
        // PhotoCapture.
        photoCapture.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        photoCapture.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * The position is used directly as a drawable resource ID. Position 0 clears the frame, and
     * any other value is loaded as a resource.
     */
    override fun onIndexSelected(position: Int) {
        // 0 is the "no frame" entry.
        if (position == 0) frame.setImageDrawable(null) else frame.setImageResource(position)
    }

    override fun onItemChosen(index: Int) {
        // The index is likewise used as a drawable resource ID, not as a list position.
        sticker.setImageResource(index)
    }

    override fun onBackgroundChosen(color: String) {
        // Color.parseColor accepts strings such as "#F44336" and throws IllegalArgumentException
        // for a string it cannot parse.
        preview.setBackgroundColor(Color.parseColor(color))
    }

    override fun onTextDeleted(mColor: String) {
        // This callback sets the text colour, parsed the same way as a background colour.
        text.setTextColor(Color.parseColor(mColor))
    }

    /**
     * The toast shows the path whatever the result is.
     */
    override fun onSaveResult(path: String, result: Boolean) {
        // Called from PhotoCapture's worker thread.
        runOnUiThread { Toast.makeText(this, path, Toast.LENGTH_SHORT).show() }
    }

    override fun onCropped(path: String) {
        // Replaces the current photo with the cropped file, loaded through its file URI.
        photo.setImageURI(Uri.fromFile(File(path)))
    }
}
