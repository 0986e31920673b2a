/*
 * Renders the not-enough-coins chat row. Watching ads is always offered. The buy-coins button
 * appears only when billing has a loaded product list and the user is signed in, and taps on
 * either button go to the adapter's callbacks.
 */
package zennetro.tarotdivinations.chat.views.chat.adapter.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import zennetro.tarotdivinations.app.AppClass
import zennetro.tarotdivinations.auth.LoginRepository
import zennetro.tarotdivinations.chat.views.chat.adapter.ChatAdapterCallbacks
import zennetro.tarotdivinations.databinding.ChatWatchAdsMessageBinding
import zennetro.tarotdivinations.spreads.freestyle.gone
import zennetro.tarotdivinations.spreads.freestyle.visible

class ChatNotEnoughCoinsHolder(
    view: View,
    private val adapterCallback: ChatAdapterCallbacks,
) : RecyclerView.ViewHolder(view) {
    private val binding = ChatWatchAdsMessageBinding.bind(view)

    fun bind() {
        binding.cAdsWatchButton.setOnClickListener {
            adapterCallback.watchAds()
        }

        val skuList = AppClass.billingHelper.skuList
        // A null or empty product list, or no signed-in user, hides the button. Both branches set
        // visibility, so a recycled view never keeps the previous row's state.
        if (skuList.isNullOrEmpty() || !LoginRepository.getInstance().isSigned()) {
            binding.cBuyCoinsButton.gone()
        } else {
            binding.cBuyCoinsButton.visible()
            binding.cBuyCoinsButton.setOnClickListener {
                adapterCallback.buyCoins()
            }
        }
    }
}
