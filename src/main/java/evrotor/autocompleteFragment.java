/*
 * A list fragment that shows strings passed in its arguments under Globals.kAutocompleteKey and
 * reports the tapped string to its host activity. The host must implement
 * OnAutocompleteChangeListener; onAttach casts the activity to it, and a failed cast is only
 * logged, leaving the listener null. onCreateView reads the arguments, then setLayoutViews builds
 * the adapter and loadData fills it. The adapter gets its row count from addAll but reads each
 * row's text from mAutocompleteValues by position, so both hold the same strings in the same
 * order.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class autocompleteFragment extends Fragment {

    View mRootView;
    OnAutocompleteChangeListener mOnAutocompleteChangeListener;
    ListView mAutocompleteLV;
    AutocompleteLVAdapter mAutocompleteLVAdapter;
    ArrayList<String> mAutocompleteValues = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.category_filter_fragment, container, false);
        Bundle arguments = getArguments();
        if(arguments != null)
            mAutocompleteValues = (ArrayList<String>) arguments.get(Globals.kAutocompleteKey);
        setLayoutViews();
        return mRootView;
    }

    private void setLayoutViews(){
        mAutocompleteLV = mRootView.findViewById(R.id.autocompleteLV);
        mAutocompleteLVAdapter = new AutocompleteLVAdapter(getActivity(),R.layout.autocomplete_item);
        mAutocompleteLV.setAdapter(mAutocompleteLVAdapter);
        mAutocompleteLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes mAutocompleteValues directly, which works because
                // loadData added the same strings to the adapter in the same order.
                String address = mAutocompleteValues.get(position);
                mOnAutocompleteChangeListener.onAutocompletePressed(address);
            }
        });
        loadData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try{
            // Runs before onCreateView, so the listener is set, or null after a failed cast, by
            // the time rows can be tapped.
            mOnAutocompleteChangeListener = (OnAutocompleteChangeListener) activity;
        }catch (ClassCastException e){
            Log.e("dov84",activity.toString()
                    + "must implement"+CategoryFilterFragment.OnCategoryFilterStateChangeListener.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the activity after detaching.
        mOnAutocompleteChangeListener = null;
    }


    private void loadData(){
        // addAll appends; calling loadData again would list the values twice.
        mAutocompleteLVAdapter.addAll(mAutocompleteValues);
        mAutocompleteLVAdapter.notifyDataSetChanged();
    }

    public interface OnAutocompleteChangeListener{
        /**
         * Receives the exact string shown in the tapped row.
         */
        public void onAutocompletePressed(String value);
    }

    public class AutocompleteLVAdapter extends ArrayAdapter<String> {

        private int resId;
        public AutocompleteLVAdapter(Context context, int resId) {
            // Passes 0 as the layout because getView inflates resId itself.
            super(context, 0);
            this.resId = resId;
        }

        @Override
        public View getView(final int position, View contantView, ViewGroup parent) {
            final ViewHolder vh;
            // A row view is inflated and given a holder only once; recycled views return their
            // holder from the tag.
            if (contantView == null) {
                contantView = LayoutInflater.from(getContext()).inflate(resId, parent, false);
                vh = new ViewHolder();
                vh.autocompleteLL = contantView.findViewById(R.id.autocompleteLL);
                vh.nameTV = contantView.findViewById(R.id.nameTV);
                // Non-Hebrew rows use 19dp text; Hebrew rows keep the size set in the layout.
                if(!Utils.isHebrew()){
                    vh.nameTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,19);
                }
                contantView.setTag(vh);
            } else {
                vh = (ViewHolder) contantView.getTag();
            }
            String addressName = "unknown";
            // A position past the end of the list shows "unknown" instead of reading out of range.
            if(position < mAutocompleteValues.size())
                addressName = mAutocompleteValues.get(position);
            vh.nameTV.setText(addressName);
            return contantView;
        }

        public class ViewHolder{
            LinearLayout autocompleteLL;
            TextView nameTV;
        }

    }
}
