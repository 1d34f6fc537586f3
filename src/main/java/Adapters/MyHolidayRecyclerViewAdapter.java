/*
 * Binds Holiday objects into rows showing a name, an hours label and a compact date range. The
 * name and the hours suffix follow Utils.isHebrew(). Hours are 3.5, or 4.5 when the English name
 * contains "Intermediate". A Holiday whose hours field is 0 shows the holiday string instead.
 * Equal start and end dates show one full date; a range within one month name shows the start day
 * and the full end date; other ranges show the start day and month before the full end date.
 */
package Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import evrotor.R;
import evrotor.Utils;
import evrotor.objects.Holiday;

public class MyHolidayRecyclerViewAdapter extends RecyclerView.Adapter<MyHolidayRecyclerViewAdapter.ViewHolder> {

    private final List<Holiday> mValues;
    SimpleDateFormat longDateFormatter = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    SimpleDateFormat shortDateFormatter = new SimpleDateFormat("dd MMM", Locale.getDefault());
    SimpleDateFormat onlyDayFormatter = new SimpleDateFormat("dd", Locale.getDefault());
    SimpleDateFormat onlyMonthFormatter = new SimpleDateFormat("MMM", Locale.getDefault());
    Context mContext;

    public MyHolidayRecyclerViewAdapter(List<Holiday> items, Context context) {
        mValues = items;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_holiday_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        float hours = 3.5f;

        // The English name decides the hours in both languages.
        if (holder.mItem.strNemeEn.contains("Intermediate")) {
            hours = 4.5f;
        }

        if (Utils.isHebrew()) {

            holder.mTVTitle.setText(mValues.get(position).strNemeHe);
            holder.mTVHours.setText(hours + " \u05e9");
        } else {
            holder.mTVTitle.setText(mValues.get(position).strNemeEn);
            holder.mTVHours.setText(hours + " h");
        }

        // Replaces the hours text set just above; the hours field is never shown, only checked for
        // zero.
        if (holder.mItem.hours == 0) holder.mTVHours.setText(mContext.getString(R.string.holiday));

        // compareTo compares exact instants, so two dates on the same day with different times
        // take the range branch.
        if (holder.mItem.startDate.compareTo(holder.mItem.endDate) == 0) {
            //start & end date is same
            holder.mTVDates.setText(longDateFormatter.format(holder.mItem.startDate));
        } else {
            //start & end date is different
            if (onlyMonthFormatter.format(holder.mItem.startDate).compareTo(onlyMonthFormatter.format(holder.mItem.endDate)) == 0) {
                //same month

                String startDateDay = onlyDayFormatter.format(holder.mItem.startDate);
                if (startDateDay.length() == 1) startDateDay = "0" + startDateDay;
                // Gives "start day - end day month year", with the start sharing the end's month
                // and year. Months are matched by formatted name only, so the same month in
                // different years also takes this branch.
                holder.mTVDates.setText(startDateDay + " - " + longDateFormatter.format(holder.mItem.endDate));
            } else { //different month
                // Gives the start day and month, then the full end date, so the year appears only
                // once.
                holder.mTVDates.setText(shortDateFormatter.format(holder.mItem.startDate) + " - " + longDateFormatter.format(holder.mItem.endDate));
            }
        }

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mTVTitle;
        public final TextView mTVHours;
        public final TextView mTVDates;

        public Holiday mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mTVTitle = view.findViewById(R.id.holiday_item_title);
            mTVHours = view.findViewById(R.id.holiday_item_hours);
            mTVDates = view.findViewById(R.id.holiday_item_date);
        }
    }
}
