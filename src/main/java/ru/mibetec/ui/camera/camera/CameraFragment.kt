/*
 * Runs a CameraX preview and still capture inside a Compose screen, and can instead take a picture
 * from the system picker. Arguments give the output path and photo type. CameraLayout is rendered
 * from the view model's state, and changes to that state rebind the camera or switch the flash.
 * User actions go to the view model, which sends back effects: a capture request runs takePhoto on
 * a single-thread executor, and a close opens the picker, whose result is copied into the output
 * file. An orientation sensor, started on resume and stopped on pause, feeds rotation to the view
 * model and to the capture.
 */
package ru.mibetec.ui.camera.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.ViewGroup
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.MeteringPoint
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import com.talledor.base.ui.compose.theme.LocalDesignColors
import com.talledor.base.ui.compose.theme.createDesignColors
import designsystem.DdsColors
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.mibetec.base.logging.logDebug
import ru.mibetec.base.logging.logError
import ru.mibetec.base.logging.logException
import ru.mibetec.base.logging.logMessage
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.ui.camera.CameraType
import ru.mibetec.ui.camera.DeviceOrientationSensor
import ru.mibetec.ui.camera.OrientationSensor
import ru.mibetec.ui.camera.PhotoTypeContract
import ru.mibetec.ui.camera.camera.view.CameraLayout

class CameraFragment : BaseMvvmFragment<CameraViewModel, CameraViewModel.Effect>() {

    /**
     * Read lazily from the "filePath" argument, so a fragment built without newInstance throws
     * here on first use. Gallery copies are written to this same file.
     */
    val outputFile: File by lazy {
        File(
            requireArguments().getString(
                "filePath",
            )!!
        )
    }

    val photoType: PhotoTypeContract by lazy {
        requireArguments().getSerializable("photoType") as PhotoTypeContract
    }

    /**
     * Assigned in onCreate; reading it earlier, for example from a capture, throws
     * IllegalStateException.
     */
    var orientationSensor: OrientationSensor by Delegates.notNull()

    /**
     * One thread, so captures are saved one after another; it is shut down in onDestroy.
     */
    private val takePictureExecutor by lazy { Executors.newSingleThreadExecutor() }

    /**
     * Stays null until toggleCameraType binds a lens, so focus taps before that do nothing.
     */
    private var camera: Camera? = null

    /**
     * The same Preview instance is rebound on every lens switch and gets its surface once
     * CameraLayout hands over the PreviewView.
     */
    private val preview = Preview.Builder()
        .build()

    private var imageCapture: ImageCapture = ImageCapture.Builder()
        .setCaptureMode(0)
        .setResolutionSelector(
            ResolutionSelector.Builder()
                .setResolutionFilter { supportedSizes, rotationDegrees ->
                    logDebug("Camera") { "Running resolutions filter on $supportedSizes $rotationDegrees" }

                    val portraitNativeWidth = resources.displayMetrics.widthPixels
                    val portraitNativeHeight = resources.displayMetrics.heightPixels

                    // соотношение сторон экрана, не зависящее от его текущей ориентации
                    val aspectRatio =
                        max(portraitNativeWidth, portraitNativeHeight).toFloat() /
                                min(
                                    portraitNativeWidth,
                                    portraitNativeHeight,
                                )

                    // Aims at about 1280 pixels on the long side at the screen's aspect ratio. For
                    // a 1080×2400 display the ratio is 2.22, so the target is 576 × 1280 = 737,280
                    // pixels. A 960×720 size (691,200, off by 46,080) then sorts ahead of 1280×720
                    // (921,600, off by 184,320).
                    val targetPixels = (1280f / aspectRatio) * 1280f

                    // ближайшие по числу пикселей к целевому разрешения идут первыми
                    supportedSizes.sortedBy {
                        // Only reorders the sizes and drops none; sizes at equal distance keep
                        // their incoming order because sortedBy is stable.
                        val resolutionPixels = it.height * it.width
                        abs(targetPixels - resolutionPixels)
                    }
                }
                .build()
        )
        .build()

