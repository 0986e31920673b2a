/*
 * Shows a full-screen, searchable dialog listing cards in a wrapping grid and reports the tapped
 * card's number to the caller. show() builds the dialog, attaches a CardChooseAdapter to the
 * RecyclerView and routes each SearchView text change into that adapter's filter. The adapter
 * keeps the full list in cache and the visible subset in data. Tapping an item calls onCardTap
 * with its cardInt, then dismisses the dialog held in alertDialog, so show() must have run before
 * a tap can close anything.
 */
package zennetro.tarotdivinations.myspreads.create

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.makeramen.roundedimageview.RoundedImageView

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.editlist.EditListActivity
import zennetro.tarotdivinations.editlist.EditListCardModel
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.setCardWithHardReverse

class CardChooseDialog(
    private val context: Context,
    private val forceReversed: Boolean = false,
    private val onCardTap: (Int) -> Unit
) {

    /**
     * Set only in show(); the close button and item taps dismiss through it, so before show() they
     * would dismiss nothing.
     */
    private var alertDialog: AlertDialog? = null

    fun show() {
        val dialogBuilder = AlertDialog.Builder(context, StylingHelper.getCurrentAlertDialogTheme(context))
        // Inflating with the builder's themed context lets the views pick up the dialog theme; the
        // edit-list layout is reused for its recycler, close icon and search field.
        val view = View.inflate(dialogBuilder.context, R.layout.activity_edit_list, null)
        val adapter = CardChooseAdapter()

        view.findViewById<RecyclerView>(R.id.editListRecycler).apply {
            // Items wrap into rows with leftover space between them, so the number of columns
            // follows the available width.
            layoutManager = FlexboxLayoutManager(context).apply {
                flexWrap = FlexWrap.WRAP
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.SPACE_BETWEEN
            }

            this.adapter = adapter
        }

        view.findViewById<ImageView>(R.id.cardSelectClose).setOnClickListener { alertDialog?.dismiss() }
        view.findViewById<SearchView>(R.id.setCardSearch).setOnQueryTextListener(object: SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Every keystroke re-filters; Filter runs performFiltering off the main thread and
                // publishResults back on it.
                adapter.filter.filter(newText.toString())
                return true
            }
        })

        dialogBuilder.setView(view)

        // The window changes below come after show(), so they replace the size and background the
        // theme gave the dialog.
        alertDialog = dialogBuilder.create()
        alertDialog?.show()

        alertDialog?.window?.apply {
            // Allow the search field to receive focus and show the keyboard
            clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            // Fills the screen instead of wrapping the content like a default dialog.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(
                ColorDrawable(if (StylingHelper.isInDarkMode(context))
                    ContextCompat.getColor(context, R.color.backgroundColorNight)
                else
                    ContextCompat.getColor(context, R.color.backgroundColorDay))
            )
        }
    }

    inner class CardChooseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

        /**
         * Loaded once per adapter; the 0 argument and forceReversed go to getDataList unchanged.
         */
        private var data = EditListActivity.getDataList(context, 0, forceReversed)
        /**
         * cache keeps the full list while data is replaced on each filter, so every query searches
         * all cards, not the previous result.
         */
        private var cache = data

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.readings_set_card_item, parent, false)
            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is ItemViewHolder -> {
                    holder.bind(data[position])
                }
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun getFilter(): Filter {
            return object : Filter() {
                override fun performFiltering(constraint: CharSequence?): FilterResults {
                    val fl: List<EditListCardModel>

                    // A null, empty or whitespace-only query restores the full list.
                    if (constraint == null || constraint.isBlank()) {
                        fl = cache
                    } else {
                        // Case-insensitive substring match: the query "cup" keeps a card named
                        // "Two of Cups".
                        fl = cache.filter { it.cardName.lowercase().contains(constraint.toString().lowercase()) }
                    }

                    val filterResults = FilterResults()

                    filterResults.values = fl
                    return filterResults
                }

                override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                    if (results != null) {
                        // performFiltering always stores a List<EditListCardModel>, which this
                        // cast expects; the whole list is redrawn because positions can change
                        // arbitrarily.
                        data = results.values as List<EditListCardModel>
                        notifyDataSetChanged()
                    }
                }
            }
        }

        inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            fun bind(item: EditListCardModel) {
                itemView.findViewById<RoundedImageView>(R.id.rSetImage).setCardWithHardReverse(item.cardInt)
                itemView.findViewById<TextView>(R.id.rSetTitle).text = item.cardName
                // The listener is set again on every bind so a recycled view reports the card it
                // currently shows.
                itemView.setOnClickListener {
                    onCardTap(item.cardInt)
                    alertDialog?.dismiss()
                }
            }
        }
    }
}
