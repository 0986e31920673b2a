/*
 * Builds the fixed, ordered list of start screen rows, one model per layout resource. Every row
 * keeps the default false description flag.
 */
package zennetro.tarotdivinations.start.repository

import zennetro.tarotdivinations.R

object StartRepository {
    /**
     * A new mutable list is built on each call, so a caller can change it without affecting later
     * calls.
     */
    fun getStartItems(): MutableList<StartScreenModel> {
        val items = mutableListOf<StartScreenModel>()

        items.add(StartScreenModel(R.layout.start_one_item))
        items.add(StartScreenModel(R.layout.start_three_item))
        items.add(StartScreenModel(R.layout.start_rel_item))
        items.add(StartScreenModel(R.layout.start_person_item))
        items.add(StartScreenModel(R.layout.start_chakra_item))
        items.add(StartScreenModel(R.layout.start_freestyle_item))
        items.add(StartScreenModel(R.layout.start_myspreads_item))
        items.add(StartScreenModel(R.layout.start_ai_chat_item))
        items.add(StartScreenModel(R.layout.start_readings_item))

        return items
    }

}
