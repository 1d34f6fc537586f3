/*
 * Shows each string of this ArrayAdapter as one row, inflated from the layout resource given to
 * the constructor and reused through a ViewHolder kept in the view's tag. Only when a row is first
 * inflated does it pass the row's LinearLayout to Utils.oppsiteLinearLayoutChildrenByLang and set
 * a text size of 17 if Utils.isHebrew() is false.
 */
package Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import evrotor.R;
import evrotor.Utils;

public class AutoCompleteInMainAdapter extends ArrayAdapter<String> {

    private int resId;

    public AutoCompleteInMainAdapter(Context context, int resource) {
        // Passes 0 as the resource because getView inflates resId itself. Items arrive later
        // through ArrayAdapter methods such as addAll.
        super(context, 0);
        resId = resource;
    }

    @Override
    public View getView(final int position, View contantView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Setup happens only for a new row; a recycled row keeps its layout changes and text size,
        // so each bind only swaps the text.
        if (contantView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            contantView = inflater.inflate(resId, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.mainLL = contantView.findViewById(R.id.mainLL);
            viewHolder.nameTV = contantView.findViewById(R.id.textView12);
            Utils.oppsiteLinearLayoutChildrenByLang(viewHolder.mainLL);
            if (!Utils.isHebrew()) {
                // The one-argument setTextSize uses scaled pixels.
                viewHolder.nameTV.setTextSize(17);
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
