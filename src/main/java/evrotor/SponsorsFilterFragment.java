/*
 * Shows a searchable list of sponsors with a pick mark on each row and reports the picked set to
 * the host activity. onCreateView reads the full sponsor map and the current selection from the
 * arguments, then setLayoutViews wires the views and fills the list through loadData. loadData
 * rebuilds mCurSponsors from mAllSponsors and the search text, and the adapter mirrors it in the
 * same order, so a list position indexes mCurSponsors. Row clicks, check-button clicks and the
 * select-all and clear-all buttons each change mSelectedSponsors, then pass that same list to the
 * listener obtained in onAttach.
 */
package evrotor;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import evrotor.objects.Sponsor;

/**
 * this class refers to the filter panel that appears on menus screen
 * In this panel the user can select whether to display only one or more sponsors
 */
public class SponsorsFilterFragment extends Fragment {

    View mRootView;
    OnSponsorsFilterStateChangeListener mOnSponsorsFilterStateChangeListener;

    EditText mSearchET;
    LinearLayout mClearSelectAllLL;
    Button mSelectAllBtn;
    Button mClearAllBtn;
    ListView mSponsorsLV;

    /**
     * Every sponsor from the argument map, in the map's value order; not changed after
     * onCreateView.
     */
    ArrayList<Sponsor> mAllSponsors;
    /**
     * Picked sponsors; edited in place by every pick, unpick, select-all and clear-all, and this
     * same list object is handed to the listener each time.
     */
    ArrayList<Sponsor> mSelectedSponsors;
    /**
     * Sponsors passing the current search, in the order the adapter shows them, so a list position
     * is an index into this list.
     */
    ArrayList<Sponsor> mCurSponsors;

