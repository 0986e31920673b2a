/*
 * Shows the start screen list and turns row taps into activity launches. onViewCreated sets up a
 * vertical RecyclerView with dividers around the lazily created NewStartAdapter. It maps tapped
 * positions to spread, chat and saved-reading activities and starts them for a result. It also
 * collects the card back change flow for as long as the fragment's lifecycle scope lives,
 * refreshing the adapter on each emission.
 */
package zennetro.tarotdivinations.start.fragment.spreads

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.chat.ChatActivity
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.myspreads.main.OtherSpreadsActivity
import zennetro.tarotdivinations.savereading.ReadingsActivity
import zennetro.tarotdivinations.spreads.ChakrasSpread
import zennetro.tarotdivinations.spreads.MainActivity
import zennetro.tarotdivinations.spreads.RelationshipSpread
import zennetro.tarotdivinations.spreads.ThreeRunes
import zennetro.tarotdivinations.spreads.freestyle.NewFreestyleActivity
import zennetro.tarotdivinations.spreads.personspread.PersonSpreadActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SpreadsStartFragment : Fragment(R.layout.start_spreads_view) {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Held outside the click handler so a position with no mapped activity keeps the intent from
    // the previous tap, or this empty one on the first tap.
    var intent = Intent()

    view.findViewById<RecyclerView>(R.id.listView).run {
      layoutManager = LinearLayoutManager(view.context)

      addItemDecoration(DividerItemDecoration(view.context, LinearLayoutManager.VERTICAL))
      adapter = mainListAdapter

      mainListAdapter.onClick = { pos ->
         intent = when (pos) {
           0 -> Intent(view.context, MainActivity::class.java)
           1 -> Intent(view.context, ThreeRunes::class.java)
           2 -> Intent(view.context, RelationshipSpread::class.java)
           3 -> Intent(view.context, PersonSpreadActivity::class.java)
           4 -> Intent(view.context, ChakrasSpread::class.java)
           5 -> Intent(view.context, NewFreestyleActivity::class.java)
           6 -> Intent(view.context, OtherSpreadsActivity::class.java)
           7 -> Intent(view.context, ChatActivity::class.java)
           8 -> Intent(view.context, ReadingsActivity::class.java)
           else -> intent
        }
        when (pos) {
          13 -> startActivityForResult(intent, 12)
          10, 11 -> {
          }
          else -> startActivityForResult(intent, 17)
        }
      }
      // An empty lambda makes long presses do nothing, while the adapter still reports them as
      // consumed.
      mainListAdapter.onLongClick = { }
    }

    lifecycleScope.launch {
      // The collector runs until the fragment's lifecycle scope is cancelled; each emission makes
      // the adapter reload the card back and rebind every row.
      CardBackRepository.changeNotificationFlow.collectLatest {
        mainListAdapter.notifyCardBackChanged()
      }
    }
  }

  /**
   * Created on first use in onViewCreated, where requireContext needs the fragment attached; the
   * single instance belongs to the fragment, not to its view.
   */
  internal val mainListAdapter by lazy {
    NewStartAdapter(requireContext())
  }
}
