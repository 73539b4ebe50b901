/*
 * Asks the user where to save a PDF file passed in the arguments, then writes it there and closes
 * itself. onCreate opens the system "create document" picker with the file's name as the suggested
 * title. onActivityResult handles the answer: on OK it takes persistable write permission on the
 * chosen Uri, copies the file through PdfDocumentWriter and pops the back stack. On any other
 * result it only pops. The file comes from the arguments, so instances must be made with
 * newInstance.
 */
package com.zenberel.delivery.ui.profile.quarantine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenberel.delivery.databinding.DownloadDocumentFragmentBinding
import java.io.File
import ru.mibetec.base.utils.viewBinding

class DownloadDocumentFragment : Fragment() {

    private val binding by viewBinding(DownloadDocumentFragmentBinding::inflate)

    /**
     * Read on first use. The cast throws if the arguments hold no File under KEY_FILE.
     */
    private val file: File by lazy {
        requireArguments().getSerializable(KEY_FILE) as File
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding inflates the layout; nothing in it is filled in here.
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_PICK_LOCATION -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // An OK result without a Uri is treated as a broken state and throws.
                        val uri = data?.data ?: throw IllegalStateException()
                        requireContext().contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        PdfDocumentWriter.saveToUri(requireContext(), file, uri)
                        parentFragmentManager.popBackStack()
                    }
                    else -> {
                        parentFragmentManager.popBackStack()
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation, so recreating the fragment while the picker is open does not
        // launch a second picker.
        if (savedInstanceState == null) {
            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "application/pdf"
                putExtra(Intent.EXTRA_TITLE, file.name)
            }

            startActivityForResult(intent, REQUEST_PICK_LOCATION)
        }
    }

    companion object {
        private const val KEY_FILE = "file"
        /**
         * The same code is matched in onActivityResult to tell this picker's result from others.
         */
        private const val REQUEST_PICK_LOCATION = 0x1

        fun newInstance(file: File): Fragment {
            return DownloadDocumentFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_FILE, file)
                }
            }
        }
    }
}
