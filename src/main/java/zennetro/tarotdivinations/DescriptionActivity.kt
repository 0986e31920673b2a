package zennetro.tarotdivinations

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import zennetro.tarotdivination.core.database.SQLiteMain
import zennetro.tarotdivinations.databinding.ActivityDescriptionBinding
import zennetro.tarotdivinations.utils.setCardByID
import zennetro.tarotdivinations.utils.setupHomeButton

/**
 * Edits the user's own note for a card (table CustomDesc, key "img<cardId>"). Leaving the screen
 * saves the note and returns it under [newNoteExtra].
 */
class DescriptionActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDescriptionBinding
    private var cardId = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupHomeButton()

        cardId = intent.getIntExtra(cardIdExtra, 1)
        binding.imageDesc.setCardByID(cardId)
        if (savedInstanceState == null)
            binding.descText.setText(SQLiteMain.getINSTANCE(this).getDescForCard("img$cardId"))
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        val note = binding.descText.text?.toString().orEmpty()
        SQLiteMain.getINSTANCE(this).saveDescForCard("img$cardId", note)
        setResult(Activity.RESULT_OK, Intent().putExtra(newNoteExtra, note))
        super.onBackPressed()
    }

    companion object {
        const val reqCode = 4512
        const val newNoteExtra = "new_note"
        private const val cardIdExtra = "card_id"

        @JvmStatic
        fun launch(fragment: Fragment, cardId: Int) {
            fragment.startActivityForResult(
                Intent(fragment.requireContext(), DescriptionActivity::class.java).putExtra(cardIdExtra, cardId),
                reqCode
            )
        }

        @JvmStatic
        fun launch(activity: Activity, cardId: Int) {
            activity.startActivityForResult(
                Intent(activity, DescriptionActivity::class.java).putExtra(cardIdExtra, cardId),
                reqCode
            )
        }
    }
}
