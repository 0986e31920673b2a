/*
 * Shows one AI answer and wires its share and report buttons to the message being bound. Share
 * builds text from the question, card ids and answer and passes it to the system chooser. Report
 * asks for a reason in a dialog, stores a report with the current time and user id through
 * FirestoreDatabase, then confirms to the user.
 */
package zennetro.tarotdivinations.chat.views.chat.adapter.holders

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.auth.LoginRepository
import zennetro.tarotdivinations.chat.model.chat.ChatAnswerMessage
import zennetro.tarotdivinations.databinding.ChatItemAnswerMessageBinding
import zennetro.tarotdivinations.firestore.database.FirestoreDatabase
import zennetro.tarotdivinations.firestore.model.ChatReportModel
import zennetro.tarotdivinations.interpretation.data.AiReadingShareHelper
import zennetro.tarotdivinations.utils.TitleInputDialog
import zennetro.tarotdivinations.utils.showAlertDialog
import java.util.Date

/**
 * RecyclerView item for displaying the AI answer with share and report buttons.
 */
class ChatAnswerHolder(v: View) : RecyclerView.ViewHolder(v) {

    private val binding = ChatItemAnswerMessageBinding.bind(v)

    fun bind(model: ChatAnswerMessage) {
        binding.cAnswerMessage.text = model.answer
        // Listeners are set again on every bind, so a recycled holder acts on the current model; a
        // null question is shared as "Unknown".
        binding.shareButton.setOnClickListener { view ->
            val composeText = AiReadingShareHelper.composeChatInterpretationShareText(
                context = view.context,
                cards = model.cards?.map { it.cardId },
                question = model.question ?: "Unknown",
                interpretationResult = model.answer
            )
            // Any exception from building or starting the chooser is printed and swallowed, so a
            // failed share leaves the screen unchanged.
            try {
                val context = view.context
                var share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                share.putExtra(Intent.EXTRA_TEXT, composeText);

                share = Intent.createChooser(share, null)
                context.startActivity(share)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.reportButton.setOnClickListener { view ->
            val dialog = TitleInputDialog(
                view.context,
                view.context.getString(R.string.report_chat_message),
                null,
                view.context.getString(R.string.report_chat_message_reason)
            )
            // The callback receives the typed reason as it; unlike sharing, the report keeps a
            // null question as null.
            dialog.setPositiveCallback(view.getContext().getString(R.string.send)) {
                val report = ChatReportModel(
                    date = Timestamp(Date()),
                    reason = it,
                    question = model.question,
                    cards = model.cards?.map { it.cardId },
                    answer = model.answer,
                    userUID = LoginRepository.getInstance().getUserUid()
                )
                FirestoreDatabase.instance.reportChatAnswer(report)

                // The confirmation appears right after reportChatAnswer is called, without waiting
                // on any outcome from it.
                view.context.showAlertDialog(
                    view.context.getString(R.string.report_chat_sended_message),
                )
            }
            dialog.show()

        }
    }
}
