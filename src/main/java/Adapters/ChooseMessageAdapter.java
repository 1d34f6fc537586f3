/*
 * Shows each string of this ArrayAdapter as a dialog row, inflated from the given layout and
 * reused through a ViewHolder kept in the view's tag. MyAdsRecyclerViewAdapter fills it with phone
 * numbers or message choices, and the row index the user picks maps straight back to the caller's
 * list.
 */
package Adapters;

import static android.util.TypedValue.COMPLEX_UNIT_DIP;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import evrotor.R;
import evrotor.Utils;

public class ChooseMessageAdapter extends ArrayAdapter<String> {

    private int resId;

    public ChooseMessageAdapter(Context context, int resource) {
        // Passes 0 because getView inflates resId itself; the adapter starts empty until addAll is
        // called.
        super(context, 0);
        resId = resource;
    }

    @Override
    public View getView(final int position, View contantView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (contantView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            contantView = inflater.inflate(resId, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.mainLL = contantView.findViewById(R.id.dialogLL);
            viewHolder.nameTV = contantView.findViewById(R.id.NameTV);

            if (!Utils.isHebrew()) {
                // Gives the size in density-independent pixels, unlike the unitless call in
                // AutoCompleteInMainAdapter. It runs only on first inflation, so recycled rows
                // keep it.
                viewHolder.nameTV.setTextSize(COMPLEX_UNIT_DIP,21);
            }
            contantView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contantView.getTag();
        }

        String name = getItem(position);

        viewHolder.nameTV.setText(name);

        return contantView;
    }

    public class ViewHolder {

        LinearLayout mainLL;
        TextView nameTV;
    }
}
