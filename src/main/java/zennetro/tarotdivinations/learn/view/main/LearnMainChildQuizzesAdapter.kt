/*
 * Shows a suit's quiz types as labelled buttons and reports the tapped type through onItemClicked,
 * which the parent suit row sets. Each bind recolours the button from the card back repository and
 * sets its label from LearnRepository. Colour and text are therefore worked out again each time a
 * row is bound, never stored in the adapter.
 */
package zennetro.tarotdivinations.learn.view.main

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.learn.models.LearnQuizModel
import zennetro.tarotdivinations.learn.repository.LearnRepository

class LearnMainChildQuizzesAdapter(
    val data: List<LearnQuizModel.Companion.QuizType>
) : RecyclerView.Adapter<LearnMainChildQuizzesAdapter.ViewHolder>() {

    var onItemClicked: ((LearnQuizModel.Companion.QuizType) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.learn_main_fragment_item_child_quiz,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount() = data.size

    /**
     * Each enum constant's ordinal serves as its id, so a list that repeats a quiz type would give
     * two rows the same id.
     */
    override fun getItemId(position: Int) = data[position].ordinal.toLong()

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title = itemView.findViewById<TextView>(R.id.lmfiQuizTitle)

        // The tint is recomputed on every bind, so rows bound after a theme change pick up the new
        // colour. Dark colours are requested when either the forced dark setting or the dark theme
        // setting in SharedHelper is on.
        fun bind(item: LearnQuizModel.Companion.QuizType) {
            // Tint with the card back's accent color for the current theme, falling back to the primary color
            title.backgroundTintList = ColorStateList.valueOf(
                CardBackRepository.getAccentColor(title.context, SharedHelper.isForceDarkTheme(title.context) || SharedHelper.isDarkThemeEnabled(title.context))
                    ?: ContextCompat.getColor(title.context, R.color.colorPrimary)
            )
            // The label is looked up by quiz type through LearnRepository, using the item view's
            // context.
            title.text = LearnRepository.getQuizNameByType(itemView.context, item)
            // The click target is the title view itself, and its listener is replaced on each
            // bind, so a recycled button reports the type it currently shows.
            title.setOnClickListener {
                onItemClicked?.invoke(item)
            }
        }
    }
}
