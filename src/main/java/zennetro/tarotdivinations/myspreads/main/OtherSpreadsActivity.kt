/*
 * Hosts the spread screens in one fragment container. The intent's category picks the first
 * fragment. openDesignerFragment and openCategoryFragment push later screens onto the back stack,
 * so Back or Up returns to the previous one. The first fragment is placed only on a fresh start,
 * because the fragment manager restores it after recreation.
 */
package zennetro.tarotdivinations.myspreads.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import zennetro.tarotdivinations.databinding.ActivityOtherSpreadsBinding
import zennetro.tarotdivinations.myspreads.main.categories.CategoriesFragment
import zennetro.tarotdivinations.myspreads.main.category.CategoryFragment
import zennetro.tarotdivinations.myspreads.main.designer.DesignerFragment
import zennetro.tarotdivinations.myspreads.main.repository.PredefinedDatabase
import zennetro.tarotdivinations.styling.StylingHelper

/**
 * Hosts the predefined spread categories, one category's spreads and the spread designer.
 */
class OtherSpreadsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOtherSpreadsBinding
    /**
     * Built on first use, then kept for the activity's life.
     */
    val repository: PredefinedDatabase by lazy { PredefinedDatabase.getInstance(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the views created afterwards use it.
        setTheme(StylingHelper.getCurrentSpreadsTheme(this))
        super.onCreate(savedInstanceState)
        binding = ActivityOtherSpreadsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Fragments are restored by the manager after a configuration change.
        if (savedInstanceState == null) {
            // Without the extra, -1 is read and the categories list is shown. The designer type
            // opens the designer. Any other value opens that category under its looked-up name.
            val category = intent.getIntExtra(ARG_CATEGORY, -1)
            val fragment = when (category) {
                -1 -> CategoriesFragment()
                CategoryType.SPREAD_DESIGNER -> DesignerFragment()
                else -> CategoryFragment.getInstance(
                    CategoryType.getCategoryNameByType(this, category), category
                )
            }
            // No back stack entry here, so Back on the first screen leaves the activity.
            supportFragmentManager.beginTransaction()
                .replace(binding.otherFragmentContainer.id, fragment)
                .commit()
        }
    }

    fun openDesignerFragment() = openFragment(DesignerFragment())

    fun openCategoryFragment(title: String, position: Int) =
        openFragment(CategoryFragment.getInstance(title, position))

    private fun openFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(binding.otherFragmentContainer.id, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up is handled as Back, so it pops a pushed fragment before it closes the activity.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val ARG_CATEGORY = "ARG_CATEGORY"

        /**
         * Opens one category (CategoryType 0..4) or the designer (CategoryType.SPREAD_DESIGNER).
         */
        fun openForCategory(context: Context, category: Int) {
            context.startActivity(
                Intent(context, OtherSpreadsActivity::class.java)
                    .putExtra(ARG_CATEGORY, category)
            )
        }
    }
}
