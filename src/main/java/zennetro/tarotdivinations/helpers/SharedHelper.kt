/*
 * Persists the app's user settings, purchase bookkeeping and one-shot flags as key/value pairs in
 * the private SharedPreferences file "tarot_settings". It offers two ways in: an instance bound to
 * one Context, and static companion functions that take a Context on each call. Both open the same
 * file by name, so a value written through one is read back by the other. Every write uses
 * apply(), which updates the in-memory map at once and saves to disk in the background. Two
 * process-wide SharedFlows with replay 1 tell collectors that the reversed-cards or
 * old-main-screen setting changed; they carry no value, so collectors must read the new state back
 * through the getters.
 */
package zennetro.tarotdivinations.helpers

import android.content.Context
import zennetro.tarotdivinations.cardofday.notifications.NotificationsHelper
import zennetro.tarotdivinations.utils.log
import java.util.Calendar
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Holds one preferences handle opened from the given Context and no other state, so separate
 * instances read and write the same stored values.
 */
class SharedHelper(context: Context) {
    /**
     * Key for the haptics flag; the static isHapticDisabled reads the same key as a literal
     * string, so renaming it here requires changing that literal too.
     */
    private val sharedDisableHaptic = "disable_haptic"
    /**
     * Opened in private mode under SHARED_NAME; the companion functions open the same file by
     * name, so instance and static accessors share one store.
     */
    private val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)

    fun isHapticDisabled(): Boolean {
        // Defaults to false, so this returns false until setHapticDisabled(true) is called.
        return prefs.getBoolean(sharedDisableHaptic, false)
    }

    fun setHapticDisabled(status: Boolean) {
        prefs.edit().putBoolean(sharedDisableHaptic, status).apply()
    }

    fun isWOReversed(): Boolean {
        return prefs.getBoolean(IN_SHARED_WO_REV, false)
    }

    /**
     * Saves the flag, then signals reversedNotificationFlow; the signal carries no value, so
     * collectors read the new state with isWOReversed.
     */
    fun setIsWOReversed(status: Boolean) {
        prefs.edit().putBoolean(IN_SHARED_WO_REV, status).apply()
        // The emission is launched on the main dispatcher rather than done inline, so it runs
        // after the caller's current main-thread work returns; apply() has already updated the
        // in-memory value by then, so a collector reading the flag sees the new state.
        MainScope().launch {
            log("emitting")
            // tryEmit does not suspend; with replay 1 and DROP_LATEST the buffer keeps one Unit,
            // and a signal arriving while a slow collector still holds the previous one is dropped
            // instead of waiting.
            mutableReversedNotificationFlow.tryEmit(Unit)
        }
    }

    fun setDarkTheme(isEnabled: Boolean) {
        prefs.edit().putBoolean(IN_SHARED_DARK_THEME, isEnabled).apply()
    }

    fun isDarkThemeEnabled(): Boolean {
        return prefs.getBoolean(IN_SHARED_DARK_THEME, false)
    }

    fun isOnlyMajorArcana(): Boolean {
        return prefs.getBoolean(IN_SHARED_MAJOR_ARCANA, false)
    }

    fun setOnlyMajorArcana(isEnabled: Boolean) {
        prefs.edit().putBoolean(IN_SHARED_MAJOR_ARCANA, isEnabled).apply()
    }

    fun isOnlyMinorArcana(): Boolean {
        // Stored under its own key, independent of the major-arcana flag; setting one does not
        // clear the other.
        return prefs.getBoolean(onlyMinor, false)
    }

    fun setOnlyMinorArcana(isEnabled: Boolean) {
        prefs.edit().putBoolean(onlyMinor, isEnabled).apply()
    }

    fun isWithoutDelete(): Boolean {
        return prefs.getBoolean(withoutDelete, false)
    }

    fun setWithoutDelete(isEnabled: Boolean) {
        prefs.edit().putBoolean(withoutDelete, isEnabled).apply()
    }

    fun isAdsDisabled(): Boolean {
        // Reads only this file; the static isAdsDisabled also checks a second preferences file, so
        // the two getters can return different results.
        return prefs.getBoolean("remove_ads", false)
    }

    /**
     * Takes no argument and only ever writes true; nothing in this class writes false back.
     */
    fun setAdsDisabled() {
        prefs.edit().putBoolean("remove_ads", true).apply()
    }

    fun isWithoutReversedDaily(): Boolean {
        // Defaults to true, unlike most flags here, so this returns true until
        // setWithoutReversedDaily(false) is called.
        return prefs.getBoolean(IN_SHARED_WO_REVERSED_DAILY, true)
    }

    fun setWithoutReversedDaily(status: Boolean) {
        prefs.edit().putBoolean(IN_SHARED_WO_REVERSED_DAILY, status).apply()
    }

    fun isWithoutCredentials(): Boolean {
        return prefs.getBoolean(IN_SHARED_WO_CREDENTIALS, false)
    }

    fun setWithoutCredentials(status: Boolean) {
        prefs.edit().putBoolean(IN_SHARED_WO_CREDENTIALS, status).apply()
    }


    /**
     * One-shot check: the first call on a fresh store returns true and writes false, so every
     * later call returns false until the app's data is cleared. Example: first call true, second
     * call false.
     */
    fun isNeedQueryForPurchases(): Boolean {
        val result = prefs.getBoolean("p_q", true)
        // The write happens only when the stored value was still true, so calls after the first do
        // no write.
        if (result) {
            prefs.edit().putBoolean("p_q", false).apply()
        }

        return result
    }

    /**
     * Returns the stored order id, or null when none is saved; despite the is-prefix it yields a
     * String, not a Boolean.
     */
    fun isPendingPurchase(): String? {
        return prefs.getString(SHARED_IS_PENDING, null)
    }

    /**
     * Only one order id is kept; saving another replaces the previous one.
     */
    fun savePendingPurchase(orderId: String) {
        prefs.edit().putString(SHARED_IS_PENDING, orderId).apply()
    }

    fun setNotPending(orderId: String) {
        // Putting null for a key removes it in SharedPreferences, so isPendingPurchase returns
        // null afterwards.
        prefs.edit().putString(SHARED_IS_PENDING, null).apply()
    }

    fun setIsAcknowledged(token: String?) {
        // Each token becomes its own boolean key in the settings file, so acknowledged tokens
        // accumulate alongside the regular settings.
        prefs.edit().putBoolean(token, true).apply()
    }

    fun isAcknowledged(token: String?): Boolean {
        // A null token is reported as acknowledged without reading storage.
        if (token == null) return true

        // A token never passed to setIsAcknowledged defaults to false, meaning not yet
        // acknowledged.
        return prefs.getBoolean(token, false)
    }

    fun getToken(): String? {
        return prefs.getString(SHARED_TOKEN, null)
    }

    fun saveToken(token: String?) {
        // Passing null removes the stored token, after which getToken returns null.
        return prefs.edit().putString(SHARED_TOKEN, token).apply()
    }

    /**
     * Starts from the current date and time and replaces only hour and minute, so the stored
     * millis also carry today's date and the current seconds; the static getSavedCODHour and
     * getSavedCODMinutes read back only the two set fields. Example: saveCODTime(21, 30) stores
     * today at 21:30 local time, and the getters return 21 and 30.
     */
    fun saveCODTime(hour: Int, minutes: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minutes)
        prefs.edit().putLong(SHARED_COD_TIME, calendar.timeInMillis).apply()
    }

    /**
     * Adds one to a stored counter per call; canShowPromo turns true from the third call on.
     * Example: the count goes 0 to 1, 2, 3, and only 3 > 2.
     */
    fun countPromo() {
        val sp = prefs.getInt("sp", 0)
        prefs.edit().putInt("sp", sp + 1).apply()
    }

    /**
     * Strictly greater than 2, so two counted calls are not enough.
     */
    fun canShowPromo() = prefs.getInt("sp", 0) > 2

    /**
     * Set once by setPromoShowed; nothing in this class clears it.
     */
    fun isPromoShowed() = prefs.getBoolean("spa", false)

    fun setPromoShowed() {
        prefs.edit().putBoolean("spa", true).apply()
    }

    fun isAnonymousPromoAvailable(): Boolean {
        // Defaults to true, so the promotion counts as available until setAnonymousPromoUsed
        // stores false.
        return prefs.getBoolean(showTryAiWithoutAccount, true)
    }

    fun setAnonymousPromoUsed() {
        prefs.edit().putBoolean(showTryAiWithoutAccount, false).apply()
    }

    companion object {

        /**
         * The constant's name does not match its stored key string; values already saved are found
         * only under that exact string, so it must stay unchanged.
         */
        private const val showTryAiWithoutAccount = "undoLastCardPlace"
        /**
         * Lives in the companion, so it is process-wide: every SharedHelper instance emits into
         * this one flow and every collector reads from it. With replay 1, a collector that
         * subscribes after an emission receives that last Unit at once.
         */
        private val mutableReversedNotificationFlow = MutableSharedFlow<Unit>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_LATEST
        )
        /**
         * Same configuration as the reversed flow, signalled by the static
         * setOldMainScreenEnabled.
         */
        private val mutableUseOldMainScreenNotificationFlow = MutableSharedFlow<Unit>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_LATEST
        )


        /**
         * Name of the file shared by all accessors; changing it would leave previously saved
         * values in the old file, unread.
         */
        private const val SHARED_NAME = "tarot_settings"

        /**
         * Exposed read-only, so emissions come only from inside this class.
         */
        val reversedNotificationFlow: SharedFlow<Unit>
            get() = mutableReversedNotificationFlow

        val useOldMainScreenNotificationFlow: SharedFlow<Unit>
            get() = mutableUseOldMainScreenNotificationFlow

        private const val oldMainScreenEnabled = "oldMainScreenEnabled"

        /**
         * Declared suspend for emit, which with DROP_LATEST never waits for collectors. The write
         * is applied before the emit, so collectors reacting to the signal read the new value
         * through isOldMainScreenEnabled.
         */
        suspend fun setOldMainScreenEnabled(context: Context, isEnabled: Boolean) {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            prefs.edit().putBoolean(oldMainScreenEnabled, isEnabled).apply()
            mutableUseOldMainScreenNotificationFlow.emit(Unit)
        }

        fun isOldMainScreenEnabled(context: Context): Boolean {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            return prefs.getBoolean(oldMainScreenEnabled, false)
        }

        /**
         * These key strings are persisted on the device, so changing any value orphans data
         * already saved under the old string.
         */
        private const val IN_SHARED_WO_REV = "WO_REW"
        private const val IN_SHARED_DARK_THEME = "DARK_THEME"
        private const val IN_SHARED_MAJOR_ARCANA = "MAJOR_ARCANA"
        private const val onlyMinor = "onlyMinor"
        private const val withoutDelete = "withoutDelete"
        private const val IN_SHARED_WO_REVERSED_DAILY = "WO_REVERSED_DAILY"
        private const val IN_SHARED_WO_CREDENTIALS = "WO_CREDENTIALS"
        private const val SHARED_IS_PENDING = "pending"
        private const val SHARED_IS_ACKNOWLEDGED = "SHARED_IS_ACKNOWLEDGED"
        private const val SHARED_TOKEN = "token"
        private const val enableCounter = "enableCounter"
        private const val forceDarkTheme = "forceDarkTheme"
        private const val sharedCanShowAdKey = "sharedCanShowAdKey"
        private const val sharedSnowFlakes = "sharedSnowFlakes"
        private const val cardsSizeIncrease = "cardsSizeIncrease"
        private const val counterCount = "counterCount"
        private const val lastDbVersion = "lastDBVersion"
        private const val sharedNotificationEnabled = "sharedNotificationEnabled"
        private const val sharedDisableAIInterpretations = "sharedDisableAIInterpretations"
        private const val disableAiCacheKey = "disableAiCacheKey"
        private const val sharedDisableCardsDataInShare = "sharedDisableCardsDataInShare"
        private const val interpretationStyleKey = "interpretationStyleKey"
        private const val brutalNoticeAcceptedKey = "brutalNoticeAcceptedKey"
        private const val isSilkyShareStyleKey = "isSilkyShareStyleKey"
        private const val isNY2024ShowedKey = "isNY2024ShowedKey"
        private const val revIntChanceKey = "revIntChanceKey"
        private const val SHARED_COD_TIME = "cod_time"
        private const val sharedDisableCardsPicker = "sharedDisableCardsPicker"
        private const val showAdditionalCardDescriptionKey = "showAdditionalCardDescription"
        private const val isSpreadIntroDisabled = "isSpreadIntroDisabled"
        private const val isPostSpreadScreenEnabledKey = "isPostSpreadScreenEnabledKey"
        private const val isMessyLayoutStyleKey = "isMessyLayoutStyleKey"
        private const val isLayoutStyleDialogShowedKey = "isLayoutStyleDialogShowedKey"


        @JvmStatic
        fun setDescriptionDbVersion(context: Context, number: Int) {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            prefs.edit().putInt(lastDbVersion, number).apply()
        }

        @JvmStatic
        fun isHapticDisabled(context: Context): Boolean {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            // This literal must match sharedDisableHaptic in the instance, since both read the
            // value that setHapticDisabled writes.
            return prefs.getBoolean("disable_haptic", false)
        }

        @JvmStatic
        fun getDescriptionDbVersion(context: Context): Int {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            // Returns 0 when no version has been saved, so a fresh install compares as version 0.
            return prefs.getInt(lastDbVersion, 0)
        }

        @JvmStatic
        fun isWOReversed(context: Context): Boolean {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            return prefs.getBoolean(IN_SHARED_WO_REV, false)
        }

        @JvmStatic
        fun setDarkTheme(context: Context, isEnabled: Boolean) {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            prefs.edit().putBoolean(IN_SHARED_DARK_THEME, isEnabled).apply()
        }

        @JvmStatic
        fun setForceDarkTheme(context: Context, isEnabled: Boolean) {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            prefs.edit().putBoolean(forceDarkTheme, isEnabled).apply()
        }

        @JvmStatic
        fun isForceDarkTheme(context: Context): Boolean {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            return prefs.getBoolean(forceDarkTheme, false)
        }

        @JvmStatic
        fun setAdditionalCardDescriptionShowed(context: Context) {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            prefs.edit().putBoolean(showAdditionalCardDescriptionKey, true).apply()
        }

        @JvmStatic
        fun isNeedToShowAddCardDescription(context: Context): Boolean {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            // Inverted: true until setAdditionalCardDescriptionShowed has stored true, and false
            // from then on.
            return !prefs.getBoolean(showAdditionalCardDescriptionKey, false)
        }

        @JvmStatic
        fun setCounterEnabled(context: Context, isEnabled: Boolean) {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            prefs.edit().putBoolean(enableCounter, isEnabled).apply()
            // Disabling also resets the stored count to 0 through setCounterCount, so re-enabling
            // starts from zero; enabling leaves the old count untouched.
            if (!isEnabled) {
                setCounterCount(context, 0)
            }
        }

        @JvmStatic
        fun isCounterEnabled(context: Context) =
            context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
                .getBoolean(enableCounter, false)

        @JvmStatic
        fun canShowAd(context: Context): Boolean {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            val result = prefs.getBoolean(sharedCanShowAdKey, false)
            if (!result) {
                prefs.edit().putBoolean(sharedCanShowAdKey, true).apply()
            }

            return result
        }

        @JvmStatic
        fun setSnowflakesEnabled(context: Context, isEnabled: Boolean) {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            prefs.edit().putBoolean(sharedSnowFlakes, isEnabled).apply()
        }

        /**
         * Defaults to true, so this returns true until setSnowflakesEnabled(false) is called.
         */
        @JvmStatic
        fun isSnowflakesEnabled(context: Context) =
            context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
                .getBoolean(sharedSnowFlakes, true)

        @JvmStatic
        fun setCardsSizeIncreased(context: Context, isEnabled: Boolean) {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            prefs.edit().putBoolean(cardsSizeIncrease, isEnabled).apply()
        }

        @JvmStatic
        fun isCardsSizeIncreased(context: Context) =
            context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
                .getBoolean(cardsSizeIncrease, false)

        @JvmStatic
        fun setCounterCount(context: Context, count: Int) {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            prefs.edit().putInt(counterCount, count).apply()
        }

        @JvmStatic
        fun getCounterCount(context: Context): Int {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            return prefs.getInt(counterCount, 0)
        }


        @JvmStatic
        fun isDarkThemeEnabled(context: Context): Boolean {
            // The lazy delegate only defers opening the file to its first use on the next line, so
            // it behaves like a direct call; the same holds for the lazy locals below.
            val prefs by lazy { context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE) }
            return prefs.getBoolean(IN_SHARED_DARK_THEME, false)
        }

        @JvmStatic
        fun isOnlyMajorArcana(context: Context): Boolean {
            val prefs by lazy {
                context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            }
            return prefs.getBoolean(IN_SHARED_MAJOR_ARCANA, false)
        }

        @JvmStatic
        fun isOnlyMinorArcana(context: Context): Boolean {
            val prefs by lazy {
                context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            }
            return prefs.getBoolean(onlyMinor, false)
        }

        @JvmStatic
        fun isWithoutDelete(context: Context): Boolean {
            val prefs by lazy {
                context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            }
            return prefs.getBoolean(withoutDelete, false)
        }

        @JvmStatic
        fun isAdsDisabled(context: Context): Boolean {
            val prefs by lazy {
                context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            }
            // Also checks a second file, "tarot_prefs"; the result is true if either file has
            // remove_ads set, and || skips the second file when the first already returns true.
            val prefs2 by lazy {
                context.getSharedPreferences("tarot_prefs", Context.MODE_PRIVATE)
            }
            return prefs.getBoolean("remove_ads", false) || prefs2.getBoolean(
                "remove_ads",
                false
            )
        }

        @JvmStatic
        fun isWithoutReversedDaily(context: Context): Boolean {
            val prefs by lazy {
                context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            }
            return prefs.getBoolean(IN_SHARED_WO_REVERSED_DAILY, true)
        }

        @JvmStatic
        fun isWithoutCredentials(context: Context): Boolean {
            val prefs by lazy {
                context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            }
            return prefs.getBoolean(IN_SHARED_WO_CREDENTIALS, false)
        }

        @JvmStatic
        fun getSavedCODHour(context: Context): Int {
            val prefs by lazy {
                context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            }
            // -1 marks "no saved time"; getLong returns it when the key is absent.
            var time = prefs.getLong(SHARED_COD_TIME, -1)
            //TODO: save default in prefs?
            if (time != -1L) {
                // The saved millis are converted in the device's current default time zone, and
                // only the hour of day is taken, so the saved date plays no part.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = time
                return calendar.get(Calendar.HOUR_OF_DAY)
            } else {
                // Default when nothing is saved; together with getSavedCODMinutes the unset time
                // reads as 9:00.
                return 9
            }
        }

        @JvmStatic
        fun getSavedCODMinutes(context: Context): Int {
            val prefs by lazy {
                context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            }
            var time = prefs.getLong(SHARED_COD_TIME, -1)
            //TODO: save default in prefs?
            if (time != -1L) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = time
                return calendar.get(Calendar.MINUTE)
            } else {
                // Default minute when nothing is saved, pairing with the hour default of 9.
                return 0
            }
        }

        @JvmStatic
        fun setNotificationEnabled(context: Context?, isEnabled: Boolean) {
            // A null context returns without writing anything.
            context ?: return
            val prefs by lazy {
                context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            }
            prefs.edit().putBoolean(sharedNotificationEnabled, isEnabled).apply()
            if (!isEnabled) {
                // Turning the flag off also calls NotificationsHelper.cancelNotifications with the
                // same context; turning it on writes the flag and nothing more here.
                NotificationsHelper.cancelNotifications(context)
            }
        }

        @JvmStatic
        fun isNotificationEnabled(context: Context): Boolean {
            val prefs by lazy {
                context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            }
            // Defaults to false, so this returns false until setNotificationEnabled(context, true)
            // is called.
            return prefs.getBoolean(sharedNotificationEnabled, false)
        }

        @JvmStatic
        fun setDisableAITranslations(context: Context?, status: Boolean) {
            context ?: return
            val prefs by lazy {
                context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            }
            // Writes the same key that isAiTranslationsDisabled reads; a null context returns
            // above without writing.
            prefs.edit().putBoolean(sharedDisableAIInterpretations, status).apply()
        }

        @JvmStatic
        fun isAiTranslationsDisabled(context: Context): Boolean {
            val prefs by lazy {
                context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            }
            return prefs.getBoolean(sharedDisableAIInterpretations, false)
        }

        @JvmStatic
        fun setDisableAICache(context: Context?, status: Boolean) {
            context ?: return
            val prefs by lazy {
                context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            }
            prefs.edit().putBoolean(disableAiCacheKey, status).apply()
        }

        @JvmStatic
        fun isAiCacheDisabled(context: Context): Boolean {
            val prefs by lazy {
                context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            }
            return prefs.getBoolean(disableAiCacheKey, false)
        }
        

        @JvmStatic
        fun isCODOpenFirstTime(context: Context): Boolean {
            val prefs by lazy {
                context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            }
            // One-shot: true on the first call only, after which false is stored and returned on
            // every later call.
            val isFirst = prefs.getBoolean("cod_first_time", true)
            if (isFirst) {
                prefs.edit().putBoolean("cod_first_time", false).apply()
            }
            return isFirst
        }

        fun isNotFirstCallOnApi31(context: Context): Boolean {
            // Uses its own file, "notify_prefs", so nothing stored in tarot_settings affects it.
            // The first call returns true and stores false; later calls return false.
            val prefs = context.getSharedPreferences("notify_prefs", Context.MODE_PRIVATE)
            val result = prefs.getBoolean("isNotFirst", true)
            if (result) {
                prefs.edit().putBoolean("isNotFirst", false).apply()
            }
            return result
        }

        @JvmStatic
        fun setDisableKeywordsInShare(context: Context?, status: Boolean) {
            // The ?. with ?: return exits without writing when context is null; the setters below
            // use the same pattern.
            val prefs = context?.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE) ?: return
            prefs.edit().putBoolean(sharedDisableCardsDataInShare, status).apply()
        }

        @JvmStatic
        fun isDisableKeywordsInShare(context: Context): Boolean {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            return prefs.getBoolean(sharedDisableCardsDataInShare, false)
        }

        @JvmStatic
        fun setSelectedInterpretationStyle(context: Context?, style: Int) {
            val prefs = context?.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE) ?: return
            prefs.edit().putInt(interpretationStyleKey, style).apply()
        }

        @JvmStatic
        fun getSelectedInterpretationStyle(context: Context): Int {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            // Returns 0 when no style has been saved; stored values are returned as saved, with no
            // range check here.
            return prefs.getInt(interpretationStyleKey, 0)
        }

        @JvmStatic
        fun setBrutalInterpretationsConsent(context: Context?, isAccepted: Boolean) {
            val prefs = context?.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE) ?: return
            prefs.edit().putBoolean(brutalNoticeAcceptedKey, isAccepted).apply()
        }

        @JvmStatic
        fun getIsBrutalIntConsentAccepted(context: Context): Boolean {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            // Returns false until consent has been stored as true.
            return prefs.getBoolean(brutalNoticeAcceptedKey, false)
        }
        
        @JvmStatic
        fun setSilkyShareBackgroundEnabled(context: Context?, status: Boolean) {
            val prefs = context?.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE) ?: return
            prefs.edit().putBoolean(isSilkyShareStyleKey, status).apply()
        }

        @JvmStatic
        fun getIsSilkyShareBackground(context: Context): Boolean {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            return prefs.getBoolean(isSilkyShareStyleKey, false)
        }

        @JvmStatic
        fun setDisableCardsPicker(context: Context?, status: Boolean) {
            val prefs = context?.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE) ?: return
            prefs.edit().putBoolean(sharedDisableCardsPicker, status).apply()
        }

        @JvmStatic
        fun isDisableCardsPicker(context: Context): Boolean {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            return prefs.getBoolean(sharedDisableCardsPicker, false)
        }

        @JvmStatic
        fun setRevChanceNumber(context: Context?, chance: Int) {
            val prefs = context?.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE) ?: return
            prefs.edit().putInt(revIntChanceKey, chance).apply()
        }

        @JvmStatic
        fun getRevChanceNumber(context: Context): Int {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            // Defaults to 10 when unset; any Int saved by setRevChanceNumber is returned
            // unchanged, with no range check here.
            return prefs.getInt(revIntChanceKey, 10)
        }

        @JvmStatic
        fun setNY2024PromoShowed(context: Context?) {
            val prefs = context?.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE) ?: return
            // Only ever stores true; nothing in this class resets it.
            prefs.edit().putBoolean(isNY2024ShowedKey, true).apply()
        }

        @JvmStatic
        fun isNY2024PromoShowed(context: Context): Boolean {
            val prefs by lazy {
                context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            }
            return prefs.getBoolean(isNY2024ShowedKey, false)
        }

        @JvmStatic
        fun setSpreadIntroDisabled(context: Context, isDisabled: Boolean) {
            val prefs by lazy {
                context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            }
            prefs.edit().putBoolean(isSpreadIntroDisabled, isDisabled).apply()
        }

        @JvmStatic
        fun isSpreadIntroScreenDisabled(context: Context): Boolean {
            val prefs by lazy {
                context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            }
            return prefs.getBoolean(isSpreadIntroDisabled, false)
        }

        @JvmStatic
        fun setPostSpreadScreenDisabled(context: Context, isDisabled: Boolean) {
            val prefs by lazy {
                context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            }
            // The boolean is saved as given under isPostSpreadScreenEnabledKey, and
            // isPostSpreadScreenScreenDisabled returns it as is, so true passed here reads back as
            // true from that getter.
            prefs.edit().putBoolean(isPostSpreadScreenEnabledKey, isDisabled).apply()
        }

        @JvmStatic
        fun isPostSpreadScreenScreenDisabled(context: Context): Boolean {
            val prefs by lazy {
                context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            }
            return prefs.getBoolean(isPostSpreadScreenEnabledKey, false)
        }

        fun setMessyLayoutStyleEnabled(context: Context, status: Boolean) {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            prefs.edit().putBoolean(isMessyLayoutStyleKey, status).apply()
        }

        fun isMessyLayoutStyleEnabled(context: Context): Boolean {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            // Defaults to true, so this returns true until setMessyLayoutStyleEnabled(context,
            // false) is called.
            return prefs.getBoolean(isMessyLayoutStyleKey, true)
        }

        fun setLayoutStyleDialogShowed(context: Context) {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            // Stores only true; isLayoutStyleDialogShowed returns false until this has been called
            // once.
            prefs.edit().putBoolean(isLayoutStyleDialogShowedKey, true).apply()
        }

        fun isLayoutStyleDialogShowed(context: Context): Boolean {
            val prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
            return prefs.getBoolean(isLayoutStyleDialogShowedKey, false)
        }
    }
}
