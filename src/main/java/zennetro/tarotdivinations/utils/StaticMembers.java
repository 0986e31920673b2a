/*
 * Shared static helpers for resource lookup, history dialogs, card flip animations, dp-to-pixel
 * conversion and faded activity starts. getHistoryDialog runs a raw query and builds a
 * non-cancelable list dialog through createHistoryDialog. It then hands the tapped row's cursor
 * and position to the caller's listener. setImage delegates the flip to CardAnimationsRepository,
 * and setImageNew builds a two-phase flip by hand. Both swap the image and record its name on the
 * view tag.
 */
package zennetro.tarotdivinations.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import zennetro.tarotdivinations.CustomCursorAdapter;
import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.helpers.SharedHelper;

import td.cardanimations.repository.CardAnimationsRepository;

public class StaticMembers
{

	public static final String fileProviderAuthority = "zennetro.tarotdivinations.provider";

	
	//Helper methods

	public static int getImageResourceByName(Context context, String name)
	{
		// getIdentifier returns 0 when no drawable has that name, so callers get 0 rather than an
		// exception.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
	
	public static AlertDialog createHistoryDialog(Context context, Cursor cursor, ListView listView)
	{
			AlertDialog.Builder builder = new AlertDialog.Builder(context, SharedHelper.isDarkThemeEnabled(context) ? R.style.AlertDialogThemeDark : R.style.AlertDialogTheme);
			// The dialog cannot be dismissed by back or an outside tap, so the button added in
			// getHistoryDialog and a row tap are the only ways to close it.
			builder.setCancelable(false);
			builder.setTitle(R.string.history_title);
			listView.setAdapter(new CustomCursorAdapter(context, cursor, false));
			builder.setView(listView);
			return builder.create();
	}
	
	public static AlertDialog getHistoryDialog(Context context, final SQLiteDatabase db, String query, final OnHistoryClickedInterface listener)
	{
		// The same cursor backs the adapter and is passed to the listener, so a row's list
		// position is also its cursor position.
		final Cursor cachedCursor = db.rawQuery(query, null);
		ListView listView = new ListView(context);
		final AlertDialog dialog = createHistoryDialog(context, cachedCursor, listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The listener runs before dismiss, while the cursor is still in use by the
				// adapter.
				listener.onItemClicked(cachedCursor, position);
				dialog.dismiss();
			}
		});
		// Placed in the positive slot but labelled with the cancel string; it only dismisses the
		// dialog.
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		return dialog;
	}


	public static void setImage(final ImageView imageView, final String imgName) {
		// The image and tag are set in the callback handed to the animation, and it returns null
		// because the callback is typed with a Unit result.
		CardAnimationsRepository.Companion.animateCard(imageView, null, () -> {
			ExtensionsKt.setImageIdentifier(imageView, imgName);
			imageView.setTag(imgName);
			return null;
		}, null);
	}
	public static void setImageNew(final ImageView imageView, final String imgName) {
		// The first phase turns the card edge-on (rotationY 0 to 90) while shrinking it to 0.7.
		// The drawable is swapped at the edge-on point, where the card shows no face, and the
		// second phase turns it back and grows it to full size.
		final AnimatorSet revealAnimation = new AnimatorSet();
		ObjectAnimator rotationYAnimator1 = ObjectAnimator.ofFloat(imageView, "rotationY", 0f, 90f);
		ObjectAnimator rotationYAnimator12 = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.7f);
		ObjectAnimator rotationYAnimator11 = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0.7f);

		AnimatorSet animation1 = new AnimatorSet();
		animation1.playTogether(rotationYAnimator1, rotationYAnimator12, rotationYAnimator11);
		animation1.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				ExtensionsKt.setImageIdentifier(imageView, imgName);
				imageView.setTag(imgName);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
		ObjectAnimator rotationYAnimator2 = ObjectAnimator.ofFloat(imageView, "rotationY", 90f, 0f);
		ObjectAnimator rotationYAnimator22 = ObjectAnimator.ofFloat(imageView, "scaleY", 0.7f, 1f);
		ObjectAnimator rotationYAnimator21 = ObjectAnimator.ofFloat(imageView, "scaleX", 0.7f, 1f);

		AnimatorSet animation2 = new AnimatorSet();
		animation2.playTogether(rotationYAnimator2, rotationYAnimator22, rotationYAnimator21);

		revealAnimation.playSequentially(animation1, animation2);
		// setDuration on the set applies to each child animation, so each phase lasts 300 ms and
		// the whole flip about 600 ms.
		revealAnimation.setDuration(300);
		revealAnimation.start();
	}

	public static int convertDpToPixel(float dp) {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		// Scales by densityDpi divided by the 160 dpi baseline and truncates. For example, 10 dp
		// at 480 dpi is 10 * 3 = 30 px, while 1.5 dp at 420 dpi is 3.9375, which becomes 3.
		int px = (int) (dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
		return px;
	}

	public static void startActivityWithFade(Activity context, Intent intent) {
		context.startActivity(intent);
		// The transition override must come right after startActivity to apply to that start.
		context.overridePendingTransition(R.anim.desc_in, R.anim.desc_out);
	}
}
