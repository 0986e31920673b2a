/*
 * Shows a card's meaning sections in a RecyclerView, picking one of three row kinds from each
 * item's type: a may-tell-about section, an icon-titled description section or an edit-order
 * button row. Expand toggles flow from the custom layouts into the model's isExpanded flag and
 * then out through onExpandChangedForType. The edit button reports through editRequest.
 */
package zennetro.tarotdivination.meanings.view.show

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivination.meanings.R
import zennetro.tarotdivination.meanings.model.AdditionalDescriptionType
import zennetro.tarotdivination.meanings.model.DescriptionAdapterModel
import zennetro.tarotdivination.meanings.model.MayTellAboutAdapterModel
import zennetro.tarotdivination.meanings.model.MeaningsAdapterModel
import zennetro.tarotdivination.meanings.view.show.custom.DescriptionPartLayout
import zennetro.tarotdivination.meanings.view.show.custom.MayTellAboutLayout

class MeaningsAdapter : ListAdapter<MeaningsAdapterModel, RecyclerView.ViewHolder>(MeaningsDiffCallback()) {

    /**
     * Called with the section type and its new state after the holder has already written that
     * state into the model's isExpanded.
     */
    var onExpandChangedForType: ((AdditionalDescriptionType, Boolean) -> Unit)? = null
    var editRequest: (() -> Unit)? = null

    /**
     * Any view type other than 1 or 2 inflates the edit-order row, so NONE items (type 3) land
     * here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        with(LayoutInflater.from(parent.context)) {
            when (viewType) {
                ViewTypes.mayTellAbout -> MayTellAboutHolder(
                    inflate(
                        R.layout.may_tell_about_item,
                        parent,
                        false
                    )
                )
                ViewTypes.meanings -> DescriptionHolder(
                    inflate(
                        R.layout.description_item,
                        parent,
                        false
                    )
                )
                else -> EditMeaningsOrderHolder(
                    inflate(
                        R.layout.edit_meanings_order_item,
                        parent,
                        false
                    )
                )
            }
        }

    /**
     * Each cast relies on getItemViewType having chosen the holder from the same item.
     * MAY_TELL_ABOUT items must be MayTellAboutAdapterModel, NONE items must report isEditModel
     * and the rest must be DescriptionAdapterModel, or the cast throws. An item that matches no
     * branch is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(getItem(position)) {
            when {
                this is MayTellAboutAdapterModel -> (holder as MayTellAboutHolder).bind(this)
                isEditModel -> (holder as EditMeaningsOrderHolder).bind()
                this is DescriptionAdapterModel -> (holder as DescriptionHolder).bind(this)
            }
        }
    }

    /**
     * Every section type other than MAY_TELL_ABOUT and NONE shares view type 2, so description
     * rows recycle each other's holders.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position).type) {
        AdditionalDescriptionType.MAY_TELL_ABOUT -> ViewTypes.mayTellAbout
        AdditionalDescriptionType.NONE -> ViewTypes.edit
        else -> ViewTypes.meanings
    }

    inner class MayTellAboutHolder(v: View) : RecyclerView.ViewHolder(v) {

        private val mtaContainer: MayTellAboutLayout = v.findViewById(R.id.mtaItemView)

        fun bind(model: MayTellAboutAdapterModel) {
            with(mtaContainer) {
                setTitle(model.title)
                model.description?.let { setData(it) }
                setIsExpanded(model.isExpanded)
                // This is reassigned on each bind, so a recycled holder only updates the model it
                // now shows. Writing the flag into the model keeps it when the row is rebound from
                // the same list.
                onExpanded = {
                    model.isExpanded = it
                    onExpandChangedForType?.invoke(model.type, it)
                }
            }
        }
    }

    inner class DescriptionHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val descContainer: DescriptionPartLayout = v.findViewById(R.id.descItemView)

        fun bind(model: DescriptionAdapterModel) {
            with(descContainer) {
                setTitle(model.title)
                setIcon(model.icon)
                // A null description leaves the view's previous text and cached height in place.
                model.description?.let { setDescription(it) }
                setIsExpanded(model.isExpanded)
                onExpanded = {
                    model.isExpanded = it
                    onExpandChangedForType?.invoke(model.type, it)
                }
            }
        }
    }

    private inner class EditMeaningsOrderHolder(v: View) : RecyclerView.ViewHolder(v) {

        private val editButton: TextView = v.findViewById(R.id.editOrderButton)

        /**
         * editRequest is read at click time, so a callback assigned later still works without
         * rebinding.
         */
        fun bind() {
            editButton.setOnClickListener { editRequest?.invoke() }
        }
    }

    private class MeaningsDiffCallback : DiffUtil.ItemCallback<MeaningsAdapterModel>() {
        /**
         * Identity is the section type alone, so two items with one type count as the same item.
         */
        override fun areItemsTheSame(
            oldItem: MeaningsAdapterModel,
            newItem: MeaningsAdapterModel
        ): Boolean = oldItem.type == newItem.type

        /**
         * Only type and expanded state are compared, so a new list that changes just a title, icon
         * or description does not rebind that row.
         */
        override fun areContentsTheSame(
            oldItem: MeaningsAdapterModel,
            newItem: MeaningsAdapterModel
        ): Boolean =
            oldItem.type == newItem.type &&
                    oldItem.isExpanded == newItem.isExpanded
    }

    companion object {
        private object ViewTypes {
            const val mayTellAbout = 1
            const val meanings = 2
            const val edit = 3
        }
    }
}
