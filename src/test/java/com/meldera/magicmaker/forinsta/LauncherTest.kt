/*
 * Finds the launcher entry through the package manager instead of naming a class, builds that
 * activity from the same MAIN/LAUNCHER intent, checks that the four picker lists are filled and
 * laid out, then draws the whole window into a PNG.
 */
package com.meldera.magicmaker.forinsta

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start: the launcher activity from the manifest, as the launcher starts it; its screen goes to target/launcher.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherTest {

    @Test
    fun launcherActivityShowsTheEditor() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // resolveActivity returns null when no activity declares the launcher filter, so the !!
        // fails the test at this line. The class is then loaded by name, so the test builds
        // whichever activity the manifest names.
        val name = app.packageManager.resolveActivity(launch, 0)!!.activityInfo.name
        // setup() runs create, start and resume, so the lists are laid out before they are read.
        val activity = Robolectric.buildActivity(Class.forName(name).asSubclass(android.app.Activity::class.java), launch)
            .setup().get()

        // Each list is paired with the count its adapter must report. childCount > 0 checks that
        // the RecyclerView bound and laid out rows, not only that the adapter holds data.
        for ((list, count) in listOf(R.id.frames to 13, R.id.stickers to 12, R.id.backgrounds to 12, R.id.text_colors to 12)) {
            val view = activity.findViewById<RecyclerView>(list)
            assertEquals(count, view.adapter!!.itemCount)
            assertTrue(view.childCount > 0)
        }

        val screen = activity.window.decorView
        // The decor view's width and height are nonzero only after setup's layout pass, and native
        // graphics mode makes draw write real pixels.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The path is relative to the test run's working directory, so the target folder must
        // already exist or outputStream throws.
        File("target/launcher.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
