/*
 * Shows a list of event categories with a toggle button on each row and reports the selected set
 * to the hosting activity each time a category is toggled. Both the full and the selected category
 * lists come from the fragment arguments: onCreateView reads them, then setLayoutViews builds the
 * adapter and loadData puts the full list into it. A row click and a click on the row's button
 * both go through handleSelectUnselectCategory, which edits mSelectedCategories in place and
 * passes that same list to the listener captured in onAttach. The adapter rebinds the label,
 * selection and icon from the position on each getView call.
 */
package evrotor;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class CategoryFilterFragment extends Fragment {
    View mRootView;
    /**
     * A position in this list is the row position, both for the adapter's items and for the click
     * handlers that map a position back to a category.
     */
    ArrayList<String> mAllCategories;
    ArrayList<String> mSelectedCategories;
    ListView mCategoryLV;
    CategoryLVAdapter  mCategoryLVAdapter;

    String[] mEventsCategoriesKeys = null;
    /**
     * Row labels are picked from this array by row position, so its order is expected to match the
     * order of mAllCategories.
     */
    String[] mEventsCategoriesValues = null;

    OnCategoryFilterStateChangeListener mOnCategoryFilterStateChangeListener;

    interface OnCategoryFilterStateChangeListener {
        void onCategoryStateChange(ArrayList<String> selectedCategories);
    }

    public CategoryFilterFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.category_filter_fragment, container, false);

        mEventsCategoriesKeys = getResources().getStringArray(R.array.event_category_keys);
        mEventsCategoriesValues = getResources().getStringArray(R.array.event_category_values);

        /* get the categories from the fragment arguments */
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments both lists stay null, yet setLayoutViews and the click handlers
            // read them, so the fragment needs to be created with both keys set.
            mAllCategories = (ArrayList<String>) bundle.get(Globals.kAllCategoryKey);
            mSelectedCategories = (ArrayList<String>) bundle.get(Globals.kCategoryKey);
        }
        setLayoutViews();
        return mRootView;
    }

    private void setLayoutViews() {
        mCategoryLV = mRootView.findViewById(R.id.categoryLV);
        mCategoryLVAdapter = new CategoryLVAdapter(getActivity(), R.layout.category_filter_item);
        mCategoryLV.setAdapter(mCategoryLVAdapter);
        // A click on the row body toggles the same category as the row's button, using the button
        // found inside the clicked row.
        mCategoryLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Button categoryCB = view.findViewById(R.id.categoryCheckBtn);
                String category = mAllCategories.get(position);
                handleSelectUnselectCategory(category, categoryCB);
            }
        });
        loadData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity does not implement the interface, the cast failure is only logged
            // and the listener stays null.
            mOnCategoryFilterStateChangeListener = (OnCategoryFilterStateChangeListener) activity;
        } catch (ClassCastException e) {
            Log.e("dev42", activity.toString() + "must implement" +
                    OnCategoryFilterStateChangeListener.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference on detach stops the fragment from holding the activity after it
        // is gone.
        mOnCategoryFilterStateChangeListener = null;
    }

    private void loadData() {
        // The adapter's items are the category keys themselves; getView chooses the displayed text
        // separately.
        mCategoryLVAdapter.addAll(mAllCategories);
        mCategoryLVAdapter.notifyDataSetChanged();
    }

    private boolean handleSelectUnselectCategory(String category, Button categoryCheckBtn) {
        boolean res = false;
        // The button's selected state decides the direction, not the list: a selected button
        // removes the category and an unselected one adds it.
        if (categoryCheckBtn.isSelected()) {
            res = mSelectedCategories.remove(category);
            // remove returns false when the category was not in the list, and in that case the
            // button stays selected.
            if (res)
                categoryCheckBtn.setSelected(false);
        } else {
            // For an ArrayList, add returns true, so an unselected button becomes selected here
            // and a duplicate entry can be added.
            res = mSelectedCategories.add(category);
            if (res)
                categoryCheckBtn.setSelected(true);

        }
        // The listener is told after every toggle attempt, including a remove that found nothing,
        // and receives the fragment's own list object.
        mOnCategoryFilterStateChangeListener.onCategoryStateChange(mSelectedCategories);

        // Both callers ignore this result.
        return res;
    }

    /* adapter for listview of category items*/
    public class CategoryLVAdapter extends ArrayAdapter<String> {
        private int resId;

        public CategoryLVAdapter(Context context, int resId) {
            // Passing 0 as the layout resource works because getView inflates resId itself.
            super(context, 0);
            this.resId = resId;
        }

        @Override
        public View getView(final int position, View contantView, ViewGroup parent) {
            View listItem = contantView;
            ViewHolder holder;
            if (listItem == null) {
                listItem = LayoutInflater.from(getContext()).inflate(resId, parent, false);
                /* set the view layout according to the language*/
                holder = new ViewHolder();
                holder.mainLL = listItem.findViewById(R.id.mainLL);
                holder.categoryCheckBtn = listItem.findViewById(R.id.categoryCheckBtn);
                holder.categoryTV = listItem.findViewById(R.id.categoryTV);
                holder.categoryImg = listItem.findViewById(R.id.categoryImg);
                if (!Utils.isHebrew())
                    holder.categoryTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);

                listItem.setTag(holder);
                // A final copy lets the click listener reach this row's button and the position
                // it is bound to now, which changes when the row is recycled.
                final ViewHolder clickHolder = holder;
                holder.categoryCheckBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String category = mAllCategories.get(clickHolder.position);
                        handleSelectUnselectCategory(category, clickHolder.categoryCheckBtn);
                    }
                });
            } else
                holder = (ViewHolder) listItem.getTag();
            // Set on every bind, including for recycled rows, so the listener created at inflation
            // resolves the row's current category.
            holder.position = position;
            String category = getItem(position);
            String display;
            // Example: with five entries in the values array, rows 0 to 4 get their labels and row
            // 5 shows unknown.
            if (position < mEventsCategoriesValues.length)
                display = mEventsCategoriesValues[position];
            else
                display = "unknown";
            holder.categoryTV.setText(display);

            // Selection is recomputed from the list on each bind, because a recycled row's button
            // would otherwise keep the previous row's state.
            boolean isSelected = mSelectedCategories.contains(category);
            holder.categoryCheckBtn.setSelected(isSelected);

            // Locale.ROOT lowercases the same way in every device language, so a category Music
            // always maps to event_filter_music.
            String imageName = "event_filter_" + category.toLowerCase(Locale.ROOT);
            /* get the logo drawable id by its name*/
            int id = getActivity().getResources().getIdentifier(imageName, "drawable", getActivity().getPackageName());
            // getIdentifier returns 0 when no drawable has that name, and the row then falls back
            // to a fixed default icon.
            if (id != 0)
                holder.categoryImg.setImageResource(id);
            else
                holder.categoryImg.setImageResource(R.drawable.event_filter_deplecture);


            return listItem;
        }

        public class ViewHolder {
            LinearLayout mainLL;
            Button categoryCheckBtn;
            TextView categoryTV;
            ImageView categoryImg;
            int position;
        }
    }
}
