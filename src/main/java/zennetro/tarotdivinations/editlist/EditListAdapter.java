/*
 * Shows a filterable list of cards, each row with an image and name, and opens a detail screen
 * when a row is tapped. The adapter keeps two list references: one with every card, and one with
 * the rows currently shown. The Filter returned by getFilter searches the full list and replaces
 * the shown rows with its results. Each ViewHolder fills in a row from its card, and the
 * adapter-wide type field decides which screen a tap opens.
 */
package zennetro.tarotdivinations.editlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import zennetro.tarotdivinations.R;
import zennetro.tarotdivinations.cardsdata.CardDescriptionScreen;
import zennetro.tarotdivinations.cardsdata.symbolism.SymbolismActivity;

import java.util.ArrayList;
import java.util.List;

public class EditListAdapter extends RecyclerView.Adapter<EditListAdapter.ViewHolder> implements Filterable {

    /**
     * Rows currently on screen. At first this is the same list object as dataCached; after a
     * filter pass it is replaced by the filter's result list.
     */
    private List<EditListCardModel> data;
    /**
     * Complete list that every filter pass searches, so narrowing the query and then widening it
     * again brings back the rows that were dropped.
     */
    private List<EditListCardModel> dataCached;

    public EditListAdapter(List<EditListCardModel> data) {
        this.data = data;
        this.dataCached = data;
    }

    /**
     * Chooses what a tapped row opens: 0 (the default, and what the one-argument constructor
     * leaves) opens the card description; any other value is passed to SymbolismActivity.
     */
    int type = 0;

    public EditListAdapter(List<EditListCardModel> data, int type) {
        this.data = data;
        this.dataCached = data;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.all_runes_row, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EditListCardModel item = data.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence keyword) {
                String charString = keyword.toString();

                List<EditListCardModel> filteredList = new ArrayList<>();
                // An empty query returns a fresh copy of every cached row, which clears the
                // filter.
                if (charString.isEmpty()) {
                    filteredList.addAll(dataCached);
                } else {
                    for (EditListCardModel row : dataCached) {
                        // Matching ignores case and looks for the query anywhere in the name, so
                        // "cup" matches "Two of Cups".
                        if (row.getCardName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The Filter calls publishResults on the UI thread, so the shown list can be
                // swapped here; notifyDataSetChanged then redraws every row.
                data = (List<EditListCardModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView imageView;
        TextView textView;
        View container;

        ViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageView_all);
            textView = itemView.findViewById(R.id.textView_all);
            container = itemView;
        }

        void bind(EditListCardModel item) {
            // Looks up the drawable by name from the card number, so cardInt 12 loads the resource
            // named "img12".
            imageView.setImageResource(imageView.getContext().getResources().getIdentifier("img" + item.getCardInt(), "drawable", imageView.getContext().getPackageName()));
            textView.setText(item.getCardName());
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 0 opens the card description for the image name; any other type opens
                    // the symbolism screen with that type and the card number.
                    if (type == 0)
                        CardDescriptionScreen.Companion.launch(view.getContext(), "img" + item.getCardInt(), null, true, false);
                    else
                        SymbolismActivity.Companion.launch(view, type, item.getCardInt(), false);
                }
            });
        }
    }
}
