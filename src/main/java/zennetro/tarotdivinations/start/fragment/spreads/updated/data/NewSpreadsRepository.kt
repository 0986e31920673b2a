/*
 * Builds the ordered list of headers and entries for the spreads start screen, resolving every
 * title and subtitle from string resources through the given Context. The object holds no state,
 * so each call creates a new list and reads the current locale and remote config values. Only the
 * New Year entry depends on a runtime switch. The order of add calls alone decides display order.
 */
package zennetro.tarotdivinations.start.fragment.spreads.updated.data

import android.content.Context
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.start.fragment.spreads.updated.model.NewSpreadsModel
import zennetro.tarotdivinations.start.fragment.spreads.updated.model.NewSpreadsTypes
import zennetro.tarotdivinations.utils.remote_config.FRemoteConfigsRepository

internal object NewSpreadsRepository {

    /**
     * List order is display order: each Title header is followed by its section's entries. The
     * result has 14 entries: 3 headers plus 4, 5 and 2 items, and 15 when remote config enables
     * the New Year spread, which then heads the popular items.
     */
    fun getAdapterData(context: Context): List<NewSpreadsModel> {
        // A new ArrayList is made per call and returned through the read-only List type, so
        // callers never share one instance between calls.
        val adapterData = ArrayList<NewSpreadsModel>()

        // popularity
        adapterData.add(
            NewSpreadsModel.Title(
                title = context.getString(R.string.cat_title_popular),
                imageRes = R.drawable.ic_popular
            )
        )
        // The remote flag is read on every call, so toggling it only affects lists built
        // afterwards. Adding it right after the header puts it above the one-card entry.
        if (FRemoteConfigsRepository.isNYSpreadEnabled()) adapterData.add(
            NewSpreadsModel.Item(
                type = NewSpreadsTypes.NEW_YEAR,
                title = context.getString(R.string.new_year_spread),
                subtitle = context.getString(R.string.new_year_spread_desc),
                imageRes = R.drawable.v_ny_icon
            )
        )
        // The three card spreads use their own subclasses instead of Item, and imageRes 0 is never
        // a valid Android resource id, so these entries carry no drawable.
        adapterData.add(
            NewSpreadsModel.OneCardItem(
                type = NewSpreadsTypes.SINGLE_CARD,
                title = context.getString(R.string.oneRune),
                subtitle = context.getString(R.string.startSubtitleOneCard),
                imageRes = 0
            )
        )
        adapterData.add(
            NewSpreadsModel.ThreeCardsItem(
                type = NewSpreadsTypes.THREE_CARDS,
                title = context.getString(R.string.three_runes),
                subtitle = context.getString(R.string.startSubtitleThreeCard),
                imageRes = 0
            )
        )
        adapterData.add(
            NewSpreadsModel.FreestyleItem(
                type = NewSpreadsTypes.FREESTYLE,
                title = context.getString(R.string.freestyle),
                subtitle = context.getString(R.string.startSubtitleFreestyle),
                imageRes = 0
            )
        )
        // The AI entry sits among the popular items but is a plain Item with an image, so it is
        // not a StartCardsModel like the three entries before it.
        adapterData.add(
            NewSpreadsModel.Item(
                type = NewSpreadsTypes.CHAT_AI,
                title = context.getString(R.string.ai_tarot),
                subtitle = context.getString(R.string.startSubtitleAiTarot),
                imageRes = R.drawable.v_qai
            )
        )

        // spreads categories
        adapterData.add(
            NewSpreadsModel.Title(
                title = context.getString(R.string.cat_title_spreads),
                imageRes = R.drawable.ic_spreads
            )
        )
        // Each category entry carries a CAT_ type. Their order here, with health last, differs
        // from the enum declaration order, so enum ordinals do not match list positions.
        adapterData.add(
            NewSpreadsModel.Item(
                type = NewSpreadsTypes.CAT_GENERAL,
                title = context.getString(R.string.cat_general_title),
                subtitle = context.getString(R.string.general_subtitle),
                imageRes = R.drawable.v_traditional
            )
        )
        adapterData.add(
            NewSpreadsModel.Item(
                type = NewSpreadsTypes.CAT_FINANCE,
                title = context.getString(R.string.cat_career_and_work),
                subtitle = context.getString(R.string.finance_subtitle),
                imageRes = R.drawable.v_finance
            )
        )
        adapterData.add(
            NewSpreadsModel.Item(
                type = NewSpreadsTypes.CAT_LOVE,
                title = context.getString(R.string.cat_love_and_relationships),
                subtitle = context.getString(R.string.love_subtitle),
                imageRes = R.drawable.v_love
            )
        )
        adapterData.add(
            NewSpreadsModel.Item(
                type = NewSpreadsTypes.CAT_SELF_DEV,
                title = context.getString(R.string.cat_personal_growth_and_spirituality),
                subtitle = context.getString(R.string.self_dev_subtitle),
                imageRes = R.drawable.v_self_disc
            )
        )
        adapterData.add(
            NewSpreadsModel.Item(
                type = NewSpreadsTypes.CAT_HEALTH,
                title = context.getString(R.string.cat_health_title),
                subtitle = context.getString(R.string.health_subtitle),
                imageRes = R.drawable.v_worries
            )
        )

        //other
        adapterData.add(
            NewSpreadsModel.Title(
                title = context.getString(R.string.cat_title_other),
                imageRes = R.drawable.ic_other
            )
        )
        // Entries under the third header follow the same Item shape. Adding a new one only needs
        // another add call before the return, in the wanted display position.
        adapterData.add(
            NewSpreadsModel.Item(
                type = NewSpreadsTypes.DESIGNER,
                title = context.getString(R.string.my_spread_title),
                subtitle = context.getString(R.string.startSubtitleMySpreads),
                imageRes = R.drawable.v_sdesigner
            )
        )
        adapterData.add(
            NewSpreadsModel.Item(
                type = NewSpreadsTypes.JOURNAL,
                title = context.getString(R.string.readings_journal),
                subtitle = context.getString(R.string.startSubtitleJournal),
                imageRes = R.drawable.v_rjournal
            )
        )

        return adapterData
    }

}
