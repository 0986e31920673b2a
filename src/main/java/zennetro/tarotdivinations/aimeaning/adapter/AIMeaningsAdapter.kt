/*
 * Shows a list of AI-generated card meanings in a RecyclerView, followed by one "add more" row.
 * submitList copies the incoming list and appends a placeholder item, and getItemViewType tells
 * that placeholder apart from real items by its order value. Each view type is then inflated and
 * bound by its own holder. The host sets the two callback fields, which the holders call from
 * click listeners they attach on every bind.
 */
package zennetro.tarotdivinations.aimeaning.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.meaninggen.model.AIMeaningModel

class AIMeaningsAdapter: ListAdapter<AIMeaningModel, RecyclerView.ViewHolder>(
  object :
    DiffUtil.ItemCallback<AIMeaningModel>(){
  /**
   * Rows count as the same item when their uid matches, so an edited meaning updates its row in
   * place.
   */
  override fun areItemsTheSame(
    oldItem: AIMeaningModel,
    newItem: AIMeaningModel
  ): Boolean {
    return oldItem.uid == newItem.uid
  }

  /**
   * Only the meaning text is compared, so a change to category or subcategory alone does not
   * rebind the row.
   */
  override fun areContentsTheSame(
    oldItem: AIMeaningModel,
    newItem: AIMeaningModel
  ): Boolean {
    return oldItem.meaning == newItem.meaning
  }
}
) {

  // When this is null a long press is still consumed, because the listener returns true.
  var onItemLongClicked: ((AIMeaningModel) -> Unit)? = null
  var onAddMoreClicked: (() -> Unit)? = null

  private object ViewTypes {
    const val TYPE_DATA = 1
    const val TYPE_ADD = 2
  }

  // Copying the list keeps the placeholder out of the caller's list. A null or empty list gets no
  // placeholder, so no "add more" row appears.
  override fun submitList(list: MutableList<AIMeaningModel>?) {
    val newList = list?.toMutableList()
    // A non-empty list gets a trailing placeholder item (order -20) shown as the "add more" row
    if(newList?.isNotEmpty() == true)
      newList.add(AIMeaningModel("unknown", -20, "", "", ""))
    super.submitList(newList)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    return when(viewType){
      ViewTypes.TYPE_DATA -> {
        val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.ai_meaning_item, parent, false)
        AIMeaningsVH(view)
      }
      else -> {
        val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.ai_meaning_add_item, parent, false)
        AddMoreVH(view)
      }
    }
  }

  override fun getItemViewType(position: Int): Int {
    val item = getItem(position)
    // Any item whose order is -20 gets the add row, whatever its other fields hold.
    return if(item.order == -20)  ViewTypes.TYPE_ADD
    else ViewTypes.TYPE_DATA
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    if( holder is AIMeaningsVH) {
      holder.bind(getItem(position))
    }else if (holder is AddMoreVH)
      holder.bind()
  }

  inner class AIMeaningsVH(view: View): RecyclerView.ViewHolder(view){
    private val container: ViewGroup = view.findViewById(R.id.container)
    private val titleText: TextView = view.findViewById(R.id.categoryTitle)
    private val meaningText: TextView = view.findViewById(R.id.meaningText)
    fun bind(meaning: AIMeaningModel) {
      // For example, subcategory " love " becomes "Love". A blank subcategory yields "" and does
      // not fall back to category.
      val s = meaning.subcategory?.trim()?.replaceFirstChar { it.titlecase() }
      val title = s ?: meaning.category
      titleText.text = title
      meaningText.text = meaning.meaning
      // The listener is replaced on each bind, so a recycled view reports the item it currently
      // shows.
      container.setOnLongClickListener {
        onItemLongClicked?.invoke(meaning)
        true
      }
    }
  }

  inner class AddMoreVH(view: View): RecyclerView.ViewHolder(view){
    private val container: ViewGroup = view.findViewById(R.id.container)
    fun bind() {
      container.setOnClickListener {
        onAddMoreClicked?.invoke()
      }
    }
  }
}
