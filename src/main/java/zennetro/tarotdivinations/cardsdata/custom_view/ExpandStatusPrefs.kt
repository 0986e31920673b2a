/*
 * Remembers, for each additional-description type, whether its section was left expanded, in a
 * private preferences file keyed by the enum constant's name. Writes run as coroutines in the app
 * lifecycle scope and return a Job. Reads return a Deferred that callers must await, and a type
 * that was never stored reads as false. getInstance lazily creates one shared object, and the
 * context from the first call backs it from then on.
 */
package zennetro.tarotdivinations.cardsdata.custom_view

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope

import zennetro.tarotdivination.meanings.model.AdditionalDescriptionType
import zennetro.tarotdivinations.app.AppClass

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ExpandStatusPrefs(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("expandedPrefs", Context.MODE_PRIVATE)

    fun setIsExpanded(descType: AdditionalDescriptionType, state: Boolean): Job =
        AppClass.appLifecycle.lifecycleScope.launch {
            prefs.edit {
                this.putBoolean(descType.name, state)
            }
        }

    /**
     * Each call starts its coroutine in a new MainScope, so the value is only available after
     * await resumes on the main dispatcher.
     */
    fun isExpanded(descType: AdditionalDescriptionType): Deferred<Boolean> = MainScope().async {
        prefs.getBoolean(descType.name, false)
    }

    companion object {
        private var instance: ExpandStatusPrefs? = null

        fun getInstance(context: Context): ExpandStatusPrefs {
            if (instance == null)
                instance = ExpandStatusPrefs(context)
            return instance!!
        }
    }
}
