/*
 * Opens the AI interpretation screens, using either the older or the newer activity. When a view
 * container is given, it first asks ShareSpreadHelper for a spread preview built from that
 * container and awaits the result before launching. Without a container, the activity opens at
 * once with a null preview. Non-suspending entry points start a coroutine that does this work, and
 * the AIAnswerModel overload chooses the path by which interpretation field is set. It also works
 * out an interpretation's cost from the card count.
 */
package zennetro.tarotdivinations.interpretation.repository

import android.content.Context
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

import zennetro.tarotdivinations.firestore.model.AICardModel
import zennetro.tarotdivinations.firestore.model.BaseInterpretation
import zennetro.tarotdivinations.interpretation.repository.ai.AIAnswerModel
import zennetro.tarotdivinations.interpretation.view.activities.new_.NewAIInterpretationActivity
import zennetro.tarotdivinations.interpretation.view.activities.old.AiInterpretationActivity
import zennetro.tarotdivinations.utils.share.ShareSpreadHelper
import zennetro.tarotdivinations.utils.toFileName

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object InterpretationsRepository {

    fun launchInterpretationActivity(
        context: Context,
        lifecycleScope: CoroutineScope?,
        question: String?,
        spreadTitle: String?,
        container: ViewGroup?,
        interpretation: String
    ) {
        // With no lifecycle scope, a new main scope is created that is tied to no lifecycle, so
        // the launch is not cancelled with any screen.
        val scope = lifecycleScope ?: MainScope()
        scope.launch {
            launchInterpretationActivity(context, question, spreadTitle, container, interpretation)
        }
    }

    suspend fun launchInterpretationActivity(
        context: Context,
        question: String?,
        spreadTitle: String?,
        container: ViewGroup?,
        interpretation: String
    ) {
        if (container == null) {
            AiInterpretationActivity.launch(
                context,
                null,
                interpretation,
                question
            )
            return
        }

        // The file name falls back from spread title to question to a fixed default, in that
        // order, whichever is first non-null.
        val uriDeferred = ShareSpreadHelper.createSpreadPreviewImageInCache(
            spreadTitle ?: question?.toFileName() ?: "spread_preview",
            container
        )

        AiInterpretationActivity.launch(
            context,
            uriDeferred.await(),
            interpretation,
            question
        )
    }

    fun launchNewInterpretationActivityCompat(
        context: AppCompatActivity,
        question: String,
        container: ViewGroup?,
        interpretation: BaseInterpretation,
        cardsIds: List<AICardModel>
    ): Job {
        // The coroutine is bound to the activity's lifecycle, so it is cancelled if the activity
        // is destroyed before the preview is ready, and the returned Job lets callers cancel it
        // too.
        return context.lifecycleScope.launch {
            if (container == null) {
                NewAIInterpretationActivity.launch(
                    context,
                    question,
                    interpretation,
                    null,
                    cardsIds
                )
                return@launch
            }

            // A blank question uses the default name here, while the suspending variant below
            // falls back only when toFileName returns null.
            val fileName = if (question.isBlank()) "spread_preview" else question.toFileName()

            val uri = ShareSpreadHelper.createSpreadPreviewImageInCache(
                fileName,
                container
            )

            NewAIInterpretationActivity.launch(
                context,
                question,
                interpretation,
                uri.await(),
                cardsIds
            )
        }
    }

    suspend fun launchNewInterpretationActivity(
        context: Context,
        question: String,
        container: ViewGroup,
        interpretation: BaseInterpretation,
        cardsIds: List<AICardModel>
    ) {
        val uri = ShareSpreadHelper.createSpreadPreviewImageInCache(
            question.toFileName() ?: "spread_preview",
            container
        )

        NewAIInterpretationActivity.launch(
            context,
            question,
            interpretation,
            uri.await(),
            cardsIds
        )
    }

    /**
     * With the flag off, 4 cards give 4 / 1.5 ≈ 2.67, rounded to 3; 1 card gives 0.67, rounded to
     * 1; 0 cards give 0, which is raised to 1.
     */
    fun calculateCostForSpread(cards: Int): Int {
        if (Firebase.remoteConfig.getBoolean("freeInterpretationsEnabled")) {
            return 0
        }

        // Roughly one unit per 1.5 cards, never less than one
        return (cards / 1.5f).roundToInt().let { if (it <= 0) 1 else it }
    }

    fun launchInterpretationActivity(
        context: AppCompatActivity,
        aiInterpretationModel: AIAnswerModel,
        mainLayout: ViewGroup?,
        spreadName: String?
    ) {
        // The new interpretation takes priority. If both fields are null, nothing is launched. The
        // old path passes a null scope and uses only the first interpretation's text, and first()
        // throws if that list is empty.
        if (aiInterpretationModel.newInterpretation != null)
            launchNewInterpretationActivityCompat(
                context,
                aiInterpretationModel.question,
                mainLayout,
                aiInterpretationModel.newInterpretation,
                aiInterpretationModel.cardsIds
            )
        else if (aiInterpretationModel.oldInterpretation != null) {
            launchInterpretationActivity(
                context,
                null,
                aiInterpretationModel.question,
                spreadName,
                mainLayout,
                aiInterpretationModel.oldInterpretation.interpretations.first().text
            )
        }
    }
}
