/*
 * Shows a screen for choosing a card back, with a large preview of the saved choice above a
 * wrapping grid of all patterns. Taps arrive through the adapter's callback. For a premium pattern
 * and a non-premium user, the tap opens the remove-ads dialog; otherwise it updates the preview
 * and saves the pattern id. While the screen is alive, the premium flow keeps the adapter's lock
 * state current.
 */
package zennetro.tarotdivinations.start.fragment.settings.cardcovers

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import zennetro.tarotdivinations.app.AppClass
import zennetro.tarotdivinations.databinding.ActivityCardBacksBinding
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.start.RemoveAdsDialogHelper
import zennetro.tarotdivinations.styling.StylingHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CardBacksActivity: AppCompatActivity() {

    private lateinit var binding: ActivityCardBacksBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the views inflated afterwards use the current
        // flow theme.
        setTheme(StylingHelper.getCurrentFlowTheme(this))
        super.onCreate(savedInstanceState)

        binding = ActivityCardBacksBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.closeButton.setOnClickListener { finish() }

        // The preview starts from the stored choice, so reopening the screen shows the last saved
        // card back.
        binding.mainCardCover.setImageResource(CardBackRepository.getSavedCardBackRes(this))

        // Items run left to right, wrap onto new rows and share leftover row space evenly.
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.SPACE_EVENLY
        layoutManager.flexDirection = FlexDirection.ROW

        // The adapter starts with the premium state known right now, and the flow collected below
        // updates it later.
        val adapter = CardBacksAdapter(AppClass.billingHelper.isPremiumUser()).apply {
            submitList(CardBackRepository.getCardBackPatterns(this@CardBacksActivity))
            // Premium status is checked again at tap time rather than relying on the drawn lock,
            // so a premium pattern is never saved while the user is not premium.
            onTapCallback = {
                val isPremiumCardBack = CardBackRepository.isPremiumCardBack(it.id)

                if (isPremiumCardBack && !AppClass.billingHelper.isPremiumUser()) {
                    // The dialog's removed callback only dismisses the dialog; the grid unlocks
                    // through the premium flow, not here.
                    RemoveAdsDialogHelper(this@CardBacksActivity).setOnRemovedCallback { dialog -> dialog?.dismiss() }.show()
                } else {
                    binding.mainCardCover.setImageResource(it.res)
                    CardBackRepository.saveCardBackId(this@CardBacksActivity, it.id)
                }
            }
        }

        // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            AppClass.billingHelper.getPremiumFlow().collectLatest { isPremiumUser ->
                adapter.isPremiumUser = isPremiumUser
                // A full refresh is needed because the diff compares items by id only, so a change
                // in premium state alone would not redraw the locks.
                adapter.notifyDataSetChanged()
            }
        }

        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = adapter
    }

}
