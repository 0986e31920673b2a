/*
 * Declares the actions chat holders report upward: category and card choices, new sessions, coin
 * purchase or use, ads, retry and regeneration.
 */
package zennetro.tarotdivinations.chat.views.chat.adapter

import zennetro.tarotdivinations.chat.model.AIChatCategory

interface ChatAdapterCallbacks {

    fun onCategorySelected(session: Int, category: AIChatCategory)
    fun onCardsSelected(cards: List<Int>)
    fun onNewSessionRequest()
    fun buyCoins()
    fun watchAds()
    fun useCoins()
    fun onRetryRequest()
    fun regenerate()

}
