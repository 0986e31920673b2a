/*
 * Hosts the app's main screen: a four-page ViewPager2 switched only by a bottom navigation bar,
 * with the action bar title following the selected page. onCreate holds back the first draw until
 * StartPredefinedInitTask reports the predefined database copy done. That same isCopyDone flag
 * also gates when coin listening starts. onCreate then sets up notification scheduling, ad consent
 * or ad initialization, and coroutines tied to the lifecycle. Intents carrying EXTRA_FROM_NOTIFY
 * select the daily tab, both at creation and on later intents.
 */
package zennetro.tarotdivinations.start.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withCreated
import androidx.lifecycle.withResumed
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ironsource.mediationsdk.IronSource
import zennetro.tarotdivinations.CardsDeck
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.cardofday.notifications.NotificationsHelper
import zennetro.tarotdivinations.databinding.ActivityStartScreenBinding
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.myspreads.main.repository.StartPredefinedInitTask
import zennetro.tarotdivinations.spreads.freestyle.px
import zennetro.tarotdivinations.start.fragment.daily.ShowCODIntroDialog
import zennetro.tarotdivinations.start.old.startCoinsListening
import zennetro.tarotdivinations.styling.applyAndroid15Theme
import zennetro.tarotdivinations.utils.RateHelper
import zennetro.tarotdivinations.utils.ThemeSetter
import zennetro.tarotdivinations.utils.ads.conset.ConsentHelper
import zennetro.tarotdivinations.utils.log
import zennetro.tarotdivinations.utils.remote_config.FRemoteConfigsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class StartScreenActivity : AppCompatActivity() {

	/**
	 * Item positions (indices)
	 *
	 * 0. Spreads (main)
	 * 1. COD
	 * 2. Learn
	 * 3. Settings
	 */

	var refreshCardsCallback: (() -> Unit)? = null

	/**
	 * Lazy so that findViewById runs only after setContentView; its first use is in onCreate after
	 * the layout is set.
	 */
	private val bottomNavigationView: BottomNavigationView by lazy {
		findViewById(R.id.startScreenBar)
	}


	// Copies the predefined database when needed
	private val startPredefinedInitTask by viewModels<StartPredefinedInitTask>()

	override fun onCreate(savedInstanceState: Bundle?) {
		// The AndroidX splash screen has to be installed before super.onCreate.
		installSplashScreen()
		super.onCreate(savedInstanceState)

		binding = ActivityStartScreenBinding.inflate(layoutInflater)
		setContentView(binding.root)

		val content = findViewById<View>(android.R.id.content)

		// Copy db if needed
		startPredefinedInitTask.copyDatabaseIfNeeded()

		// Check if the initial data is ready.
		content.viewTreeObserver.addOnPreDrawListener(
			object : ViewTreeObserver.OnPreDrawListener {
				override fun onPreDraw(): Boolean {
					log("CHECKING PRE DRAW")
					// Returning false skips this frame, so the splash stays up until the copy
					// finishes. Once the check passes, the listener removes itself so it stops
					// running before every frame.
					return if (startPredefinedInitTask.isCopyDone.get()) {
						// The content is ready. Start drawing.
						content.viewTreeObserver.removeOnPreDrawListener(this)
						true
					} else {
						// The content isn't ready. Suspend.
						false
					}
				}
			}
		)

		applyAndroid15Theme()

		ThemeSetter.initAppTheme(this)

		lifecycleScope.launch {
			// The preference read runs off the main thread; scheduling and intent handling wait
			// for its result.
			val isNotificationsEnabled = withContext(Dispatchers.Default) {
				SharedHelper.isNotificationEnabled(this@StartScreenActivity)
			}
			lifecycle.withCreated {
				if (isNotificationsEnabled)
					NotificationsHelper.scheduleNotificationsAsync(this@StartScreenActivity, null, null, false)
				else
					NotificationsHelper.cancelNotifications(this@StartScreenActivity)
				handleIntent(intent)
			}

			// Call refresh cards on every resume
			this@StartScreenActivity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
				refreshCardsCallback?.invoke()
			}
		}


		supportActionBar?.elevation = 16.px()

		CardsDeck.initDeckSettings(this)

		val viewPager = findViewById<ViewPager2>(R.id.startScreenViewPager)
		// Position is ignored: every page the transformer is called for becomes transparent and
		// fades in over 200 ms.
		viewPager.setPageTransformer { page, position ->
			page.alpha = 0f
			page.animate()
				.alpha(1f)
				.setDuration(200)
				.start()
		}

		val fragmentAdapter = StartScreenAdapter(this)
		viewPager.adapter = fragmentAdapter
		// Swiping is off, so only the bottom bar changes pages, and the page and title stay in
		// step.
		viewPager.isUserInputEnabled = false

		// Click listeners for bottom navigation
		bottomNavigationView.setOnNavigationItemSelectedListener { item ->
			when (item.itemId) {
				R.id.spreads -> {
					viewPager.setCurrentItem(0, false)
					setActionBarTitle(0)
				}

				R.id.daily -> {
					viewPager.setCurrentItem(1, false)
					setActionBarTitle(1)
					// On the first opening of the DAILY tab, show the notify intro dialog
					showNotificationPrompt()
				}

				R.id.learn -> {
					viewPager.setCurrentItem(2, false)
					setActionBarTitle(2)
				}

				R.id.settings -> {
					viewPager.setCurrentItem(3, false)
					setActionBarTitle(3)
				}
			}
			true
		}

		// Set default page
		bottomNavigationView.selectedItemId = R.id.spreads


		// When the consent form is enabled and ads aren't disabled, ConsentHelper handles consent
		// and ad setup. Otherwise MobileAds starts at once with app volume 0.1.
		if (FRemoteConfigsRepository.showConsentForm &&
			!SharedHelper.isAdsDisabled(this)
		) {
			val consentHelper = ConsentHelper.getInstance()
			consentHelper.requestConsentAndInitAds(this@StartScreenActivity)
		} else {
			MobileAds.initialize(applicationContext)
			MobileAds.setAppVolume(0.1f)
		}

		// Subscribe to old flow new xml toggling ack
		lifecycleScope.launch(Dispatchers.Default) {
			SharedHelper.useOldMainScreenNotificationFlow.collectLatest {
				// update on UI Thread
				withContext(Dispatchers.Main) {
					lifecycle.withResumed {
						// update its UI
						fragmentAdapter.notifyItemChanged(0)
					}
				}
			}
		}

		// Listen for coins received ev; a sign-out clears the AI meanings kept in meaning_gen.db,
		// so listening starts once the asset databases are copied
		lifecycleScope.launch {
			// Polls every 50 ms with no timeout, so listening never starts if the copy flag stays
			// false.
			while (!startPredefinedInitTask.isCopyDone.get()) delay(50)
			startCoinsListening()
		}

		// Show rate dialog if needed
		RateHelper.getInstance(this).showDialog(this)
	}

	override fun onBackPressed() {
		// Back from any other tab returns to spreads through the selection listener. The activity
		// only handles back normally when spreads is already showing.
		if (bottomNavigationView.selectedItemId != R.id.spreads) {
			bottomNavigationView.selectedItemId = R.id.spreads
		} else {
			super.onBackPressed()
		}
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		log("OnNewIntent")
		handleIntent(intent)
	}

	/**
	 * Selecting the daily tab fires the bar's listener, which shows page 1 and may open the
	 * first-time intro dialog.
	 */
	private fun handleIntent(intent: Intent?) {
		if (
			intent != null &&
			(intent.getBooleanExtra("EXTRA_FROM_NOTIFY", false))
		) {
			binding.startScreenBar.selectedItemId = R.id.daily
		}
	}

	/**
	 * Any position other than 0–2 gets the generic "other" string; for example, 3 (settings) does.
	 */
	private fun setActionBarTitle(position: Int) {
		supportActionBar?.title = when (position) {
			0 -> getString(R.string.app_name)

			1 -> getString(R.string.card_of_the_day)
			2 -> getString(R.string.edit_card_desc)
			else -> getString(R.string.other)
		}
	}

	/**
	 * Registering as a property initializer does it before the activity starts, which the result
	 * API needs. On grant, notifications are scheduled at the saved card-of-the-day time.
	 */
	private val notifyPermissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
		if (isGranted) {
			// Schedule notifications
			NotificationsHelper.scheduleNotificationsAsync(
				this@StartScreenActivity,
				hour = SharedHelper.getSavedCODHour(this),
				minutes = SharedHelper.getSavedCODMinutes(this),
				toNextDay = true
			)

			SharedHelper.setNotificationEnabled(this, true)

		} else {
			// User denied permission
			SharedHelper.setNotificationEnabled(this, false)
		}
	}

	/**
	 * On the first opening of the card of the day, shows the intro dialog which then
	 * asks for the notification permission (API 33+) or enables notifications directly.
	 */
	private fun showNotificationPrompt() {
		// Below API 33 no runtime permission is needed, so notifications are scheduled straight
		// away with null hour and minutes.
		lifecycleScope.launch {
			if (SharedHelper.isCODOpenFirstTime(this@StartScreenActivity)) {
				ShowCODIntroDialog(this@StartScreenActivity) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						notifyPermissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
					} else {
						// Schedule notifications
						NotificationsHelper.scheduleNotificationsAsync(
							this@StartScreenActivity,
							hour = null,
							minutes = null,
							toNextDay = true
						)
						SharedHelper.setNotificationEnabled(this@StartScreenActivity, true)
					}
				}
			}
		}
	}


	override fun onResume() {
		super.onResume()
		// IronSource receives the activity's resume and pause events.
		IronSource.onResume(this)
	}

	override fun onPause() {
		super.onPause()
		IronSource.onPause(this)
	}

	/**
	 * Assigned first thing after super.onCreate; handleIntent reads it only after that.
	 */
	private lateinit var binding: ActivityStartScreenBinding
}