    SponsorLVAdapter mSponsorLVAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.sponsors_filter_fragment, container, false);
        Bundle bundle = getArguments();
        // Without arguments both lists stay null, loadData returns at once and the list stays
        // empty.
        if (bundle != null) {
            HashMap<Integer, Sponsor> hashMapSponsors = (HashMap<Integer, Sponsor>) bundle.get(Globals.kAllSponsorsKey);
            mAllSponsors = new ArrayList<>(hashMapSponsors.values());
            mSelectedSponsors = (ArrayList<Sponsor>) bundle.get(Globals.kSponsorsKey);
        }

        setLayoutViews();
        return mRootView;
    }


    private void setLayoutViews() {
        mSearchET = mRootView.findViewById(R.id.searchET);
        mClearSelectAllLL = mRootView.findViewById(R.id.clearSelectAllLL);
        mSelectAllBtn = mRootView.findViewById(R.id.selectAllBtn);
        mClearAllBtn = mRootView.findViewById(R.id.clearAllBtn);
        mSponsorsLV = mRootView.findViewById(R.id.sponsorsLV);
        mSponsorLVAdapter = new SponsorLVAdapter(getActivity(), R.layout.sponsor_filter_item);
        mSponsorsLV.setAdapter(mSponsorLVAdapter);

        // Non-Hebrew text gets a fixed 17 dip search size; Hebrew keeps the size from the layout.
        if(!Utils.isHebrew()) mSearchET.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);

        mSearchET.addTextChangedListener(new TextWatcher() {

            // Each keystroke refilters the list immediately.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                loadData();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {

            }
        });

        mSearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only an Enter key event hides the keyboard and is consumed; a null event, as
                // sent for IME action buttons, returns false so default handling runs.
                if (event != null&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mSearchET.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });

        mSponsorsLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Button sponsorCheckBtn  = view.findViewById(R.id.sponsorCheckBtn);

                // The position matches mCurSponsors because the adapter was filled from it in the
                // same order.
                Sponsor sponsor = mCurSponsors.get(position);
                handlePickUnpickSponsor(sponsor, sponsorCheckBtn);
            }
        });

        mSelectAllBtn.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing before adding makes select-all hold each sponsor once instead of
                // duplicating ones already picked.
                mSelectedSponsors.clear();
                mSelectedSponsors.addAll(mAllSponsors);
                // Reloading rebinds the rows so every check button reflects the new selection.
                loadData();

                mOnSponsorsFilterStateChangeListener.onSponsorsFilterStateChange(mSelectedSponsors);
            }
        });

        mClearAllBtn.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear-all empties the shared list in place, so the listener receives the
                // now-empty list.
                mSelectedSponsors.clear();
                loadData();
                mOnSponsorsFilterStateChangeListener.onSponsorsFilterStateChange(mSelectedSponsors);
            }
        });

        loadData();
    }

    interface OnSponsorsFilterStateChangeListener {
        public void onSponsorsFilterStateChange(ArrayList<Sponsor> selectedSponsors);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mOnSponsorsFilterStateChangeListener = (OnSponsorsFilterStateChangeListener) activity;
        } catch (ClassCastException e) {
            Log.e("dov84", activity.toString() + "must implement"+OnSponsorsFilterStateChangeListener.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mOnSponsorsFilterStateChangeListener = null;
    }


    /**
     * An empty search copies every sponsor; otherwise mCurSponsors is emptied and refilled with
     * sponsors whose name contains the search text, both lowercased in Locale.US so case is
     * ignored. For example the search "ab" keeps "Cable" but drops "Bca". The adapter is then
     * cleared and refilled from mCurSponsors in the same order.
     */
    private void loadData() {
        if (mAllSponsors == null) return;

        if (mSearchET.getText().toString().equals("")) {
            mCurSponsors = new ArrayList<>(mAllSponsors);
        } else {
            mCurSponsors.clear();

            for (int lv = 0; lv < mAllSponsors.size(); lv++) {
                Sponsor sponsor = mAllSponsors.get(lv);
                if (sponsor.name.toLowerCase(Locale.US).indexOf(mSearchET.getText().toString().toLowerCase(Locale.US)) != -1)
                    mCurSponsors.add(sponsor);
            }
        }

        mSponsorLVAdapter.clear();
        mSponsorLVAdapter.addAll(mCurSponsors);
        mSponsorLVAdapter.notifyDataSetChanged();
    }


    /**
     * Toggles one sponsor by the check button's selected state, not by list membership: a selected
     * button removes the sponsor (matched by equals) and clears the mark only if something was
     * removed; an unselected one appends the sponsor, which ArrayList.add reports as true, so the
     * mark is set. The listener is told in either case, and the return value reports whether the
     * list changed.
     */
    private boolean handlePickUnpickSponsor(Sponsor sponsor, Button sponsorCheckBtn) {
        boolean isPicked=false;

        if (sponsorCheckBtn.isSelected()) {
            isPicked = mSelectedSponsors.remove(sponsor);
            if (isPicked) sponsorCheckBtn.setSelected(false);
        } else {
            isPicked = mSelectedSponsors.add(sponsor);
            if(isPicked) sponsorCheckBtn.setSelected(true);
        }

        mOnSponsorsFilterStateChangeListener.onSponsorsFilterStateChange(mSelectedSponsors);

        return isPicked;
    }



    /**
     * Rows show each sponsor's name and a check button whose selected state is read from
     * mSelectedSponsors at bind time.
     */
    public class SponsorLVAdapter extends ArrayAdapter<Sponsor> {
        private int resId;

        public class ViewHolder {
            LinearLayout mainLL;
            Button sponsorCheckBtn;
            TextView sponsorTV;
            // position currently bound to this (possibly recycled) row
            int position;
        }

        public SponsorLVAdapter(Context context, int resource) {
            // Passes 0 as the layout to the superclass because getView inflates resId itself.
            super(context, 0);
            resId = resource;
        }

        public View getView(final int position, View contantView, ViewGroup parent) {
            View v;
            final ViewHolder holder;
            if (contantView == null) {
                v = LayoutInflater.from(getContext()).inflate(resId, parent, false);
                holder = new ViewHolder();
                holder.mainLL=v.findViewById(R.id.mainLL);
                holder.sponsorCheckBtn = v.findViewById(R.id.sponsorCheckBtn);
                holder.sponsorTV = v.findViewById(R.id.sponsorTV);

                if(!Utils.isHebrew()) holder.sponsorTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19.0f);
                v.setTag(holder);

                // Attached once per inflated row and reads holder.position at click time, so after
                // recycling it acts on the sponsor now shown, not the one first bound.
                holder.sponsorCheckBtn.setOnClickListener(new Button.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Sponsor sponsor = mCurSponsors.get(holder.position);
                        handlePickUnpickSponsor(sponsor, holder.sponsorCheckBtn);


                    }
                });
            } else {
                v= contantView;
                holder = (ViewHolder) v.getTag();
            }

            // Updating the position on every bind keeps the recycled row's button listener
            // pointing at the current item.
            holder.position = position;
            Sponsor sponsor = getItem(position);
            holder.sponsorTV.setText(sponsor.name);
            // The mark is recomputed here so a recycled row never carries over another sponsor's
            // selection.
            holder.sponsorCheckBtn.setSelected(mSelectedSponsors.contains(sponsor));
            return v;
        }
    }
}
