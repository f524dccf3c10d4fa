/*
 * Captures or picks a photo, sends it through the system crop screen, and renders a View into a
 * PNG on disk, reporting back through the host Activity, which must implement PhotoCallback. The
 * host must forward its onActivityResult and onRequestPermissionsResult calls here, because every
 * flow runs on request codes: 0 storage for saving, 1 gallery permission, 2 camera, 3 gallery
 * pick, 4 camera capture, 5 crop. Gallery picks and camera shots both lead to cropImage, whose
 * result arrives as onCropped with the stored cropPath. State such as view, saveToAlbum,
 * outputUri, cropPath and fileProviderName is kept between the launching call and its result, so
 * both must reach the same instance.
 */
package com.meldera.magicmaker.forinsta.photo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

/**
 * Built only through Factory.create; construction throws ClassCastException if the activity does
 * not implement PhotoCallback, and NullPointerException if getExternalFilesDir returns null.
 */
class PhotoCapture private constructor(private val activity: Activity) {

    private val callback: PhotoCallback

    /**
     * Nullable, but every read uses !!, so a null passed to saveView throws when the save runs.
     */
    private var saveToAlbum: Boolean? = false

    companion object Factory {
        fun create(mContext: Activity): PhotoCapture {
            return PhotoCapture(mContext)
        }
    }

    private lateinit var view: View

    interface PhotoCallback {
        fun onSaveResult(path: String, result: Boolean)
        fun onCropped(path: String)
    }

    /**
     * Fixed once per instance from the construction time in millis, so every camera shot through
     * one instance writes the same file, e.g. Pictures/A01/123456.png.
     */
    private var cameraSavePath: File           //拍照照片路径
    private var albumPath: String              //相册文件夹路径
    private var appFilesPath: String           //App文件夹路径
    private lateinit var outputUri: Uri        //拍照照片Uri
    private lateinit var cropPath: String               //剪裁照片路径
    private lateinit var fileProviderName: String    //FileProvider 名称
    init {
        cameraSavePath = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path + "/A01/" + Calendar.getInstance().timeInMillis.toString() + ".png")

        val appFilesDir = activity.getExternalFilesDir("")!!.absolutePath + "/"

        // albumPath and appFilesPath are the exact strings saveBitmap compares against to choose
        // which callback fires.
        albumPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path + "/A01"
        appFilesPath = activity.getExternalFilesDir("")!!.absolutePath

