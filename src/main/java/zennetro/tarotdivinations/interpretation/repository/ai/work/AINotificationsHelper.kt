/*
 * Builds the Android notifications around a background AI reading request. One is an ongoing,
 * low-priority progress notification that the worker shows while it runs in the foreground. The
 * other is a high-priority notification posted when the answer arrives: it opens an interpretation
 * screen, or it reports the error if no screen can be built. Each public path registers its own
 * channel before building, because Android 8+ does not show notifications on a channel that was
 * never created. Re-registering an existing id is harmless.
 */
package zennetro.tarotdivinations.interpretation.repository.ai.work

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.media.RingtoneManager

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.ForegroundInfo

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.interpretation.repository.ai.AIAnswerModel
import zennetro.tarotdivinations.interpretation.repository.ai.AIRepository
import zennetro.tarotdivinations.interpretation.view.activities.new_.NewAIInterpretationActivity
import zennetro.tarotdivinations.interpretation.view.activities.old.AiInterpretationActivity
import zennetro.tarotdivinations.interpretation.view.dialogs.request.NotificationID

object AINotificationsHelper {
    private const val aiReadingChannelId = "aiReadingsTasks"
    private const val foregroundChannelId = "foregroundTasks"
    /**
     * Fixed id, so each foreground run reuses and replaces the same notification instead of
     * stacking new ones.
     */
    private const val foregroundNotificationId = 1288

    /**
     * Indeterminate progress (0, 0, true) and ongoing=true give a spinner-style notification that
     * the user cannot swipe away while the request is in flight.
     */
    fun getWorkerNotificationInfo(context: Context): ForegroundInfo {
        createChannelForForegroundTask(context)
        val builder = NotificationCompat.Builder(context, foregroundChannelId)
            .setContentTitle(context.getString(R.string.requesting_ai_interpretation_from_server))
            .setSmallIcon(R.drawable.ic_notify)
            .setOngoing(true)
            .setProgress(0, 0, true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
        return ForegroundInfo(foregroundNotificationId, builder)
    }

    fun showReadingReadyNotification(context: Context, aiAnswer: AIAnswerModel) {
        val nm = NotificationManagerCompat.from(context)
        createReadingNotificationChannel(context, nm)
        // A new-format interpretation wins over an old-format one if both are set. The old format
        // shows only the text of its first interpretation entry.
        val intent = when {
            aiAnswer.newInterpretation != null -> NewAIInterpretationActivity.getIntent(
                context = context,
                question = aiAnswer.question,
                interpretation = aiAnswer.newInterpretation,
                imagePath = null,
                cardsIds = aiAnswer.cardsIds,
            )
            aiAnswer.oldInterpretation != null -> AiInterpretationActivity.getIntent(
                context = context,
                imagePath = null,
                interpretation = aiAnswer.oldInterpretation.interpretations.first().text,
            )
            else -> null
        }
        // The error path runs when no screen intent exists or an error is set, even if an
        // interpretation came back. With no error code, 404 is used, so both interpretations and
        // error being null yields the message mapped to 404.
        if (intent == null || aiAnswer.error != null) {
            showErrorNotification(context, aiAnswer.error ?: 404, aiAnswer)
            return
        }
        // Without the runtime notification permission (Android 13+), the method returns silently
        // and nothing is posted.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val notificationId = NotificationID.getId()
        // On Android 8+ the channel's settings govern sound and vibration. The builder's sound and
        // vibrate calls only take effect on older versions.
        val builder = NotificationCompat.Builder(context, aiReadingChannelId)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSmallIcon(R.drawable.ic_notify)
            .setContentTitle(context.getString(R.string.your_reading_is_ready))
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setVibrate(longArrayOf(0, 100, 200, 300))
            .setContentText(aiAnswer.question.ifBlank { context.getString(R.string.make_blind_reading) })
            .setContentIntent(
                PendingIntent.getActivity(context, NotificationID.getId(), intent, PendingIntent.FLAG_IMMUTABLE)
            )
            .setAutoCancel(true)
        nm.notify(notificationId, builder.build())
    }

    /**
     * Has no content intent, so tapping only dismisses it through auto-cancel. The expanded inbox
     * style shows the question above the error text.
     */
    private fun showErrorNotification(context: Context, errorCode: Int, aiAnswer: AIAnswerModel) {
        val nm = NotificationManagerCompat.from(context)
        createReadingNotificationChannel(context, nm)
        val errorTextId = AIRepository.getErrorResourceMessageIdByErrorId(errorCode)
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val builder = NotificationCompat.Builder(context, aiReadingChannelId)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSmallIcon(R.drawable.ic_notify)
            .setContentTitle(context.getString(R.string.failed_to_make_interpretation_for_question))
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setVibrate(longArrayOf(0, 100, 200, 300))
            .setContentText(context.getString(errorTextId))
            .setStyle(
                NotificationCompat.InboxStyle()
                    .addLine(aiAnswer.question)
                    .addLine(context.getString(errorTextId))
            )
            .setAutoCancel(true)
        nm.notify(NotificationID.getId(), builder.build())
    }

    /**
     * The app cannot lower or raise a channel's importance after the first creation. The HIGH
     * value here allows heads-up display for reading results.
     */
    private fun createReadingNotificationChannel(context: Context, nm: NotificationManagerCompat) {
        nm.createNotificationChannel(
            NotificationChannelCompat.Builder(
                aiReadingChannelId,
                NotificationManagerCompat.IMPORTANCE_HIGH,
            )
                .setName(context.getString(R.string.ai_readings_notifications))
                .build())
    }

    private fun createChannelForForegroundTask(context: Context) {
        NotificationManagerCompat.from(context).createNotificationChannel(
            NotificationChannelCompat.Builder(
                foregroundChannelId,
                NotificationManagerCompat.IMPORTANCE_LOW,
            )
                .setName(context.getString(R.string.ai_reading_request_channel))
                .build())
    }
}
