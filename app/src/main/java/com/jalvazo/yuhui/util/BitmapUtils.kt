package com.jalvazo.yuhui.util

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Environment
import com.blankj.utilcode.util.ToastUtils
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {

    /**
     * Writes the bitmap as a JPEG into the public Pictures folder and lets the media scanner add it
     * to the gallery.
     */
    @JvmStatic
    fun saveImageToGallery(context: Context, bitmap: Bitmap): Boolean {
        return try {
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "yuhui")
            dir.mkdirs()
            val file = File(dir, "${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
            ToastUtils.showShort("已保存到相册")
            true
        } catch (e: Exception) {
            ToastUtils.showShort("保存失败")
            false
        }
    }
}
