/*
 * Drives MainActivity through Robolectric. Each test starts it with a chosen set of runtime
 * permissions, clicks its views, and checks the preview, toasts, started intents and permission
 * requests. The helpers share one pattern: act on a view, then run the main looper so that posted
 * work lands before anything is asserted. Saving is tested with mounted storage, unmounted
 * storage, a refused permission and an older SDK level. The camera and gallery tests follow
 * request codes through startActivityForResult, the permission callback and the crop step, and the
 * last test walks the popup menu.
 */
package com.meldera.magicmaker.forinsta

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meldera.magicmaker.forinsta.adapter.data.Data
import com.meldera.magicmaker.forinsta.colors.ColorPalette
import com.meldera.magicmaker.forinsta.photo.ScreenUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * deviceStorage runs before the activity is built, so paths and FileProvider roots resolve for
     * this test. Permissions are granted before the activity exists, so any check it makes already
     * sees them. Called with no arguments, start grants nothing.
     */
    private fun start(vararg granted: String): MainActivity {
        deviceStorage()
        shadowOf(app).grantPermissions(*granted)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * idleFor moves the main looper's clock forward one second and runs everything due by then,
     * including delayed posts, not just what is queued now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * findViewHolderForAdapterPosition finds only rows that are bound and laid out. If the row is
     * off screen, the !! fails the test.
     */
    private fun item(activity: Activity, list: Int, position: Int, view: Int): View =
        activity.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView.findViewById(view)

    private fun tap(activity: Activity, list: Int, position: Int, view: Int) {
        item(activity, list, position, view).performClick()
        idle()
    }

    /**
     * Drawables loaded from the same resource share a constantState, so this checks which art is
     * shown without comparing pixels.
     */
    private fun sameArt(shown: android.graphics.drawable.Drawable?, resId: Int) =
        assertEquals(app.getDrawable(resId)!!.constantState, shown!!.constantState)

    /** Waits for PhotoCapture's worker thread to hand its result to the main thread. */
    private fun awaitToast(): String {
        // Polls for up to 200 rounds with 25 ms sleeps, roughly five seconds. The return inside
        // let leaves awaitToast at the first toast found, and the method throws only when the
        // rounds run out.
        repeat(200) {
            idle()
            ShadowToast.getTextOfLatestToast()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no toast")
    }

    @Test
    fun pickersChangeThePreviewAndMoveTheirMarks() {
        val activity = start()
        val frame = activity.findViewById<ImageView>(R.id.frame)
        // Frame position 0 starts out marked. Tapping 3 moves the mark and shows frameResIds[3].
        // Tapping 0 again clears the frame image, so position 0 means no frame.
        assertEquals(View.VISIBLE, item(activity, R.id.frames, 0, R.id.filter_mini_selected_item).visibility)
        tap(activity, R.id.frames, 3, R.id.start_frame)
        sameArt(frame.drawable, ColorPalette.frameResIds[3])
        assertEquals(View.GONE, item(activity, R.id.frames, 0, R.id.filter_mini_selected_item).visibility)
        assertEquals(View.VISIBLE, item(activity, R.id.frames, 3, R.id.filter_mini_selected_item).visibility)
        tap(activity, R.id.frames, 0, R.id.start_frame)
        assertNull(frame.drawable)

        // A sticker tap shows the label art at the same index, here labelResIds[2].
        tap(activity, R.id.stickers, 2, R.id.mini_grid_item)
        sameArt(activity.findViewById<ImageView>(R.id.sticker).drawable, ColorPalette.labelResIds[2])

        // Backgrounds mark their selection by swapping border drawables, not by showing a separate
        // view. The tapped row gets the selected border, and row 0 falls back to the default
        // border.
        tap(activity, R.id.backgrounds, 2, R.id.filter_start_frame)
        val preview = activity.findViewById<View>(R.id.preview)
        // The preview's background must be a ColorDrawable holding the parsed hex string at the
        // tapped index.
        assertEquals(Color.parseColor(Data.mBackGroundData[2]), (preview.background as ColorDrawable).color)
        sameArt(item(activity, R.id.backgrounds, 2, R.id.filter_start_frame).background, R.drawable.selected_image_border)
        sameArt(item(activity, R.id.backgrounds, 0, R.id.filter_start_frame).background, R.drawable.default_image_background_border)

        // Text colors mark their selection with a view that stays hidden until its row is tapped.
        // The tap also sets the text view's color from hexColors at that index.
        assertEquals(View.GONE, item(activity, R.id.text_colors, 4, R.id.text_mini_remove_background).visibility)
        tap(activity, R.id.text_colors, 4, R.id.text_mini_remove)
        assertEquals(Color.parseColor(ColorPalette.hexColors[4]), activity.findViewById<TextView>(R.id.text).currentTextColor)
        assertEquals(View.VISIBLE, item(activity, R.id.text_colors, 4, R.id.text_mini_remove_background).visibility)

        // The delta is 0, so dpToPx(10) must equal 10 × density + 0.5 exactly. At density 1 that
        // is 10.5: the rounding offset is added but not truncated.
        assertEquals(10 * app.resources.displayMetrics.density + 0.5f, ScreenUtil.dpToPx(10), 0f)
    }

    @Test
    fun saveWritesThePreviewAsPng() {
        // Storage state is set before start so that the save sees a mounted card. With
        // WRITE_EXTERNAL_STORAGE already granted, the click saves without asking.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val activity = start(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.findViewById<View>(R.id.btn_save).performClick()
        assertEquals("Save Succeed", awaitToast())
        // The file must land in Pictures/A01 on external storage, which works because
        // deviceStorage points the public folder there. single() also requires that exactly one
        // file was written.
        val album = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "A01")
        val saved = album.listFiles()!!.single()
        assertTrue(saved.name.endsWith(".png"))
        // Checks that the content is PNG data, not just the name: the first byte must be the one
        // every PNG file starts with.
        assertEquals(0x89.toByte(), saved.readBytes()[0])
    }

    @Test
    fun saveWorksBelowApi23() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val activity = start(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is replaced through reflection so the save takes its path for levels below 23.
        // It is put back in finally, whether or not the assertion passes.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 22)
        try {
            activity.findViewById<View>(R.id.btn_save).performClick()
            assertEquals("Save Succeed", awaitToast())
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun saveFailsWhenStorageIsNotMounted() {
        // With storage unmounted and the permission granted, the save must report failure instead
        // of writing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED)
        start(Manifest.permission.WRITE_EXTERNAL_STORAGE).findViewById<View>(R.id.btn_save).performClick()
        assertEquals("Save failed, try again.", awaitToast())
    }

    @Test
    fun saveAsksForStorageAndReportsARefusal() {
        val activity = start()
        activity.findViewById<View>(R.id.btn_save).performClick()
        // The permission request may come after the click returns, so this waits up to about five
        // seconds for it. Once the request appears, the loop keeps counting but no longer sleeps.
        repeat(200) { if (shadowOf(activity).lastRequestedPermission == null) Thread.sleep(25) }
        // Storage requests use request code 0.
        assertEquals(0, shadowOf(activity).lastRequestedPermission.requestCode)
        // An empty grant array stands for a refusal here, and the activity must answer it with the
        // no-access toast.
        activity.onRequestPermissionsResult(0, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf())
        assertEquals("Image can't save due to no photo album access permission.", awaitToast())
    }

    @Test
    fun emptyPermissionResultsOpenNothing() {
        val activity = start()
        activity.findViewById<View>(R.id.btn_camera).performClick()
        // With nothing granted, the camera button starts an activity for result with code 2.
        // nextStartedActivityForResult removes what it returns, so the final null shows that
        // neither empty callback, for code 2 or code 1, started anything more.
        assertEquals(2, shadowOf(activity).nextStartedActivityForResult.requestCode)
        activity.onRequestPermissionsResult(2, arrayOf(), intArrayOf())
        activity.onRequestPermissionsResult(1, arrayOf(), intArrayOf())
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun cameraAsksForItsPermissionWhenOnlyStorageIsGranted() {
        // Storage is granted but camera is not, and the request must still name CAMERA.
        val activity = start(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        activity.findViewById<View>(R.id.btn_camera).performClick()
        assertEquals(2, shadowOf(activity).nextStartedActivityForResult.requestCode)
        assertTrue(Manifest.permission.CAMERA in shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun cameraPhotoIsCroppedIntoThePreview() {
        // With CAMERA granted, the capture starts at once with code 4. Its output Uri must come
        // from the app's own FileProvider authority, not be a file path.
        val activity = start(Manifest.permission.CAMERA)
        activity.findViewById<View>(R.id.btn_camera).performClick()
        val capture = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        assertEquals(4, capture.requestCode)
        val shot = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("content", shot.scheme)
        assertEquals("${app.packageName}.fileProvider", shot.authority)

        // The capture result carries no data because the photo goes to the EXTRA_OUTPUT Uri. The
        // activity must then start the crop, code 5, on that same Uri.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null)
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(5, crop.requestCode)
        assertEquals(shot, crop.intent.data)
        // The test plays the crop app: it writes an 8×8 PNG to the crop's output path, creating
        // the folder first, then reports success. The photo view must then hold a drawable.
        val cropped = File(crop.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!)
        cropped.parentFile!!.mkdirs()
        cropped.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null)
        assertNotNull(activity.findViewById<ImageView>(R.id.photo).drawable)
    }

    @Test
    fun galleryPickGoesToTheCrop() {
        val activity = start()
        activity.findViewById<View>(R.id.btn_gallery).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // Without storage permission, the gallery button starts something for result with code 1
        // and requests permissions. Granting them starts the ACTION_PICK intent with code 3.
        assertEquals(1, request.requestCode)
        val asked = shadowOf(activity).lastRequestedPermission.requestedPermissions
        activity.onRequestPermissionsResult(1, asked, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        assertEquals(3, pick.requestCode)

        // Any content Uri will do here. The pick result's data must reach the crop request, code
        // 5, unchanged.
        val picked = Uri.parse("content://media/external/images/media/7")
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(5, crop.requestCode)
        assertEquals(picked, crop.intent.data)
    }

    @Test
    fun morePopupDimsAndLeadsToFeedbackAndPrivacy() {
        val activity = start()
        val more = activity.findViewById<View>(R.id.btn_more)
        more.performClick()
        idle()
        // Opening the popup dims the window to 0.6 alpha, and choosing an item must restore it to
        // 1.
        assertEquals(0.6f, activity.window.attributes.alpha, 0.001f)
        val popup = shadowOf(app).latestPopupWindow
        popup.contentView.findViewById<View>(R.id.tv_popup_feedback).performClick()
        idle()
        assertEquals(1f, activity.window.attributes.alpha, 0.001f)
        // Feedback starts a chooser that wraps an ACTION_SEND intent.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)

        more.performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_popup_privacy).performClick()
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(PrivacyActivity::class.java.name, privacy.component!!.className)
        // The privacy intent is built into a real PrivacyActivity to check that it shows the
        // privacy_text string.
        val screen = Robolectric.buildActivity(PrivacyActivity::class.java, privacy).setup().get()
        assertEquals(app.getString(R.string.privacy_text), screen.findViewById<TextView>(R.id.privacy_text).text.toString())

        // On the third opening, the back view must close the popup, and closing it must also
        // restore full alpha.
        more.performClick()
        idle()
        val last = shadowOf(app).latestPopupWindow
        last.contentView.findViewById<View>(R.id.iv_back).performClick()
        idle()
        assertTrue(!last.isShowing)
        assertEquals(1f, activity.window.attributes.alpha, 0.001f)
    }
}
