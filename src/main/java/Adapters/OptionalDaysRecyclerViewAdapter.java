/*
 * Lists optional days in a RecyclerView. Each row is a map whose Globals.NAME_OF_DAY, DAY and DATE
 * entries fill three TextViews. Binding only copies text; rows have no click handling.
 */
package Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import evrotor.Globals;
import evrotor.R;

public class OptionalDaysRecyclerViewAdapter extends RecyclerView.Adapter<OptionalDaysRecyclerViewAdapter.ViewHolder> {

    /**
     * Each map is one row. The list is held by reference, so the caller must notify the adapter
     * after changing it.
     */
    private final List<HashMap<String, String>> mValues;

    public OptionalDaysRecyclerViewAdapter(List<HashMap<String, String>> items) {
        mValues = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_optional_days_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        // A missing key yields null from the map, and the TextView then shows empty text.
        holder.mTVName.setText(mValues.get(position).get(Globals.NAME_OF_DAY));
        holder.mTVWeek.setText(mValues.get(position).get(Globals.DAY));
        holder.mTVDate.setText(mValues.get(position).get(Globals.DATE));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mTVName;
        public final TextView mTVWeek;
        public final TextView mTVDate;
        public HashMap<String, String> mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mTVName = view.findViewById(R.id.optional_days_item_title);
            mTVWeek = view.findViewById(R.id.optional_days_item_week);
            mTVDate = view.findViewById(R.id.optional_days_item_date);
        }


    }
}
