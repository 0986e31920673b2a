/*
 * Fills one history list row with a saved spread. The base holder binds the shared row parts
 * first, then this holder sets the title and places ten card images into a fixed grid of views.
 */
package com.zennetro.odinrunedivination.history.adapter.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.history.old.adapter.BaseHistoryHolder
import zennetro.tarotdivinations.utils.setImageIdentifier

class RelHistoryHolder(view: View) : BaseHistoryHolder(view) {

    /**
     * Requires item.data to hold at least ten entries. Index 0 goes to the upper_left view and
     * index 9 to the bottom_last view, in order across the rows.
     */
    override fun bind(item: LoadSpreadItem) {
        // Runs the base binding first, so the shared row views are set before the spread-specific
        // ones.
        super.bind(item)
        itemView.findViewById<TextView>(R.id.hOneTitle).text = item.title
        val cards = item.data

        itemView.findViewById<ImageView>(R.id.upper_left).setImageIdentifier(cards[0])
        itemView.findViewById<ImageView>(R.id.upper_center).setImageIdentifier(cards[1])
        itemView.findViewById<ImageView>(R.id.upper_right).setImageIdentifier(cards[2])
        itemView.findViewById<ImageView>(R.id.center_left).setImageIdentifier(cards[3])
        itemView.findViewById<ImageView>(R.id.center_center).setImageIdentifier(cards[4])
        itemView.findViewById<ImageView>(R.id.center_right).setImageIdentifier(cards[5])
        itemView.findViewById<ImageView>(R.id.bottom_left).setImageIdentifier(cards[6])
        itemView.findViewById<ImageView>(R.id.bottom_center).setImageIdentifier(cards[7])
        itemView.findViewById<ImageView>(R.id.bottom_right).setImageIdentifier(cards[8])
        itemView.findViewById<ImageView>(R.id.bottom_last).setImageIdentifier(cards[9])

    }
}
