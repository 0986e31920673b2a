/*
 * Shows one tarot card's image with either its symbol list or its RWS description, chosen by an
 * integer extra. The companion launch packs the card number, display type and view-only flag into
 * the intent, and onCreate reads them back under the same private keys. Unless view-only, an
 * interstitial ad is requested into intAd, and both back and the toolbar up button go through
 * onBackPressed, which shows that ad if one arrived.
 */
package zennetro.tarotdivinations.cardsdata.symbolism

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.makeramen.roundedimageview.RoundedImageView
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardsdata.bigcards.BigCardActivity
import zennetro.tarotdivinations.helpers.AdHelper
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.setImageIdentifier

class SymbolismActivity : AppCompatActivity() {

    /**
     * Set by the AdHelper callback once an ad is delivered; stays null in view-only mode or when
     * none arrives.
     */
    private var intAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and setContentView so the inflated views pick
        // it up.
        setTheme(StylingHelper.getCurrentSpreadsTheme(this))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_symbolism)

        // 1: card symbols, 2: RWS description
        val type = intent.getIntExtra(extraType, 1)
        val cardInt = intent.getIntExtra(extraCardInt, 0)
        val viewOnly = intent.getBooleanExtra(extraViewOnly, false)

        // The first callback keeps the delivered ad; the second one ends the activity.
        if (!viewOnly) AdHelper.getSymbolismIntAd(this, {intAd=it}, {finish()})

        val cardTitle = CardsDataDatabase.getInstance(this).getCardTitle(cardInt)

        val cardImage: RoundedImageView = findViewById(R.id.sym_card_image)
        // The image name is built from the card number, so card 5 gives img5, and the same name is
        // passed to the full-size view on tap.
        cardImage.setImageIdentifier("img$cardInt")
        cardImage.setOnClickListener {
            BigCardActivity.launch(it, "img$cardInt")
        }

        supportActionBar?.apply {
            title = cardTitle
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        when (type) {
            1 -> {
                val text = CardsDataDatabase.getInstance(this).getCardSymbolsDescription(cardInt)
                // Each line becomes its own span, bolded from its start up to its first period, so
                // "Sun. Joy" bolds "Sun".
                val list = text?.split("\n")?.map {
                    val spannableString = SpannableString(it)
                    spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, it.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    return@map spannableString
                }

                val textView: TextView = findViewById(R.id.sym_card_text)
                val builder = SpannableStringBuilder()
                list?.forEach {
                    builder.append(it)
                    builder.append("\n\n")
                }

                textView.text = builder
            }
            2 -> {
                val text = CardsDataDatabase.getInstance(this).getRWSDescription(cardInt)
                val textView: TextView = findViewById(R.id.sym_card_text)
                textView.text = text?.replace("--", "-")
            }
        }
    }

    override fun onBackPressed() {
        // show returns Unit when an ad exists, so finish runs here only when intAd is null.
        intAd?.show(this)?: finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    companion object {
        fun launch(v: View, type: Int, position: Int, viewOnly: Boolean = false) {
            val intent = Intent(v.context, SymbolismActivity::class.java)
                .apply {
                putExtra(extraCardInt, position)
                putExtra(extraType, type)
                putExtra(extraViewOnly, viewOnly)
            }
            v.context.startActivity(intent)
        }

        private const val extraType = "EXTRA_TYPE"
        private const val extraCardInt = "EXTRA_CARD_INT"
        private const val extraViewOnly = "EXTRA_VIEW_ONLY"
    }
}
