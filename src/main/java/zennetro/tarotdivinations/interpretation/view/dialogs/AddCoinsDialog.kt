/*
 * Builds a coin-top-up dialog that offers a card-guessing game, a rewarded ad and two in-app coin
 * packs, plus a support email button. The content view is inflated once in init and set on the
 * builder. show() creates the AlertDialog and stores it in alertDialog, which the click handlers
 * later dismiss. Purchase rows get their prices from the shared billing helper's sku list and are
 * hidden when that list is null or empty. Ad rewards add coins through Firestore, and purchase
 * results are reported with toasts.
 */
package zennetro.tarotdivinations.interpretation.view.dialogs

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.app.AppClass
import zennetro.tarotdivinations.databinding.AddCoinDialogViewBinding
import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.helpers.AdHelper
import zennetro.tarotdivinations.helpers.billing.PurchaseResult
import zennetro.tarotdivinations.helpers.billing.SkuTypes
import zennetro.tarotdivinations.interpretation.view.dialogs.guess.GuessCardDialog
import zennetro.tarotdivinations.spreads.freestyle.gone
import zennetro.tarotdivinations.spreads.freestyle.visible
import zennetro.tarotdivinations.utils.LoadingDialog
import zennetro.tarotdivinations.utils.remote_config.FRemoteConfigsRepository
import zennetro.tarotdivinations.utils.showAlertDialog
import zennetro.tarotdivinations.utils.toast
import kotlinx.coroutines.launch

class AddCoinsDialog(private val activity: AppCompatActivity) {

    private val builder: AlertDialog.Builder
    /**
     * This is assigned only in show(), so any dismiss that runs before show() does nothing.
     */
    var alertDialog: AlertDialog? = null

    init {
        // The view and its listeners are created here, once per instance, before any dialog
        // exists.
        builder = AlertDialog.Builder(activity, R.style.AlertDialogSmallTheme).apply {
            setTitle(R.string.add_coin_title)
            setView(getView(context))
        }
    }

    private fun getView(context: Context): LinearLayout {

        val viewBinder = AddCoinDialogViewBinding.inflate(LayoutInflater.from(context)).apply {
            // Opens the guessing game as a fragment and then closes this dialog.
            guessCardButton.setOnClickListener {
                GuessCardDialog().show(
                    activity.supportFragmentManager,
                    "GuessCardDialog"
                )
                alertDialog?.dismiss()
            }
            // The text includes the number of coins per ad, read from remote config.
            watchAdsTitle.text =
                context.getString(
                    R.string.rewarded_button_title,
                    FRemoteConfigsRepository.getCoinsAmountForAds()
                )
            addCoinDialogWatchAds.setOnClickListener {
                val loadingDialog = LoadingDialog(context)
                loadingDialog.show()
                // The callback gets either an ad or an error code, and the loading dialog is
                // hidden in both cases.
                AdHelper.getRewardedAds(context) { ad, errorCode ->
                    loadingDialog.hide()
                    ad?.let {
                        // When the reward arrives, reward.amount is added to Firestore and the ad
                        // row is swapped for the guessing row.
                        it.show(activity) { reward ->
                            FirestoreDatabase.instance.addCoins(reward.amount)
                            watchAdsContainer.gone()
                            guessCardContainer.visible()
                        }
                    } ?: run {
                        // 3: coin limit for ads reached, 2: ad failed to load
                        if (errorCode == 3)
                            // Any code other than 3 or 2 falls through to the ad-not-found
                            // message.
                            context.showAlertDialog(context.getString(R.string.error_coin_ads))
                        else if (errorCode == 2)
                            context.showAlertDialog(context.getString(R.string.error_loading_ads))
                        else
                            context.showAlertDialog(context.getString(R.string.error_ad_not_found))
                    }
                }
            }
        }

        val skuList = AppClass.billingHelper.skuList
        // Both price texts and both buy listeners are set only when sku details exist.
        if (!skuList.isNullOrEmpty()) {
            // find returns null when this sku is missing from the list, so price1 can be null
            // here.
            val price1 = skuList.find {
                it.sku == SkuTypes.get30CoinsSku()
            }?.price

            viewBinder.addCoinDialogBuyTitle.text =
                context.getString(R.string.add_10_coins_title_message, price1)

            val price2 = skuList.find {
                it.sku == SkuTypes.get100CoinsSku()
            }?.price

            viewBinder.addCoinDialogBuy100Title.text =
                context.getString(R.string.add_100_coins_title_message, price2)

            viewBinder.addCoinDialogBuyCoins.setOnClickListener {
                buyCoins(SkuTypes.get30CoinsSku())
            }

            viewBinder.addCoinDialogBuy100Coins.setOnClickListener {
                buyCoins(SkuTypes.get100CoinsSku())
            }
        } else {
            viewBinder.addCoinDialogBuyContainer.gone()
            viewBinder.addCoinDialogBuy100Container.gone()
        }

        // Opens an email chooser filled in with the support address and subject. If starting it
        // throws, the stack trace is printed and a contact message is shown.
        viewBinder.supportButton.setOnClickListener {
            val intent = Intent(
                Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "support@app.example", null)
            )

            intent.putExtra(Intent.EXTRA_SUBJECT, "Support Request")

            try {
                context.startActivity(
                    Intent.createChooser(
                        intent,
                        context.getString(R.string.send_email_through)
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                context.toast(context.getString(R.string.contact_message))
            }
        }

        return viewBinder.root
    }

    /**
     * The sku is looked up again when the button is clicked. If the list is null or lacks the sku,
     * a billing connection error is shown and no purchase starts.
     */
    private fun buyCoins(skuId: String) {
        val skuList = AppClass.billingHelper.skuList
        val skuDetail = skuList?.find {
            it.sku == skuId
        } ?: run {
            activity.toast(activity.getString(R.string.error_billing_connection))
            return
        }
        AppClass.billingHelper.purchase(activity, skuDetail) { result ->
            when (result) {
                is PurchaseResult.Pending -> {
                    activity.toast(activity.getString(R.string.purc_pending))
                }

                is PurchaseResult.Purchased -> {
                    activity.toast(activity.getString(R.string.coins_purchased))
                    activity.lifecycleScope.launch {
                        // withResumed delays the dismiss until the activity is at least resumed,
                        // because the result may arrive while another screen covers it.
                        activity.lifecycle.withResumed {
                            alertDialog?.dismiss()
                        }
                    }
                }

                else -> {
                    // Every result other than Pending or Purchased is reported as unsuccessful.
                    activity.toast(activity.getString(R.string.purc_unsuccessful))
                }
            }
        }
    }

    private fun loadRewardedAd(context: Context) {

    }

    /**
     * Each call creates a new dialog from the same builder and keeps it for later dismissal.
     */
    fun show() {
        alertDialog = builder.create()
        alertDialog!!.show()
    }
}
