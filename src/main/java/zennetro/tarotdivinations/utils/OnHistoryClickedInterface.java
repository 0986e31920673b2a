package zennetro.tarotdivinations.utils;

import android.database.Cursor;

/**
 * Callback for a tap on a history dialog row, given the query cursor and the tapped row index.
 */
public interface OnHistoryClickedInterface
{
	void onItemClicked(Cursor cursor, int cursorPosition);
}
