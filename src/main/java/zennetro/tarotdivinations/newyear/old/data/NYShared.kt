/*
 * Stores nine category strings (fin, health, love, rel, career, self, spiritual, focus, overall)
 * under fixed keys in one private SharedPreferences file, and reads the same keys from a second
 * private file. Both files are opened lazily on Dispatchers.Default and cached in nullable fields,
 * so no call order is needed. Every save and get method touches only the first file; every
 * getLastYear* method reads only the second, and nothing here writes to it. isLastYearFilled and
 * getReevaluateData sit on top of these readers: the first reports whether the second file has any
 * key, the second pairs values found in both files.
 */
package zennetro.tarotdivinations.newyear.old.data

import android.content.Context
import android.content.SharedPreferences
import zennetro.tarotdivinations.newyear.old.ReevalType
import zennetro.tarotdivinations.newyear.old.ReevaluateModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NYShared(private val context: Context) {

    /**
     * Cache for the file opened by getSharedPrefs; null until that method first runs, then reused
     * by every save and get call.
     */
    private var sharedPrefs: SharedPreferences? = null
    /**
     * Cache for the file opened by getSharedPrefs2024, which only the getLastYear* readers use.
     */
    private var sharedPrefs2023: SharedPreferences? = null
    /**
     * Opens the file on first use and switches to Dispatchers.Default because the first open may
     * load the file from disk.
     */
    private suspend fun getSharedPrefs(): SharedPreferences {
        if (sharedPrefs == null) {
            sharedPrefs =
                withContext(Dispatchers.Default) {
                    context.getSharedPreferences("ny_tarot_2025", Context.MODE_PRIVATE)
                }
        }
        // The branch above assigns the field when it is null, so the non-null assertion holds on
        // return.
        return sharedPrefs!!
    }

    private suspend fun getSharedPrefs2024(): SharedPreferences {
        if (sharedPrefs2023 == null) {
            sharedPrefs2023 =
                withContext(Dispatchers.Default) {
                    context.getSharedPreferences("ny_tarot_2024", Context.MODE_PRIVATE)
                }
        }
        return sharedPrefs2023!!
    }

    //financial
    private val finSharedName = "finSharedName"
    /**
     * apply() updates the in-memory map at once and writes to disk in the background, so a getFin
     * right after returns the new value, but a write error is not reported here.
     */
    suspend fun saveFin(runeFin: String) {
        withContext(Dispatchers.Default) {
            getSharedPrefs().edit().putString(finSharedName, runeFin).apply()
        }
    }

    /**
     * Returns null when the key was never saved, which getReevaluateData treats as no current
     * value.
     */
    suspend fun getFin(): String? {
        return withContext(Dispatchers.Default) {
            getSharedPrefs().getString(finSharedName, null)
        }
    }

    /**
     * Same key as saveFin and getFin, but read from the second file; null when that file lacks it.
     */
    suspend fun getLastYearFin(): String? {
        return withContext(Dispatchers.Default) {
            getSharedPrefs2024().getString(finSharedName, null)
        }
    }

    //health
    private val healthSharedName = "healthSharedName"
    /**
     * Same pattern as the fin methods above, under the health key; each later category repeats it
     * with its own key.
     */
    suspend fun saveHealth(rune: String) {
        withContext(Dispatchers.Default) {
            getSharedPrefs().edit().putString(healthSharedName, rune).apply()
        }
    }

    suspend fun getHealth(): String? {
        return withContext(Dispatchers.Default) {
            getSharedPrefs().getString(healthSharedName, null)
        }
    }

    suspend fun getLastYearHealth(): String? {
        return withContext(Dispatchers.Default) {
            getSharedPrefs2024().getString(healthSharedName, null)
        }
    }

    //love
    private val loveSharedName = "loveSharedName"
    suspend fun saveLove(rune: String) {
        withContext(Dispatchers.Default) {
            getSharedPrefs().edit().putString(loveSharedName, rune).apply()
        }
    }

    suspend fun getLove(): String? {
        return withContext(Dispatchers.Default) {
            getSharedPrefs().getString(loveSharedName, null)
        }
    }

    suspend fun getLastYearLove(): String? {
        return withContext(Dispatchers.Default) {
            getSharedPrefs2024().getString(loveSharedName, null)
        }
    }

    //rel
    private val relSharedName = "relSharedName"
    suspend fun saveRel(rune: String) {
        withContext(Dispatchers.Default) {
            getSharedPrefs().edit().putString(relSharedName, rune).apply()
        }
    }

    suspend fun getRel(): String? {
        return withContext(Dispatchers.Default) {
            getSharedPrefs().getString(relSharedName, null)
        }
    }

    suspend fun getLastYearRel(): String? {
        return withContext(Dispatchers.Default) {
            getSharedPrefs2024().getString(relSharedName, null)
        }
    }

    //career
    private val careerSharedName = "careerSharedName"

    /**
     * Career values go to the first file under careerSharedName, with the same apply() behaviour
     * as saveFin.
     */
    suspend fun saveCareer(rune: String) {
        withContext(Dispatchers.Default) {
            getSharedPrefs().edit().putString(careerSharedName, rune).apply()
        }
    }

    suspend fun getCareer(): String? {
        return withContext(Dispatchers.Default) {
            getSharedPrefs().getString(careerSharedName, null)
        }
    }

    suspend fun getLastYearCareer(): String? {
        return withContext(Dispatchers.Default) {
            getSharedPrefs2024().getString(careerSharedName, null)
        }
    }

    //self
    private val selfSharedName = "selfSharedName"
    suspend fun saveSelf(rune: String) {
        withContext(Dispatchers.Default) {
            getSharedPrefs().edit().putString(selfSharedName, rune).apply()
        }
    }

    suspend fun getSelf(): String? {
        return withContext(Dispatchers.Default) {
            getSharedPrefs().getString(selfSharedName, null)
        }
    }

    suspend fun getLastYearSelf(): String? {
        return withContext(Dispatchers.Default) {
            getSharedPrefs2024().getString(selfSharedName, null)
        }
    }

    //spir
    private val spiritualSharedName = "spiritualSharedName"

    /**
     * Spiritual values use the same write path as the other categories.
     */
    suspend fun saveSpiritual(rune: String) {
        withContext(Dispatchers.Default) {
            getSharedPrefs().edit().putString(spiritualSharedName, rune).apply()
        }
    }

    suspend fun getSpiritual(): String? {
        return withContext(Dispatchers.Default) {
            getSharedPrefs().getString(spiritualSharedName, null)
        }
    }

    suspend fun getLastYearSpiritual(): String? {
        return withContext(Dispatchers.Default) {
            getSharedPrefs2024().getString(spiritualSharedName, null)
        }
    }

    //focus
    private val focusSharedName = "focusSharedName"
    suspend fun saveFocus(rune: String) {
        withContext(Dispatchers.Default) {
            getSharedPrefs().edit().putString(focusSharedName, rune).apply()
        }
    }

    suspend fun getFocus(): String? {
        return withContext(Dispatchers.Default) {
            getSharedPrefs().getString(focusSharedName, null)
        }
    }

    suspend fun getLastYearFocus(): String? {
        return withContext(Dispatchers.Default) {
            getSharedPrefs2024().getString(focusSharedName, null)
        }
    }

    //overall
    private val overallSharedName = "overallSharedName"
    /**
     * Overall values use the same write path; getLastYearOverall reads this key from the second
     * file.
     */
    suspend fun saveOverall(rune: String) {
        withContext(Dispatchers.Default) {
            getSharedPrefs().edit().putString(overallSharedName, rune).apply()
        }
    }

    suspend fun getOverall(): String? {
        return withContext(Dispatchers.Default) {
            getSharedPrefs().getString(overallSharedName, null)
        }
    }

    suspend fun getLastYearOverall(): String? {
        return withContext(Dispatchers.Default) {
            getSharedPrefs2024().getString(overallSharedName, null)
        }
    }

    /**
     * Checks the keys in the order listed and returns at the first non-null value, so later reads
     * are skipped. Example: if only the overall key exists, four reads run (career, fin, focus,
     * overall) and the result is true. If the second file has none of the nine keys, the result is
     * false.
     */
    suspend fun isLastYearFilled(): Boolean {
        when {
            getLastYearCareer() != null -> return true
            getLastYearFin() != null -> return true
            getLastYearFocus() != null -> return true
            getLastYearOverall() != null -> return true
            getLastYearLove() != null -> return true
            getLastYearHealth() != null -> return true
            getLastYearRel() != null -> return true
            getLastYearSpiritual() != null -> return true
            getLastYearSelf() != null -> return true
        }
        return false
    }

    /**
     * Builds one entry per category whose key exists in both files, in the order Health, Love,
     * Career, Finance, Rel, SelfRel, Spiritual, Focus, Overall. The first-file value is read only
     * when the second-file value is present. Example: second file has health and love, first file
     * has only love, so the result holds a single Love entry. If no category matches, the list is
     * empty.
     */
    suspend fun getReevaluateData(): List<ReevaluateModel> {
        val models: MutableList<ReevaluateModel> = mutableListOf()

        val oldHealth = getLastYearHealth()
        if (oldHealth != null) {
            val newHealth = getHealth()
            if (newHealth != null) {
                // The second-file value is passed before the first-file value to ReevaluateModel.
                models.add(ReevaluateModel(ReevalType.Health, oldHealth, newHealth))
            }
        }

        val oldLove = getLastYearLove()
        if (oldLove != null) {
            // Despite its name, newHealth here holds the value returned by getLove().
            val newHealth = getLove()
            if (newHealth != null) {
                models.add(ReevaluateModel(ReevalType.Love, oldLove, newHealth))
            }
        }

        val oldCareer = getLastYearCareer()
        if (oldCareer != null) {
            val newCareer = getCareer()
            if (newCareer != null) {
                models.add(ReevaluateModel(ReevalType.Career, oldCareer, newCareer))
            }
        }

        // oledFin is the fin value from the second file; the Finance entry is added only if getFin
        // also returns a value.
        val oledFin = getLastYearFin()
        if (oledFin != null) {
            val newFin = getFin()
            if (newFin != null) {
                models.add(ReevaluateModel(ReevalType.Finance, oledFin, newFin))
            }
        }

        val oldRel = getLastYearRel()
        if (oldRel != null) {
            val newRel = getRel()
            if (newRel != null) {
                models.add(ReevaluateModel(ReevalType.Rel, oldRel, newRel))
            }
        }

        val oldSelf = getLastYearSelf()
        if (oldSelf != null) {
            val newSelf = getSelf()
            if (newSelf != null) {
                models.add(ReevaluateModel(ReevalType.SelfRel, oldSelf, newSelf))
            }
        }

        val oldSpiritual = getLastYearSpiritual()
        if (oldSpiritual != null) {
            val newSpiritual = getSpiritual()
            if (newSpiritual != null) {
                models.add(ReevaluateModel(ReevalType.Spiritual, oldSpiritual, newSpiritual))
            }
        }

        val oldFocus = getLastYearFocus()
        if (oldFocus != null) {
            val newFocus = getFocus()
            if (newFocus != null) {
                models.add(ReevaluateModel(ReevalType.Focus, oldFocus, newFocus))
            }
        }

        val oldOverall = getLastYearOverall()
        if (oldOverall != null) {
            val newOverall = getOverall()
            if (newOverall != null) {
                models.add(ReevaluateModel(ReevalType.Overall, oldOverall, newOverall))
            }
        }

        // Returned as a read-only List view of the mutable list built above.
        return models
    }
}
