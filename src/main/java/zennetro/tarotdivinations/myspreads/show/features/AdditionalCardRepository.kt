/*
 * Manages the extra cards a user can lay across a spread card: view tags link parent and child, a
 * popup offers the addition, and helper functions place, animate and order the new cards. Two tags
 * carry the shared state: tagHasAdditional marks a parent that already has one, and
 * tagAdditionalFor on the added card stores the parent's index in the spread. showCardMenu leads
 * through the popup and an optional first-time hint to addAdditionalCard.
 * moveAddedCardsToHisParent and combineCardsForSave then use the stored indices to insert each
 * additional card directly after its parent.
 */
package zennetro.tarotdivinations.myspreads.show.features

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.appcompat.app.AlertDialog
import com.makeramen.roundedimageview.RoundedImageView
import zennetro.tarotdivinations.CardsArray
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.databinding.AddAdditionalCardDropdownViewBinding
import zennetro.tarotdivinations.flow.FlowDescModel
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.myspreads.cardDescription
import zennetro.tarotdivinations.myspreads.currentCardHeight
import zennetro.tarotdivinations.myspreads.currentCardWidth
import zennetro.tarotdivinations.myspreads.setElevation
import zennetro.tarotdivinations.spreads.freestyle.px
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.log
import zennetro.tarotdivinations.utils.setImageIdentifier
import kotlin.math.abs

object AdditionalCardRepository {

    fun setHasAdditionalTag(view: View){
        view.setTag(R.id.tagHasAdditional, true)
    }
    fun clearHasAdditionalTag(view: View){
        view.setTag(R.id.tagHasAdditional, null)
    }
    /**
     * Any tag value that is not a Boolean, including null after clearHasAdditionalTag, reads as
     * false.
     */
    fun isHaveAdditionalTag(view: View): Boolean {
        return view.getTag(R.id.tagHasAdditional) as? Boolean ?: false
    }
    fun setAdditionalTagFor(view: View, cardPos: Int){
        view.setTag(R.id.tagAdditionalFor, cardPos)
    }

    /**
     * Returns the parent's spread index, or null for views that are not additional cards or whose
     * tag is not an Int.
     */
    fun getAdditionalTagLink(view: View): Int? {
        return view.getTag(R.id.tagAdditionalFor) as? Int
    }

    fun showCardMenu(additionalsContainer: ViewGroup, cardViewTo: View, cardPositionInSpread: Int, cardDeck: CardsArray,
        onCardAdded: () -> Unit, onTapCallback: (view: RoundedImageView) -> Unit) {
        // A position of -1 means the card has no place in the spread, so no menu is shown.
        if (cardPositionInSpread == -1) return
        // The menu appears only for a card that has no additional card yet and is not itself an
        // additional card, which keeps each parent to one extra card.
        if (!isHaveAdditionalTag(cardViewTo) && getAdditionalTagLink(cardViewTo) == null) {
            val context = additionalsContainer.context
            val window = PopupWindow(context)
            val view = AddAdditionalCardDropdownViewBinding
                .inflate(LayoutInflater.from(context))
            view.container.setOnClickListener {
                // The popup closes first; tagging, adding and onCardAdded run only when
                // showFirstTimeHintDialog invokes its action, so cancelling the hint leaves the
                // card unchanged.
                window.dismiss()
                showFirstTimeHintDialog(context) {
                    cardViewTo.setTag(R.id.tagHasAdditional, true)
                    addAdditionalCard(additionalsContainer, cardViewTo, cardDeck, cardPositionInSpread, onTapCallback = onTapCallback)
                    onCardAdded()
                }
            }
            window.apply {
                contentView = view.root
                isOutsideTouchable = true
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                animationStyle = R.style.AdditionalCard_Animation
            }
            cardViewTo.showPopupBelowViewCenteredWithRotation(window)
        }
    }

