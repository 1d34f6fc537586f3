/*
 * Shows the ads of one category in a list, loaded through AdsManager and delivered back to this
 * fragment as an observer of its own AdsObservable. onCreate reads the arguments from newInstance
 * and starts the request, onCreateView builds the list and, for two categories, a row of filter
 * buttons, and update stores each delivered list and redraws through updateView. The first
 * non-empty list is kept in arrAllAds, and every filter is applied to it rather than to the list
 * on screen. A broadcast receiver, registered only while the fragment is resumed, repeats the
 * request on network changes until some ads have arrived.
 */
package evrotor;

import Adapters.MyAdsRecyclerViewAdapter;

import Observables.AdsObservable;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

import evrotor.managers.AdsManager;
import evrotor.managers.UserManager;
import evrotor.objects.Node;

public class AdsFragment extends FragmentWithMenuButton implements Observer {

    /**
     * Starts empty so that an updateView before any data shows the empty view instead of failing.
     */
    ArrayList<Node> arrAds = new ArrayList<>();
    /**
     * Null until the first non-empty list arrives; both filtering and the network-change retry
     * read it.
     */
    ArrayList<Node> arrAllAds;
    /**
     * Set by a filter button and cleared by the "all" button; updateView shows the filter title
     * only while it is true.
     */
    boolean isFilter;
    String filterSelected;
    AdsObservable adsObservable;
    RecyclerView recyclerView;
    MyAdsRecyclerViewAdapter adsRecyclerViewAdapter;
    View view;
    Context mContext;
    TextView textVTitle;
    LinearLayout filterView;
    SimpleDateFormat dateFormatter;
    int categoryID;
    String categoy;
    private FragmentCallbacks mCallbacks;
    String titleCategory;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public AdsFragment() {
    }

