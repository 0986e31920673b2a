package zennetro.tarotdivinations.cardsdata;

import android.content.Context;

import zennetro.tarotdivination.core.database.SQLiteMain;
import zennetro.tarotdivinations.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class TarotDescHelper {

    private static final TarotDescHelper instance = new TarotDescHelper();

    public static TarotDescHelper getInstance() {
        return instance;
    }


    public static final String HASH_TAROT_NAME = "TAROT_NAME";
    public static final String HASH_TAROT_DESC = "TAROT_DESC";

    private WeakReference<Context> context;
    private String[] titleArray;
    private String[] descArray;
    private SQLiteMain sqLiteMain;

    private TarotDescHelper() {
    }

    /**
     * The first context passed is kept until it is collected; later calls read titles through it
     * but open the database with the new one.
     */
    public void init(Context mContext) {
        if (context == null || context.get() == null) {
            context = new WeakReference<>(mContext);
        }
        titleArray = context.get().getResources().getStringArray(R.array.tarot_names);
        sqLiteMain = SQLiteMain.getINSTANCE(mContext);
    }

    public HashMap<String, String> getDescAndNameFor(String filename) {
        HashMap<String, String> map = new HashMap<>();
        // Returns an empty map if the context has been collected.
        if (context.get() == null) return map;

        // The id is the number after the first three characters, e.g. a suffix "12" selects
        // titleArray[11]; a non-numeric suffix throws NumberFormatException.
        int id = Integer.parseInt(filename.substring(3));
        String name = titleArray[id - 1];
        String desc = sqLiteMain.getDescForCard(filename);
        // A description from the database wins; the array is used only when the database has none.
        if (desc == null && descArray != null) desc = descArray[id];

        map.put(HASH_TAROT_NAME, name);
        map.put(HASH_TAROT_DESC, desc);

        return map;
    }

}
