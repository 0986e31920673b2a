/*
 * Starts AccountActivity with no input and turns what it returns into a Boolean.
 */
package zennetro.tarotdivinations.start.fragment.settings.account.contract

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import zennetro.tarotdivinations.start.fragment.settings.account.AccountActivity

class AccountActivityContract: ActivityResultContract<Unit, Boolean>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(context, AccountActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // The result code is ignored; a null intent or an absent extra gives false, so only an
        // explicit true under EXTRA_ACCOUNT_IS_LOGOUT yields true.
        return intent?.getBooleanExtra(EXTRA_ACCOUNT_IS_LOGOUT, false) ?: false
    }
    companion object {
        const val EXTRA_ACCOUNT_IS_LOGOUT = "EXTRA_ACCOUNT_IS_LOGOUT"
    }
}
