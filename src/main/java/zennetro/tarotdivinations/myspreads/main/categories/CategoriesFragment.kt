/*
 * Shows the main spread categories supplied by the host activity's repository and sends a tap
 * either to the spread designer or to a single category screen. The host is reached through
 * asCategoriesActivity, so under any other activity the list is empty and taps do nothing. Each
 * row's adapter position doubles as the category type that is passed on.
 */
package zennetro.tarotdivinations.myspreads.main.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.myspreads.main.CategoryType
import zennetro.tarotdivinations.myspreads.main.asCategoriesActivity
import zennetro.tarotdivinations.myspreads.main.repository.CategoryModel

class CategoriesFragment : Fragment(R.layout.myspread_categories) {

    /**
     * Null when the host is not OtherSpreadsActivity; every use below is null-safe.
     */
    private val cActivity by lazy { activity?.asCategoriesActivity() }
    /**
     * Created at the first view creation, after the fragment is attached, so requireContext in the
     * adapter's data initializer has a context.
     */
    private val catAdapter by lazy { CategoriesAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cActivity?.supportActionBar?.title = getString(R.string.other_spreads)
        view.findViewById<RecyclerView>(R.id.catRV).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = catAdapter
        }
    }

    private inner class CategoriesAdapter :
        RecyclerView.Adapter<CategoriesAdapter.ViewHolder>() {

        /**
         * Read once when the adapter is created and never refreshed; empty if the activity or its
         * repository is missing.
         */
        val data: List<CategoryModel> =
            cActivity?.repository?.getMainCategories(requireContext()).orEmpty()

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            fun bind(position: Int) {
                val model = data[position]
                itemView.findViewById<ImageView>(R.id.catItemImage)
                    .setImageResource(model.image)

                itemView.findViewById<TextView>(R.id.catItemText).text =
                    model.title

                itemView.findViewById<TextView>(R.id.catItemSubText).text =
                    model.subtitle

                itemView.setOnClickListener {
                    // Position 5 (SPREAD_DESIGNER) opens the designer, and any other row, for
                    // example position 2, opens the category with type 2 (HEALTH), so the row
                    // order must follow the CategoryType values.
                    when (position) {
                        CategoryType.SPREAD_DESIGNER ->
                            cActivity?.openDesignerFragment()
                        else ->
                            cActivity?.openCategoryFragment(model.title, position)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriesAdapter.ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.myspreads_categories_item,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: CategoriesAdapter.ViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int = data.size
    }


}
