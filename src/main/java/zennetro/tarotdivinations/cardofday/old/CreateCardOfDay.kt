package zennetro.tarotdivinations.cardofday.old

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardofday.CardOfDayHelper
import zennetro.tarotdivinations.databinding.DayCardCreateViewBinding
import zennetro.tarotdivinations.utils.toast

/**
 * The pager's last page: names a new day card and draws its card, as the daily tab's add action
 * does; the new card comes back through CardOfDayHelper's list.
 */
class CreateCardOfDay : Fragment() {
    companion object {
        fun getInstance() = CreateCardOfDay()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DayCardCreateViewBinding.inflate(inflater, container, false).apply {
            createDayDone.setOnClickListener {
                val title = createDayInput.text?.toString().orEmpty()
                if (title.isBlank()) return@setOnClickListener
                val helper = CardOfDayHelper.getInstance(requireContext())
                if (SQLiteMain.getINSTANCE(requireContext()).saveNewCardOfDay(title, helper.runesArray.getImage()) != -1L) {
                    helper.refreshCards()
                } else requireContext().toast(getString(R.string.error_day_card_create))
            }
        }.root
}
