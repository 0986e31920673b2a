/*
 * Helpers for an Android tarot app that map numeric card ids to drawables, build reading models
 * from on-screen views and network results, draw notification icons, show toasts and dialogs, and
 * measure the screen. Card ids travel as strings such as "img120": extractInt pulls the number out
 * and isReversedCard treats anything above 78 as a reversed card that reuses image id - 78 turned
 * 180 degrees. setImageIdentifier, setCardByID, toListMySpreadsResult and addReversedIfNeeded all
 * depend on that format. showOneTimeDialog keeps a per-key SharedPreferences flag so a message
 * keeps appearing until OK is pressed once.
 */
package zennetro.tarotdivinations.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed

import zennetro.tarotdivination.core.database.models.journal.MySpreadPlaceItem
import zennetro.tarotdivination.core.database.models.myreadings.MyReadingModel
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.decks.DecksRepository
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.myspreadhistory.models.MySpreadItemResult
import zennetro.tarotdivinations.myspreads.show.features.AdditionalCardRepository
import zennetro.tarotdivinations.network.model.ReadingVisionResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The safe calls make this a no-op when the activity has no support action bar.
 */
fun AppCompatActivity.setupHomeButton() {
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)
}

/**
 * A null identifier leaves the view untouched; any exception is printed and swallowed, so the view
 * keeps its previous image. A string with no digits becomes 0 through extractInt and is still
 * passed on to setCardByID.
 */
fun ImageView.setImageIdentifier(identifier: String?) {
    identifier ?: return

    try {
        val intID = identifier.extractInt()
        setCardByID(intID)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Set card from drawables <prefix>1 ... <prefix>78
 * Карты 79-156 — перевернутые, для них берется картинка id - 78 и поворачивается на 180
 */
fun ImageView.setCardByID(identifier: Int) {
    // Example: 120 is reversed, so the drawable is the prefix plus 42, and the view is turned 180
    // degrees.
    val isReversedCard = identifier.isReversedCard()
    // Перевернутые карты используют ту же картинку, что и карта с идентификатором id - 78
    val cardName = DecksRepository.getCurrentCardsPrefix(context) + if (isReversedCard) {
        identifier - 78
    } else {
        identifier
    }
    // later given string id can be turned in Int
    val id = context.resources.getIdentifier(cardName, "drawable", context.packageName)

    // getIdentifier returns 0 when no drawable has that name, and the placeholder is shown instead
    // with the rotation left as it was.
    if (id != 0) {
        setImageResource(id)

        // The 180 degrees are added to the current rotation rather than set, so the final angle
        // depends on what the view already had.
        if(isReversedCard) rotation += 180f
    } else {
        setImageResource(R.drawable.question)
    }
}

/**
 * Unlike setCardByID, this sets the rotation absolutely, so a reused view does not keep an earlier
 * turn: 80 shows image 2 at 180 degrees, and 5 shows image 5 at 0.
 */
fun ImageView.setCardWithHardReverse(id: Int?) {
    id ?: return

    val isReversedCard = id > 78

    val currentCard = if (isReversedCard)
        id - 78
    else
        id

    val variableImg = DecksRepository.getCurrentCardsPrefix(context) + currentCard

    // later given string id can be turned in Int
    val mainPhoto = context.resources.getIdentifier(variableImg, "drawable", context.packageName)

    if (mainPhoto != 0) {
        setImageResource(mainPhoto)

        if(isReversedCard)  {
            rotation = 180f
        } else {
            rotation = 0f
        }
    } else {
        setImageResource(R.drawable.question)
    }
}

fun Context.toast(data: String) {
    Toast.makeText(this, data, Toast.LENGTH_SHORT).show()
}

// Вытащить числа из идентификатора. Например, img120 вернет 120
fun String.extractInt(): Int {
    // The placeholder name has no digits, so it is mapped to 0 directly.
    if (this == "question") {
        return 0
    }

    var numbers = 0
    return try {
        // All digits are joined, so "img120" gives 120 and "a1b2" gives 12. An empty remainder or
        // a run too long for Int throws, and 0 is returned.
        numbers = this.replace("\\D+".toRegex(), "").toInt()

        numbers
    } catch (e: Exception) {
        e.printStackTrace()

        numbers
    }
}

// Собираем результаты расклада из карт на экране
@JvmName("BRIDGE_toListMySpreadsResult")
fun List<View>.toListMySpreadsResult(toSpreadId: Int): List<MySpreadItemResult> {
    // One result per view in list order. The description tag is cast safely and may be null, while
    // the rune tag is cast with a hard cast and throws if it is missing or not a String. Rotation
    // is truncated to Int.
    return map {
        MySpreadItemResult(
            null,
            toSpreadId,
            it.getTag(R.id.tagDescription) as? String,
            it.x,
            it.y,
            it.rotation.toInt(),
            (it.getTag(R.id.tagRune) as String).extractInt(),
            AdditionalCardRepository.getAdditionalTagLink(it)
        )
    }
}

@JvmName("BRIDGE_Create_Large_Notification_Icon")
fun Bitmap.createLargeNotificationIcon(
    context: Context,
    isReversed: Boolean
): Bitmap {
    // The output size comes from the platform's notification large-icon dimensions, not from the
    // source bitmap.
    val width =
        context.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width)
    val height =
        context.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height)
    val largeIcon = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    val largeImageCanvas = Canvas(largeIcon)
    // The target keeps the source's proportions at full icon height: a 300x600 source in a 64x64
    // icon gives ratio 0.5 and a 32x64 rect at the left edge, leaving the rest transparent.
    val aspectRatio = this.width / this.height.toFloat()

    val imagePosition = Rect(0, 0, this.width, this.height)
    val targetRect = Rect(0, 0, (aspectRatio * largeIcon.width).toInt(), largeIcon.height)

    // Rotating the canvas about the icon centre before drawing flips the image, and a narrow image
    // then lands on the right edge instead of the left.
    if (isReversed) {
        largeImageCanvas.rotate(180f, largeIcon.width / 2f, largeIcon.height / 2f)
    }

    largeImageCanvas.drawBitmap(this, imagePosition, targetRect, null)

    return largeIcon
}

