/*
 * Feeds a RecyclerView with start-screen category rows built from three index-aligned sources: an
 * icon id array and two string arrays read from resources once, at construction. Each holder
 * inflates one row layout, bind fills it by position, and a tap reports that position through
 * onItemClicked, which the host sets.
 */
package zennetro.tarotdivinations.start

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import zennetro.tarotdivinations.R

class StartActivityAdapter(context: Context) : RecyclerView.Adapter<StartActivityAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(position: Int) {

            itemView.findViewById<ImageView>(R.id.image_list_item).setImageResource(imagesIds[position])
            itemView.findViewById<TextView>(R.id.textView_list_item).text = categoryNames[position]
            itemView.findViewById<TextView>(R.id.textView_list_item_desc).text = categoriesDescription[position]
            // The position is captured at bind time; while onItemClicked is null, a tap does
            // nothing.
            itemView.setOnClickListener {
                onItemClicked?.invoke(position)
            }

        }
    }

    var onItemClicked: ((Int) -> Unit)? = null

    /**
     * These eleven icons are matched to categoryNames and categoriesDescription by index, so
     * reordering one array means reordering the others.
     */
    private val imagesIds = intArrayOf(
            R.drawable.one_icon, R.drawable.three_icon,
            R.drawable.relationship_icon, R.drawable.start_person,
            R.drawable.chakras_icon, R.drawable.finance_icon,
            R.drawable.freestyle, R.drawable.start_myspreads,
            R.drawable.ic_edit_cards, R.drawable.ic_symbols,
            R.drawable.ic_stats)
    private val categoryNames = context.resources.getStringArray(R.array.main_categories)
    private val categoriesDescription = context.resources.getStringArray(R.array.main_categories_description)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item, parent, false))
    }

    override fun getItemCount(): Int {
        // Only the names array sets the count, so bind throws ArrayIndexOutOfBoundsException if
        // the icon or description array is shorter.
        return categoryNames.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }
}
