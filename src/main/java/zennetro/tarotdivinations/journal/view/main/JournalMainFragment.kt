/*
 * Shows the journal list and routes its actions. Records come from a view model shared with the
 * host activity and go into the adapter as its flow emits. They are reloaded on resume, after an
 * import and after the history screen reports a change. Imports and exports run in coroutines tied
 * to the view's lifecycle, through JournalFileShareRepository and the app's SQLite instance. The
 * binding exists only between onCreateView and onDestroyView.
 */
package zennetro.tarotdivinations.journal.view.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.datepicker.MaterialDatePicker
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.journal.JournalRecord
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.databinding.JournalMainViewBinding
import zennetro.tarotdivinations.history.domain.JournalHistoryContract
import zennetro.tarotdivinations.journal.JournalActivity
import zennetro.tarotdivinations.journal.JournalMainViewModel
import zennetro.tarotdivinations.journal.repository.gson.JournalFileShareRepository
import zennetro.tarotdivinations.journal.view.main.dialogs.AddReadingTypeDialog
import zennetro.tarotdivinations.savereading.save.DigitalizeReadingActivity
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.toast
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The journal's list: search, date filter, history, adding and importing readings. Started for a
 * result, a tapped record is returned to the caller instead of being opened.
 */
class JournalMainFragment : Fragment() {

    /**
     * Scoped to the activity, so every fragment of the journal screen reads and changes the same
     * records and filters.
     */
    private val viewModel by activityViewModels<JournalMainViewModel>()
    private var binding: JournalMainViewBinding? = null
    /**
     * Created with the fragment and kept across view recreation; onViewCreated attaches it to each
     * new RecyclerView.
     */
    private val adapter = JournalAdapter()
    private val fileShareRepository = JournalFileShareRepository()

    /**
     * Launchers are registered while the fragment is being constructed, as the Activity Result API
     * requires. A true result from the history screen reloads the list.
     */
    private val historyRequest = registerForActivityResult(JournalHistoryContract()) {
        if (it) viewModel.refreshData()
    }

    /**
     * A cancelled picker yields a null uri, and the callback then does nothing. A uri that
     * DocumentFile can't wrap is handled the same way.
     */
    private val importRequest = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri ?: return@registerForActivityResult
        val documentFile = DocumentFile.fromSingleUri(requireContext(), uri) ?: return@registerForActivityResult
        viewLifecycleOwner.lifecycleScope.launch {
            val imported = fileShareRepository.decodeFile(
                requireContext().contentResolver,
                documentFile,
                SQLiteMain.getINSTANCE(requireContext())
            )
            // decodeFile reports success as a boolean: true reloads the list, false only shows the
            // import error toast.
            if (imported) {
                viewModel.refreshData()
            } else {
                requireContext().toast(getString(R.string.ie_error_import_failed))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = JournalMainViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!

        binding.jRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.jRecycler.adapter = adapter
        // callingActivity is set only when the activity was started for a result. In that case the
        // tapped record goes back to the caller as an extra and the journal closes. Otherwise the
        // record is selected in the shared view model.
        adapter.onRecordTap = { record ->
            if (activity?.callingActivity != null) {
                activity?.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(JournalActivity.extraJourneyRecord, record)
                )
                activity?.finish()
            } else {
                viewModel.selectRecord(record)
            }
        }
        adapter.onLongTapCallback = { _, record -> showRecordMenu(record) }

        binding.jCloseButton.setOnClickListener { activity?.finish() }
        binding.jHistoryButton.setOnClickListener { historyRequest.launch(Unit) }
        binding.jFilterButton.setOnClickListener { showDatePicker() }
        binding.jAddMenuButton.setOnClickListener {
            AddReadingTypeDialog(requireContext()).apply {
                onPhysicalSelected = { DigitalizeReadingActivity.launchForNew(requireContext()) }
                onImportSelected = { importRequest.launch(arrayOf("*/*")) }
            }.show()
        }
        // Both a submitted query and every edit go to search, so the list filters while typing.
        // Returning true marks the event as handled.
        binding.jSearchInput.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.search(query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.search(newText)
                return true
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops work for an older list once a newer one arrives; each list goes
            // to the adapter whole.
            viewModel.journalRecordsFlow.collectLatest {
                adapter.submitList(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Records added or edited on other screens show up on return.
        viewModel.refreshData()
    }

    private fun showDatePicker() {
        // The picker opens on the last chosen date, or on today in UTC milliseconds if none was
        // chosen. A confirmed pick passes the selected UTC milliseconds to filterByDate.
        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(viewModel.latestSelectedDate ?: MaterialDatePicker.todayInUtcMilliseconds())
            .build()
        picker.addOnPositiveButtonClickListener { viewModel.filterByDate(it) }
        // Cancelling the picker clears the date filter.
        picker.addOnNegativeButtonClickListener { viewModel.filterByDate(null) }
        picker.show(childFragmentManager, null)
    }

    private fun showRecordMenu(record: JournalRecord) {
        // The when below matches positions in this array (0 export, 1 delete), so the two must
        // change together.
        val items = arrayOf(getString(R.string.export_title), getString(R.string.delete))
        AlertDialog.Builder(requireContext(), StylingHelper.getSmallAlertDialogTheme(requireContext()))
            .setTitle(record.title)
            .setItems(items) { _, which ->
                when (which) {
                    0 -> exportRecord(record)
                    1 -> viewModel.deleteRecord(record)
                }
            }
            .show()
    }

    private fun exportRecord(record: JournalRecord) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The record is written to a file in the cache directory. Null means writing failed,
            // and only the export error toast is shown.
            val file = fileShareRepository.getFileFromModel(
                requireContext().cacheDir,
                record,
                SQLiteMain.getINSTANCE(requireContext())
            )
            if (file == null) {
                requireContext().toast(getString(R.string.ie_error_export_failed))
                return@launch
            }
            // The authority must match the app's declared FileProvider. The read-grant flag lets
            // the app chosen in the chooser open the content uri.
            val uri = FileProvider.getUriForFile(requireContext(), "zennetro.tarotdivinations.provider", file)
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            sendIntent.type = "file/*"
            startActivity(Intent.createChooser(sendIntent, getString(R.string.export_title)))
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
