/*
 * Runs a pick as a headless child fragment of the caller. The caller must implement
 * FilePickerCallback, because the result reaches it as the fragment's parent. The arguments bundle
 * carries the MIME types and the optional limit from pickFile to the fragment. The fragment copies
 * the picked file into the cache, checks its size, calls the parent, and then removes itself.
 */
package com.zenberel.utils.file_picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Opens the system file picker for a fragment that implements [FilePickerCallback]. The chosen
 * file is copied into the cache folder and handed to [FilePickerCallback.onFilePicked]; a file
 * over the size limit or one that can't be read goes to [FilePickerCallback.onFilePickError].
 */
object FilePickerUtils {

    private const val TAG = "com.zenberel.utils.file_picker"

    /**
     * Java callers also get an overload without maxSizeBytes; a null limit leaves the key out of
     * the bundle, so no limit applies.
     */
    @JvmStatic
    @JvmOverloads
    fun pickFile(fragment: Fragment, mimeTypes: List<String>, maxSizeBytes: Int? = null) {
        val picker = PickerFragment()
        picker.arguments = Bundle().apply {
            putStringArrayList(PickerFragment.ARG_MIME_TYPES, ArrayList(mimeTypes))
            maxSizeBytes?.let { putInt(PickerFragment.ARG_MAX_SIZE, it) }
        }
        // Commits even if the caller's state was already saved.
        fragment.childFragmentManager.beginTransaction().add(picker, TAG).commitAllowingStateLoss()
    }

    /** Same as [pickFile]. */
    @JvmStatic
    @JvmOverloads
    fun openFilePicker(fragment: Fragment, mimeTypes: List<String>, maxSizeBytes: Int? = null) =
        pickFile(fragment, mimeTypes, maxSizeBytes)

    /** Same as [pickFile]. */
    @JvmStatic
    @JvmOverloads
    fun pick(fragment: Fragment, mimeTypes: List<String>, maxSizeBytes: Int? = null) =
        pickFile(fragment, mimeTypes, maxSizeBytes)

    /**
     * Headless child fragment that starts the picker and receives its result.
     */
    class PickerFragment : Fragment() {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A restored fragment already started the picker before it was recreated, so starting
            // it again would open a second picker.
            if (savedInstanceState != null) return
            val mimeTypes = requireArguments().getStringArrayList(ARG_MIME_TYPES).orEmpty()
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(if (mimeTypes.size == 1) mimeTypes[0] else "*/*")
            if (mimeTypes.size > 1) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            }
            @Suppress("DEPRECATION")
            startActivityForResult(intent, REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
            val callback = parentFragment as? FilePickerCallback
            val uri = data?.data
            // A cancelled pick, a missing URI or a parent that is not a FilePickerCallback gets no
            // call.
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && uri != null && callback != null) {
                deliver(uri, callback)
            }
            // Removed after every result, delivered or not, so the next pick adds a new fragment.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        private fun deliver(uri: Uri, callback: FilePickerCallback) {
            // Any failure while copying becomes READ_FAILED, including the exception the !! in
            // copyToCache throws on a null stream.
            val file = try {
                copyToCache(uri)
            } catch (e: Exception) {
                null
            }
            // With no stored limit the limit is Int.MAX_VALUE. With a limit of 1000000, a copied
            // file of 1500000 bytes is deleted and reported as FILE_TOO_LARGE.
            val maxSize = requireArguments().getInt(ARG_MAX_SIZE, Int.MAX_VALUE)
            when {
                file == null -> callback.onFilePickError(FilePickerError.READ_FAILED)
                file.length() > maxSize -> {
                    file.delete()
                    callback.onFilePickError(FilePickerError.FILE_TOO_LARGE)
                }
                else -> callback.onFilePicked(file)
            }
        }

        private fun copyToCache(uri: Uri): File {
            val resolver = requireContext().contentResolver
            // The name is the provider's display name, else the URI's last path segment, else
            // "file".
            val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            } ?: uri.lastPathSegment ?: "file"
            val folder = File(requireContext().cacheDir, "picked_files").apply { mkdirs() }
            // Only the part after the last slash is kept, so the file lands directly in
            // picked_files: docs/a.pdf becomes a.pdf. A file of that name from an earlier pick is
            // overwritten.
            val file = File(folder, name.substringAfterLast('/'))
            resolver.openInputStream(uri)!!.use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            }
            return file
        }

        companion object {
            const val ARG_MIME_TYPES = "mime_types"
            const val ARG_MAX_SIZE = "max_size"
            private const val REQUEST_CODE = 4231
        }
    }
}
