/*
 * Builds a greetings dialog with a transparent background whose single button either grants coins
 * or just closes it. Callers chain initDialog(context, canReceiveGift) and then
 * show(onCoinsCollected, onClosed). initDialog must come first, because show only stores the
 * callbacks and shows alertDialog, which stays null until then. The click listener reads the
 * callback fields when the button is tapped, so the lambdas passed to show are the ones that run.
 */
package zennetro.tarotdivinations.newyear.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.databinding.GreetingsViewBinding
import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.spreads.freestyle.gone

class NYGreetingsDialog {
    private var alertDialog: AlertDialog? = null
    private var binding: GreetingsViewBinding? = null
    private var onCoinsCollected: (() -> Unit)? = null
    private var onClosed: (() -> Unit)? = null

    fun initDialog(context: Context, canReceiveGift: Boolean): NYGreetingsDialog {
        val dialogBuilder = AlertDialog.Builder(context)
        binding = GreetingsViewBinding.inflate(LayoutInflater.from(context))
        dialogBuilder.setView(binding!!.root)
        // Without a gift, the gift text is hidden and the button reads as a close button, but it
        // still dismisses the dialog below.
        if (!canReceiveGift) {
            binding?.giftText?.gone()
            binding?.buttonCollect?.text = context.getString(R.string.close)
        }
        binding?.buttonCollect?.setOnClickListener {
            if (canReceiveGift) {
                // Only the gift case credits 10 coins, before the caller is told through
                // onCoinsCollected.
                FirestoreDatabase.instance.addCoins(10)
                onCoinsCollected?.invoke()
            }
            try {
                // onClosed runs before the dismiss, and an exception from either is printed
                // instead of propagating.
                onClosed?.invoke()
                alertDialog?.dismiss()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        alertDialog = dialogBuilder.create()
        alertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog?.window?.setDimAmount(0.8f)
        return this
    }

    fun show(onCoinsCollected: () -> Unit, onClosed: () -> Unit) {
        this.onCoinsCollected = onCoinsCollected
        this.onClosed = onClosed
        alertDialog?.show()
    }
}