    private fun View.showPopupBelowViewCenteredWithRotation(popupWindow: PopupWindow) {
        // Получаем координаты view relative экрана
        val location = IntArray(2)
        getLocationOnScreen(location)

        // Измеряем popup
        val popupView = popupWindow.contentView
        // The popup is not laid out yet, so it is measured with unspecified specs to get its
        // natural width for centering.
        popupView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val popupWidth = popupView.measuredWidth

        // Координаты для центрирования
        val anchorX = location[0]
        val anchorY = location[1] + height // ниже на высоту anchor view
        val anchorWidth = width
        val anchorHeight = height
        log("anchor width: $anchorWidth height: $anchorHeight")
        log("popup width: $popupWidth height: ${popupWindow.contentView.measuredHeight}")
        log("anchorX: $anchorX")

        // Для горизонтально повернутой карты центрируем с учетом её высоты
        val x = if (checkIsCardRotatedHorizontally(this)) {
            val centeredX = anchorX - (anchorHeight + popupWidth) / 2
            centeredX
        } else {
            val centeredX = anchorX + (anchorWidth - popupWidth) / 2
            centeredX
        }
        log(x)

        popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, x, anchorY)
    }

    private fun showFirstTimeHintDialog(context: Context, onDrawCallback: () -> Unit) {
        // When the hint was already shown the action runs at once; otherwise it runs only on the
        // positive button, which also records the hint as shown, and cancel drops it.
        if (!SharedHelper.isNeedToShowAddCardDescription(context)) {
            onDrawCallback.invoke()
            return
        }
        AlertDialog.Builder(context, StylingHelper.getSmallAlertDialogTheme(context))
            .setTitle(R.string.additional_card)
            .setMessage(R.string.additional_card_description)
            .setPositiveButton(R.string.Button) { _, _ ->
                SharedHelper.setAdditionalCardDescriptionShowed(context)
                onDrawCallback.invoke()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }


    /**
     * Example: flowList [A, B, C] with one additional X linked to index 1 becomes [A, B, X, C],
     * and selectedParentForAdditional 1 marks X as selected.
     */
    fun moveAddedCardsToHisParent(flowList: List<FlowDescModel>, additionCards: List<RoundedImageView>, selectedParentForAdditional: Int? = null): List<FlowDescModel> {
        if (additionCards.isEmpty()) return flowList

        // Маппим дополнительные карты в FlowDescModel
        val flowCards = additionCards.map { v ->
            FlowDescModel(
                v.cardDescription ?: "Unknown",
                v.getTag(R.id.tagRune) as? String ?: "img1",
                getAdditionalTagLink(v)
            )
        }
        // The parent is looked up in the original list before any insertion, so an out-of-range
        // index gives null and nothing is selected.
        val findCard = if (selectedParentForAdditional != null) {
            flowList.getOrNull(selectedParentForAdditional)
        } else null
        val parentCards = flowCards.mapNotNull { it.additionalCard?.let { parentIndex -> flowList.getOrNull(parentIndex) } }

        return flowList.toMutableList().apply {
            // Вставка каждой дополнительной карты сразу после её родителя
            flowCards.forEachIndexed { index, card ->
                val parent = parentCards.getOrNull(index)
                parent?.let {
                    // indexOf searches the growing list, so a parent shifted by earlier insertions
                    // is still found; if it is not found, its additional card is left out.
                    val idx = indexOf(parent)
                    if (idx != -1) {
                        add(idx + 1, card)
                    }
                }
            }

            // Выделяем карту, следующую за выбранным родителем, если он есть в списке
            findCard?.let { card ->
                val idx = indexOf(card)
                if (idx != -1) {
                    // The entry right after the parent is its additional card when one was
                    // inserted, otherwise the next spread card, or null at the end.
                    val card = getOrNull(idx + 1)
                    card?.selected = true
                }
            }
        }
    }


    /**
     * Same ordering as moveAddedCardsToHisParent but on views: spread [A, B] with an additional X
     * for index 0 becomes [A, X, B]. View does not override equals, so indexOf matches by
     * identity.
     */
    fun combineCardsForSave(spreadCards: List<ImageView>, additionalCards: List<ImageView>): List<ImageView> {
        if (additionalCards.isEmpty()) return spreadCards
        val parentOfAdditionals = additionalCards.map {
            val parentId = getAdditionalTagLink(it)
            log("Parent id: $parentId")
            // Additional cards with no tag or an out-of-range index are filtered out here.
            parentId?.let { spreadCards.getOrNull(it) }
        }.filterNotNull()

        return spreadCards.toMutableList().apply {
            additionalCards.forEachIndexed { index, card ->
                val parent = parentOfAdditionals.getOrNull(index)
                parent?.let {
                    val newParentId = indexOf(it)
                    log("new parent id: $newParentId")
                    if (newParentId != -1) {
                        add(newParentId + 1, card)
                    }
                }
            }
        }
    }

    /**
     * Callers either pass cardId to restore a known card or let the deck supply a new one; the
     * view is then positioned over its parent and added to additionalsContainer.
     */
    fun addAdditionalCard(additionalsContainer: ViewGroup, cardViewTo: View, cardDeck: CardsArray, parentPosition: Int, cardId: String? = null,
            animated: Boolean = true, onTapCallback: (view: RoundedImageView) -> Unit) {
        val addView: RoundedImageView = RoundedImageView(cardViewTo.context)
        // Set card id OR when not selected generate a new
        val card = cardId ?: cardDeck.getImage()
        if (cardId != null) {
            // A passed id is removed from the deck so later draws cannot repeat it.
            cardDeck.removeDublicate(cardId)
        } // else selecting is processed in [cardDeck.image]

        addView.setImageIdentifier(card)
        addView.setCornerRadius(6.px())
        val rotationAngle = 270f
        // The added card lies crosswise to its parent: beside a horizontal parent it stays
        // upright, shifted right by half a card width; on an upright parent it turns 270 degrees,
        // shifted down by half a card height.
        if (checkIsCardRotatedHorizontally(cardViewTo)) {
            addView.setRotation(0f)
            addView.x = cardViewTo.x + (cardViewTo.context.currentCardWidth / 2)
            addView.y = cardViewTo.y
        } else {
            addView.setRotation(rotationAngle)
            addView.x = cardViewTo.x
            addView.y = cardViewTo.y + (cardViewTo.context.currentCardHeight / 2)
        }
        setAdditionalTagFor(addView, parentPosition)
        addView.layoutParams = ViewGroup.LayoutParams(
            cardViewTo.context.currentCardWidth.toInt(),
            cardViewTo.context.currentCardHeight.toInt()
        )
        // The card id in tagRune is what moveAddedCardsToHisParent later reads back; the
        // description is copied from the parent.
        addView.setTag(R.id.tagDescription, cardViewTo.getTag(R.id.tagDescription) as? String)
        addView.setTag(R.id.tagRune, card)
        addView.setElevation()

        addView.setOnClickListener { onTapCallback.invoke(addView) }
        // Animated cards start invisible and fade in while a translationY animation runs, both
        // over 300 ms on an accelerating curve; unanimated cards appear at full opacity.
        addView.alpha = if (!animated) 1f else 0f
        additionalsContainer.addView(addView)
        if (animated) {
            // Animation
            val alphaAnim = ObjectAnimator.ofFloat(addView, View.ALPHA, 0f, 1f)
            val translateXAnim = ObjectAnimator.ofFloat(addView, View.TRANSLATION_Y, addView.y - 16.px(), addView.y)

            AnimatorSet().apply {
                playTogether(alphaAnim, translateXAnim)
                duration = 300
                interpolator = AccelerateInterpolator()
                start()
            }

        }
    }

    private fun checkIsCardRotatedHorizontally(cardViewTo: View): Boolean {
        // Rotation is truncated to an Int and its sign dropped, so -90 and 270 both count as
        // horizontal while 0 and 180 count as upright, with 10 degrees of tolerance around 90 and
        // 270.
        val angle = abs(cardViewTo.rotation.toInt())
        return angle in 80..100 || angle in 260..280
    }
}
