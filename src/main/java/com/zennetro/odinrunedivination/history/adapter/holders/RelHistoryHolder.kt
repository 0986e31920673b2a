package com.zennetro.odinrunedivination.history.adapter.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.history.old.adapter.BaseHistoryHolder
import zennetro.tarotdivinations.utils.setImageIdentifier

/**
 * Lays out a ten-card spread. item.data must hold at least ten entries, because indexes 0 to 9
 * fill the slots in order, from upper left through bottom last.
 */
class RelHistoryHolder(view: View) : BaseHistoryHolder(view) {

    override fun bind(item: LoadSpreadItem) {
        // Base binding runs first, then this holder sets the title and the ten card images.
        super.bind(item)
        itemView.findViewById<TextView>(R.id.h_one_title).text = item.title
        val cards = item.data

        itemView.findViewById<ImageView>(R.id.upperLeft).setImageIdentifier(cards[0])
        itemView.findViewById<ImageView>(R.id.upperCenter).setImageIdentifier(cards[1])
        itemView.findViewById<ImageView>(R.id.upperRight).setImageIdentifier(cards[2])
        itemView.findViewById<ImageView>(R.id.centerLeft).setImageIdentifier(cards[3])
        itemView.findViewById<ImageView>(R.id.centerCenter).setImageIdentifier(cards[4])
        itemView.findViewById<ImageView>(R.id.centerRight).setImageIdentifier(cards[5])
        itemView.findViewById<ImageView>(R.id.bottomLeft).setImageIdentifier(cards[6])
        itemView.findViewById<ImageView>(R.id.bottomCenter).setImageIdentifier(cards[7])
        itemView.findViewById<ImageView>(R.id.bottomRight).setImageIdentifier(cards[8])
        itemView.findViewById<ImageView>(R.id.bottomLast).setImageIdentifier(cards[9])

    }
}
