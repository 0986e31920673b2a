/*
 * Builds the rows of a list: each row shows the title at its position in the given string array
 * and the icon at the same position in a fixed drawable table. getView keeps a StartViewHolder in
 * each row view's tag, so recycled rows skip inflation and the child-view lookups.
 */
package zennetro.tarotdivinations;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomListAdapter extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] itemname;
    /**
     * Matched to itemname by position, so with these 12 entries an itemname array longer than 12
     * makes getView throw ArrayIndexOutOfBoundsException at position 12.
     */
    int[] imagesIds = new int[]{
            R.drawable.one_icon,
            R.drawable.three_icon,
            R.drawable.four_icon,
            R.drawable.five_icon,
            R.drawable.relationship_icon,
            R.drawable.start_person,
            R.drawable.chakras_icon,
            R.drawable.finance_icon,
            R.drawable.freestyle,
            R.drawable.start_myspreads,
            R.drawable.ic_edit_cards,
            R.drawable.ic_stats
    };

    public CustomListAdapter(Activity context, String[] itemname) {
        super(context, R.layout.list_item, itemname);
        this.context = context;
        this.itemname = itemname;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        StartViewHolder viewHolder;
        // A recycled view without a holder tag is inflated afresh, so the cast in the else branch
        // only ever sees views this adapter tagged.
        if (view == null || view.getTag() == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            view = inflater.inflate(R.layout.list_item, null, true);
            viewHolder = new StartViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (StartViewHolder) view.getTag();
        }

        viewHolder.listTitle.setText(itemname[position]);
        viewHolder.listImage.setImageResource(imagesIds[position]);

        return view;
    }

    /**
     * Caches the icon and title child views found once per inflated row.
     */
    private static class StartViewHolder {
        ImageView listImage;
        TextView listTitle;

        StartViewHolder(View view) {
            this.listImage = (ImageView) view.findViewById(R.id.icon);
            this.listTitle = (TextView) view.findViewById(R.id.title);
        }
    }

}