/**
 * SHOW_FORCED asks for the keyboard even when it was not opened by the user.
 */
internal fun View.showKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}

/**
 * Uses this view's window token, so the view must be attached for the call to find a window.
 */
internal fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Returns at once; the block runs later on the main dispatcher and is cancelled together with this
 * scope.
 */
inline fun CoroutineScope.runOnMain(crossinline block: () -> Unit) {
    launch(Dispatchers.Main) {
        block()
    }
}

/**
 * Uses equals via indexOf and gives -1 when the view is not in the array.
 */
@JvmName("BRIDGE_findIndexForFlow")
internal fun findIndexForFlow(array: Array<View>, imageView: View): Int {
    return array.indexOf(imageView)
}

/**
 * Mutates the list in place. If any card already exceeds 78 it returns unchanged; otherwise, even
 * for an empty list, it appends img79..img100 (22 ids) in major-arcana-only mode, or img79..img156
 * (78 ids).
 */
@JvmName("BRIDGE_addReversedIfNeeded")
fun addReversedIfNeeded(context: Context, cardsArray: ArrayList<String>) {
    for (card in cardsArray) {
        if (card.extractInt() > 78) {
            // Расклад уже содержит перевернутые карты, обратно не добавляем
            return
        }
    }

    val onlyMajorArcana = SharedHelper.isOnlyMajorArcana(context)

    if (onlyMajorArcana) {
        for (cardIndex in 79..100) {
            cardsArray.add("img" + cardIndex)
        }
    } else {
        for (cardIndex in 79..156) {
            cardsArray.add("img" + cardIndex)
        }
    }
}

/**
 * Null when the fragment is detached or its activity is not an AppCompatActivity.
 */
fun Fragment.getSupportActionBar(): ActionBar? {
    return (activity as? AppCompatActivity)?.supportActionBar
}

/**
 * Java's \W is ASCII-only by default, so spaces, punctuation and non-Latin letters are all
 * removed: "Celtic Cross!" becomes "celticcross", and text with no ASCII word characters becomes
 * empty.
 */
fun String.toFileName(): String {
    return "\\W+".toRegex().replace(this, "").lowercase()
}

/**
 * The OK button only dismisses; any exception while building or showing the dialog is printed and
 * swallowed.
 */
fun Context.showAlertDialog(message: String, title: String? = null) {
    try {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this, R.style.AlertDialogSmallTheme)

        builder.setMessage(message)

        title?.let { builder.setTitle(it) }

        builder.setPositiveButton(R.string.ok, null)
        builder.create().show()
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}

/**
 * A blank title is not set. Back and outside taps are blocked only when the cancel button is
 * shown, so without it the dialog can close with neither callback invoked.
 */
fun Context.showAlertDialog(
    title: String,
    message: String? = null,
    positiveButtonTitle: String? = null,
    showCancelButton: Boolean = true,
    buttonCallback: (()->Unit)? = null,
    cancelButtonCallback: (()->Unit)? = null
) {
    try {
        val alertDialogBuilder = AlertDialog.Builder(this, R.style.AlertDialogSmallTheme)

        message?.let { alertDialogBuilder.setMessage(it) }

        if (title.isNotBlank()) {
            alertDialogBuilder.setTitle(title)
        }

        val buttonTitle = positiveButtonTitle ?: getString(R.string.ok)
        alertDialogBuilder.setPositiveButton(buttonTitle) { dialog, id ->
            buttonCallback?.invoke()
        }

        if (showCancelButton) {
            alertDialogBuilder.setNegativeButton(R.string.cancel) { dialog, id ->
                cancelButtonCallback?.invoke()
            }

            alertDialogBuilder.setCancelable(false)
        }

        alertDialogBuilder
            .create()
            .show()
    } catch(e: Exception) {
        e.printStackTrace()
    }
}

