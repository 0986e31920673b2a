/*
 * Lets the user write or edit a journal record's title and description, starting from an optional
 * JournalEditModel passed in the arguments. The dialog returns its result through the fragment
 * result API under argRequestKey. Callers open it with one of the show overloads. They register
 * injectFragmentListener on the activity, and the callback then receives the model plus a flag
 * that is true only when the dialog was collapsed rather than saved. Back and close both go
 * through showDiscardDialog, which guards against losing typed text.
 */
package zennetro.tarotdivinations.journal.view.edit

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.databinding.JournalNoteViewBinding
import zennetro.tarotdivinations.journal.model.JournalEditModel
import zennetro.tarotdivinations.spreads.freestyle.gone
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.shake

class NewJournalRecordDialog :
    DialogFragment(R.layout.journal_note_view) {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the non-null assertions in between hold
     * only while the view exists.
     */
    private var binding: JournalNoteViewBinding? = null

    /**
     * requireArguments throws if no arguments were set, but both show helpers set them; a null
     * journalData leaves both fields empty.
     */
    private val journalRecordData: JournalEditModel? by lazy {
        requireArguments().getParcelable(argNoteData)
    }

    /**
     * Only the three-argument show stores this flag, so the two-argument show falls back to false
     * and hides the button.
     */
    private val showHide: Boolean by lazy {
        arguments?.getBoolean(argShowHide) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before the dialog is built in onCreateDialog, so it takes effect on it.
        setStyle(
            STYLE_NO_TITLE,
            R.style.JournalEditDialogStyle,
        )
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = JournalNoteViewBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Back is routed to the same discard check as the close button. The callback is
                // tied to viewLifecycleOwner, so it is removed with the view.
                override fun handleOnBackPressed() {
                    showDiscardDialog()
                }
            },
        )

        binding!!.apply {
            // With a blank description, the cursor goes to the end of the title; otherwise it goes
            // to the end of the description. For title "Moon" and description null, the title gets
            // focus with the selection at 4.
            journalRecordData?.let { record ->
                jNoteTitleInput.apply {
                    setText(record.title)
                    if (record.description.isNullOrBlank()) {
                        requestFocus()
                        setSelection(record.title.length)
                    }
                }

                jNoteDescriptionInput.apply {
                    setText(record.description)
                    if (!record.description.isNullOrBlank()) {
                        requestFocus()
                        setSelection(record.description.length)
                    }
                }
            }

            jNoteCloseButton.setOnClickListener {
                showDiscardDialog()
            }

            jNoteSaveButton.setOnClickListener {
                val title = jNoteTitleInput.text.toString()
                val description = jNoteDescriptionInput.text?.toString()

                // A title of only spaces counts as blank, so the field shakes and the dialog stays
                // open; the description may be empty or null.
                if (title.isBlank()) {
                    jNoteTitleInput.shake()
                    return@setOnClickListener
                }
                // No KEY_HIDE entry is added, so the listener reads false and treats this as a
                // plain save.
                setFragmentResult(
                    argRequestKey,
                    bundleOf(argRequestKey to JournalEditModel(title, description)),
                )
                dismiss()
            }

            if (showHide) {
                jNoteHideButton.setOnClickListener {
                    collapseDialog()
                }
            } else {
                jNoteHideButton.gone()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Asks for the soft keyboard to be shown when the dialog window gets focus.
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE,
            )
        }
    }

    private fun showDiscardDialog() {
        // When both fields are blank there is nothing to lose, so the dialog closes without
        // asking.
        if (binding?.jNoteTitleInput?.text.isNullOrBlank() && binding?.jNoteDescriptionInput?.text.isNullOrBlank()) {
            dismiss()
            return
        }
        AlertDialog.Builder(
            requireContext(),
            StylingHelper.getSmallAlertDialogTheme(requireContext()),
        ).apply {
            setTitle(R.string.discard_entry_message)
            setPositiveButton(R.string.discard) { _, _ -> dismiss() }
            // A null listener only closes the alert, leaving the editor open with its text.
            setNegativeButton(R.string.cancel, null)
            if (showHide) {
                setNeutralButton(R.string.collapse) { _, _ ->
                    collapseDialog()
                }
            }
        }.show()
    }

    private fun collapseDialog() {
        // A blank title becomes "Untitled Record", so a collapsed result always carries a
        // non-blank title even though Save would reject it.
        val title = if (binding?.jNoteTitleInput?.text.isNullOrBlank())
            "Untitled Record"
        else
            binding?.jNoteTitleInput?.text.toString()
        val description = binding?.jNoteDescriptionInput?.text.toString()

        // KEY_HIDE set to true is what lets the listener tell a collapse apart from a save.
        setFragmentResult(
            argRequestKey,
            bundleOf(
                argRequestKey to JournalEditModel(title, description),
                KEY_HIDE to true
            )
        )
        dismiss()
    }

    companion object {
        private const val TAG = "JournalNoteDialog"
        const val argRequestKey = "journalRequestKey"
        private const val argNoteData = "argNoteData"
        private const val argShowHide = "journalShowHideButton"
        private const val KEY_HIDE = "journal_dialog_hide_key"

        fun show(
            fragmentManager: FragmentManager,
            journalData: JournalEditModel?,
        ) = NewJournalRecordDialog().apply {
            arguments = bundleOf(
                argNoteData to journalData,
            )
        }.show(fragmentManager, TAG)

        fun show(
            fragmentManager: FragmentManager,
            journalData: JournalEditModel?,
            showHideButton: Boolean,
        ) = NewJournalRecordDialog().apply {
            arguments = bundleOf(
                argNoteData to journalData,
                argShowHide to showHideButton
            )
        }.show(fragmentManager, TAG)

        fun injectFragmentListener(
            activity: AppCompatActivity,
            onSaveCallback: (JournalEditModel, Boolean) -> Unit,
        ) {
            // The result only arrives if the dialog was shown with this same
            // supportFragmentManager. A bundle without a model is ignored, and a missing KEY_HIDE
            // reads as false.
            activity.supportFragmentManager.setFragmentResultListener(
                argRequestKey,
                activity,
            ) { requestKey, bundle ->
                val result = bundle.getParcelable<JournalEditModel>(requestKey)
                if (result != null) {
                    onSaveCallback(result, bundle.getBoolean(KEY_HIDE, false))
                }
            }
        }
    }
}
