/*
 * Models the history filter choices as a closed set, each carrying a Long pair range that the
 * filter applies.
 */
package zennetro.tarotdivinations.interpretation.history.fragment.main.model

import zennetro.tarotdivinations.helpers.CalendarHelper

sealed class IHMUIFilterType(val range: Pair<Long, Long>) {
    /**
     * Preset ranges come from CalendarHelper when each instance is constructed, so a new instance
     * gets fresh values.
     */
    class Today: IHMUIFilterType(range = CalendarHelper.getToday())
    class Yesterday: IHMUIFilterType(range = CalendarHelper.getYesterday())
    class Overall: IHMUIFilterType(range = CalendarHelper.getAllTime())
    class Custom(selectedRange: Pair<Long, Long>): IHMUIFilterType(range = selectedRange)
}
