/*
 * Loads tarot card statistics for a chosen time span and publishes them to observers as LiveData.
 * Each public loader turns a span into local-midnight timestamps: today, yesterday, the last 7 or
 * 30 days, lifetime, or a picked range. It passes them to one of two private loaders. These ask
 * StatsRepository for the most frequent card and the appearance count in each category: major,
 * minor, upright, reversed and the four suits. Starting any load cancels the job held in loadJob,
 * and the open-ended and bounded loaders differ in dispatcher and in how failures reach observers.
 */
package zennetro.tarotdivinations.statistic

import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import zennetro.tarotdivinations.helpers.CalendarHelper
import zennetro.tarotdivinations.utils.log
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StatsViewModel : ViewModel() {

    private val repository = StatsRepository()

    /**
     * Gets a new StatsModel after each finished load; values are posted from background
     * coroutines, and LiveData delivers them to observers on the main thread.
     */
    private val _statsData = MutableLiveData<StatsModel>()
    val statsData: LiveData<StatsModel> = _statsData

    /**
     * Set to true only when a bounded (start and end) load throws; open-ended loads never touch
     * it, and acknowledgeError sets it back.
     */
    private val _errorData = MutableLiveData<Boolean>()
    val errorData: LiveData<Boolean> = _errorData

    /**
     * Holds the most recent load; each private loader cancels it before launching the next one.
     */
    private var loadJob: Job? = null

    /**
     * Posts false so an observer that reacts to true can treat the error as handled.
     */
    fun acknowledgeError() {
        _errorData.postValue(false)
    }

    /**
     * Counts from local midnight seven days back with no end, so today is included: at 15:30 on
     * the 10th this starts at the 3rd, 00:00.
     */
    fun loadDataFor7Days() = loadDataFrom(getTimeMinus(7L))

    fun loadDataForYesterday() {
        val startTimeStamp = getTimeMinus(1L)
        // Setting HOUR_OF_DAY to 24 on the lenient Calendar rolls over to 00:00 of the next day,
        // so the range ends at today's midnight; getTimeMinus has already zeroed minutes and
        // smaller fields.
        val endTimeStamp =
            Calendar.getInstance().apply {
                timeInMillis = startTimeStamp
                set(Calendar.HOUR_OF_DAY, 24)
            }
                .timeInMillis

        loadDataFromTo(startTimeStamp, endTimeStamp)
    }

    fun loadDataFor30Days() = loadDataFrom(getTimeMinus(30L))

    /**
     * Zero is the epoch, so every stored record counts.
     */
    fun loadDataForLifetime() = loadDataFrom(0)

    /**
     * With zero days getTimeMinus skips the add and returns today's local midnight.
     */
    fun loadDataForToday() = loadDataFrom(getTimeMinus(0L))

    /**
     * Widens the picked days (UTC midnights, as the picker gives them) to whole local days. Start
     * moves to hour 0 of its day, and end rolls to hour 0 of the following day, so the end date is
     * included.
     */
    fun loadDataForTimeRange(startTimeStamp: Long, endTimeStamp: Long) {
        val start =
            Calendar.getInstance().apply {
                timeInMillis = CalendarHelper.getPickedDay(startTimeStamp)
                set(Calendar.HOUR_OF_DAY, 0)
            }.timeInMillis

        val end =
            Calendar.getInstance().apply {
                timeInMillis = CalendarHelper.getPickedDay(endTimeStamp)
                set(Calendar.HOUR_OF_DAY, 24)
            }.timeInMillis

        loadDataFromTo(start, end)
    }

    /**
     * Steps DAY_OF_YEAR back, which carries across month and year borders, then zeroes the time
     * fields: 15:30 on March 2 with minusDay 7 gives February 23, 00:00 local time.
     */
    private fun getTimeMinus(minusDay: Long): Long {
        val calendar = Calendar.getInstance()
        if (minusDay != 0L) calendar.add(Calendar.DAY_OF_YEAR, -minusDay.toInt())
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // MONTH is zero-based in Calendar, so January logs as 0.
        log("day: ${calendar[Calendar.DAY_OF_MONTH]}, month: ${calendar[Calendar.MONTH]}")
        return calendar.timeInMillis
    }

    /**
     * Serves spans that end now, on Dispatchers.Default. The two groups of queries are caught
     * separately: if one throws, its part of the StatsModel stays null and the other part is still
     * posted, and errorData is not set.
     */
    private fun loadDataFrom(startTimeStamp: Long) {
        loadJob?.cancel()
        loadJob =
            viewModelScope.launch(Dispatchers.Default) {
                var mostAppearCards: MostAppearCards? = null
                var appearCardsCount: AppearCardsCount? = null
                try {
                    mostAppearCards =
                        MostAppearCards(
                            majorArcana = repository.getMostMajorCard(startTimeStamp),
                            minorArcana = repository.getMostMinorCard(startTimeStamp),
                            upright = repository.getMostUprightCard(startTimeStamp),
                            reversed = repository.getMostReversedCard(startTimeStamp),
                            cupsSuit = repository.getMostCupsCard(startTimeStamp),
                            swordsSuit = repository.getMostSwordsCard(startTimeStamp),
                            pentaclesSuit = repository.getMostPentaclesCard(startTimeStamp),
                            wandsSuit = repository.getMostWandsCard(startTimeStamp),
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    appearCardsCount =
                        AppearCardsCount(
                            majorArcana = repository.getMajorCardsAppear(startTimeStamp),
                            minorArcana = repository.getMinorCardsAppear(startTimeStamp),
                            upright = repository.getUprightCardsAppear(startTimeStamp),
                            reversed = repository.getReversedCardsAppear(startTimeStamp),
                            cupsSuit = repository.getCupsCardsAppear(startTimeStamp),
                            swordsSuit = repository.getSwordsCardsAppear(startTimeStamp),
                            pentaclesSuit = repository.getPentaclesCardsAppear(startTimeStamp),
                            wandsSuit = repository.getWandsCardsAppear(startTimeStamp),
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Posted even when both groups failed, which gives a StatsModel with two null
                // parts.
                _statsData.postValue(
                    StatsModel(mostAppear = mostAppearCards, appearCount = appearCardsCount)
                )
            }
    }

    /**
     * Bounded variant on Dispatchers.IO. All sixteen queries share one try, so any failure
     * discards both parts, posts no stats and sets errorData to true.
     */
    private fun loadDataFromTo(startTimeStamp: Long, endTimeStamp: Long) {
        loadJob?.cancel()

        loadJob =
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val mostAppearCards =
                        MostAppearCards(
                            majorArcana = repository.getMostMajorCard(startTimeStamp, endTimeStamp),
                            minorArcana = repository.getMostMinorCard(startTimeStamp, endTimeStamp),
                            upright = repository.getMostUprightCard(startTimeStamp, endTimeStamp),
                            reversed = repository.getMostReversedCard(startTimeStamp, endTimeStamp),
                            cupsSuit = repository.getMostCupsCard(startTimeStamp, endTimeStamp),
                            swordsSuit = repository.getMostSwordsCard(startTimeStamp, endTimeStamp),
                            pentaclesSuit = repository.getMostPentaclesCard(startTimeStamp, endTimeStamp),
                            wandsSuit = repository.getMostWandsCard(startTimeStamp, endTimeStamp),
                        )

                    val appearCardsCount =
                        AppearCardsCount(
                            majorArcana = repository.getMajorCardsAppear(startTimeStamp, endTimeStamp),
                            minorArcana = repository.getMinorCardsAppear(startTimeStamp, endTimeStamp),
                            upright = repository.getUprightCardsAppear(startTimeStamp, endTimeStamp),
                            reversed = repository.getReversedCardsAppear(startTimeStamp, endTimeStamp),
                            cupsSuit = repository.getCupsCardsAppear(startTimeStamp, endTimeStamp),
                            swordsSuit = repository.getSwordsCardsAppear(startTimeStamp, endTimeStamp),
                            pentaclesSuit = repository.getPentaclesCardsAppear(startTimeStamp, endTimeStamp),
                            wandsSuit = repository.getWandsCardsAppear(startTimeStamp, endTimeStamp),
                        )

                    _statsData.postValue(
                        StatsModel(
                            mostAppear = mostAppearCards,
                            appearCount = appearCardsCount,
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    _errorData.postValue(true)
                }
            }
    }

    /**
     * Under exactly Locale.US a range from March 5 to March 12 reads "03.05 - 03.12"; every other
     * locale, including other English ones, gives "05.03 - 12.03".
     */
    fun getCustomFormattedText(datePair: Pair<Long, Long>): String {
        val pattern =
            if (Locale.getDefault() == Locale.US) {
                "MM.dd"
            } else {
                "dd.MM"
            }

        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        // The picked days (UTC midnights) are formatted as the local days they name.
        return "${sdf.format(Date(CalendarHelper.getPickedDay(datePair.first)))} - ${sdf.format(Date(CalendarHelper.getPickedDay(datePair.second)))}"
    }
}
