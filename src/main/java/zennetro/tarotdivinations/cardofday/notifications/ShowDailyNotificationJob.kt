/*
 * A WorkManager worker that posts the card-of-the-day notification. enqueue submits an expedited
 * one-time request, and doWork calls NotificationsHelper.show. getForegroundInfo supplies the
 * notification WorkManager needs when it runs expedited work as a foreground service, which it
 * does on Android versions before 12.
 */
package zennetro.tarotdivinations.cardofday.notifications

import android.content.Context

import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import zennetro.tarotdivinations.R

class ShowDailyNotificationJob(context: Context, params: WorkerParameters) :
        Worker(context, params) {

    companion object {
        /**
         * Distinct from the card notification's ID, so this short-lived notification never
         * replaces the posted card.
         */
        private const val notificationId = 1776

        /**
         * Note: when the expedited work quota is used up, the work runs as non-expedited
         */
        fun enqueue(context: Context) {
            val workRequest = OneTimeWorkRequest.Builder(ShowDailyNotificationJob::class.java)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .build()
            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }

    override fun doWork(): Result {
        return try {
            NotificationsHelper.show(applicationContext)
            // show returns normally when the permission is missing, so that case also counts as
            // success; only exceptions lead to a retry.
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.retry()
        }
    }


    override fun getForegroundInfo(): ForegroundInfo {
        // On Android 8 and later the channel must exist before a notification can be posted on it.
        NotificationsHelper.createWorkNotificationChannel(applicationContext)
        val notification =
                NotificationCompat.Builder(applicationContext, NotificationsHelper.channelWorkID)
                        .setSmallIcon(R.drawable.ic_notify)
                        .setContentTitle("Making daily notification")
                        .setProgress(100, 100, true)
                        .setPriority(NotificationCompat.PRIORITY_LOW)
                        .build()
        return ForegroundInfo(
            notificationId,
            notification
        )
    }

}
