/*
 * Stores one string for each of nine reading categories under fixed keys in a private preferences
 * file. Each save method writes with apply, which updates the in-memory preferences at once and
 * writes to disk in the background. Each get method returns the stored value, or null if that key
 * has never been saved. Keys are independent, so saving one category leaves the others untouched,
 * and saving again overwrites the earlier value.
 */
package zennetro.tarotdivinations.newyear

import android.content.Context

class NYShared(context: Context) {
    /**
     * Every instance opens the same named file, so values survive across instances and app
     * restarts.
     */
    private val sharedPrefs = context.getSharedPreferences("ny_tarot_2022", Context.MODE_PRIVATE)

    /**
     * These key strings are part of the stored data; renaming one leaves earlier saved values
     * unreachable through the getters.
     */
    private val finSharedName = "finSharedName"
    private val healthSharedName = "healthSharedName"
    private val loveSharedName = "loveSharedName"
    private val relSharedName = "relSharedName"
    private val careerSharedName = "careerSharedName"
    private val selfSharedName = "selfSharedName"
    private val spiritualSharedName = "spiritualSharedName"
    private val focusSharedName = "focusSharedName"
    private val overallSharedName = "overallSharedName"

    fun saveFin(runeFin: String) {
        sharedPrefs.edit().putString(finSharedName, runeFin).apply()
    }

    /**
     * A null result means nothing has been saved for this category yet.
     */
    fun getFin(): String? = sharedPrefs.getString(finSharedName, null)

    fun saveHealth(rune: String) {
        sharedPrefs.edit().putString(healthSharedName, rune).apply()
    }

    fun getHealth(): String? = sharedPrefs.getString(healthSharedName, null)

    fun saveLove(rune: String) {
        sharedPrefs.edit().putString(loveSharedName, rune).apply()
    }

    fun getLove(): String? = sharedPrefs.getString(loveSharedName, null)

    fun saveRel(rune: String) {
        sharedPrefs.edit().putString(relSharedName, rune).apply()
    }

    fun getRel(): String? = sharedPrefs.getString(relSharedName, null)

    fun saveCareer(rune: String) {
        sharedPrefs.edit().putString(careerSharedName, rune).apply()
    }

    fun getCareer(): String? = sharedPrefs.getString(careerSharedName, null)

    fun saveSelf(rune: String) {
        sharedPrefs.edit().putString(selfSharedName, rune).apply()
    }

    fun getSelf(): String? = sharedPrefs.getString(selfSharedName, null)

    fun saveSpiritual(rune: String) {
        sharedPrefs.edit().putString(spiritualSharedName, rune).apply()
    }

    fun getSpiritual(): String? = sharedPrefs.getString(spiritualSharedName, null)

    fun saveFocus(rune: String) {
        sharedPrefs.edit().putString(focusSharedName, rune).apply()
    }

    fun getFocus(): String? = sharedPrefs.getString(focusSharedName, null)

    fun saveOverall(rune: String) {
        sharedPrefs.edit().putString(overallSharedName, rune).apply()
    }

    fun getOverall(): String? = sharedPrefs.getString(overallSharedName, null)
}
