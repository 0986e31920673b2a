/*
 * Keeps one set of tarot cards per calendar day and publishes it through a StateFlow. The overall
 * card lives in shared preferences and the category cards live as rows in the SQLite database.
 * getInstance builds one shared instance, whose init block prepares the deck, moves old preference
 * entries into the database once and emits the first list. Each generate call compares the saved
 * day and month with today; when they differ, it draws new images for the overall card and every
 * saved row, records the date, caches the images and emits again. scheduleNotifications sets a
 * repeating daily alarm for the receiver at the saved hour and minute.
 */
package zennetro.tarotdivinations.cardofday

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivination.core.database.models.cod.DayCardModel
import zennetro.tarotdivinations.CardsArray
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardofday.notifications.NotificationReceiver
import zennetro.tarotdivinations.helpers.DeckHelper
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.utils.log

import java.util.ArrayList
import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CardOfDayHelper(context: Context) {

    /**
     * Holds null until the init block emits the first list.
     */
    private val _dayRunesLiveData = MutableStateFlow<List<DayCardModel>?>(null)
    var dayRunesLiveData: StateFlow<List<DayCardModel>?> = _dayRunesLiveData
    private val sp: SharedPreferences = context.getSharedPreferences("day_prefs", Context.MODE_PRIVATE)
    val runesArray = CardsArray(context)
    private val dayOverallCard = "card_overall"
    private val lastUpdateDay = "card_last_update_day"
    private val lastUpdateMonth = "card_last_update_month"
    private val overallTitle: String = context.getString(R.string.overall)
    /**
     * Holds the last background generation so that a new call can cancel it before starting its
     * own.
     */
    private var newCardsGenerationJob: Job? = null
    /**
     * Coroutines launched here are tied to the lifetime of the whole process, not to any screen.
     */
    private val scope = ProcessLifecycleOwner.get().lifecycleScope


    companion object {
        private var helperInstance: CardOfDayHelper? = null

        /**
         * Each call reuses this request code, so FLAG_UPDATE_CURRENT updates the same
         * PendingIntent and setting the alarm again replaces the earlier one.
         */
        private const val notifyId = 737

        var OVERALL_CARD = 0

        var MONEY_CARD = 1

        var WORK_CARD = 2

        var LOVE_CARD = 3

        var HEALTH_CARD = 4

        @JvmStatic
        fun getInstance(context: Context): CardOfDayHelper {
            if (helperInstance == null)
                // Uses the application context so that the shared instance does not keep a
                // caller's Activity alive.
                helperInstance = CardOfDayHelper(context.applicationContext)
            return helperInstance!!
        }

        fun scheduleNotifications(context: Context) {
            val alarmIntent = Intent(context, NotificationReceiver::class.java)
            val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val pendingIntent =
                PendingIntent.getBroadcast(context, notifyId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            val calendar: Calendar = Calendar.getInstance()
            val hour: Int = SharedHelper.getSavedCODHour(context)
            val minutes: Int = SharedHelper.getSavedCODMinutes(context)
            // A time that has already come today moves the alarm to tomorrow. At 14:30 with a
            // saved 9:00, or a saved 14:30, the first alarm fires tomorrow; with a saved 15:00 it
            // fires today. Seconds keep their current value.
            if (calendar[Calendar.HOUR_OF_DAY] > hour ||
                (calendar[Calendar.HOUR_OF_DAY] == hour && calendar[Calendar.MINUTE] >= minutes)
            )
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            calendar[Calendar.HOUR_OF_DAY] = hour
            calendar[Calendar.MINUTE] = minutes
            // Inexact, so the system may shift each delivery; after the first, it repeats about
            // once a day.
            manager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                AlarmManager.INTERVAL_DAY,
                pendingIntent
            )
        }
    }

    fun getOverallCardResource(context: Context): Int {
        // "question" is the name used before any card has been drawn.
        val cardName: String? = sp.getString(dayOverallCard, "question")
        return getResourceForString(context, cardName)
    }

    fun getDayOverallCard(): String {
        return sp.getString(dayOverallCard, "question")!!
    }

    /**
     * Property initializers and init blocks run in the order they are written, so db must stay
     * above the init block, which reads it through allCards.
     */
    private val db: SQLiteMain = SQLiteMain.getINSTANCE(context)

    init {
        // Reversed cards are added to or removed from the deck according to the setting, before
        // any list is built.
        if (SharedHelper.isWithoutReversedDaily(context))
            runesArray.removeReversed()
        else runesArray.addReversed(context)
        // Runs only while the flag is unset, so the migration happens once for this preferences
        // file.
        if (sp.getBoolean("addPreCards", true)) {
            sp.edit().putBoolean("addPreCards", false).apply()
            initPredefinedDayCards()
        }
        _dayRunesLiveData.tryEmit(allCards)
    }

    /**
     * Rebuilt on every read: the overall card first, then the saved rows in database order.
     * Reading it also removes each shown image from runesArray, so later draws cannot repeat one.
     */
    val allCards: List<DayCardModel>
        get() {
            log("building list of daily cards")
            val cardTitleOverall = sp.getString(dayOverallCard, "question")
            cardTitleOverall?.let { runesArray.removeDublicate(it) }

            val overallCardModel = DayCardModel(OVERALL_CARD, cardTitleOverall)
            log("overall card: $overallCardModel")
            val list = ArrayList<DayCardModel>()
            list.add(overallCardModel)

            for (rune in db.savedDayRunes) {
                list.add(rune)
                //We must remove already added cards from Array, so we have no dublicates
                runesArray.removeDublicate(rune.cardImgString)
            }
            return list
        }

    /**
     * Does the same steps as generateNewCardsIfNeeded, but on the caller's thread, and cancels any
     * pending background job first.
     */
    fun generateNewCardsIfNeededSync(context: Context) {
        if (isTheSameDay())
            return
        if (newCardsGenerationJob != null) {
            newCardsGenerationJob!!.cancel()
        }
        runesArray.refreshAllCards(context, true)
        val imgOverall = runesArray.getImage()
        sp.edit()
            .putString(dayOverallCard, imgOverall)
            .apply()
        // The date is saved before the database writes, so an exception from updateCardOfDay still
        // leaves today marked as done.
        saveNewDay()
        try {
            db.saveDayRuneToCache(overallTitle, DeckHelper.extractImageInt(imgOverall))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // One draw per saved row, so each category gets its own image.
        for (rune in db.savedDayRunes) {
            db.updateCardOfDay(rune.cardId, runesArray.getImage())
        }
        try {
            // Reads the rows again so that the cache gets the images just written, not the old
            // ones.
            for (rune in db.savedDayRunes) {
                db.saveDayRuneToCache(rune.cardTitle, DeckHelper.extractImageInt(rune.cardImgString))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        _dayRunesLiveData.tryEmit(allCards)
    }

    fun generateNewCardsIfNeeded(context: Context) {
        if (newCardsGenerationJob != null) {
            newCardsGenerationJob!!.cancel()
        }
        newCardsGenerationJob = scope.launch(Dispatchers.Default) {
            // The date check runs inside the coroutine, on a background thread.
            if (isTheSameDay())
                return@launch
            runesArray.refreshAllCards(context, true)
            val imgOverall = runesArray.getImage()
            sp.edit()
                .putString(dayOverallCard, imgOverall)
                .apply()
            saveNewDay()
            try {
                db.saveDayRuneToCache(overallTitle, DeckHelper.extractImageInt(imgOverall))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            for (rune in db.savedDayRunes) {
                db.updateCardOfDay(rune.cardId, runesArray.getImage())
            }
            try {
                for (rune in db.savedDayRunes) {
                    db.saveDayRuneToCache(rune.cardTitle, DeckHelper.extractImageInt(rune.cardImgString))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            _dayRunesLiveData.tryEmit(allCards)
        }
    }

    /**
     * Only the day of month and the month are compared. The stored day defaults to 0, and
     * DAY_OF_MONTH is never 0, so the first run always generates.
     */
    private fun isTheSameDay(): Boolean {
        val now = Calendar.getInstance()
        val clockDay = now[Calendar.DAY_OF_MONTH]
        val clockMonth = now[Calendar.MONTH]
        val sharedDay = sp.getInt(lastUpdateDay, 0)
        val sharedMonth = sp.getInt(lastUpdateMonth, 0)
        return clockDay == sharedDay && clockMonth == sharedMonth
    }

    private fun saveNewDay() {
        val calendar: Calendar = Calendar.getInstance()
        val sharedEdit: SharedPreferences.Editor = sp.edit()
        sharedEdit.putInt(lastUpdateDay, calendar[Calendar.DAY_OF_MONTH])
        sharedEdit.putInt(lastUpdateMonth, calendar[Calendar.MONTH])
        sharedEdit.apply()
    }

    /**
     * getIdentifier returns 0 when no drawable has that name.
     */
    private fun getResourceForString(context: Context, cardName: String?): Int {
        return context.resources.getIdentifier(
            cardName, "drawable",
            context.packageName
        )
    }

    /**
     * Copies old preference cards into database rows with fixed titles and skips every key that
     * has no value.
     */
    private fun initPredefinedDayCards() {
        log("initPredefinedDayCards")
        val money = sp.getString("card_money", null)
        val work = sp.getString("card_work", null)
        val love = sp.getString("card_love", null)
        val health = sp.getString("card_health", null)

        if (money != null) db.saveNewCardOfDay("Finance", money)
        if (work != null) db.saveNewCardOfDay("Work", work)
        if (love != null) db.saveNewCardOfDay("Relationships", love)
        if (health != null) db.saveNewCardOfDay("Health", health)
    }

    /**
     * Returns the image to the deck, then publishes a freshly built list.
     */
    fun putBack(cardImg: String) {
        runesArray.putBack(cardImg)
        refreshCards()
    }

    fun refreshCards() {
        // lifecycleScope runs on the main dispatcher by default, so the database read inside
        // allCards also runs there.
        scope.launch { _dayRunesLiveData.tryEmit(allCards) }
    }

}
