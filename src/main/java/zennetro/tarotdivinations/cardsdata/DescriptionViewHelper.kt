/*
 * Builds expandable description sections inside a given container. Each section text goes through
 * fillDescription, which skips null text, creates an ExpandableDescriptionLayout, picks its title
 * and icon by type, and appends it. fillContainerWithAllDescription and fillForDailyCard differ
 * only in which sections they add and in what order, and addMayTellAbout appends a meanings list
 * the same way. When a scroll container is supplied, expanding a section that is not fully on
 * screen smoothly scrolls to it.
 */
package zennetro.tarotdivinations.cardsdata

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import zennetro.tarotdivination.core.cardsdata.model.CardDescriptionModel
import zennetro.tarotdivination.meanings.model.AdditionalDescriptionType
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardsdata.custom_view.ExpandableDescriptionLayout
import zennetro.tarotdivinations.cardsdata.custom_view.ExpandableMeaningsLayout
import zennetro.tarotdivinations.utils.log
import java.util.Locale

object DescriptionViewHelper {

    /**
     * Does nothing for null interpretations, though an empty list is still added. Expanding
     * scrolls the section into view only if it is not fully on screen, and collapsing never
     * scrolls.
     */
    fun addMayTellAbout(
        scrollContainer: NestedScrollView?,
        container: ViewGroup, interpretations: List<String>?
    ) {
        if (interpretations == null) return
        val context = container.context
        val mayTellAboutView = ExpandableMeaningsLayout(context)
        mayTellAboutView.setData(interpretations)
        container.addView(mayTellAboutView)
        if (scrollContainer != null)
            mayTellAboutView.onExpanded = { isExpanded ->
                log(
                    "currentScrolled: ${scrollContainer.scrollY}, try to scroll to: ${container.top}, " +
                            "if currentViewSHown: ${mayTellAboutView.isFullyVisible()}"
                )
                if (!mayTellAboutView.isFullyVisible() && isExpanded)
                    scrollContainer.smoothScrollTo(
                        0, container.top + mayTellAboutView.top
                    )
            }
    }

    /**
     * Sections are appended in call order, so this order is the on-screen order. Any null field is
     * skipped without leaving a gap.
     */
    fun fillContainerWithAllDescription(
        scrollContainer: NestedScrollView?, container: ViewGroup,
        cardDescription: CardDescriptionModel
    ) {
        fillDescription(
            AdditionalDescriptionType.ADVICE, cardDescription.advice,
            container, scrollContainer
        )
        fillDescription(
            AdditionalDescriptionType.FORTUNE, cardDescription.fortuneDescription,
            container, scrollContainer
        )
        fillDescription(
            AdditionalDescriptionType.PERSONAL, cardDescription.personalDescription,
            container, scrollContainer
        )
        fillDescription(
            AdditionalDescriptionType.WORK, cardDescription.workDescription,
            container, scrollContainer
        )
        fillDescription(
            AdditionalDescriptionType.RELATIONSHIPS, cardDescription.relDescription,
            container, scrollContainer
        )
        fillDescription(
            AdditionalDescriptionType.SPIRITUAL, cardDescription.spiritualDescription,
            container, scrollContainer
        )
        fillDescription(
            AdditionalDescriptionType.DATES, cardDescription.dates,
            container, scrollContainer
        )
        fillDescription(
            AdditionalDescriptionType.DAILY, cardDescription.daily,
            container, scrollContainer
        )
    }

    /**
     * Uses the same mechanism with only three sections, daily first.
     */
    fun fillForDailyCard(
        scrollContainer: NestedScrollView?,
        container: ViewGroup, cardDescription: CardDescriptionModel
    ) {
        fillDescription(
            AdditionalDescriptionType.DAILY, cardDescription.daily,
            container, scrollContainer
        )
        fillDescription(
            AdditionalDescriptionType.ADVICE, cardDescription.advice,
            container, scrollContainer
        )
        fillDescription(
            AdditionalDescriptionType.FORTUNE, cardDescription.fortuneDescription,
            container, scrollContainer
        )
    }

