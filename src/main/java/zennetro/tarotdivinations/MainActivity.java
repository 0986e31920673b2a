/*
 * Single-card draw screen. Tapping the main button or the empty image draws a random card and
 * records it in the OneRune_cache table; tapping the main button again returns to the question
 * image. The drawn card's drawable name lives in the image view's tag, and that tag is null when
 * nothing is drawn. Save, share and the description screen all read this tag. The options menu
 * restores cards from the OneRune or OneRune_cache tables. Once yes/no mode is switched on, later
 * draws use the yes/no card set and also show a text answer.
 */
package zennetro.tarotdivinations;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.List;

import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen;
import zennetro.tarotdivinations.helpers.AdHelper;
import zennetro.tarotdivinations.helpers.SharedHelper;
import zennetro.tarotdivinations.helpers.StylingHelper;
import zennetro.tarotdivinations.helpers.YesNoHelper;
import zennetro.tarotdivinations.models.LoadSpreadItem;
import zennetro.tarotdivinations.sqlite.SQLiteMain;
import zennetro.tarotdivinations.utils.ExtensionsKt;
import zennetro.tarotdivinations.utils.LoadSpreadDialog;
import zennetro.tarotdivinations.utils.OnHistoryClickedInterface;
import zennetro.tarotdivinations.utils.SpreadTypes;
import zennetro.tarotdivinations.utils.StaticMembers;
import zennetro.tarotdivinations.utils.TitleInputDialog;
import zennetro.tarotdivinations.utils.share.ShareSpreadHelper;

public class MainActivity extends AppCompatActivity {

	Button buttonMain, buttonQ;
	ImageView imageRune;
	TextView showDesc;
	Intent cardIntent;
	SQLiteMain mDbHelper;
	String imageSrc;
	Cursor cursor;
	/**
	 * True means the next main-button tap draws a card; false means it clears the shown card.
	 */
	boolean isFirstTap = true;

	/**
	 * Only ever set to true, in the yes/no button handler, so yes/no mode stays on for the rest of
	 * this activity's life.
	 */
	boolean isYesNoEnabled = false;
	
	InterstitialAd intAd;
	Button yesNo;
	YesNoHelper yesNoHelper;
	TextView yesNoAnswer;

	LinearLayout mainLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		// The theme is applied before super.onCreate and setContentView so the inflated views pick
		// up the chosen spreads theme.
		setTheme(StylingHelper.getCurrentSpreadsTheme(this));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		//Admob
		AdView adView = findViewById(R.id.adView);
		// With ads disabled no request is made, and the banner is shrunk to one pixel high rather
		// than removed from the layout.
		if(SharedHelper.isAdsDisabled(this)) {
			adView.getLayoutParams().height = 1;
		} else {
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			adView.loadAd(adRequest);
		}
		
		mDbHelper = SQLiteMain.getINSTANCE(this);

		imageRune = findViewById(R.id.imageRune);
		
		showDesc = findViewById(R.id.show_desc);
		buttonMain = findViewById(R.id.buttonMain);
		buttonQ = findViewById(R.id.buttonQ);
		mainLayout = findViewById(R.id.main_layout);

		buttonMain.setOnClickListener(mainListener);
		buttonQ.setOnClickListener(mainListener);

		// Reused for every help-screen launch; the buttonQ branch overwrites its extras each time.
		cardIntent = new Intent(this, CardDescriptionActivity.class);
		
