/*
 * A WorkManager worker that re-arms the daily notification alarm by calling
 * NotificationsHelper.scheduleNotificationsSync with the saved time. It first tries to run in the
 * foreground with an ongoing low-priority notification built by getForegroundInfo on the restart
 * channel, then schedules. A failure to go foreground is only printed, while a failure to schedule
 * makes WorkManager retry the work later.
 */
package zennetro.tarotdivinations.cardofday.notifications

import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.ForegroundInfo
import androidx.work.Worker
import androidx.work.WorkerParameters

import zennetro.tarotdivinations.R

class NotificationsRestartJob(context: Context, params: WorkerParameters) :
        Worker(context, params) {

    companion object {
        /**
         * Kept distinct from the card notification's ID so this ongoing notification never
         * replaces it.
         */
        private const val notificationInfoId = 193
    }

    override fun doWork(): Result {
        try {
            // Foreground promotion can be refused while the app is in the background; it is
            // optional here, so scheduling still runs.
            setForegroundAsync(getForegroundInfo())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return try {
            NotificationsHelper.scheduleNotificationsSync(applicationContext)
            // Scheduling also counts as success when the permission is missing, because it then
            // returns without setting an alarm.
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.retry()
        }
    }

    override fun getForegroundInfo(): ForegroundInfo {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = NotificationManagerCompat.from(applicationContext)
            notificationManager.createNotificationChannel(NotificationsHelper.getChannelRestart(applicationContext))
        }
        val notificationBuilder =
            NotificationCompat.Builder(
                applicationContext,
                NotificationsHelper.channelIDRestart
            )
        notificationBuilder.setSmallIcon(R.drawable.ic_notify)
        notificationBuilder.setOngoing(true)
        notificationBuilder.setContentTitle(
            applicationContext
                .getString(R.string.notify_scheduling_notifications)
        )
        // An indeterminate spinner: with the last argument true, the max and progress values are
        // ignored.
        notificationBuilder.setProgress(0, 100, true)
        return ForegroundInfo(
            notificationInfoId,
            notificationBuilder.build()
        )
    }
}
