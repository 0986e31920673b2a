package zennetro.tarotdivinations.chat

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import zennetro.tarotdivinations.chat.views.chat.ChatFragment
import zennetro.tarotdivinations.databinding.ChatActivityBinding
import zennetro.tarotdivinations.styling.StylingHelper

/**
 * Hosts ChatFragment; the fragment and its activity-scoped ChatViewModel run the chat.
 */
class ChatActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(StylingHelper.getCurrentFlowTheme(this))
        super.onCreate(savedInstanceState)
        val binding = ChatActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.cFragmentsContainer.id, ChatFragment())
                .commit()
        }
    }
}
