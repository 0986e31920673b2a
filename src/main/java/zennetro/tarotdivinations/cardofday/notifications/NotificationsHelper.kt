/*
 * Manages the daily card-of-the-day notification. It sets a repeating wake-up alarm that
 * broadcasts to NotificationReceiver, builds and posts the notification itself, and creates the
 * channels that this notification and the two background workers post to. Scheduling and
 * cancelling find the same alarm because both build a broadcast PendingIntent for
 * NotificationReceiver with request code pendingNotifyId. Posting, the tap intent and
 * cancelCurrentNotification all share notificationId. On Android 13 and later, every scheduling,
 * cancelling and posting entry point first checks the notification permission and silently does
 * nothing when it is missing; the channel builders and creators skip that check.
 */
package zennetro.tarotdivinations.cardofday.notifications

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardofday.CardOfDayHelper
import zennetro.tarotdivinations.cardsdata.TarotDescHelper
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.start.activity.StartScreenActivity
import zennetro.tarotdivinations.utils.createLargeNotificationIcon
import zennetro.tarotdivinations.utils.extractInt
import zennetro.tarotdivinations.utils.log

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NotificationsHelper {

    /**
     * Only show and createNotificationChannel use this channel; the other two IDs are public so
     * the workers can build their own notifications on them.
     */
    private const val channelID = "DayNotifyChannel"
    const val channelIDRestart = "LowPriorityChannel"
    const val channelWorkID = "WorksNotifyChannel"

    /**
     * Runs on the caller's thread, so NotificationsRestartJob can catch any exception from
     * scheduling and ask for a retry.
     */
    fun scheduleNotificationsSync(
        context: Context,
        hour: Int? = null,
        minutes: Int? = null,
        toNextDay: Boolean = false
    ) {
        scheduleNotificationsImpl(context, hour, minutes, toNextDay)
    }

    /**
     * Does the same scheduling, launched on Dispatchers.Default in the process-wide lifecycle
     * scope. The caller gets the Job back and neither waits for it nor sees its exceptions.
     */
    fun scheduleNotificationsAsync(
        context: Context,
        hour: Int? = null,
        minutes: Int? = null,
        toNextDay: Boolean = false
    ) = ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
        scheduleNotificationsImpl(context, hour, minutes, toNextDay)
    }

    /**
     * A null hour or minutes falls back to the saved card-of-the-day time, and toNextDay forces
     * the first alarm onto tomorrow.
     */
    private fun scheduleNotificationsImpl(
        context: Context,
        hour: Int? = null,
        minutes: Int? = null,
        toNextDay: Boolean = false
    ) {
        // Without the notification permission no alarm is set, and the caller is not told.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!(ContextCompat.checkSelfPermission(
                    context,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED)
            ) {
                return
            }
        }
        log("scheduling notifications")
        val intent = Intent(context, NotificationReceiver::class.java)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with this request code and intent,
        // so only the one handed to setRepeating below stays live. Android 12 and later require a
        // mutability flag, hence FLAG_IMMUTABLE there.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            pendingNotifyId,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else
                PendingIntent.FLAG_CANCEL_CURRENT
        )
        val calendarNow = Calendar.getInstance()
        val calendarNotify =
            Calendar.getInstance().apply {
                // The calendar starts from now, so the date, seconds and milliseconds are kept and
                // only the hour and minute are replaced.
                this[Calendar.HOUR_OF_DAY] = hour ?: SharedHelper.getSavedCODHour(context)
                this[Calendar.MINUTE] = minutes ?: SharedHelper.getSavedCODMinutes(context)
                // This compares only hour and minute against now. At 10:30 with a saved 09:00 the
                // time has passed. At exactly 10:30 with 10:30 it also counts as passed because of
                // >=. In both cases the alarm moves to tomorrow, while 08:00 with 09:00 stays
                // today.
                val codTimePassed = calendarNow[Calendar.HOUR_OF_DAY] > this[Calendar.HOUR_OF_DAY]
                        ||
                        (calendarNow[Calendar.HOUR_OF_DAY] == this[Calendar.HOUR_OF_DAY] &&
                                calendarNow[Calendar.MINUTE] >= this[Calendar.MINUTE])
                // toNextDay skips today even if the time is still ahead; for example, 08:00 with
                // 09:00 becomes tomorrow at 09:00.
                if (toNextDay) {
                    add(Calendar.DAY_OF_YEAR, 1)
                } else if (codTimePassed) {
                    add(Calendar.DAY_OF_YEAR, 1)
                }
            }
        // RTC_WAKEUP fires by wall-clock time and wakes the device, and the alarm then repeats
        // every INTERVAL_DAY. setRepeating delivery is inexact on Android 4.4 and later.
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP, calendarNotify.timeInMillis,
            AlarmManager.INTERVAL_DAY, pendingIntent
        )
    }

    fun cancelNotifications(context: Context) =
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!(ContextCompat.checkSelfPermission(
                        context,
                        android.Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED)
                ) {
                    return@launch
                }
            }
            val intent = Intent(context, NotificationReceiver::class.java)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // FLAG_NO_CREATE only looks up an existing PendingIntent and never creates one. The
            // lookup matches only because the intent and request code equal those used in
            // scheduleNotificationsImpl.
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_NO_CREATE
            }
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                pendingNotifyId,
                intent,
                flag
            )
            // Null means no matching PendingIntent exists, so there is no alarm to cancel.
            if (pendingIntent != null) {
                alarmManager.cancel(pendingIntent)
            }
        }

    /**
     * Builds and posts the notification on the calling thread, including the card and database
     * reads; ShowDailyNotificationJob calls it from its worker thread.
     */
    fun show(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!(ContextCompat.checkSelfPermission(
                    context,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED)
            ) {
                return
            }
        }
        val notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating the channel on every call is harmless, because recreating an existing channel
        // ID cannot change its sound, vibration or importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(getChannel(context))
        }
        val builder = NotificationCompat.Builder(context, channelID)
        val codHelper = CardOfDayHelper.getInstance(context)
        // This runs before the day card is read, so getDayOverallCard sees any cards this call
        // generates.
        codHelper.generateNewCardsIfNeededSync(context)
        // todaysCard is a string used both as a drawable name and, through extractInt, as the card
        // number.
        val todaysCard = codHelper.getDayOverallCard()
        TarotDescHelper.getInstance().init(context.applicationContext)
        val title = CardsDataDatabase.getInstance(context).getCardTitle(todaysCard.extractInt())

        builder.setContentTitle(context.getString(R.string.card_of_the_day))
        builder.setContentText(title)

        val cardNumber = todaysCard.extractInt()

        // Card numbers above 78 map to drawables named "img" plus the offset; for example, 80
        // gives img2. Any other number uses the card string itself as the drawable name.
        val largeIcon: Bitmap = if (cardNumber > 78) {
            BitmapFactory.decodeResource(
                context.resources,
                context.resources.getIdentifier(
                    "img" + (cardNumber - 78),
                    "drawable",
                    context.packageName
                )
            )
        } else {
            BitmapFactory.decodeResource(
                context.resources,
                context.resources
                    .getIdentifier(todaysCard, "drawable", context.packageName)
            )
        }

        // The boolean passed to createLargeNotificationIcon is true exactly for the above-78
        // cards.
        builder.setLargeIcon(largeIcon.createLargeNotificationIcon(context, if (cardNumber > 78) true else false))

        // ACTION_MAIN with CATEGORY_LAUNCHER and FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing
        // StartScreenActivity forward instead of stacking a new one. EXTRA_FROM_NOTIFY marks the
        // launch as coming from this notification.
        val intent = Intent(Intent.ACTION_MAIN, null, context, StartScreenActivity::class.java)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.putExtra("EXTRA_FROM_NOTIFY", true)
        // The request code reuses notificationId, and FLAG_CANCEL_CURRENT replaces the previous
        // tap intent on each post.
        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        builder.setAutoCancel(true)
        builder.setContentIntent(pendingIntent)
        builder.setSmallIcon(R.drawable.ic_notify)
        // Posting with the fixed notificationId replaces an earlier card notification that is
        // still shown, and cancelCurrentNotification removes it by the same ID.
        notificationManager.notify(notificationId, builder.build())
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun getChannel(context: Context): NotificationChannel {
        val channel = NotificationChannel(
            channelID,
            context.getString(R.string.notify_channel_desc),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        // The values alternate off and on durations in milliseconds, starting with a 100 ms wait.
        // Once a channel exists its sound and vibration cannot be changed by the app, so edits
        // here reach only devices that have not yet created it.
        channel.vibrationPattern = longArrayOf(100, 200, 500, 200, 100, 400, 200)
        channel.setSound(
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            AudioAttributes.Builder().build()
        )
        return channel
    }

    /**
     * Low-importance channel for NotificationsRestartJob's foreground notification; it is public
     * so that worker can create it itself.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun getChannelRestart(context: Context): NotificationChannel {
        val channel = NotificationChannel(
            channelIDRestart,
            context.getString(R.string.restart_channel_desc),
            NotificationManager.IMPORTANCE_LOW
        )
        channel.vibrationPattern = longArrayOf(100, 200, 500, 200, 100, 400, 200)
        channel.setSound(
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            AudioAttributes.Builder().build()
        )
        return channel
    }

    /**
     * Creates only the main channel and has no permission check, so it can run before the
     * permission is granted.
     */
    fun createNotificationChannel(context: Context) {
        val notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(getChannel(context))
        }
    }

    fun cancelCurrentNotification(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!(ContextCompat.checkSelfPermission(
                    context,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED)
            ) {
                return
            }
        }
        val notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)
    }

    /**
     * Low-importance channel with a fixed English name, used by ShowDailyNotificationJob's
     * foreground notification.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun getWorksChannel(): NotificationChannel {
        return NotificationChannel(
            channelWorkID, "Scheduling notifications",
            NotificationManager.IMPORTANCE_LOW
        )
    }

    fun createWorkNotificationChannel(context: Context) {
        val notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(getWorksChannel())
        }
    }

    /**
     * Shared by show's notify call, its tap PendingIntent and cancelCurrentNotification.
     */
    private const val notificationId = 777
    /**
     * Request code shared by scheduling and cancelling; both must use it so the cancel lookup
     * finds the scheduled alarm.
     */
    private const val pendingNotifyId = 737
}
