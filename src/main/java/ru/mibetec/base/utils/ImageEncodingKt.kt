/*
 * Turns bitmaps and image files into JPEG bytes or Base64 text. Files with a JPEG extension are
 * encoded as they are. Other files are decoded and recompressed at JPEG quality 80. Base64.DEFAULT
 * output contains line breaks.
 */
package ru.mibetec.base.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File

fun Bitmap.bitmapToJpegBytes(): ByteArray =
    ByteArrayOutputStream().also { compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()

fun File.fileToBase64() = readBytes().bytesToBase64()

fun File.imageFileToBase64(): String {
    // The extension check is case-sensitive, so a file ending in "JPG" is decoded and
    // recompressed.
    return if (extension == "jpg" || extension == "jpeg") {
        fileToBase64()
    } else {
        inputStream().use { BitmapFactory.decodeStream(it) }.bitmapToJpegBytes().bytesToBase64()
    }
}

fun Bitmap.bitmapToBase64(): String = Base64.encodeToString(bitmapToJpegBytes(), Base64.DEFAULT)

fun ByteArray.bytesToBase64(): String = Base64.encodeToString(this, Base64.DEFAULT)
