/*
 * Posts the card-of-the-day notification when the broadcast arrives. It creates the channel on
 * Android 8.0 and later, copies two preference flags into RunesArray before asking CardOfDayHelper
 * for the day card, and titles the notification with that card's name from TarotDescHelper. The
 * card's drawable becomes the large icon, and tapping the notification opens StartActivity with
 * EXTRA_NOTIFY set. Every post uses the same notification id, so a new notification replaces the
 * last one, and cancelCurrentNotification removes it.
 */
package zennetro.tarotdivinations.cardofday;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.RunesArray;
import zennetro.tarotdivinations.cardsdata.TarotDescHelper;
import zennetro.tarotdivinations.helpers.SharedHelper;
import zennetro.tarotdivinations.start.StartActivity;
import zennetro.tarotdivinations.utils.ExtensionsKt;

import java.util.HashMap;

public class NotificationReceiver extends BroadcastReceiver {

    private final String CHANNEL_ID = "DayNotifyChannel";
    /**
     * One fixed id serves both as the notification id and as the PendingIntent request code.
     */
    private static final int notificationId = 777;
    /**
     * Extra key that is set to true on the intent that opens StartActivity from the notification.
     */
    public static final String EXTRA_NOTIFY = "EXTRA_FROM_NOTIFY";

    @Override
    public void onReceive(Context context, Intent intent) {

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel whose id already exists only updates
        // its name and description, so calling this on every broadcast keeps the user's channel
        // settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(getChannel(context));

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);

        // Refreshes the static RunesArray flags from preferences before the day card is computed
        // below.
        RunesArray.woReversed = SharedHelper.isWOReversed(context);
        RunesArray.onlyMajorArcana = SharedHelper.isOnlyMajorArcana(context);

        CardOfDayHelper dayHelper = new CardOfDayHelper(context);
        String cardName = dayHelper.getDayOverallCard();
        TarotDescHelper helper = TarotDescHelper.getInstance();
        // The shared helper is initialised with the application context, which outlives this
        // single broadcast.
        helper.init(context.getApplicationContext());
        HashMap<String, String> desc = helper.getDescAndNameFor(cardName);
        builder.setContentTitle(context.getString(R.string.card_of_the_day));
        // The notification text is the TAROT_NAME entry of the card's description map.
        builder.setContentText(desc.get("TAROT_NAME"));

        // The card name is looked up as a drawable in this package; getIdentifier returns 0 when
        // no drawable has that name.
        int resId = context.getResources().getIdentifier(cardName, "drawable", context.getPackageName());
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        Bitmap largeIcon = ExtensionsKt.BRIDGE_Create_Large_Notification_Icon(bitmap, context);
        builder.setLargeIcon(largeIcon);

        Intent notifyIntent = new Intent(context, StartActivity.class);
        notifyIntent.putExtra(EXTRA_NOTIFY, true);
        // CLEAR_TOP together with SINGLE_TOP reuses a StartActivity that is already at the top of
        // the task instead of stacking a new one.
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with this request code, so the fresh
        // intent and its extra are the ones delivered.
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(
                context, notificationId, notifyIntent, PendingIntent.FLAG_CANCEL_CURRENT
        );
        builder.setContentIntent(notificationPendingIntent);

        builder.setSmallIcon(R.drawable.ic_notify);
        manager.notify(notificationId, builder.build());
    }

    private NotificationChannel getChannel(Context context) {
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                context.getString(R.string.notify_channel_desc),
                NotificationManager.IMPORTANCE_HIGH);


        // The pattern is in milliseconds and starts with a delay: off 100, on 300, off 500, on
        // 200, off 400.
        channel.setVibrationPattern(new long[]{100, 300, 500, 200, 400});
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        channel.setSound(notificationSound, new AudioAttributes.Builder().build());
        return channel;
    }

    /**
     * Removes the posted day notification, if there is one, using the shared id.
     */
    public static void cancelCurrentNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notificationId);
    }
}
