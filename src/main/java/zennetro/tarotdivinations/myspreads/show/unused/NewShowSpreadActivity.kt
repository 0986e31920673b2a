/*
 * Opens a saved spread in its own screen. The launcher packs the spread model and an optional
 * question into the intent and starts the activity with a custom enter and exit animation.
 * onCreate applies the theme, reads the spread lazily from the intent and closes the screen when
 * no spread is present. Otherwise it sets the action bar title and, on first creation only, places
 * the intro fragment in the container.
 */
package zennetro.tarotdivinations.myspreads.show.unused

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import zennetro.tarotdivination.core.database.models.journal.MySpreadModel
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.design.repository.background.BackgroundRepository
import zennetro.tarotdivinations.myspreads.show.unused.fragments.MySpreadIntroFragment
import zennetro.tarotdivinations.styling.StylingHelper

class NewShowSpreadActivity : AppCompatActivity() {

    companion object {
        private const val ARG_SPREAD_MODEL = "ARG_SPREAD_MODEL"
        private const val ARG_QUESTION = "ARG_QUESTION"

        /**
         * The model is read back through getSerializableExtra in spreadItem, and a null question
         * is stored as a null extra.
         */
        fun launchWithQuestion(context: Context, model: MySpreadModel, question: String?) {
            val intent = Intent(context, NewShowSpreadActivity::class.java).apply {
                putExtra(ARG_SPREAD_MODEL, model)
                putExtra(ARG_QUESTION, question)

            }

            // The two animation resources play as this activity enters and the previous one
            // leaves, and they reach startActivity through the options bundle.
            val options = ActivityOptionsCompat.makeCustomAnimation(
                context,
                R.anim.spread_intro_in,
                R.anim.spread_intro_out
            )

            context.startActivity(intent, options.toBundle())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme change is handed to initBackground before super.onCreate and setContentView,
        // because a theme set after inflation would not restyle the views.
        BackgroundRepository.initBackground(this) {
            setTheme(StylingHelper.getCurrentSpreadsTheme(this))
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.show_spread_new_view)

        // A missing extra, or one of another type, finishes the activity before the action bar or
        // the fragment are touched.
        if (spreadItem == null) {
            finish()
            return
        }

        supportActionBar?.run {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = spreadItem?.title
        }

        // After recreation the fragment manager restores the existing fragment, so replacing it
        // again would reset it.
        if (savedInstanceState == null) {
            // spreadItem cannot be null here because the null case returned above.
            openIntroFragment(spreadItem!!)
        }
    }

    /**
     * The intent is read once, on first access, and the as? cast yields null for a value of any
     * other type.
     */
    private val spreadItem: MySpreadModel? by lazy {
        intent.getSerializableExtra(ARG_SPREAD_MODEL) as? MySpreadModel
    }

    /**
     * replace is not added to the back stack, so Back leaves the activity instead of emptying the
     * container.
     */
    private fun openIntroFragment(spread: MySpreadModel) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainer, MySpreadIntroFragment.getInstance(spread))
            .commit()
    }
}
