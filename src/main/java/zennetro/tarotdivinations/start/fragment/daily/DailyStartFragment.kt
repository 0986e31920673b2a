/*
 * Shows the daily-card screen as a ViewPager2 with tabs, fed by CardOfDayAdapterNew and kept
 * current from CardOfDayHelper's dayRunesLiveData flow while the view exists. An options menu is
 * attached to the host activity for the view's lifetime. It lets the user add a named day card,
 * open the history screen, or pick a notification time. A card is saved to SQLite off the main
 * thread, then the helper refreshes its cards. On Android 13 and later, picking a time triggers a
 * POST_NOTIFICATIONS request, and the permission callback either schedules notifications or
 * records them as disabled.
 */
package zennetro.tarotdivinations.start.fragment.daily

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.cod.SavedDayCardModel
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardofday.CardOfDayHelper
import zennetro.tarotdivinations.cardofday.history.CardOfDayHistoryActivity
import zennetro.tarotdivinations.cardofday.notifications.NotificationsHelper
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.utils.TitleInputDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class DailyStartFragment : Fragment() {

    /**
     * Lazy, so one adapter is created per fragment instance and is reused if the view is
     * recreated.
     */
    private val adapter by lazy {
        CardOfDayAdapterNew(this)
    }

    /**
     * The launcher is registered in a property initializer because registerForActivityResult must
     * be called before the fragment is created.
     */
    @SuppressLint("InlinedApi")
    private val notifyPermissionRequest: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // On grant, notifications are scheduled with the saved hour and minute, whereas the
            // pre-13 branch below passes null for both.
            val notifyHour = SharedHelper.getSavedCODHour(requireContext())
            val notifyMin = SharedHelper.getSavedCODMinutes(requireContext())
            NotificationsHelper.scheduleNotificationsAsync(
                requireContext(), notifyHour, notifyMin, true
            )
            SharedHelper.setNotificationEnabled(context, true)
        } else {
            // Denial overwrites the enabled flag that the time-pick callback already set to true.
            SharedHelper.setNotificationEnabled(context, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The menu provider is bound to viewLifecycleOwner at RESUMED, so its items show only
        // while the view is resumed and are removed when the view is destroyed.
        addMenu()
        val view = inflater.inflate(R.layout.start_daily_view, container, false)

        val viewPager = view.findViewById<ViewPager2>(R.id.viewPager)
        viewPager.adapter = adapter

        val tabLayout = view.findViewById<TabLayout>(R.id.tabLayout)
        // Position 0 is always the overall tab and never reads the list; other tabs use cardTitle
        // when the entry is a SavedDayCardModel, otherwise empty text. For example, a list of
        // [summary, card titled "Work"] yields tabs "Overall" and "Work".
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = if (position == 0) {
                getString(R.string.overall)
            } else if (adapter.list[position] is SavedDayCardModel) {
                (adapter.list[position] as SavedDayCardModel).cardTitle
            } else {
                ""
            }
        }.attach()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collecting in the view's scope stops when the view is destroyed; collectLatest cancels
        // handling of an older value once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            CardOfDayHelper.getInstance(view.context).dayRunesLiveData.collectLatest {
                // Null emissions are skipped, so the adapter keeps its last data.
                if (it != null) {
                    adapter.updateData(it)
                }
            }
        }
    }

    private fun addMenu() {
        activity?.addMenuProvider(object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.codAdd -> {
                        TitleInputDialog(
                            requireContext(),
                            getString(R.string.new_day_card),
                            hint = getString(R.string.day_card_create_hint)
                        ).setPositiveCallback {
                            // Blank titles are dropped without feedback.
                            if (it.isNotBlank()) {
                                val codHelper =
                                    CardOfDayHelper.getInstance(requireContext())
                                // Uses the fragment's scope rather than the view's, so the insert
                                // can finish after the view is gone.
                                lifecycleScope.launch {
                                    // The database insert runs on Dispatchers.Default; an id of -1
                                    // is treated as a failed insert, and cards are refreshed only
                                    // on success.
                                    val insertedId = withContext(Dispatchers.Default) {
                                        SQLiteMain.getINSTANCE(requireContext())
                                            .saveNewCardOfDay(it, codHelper.runesArray.getImage())
                                    }
                                    if (insertedId != -1L) {
                                        codHelper.refreshCards()
                                    }
                                }
                            }
                        }.show()
                    }
                    R.id.codHistory -> {
                        startActivity(Intent(requireContext(), CardOfDayHistoryActivity::class.java))
                    }
                    R.id.codNotify -> {
                        val curContext = requireContext()
                        // The picker is prefilled with the stored time; confirming saves the new
                        // time and marks notifications enabled before any permission result.
                        ShowTimePickDialog(
                            curContext,
                            SharedHelper.getSavedCODHour(requireContext()),
                            SharedHelper.getSavedCODMinutes(requireContext())
                        ) { hour, minutes ->
                            SharedHelper(requireContext()).saveCODTime(hour, minutes)
                            SharedHelper.setNotificationEnabled(context, true)

                            // From Android 13 (TIRAMISU), posting notifications needs a runtime
                            // grant, so scheduling moves into the permission callback.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                notifyPermissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
                            } else {
                                NotificationsHelper.scheduleNotificationsAsync(
                                    requireContext(), null, null, true
                                )
                                SharedHelper.setNotificationEnabled(requireContext(), true)
                            }
                        }
                    }
                }
                // Returns true for every item, including ids not handled above.
                return true
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.cod_menu, menu)
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}
