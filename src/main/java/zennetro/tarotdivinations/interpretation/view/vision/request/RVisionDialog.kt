/*
 * Shows a photo of a spread that was saved to a fixed file in the app cache, together with the
 * price and the user's coin balance, and sends that file to the view model when the user asks. A
 * host fragment registers with injectListener before showing the dialog. setFragmentResult writes
 * to the dialog's parent manager, so the host must show the dialog through its own
 * childFragmentManager. Three collectors tie the view to the coin balance, the loading state and
 * the result. A successful result goes back to the host as a fragment result and closes the
 * dialog; any failure shows an alert instead.
 */
package zennetro.tarotdivinations.interpretation.view.vision.request

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.databinding.RvisionDialogViewBinding
import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.interpretation.repository.PriceRepository
import zennetro.tarotdivinations.interpretation.repository.ai.AIRepository
import zennetro.tarotdivinations.network.model.ReadingVisionResponse
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.log
import zennetro.tarotdivinations.utils.showAlertDialog
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import java.io.File

class RVisionDialog : DialogFragment() {

    companion object {
        const val ARG_RESULT_KEY = "RVISION_RESULT"

        /**
         * Every capture uses this one name, so a new capture replaces the old one, and both the
         * preview and the request read the same file.
         */
        private const val tmpFileName = "capturedSpread.jpg"

        fun getDstFile(context: Context): File = File(context.cacheDir, tmpFileName)

        /**
         * The authority must match a FileProvider the app registers, because getUriForFile throws
         * IllegalArgumentException when the file is not covered by it.
         */
        fun getDstFileUri(context: Context): Uri =
            FileProvider.getUriForFile(context, "zennetro.tarotdivinations.provider", getDstFile(context))

        fun getInstance(): RVisionDialog {
            return RVisionDialog()
        }

        /**
         * Injects a listener into specified [fragment], intercepts result of ReadingVision dialog and delivers it to call back.
         */
        fun injectListener(fragment: Fragment, onReadingReceived: (response: ReadingVisionResponse) -> Unit) {
            // The host is the lifecycle owner here, so a result is held until the host is started.
            // A bundle that does not hold a ReadingVisionResponse is dropped by the safe cast.
            fragment.childFragmentManager.setFragmentResultListener(ARG_RESULT_KEY, fragment) { _, bundle ->
                (bundle.getSerializable(ARG_RESULT_KEY) as? ReadingVisionResponse)?.let { onReadingReceived(it) }
            }
        }
    }

    /**
     * This is set in onCreateView and is not cleared anywhere in this class.
     */
    private var binding: RvisionDialogViewBinding? = null
    private val vm: RVisionVM by viewModels()
    private val priceRepo = PriceRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style has to be set before the dialog is built, which is why this runs in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogSmallTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RvisionDialogViewBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This takes a non-null local copy for the collectors below; it throws if inflation did
        // not run.
        val binding = binding!!
        binding.requestButton.setText(getString(R.string.digitilize_request_template, priceRepo.getReadingVisionPrice()))
        // The preview is loaded once, when the view is created, and is not refreshed afterwards.
        binding.imagePreview.setImageURI(getDstFileUri(requireContext()))
        binding.requestButton.setOnClickListener {
            val tmpFile = getDstFile(it.context)
            // Existence is checked at click time, so a missing capture shows an error instead of
            // sending a request.
            if (tmpFile.exists()) {
                vm.requestDigitize(tmpFile)
            } else {
                context?.showAlertDialog(getString(R.string.error_image_not_found))
            }
        }
        // All three collectors run side by side and stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch{
            launch {
                FirestoreDatabase.instance.coinsFlow.collectLatest { coins ->
                    if (coins is Int) {
                        binding.coinsAmountText.setText(getString(R.string.available_coins_template, coins))
                    }
                }
            }
            launch{
                vm.loadingState.collectLatest { isLoading ->
                    if (isLoading) {
                        // While a request is running, back and outside taps cannot close the
                        // dialog, and the button cannot be pressed again.
                        setCancelable(false)
                        binding.requestButton.showProgressBar()
                        binding.requestButton.isEnabled = false
                    } else {
                        setCancelable(true)
                        binding.requestButton.showInput()
                        binding.requestButton.isEnabled = true
                    }
                }
            }
            launch{
                vm.resultState.collectLatest { responseContainer ->
                    if (responseContainer != null) {
                        log("RESULT:");log(responseContainer)
                        // All three checks must hold for success; for example, a response whose
                        // error is "" still counts as success.
                        if (responseContainer.errorCode == null && responseContainer.response != null && responseContainer.response.error.isNullOrBlank()) {
                            // The same key is both the request key and the bundle key, which
                            // matches the getSerializable read in injectListener.
                            setFragmentResult(ARG_RESULT_KEY, bundleOf(ARG_RESULT_KEY to responseContainer.response))
                            dismiss()
                        } else {
                            AlertDialog.Builder(requireContext(), StylingHelper.getSmallAlertDialogTheme(requireContext()))
                                .setTitle(R.string.request_error_title)
                                .setPositiveButton(R.string.ok, null)
                                .apply {
                                    when {
                                        // An error code takes priority over the response's own
                                        // error text and is turned into a string resource.
                                        responseContainer.errorCode != null -> {
                                            setMessage(AIRepository.getErrorResourceMessageIdByErrorId(responseContainer.errorCode))
                                        }
                                        else -> {
                                            // This branch is reached when the response is null,
                                            // which gives the fixed text, or when it carries a
                                            // non-blank error, which is shown as it is.
                                            setMessage(responseContainer.response?.error ?: "Something went wrong, please try again later")
                                        }
                                    }
                                }
                                .show()
                        }
                    }
                }
            }
        }
    }


}
