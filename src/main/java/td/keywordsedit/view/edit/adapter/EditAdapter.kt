/*
 * Backs the editable keyword rows: data is the mutable list shown, replaced wholesale by
 * submitList. Rows delete themselves from it, or report drag-handle touches through onDragTouched.
 * Callers that change data directly, such as inserts, must send the matching notify call
 * themselves.
 */
package td.keywordsedit.view.edit.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import td.keywordsedit.R
import java.util.Locale

class EditAdapter : RecyclerView.Adapter<EditAdapter.Holder>() {
    var onDragTouched: (Holder.(MotionEvent) -> Unit)? = null
    var data = mutableListOf<String>()

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(newList: List<String>) {
        // Copies the input, so later edits here do not touch the caller's list.
        data = newList.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.edit_dialog_item_view, parent, false)
        )

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(data[position])
    }


    inner class Holder(v: View) : RecyclerView.ViewHolder(v) {
        private val titleText = v.findViewById<TextView>(R.id.titleText)
        private val dragButton = v.findViewById<ImageView>(R.id.dragIcon)
        private val deleteButton = v.findViewById<ImageView>(R.id.deleteIcon)

        /**
         * Capitalizes only the shown text: "apple" starts with 'a', which is lower case, so it is
         * titlecased to "A" plus "pple". An empty keyword is shown as is, and data keeps the
         * original spelling.
         */
        fun bind(keyword: String) {
            val title = when {
                keyword.isEmpty() -> keyword
                else -> keyword[0]
                    .let {
                        if (it.isLowerCase())
                            it.titlecase(Locale.getDefault())
                        else
                            "$it"
                    } + keyword.substring(1)
            }

            titleText.text = title
            deleteButton.setOnClickListener {
                // Finds the row by value at click time, so it follows drag moves; with duplicate
                // keywords the first equal entry is removed.
                data.indexOf(keyword)
                    .takeIf { it != -1 }
                    ?.let {
                        data.removeAt(it)
                        notifyItemRemoved(it)
                    }
            }

            dragButton.apply {
                setOnTouchListener { _, event ->
                    onDragTouched?.invoke(this@Holder, event)
                    // Returning false leaves the touch unconsumed.
                    false
                }
            }
        }
    }
}
