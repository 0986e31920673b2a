/*
 * Gson reads and writes each description category as the numeric string in its SerializedName, so
 * JSON holds "0" to "9" instead of the constant names.
 */
package zennetro.tarotdivination.meanings.model

import com.google.gson.annotations.SerializedName

enum class AdditionalDescriptionType {
    @SerializedName("0")
    FORTUNE,
    @SerializedName("1")
    RELATIONSHIPS,
    @SerializedName("2")
    WORK,
    @SerializedName("3")
    SPIRITUAL,
    @SerializedName("4")
    PERSONAL,
    @SerializedName("5")
    DATES,
    @SerializedName("6")
    DAILY,
    @SerializedName("7")
    MAY_TELL_ABOUT,
    @SerializedName("8")
    ADVICE,
    @SerializedName("9")
    NONE
}
