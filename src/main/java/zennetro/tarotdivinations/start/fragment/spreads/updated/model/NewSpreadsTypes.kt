/*
 * Tags each selectable list entry; the repository assigns one per non-header row.
 */
package zennetro.tarotdivinations.start.fragment.spreads.updated.model

enum class NewSpreadsTypes {
    SINGLE_CARD,
    THREE_CARDS,
    FREESTYLE,
    CHAT_AI,
    CAT_GENERAL,
    CAT_FINANCE,
    CAT_HEALTH,
    CAT_LOVE,
    CAT_SELF_DEV,
    DESIGNER,
    READINGS,
    JOURNAL,
    NEW_YEAR
}
