/*
 * Shows a list of holidays in a RecyclerView. onCreateView installs an empty adapter, then
 * loadData fetches holidays through GlobalManager and replaces the adapter with one built over the
 * result. While the fragment is resumed, a local network-change receiver calls loadData again, but
 * only if no holidays have been loaded.
 */
package evrotor;

import Adapters.MyHolidayRecyclerViewAdapter;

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

import evrotor.managers.GlobalManager;
import evrotor.objects.Holiday;

public class HolidayFragment extends FragmentWithMenuButton {

    View view;
    RecyclerView recyclerView;
    /**
     * Last list returned by GlobalManager; null until the first successful load, and read by the
     * receiver to decide whether to retry.
     */
    ArrayList<Holiday> arr;
    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (arr == null || arr.size() == 0) {
                loadData();
            }

        }
    };

    @Override
    public void onResume() {
        // Registration is tied to onResume and onPause, so retries happen only while the screen is
        // in the foreground.
        LocalBroadcastManager.getInstance(MyApplication.getContext()).registerReceiver(mNetworkReceiver, new IntentFilter(Globals.kReciverNetworkChanged));

        super.onResume();
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(MyApplication.getContext()).unregisterReceiver(mNetworkReceiver);

        super.onPause();
    }


    public HolidayFragment() {
        // Required empty public constructor
    }

    public static HolidayFragment newInstance() {
        return new HolidayFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_holiday, container, false);


        view.findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                globalButtons.menuPressed();
            }
        });

        TextView txtViewTitle = view.findViewById(R.id.title);
        txtViewTitle.setText(R.string.Holidays);

        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // An empty adapter is attached up front so the RecyclerView has an adapter to lay out
        // before the asynchronous load finishes.
        recyclerView.setAdapter(new MyHolidayRecyclerViewAdapter(new ArrayList<Holiday>(), getActivity()));

        loadData();

        return view;
    }

    /**
     * Each success replaces the adapter with a new one over the returned list; a failure leaves
     * the current adapter, empty or not, in place until the next network-change retry.
     */
    private void loadData() {
        GlobalManager.getInstance(getActivity()).getHolidays(new SuccessFailureActions() {
            @Override
            public void onSuccess(Object obj) {
                arr = (ArrayList<Holiday>) obj;
                recyclerView.setAdapter(new MyHolidayRecyclerViewAdapter(arr, getActivity()));
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }


}
