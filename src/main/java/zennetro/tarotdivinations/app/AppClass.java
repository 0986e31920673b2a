/*
 * Keeps process-wide shared objects in static fields and ties some services to whether the app as
 * a whole is in the foreground. onCreate sets the database helper and the billing helper before it
 * registers an observer on ProcessLifecycleOwner, so the observer's callbacks can use them. Each
 * time the app comes to the foreground, billing, card-of-day, remote config and rating are
 * refreshed, and the auth and coins listeners are started. When it goes to the background, those
 * two listeners are stopped again, so they run only while the app is visible.
 */
package zennetro.tarotdivinations.app;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import zennetro.tarotdivination.core.database.SQLiteMain;
import zennetro.tarotdivinations.articles.ArticlesRepository;
import zennetro.tarotdivinations.auth.LoginRepository;
import zennetro.tarotdivinations.cardofday.CardOfDayHelper;
import zennetro.tarotdivinations.cardsdata.TarotDescHelper;
import zennetro.tarotdivinations.firestore.database.FirestoreDatabase;
import zennetro.tarotdivinations.helpers.billing.BillingHelper;
import zennetro.tarotdivinations.utils.RateHelper;
import zennetro.tarotdivinations.utils.remote_config.FRemoteConfigsRepository;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppClass extends MultiDexApplication {
    /**
     * Null until onCreate runs; other screens, such as the backup activity, reach the database
     * helper through this field.
     */
    public static SQLiteMain db;
    /**
     * A pool of three worker threads shared through AppClass.executor, created when the class is
     * loaded rather than in onCreate.
     */
    public static Executor executor = Executors.newFixedThreadPool(3);
    public static ArticlesRepository articlesRepository = ArticlesRepository.Companion.getInstance();
    public static TarotDescHelper tarotDescHelper = TarotDescHelper.getInstance();
    public static BillingHelper billingHelper;
    public static LifecycleOwner appLifecycle;
    @Override
    public void onCreate() {
        super.onCreate();
        db = SQLiteMain.getINSTANCE(AppClass.this);
        billingHelper = new BillingHelper(this);
        appLifecycle = ProcessLifecycleOwner.get();
        appLifecycle.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                // ProcessLifecycleOwner sends ON_START when the first activity of the process
                // starts, and ON_STOP shortly after the last one stops.
                if (event == Lifecycle.Event.ON_START) {
                    billingHelper.checkPendingAndNotAcknowledged(source.getLifecycle());
                    CardOfDayHelper.getInstance(zennetro.tarotdivinations.app.AppClass.this).generateNewCardsIfNeeded(zennetro.tarotdivinations.app.AppClass.this);

                    FRemoteConfigsRepository.INSTANCE.initRemoteConfig();

                    RateHelper.Companion.getInstance(zennetro.tarotdivinations.app.AppClass.this).tickCount();
                    LoginRepository.Companion.getInstance().startAuthStateListening();
                    FirestoreDatabase.Companion.getInstance().startCoinsListening();
                }
                // Stops only the two listeners started on ON_START; the other ON_START calls have
                // nothing here that undoes them.
                if (event == Lifecycle.Event.ON_STOP) {
                    LoginRepository.Companion.getInstance().stopAuthStateListening();
                    FirestoreDatabase.Companion.getInstance().stopCoinsListening();
                }
            }
        });
    }


}
