/*
 * Builds a remove-ads dialog whose three-position seek bar picks one of three billing SKUs and
 * shows its label and price. The constructor wires the bar, the buy and restore buttons and a
 * cancel button into the builder, and show() then creates and displays the dialog. chosenType is
 * the shared state: the bar listener rewrites it and the buy button purchases whatever it holds. A
 * completed purchase or restore passes the dialog to the callback set with setOnRemovedCallback.
 */
package zennetro.tarotdivinations.start

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSeekBar
import com.android.billingclient.api.SkuDetails
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.app.AppClass
import zennetro.tarotdivinations.helpers.billing.PurchaseResult
import zennetro.tarotdivinations.helpers.billing.SkuTypes
import zennetro.tarotdivinations.spreads.freestyle.gone
import zennetro.tarotdivinations.spreads.freestyle.visible
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivinations.utils.toLog
import zennetro.tarotdivinations.utils.toast

class RemoveAdsDialogHelper(
	private val activity: Activity,
	useBlackTheme: Boolean = false
) {
	private var callback: ((AlertDialog?) -> Unit)? = null
	private val view: View = View.inflate(activity, R.layout.dialog_view_ads, null)
	private var alertDialog: AlertDialog? = null
	private val builder: AlertDialog.Builder = AlertDialog.Builder(
		activity, if (useBlackTheme) R.style.AlertDialogThemeDark else
			StylingHelper.getCurrentAlertDialogTheme(activity)
	)
	
	/**
	 * Starts as the standard SKU to match the bar's middle position, and stays null if the billing
	 * helper has no SKU list yet or no matching entry.
	 */
	private var chosenType: SkuDetails? = AppClass.billingHelper.
												skuList?.firstOrNull { it.sku == SkuTypes.getStandardSku() }
	
	private val pricesTitleArray: Array<String> = activity.resources.getStringArray(R.array.prices)
	
	init {
		builder.setTitle(R.string.remove_ads)
		initSeekbar()
		initBuyButton()
		initRestoreButton()
		builder.setView(view)
		builder.setNegativeButton(R.string.cancel, null)
	}
	
	/**
	 * Returns this so it can be chained before show(); the callback receives null if show() has
	 * not created the dialog yet.
	 */
	fun setOnRemovedCallback(callback: ((AlertDialog?) -> Unit)) : RemoveAdsDialogHelper {
		this.callback = callback
		return this
	}
	
	fun show() {
		alertDialog = builder.create()
		alertDialog?.show()
	}
	
	private fun initSeekbar() {
		view.findViewById<AppCompatSeekBar>(R.id.adsPriceBar).max = 100
		view.findViewById<AppCompatSeekBar>(R.id.adsPriceBar).incrementProgressBy(50)
		// The bar opens at 50 with label index 1 and the standard price, which is the same state
		// the listener gives the middle position.
		view.findViewById<AppCompatSeekBar>(R.id.adsPriceBar).progress = 50
		view.findViewById<TextView>(R.id.adsPriceTag).text = pricesTitleArray[1]
		view.findViewById<TextView>(R.id.adsPriceCost).text = chosenType?.price
		view.findViewById<AppCompatSeekBar>(R.id.adsPriceBar).setOnSeekBarChangeListener(object :
			SeekBar.OnSeekBarChangeListener {
			override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
				if (fromUser) {
					try {
						// Snap the bar to one of three price positions
						val progressValue: Int = when {
							// For example, a drag to 72 snaps to 100 (maximum SKU, label 2), 31
							// snaps to 50 (standard, label 1) and 30 snaps to 0 (minimum, label
							// 0).
							progress > 70 -> 100
							progress < 31 -> 0
							else -> 50
						}
						// Setting progress here calls onProgressChanged again with fromUser false,
						// and the check above ignores that call.
						view.findViewById<AppCompatSeekBar>(R.id.adsPriceBar).progress = progressValue
						val sku = when (progressValue) {
							0 -> SkuTypes.getMinSku()
							50 -> SkuTypes.getStandardSku()
							100 -> SkuTypes.getMaxSku()
							else -> SkuTypes.getStandardSku()
						}
						
						// If no entry matches, first throws and the catch leaves chosenType and
						// both labels as they were, although the bar has already snapped.
						chosenType = AppClass.billingHelper.skuList?.first { it.sku == sku }
						val textValue: String = when (progressValue) {
							0 -> pricesTitleArray[0]
							50 -> pricesTitleArray[1]
							100 -> pricesTitleArray[2]
							else -> pricesTitleArray[1]
						}
						
						view.findViewById<TextView>(R.id.adsPriceTag).text = textValue
						
						toLog(chosenType)
						view.findViewById<TextView>(R.id.adsPriceCost).text = chosenType?.price
					} catch (e: Exception) {
						e.printStackTrace()
					}
				}
			}
			
			override fun onStartTrackingTouch(seekBar: SeekBar) {}
			
			override fun onStopTrackingTouch(seekBar: SeekBar) {}
		}
		)
	}
	
	private fun initBuyButton() {
		view.findViewById<AppCompatButton>(R.id.remove_ads).setOnClickListener {
			// With no chosen SKU the click does nothing.
			chosenType?.run {
				AppClass.billingHelper.purchase(
					activity, this
				) {
					// Only Purchased fires the callback; every other result just shows a message.
					if (it is PurchaseResult.Pending) {
						activity.toast(activity.getString(R.string.purc_pending))
					} else if (it is PurchaseResult.Purchased) {
						activity.toast(activity.getString(R.string.purc_ads))
						callback?.invoke(alertDialog)
					} else {
						activity.toast(activity.getString(R.string.purc_unsuccessful))
					}
				}
			}
		}
	}
	
	private fun initRestoreButton() {
		view.findViewById<AppCompatButton>(R.id.restore_purch).setOnClickListener {
			// The restore button stays hidden behind the spinner until queryPurchases answers, so
			// it cannot be tapped again meanwhile.
			showRestoreProgress()
			AppClass.billingHelper.queryPurchases {
				hideRestoreProgress()
				// Only Restored fires the callback; any result other than NotFound or Restored
				// ends silently.
				when (it) {
					is PurchaseResult.NotFound -> {
						activity.toast(activity.getString(R.string.ads_error_no_purchases))
					}
					is PurchaseResult.Restored -> {
						activity.toast(activity.getString(R.string.ads_restored))
						callback?.invoke(alertDialog)
					}
					else -> {}
				}
			}
		}
	}
	
	private fun showRestoreProgress() {
		view.findViewById<AppCompatButton>(R.id.restore_purch).gone()
		view.findViewById<ProgressBar>(R.id.remove_ads_progress).visible()
	}
	
	internal fun hideRestoreProgress() {
		view.findViewById<ProgressBar>(R.id.remove_ads_progress).gone()
		view.findViewById<AppCompatButton>(R.id.restore_purch).visible()
	}
	
	/**
	 * Before show() the null dialog makes this do nothing; exceptions from dismiss are printed,
	 * not thrown.
	 */
	fun dismiss() {
		try {
			alertDialog?.dismiss()
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
}
