/*
 * Supplies the pager pages for the model picker, one page per AIChatModelType, and each page shows
 * only that model's drawable, looked up by modelId. ListAdapter diffs each submitted list on a
 * background thread with the callback below. The holder binds the item view once when it is
 * created and only swaps the image on each bind.
 */
package zennetro.tarotdivinations.chat.views.models.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.chat.model.AIChatModelType
import zennetro.tarotdivinations.chat.repository.models.ChatModelsRepositoryImpl
import zennetro.tarotdivinations.databinding.ChatModelSelectionItemBinding

class ChatModelSelectionAdapter()
    : ListAdapter<AIChatModelType, ChatModelSelectionAdapter.ViewHolder>(object :DiffUtil.ItemCallback<AIChatModelType>(){
    override fun areItemsTheSame(
        oldItem: AIChatModelType,
        newItem: AIChatModelType
    ): Boolean {
        return oldItem.modelId == newItem.modelId
    }

    override fun areContentsTheSame(
        oldItem: AIChatModelType,
        newItem: AIChatModelType
    ): Boolean {
        // Contents are also compared by modelId alone, so an item whose other fields change while
        // its id stays the same is not rebound.
        return oldItem.modelId == newItem.modelId
    }
}){
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val v = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.chat_model_selection_item,parent,false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(v:View):RecyclerView.ViewHolder(v) {
        private val binding = ChatModelSelectionItemBinding.bind(v)
        fun bind(model:AIChatModelType){
            with(binding){
                // Only the image is set here; the title and description are shown by the dialog
                // outside the pager.
                image.setImageDrawable(
                    ChatModelsRepositoryImpl.getModelDrawable(
                        root.context,
                        model.modelId
                    )
                )
            }
        }

    }

}
