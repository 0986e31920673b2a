/*
 * Shows tarot card statistics for a chosen date range. The activity observes the view model's
 * statsData: the most frequent card in each group fills six image views, and the counts feed three
 * charts (arcana, suits, upright/reversed). Tapping the range label opens a list dialog, and
 * picking an entry reloads data through the view model; the last entry opens a Material date range
 * picker. The range label is saved in the instance state and restored on recreation instead of
 * reloading.
 */
package zennetro.tarotdivinations.statistic

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.util.Pair
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.datepicker.MaterialDatePicker
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import zennetro.tarotdivinations.databinding.ActivityStatsLayoutBinding
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.myspreads.setSelectableForeground
import zennetro.tarotdivinations.statistic.customviews.chart.model.StatsChartModel
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.ShowErrorDialog
import zennetro.tarotdivinations.utils.fsAnimateAppear
import zennetro.tarotdivinations.utils.setCardByID
import zennetro.tarotdivinations.utils.toast

class StatsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityStatsLayoutBinding

    /**
     * Obtained through ViewModelProvider, so the same StatsViewModel is kept across configuration
     * changes and its loaded data survives recreation.
     */
    private val viewModel: StatsViewModel by lazy {
        ViewModelProvider(this).get(StatsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and inflation so the inflated views pick it up.
        setTheme(StylingHelper.getCurrentSpreadsTheme(this))
        super.onCreate(savedInstanceState)
        binding = ActivityStatsLayoutBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Each null half of StatsModel passes the fetch-error string to ShowErrorDialog on its
        // own, so a result with both halves null makes two calls.
        viewModel.statsData.observe(this) { data ->
            data.mostAppear?.apply {
                setImageIdentifier(binding.cardsInclude.statsMajorArcanaCard, majorArcana)
                setImageIdentifier(binding.cardsInclude.statsMinorArcanaCard, minorArcana)
                setImageIdentifier(binding.cardsInclude.statsCupsCard, cupsSuit)
                setImageIdentifier(binding.cardsInclude.statsSwordsCard, swordsSuit)
                setImageIdentifier(binding.cardsInclude.statsPentaclesCard, pentaclesSuit)
                setImageIdentifier(binding.cardsInclude.statsWandsCard, wandsSuit)
            } ?: ShowErrorDialog(this@StatsActivity, getString(R.string.error_stats_fetch_data))

            // Each chart gets one model per slice: a label, the count from appearCount and a
            // theme-resolved color.
            data.appearCount?.apply {
                binding.arcanaStatsChart.setData(listOf(
                    StatsChartModel(getString(R.string.major_arcana), majorArcana, resources.getColor(R.color.stats_major_arcana, theme)),
                    StatsChartModel(getString(R.string.minor_arcana), minorArcana, resources.getColor(R.color.stats_minor_arcana, theme))
                ))

                binding.suitsStatsChart.setData(listOf(
                    StatsChartModel(getString(R.string.wands_suit), wandsSuit, resources.getColor(R.color.stats_wands, theme)),
                    StatsChartModel(getString(R.string.cups_suit), cupsSuit, resources.getColor(R.color.stats_cups, theme)),
                    StatsChartModel(getString(R.string.swords_suit), swordsSuit, resources.getColor(R.color.stats_swords, theme)),
                    StatsChartModel(getString(R.string.pentacles_suit), pentaclesSuit, resources.getColor(R.color.stats_pentacles, theme))
                ))

                binding.upRevStatsChart.setData(listOf(
                    StatsChartModel(getString(R.string.upright), upright, resources.getColor(R.color.stats_upright, theme)),
                    StatsChartModel(getString(R.string.reversed), reversed, resources.getColor(R.color.stats_reversed, theme))
                ))

            } ?: ShowErrorDialog(this@StatsActivity, getString(R.string.error_stats_fetch_data))
        }

        viewModel.errorData.observe(this) { error ->
            if (error) {
                // acknowledgeError runs only after the toast, and only when the flag is true.
                this@StatsActivity.toast(getString(R.string.error_fetch))
                viewModel.acknowledgeError()
            }
        }

        // A fresh start loads today's data. On recreation only the label is restored, because
        // LiveData hands the retained last value to the new observer.
        if (savedInstanceState == null) viewModel.loadDataForToday()
        else binding.statsSpinner.setText(savedInstanceState.getString("title"))

        addShadow()

        binding.statsSpinner.setOnClickListener {
            val rangeData = resources.getStringArray(R.array.stats_spinner_data)

            val alertDialog = AlertDialog.Builder(this, StylingHelper.getSmallAlertDialogTheme(this))
            alertDialog.setItems(rangeData) { _, which ->
                binding.statsSpinner.setText(rangeData[which])
                // These indices must follow the order of entries in R.array.stats_spinner_data; an
                // index past 5 loads nothing but still changes the label.
                when(which) {
                    0 -> { viewModel.loadDataForToday() }
                    1 -> { viewModel.loadDataForYesterday() }
                    2 -> { viewModel.loadDataFor7Days() }
                    3 -> { viewModel.loadDataFor30Days() }
                    4 -> { viewModel.loadDataForLifetime() }
                    5 -> {
                        // The picker starts with today selected as both start and end, in UTC
                        // milliseconds.
                        val dateRangePickerBuilder = MaterialDatePicker.Builder.dateRangePicker()
                            .setSelection(Pair(MaterialDatePicker.todayInUtcMilliseconds(), MaterialDatePicker.todayInUtcMilliseconds()))

                        val picker = dateRangePickerBuilder.build()

                        picker.addOnPositiveButtonClickListener {
                            val statsSpinner = findViewById<AppCompatTextView>(R.id.statsSpinner)
                            statsSpinner.text = viewModel.getCustomFormattedText(it)
                            // it.first and it.second are the start and end of the selection, as
                            // given by the picker.
                            viewModel.loadDataForTimeRange(it.first, it.second)
                        }

                        picker.show(supportFragmentManager, which.toString())
                    }
                }
            }.create().show()

        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The "title" key must match the one read in onCreate.
        outState.putString("title", binding.statsSpinner.text.toString())
    }

    // A missing or zero id shows the card back instead of a card
    private fun setImageIdentifier(card: ImageView, identifier: Int?) {
        // A valid id, say 12, makes the card open its description as "img12".
        identifier?.takeIf { it != 0 }?.apply {
            card.setCardByID(this)
            card.setOnClickListener {
                CardDescriptionScreen.launch(this@StatsActivity, "img$this", "")
            }
            card.setSelectableForeground()
        } ?: run {
            CardBackRepository.initCardBack(card)
            card.setOnClickListener(null)
        }

        // The appear animation runs for both the card image and the card back.
        card.fsAnimateAppear()
    }

    private fun addShadow() {
    }
}
