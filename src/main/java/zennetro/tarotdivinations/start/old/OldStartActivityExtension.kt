/*
 * Ties the Firestore singleton's coin listener to the login state for as long as the activity's
 * lifecycle scope lives. A non-null user starts listening. A null user first clears the AI meaning
 * database on the IO dispatcher, then stops listening.
 */
package zennetro.tarotdivinations.start.old

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import zennetro.tarotdivinations.auth.LoginRepository
import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.meaninggen.data.repo.AIMeaningRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

fun AppCompatActivity.startCoinsListening() {
    lifecycleScope.launch {
        lifecycleScope.launch {
            // collectLatest cancels the handling of an earlier login value when a newer one
            // arrives.
            LoginRepository.getInstance().loginStatusFlow.collectLatest { user ->
                if (user != null) {
                    FirestoreDatabase.instance.startCoinsListening()
                } else {
                    withContext(Dispatchers.IO) {
                        // Clear database
                        AIMeaningRepository.getInstance(this@startCoinsListening).clearDatabase()
                    }
                    FirestoreDatabase.instance.stopCoinsListening()
                }
            }
        }
    }
}
