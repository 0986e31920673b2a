/*
 * Full-screen dialog that lets the user swipe through chat model types and save one as the
 * selected chat model. The model list is loaded lazily from the repository and shown through
 * ChatModelSelectionAdapter in a ViewPager2. A page-change callback keeps selectedModel, the
 * title, the description and the tab indicator in step with the visible page. Once the dialog is
 * resumed, the stored selection is read on the IO dispatcher and the pager jumps to it. The select
 * button writes selectedModel back to preferences and then dismisses. The binding and callback are
 * released in onDestroyView.
 */
package zennetro.tarotdivinations.chat.views.models.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.chat.repository.models.ChatModelsRepositoryImpl
import zennetro.tarotdivinations.chat.repository.prefs.ChatPreferences
import zennetro.tarotdivinations.chat.repository.prefs.ChatPreferencesImpl
import zennetro.tarotdivinations.databinding.ChatModelSelectionViewBinding
import zennetro.tarotdivinations.utils.fadeOutIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatModelSelectionDialog: DialogFragment() {

    private var binding:ChatModelSelectionViewBinding? = null
    private var onPageChangeCallback:ViewPager2.OnPageChangeCallback? = null
    /**
     * The adapter is a fragment field rather than tied to the view, so it is reused if the view is
     * recreated.
     */
    private val modelsAdapter = ChatModelSelectionAdapter()
    private val modelsList by lazy {ChatModelsRepositoryImpl.getAllTypes(requireContext())}
    /**
     * Holds a modelId, not a pager position; it stays 1 until a page is selected or the stored
     * value is read.
     */
    internal var selectedModel = 1
    internal val chatPrefs: ChatPreferences by lazy {ChatPreferencesImpl.getInstance(requireContext())}

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set here because the dialog itself is only built after onCreate.
        setStyle(STYLE_NO_TITLE,R.style.JournalEditDialogStyle)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding= ChatModelSelectionViewBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both values are MATCH_PARENT, so the dialog window fills the screen.
        dialog?.window?.setLayout(-1, -1)
        val b = binding!!

        with(b) {

            //Set main controls callbacks
            closeButton.setOnClickListener {
                dismiss()
            }

            //Submit models to list adapter and setup view pager
            selectionIndicator.setTabsAmount(modelsList.size - 1)
            modelsAdapter.submitList(modelsList)
            viewPager.adapter = modelsAdapter
            onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The position indexes modelsList directly because the adapter was given this
                    // same list.
                    val type = modelsList[position]
                    selectedModel = type.modelId
                    titleText.fadeOutIn {titleText.text = type.title}
                    modelDescription.fadeOutIn {modelDescription.text = type.description}
                    selectionIndicator.selectTabAt(position)
                }
            }
            viewPager.registerOnPageChangeCallback(onPageChangeCallback!!)
            // Rotation follows the page offset: a page halfway off screen (position 0.5) is turned
            // 45 degrees, and a page fully off screen (±1) is turned 90.
            viewPager.setPageTransformer { page, position ->
                page.rotation = 90 * position
            }

            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                //Check current selected model from preferences
                selectedModel =  withContext(Dispatchers.IO) {
                    chatPrefs.getSelectedModel()
                }

                // If the stored id is not in the list, indexOfFirst gives -1 and the pager is left
                // where it is, while selectedModel keeps the stored id.
                val i = modelsList.indexOfFirst {it.modelId == selectedModel}
               if(i != -1){
                   // Safe calls are used because the view may have been destroyed while the read
                   // was suspended; jumping without animation still fires onPageSelected, which
                   // refreshes the texts.
                   binding?.viewPager?.setCurrentItem(i,false)
                   binding?.selectionIndicator?.selectTabAt(i)
               }

            }

            //Handle press on select button
            selectButton.setOnClickListener {

                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    //Save selected model into preferences
                    withContext(Dispatchers.IO){
                        chatPrefs.saveSelectedModel(selectedModel)
                    }

                    // Any exception from dismiss is printed instead of escaping the coroutine.
                    try {dismiss()}catch (e:Exception){e.printStackTrace()}
                }


            }

        }


    }

    override fun onDestroyView() {

        // The callback is unregistered before the binding is cleared, since the pager can no
        // longer be reached afterwards.
        if(onPageChangeCallback != null)
         binding?.viewPager?.unregisterOnPageChangeCallback(onPageChangeCallback!!)

        binding = null

        super.onDestroyView()
    }

}
