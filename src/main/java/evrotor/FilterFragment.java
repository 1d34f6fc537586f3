/*
 * Shows which event filters are active: sponsors, category, and a date, all read from the fragment
 * arguments. Active boolean filters show the "filtered" text, a set date shows as day/month/year,
 * and non-Hebrew text gets a larger size.
 */
package evrotor;

import android.app.Fragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FilterFragment extends Fragment {

    View mRootView;

    LinearLayout mFilterBySponsorsLL;
    LinearLayout mFilterByCategoryLL;
    LinearLayout mFilterByDateLL;

    TextView mIsFilterSponsorsTV;
    TextView mIsFilterCategoryTV;
    TextView mIsFilterDateTV;

    /**
     * Read from the arguments in onCreateView and used only while the layout is filled.
     */
    Boolean mIsFilterBySponsors;
    Boolean mIsFilterByCategory;
    Date mFilterDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mRootView = inflater.inflate(R.layout.filter_fragment, container, false);

        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getBoolean returns false when the key is absent, so a missing flag reads as
            // not filtered.
            mIsFilterBySponsors = args.getBoolean(Globals.kIsFilterBySponsorsKey);
            mIsFilterByCategory = args.getBoolean(Globals.kIsFilterByCategoryKey);
            // A missing date comes back as null, which leaves the date row with its layout text.
            mFilterDate = (Date) args.getSerializable(Globals.kIsFilterByDateKey);
        }

        setLayoutViews();

        return mRootView;
    }

    private void setLayoutViews()
    {
        mFilterBySponsorsLL = mRootView.findViewById(R.id.filterBySponsorsLL);

        mFilterByCategoryLL = mRootView.findViewById(R.id.filterByCategoryLL);

        mFilterByDateLL = mRootView.findViewById(R.id.filterByDateLL);

        mIsFilterSponsorsTV = mRootView.findViewById(R.id.isFilterSponsorsTV);
        mIsFilterCategoryTV = mRootView.findViewById(R.id.isFilterCategoryTV);
        mIsFilterDateTV = mRootView.findViewById(R.id.isFilterDateTV);

        // Rows that are not filtered keep their layout text; only active filters are relabelled.
        if (mIsFilterBySponsors)
        {
            mIsFilterSponsorsTV.setText(R.string.filtered);
        }

        if (mIsFilterByCategory)
        {
            mIsFilterCategoryTV.setText(R.string.filtered);
        }

        if (mFilterDate != null)
        {
            // Example: a filter date on the 5th of March shows as "05/03/" followed by the
            // four-digit year.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            mIsFilterDateTV.setText(dateFormat.format(mFilterDate));
        }

        // Hebrew keeps the text sizes from the layout; other languages get 19 dp.
        if (!Utils.isHebrew())//for english language only
        {
            mIsFilterSponsorsTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
            mIsFilterCategoryTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
            mIsFilterDateTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        }

    }


}
