/*
 * Runs a free-form rune layout: touching the blank rune starts a drag, and each drop on the
 * container adds a rune image at the drop point with the blank rune's current rotation. Tapping a
 * placed rune opens its description screen. The options menu loads, imports, shares, saves and
 * clears layouts, and can restore one from the history cache. The isFromSaved flag is shared by
 * these paths and decides whether saveInCache writes the current layout. Clearing and stopping
 * both call saveInCache before anything else, so a layout is cached before it is removed.
 */
package zennetro.tarotdivinations.freestyle

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.DragEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.makeramen.roundedimageview.RoundedImageView

import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.RunesArray
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen
import zennetro.tarotdivinations.helpers.StylingHelper
import zennetro.tarotdivinations.models.FreestyleSpreadItem
import zennetro.tarotdivinations.models.LoadSpreadItem
import zennetro.tarotdivinations.myspreads.setElevation
import zennetro.tarotdivinations.sqlite.SQLiteMain
import zennetro.tarotdivinations.utils.fadeOutIn
import zennetro.tarotdivinations.utils.fsAnimateAppear
import zennetro.tarotdivinations.utils.LoadSpreadDialog
import zennetro.tarotdivinations.utils.SpreadTypes
import zennetro.tarotdivinations.utils.StaticMembers
import zennetro.tarotdivinations.utils.TitleInputDialog
import zennetro.tarotdivinations.utils.setImageIdentifier
import zennetro.tarotdivinations.utils.toast
import zennetro.tarotdivinations.utils.share.ShareSpreadHelper
import zennetro.tarotdivinations.utils.sharereading.ReadingSavedDialog
import zennetro.tarotdivinations.utils.sharereading.ShareReadingHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewFreestyleActivity : AppCompatActivity() {

	private lateinit var db: SQLiteMain
	private var runesArray = RunesArray()
	/**
	 * Set true when a spread is loaded or saved, and reset by clearContainer; while true,
	 * saveInCache writes nothing.
	 */
	private var isFromSaved = false
	/**
	 * Degrees in 45-degree steps, kept within 0..315 by rotateBlankRune.
	 */
	private var rotation: Int = 0

	/**
	 * Shared by every placed rune; it reads the tag that addRune sets and opens the description
	 * only when that tag is a String.
	 */
	private val imageClickListener = View.OnClickListener {
		it.getTag(R.id.tagRune)?.let { runTag ->
			if (runTag is String) {
				CardDescriptionScreen.launch(it.context, runTag, null)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		setTheme(StylingHelper.getCurrentSpreadsTheme(this))
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_new_freestyle)

		db = SQLiteMain.getINSTANCE(this)

		// Starts the drag on ACTION_DOWN and returns true so that every touch event is consumed.
		// API 24 and later use startDragAndDrop; older versions fall back to startDrag.
		findViewById<RoundedImageView>(R.id.fsBlankRune).setOnTouchListener { v, event ->
			if (event.action == MotionEvent.ACTION_DOWN) {
				val shadowBuilder = DragShadowBuilder(v)
				run {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						v.startDragAndDrop(null, shadowBuilder, null, 0)
					} else {
						@Suppress("DEPRECATION")
						v.startDrag(null, shadowBuilder, null, 0)
					}
				}
			}
			return@setOnTouchListener true
		}

		findViewById<FrameLayout>(R.id.fsRunesContainer).setOnDragListener { _, event ->
			if (event.action == DragEvent.ACTION_DRAG_STARTED) {
				findViewById<RoundedImageView>(R.id.fsBlankRune).invisible()
			}
			// A drop that fails reports result false, so the blank rune is shown again instead of
			// staying hidden.
			if (event.action == DragEvent.ACTION_DRAG_ENDED && !event.result) {
				findViewById<RoundedImageView>(R.id.fsBlankRune).visible()
			}
			if (event.action == DragEvent.ACTION_DROP) {
				val view = findViewById<RoundedImageView>(R.id.fsBlankRune)
				// Centres the rune on the drop point: a drop at x=300 with a 100-pixel-wide blank
				// places the left edge at 250.
				addRune(event.x - (view.width / 2), event.y - (view.height / 2), rotation.toFloat())
				findViewById<TextView>(R.id.textview_drag).invisible()
				// The blank rune stays hidden once every rune has been placed
				if (findViewById<FrameLayout>(R.id.fsRunesContainer).childCount < runesArray.originalSize) {
					clearRotation()
					findViewById<RoundedImageView>(R.id.fsBlankRune).visible()
				}
			}
			return@setOnDragListener true
		}

		findViewById<ImageView>(R.id.fsRotateButton).setOnClickListener {
			rotateBlankRune()
		}
	}

	@Suppress("MemberVisibilityCanBePrivate")
	fun addRune(
			posX: Float,
			posY: Float,
			rotation: Float = 0f,
			imageRes: String? = null,
	) {
		val runeImageView = RoundedImageView(this@NewFreestyleActivity).apply {
			setCornerRadius(3.px())
			x = posX
			y = posY
			setOnClickListener(imageClickListener)
			// A random image is used only when no image is given; loaded spreads pass their stored
			// card.
			val image = imageRes ?: runesArray.getRandomImage()
			setImageIdentifier(this, image)
			this.rotation = rotation
			setTag(R.id.tagRune, image)
			setElevation(this)
			onLayout {
				fsAnimateAppear()
			}
		}
		// Each new rune takes the blank rune's current width and height.
		findViewById<FrameLayout>(R.id.fsRunesContainer)?.addView(
				runeImageView,
				findViewById<RoundedImageView>(R.id.fsBlankRune).width,
				findViewById<RoundedImageView>(R.id.fsBlankRune).height
		)
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.freestyle_menu, menu)
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			android.R.id.home -> onBackPressed()
			R.id.action_load -> {
				LoadSpreadDialog(this, SpreadTypes.FREESTYLE, true).init { spreadItem: LoadSpreadItem ->
					clearContainer(false)
					loadSpread(spreadItem as FreestyleSpreadItem)
				}.show()
			}
			R.id.action_import_spread -> {
				ShareReadingHelper.startPickSpreadIntent(this)
			}
			R.id.action_share_freestyle -> {
				// Sharing an empty container only shows a toast, and the early return ends the
				// handling.
				if (findViewById<FrameLayout>(R.id.fsRunesContainer).childCount == 0) {
					toast(this, getString(R.string.error_share_no_card))
					return true
				}
				ShareSpreadHelper(
						findViewById(R.id.fsRunesContainer),
						SpreadTypes.FREESTYLE
				).isFreestyle().share()
			}
			R.id.action_history -> {
				// Lists cached layouts newest first. The first column of the chosen row is the id
				// used to fetch the spread, and the cursor is closed afterwards.
				StaticMembers.getHistoryDialog(
						this,
						db.readableDatabase,
						"SELECT  * FROM Freestyle_cache ORDER BY _id DESC"
				) { cursor, i ->
					cursor.moveToPosition(i)
					val spreadEntry = db.getFreestyleCachedSpread(
							cursor.getInt(0)
					)
					cursor.close()
					clearContainer(false)
					loadSpread(spreadEntry)
				}.show()
			}
			R.id.action_clear -> clearContainer()
			R.id.action_save -> {
				if (findViewById<FrameLayout>(R.id.fsRunesContainer).childCount == 0) {
					toast(this, getString(R.string.no_data_to))
					return true
				}
				TitleInputDialog(this).init().setPositiveCallback { title ->
					isFromSaved = true
					findViewById<FrameLayout>(R.id.fsRunesContainer).run {
						val id = db.saveFreestyle(
								title,
								getAllChildrens()
						)
						ReadingSavedDialog(this@NewFreestyleActivity, id, SpreadTypes.FREESTYLE).show()
					}
				}.show()
			}
		}
		// Every branch except the two early returns reaches the superclass result.
		return super.onOptionsItemSelected(item)
	}

	private fun rotateBlankRune() {
		rotation += 45
		// Wraps around after a full turn: 315 + 45 = 360 becomes 0.
		if (rotation >= 360) rotation = 0
		findViewById<RoundedImageView>(R.id.fsBlankRune).rotation = rotation.toFloat()
	}

	private fun clearRotation() {
		rotation = 0
		findViewById<RoundedImageView>(R.id.fsBlankRune).rotation = 0f
	}

	private fun clearContainer(animate: Boolean = true) {
		// Caching comes first so the layout being cleared can still be found in history.
		saveInCache()
		isFromSaved = false
		if (animate) {
			// Only the animated path creates a new RunesArray and shows the blank rune, both
			// inside the callback.
			findViewById<FrameLayout>(R.id.fsRunesContainer).fadeOutIn {
				(it as? ViewGroup)?.removeAllViews()
				runesArray = RunesArray()
				findViewById<RoundedImageView>(R.id.fsBlankRune).visible()
			}
		} else {
			findViewById<FrameLayout>(R.id.fsRunesContainer).removeAllViews()
		}
	}

	/**
	 * Works on the Default dispatcher and switches to Main for each view change, so the sleep
	 * between runes blocks the background thread and not the UI.
	 */
	private fun loadSpread(spreadItem: FreestyleSpreadItem) = MainScope().launch(Dispatchers.Default) {
		withContext(Dispatchers.Main) {
			findViewById<RoundedImageView>(R.id.fsBlankRune)?.invisible()
		}
		isFromSaved = true
		spreadItem.freestyleRunes.forEach {
			withContext(Dispatchers.Main) {
				addRune(
						it.posX,
						it.posY,
						it.rotation,
						it.card
				)
			}
			// Staggers the appearance of the loaded runes
			Thread.sleep(37)
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		// Only a successful result for request 737 that carries data is decoded. The decoded
		// spread is added without clearing the container first.
		if (requestCode == 737 && resultCode == RESULT_OK && data != null) {
			ShareReadingHelper.decodeSpread(
					this,
					data.data,
					SpreadTypes.FREESTYLE
			) {
				loadSpread(it as FreestyleSpreadItem)
			}
		}
	}

	override fun onStop() {
		// Caches the current layout whenever the activity stops.
		saveInCache()
		super.onStop()
	}

	private fun saveInCache() {
		// Writes only when at least one rune is placed and the layout did not come from a save or
		// a load.
		if (findViewById<FrameLayout>(R.id.fsRunesContainer).childCount > 0 && !isFromSaved) {
			findViewById<FrameLayout>(R.id.fsRunesContainer).run {
				db.saveFreestyleCache(getAllChildrens())
			}
		}
	}
}
