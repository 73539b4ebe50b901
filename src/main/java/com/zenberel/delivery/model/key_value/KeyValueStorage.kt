/*
 * Persists typed key-value entries in a private SharedPreferences file named storageName. Bitmaps
 * and files are kept as copies in a folder of the same name under the app's files directory. Each
 * preference holds a "<type>:<value>" string, and file-backed entries store only the file name
 * inside that folder. An Editor starts from all current entries and applies puts and removes to
 * that list. Its apply rewrites the whole preference file, deletes folder files that no entry
 * refers to, and then notifies the listeners.
 */
package com.zenberel.delivery.model.key_value

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import app.context.App
import entries.BitmapEntry
import entries.BooleanEntry
import entries.CacheEntry
import entries.FileEntry
import entries.TextEntry
import com.zenberel.delivery.model.key_value.local.KeyValueType
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.UUID

class KeyValueStorage(private val storageName: String) : KeyValueStorage2 {
    private val preferences: SharedPreferences by lazy {
        App.appContext.getSharedPreferences(storageName, Context.MODE_PRIVATE)
    }
    private val storageDir = File(App.appContext.filesDir, storageName)
    private val listeners = ArrayList<KeyValueStorage2.Callback2>()

    override fun removeListener(listener: KeyValueStorage2.Callback2) {
        listeners.remove(listener)
    }

    override fun edit2(): KeyValueStorage2.Editor {
        return Editor()
    }

    override fun addListener(listener: KeyValueStorage2.Callback2) {
        listeners.add(listener)
    }

    /**
     * Splits on the first ':' only, so "text:a:b" gives type "text" and value "a:b". A stored
     * string with no ':' yields a one-element array, and the destructuring then throws. The type
     * name matches a KeyValueType case-insensitively, and an unknown name returns null.
     */
    override fun get(key: String): CacheEntry? {
        val keyValue = preferences.getString(key, null) ?: return null
        val (storedType, storedValue) = keyValue.split(':', limit = 2).toTypedArray()

        val type = KeyValueType.values().firstOrNull { it.name.equals(storedType, ignoreCase = true) }
            ?: return null

        return when (type) {
            KeyValueType.TEXT ->
                TextEntry(key, storedValue) // get text
            // Any stored value other than "true", in any letter case, reads as false.
            KeyValueType.BOOLEAN ->
                BooleanEntry(key, storedValue.equals("true", ignoreCase = true)) // get boolean
            KeyValueType.BITMAP ->
                BitmapEntry(key, File(storageDir, storedValue)) // get bitmap file path
            KeyValueType.FILE ->
                FileEntry(key, File(storageDir, storedValue)) // get file path
        }
    }

    /**
     * Skips keys that get cannot decode. The order follows the key iteration of preferences.all.
     */
    fun getAll(): List<CacheEntry> {
        val keys = preferences.all
        val result = mutableListOf<CacheEntry>()
        for (key in keys.keys) {
            get(key)?.let {
                result += it
            }
        }
        return result
    }

    private fun notifyListeners() {
        for (listener in listeners) {
            listener.onChanged()
        }
    }

    private inner class Editor : KeyValueStorage2.Editor {
        /**
         * Seeded with every current entry, so keys this editor never touches survive the full
         * rewrite in apply.
         */
        private val pendingOps = ArrayList<CacheEntry>().apply { addAll(getAll()) }

        private fun saveBitmap(bitmap: Bitmap): File {
            val filename = UUID.randomUUID().toString()
            val imageFile = File(storageDir, "$filename.${Bitmap.CompressFormat.PNG.name.lowercase()}")

            FileOutputStream(imageFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }

            return imageFile
        }

        private fun copyFileToStorage(file: File): File {
            // Entries loaded by getAll already point into storageDir, so they are reused instead
            // of being copied again on each apply.
            if (file.parentFile?.absolutePath == storageDir.absolutePath) return file

            val filename = UUID.randomUUID().toString()
            val imageFile = File(storageDir, "$filename.${file.extension}")

            FileOutputStream(imageFile).use { out ->
                FileInputStream(file).use { input ->
                    val buf = ByteArray(8192)

                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    while (true) {
                        val len = input.read(buf)

                        if (len <= 0) {
                            break
                        }

                        out.write(buf, 0, len)
                    }
                }
            }

            return imageFile
        }

        override fun apply() {
            // Ensure the directory is present.
            storageDir.mkdirs()

            val savedFiles = mutableListOf<File>()

            // Clear all before storing fresh data.
            val editor = preferences.edit().clear()
            for (entry in pendingOps) {
                // Convert to the <type>:<value> string.
                val value: String = when (entry) {
                    is TextEntry -> entry.value // save text
                    is BooleanEntry -> if (entry.value) "true" else "false" // save boolean
                    is BitmapEntry -> { // save bitmap as the separate file
                        // A bitmap entry that has a file is copied like a file entry; one without
                        // a file is compressed to a new PNG.
                        val imageFile = entry.file
                            ?.let { copyFileToStorage(it) }
                            ?: saveBitmap(entry.bitmap)
                        savedFiles.add(imageFile) // store to keep it
                        imageFile.name // save file name
                    }
                    is FileEntry -> { // save file as the separate file
                        val newFile = copyFileToStorage(entry.file)
                        savedFiles.add(newFile) // store to keep it
                        newFile.name // save file name
                    }
                }
                // Puts append without replacing earlier entries. If two entries share a key, the
                // later putString wins, while both files stay on disk until a later apply.
                editor.putString(entry.key, "${entry.type}:$value")
            }
            editor.apply()

            // Remove files that are not listed in pendingOps
            storageDir.listFiles()
                ?.forEach { file ->
                    if (!savedFiles.contains(file)) {
                        // contains compares File paths. These match because both the listed files
                        // and the saved files are built under storageDir.
                        file.delete()
                    }
                }

            // Notify that we've changed our data
            notifyListeners()
        }

        override fun clear(): Editor {
            // If nothing is put after clear, apply empties the preferences and deletes every file
            // in the folder.
            pendingOps.clear()
            return this
        }

        override fun putBitmap(key: String, value: Bitmap): Editor {
            pendingOps += BitmapEntry(key, value)

            return this
        }

        override fun putBoolean(key: String, value: Boolean): Editor {
            pendingOps += BooleanEntry(key, value)

            return this
        }

        override fun putFile(key: String, value: File): Editor {
            pendingOps += FileEntry(key, value)

            return this
        }

        override fun putString(key: String, value: String): Editor {
            pendingOps += TextEntry(key, value)

            return this
        }

        override fun remove(key: String): Editor {
            // Removes every pending entry for the key, both the loaded ones and the newly put
            // ones.
            pendingOps.removeAll { it.key == key }

            return this
        }
    }
}