    private var previewView: PreviewView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = createComposeView {
        val state = viewModel.viewStates().collectAsState().value

        // Runs on first composition and again each time the flag changes, pushing it into
        // imageCapture.
        LaunchedEffect(state.isFlashEnabled) {
            setFlashEnabled(state.isFlashEnabled)
        }

        // Each lens change awaits the provider and rebinds. A new value cancels a rebind that is
        // still waiting.
        LaunchedEffect(state.cameraType) {
            toggleCameraType(state.cameraType)
        }

        val designColors = remember { createDesignColors(true, DdsColors.getDefaultPalette()) }

        CompositionLocalProvider(LocalDesignColors provides designColors) {
            CameraLayout(
                state,
                viewModel::takePhotoClick,
                viewModel::cycleTimer,
                viewModel::toggleLock,
                viewModel::toggleCamera,
                { startFocusAndMetering(it) },
                {
                    // Kept for the view's lifetime and cleared in onDestroyView.
                    previewView = it
                    preview.setSurfaceProvider(it.surfaceProvider)
                },
                viewModel::close,
            )
        }
    }

    override fun handleEffect(eff: CameraViewModel.Effect) {
        logMessage { "onEffect: $eff" }
        when (eff) {
            is CameraViewModel.Effect.CapturePhoto -> {
                // The callbacks run on takePictureExecutor, not on the main thread.
                takePhoto(
                    eff.outputFile,
                    takePictureExecutor,
                    onSaved = { viewModel.onImageCaptured(it.toFile()) },
                    onError = { viewModel.onCaptureError(it) },
                )
            }

            CameraViewModel.Effect.Close -> openGallery()
            is CameraViewModel.Effect.ShowErrorMessage ->
                SnackbarPlus.show(requireActivity(), SnackbarPlus.Style.ERROR, eff.text)
        }
    }