fun View.getDrawable(res: Int): Drawable? {
    return ContextCompat.getDrawable(context, res)
}

/**
 * View.foreground is available only from API 23.
 */
@RequiresApi(Build.VERSION_CODES.M)
fun View.setForeground(res: Int) {
    foreground = getDrawable(res)
}

@RequiresApi(Build.VERSION_CODES.M)
fun View.clearForeground() {
    foreground = null
}

/**
 * The flag is stored under oneTimeKey in a preferences file of the same name and defaults to true,
 * so the first call shows the dialog. It waits until the activity is resumed, cannot be cancelled,
 * and on OK runs the callback and then stores false. Once the flag is false, the callback runs at
 * once with no dialog.
 */
fun AppCompatActivity.showOneTimeDialog(
    message: String,
    oneTimeKey: String,
    style: Int = 0,
    onDoneClicked: (() -> Unit)? = null
) {
    lifecycleScope.launch {
        val sp = withContext(Dispatchers.Default) {
            getSharedPreferences(oneTimeKey, Context.MODE_PRIVATE)
        }

        val needToShow = withContext(Dispatchers.IO) {
            sp.getBoolean(oneTimeKey, true)
        }

        if (needToShow) {
            lifecycle.withResumed {
                AlertDialog.Builder(this@showOneTimeDialog, style)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        onDoneClicked?.invoke()

                        lifecycleScope.launch {
                            sp.edit().putBoolean(oneTimeKey, false).apply()
                        }
                    }.setCancelable(false).show()
            }
        } else {
            onDoneClicked?.invoke()
        }
    }
}

/**
 * Returns the raw data of the resolved TypedValue; if the attribute does not resolve, data stays
 * 0.
 */
@get:ColorInt
val Context.currentTextColor: Int
    get() {
        val typedValue = TypedValue()
        theme.resolveAttribute(android.R.attr.textColor, typedValue, true)
        return typedValue.data
    }

@get:ColorInt
val Context.colorPrimary: Int
    get() {
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
        return typedValue.data
    }

/**
 * Uses the application context, so the toast is not tied to this context's lifecycle.
 */
fun Context.showReadingNotFilledMessage() {
    Toast.makeText(applicationContext, this.resources.getString(R.string.no_data_to), Toast.LENGTH_LONG).show()
}

/**
 * On API 30 and above, the window width minus left and right system-bar insets, counted even when
 * the bars are hidden. Older versions return the default display's widthPixels.
 */
fun Activity.getScreenWidth(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = windowManager.currentWindowMetrics
        val insets = metrics.windowInsets.getInsetsIgnoringVisibility(
            WindowInsets.Type.systemBars()
        )
        metrics.bounds.width() - insets.left - insets.right
    } else {
        @Suppress("DEPRECATION")
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(metrics)

        metrics.widthPixels
    }
}

/**
 * The action bar height is subtracted in both branches: bounds 2400 with insets 100 and 48 and an
 * action bar of 168 give 2400 - 148 - 168 = 2084.
 */
fun AppCompatActivity.getScreenHeight(): Int {
    val actionbarHeight = if (supportActionBar != null) {
        val tv = TypedValue()
        if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        } else {
            0
        }
    } else {
        0
    }

    log("Actionbar: $actionbarHeight")

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = windowManager.currentWindowMetrics
        val insets = metrics.windowInsets.getInsetsIgnoringVisibility(
            WindowInsets.Type.systemBars()
        )
        metrics.bounds.height() - insets.top - insets.bottom
    } else {
        @Suppress("DEPRECATION")
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(metrics)

        metrics.heightPixels
    } - actionbarHeight
}

/**
 * Produces the "img<n>" form that extractInt reads back.
 */
fun Int.toStringImage() = "img${this}"

/**
 * Each vision card becomes a place item with -1 as its second argument and a null card id turned
 * into 0. A null card list gives an empty reading, and the date is the time of conversion.
 */
fun ReadingVisionResponse.toMyReadingModel(): MyReadingModel {
    val dateMillis = System.currentTimeMillis()

    val psiResult = this.cards?.map { visionCard ->
        MySpreadPlaceItem(
            null,
            -1,
            null,
            visionCard.posX,
            visionCard.posY,
            visionCard.rotation,
            visionCard.cardId ?: 0
        )
    } ?: emptyList()

    return MyReadingModel(
        spreadName = null,
        question = "",
        date = dateMillis,
        cards = psiResult
    )
}

// Является ли карта перевернутой
fun Int.isReversedCard() = this > 78

// Опциональное логирование, в проде используем заглушку
fun log(data: Any) {
}

/**
 * The body is empty, so a call logs nothing, though its argument is still evaluated.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <T> T.toLog(data: Any?) {
}
