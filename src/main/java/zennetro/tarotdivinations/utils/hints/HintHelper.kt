/*
 * Manages one-time UI hints by keeping a "need to show" flag and a launch counter per hint in a
 * private SharedPreferences file. Each public show method starts a coroutine on the caller's
 * lifecycle scope, mostly waiting for the resumed state and moving to the IO dispatcher, then
 * hands off to a matching Inner or run function. The internal helpers read and update those flags
 * and counters, where a counter of -1 means disabled. One shared instance comes from getInstance,
 * built on the application context.
 */
package zennetro.tarotdivinations.utils.hints

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
To add new hint you need:
-add showing logic method like showReadingTemplateHint
-add seen count counter settings like
internal val showSaveLoadHintCounter = "showSaveLoadHintCounter"
-add seen hint boolean settings like
internal val showReadingsTemplateHint = "showReadingsTemplateHint"
-get count in showing logic and next display hint after x launches or disable show hint (set seen count to -1)

 */
class HintHelper(context: Context) {

    /**
     * All hint flags and counters below are stored in this one file, keyed by the string fields
     * declared further down.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("hint_prefs", Context.MODE_PRIVATE)


    fun showReadingTemplateHint(context: Context, lifecycleScope: LifecycleCoroutineScope) {
        // The block runs only while the lifecycle is at least RESUMED, and the IO switch keeps the
        // preference access off the main thread.
        lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.IO) {
                showReadingTemplateHintInner(context)
            }
        }
    }

    fun showMySpreadShareHint(context: Context, lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            runMySpreadShareHint(context, lifecycleOwner)
        }
    }

    fun showEditableSpreadsHint(context: Context, lifecycleScope: LifecycleCoroutineScope) {
        lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.IO) {
                showEditableSpreadsHintInner(context)
            }
        }
    }

    fun showAdditionalCardHint(context: AppCompatActivity, lifecycleScope: LifecycleCoroutineScope) {
        // Unlike the resumed-gated methods, this one starts at once without waiting for the
        // resumed state.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                showAdditionalCardHintInner(context)
            }
        }
    }

    fun showAIMeaningHint(context: AppCompatActivity, lifecycleScope: LifecycleCoroutineScope) {
        lifecycleScope.launch {
            runAIMeaningHint(context)
        }
    }

    fun showBigCardsHint(context: Context, lifecycleScope: LifecycleCoroutineScope) {
        lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.IO) {
                showBigCardsHintInner(context)
            }
        }
    }

    fun showSaveLoadHint(activity: AppCompatActivity) {
        // The activity serves as both the context and the source of the lifecycle scope.
        showSaveLoadHint(activity, activity.lifecycleScope)
    }


    private fun showSaveLoadHint(context: Context, lifecycleScope: LifecycleCoroutineScope) {
        lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.IO) {
                showSaveLoadHintInner(context)
            }
        }
    }

    internal fun disableCounter(counterPrefsName: String) {
        val editor = prefs.edit()
        // Writing -1 marks the counter as disabled, and tickCounter then leaves it unchanged.
        editor.putInt(counterPrefsName, -1)
        editor.apply()
    }

    internal fun getCount(counterPrefsName: String): Int {
        try {
            // A missing key yields 0, and a value stored under this key with a non-int type throws
            // ClassCastException, which is caught so that 0 is returned.
            return prefs.getInt(counterPrefsName, 0)
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }

        return 0
    }

    internal fun tickCounter(counterPrefsName: String, launchesCount: Int) {
        // The caller passes in the count it read earlier. A value of 2 is stored as 3, while -1
        // stays disabled.
        if (launchesCount == -1) return

        val editor = prefs.edit()
        editor.putInt(counterPrefsName, launchesCount + 1)
        editor.apply()
    }

    internal fun isNeedToShowHint(hintString: String): Boolean {
        try {
            // A hint with no stored flag defaults to true, so it counts as not yet seen.
            return prefs.getBoolean(hintString, true)
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }

        return true
    }

    internal fun saveHintShowed(hintString: String) {
        val editor = prefs.edit()
        // False records the hint as seen, so isNeedToShowHint returns false from then on.
        editor.putBoolean(hintString, false)
        editor.apply()
    }


    /**
     * Each hint pairs a boolean flag key with an int counter key, and these names are the actual
     * preference keys.
     */
    internal val showEditableSpreadsWithUseAsTemplateHint = "showEditableSpreadsWithUseAsTemplateHint"
    internal val showEditableSpreadsWithUseAsTemplateHintCounter = "showEditableSpreadsWithUseAsTemplateHintCounter"

    internal val showSaveLoadHint = "showSaveLoadHint"
    internal val showSaveLoadHintCounter = "showSaveLoadHintCounter"

    internal val showReadingsTemplateHint = "showReadingsTemplateHint"

    internal val showBigCardsHint = "showBigCardsHint"
    private val showBigCardsHintCounter = "showBigCardsHint"

    private val tapDailyCardForDescriptionKey = "tapDailyCardForDescriptionKey"

    internal val shareMySpreadImportKey = "shareMySpreadImportKey"

    internal val additionalCardKey = "additionalCardKey"
    internal val additionalCardCountKey = "additionalCardCountKey"

    internal val aiMeaningKey = "aiMeaningHintKey"
    internal val aiMeaningCountKey = "aiMeaningHintCountKey"


    /**
     * This flag has the opposite sense to the others: true means the hint was already shown, and
     * it defaults to false.
     */
    suspend fun setDailyCardHintShowed() = withContext(Dispatchers.IO) {
        prefs.edit().putBoolean(tapDailyCardForDescriptionKey, true).apply()
    }

    suspend fun isDailyCardHintShowed() = withContext(Dispatchers.IO) {
        return@withContext prefs.getBoolean(tapDailyCardForDescriptionKey, false)
    }

    companion object {

        /**
         * The cached instance is created lazily on the first call and kept for the life of the
         * process.
         */
        private var instance: HintHelper? = null

        fun getInstance(context: Context): HintHelper {
            if (instance == null) {
                // Using the application context keeps the long-lived singleton from holding on to
                // an activity.
                instance = HintHelper(context.applicationContext)
            }
            return instance!!
        }
    }
}

// Shows the AI meaning hint dialog once the activity is resumed
internal suspend fun showAIMeaningHintWhenResumed(activity: AppCompatActivity, hintDialog: HintDialog) {
    // withResumed suspends until the lifecycle is at least RESUMED and then runs the block, so the
    // dialog is not shown while the activity is paused.
    activity.lifecycle.withResumed {
        hintDialog.show()
    }
}
