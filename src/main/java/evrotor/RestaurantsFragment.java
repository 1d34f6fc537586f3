/*
 * Shows a list of restaurants fetched through MenusManager. onCreateView attaches an adapter over
 * the current list and starts a load, and each successful load replaces the list and attaches a
 * new adapter built on it. While the fragment is resumed, a local broadcast for
 * Globals.kReciverNetworkChanged reloads the data, but only when the list is still null or empty.
 */
package evrotor;

import Adapters.RestaurantsRecyclerViewAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import evrotor.managers.MenusManager;
import evrotor.objects.Restaurant;

public class RestaurantsFragment extends FragmentWithMenuButton {

    /**
     * Starts empty so the first adapter can be built before any data arrives; loadData replaces
     * this reference instead of filling the list.
     */
    ArrayList< Restaurant > arrResturants = new ArrayList<>();
    RecyclerView recyclerView;
    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Retries only when nothing has loaded yet; a list that already has entries is kept.
            if(arrResturants == null || arrResturants.size() ==0){
                loadData();
            }
        }
    };

    @Override
    public void onResume() {
        // Registered here and removed in onPause, so network changes are acted on only while the
        // fragment is resumed.
        LocalBroadcastManager.getInstance(MyApplication.getContext()).registerReceiver(mNetworkReceiver,
                new IntentFilter(Globals.kReciverNetworkChanged));
        super.onResume();
    }


    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(MyApplication.getContext()).unregisterReceiver(mNetworkReceiver);
        super.onPause();
    }

    public static RestaurantsFragment newInstance(int columnCount) {
        return new RestaurantsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_restaurants, container, false);
        view.findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                globalButtons.menuPressed();
            }
        });
        ((TextView)view.findViewById(R.id.title)).setText(R.string.resturant_menus_title);
        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setAdapter(new RestaurantsRecyclerViewAdapter(arrResturants, getActivity(), getActivity(), RestaurantsFragment.this));
        loadData();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void loadData(){

        MenusManager.getInstance(getActivity()).getRestaurants(new SuccessFailureActions() {
            @Override
            public void onSuccess(Object result) {

                // The result is cast unchecked to a list of Restaurant. A new adapter is set
                // instead of notifying the old one, which still holds the previous list object.
                arrResturants = (ArrayList<Restaurant>) result;
                recyclerView.setAdapter(new RestaurantsRecyclerViewAdapter(arrResturants, getActivity(), getActivity(), RestaurantsFragment.this));
            }

            // On failure the earlier list and adapter stay in place, and the network receiver
            // retries while the list is empty.
            @Override
            public void onFailure(Throwable error) {

            }
        });

    }
}