		yesNo = findViewById(R.id.oneYesNo);
		yesNoHelper = new YesNoHelper(this);
		yesNoAnswer = findViewById(R.id.oneYesNoAnswer);
		yesNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is set as soon as the button is tapped, so a draw made during the 300
				// ms fade already uses the yes/no set.
				isYesNoEnabled = true;
				ObjectAnimator yesnoFadeOut = ObjectAnimator.ofFloat(yesNo, "alpha",  1f, 0f);
				yesnoFadeOut.setDuration(300);
				yesnoFadeOut.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {
						// INVISIBLE rather than GONE keeps the button's space, so the answer text
						// can take its place without shifting the layout.
						yesNo.setVisibility(View.INVISIBLE);
						yesNoAnswer.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}
				});
				yesnoFadeOut.start();
			}
		});
		
		//интент интера
		AdHelper.INSTANCE.getIntAd(this, (ad) -> {
			intAd = ad;
			return null;
		}, () -> { finish(); return null; });


		imageRune.setOnClickListener(imageListener);
	}

	//Метод показывающий ответ
	private void showYesNoAnswer(String imgName) {
		// The answer text is looked up from the drawn card's drawable name, then faded in from
		// transparent over 300 ms.
		String yesNoText = yesNoHelper.getAnswerByImg(imgName);
		yesNoAnswer.setText(yesNoText);
		ObjectAnimator yesnoFadeOut = ObjectAnimator.ofFloat(yesNoAnswer, "alpha",  0f, 1f);
		yesnoFadeOut.setDuration(300);
		yesnoFadeOut.start();
	}

	private void hideYesNoAnswer() {
		yesNoAnswer.setText("");
		ObjectAnimator yesnoFadeOut = ObjectAnimator.ofFloat(yesNoAnswer, "alpha",  0f, 1f);
		yesnoFadeOut.setDuration(300);
		yesnoFadeOut.start();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		switch(item.getItemId()){
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.action_load:
				cursor = mDbHelper.getReadableDatabase().rawQuery("SELECT * FROM OneRune ORDER BY _id DESC", null);
				// The chooser dialog opens only when the OneRune table has rows; an empty table
				// gives a toast instead.
				if (mDbHelper.isTableHasRows("OneRune")){
					new LoadSpreadDialog(this, SpreadTypes.ONE, false).init((loadSpreadItem) -> {
						loadSaved(loadSpreadItem);
						return null;
					}).show();
				}else{
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_runes_saved), Toast.LENGTH_LONG).show();
				}
				return true;
			case R.id.action_save:
				// A non-null tag means a card is on screen. The entered title is stored together
				// with that card's drawable name.
				if (imageRune.getTag() != null){
					new TitleInputDialog(this, null, null).init().setPositiveCallback((title) -> {
						mDbHelper.saveOneRune(title, (String) imageRune.getTag());
						return null;
					}).show();
				}else{
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data_to), Toast.LENGTH_LONG).show();
				}
				return true;
			case R.id.history:
				// The history dialog lists cached draws newest first; the clicked row's cursor and
				// position go to loadSpread.
				StaticMembers.getHistoryDialog(this, mDbHelper.getReadableDatabase(),
						"SELECT  * FROM OneRune_cache ORDER BY _id DESC", new OnHistoryClickedInterface() {
							@Override
							public void onItemClicked(Cursor cursor, int position) {
								loadSpread(cursor, position);
							}
						}).show();
				return true;
			case R.id.share:
				// With no card drawn, sharing is skipped, but the item still counts as handled.
				if (imageRune.getTag() == null) return true;
        	    new ShareSpreadHelper(mainLayout, SpreadTypes.ONE).setOneItem(imageRune.getTag().toString()).share();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Returns a 700 ms decelerating alpha animation from 0.4 to full opacity, played on the image
	 * when a card is cleared.
	 */
	public static Animation FadeOut(){
		Animation an = new AlphaAnimation(0.4f, 1.0f);
		an.setInterpolator(new DecelerateInterpolator());
		an.setDuration(700);
        return an;
	}
	
	@Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.desc_in, R.anim.anim_blank);
    }
	
	//Слушатель нажатий на главную функциональную кнопку
	View.OnClickListener mainListener = new View.OnClickListener() {

		@Override
		public void onClick(View clickedView) {
			int viewId = clickedView.getId();
			switch(viewId){
			case R.id.buttonMain:
				// First tap: draw a card and cache it. Second tap: show the question image, reset
				// the state, and blank the yes/no answer if that mode is on.
				if (isFirstTap){
					fillCard();
					initSpreadFilled(true);
				}else{
					imageRune.startAnimation(FadeOut());
					imageRune.setImageResource(R.drawable.question);
					initSpreadClear();
					if (isYesNoEnabled){
						hideYesNoAnswer();
					}
				}
				break;
			case R.id.buttonQ:
				// The description screen is opened with "buttonQ" as the image name and an empty
				// header.
				cardIntent.putExtra("imageName", "buttonQ");
				cardIntent.putExtra("head_text", "");
				startActivity(cardIntent);
				break;
			}
				
		}
		
	};
	//Слушатель нажатий на изображение(и только лишь)
	View.OnClickListener imageListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// With no card drawn, tapping the image draws and caches one, just as the main button
			// does. Otherwise it opens the description of the card named in the tag.
			if(imageRune.getTag() == null){
				fillCard();
				initSpreadFilled(true);
			}else{
				CardDescriptionScreen.Companion.launch(v.getContext(), (String)imageRune.getTag(), "");
			}			
		}
	};

	//Загружает расклад из авто кэша
	private void loadSpread(Cursor cursor, int position) {
		// Column 2 of the row holds the drawable name. It is read before the cursor is closed
		// because the value is needed after closing.
		cursor.moveToPosition(position);
		imageSrc = cursor.getString(2);
		cursor.close();
		// A row without a name shows an error toast and leaves the current card and state
		// unchanged.
		if (imageSrc == null){
			ExtensionsKt.toast(this, getString(R.string.error_one_card_history));
			return;
		}

		int imageResourceId;
		// Turns the stored name into a drawable id. For example, a name that matches no drawable
		// gives 0.
		imageResourceId = getResources().getIdentifier(imageSrc, "drawable", this.getPackageName());
		
		imageRune.setImageResource(imageResourceId);
		imageRune.setTag(imageSrc);
		imageRune.setOnClickListener(imageListener);
		showDesc.setText(getResources().getString(R.string.see_desc));
		buttonMain.setText(R.string.clear);
		// Restored cards put the screen in the drawn state, so the next main-button tap clears
		// them. Unlike fresh draws, they are not added to the cache again.
		isFirstTap = false;
		cursor.close();
	}

	//Метод загружает из БД данные
	private void loadSaved(LoadSpreadItem item) {

        List<String> list = item.getData();
		// A saved one-card spread keeps its card name as the first element of its data list; any
		// other elements are ignored.
		imageSrc = list.get(0);

        int imageResourceId = getResources().getIdentifier(imageSrc, "drawable", this.getPackageName());
		imageRune.setImageResource(imageResourceId);
		imageRune.setTag(imageSrc);
		imageRune.setOnClickListener(imageListener);

		showDesc.setText(getResources().getString(R.string.see_desc));
		buttonMain.setText(R.string.clear);
		isFirstTap = false;
	}
	
	@Override
	public void onBackPressed(){
		// The interstitial is shown only if one has already been delivered, and back handling
		// continues either way.
		if (intAd != null){
            intAd.show(this);
		}
		super.onBackPressed();
	}
	//Заполняет расклад
	private void initSpreadFilled(boolean caching){
		showDesc.setText(getResources().getString(R.string.see_desc));
		isFirstTap = false;
		buttonMain.setText(R.string.clear);
		// Caches whatever the image tag holds at this moment, so this must run after the card
		// image and tag have been set.
		if (caching) {
			mDbHelper.saveOneRuneCached((String) imageRune.getTag());
		}
	}
	//Очищает расклад
	private void initSpreadClear(){
		// Resetting the tag to null makes the next image tap draw a new card instead of opening a
		// description.
		buttonMain.setText(R.string.Button);
		isFirstTap = true;
		imageSrc = null;
		imageRune.setTag(null);
	}

	private void fillCard() {
		// In yes/no mode the draw comes from the yes/no card set; otherwise it comes from a fresh
		// full card set.
		RunesArray array = (isYesNoEnabled) ? RunesArray.getArrayForYesNo() : new RunesArray();
		String imageName = array.getRandomImage();


		StaticMembers.setImage(imageRune, imageName);
		if (isYesNoEnabled) {
			showYesNoAnswer(imageName);
		}

	}


}