    fun openGallery() {
        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT, null)
            intent.type = "image/*"
            // 1002 is the request code that onActivityResult matches.
            startActivityForResult(intent, 1002)
        } catch (e: Exception) {
            // Covers a failure to start the picker, such as no app handling the intent.
            viewModel.showErrorMessage()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            // A result without a URI is ignored.
            val uri = data?.data ?: return
            // Only a successful copy is reported, with the same file a camera capture would
            // produce.
            if (copyMediaFileToTempFile(uri)) {
                viewModel.onImageCaptured(outputFile)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orientationSensor = DeviceOrientationSensor(requireContext())
        orientationSensor.orientationFlow
            .onEach {
                // Portrait always maps to ROTATION_0; other orientations pass the sensor's own
                // rotation value.
                val rotation = if (it == OrientationSensor.Orientation.PORTRAIT) {
                    Surface.ROTATION_0
                } else {
                    orientationSensor.rotation
                }
                viewModel.setRotation(rotation)
            }
            .launchIn(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        previewView = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets an already queued capture finish but accepts no new ones.
        takePictureExecutor.shutdown()
    }

    override fun onPause() {
        super.onPause()
        // Paired with start in onResume, so the sensor runs only while the fragment is resumed.
        orientationSensor.stop()
    }

    override fun onResume() {
        super.onResume()
        orientationSensor.start()
    }

    private fun copyMediaFileToTempFile(mediaUri: Uri?): Boolean {
        try {
            val resolver = requireContext().contentResolver

            // FileOutputStream truncates outputFile, so an earlier capture is overwritten. Both
            // streams are closed by use even when copying fails.
            resolver.openInputStream(mediaUri!!).use { inputStream ->
                BufferedOutputStream(FileOutputStream(outputFile), 8192).use { outputStream ->
                    val buf = ByteArray(8192)
                    while (true) {
                        val len = inputStream!!.read(buf)
                        // read returns -1 at end of stream; 0 also ends the loop.
                        if (len <= 0) break
                        outputStream.write(buf, 0, len)
                    }
                }
            }

            return true
        } catch (e: Exception) {
            // Any failure, including a null URI or stream, is logged and returns false, so
            // onActivityResult reports nothing.
            logError(e) { "Failed to copy media file to temp file" }

            return false
        }
    }

    private fun startFocusAndMetering(meteringPoint: MeteringPoint) {
        val meteringAction = FocusMeteringAction.Builder(meteringPoint).build()
        // Safe call: nothing happens until a camera is bound.
        camera?.cameraControl?.startFocusAndMetering(meteringAction)
    }

    private suspend fun Context.awaitCameraProvider(): ProcessCameraProvider =
        suspendCoroutine { cont ->
            val cameraProviderFuture =
                ProcessCameraProvider.getInstance(this)
            // The listener fires once the future completes, so get() returns without blocking; the
            // resume happens on the main thread.
            cameraProviderFuture.addListener(
                { cont.resume(cameraProviderFuture.get()) },
                ContextCompat.getMainExecutor(this),
            )
        }

    private fun takePhoto(
        file: File,
        executor: Executor,
        onSaved: (Uri) -> Unit,
        onError: (ImageCaptureException) -> Unit,
    ) {
        // Folds the angle into 0..360. For example, -30 becomes 330 and maps to ROTATION_0, and
        // 100 maps to ROTATION_90. 360 is left as is and also lands in the else branch.
        var angle = orientationSensor.rotation
        while (angle < 0) angle += 360
        if (angle > 360) angle %= 360

        imageCapture.targetRotation =
            when (angle) {
                in 45..<135 -> Surface.ROTATION_90
                in 135..<225 -> Surface.ROTATION_180
                in 225..<315 -> Surface.ROTATION_270
                else -> Surface.ROTATION_0
            }

        // Writes straight to the given file; no MediaStore entry is created.
        val outputOptions = ImageCapture.OutputFileOptions.Builder(file).build()

        imageCapture.takePicture(
            outputOptions,
            executor,
            object : ImageCapture.OnImageSavedCallback {

                // Logged twice, as an error and as an exception, before the caller hears of it.
                override fun onError(exception: ImageCaptureException) {
                    logError(exception) { "Failed to take photo" }
                    logException(exception)
                    onError(exception)
                }

                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // Reports the requested file's URI rather than anything from
                    // outputFileResults.
                    onSaved(Uri.fromFile(file))
                }
            },
        )
    }

    private suspend fun toggleCameraType(cameraType: CameraType) {
        val cameraProvider = requireContext().awaitCameraProvider()
        // Releases the previous lens's use cases before binding, since preview and imageCapture
        // can be bound to only one camera at a time.
        cameraProvider.unbindAll()
        val selector = CameraSelector.Builder()
            .requireLensFacing(
                if (cameraType == CameraType.BACK) {
                    CameraSelector.LENS_FACING_BACK
                } else {
                    CameraSelector.LENS_FACING_FRONT
                },
            )
            .build()

        val hasCamera = cameraProvider.hasCamera(selector)
        // When the lens is missing, nothing stays bound and the requested type is handed back to
        // the view model's selectCamera.
        if (!hasCamera) {
            viewModel.selectCamera(cameraType)
            return
        }

        camera = cameraProvider.bindToLifecycle(
            this,
            selector,
            preview,
            imageCapture,
        )
        // Passes whether the bound camera has a flash unit to setInProgress.
        viewModel.setInProgress(camera!!.cameraInfo.hasFlashUnit())
    }

    private fun setFlashEnabled(enabled: Boolean) {
        val mode =
            if (enabled) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
        imageCapture.flashMode = mode
    }

    companion object {
        /**
         * Writes the same argument keys that the lazy outputFile and photoType read.
         */
        fun newInstance(
            outputFilePath: String,
            photoType: PhotoTypeContract,
        ): CameraFragment {
            val fragment = CameraFragment()
            fragment.arguments = Bundle().apply {
                putString("filePath", outputFilePath)
                putSerializable("photoType", photoType)
            }
            return fragment
        }
    }
}
