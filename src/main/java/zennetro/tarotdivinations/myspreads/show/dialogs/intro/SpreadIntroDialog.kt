/*
 * Dialog that introduces a saved spread before a reading. It shows the spread's title, preview and
 * places, and takes an optional question. show() stores the spread in the arguments, and the lazy
 * spread reads it back. The GO key or a button calls consumeAndDismiss, which sends a result
 * bundle under RESULT_KEY. injectListener receives that bundle and opens either the physical-deck
 * flow or the on-screen reading. The result goes to the dialog's parentFragmentManager, so the
 * host must show the dialog with its own parentFragmentManager for its listener to fire.
 */
package zennetro.tarotdivinations.myspreads.show.dialogs.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import zennetro.tarotdivination.core.database.models.journal.MySpreadModel
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.databinding.MyspreadIntroViewBinding
import zennetro.tarotdivinations.myspreads.show.ShowSpreadActivity
import zennetro.tarotdivinations.savereading.save.DigitalizeReadingActivity
import zennetro.tarotdivinations.styling.StylingHelper

class SpreadIntroDialog: DialogFragment() {

	private var binding: MyspreadIntroViewBinding? = null
	private val spread by lazy { arguments?.getSerializable(EXTRA_SPREAD) as? MySpreadModel }

	override fun onCreate(savedInstanceState: Bundle?) {
		// The style is set before super.onCreate so the dialog is built with this theme.
		setStyle(STYLE_NO_TITLE, R.style.SpreadIntroTheme)
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = MyspreadIntroViewBinding.inflate(inflater)

		return binding?.root
	}

	override fun onDestroyView() {
		super.onDestroyView()

		// The binding is dropped here so the fragment does not keep the view tree after the view
		// is destroyed.
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// binding is non-null here because onCreateView has just set it.
		binding!!.run {
			titleText.text = spread?.title

			val background = if (StylingHelper.isInDarkMode(view.context)) {
				R.color.background_start_dark
			} else R.color.background_start

			topContainer.setBackgroundColor(ContextCompat.getColor(view.context, background))

			// If the arguments hold no spread, the preview and places stay empty and the title is
			// set to null.
			spread?.let {
				spreadPreview.setDataForPreview(it.items, it.width, it.height)
				spreadPlacesText.setData(it.items)
			}

			// Returning true consumes every editor action, but only GO sends a result.
			questionInput.setOnEditorActionListener { v, actionId, event ->
				if (actionId == EditorInfo.IME_ACTION_GO) {
					consumeAndDismiss()
				}

				true
			}

			startReadingButton.setOnClickListener {
				consumeAndDismiss()
			}

			fillWithPhysicalDeck.setOnClickListener {
				consumeAndDismiss(true)
			}

			closeButton.setOnClickListener {
				dismiss()
			}
		}

		// The window behind the dialog is not dimmed.
		dialog?.window?.setDimAmount(0f)
	}

	/**
	 * Any exception from dismiss is printed instead of thrown, so the result already sent is kept.
	 */
	private fun tryDismiss() {
		try {
			dismiss()
		} catch (ex: Exception) {
			ex.printStackTrace()
		}
	}

	private fun consumeAndDismiss(isPhysicalCards: Boolean = false) {
		// A blank question becomes null; for example, "   " is sent as null.
		val question = binding?.questionInput?.text?.toString()?.takeIf { it.isNotBlank() }

		// Without a spread or a context, nothing is sent and the dialog stays open.
		spread?.let { spread ->
			context?.let {
				setFragmentResult(RESULT_KEY, Bundle().apply {
					putSerializable(RESULT_SPREAD, spread)
					putString(RESULT_QUESTION, question)
					putBoolean(RESULT_PHYSICAL, isPhysicalCards)
				})

				tryDismiss()
			}
		}
	}

	companion object {

		private const val TAG = "SPREAD_INTRO_DIALOG"
		/**
		 * The key is private, so only injectListener can register for these results.
		 */
		private const val RESULT_KEY = "si_result_key"

		private const val EXTRA_SPREAD = "spread_extra"

		const val RESULT_SPREAD = "result_spread"
		const val RESULT_QUESTION = "result_question"
		const val RESULT_PHYSICAL = "is_physical_cards"

		fun show(
			fragmentManager: FragmentManager,
			model: MySpreadModel
		) {
			val dialog = SpreadIntroDialog()
			val bundle = Bundle()
			bundle.putSerializable(EXTRA_SPREAD, model)
			dialog.arguments = bundle

			dialog.show(fragmentManager, TAG)
		}

		fun injectListener(fragment: Fragment) {
			// The listener is tied to the fragment's lifecycle, so results reach it only while the
			// fragment is at least started.
			fragment.parentFragmentManager.setFragmentResultListener(RESULT_KEY, fragment) { _, bundle ->
				val spread = bundle.getSerializable(RESULT_SPREAD) as? MySpreadModel
				val context = fragment.context
				val question = bundle.getString(RESULT_QUESTION)

				if (spread != null && context != null) {
					// The launch is posted 100 ms later on the fragment's view. If the fragment
					// has no view, nothing is launched.
					fragment.view?.postDelayed({
						val isPhysical = bundle.getBoolean(RESULT_PHYSICAL)

						if (isPhysical) {
							DigitalizeReadingActivity.launchForNew(context, spread, question)
						} else {
							ShowSpreadActivity.launchWithQuestion(context, spread, question)
						}
					}, 100)
				}
			}
		}

	}

}
