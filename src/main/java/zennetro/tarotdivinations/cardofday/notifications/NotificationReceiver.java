/*
 * Receives a broadcast and only enqueues ShowDailyNotificationJob with the receiving context,
 * leaving all notification work to that job.
 */
package zennetro.tarotdivinations.cardofday.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver {

    public static final String EXTRA_NOTIFY = "EXTRA_FROM_NOTIFY";

    @Override
    public void onReceive(Context context, Intent intent) {

        ShowDailyNotificationJob.Companion.enqueue(context);
    }
}
