/*
 * Builds the start screen list, one row per item from StartRepository, each inflated from its own
 * layout because the view type is the position itself. Binding wires row taps and long presses to
 * the onClick and onLongClick callbacks with the row's layout position. It then repaints every
 * ImageView in the row with the card back loaded from CardBackRepository. notifyCardBackChanged
 * reloads that card back and rebinds all rows, so callers use it after the chosen back changes.
 */
package zennetro.tarotdivinations.start.fragment.spreads

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivinations.design.model.StartCardBackModel
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository
import zennetro.tarotdivinations.spreads.freestyle.getAllChildrens
import zennetro.tarotdivinations.spreads.freestyle.px
import zennetro.tarotdivinations.start.repository.StartRepository
import zennetro.tarotdivinations.start.repository.StartScreenModel

class NewStartAdapter(private val context: Context) : RecyclerView.Adapter<NewStartAdapter.ViewHolder>() {
  var onClick: ((Int) -> Unit)? = null
  var onLongClick: ((Int) -> Unit)? = null

  private val data = StartRepository.getStartItems()
  /**
   * Held as a var so notifyCardBackChanged can swap it; setCardsBack reads it again on every bind.
   */
  private var cardBackModel: StartCardBackModel = CardBackRepository.getStartCardBackModel(context)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val view = inflater.inflate(data[viewType].layoutId, parent, false)

    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(data[position])
  }

  override fun getItemCount(): Int {
    return data.size
  }

  /**
   * Returning the position makes every row its own view type, so onCreateViewHolder can index data
   * by viewType to pick the layout; row 2 always inflates data[2].layoutId.
   */
  override fun getItemViewType(position: Int): Int {
    return position
  }

  fun notifyCardBackChanged() {
    cardBackModel = CardBackRepository.getStartCardBackModel(context)
    // Rebinding every row is needed because the new back is applied only inside bind, through
    // setCardsBack.
    notifyDataSetChanged()
  }

  inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: StartScreenModel) {
      itemView.setOnClickListener {
        onClick?.invoke(layoutPosition)
      }
      itemView.setOnLongClickListener {
        // Returning true marks the long press as consumed, so no normal click follows it.
        onLongClick?.invoke(layoutPosition)
        true
      }
      setCardsBack(itemView)
    }
  }

  // Applies the current card back to every ImageView in the hierarchy, sharing one drawable per level
  private fun setCardsBack(view: View): View {
    var drawable: Drawable? = null
    if (view is ViewGroup) {
      view.getAllChildrens().forEach { el ->

        if (el is ImageView) {
          if (drawable == null) {
            drawable = RoundedBitmapDrawableFactory.create(view.context.resources, view.context.resources.openRawResource(cardBackModel.backRes))
            (drawable as RoundedBitmapDrawable).cornerRadius = 5.px().toFloat()
          }
          el.background = drawable
          el.setColorFilter(if (cardBackModel.lightTintColor) Color.WHITE else Color.BLACK)
        } else if (el is ViewGroup) {
          setCardsBack(el)
        }
      }
    }
    return view
  }
}
