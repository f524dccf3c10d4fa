package com.meldera.magicmaker.forinsta

import android.os.Environment
import androidx.core.content.FileProvider
import org.robolectric.shadows.ShadowEnvironment

/**
 * Gives each test the storage layout of a device: Robolectric makes new folders for every test and
 * keeps the public folders apart from external storage, while FileProvider keeps the first roots it
 * saw for the whole run.
 */
fun deviceStorage() {
    ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
    val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
    (cache.get(null) as MutableMap<*, *>).clear()
}
