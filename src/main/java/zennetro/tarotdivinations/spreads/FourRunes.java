/*
 * Runs a four-rune spread screen. The user either deals all four runes with the main button or
 * taps each empty image to draw one. Each ImageView's tag holds the drawn card name and is the
 * state shared by the code: saving reads it through getCV, the description flow pairs it with the
 * position titles, and the image listener uses it to choose between drawing and describing.
 * isFirstTap marks the spread as empty or filled, and only initSpreadFilled and initSpreadClearing
 * flip it and relabel the buttons. Spreads restored from the history cache, a saved reading or an
 * imported file all pass through loadSpread, which marks the spread filled without caching it
 * again.
 */
package zennetro.tarotdivinations.spreads;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import zennetro.tarotdivination.core.database.SQLiteMain;
import zennetro.tarotdivination.core.database.models.SpreadTypes;
import zennetro.tarotdivination.core.database.models.journal.LoadSpreadItem;
import zennetro.tarotdivinations.CardDescriptionActivity;
import zennetro.tarotdivinations.CardsArray;
import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen;
import zennetro.tarotdivinations.design.repository.cards_back.CardBackRepository;
import zennetro.tarotdivinations.flow.FlowDescActivity;
import zennetro.tarotdivinations.flow.FlowDescModel;
import zennetro.tarotdivinations.helpers.AdHelper;
import zennetro.tarotdivinations.helpers.DeckHelper;
import zennetro.tarotdivinations.helpers.SharedHelper;
import zennetro.tarotdivinations.styling.StylingHelper;
import zennetro.tarotdivinations.utils.ExtensionsKt;
import zennetro.tarotdivinations.utils.LoadSpreadDialog;
import zennetro.tarotdivinations.utils.OnHistoryClickedInterface;
import zennetro.tarotdivinations.utils.StaticMembers;
import zennetro.tarotdivinations.utils.TitleInputDialog;
import zennetro.tarotdivinations.utils.share.ShareSpreadHelper;
import zennetro.tarotdivinations.utils.sharereading.ReadingSavedDialog;
import zennetro.tarotdivinations.utils.sharereading.ShareReadingHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FourRunes extends AppCompatActivity {


	ImageView imageRuneCenter, imageRuneRight, imageRuneLeft, imageRuneFour;
	TextView showDesc;
	Intent cardIntent;
	Random rand = new Random(); String imageSrc;
	Button buttonQ, buttonMain;
	SQLiteMain mDbHelper;
	/**
	 * True until every position holds a rune; both click listeners branch on it.
	 */
	boolean isFirstTap = true;
	/**
	 * Deck the runes are drawn from; initSpreadClearing replaces it with a new CardsArray, so each
	 * new spread draws from a new deck.
	 */
	CardsArray cardsDeck;
	/**
	 * Order is center, left, right, four; titles and the flow list follow this order, but getCV
	 * stores right before left.
	 */
	ImageView[] imageViews;
	/**
	 * Stays null until AdHelper's callback delivers an ad, so the back handler checks it first.
	 */
	InterstitialAd intAd;
	/**
	 * Position titles, indexed in the same order as imageViews.
	 */
	String[] titles;
	LinearLayout mainLayout;

	/**
	 * While the spread is empty, buttonQ opens the general description of this spread and
	 * buttonMain deals all runes; once filled, they open the flow over all four runes and clear
	 * the spread.
	 */
	View.OnClickListener mainListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.buttonQ:
					if(isFirstTap) {
						cardIntent.putExtra("imageName", "four_runes");
						cardIntent.putExtra("head_text", "");
						startActivity(cardIntent);
					} else
						FlowDescActivity.launchFlow(FourRunes.this, getListForFlow());
					break;

				case R.id.buttonMain:
					if (isFirstTap) {
						// The callback runs after the images are set and caches the new spread,
						// since needToSave is true.
						DeckHelper.setCards(FourRunes.this, imageViews, cardsDeck, () -> {initSpreadFilled(true); return null;});
					} else {
						// Images are cleared before the deck and labels are reset.
						DeckHelper.clearSpreadCards(FourRunes.this, imageViews);
						initSpreadClearing();
					}
					break;
			}
		}
	};
	/**
	 * A null tag means the position is still empty, so a tap draws into it.
	 */
	View.OnClickListener imageListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getTag() == null)
				fillCard((ImageView) v);
			else
				if(isFirstTap && v.getTag() != null) {
					// Only partly drawn spreads reach this branch, so only the tapped rune is
					// shown, titled by its index in imageViews.
					CardDescriptionScreen.Companion.launch(FourRunes.this, v.getTag().toString(), titles[ExtensionsKt.BRIDGE_findIndexForFlow(imageViews, v)]);
				} else
					FlowDescActivity.launchFlow(FourRunes.this, getListForFlow(), ExtensionsKt.BRIDGE_findIndexForFlow(imageViews, v));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate and setContentView so that the inflated views
		// pick it up.
		setTheme(StylingHelper.getCurrentSpreadsTheme(this));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_four_runes);
		cardsDeck = new CardsArray(this);

		AdView mAdView = findViewById(R.id.adView);
		// With ads disabled, the banner stays in the layout but is shrunk to 1 pixel high.
		if(SharedHelper.isAdsDisabled(this))
			mAdView.getLayoutParams().height = 1;
		else {
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}

		imageRuneCenter = findViewById(R.id.image_rune_center);
		imageRuneRight = findViewById(R.id.image_rune_right);
		imageRuneLeft = findViewById(R.id.image_rune_left);
		imageRuneFour= findViewById(R.id.imageRuneFour);
		showDesc = findViewById(R.id.show_desc);
		buttonMain = findViewById(R.id.buttonMain);
		buttonQ = findViewById(R.id.buttonQ);
		mainLayout = findViewById(R.id.jMainLayout);

		buttonQ.setOnClickListener(mainListener);
		buttonMain.setOnClickListener(mainListener);
		cardIntent = new Intent(this, CardDescriptionActivity.class);

		mDbHelper = SQLiteMain.getINSTANCE(this);

		imageViews = new ImageView[] {
				imageRuneCenter, imageRuneLeft, imageRuneRight, imageRuneFour };
		titles = getResources().getStringArray(R.array.four_runes_flow);

		// The first lambda stores the loaded ad; the second finishes the activity whenever
		// AdHelper invokes it.
		AdHelper.INSTANCE.getIntAd(this, interstitialAd -> {intAd = interstitialAd; return null;}, () -> {finish(); return null;});

		initImagesListener();
		CardBackRepository.INSTANCE.initCardsBack(imageViews);
	}

	/**
	 * Looks up a drawable by name; getIdentifier returns 0 when no such resource exists.
	 */
	int imageResource(String imageName){
		return this.getResources().getIdentifier(imageName, "drawable", getPackageName());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_save:
				// Saving is allowed only after all four runes are drawn; the returned row id is
				// passed to the confirmation dialog.
				if(!isFirstTap) {
					new TitleInputDialog(this, null, null, null)
							.init()
							.setPositiveCallback(null, string -> {
								long id = mDbHelper.saveFourSpread(string, getCV());
								new ReadingSavedDialog(FourRunes.this, id, SpreadTypes.FOUR).show();
								return null;
							})
							.show();
				} else
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data_to), Toast.LENGTH_LONG).show();
				return true;
			case R.id.action_load:
				// The load dialog opens only if the FourRunes table has rows; otherwise a toast
				// explains there is nothing saved.
				if(mDbHelper.isTableHasRows("FourRunes"))
					new LoadSpreadDialog(this, SpreadTypes.FOUR, true).init(loadSpreadItem -> {loadSpread(loadSpreadItem); return null;}).show();
				else
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_runes_saved), Toast.LENGTH_LONG).show();
				return true;
			case R.id.history:
				final SQLiteDatabase db = mDbHelper.getReadableDatabase();
				// Cached spreads are listed newest first, and picking one restores it from the
				// cursor row.
				StaticMembers.getHistoryDialog(this, db, "SELECT  * FROM FourRunesActivity_cache ORDER BY _id DESC", new OnHistoryClickedInterface() {
					@Override
					public void onItemClicked(Cursor c, int position){
						loadSpread(db, c, position);
					}
				}).show();
				return true;
			case R.id.importSpread:
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("*/*");
				// Request code 737 is matched in onActivityResult to decode the chosen file.
				startActivityForResult(intent, 737);
				return true;
			case R.id.share:
				new ShareSpreadHelper(mainLayout, SpreadTypes.FOUR).share();
				return true;
			case android.R.id.home:
				onBackPressed();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Every activity started from here, including the description screens, enters with the
		// desc_in animation.
		overridePendingTransition(R.anim.desc_in, R.anim.anim_blank);
	}

	/**
	 * Column mapping is Rune = center, Rune2 = right, Rune3 = left, Rune4 = four; both loadSpread
	 * overloads read back in this order.
	 */
	private ContentValues getCV(){
		ContentValues cv = new ContentValues();
		cv.put("Rune", (String) imageRuneCenter.getTag());
		cv.put("Rune2", (String) imageRuneRight.getTag());
		cv.put("Rune3", (String) imageRuneLeft.getTag());
		cv.put("Rune4", (String) imageRuneFour.getTag());

		return cv;
	}

	/**
	 * Columns 2 to 5 follow getCV's column order, so column 3 goes to the right image and column 4
	 * to the left; columns 0 and 1 are not read.
	 */
	private void loadSpread(SQLiteDatabase db, Cursor c, int position){
		c.moveToPosition(position);

		ExtensionsKt.setCardWithHardReverse(imageRuneCenter, DeckHelper.extractImageInt(c.getString(2)));
		imageRuneCenter.setTag(c.getString(2));
		imageRuneCenter.setOnClickListener(imageListener);

		ExtensionsKt.setCardWithHardReverse(imageRuneRight, DeckHelper.extractImageInt(c.getString(3)));
		imageRuneRight.setTag(c.getString(3));
		imageRuneRight.setOnClickListener(imageListener);

		ExtensionsKt.setCardWithHardReverse(imageRuneLeft, DeckHelper.extractImageInt(c.getString(4)));
		imageRuneLeft.setTag(c.getString(4));
		imageRuneLeft.setOnClickListener(imageListener);

		ExtensionsKt.setCardWithHardReverse(imageRuneFour, DeckHelper.extractImageInt(c.getString(5)));
		imageRuneFour.setTag(c.getString(5));
		imageRuneFour.setOnClickListener(imageListener);

		// Passing false keeps a restored spread from being written to the cache again.
		initSpreadFilled(false);
		// The cursor is closed here, after the restore.
		c.close();
	}

	private void loadSpread(LoadSpreadItem item) {
		// Indexes 0 to 3 follow getCV's order: center, right, left, four.
		List<String> data = item.getData();

		ExtensionsKt.setCardWithHardReverse(imageRuneCenter, DeckHelper.extractImageInt(data.get(0)));
		imageRuneCenter.setTag(data.get(0));
		imageRuneCenter.setOnClickListener(imageListener);

		ExtensionsKt.setCardWithHardReverse(imageRuneRight, DeckHelper.extractImageInt(data.get(1)));
		imageRuneRight.setTag(data.get(1));
		imageRuneRight.setOnClickListener(imageListener);

		ExtensionsKt.setCardWithHardReverse(imageRuneLeft, DeckHelper.extractImageInt(data.get(2)));
		imageRuneLeft.setTag(data.get(2));
		imageRuneLeft.setOnClickListener(imageListener);

		ExtensionsKt.setCardWithHardReverse(imageRuneFour, DeckHelper.extractImageInt(data.get(3)));
		imageRuneFour.setTag(data.get(3));
		imageRuneFour.setOnClickListener(imageListener);

		initSpreadFilled(false);
	}

	/**
	 * Pairs titles[i] with the tag of imageViews[i]; for example, titles[1] goes with the left
	 * image and titles[2] with the right.
	 */
	private List<FlowDescModel> getListForFlow(){
		List<FlowDescModel> list = new ArrayList<>();

		for(int i = 0; i < imageViews.length; i++)
			list.add(new FlowDescModel(titles[i], (String) imageViews[i].getTag()));

		return list;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
		super.onActivityResult(requestCode, resultCode, resultData);
		// A resultCode of -1 is Activity.RESULT_OK; cancelled picks or empty results are ignored.
		if (requestCode == 737 && resultCode == -1 && resultData != null) {
			ShareReadingHelper.INSTANCE.decodeSpread(this, resultData.getData(), SpreadTypes.FOUR, li -> {loadSpread(li); return null;});
		}
	}

	@Override
	public void onBackPressed() {
		// The ad is shown, then the back press continues without waiting for it.
		if(intAd != null)
			intAd.show(this);
		super.onBackPressed();
	}

	/**
	 * Draws into the tapped view, then returns early while any position is still empty; for
	 * example, after the third tap one tag is still null, and only the fourth tap marks the spread
	 * filled and caches it.
	 */
	private void fillCard(ImageView ivV) {
		DeckHelper.setCard(ivV, cardsDeck);

		for(ImageView imageView : imageViews) {
			if(imageView.getTag() == null)
				return;
		}

		initSpreadFilled(true);
	}

	/**
	 * needToSave is true for fresh draws and false for restored spreads.
	 */
	private void initSpreadFilled(boolean needToSave) {
		showDesc.setText(getResources().getString(R.string.see_desc));
		buttonMain.setText(getString(R.string.clear));
		buttonQ.setText(getString(R.string.description_flow));
		isFirstTap = false;

		if(needToSave)
			mDbHelper.saveFourSpreadCached(getCV());
	}

	private void initSpreadClearing() {
		cardsDeck = new CardsArray(this);
		showDesc.setText("");
		buttonMain.setText(getString(R.string.Button));
		buttonQ.setText(getString(R.string.description));
		isFirstTap = true;
	}

	private void initImagesListener() {
		for(ImageView imageView : imageViews)
			imageView.setOnClickListener(imageListener);
	}

}
