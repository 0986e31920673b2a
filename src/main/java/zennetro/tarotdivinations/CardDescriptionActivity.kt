package zennetro.tarotdivinations

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

import zennetro.tarotdivinations.databinding.DescriptionBinding
import zennetro.tarotdivinations.utils.setImageIdentifier

/**
 * Shows the help text of a spread. Extras: "imageName", the spread key ("buttonQ" is the one-card
 * reading) or a card name "imgN", and "head_text", the title (may be empty).
 */
class CardDescriptionActivity : AppCompatActivity() {

    private lateinit var binding: DescriptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val key = intent.getStringExtra("imageName").orEmpty()
        val head = intent.getStringExtra("head_text")

        binding.headDescription.text = head
        binding.headDescription.visibility = if (head.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.description.isFocusable = false
        binding.description.setText(getSpreadDescription(key))
        if (key.startsWith("img")) binding.runeImage.setImageIdentifier(key)
        else binding.runeImage.visibility = View.GONE
        binding.closeButton.setOnClickListener { finish() }
    }

    private fun getSpreadDescription(key: String): String = when (key) {
        "buttonQ" -> getString(R.string.one_card_desc)
        "three_runes" -> getString(R.string.three_runes_desc)
        "relationship" -> getString(R.string.relationship_desc)
        "person" -> getString(R.string.person_spread_desc)
        "chakras" -> getString(R.string.chakra_desc)
        "finance" -> getString(R.string.finance_spread_desc)
        "four_runes" -> getString(R.string.four_runes_desc)
        "five_runes" -> getString(R.string.five_runes_desc)
        else -> ""
    }

    companion object {
        @JvmStatic
        fun launchDescription(context: Context, key: String, title: String?) {
            context.startActivity(
                Intent(context, CardDescriptionActivity::class.java)
                    .putExtra("imageName", key)
                    .putExtra("head_text", title ?: "")
            )
        }
    }
}