        callback = activity as PhotoCallback
    }

    fun saveView(view: View, saveToAlbum: Boolean? = false) {
        this.view = view
        this.saveToAlbum = saveToAlbum
        //异步保存view至路径
        Thread(Runnable {
            // Everything in this block runs on the new thread, so onSaveResult from this path
            // arrives off the main thread.
            if (Build.VERSION.SDK_INT >= 23) {
                val REQUEST_EXTERNAL_STORAGE = 0
                val PERMISSIONS_STORAGE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                val permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                val permissionRead = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                // The request is made only when both read and write are denied; if either is
                // granted the save goes ahead. A request result comes back as code 0, and
                // onRequestPermissionsResult then saves the stored view.
                if (permission != PackageManager.PERMISSION_GRANTED && permissionRead != PackageManager.PERMISSION_GRANTED) {
                    // 没有写的权限，去申请写的Callback.权限,会弹出对话框
                    ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE)
                    return@Runnable
                }
            }
            // Below API 23 storage is granted at install, so the view is saved at once.
            // true selects appFilesPath and false selects the public album folder. saveBitmap
            // picks its callback by comparing against exactly these strings.
            if (saveToAlbum!!) {
                saveBitmap(view, appFilesPath)
            } else {
                saveBitmap(view, albumPath)
            }
        }).start()
    }

    /**
     * Reached only after a code 1 grant; the pick result returns as code 3.
     */
    private fun openGallery() {
        try {
            val it = Intent()
            it.action = Intent.ACTION_PICK
            it.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            activity.startActivityForResult(it, 3)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, "Error, please try again.", Toast.LENGTH_SHORT).show()
        }

    }

    fun openCamera(fileProvider: String) {
        // Stored so that a code 2 grant can start the camera later without the caller calling
        // again.
        fileProviderName = fileProvider
        //检查是否有相机权限
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //没有相机权限
            //没有写的权限，去申请写的Callback.权限,会弹出对话框
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //没有读写磁盘权限
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), 2)
                return
            }
            // Storage is granted: only the camera is asked for.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 2)
            return
        }
        startCamera(fileProvider)
    }

    /**
     * 启动相机
     */
    private fun startCamera(providerName: String) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // From API 24 the file is shared through FileProvider; providerName must match an
        // authority declared in the manifest whose paths cover cameraSavePath, or getUriForFile
        // throws.
        if (Build.VERSION.SDK_INT >= 24) {
            //针对Android7.0，需要通过FileProvider封装过的路径，提供给外部调用
            outputUri = FileProvider.getUriForFile(activity, providerName, cameraSavePath)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) //添加这一句表示对目标应用临时授权该Uri所代表的文件
        } else {
            //否则使用Uri.fromFile(file)方法获取Uri
            outputUri = Uri.fromFile(cameraSavePath)
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        // outputUri stays set for code 4, which crops the captured file.
        activity.startActivityForResult(intent, 4)
    }


    @Deprecated("")
    fun drawViewToBitmap(v: View): Bitmap {
        // The view must be laid out: a zero width or height makes createBitmap throw.
        val bmp = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        // The alpha byte is 00, so this fill is fully transparent and areas the view leaves
        // undrawn stay transparent in the PNG.
        c.drawColor(Color.parseColor("#00FFB2BA"))
        v.draw(c)
        return bmp
    }


    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Other codes, or a result that is not RESULT_OK, are ignored and no callback fires.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            //获取系统返回的照片的Uri
            val selectedImage = intent!!.data!!
            cropImage(selectedImage)
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            cropImage(outputUri)
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            //获取剪裁图片
            callback.onCropped(cropPath)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        // Codes 0 and 2 look only at the first grant result.
        when (requestCode) {
            0 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (saveToAlbum!!) {
                        // Unlike saveView, this saves on the calling thread, normally the main
                        // thread.
                        saveBitmap(view, appFilesPath)
                    } else {
                        saveBitmap(view, albumPath)
                    }
                } else {
                    callback.onSaveResult("Image can't save due to no photo album access permission.", false)
                }
            }
            1 -> {
                try {
                    // An empty result array throws here and is caught, so nothing opens.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        openGallery()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            2 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCamera(fileProviderName)
                }
            }
        }
    }

    //系统剪裁
    fun cropImage(uri: Uri) {
        val intent = Intent("com.android.camera.action.CROP")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "true")
        // aspectX , aspectY :宽高的比例
        if (Build.MANUFACTURER.equals("HUAWEI")) {
            intent.putExtra("aspectX", 9998)
            intent.putExtra("aspectY", 9999)
        } else {
            intent.putExtra("aspectX", 1)
            intent.putExtra("aspectY", 1)
        }
        //outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 600)
        intent.putExtra("outputY", 600)
        // Asks the crop screen to write to EXTRA_OUTPUT rather than return the bitmap in the
        // result intent.
        intent.putExtra("return-data", false)
        //剪裁照片存取Uri
        File(albumPath).mkdirs()
        val file = File(albumPath, Calendar.getInstance().timeInMillis.toString() + ".jpg")
        // Kept for code 5, which hands this path to onCropped; each new crop replaces it.
        cropPath = file.toString()
        val uriCrop = Uri.fromFile(file)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriCrop)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        activity.startActivityForResult(intent, 5)
    }

    /**
     * 保存图片至指定路径
     */
    fun saveBitmap(view: View, path: String) {
        val bitmap = drawViewToBitmap(view)
        try {
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                // mkdir creates only the last folder, so a missing parent makes FileOutputStream
                // throw and the failure callback fire.
                if (!File(path).exists()) {
                    File(path).mkdir()
                }
                val dir = File(path)
                val file = File(dir, Calendar.getInstance().timeInMillis.toString() + ".png")
                //转换完成
                val out = FileOutputStream(file)
                try {
                    // PNG is lossless, so the quality value 90 is ignored.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
                    // A path other than the two stored ones still gets the file written, but no
                    // success callback.
                    if (path == appFilesPath) {
                        //保存至App文件夹
                        callback.onSaveResult(file.path, true)

                    } else if (path == albumPath) {
                        //保存至相册
                        val uri = Uri.fromFile(file)
                        // The scan broadcast makes the new file visible to gallery apps.
                        activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                        callback.onSaveResult("Save Succeed", true)
                    }
                    out.flush()
                } finally {
                    out.close()
                }
            } else {
                // Caught just below, so unmounted storage reports failure through the callback.
                throw Exception("Failed to create file!")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onSaveResult("Save failed, try again.", false)
        }
        // Runs on every outcome, failure included.
        view.destroyDrawingCache()
    }

}