    /**
     * The fields go through the arguments, which the system keeps when it recreates the fragment
     * through the empty constructor; onCreate reads them.
     */
    public static AdsFragment newInstance(String strCategory, int int_categoryId,String TitleCategory) {
        AdsFragment fragment = new AdsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("categoy", strCategory);
        arguments.putInt("categoryID", int_categoryId);
        arguments.putString("titleCategory", TitleCategory);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only non-null when the fragment was built through newInstance, so that
        // is the required way to create it.
        categoy = getArguments().getString("categoy");
        categoryID = getArguments().getInt("categoryID");
        titleCategory = getArguments().getString("titleCategory");

        dateFormatter = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        isFilter = false;

        // The fragment registers as an observer before the request is made, so it is already
        // listening when AdsManager reports back through this observable.
        adsObservable = new AdsObservable();
        adsObservable.addObserver(this);
        mContext = getActivity();
        AdsManager.getInstance(mContext, adsObservable).getAdsOfCategory(categoy);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        TextView textVHeaderTitle;
        view = inflater.inflate(R.layout.fragment_ads, container, false);
        textVHeaderTitle =  view.findViewById(R.id.title);
        textVHeaderTitle.setText(titleCategory);
        this.view.findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalButtons.menuPressed();
            }
        });
        this.view.findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.campus.example/CampusNet/"+Utils.getLanguage()+"/new/ad?categories="+categoryID));
                getActivity().startActivity(i);
            }
        });

        mContext = getActivity();

        filterView = view.findViewById(R.id.fragment_ads_layout_filter_buttons);
        textVTitle = view.findViewById(R.id.fragment_ads_title);

        // Only these two categories, compared by string resource, get the filter bar;
        // createFilterView relies on this and has no list for any other category.
        if(categoy.equals(getString(R.string.CATEGORY_Give_Take)) || categoy.equals(getString(R.string.CATEGORY_Private_Sales))) {
            filterView.setVisibility(View.VISIBLE);
            createFilterView();
        }else{
            filterView.setVisibility(View.GONE);
        }

        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // update may have filled arrAds before the view existed; the updateView call below then
        // shows that data or the empty view.
        adsRecyclerViewAdapter = new MyAdsRecyclerViewAdapter(arrAds, getActivity(), getActivity(), mCallbacks);
        recyclerView.setAdapter(adsRecyclerViewAdapter);
        updateView();

        // Opens WhatNewActivity 500 ms after the view is built, switching to the UI thread because
        // TimerTask runs on a background thread.
        // The timer runs once and then ends its thread; a fragment left meanwhile shows nothing.
        if (UserManager.getInstance(getActivity()).ismShowAnimationPlus()) {
            Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    Activity activity = getActivity();
                    if (activity == null)
                        return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the UI thread because the fragment can lose its
                            // activity between posting the runnable and running it.
                            if (getActivity() == null)
                                return;
                            // The plus item is hidden in the host's menu before WhatNewActivity
                            // opens; the host must be MainActivity for this cast.
                            MenuItem menuItem = ((MainActivity) getActivity()).mMenu.findItem(R.id.action_menu_plus);
                            menuItem.setVisible(false);

                            Intent intent = new Intent(getActivity(), WhatNewActivity.class);
                            intent.putExtra(WhatNewActivity.ISMENU, false);
                            // Started from the activity, so the CODE_NEW_PLUS result goes to
                            // MainActivity rather than to this fragment.
                            getActivity().startActivityForResult(intent, MainActivity.CODE_NEW_PLUS);

                        }
                    });
                }
            };
            timer.schedule(timerTask, 500);
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement FragmentCallbacks, or this cast throws
        // ClassCastException; the callbacks are handed to every adapter this fragment builds.
        mCallbacks = (FragmentCallbacks) context;

        ((MainActivity)getActivity()).mShowAddItemInMenu = true;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
        // Removing the observer stops lists delivered after detach from reaching a fragment with
        // no activity.
        adsObservable.deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {

        // Only an object whose class is exactly ArrayList is handled; any other argument is
        // ignored.
        if (arg.getClass() == ArrayList.class) {
            // The first list with ads is kept as the full unfiltered set; later lists, including
            // filter results, replace only arrAds.
            if (arrAllAds == null || arrAllAds.size() == 0)
                arrAllAds = (ArrayList<Node>) arg;
            arrAds = (ArrayList<Node>) arg;
            for (Node node : arrAds) {
                // Every delivered node starts closed, so no item stays open across a reload or a
                // filter change.
                node.isOpen = false;
            }
            updateView();
        }
    }

    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-requests only while no ads have arrived, so later network changes leave loaded
            // data untouched.
            if(arrAllAds==null || arrAllAds.size() == 0){
                AdsManager.getInstance(mContext, adsObservable).getAdsOfCategory(categoy);
            }
        }
    };

    @Override
    public void onResume() {
        LocalBroadcastManager.getInstance(MyApplication.getContext()).registerReceiver(mNetworkReceiver,
                new IntentFilter(Globals.kReciverNetworkChanged));
        super.onResume();
    }

    @Override
    public void onPause() {
        // Unregistering here matches the registration in onResume, so the receiver is active only
        // while the fragment is resumed.
        LocalBroadcastManager.getInstance(MyApplication.getContext()).unregisterReceiver(mNetworkReceiver);
        super.onPause();
    }

    public void updateView() {

        // update can run before onCreateView has built the view; in that case only the data is
        // stored, and onCreateView shows it later.
        if(view != null) {
            if (arrAds.size() > 0) {
                view.findViewById(R.id.empty).setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                // A new adapter is built over the current arrAds reference, because update
                // replaces that reference rather than filling the old list.
                adsRecyclerViewAdapter = new MyAdsRecyclerViewAdapter(arrAds, getActivity(), getActivity(), mCallbacks);
                recyclerView.setAdapter(adsRecyclerViewAdapter);
                adsRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                view.findViewById(R.id.empty).setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

            if(isFilter) {
                textVTitle.setText(filterSelected);
                textVTitle.setVisibility(View.VISIBLE);
            }else{
                textVTitle.setVisibility(View.GONE);
            }
        }
    }

    void createFilterView() {

        ArrayList<HashMap<String,String>> list = new ArrayList<HashMap<String,String>>();

        Resources res = getResources();
        int idFilterButton;

        if(categoy.equals(getString(R.string.CATEGORY_Private_Sales))) {
            list=Globals.CategoryPrivateSales;
        }else if(categoy.equals(getString(R.string.CATEGORY_Give_Take))) {
            list=Globals.CategoryGive_Take;
        }

        // i counts the buttons filled; with four categories, buttons 1 to 4 get images and
        // listeners, the next loop hides 5 and 6, and button 7 is the "all" button.
        int i=0;
        for (final HashMap<String, String> cat : list)
        {
            i++;
            idFilterButton = res.getIdentifier("button_filter_"+i, "id", getActivity().getPackageName());
            ImageButton filterButton = view.findViewById(idFilterButton);
            // The image entry holds a drawable resource id written as a decimal string.
            filterButton.setBackgroundResource(Integer.parseInt(cat.get(Globals.CategoryImage)));
            filterButton.setVisibility(View.VISIBLE);
            filterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The flag and title are set before the filter request, so the redraw
                    // triggered by its result shows the chosen category name.
                    isFilter = true;
                    filterSelected = cat.get(Globals.CategoryDisplayName);

                    // Filtering always starts from arrAllAds, so choosing a second category
                    // replaces the first filter instead of narrowing it further.
                    AdsManager.getInstance(mContext, adsObservable).filterAdsByCategory(arrAllAds,cat.get(Globals.CategoryServerName));
               }
            });
        }

        // Hide the remaining filter buttons up to the sixth
        for (int b=i;b<6;b++)
        {
            i++;
            idFilterButton = res.getIdentifier("button_filter_"+i, "id", getActivity().getPackageName());
            ImageButton filterButton = view.findViewById(idFilterButton);
            filterButton.setVisibility(View.GONE);
        }

        ImageButton imageButtonAll =  view.findViewById(R.id.button_filter_7);
        imageButtonAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared first so that the redraw following the full list hides the
                // filter title.
                isFilter = false;
                adsObservable.sendAds(arrAllAds);
            }
        });


        filterView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the plus item is handled here; it opens the same new-ad page as the add button, and
        // all other items go to the superclass.
        switch (item.getItemId()) {

            case R.id.action_menu_plus:
                String language = Utils.getLanguage();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.campus.example/CampusNet/"+language+"/new/ad?categories="+categoryID));
                getActivity().startActivity(i);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