    private fun fillDescription(
        descriptionType: AdditionalDescriptionType,
        description: String?,
        container: ViewGroup,
        scrollContainer: NestedScrollView?
    ) {
        // A null description adds nothing, which is how missing sections disappear from the
        // screen.
        if (description == null) return
        val context = container.context
        val descriptionLayout = ExpandableDescriptionLayout(context)
        descriptionLayout.descriptionType = descriptionType
        // Types not listed here get an empty title.
        val title = when(descriptionType) {
            AdditionalDescriptionType.FORTUNE -> context.getString(R.string.fortune_title)
            AdditionalDescriptionType.RELATIONSHIPS -> context.getString(R.string.rel_title)
            AdditionalDescriptionType.WORK -> context.getString(R.string.career_title)
            AdditionalDescriptionType.SPIRITUAL -> context.getString(R.string.spiritual_title)
            AdditionalDescriptionType.PERSONAL -> context.getString(R.string.personal_title)
            AdditionalDescriptionType.DATES -> context.getString(R.string.when_title)
            AdditionalDescriptionType.DAILY -> context.getString(R.string.daily_advice)
            AdditionalDescriptionType.ADVICE -> context.getString(R.string.advice)
            else -> ""
        }
        descriptionLayout.setTitle(title)
        // DAILY has no branch of its own, so it takes the else icon, as does any type not listed.
        val iconD = when(descriptionType) {
            AdditionalDescriptionType.FORTUNE -> R.drawable.ic_desc_fortunetelling
            AdditionalDescriptionType.RELATIONSHIPS -> R.drawable.ic_desc_relationships
            AdditionalDescriptionType.WORK -> R.drawable.ic_desc_career
            AdditionalDescriptionType.SPIRITUAL -> R.drawable.ic_desc_spiritual
            AdditionalDescriptionType.PERSONAL -> R.drawable.ic_desc_personal_growth
            AdditionalDescriptionType.DATES -> R.drawable.ic_desc_when
            AdditionalDescriptionType.ADVICE -> R.drawable.ic_advice
            else -> R.drawable.ic_desc_daily
        }
        descriptionLayout.setIcon(iconD)
        // Fortune text is separated by semicolons. Each one is turned into a full stop and a
        // space, so "a;b" reads "a. b".
        descriptionLayout.setDescription(
            if (descriptionType == AdditionalDescriptionType.FORTUNE) description.replace(";", ". ")
            else description
        )
        // Only the daily section gets a click listener, and only when the device's default
        // language is Spanish. The listener asks in a dialog before opening an external page.
        if (descriptionType == AdditionalDescriptionType.DAILY &&
            Locale.getDefault().language == Locale("es").language
        ) {
            descriptionLayout.setOnClickListener {
                AlertDialog.Builder(context, R.style.AlertDialogSmallTheme)
                    .apply {
                        setTitle("¿Abrir la página de Facebook de Ana Ejemplo?")
                        setPositiveButton(
                            R.string.open
                        ) { _, _ ->
                            try {
                                // ACTION_VIEW throws when no app can open the link. The exception
                                // is caught and printed, so the tap does nothing instead of
                                // crashing.
                                val intent =
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://facebook.example/AnaEjemplo/")
                                    )
                                context.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        setNegativeButton(R.string.cancel, null)
                        create().show()
                    }
            }
        }
        container.addView(descriptionLayout)
        if (scrollContainer != null)
            descriptionLayout.onExpanded = { isExpanded ->
                log(
                    "currentScrolled: ${scrollContainer.scrollY}, try to scroll to: ${container.top}, " +
                            "if currentViewSHown: ${descriptionLayout.isFullyVisible()}"
                )
                try {
                    // Exceptions from the visibility check or the scroll are printed instead of
                    // propagating out of the expand callback.
                    if (!descriptionLayout.isFullyVisible() && isExpanded)
                        // The section's top is relative to container, so container.top is added: a
                        // container at 400 with the section at 250 scrolls to y 650.
                        scrollContainer.smoothScrollTo(
                            0, container.top + descriptionLayout.top
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
    }

    /**
     * getGlobalVisibleRect returns false when no part of the view is on screen. Otherwise the
     * clipped rect must match the full size, so a 300 px tall view with 200 px showing counts as
     * not fully visible.
     */
    private fun View.isFullyVisible(): Boolean {
        val globalVisibleRect = Rect()
        return if (getGlobalVisibleRect(globalVisibleRect))
        // or use only height if you don't need full width
            height == globalVisibleRect.height() && width == globalVisibleRect.width()
        else false
    }

}
