/*
 * A WorkManager worker that loads a saved AI request by its id, runs the interpretation through
 * the repository and hands the answer back. The answer goes to the repository's flow when someone
 * is subscribed, and to a notification otherwise. Callers enqueue the request built by getWorker,
 * with the id of a row already stored in the request database. getForegroundInfo supplies the
 * progress notification used if the work runs as a foreground service.
 */
package zennetro.tarotdivinations.interpretation.repository.ai.work

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkerParameters

import zennetro.tarotdivinations.interpretation.repository.ai.AIAnswerModel
import zennetro.tarotdivinations.interpretation.repository.ai.AIRepository
import zennetro.tarotdivinations.interpretation.repository.ai.database.AIRequestDatabase

class AiRequestWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        val repository = AIRepository.getInstance(applicationContext)
        val request = try {
            // A missing input key reads as -1. Any lookup exception is logged and turned into
            // null, which leads to the error branch below.
            AIRequestDatabase.getInstance(applicationContext).getRequest(inputData.getLong(requestId, -1))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (request != null) {
            val interpretation = repository.makeInterpretation(
                question = request.question,
                cost = request.cost,
                cards = request.cards,
                isTranslationsDisabled = request.isTranslationsDisabled,
                spreadTitle = request.spreadTitle,
                isAiCacheDisabled =request.isAiCacheDisabled,
                isBlindReading = request.isBlindReading,
                type = request.type,
            )
            // Nobody is observing the result flow, so notify the user instead
            val subscribers = repository.subscriptionsCount.value
            // A count of zero means no screen is waiting, so the user is told through a
            // notification. Otherwise the answer goes only to the flow, and no notification is
            // shown.
            if (subscribers == 0) {
                AINotificationsHelper.showReadingReadyNotification(applicationContext, interpretation)
            } else {
                repository.emitToFlow(interpretation)
            }
        } else {
            // A missing request is reported only on the flow with code -1, even when nobody is
            // subscribed.
            repository.emitToFlow(AIAnswerModel.error(-1))
        }
        // Success is returned on every path, errors included, so WorkManager never retries this
        // work.
        return Result.success()
    }

    companion object {
        private const val requestId = "requestId"
        const val TAG: String = "interpretationWorker"

        /**
         * Only the row id travels in the input Data, which keeps the payload small. The worker
         * reloads the full request from the database.
         */
        fun getWorker(requestDataId: Long): OneTimeWorkRequest {
            return OneTimeWorkRequest.Builder(AiRequestWorker::class.java)
                .setInputData(Data.Builder().run {
                    putLong(requestId, requestDataId)
                    build()
                })
                .setExpedited(OutOfQuotaPolicy.DROP_WORK_REQUEST)
                .addTag(TAG)
                .build()
        }
    }

    /**
     * WorkManager calls this when it must run the work as a foreground service, as it can for
     * expedited requests on older Android versions.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return AINotificationsHelper.getWorkerNotificationInfo(applicationContext)
    }
}
