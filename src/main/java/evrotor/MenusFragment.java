/*
 * Lists restaurants with their menus, fetched through MenusManager into an ArrayAdapter.
 * onCreateView inflates the layout and wires the list to the adapter, then starts the fetch. The
 * success callback replaces the rows and adds the first menu's date to the title. While the
 * fragment is resumed, a network-change broadcast triggers a new fetch when no menus are held.
 */
package evrotor;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import evrotor.managers.MenusManager;
import evrotor.objects.Menu;

public class MenusFragment extends Fragment {

    ListView mMenusLV;
    MenusAdapter mMenusAdapter;
    TextView mTitleTV;
    ImageView mTitleIV;
    View mRootView;
    /**
     * Null until the first successful fetch; the network receiver treats null or an empty list as
     * nothing loaded.
     */
    ArrayList<Menu> menus;

    @Override
    public void onResume() {
        // Registered here and removed in onPause, so broadcasts arrive only while the fragment is
        // in front.
        LocalBroadcastManager.getInstance(MyApplication.getContext()).registerReceiver(mNetworkReceiver, new IntentFilter(Globals.kReciverNetworkChanged));
        super.onResume();
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(MyApplication.getContext()).unregisterReceiver(mNetworkReceiver);
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.menus_fragment, container, false);
        // The views must exist before loadData, because its callback writes to the adapter and the
        // title.
        setLayoutViews();
        loadData();
        return mRootView;
    }

    private void setLayoutViews() {
        mTitleTV = mRootView.findViewById(R.id.titleTV);
        mTitleIV = mRootView.findViewById(R.id.titleIV);
        mMenusLV = mRootView.findViewById(R.id.menusLV);
        // The adapter starts empty and each successful load replaces its rows.
        mMenusAdapter = new MenusAdapter(getActivity(), R.layout.menu_item);
        mMenusLV.setAdapter(mMenusAdapter);
        if (!Utils.isHebrew()) {
            // A non-Hebrew UI gets an explicit 20 dip title size.
            mTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        }
    }

    /**
     * The results replace the adapter's rows. A null result leaves both the list and the adapter
     * unchanged.
     */
    private void loadData() {
        MenusManager.getInstance(getActivity()).getResturantsAndMenus(new SuccessFailureActions() {
            @Override
            public void onSuccess(Object object) {
                if (object != null) {
                    menus = (ArrayList)object;
                    mMenusAdapter.clear();
                    mMenusAdapter.addAll(menus);
                    // The date shown is taken from the first menu only, and only when there is at
                    // least one, and only while the screen is still shown.
                    if (menus.size() > 0 && getActivity() != null) {
                        // The date is formatted as day and abbreviated month name in the device
                        // locale.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
                        mTitleTV.setText(getActivity().getString(R.string.resturant_menus_title) + " - " + simpleDateFormat.format(menus.get(0).date));
                    }
                }
            }

            @Override
            public void onFailure(Throwable reason) {

            }
        });
    }

    public class MenusAdapter extends ArrayAdapter<Menu> {

        private int resId;

        public MenusAdapter(Context context, int resource) {
            // Passing 0 as the resource works because getView inflates resId itself.
            super(context, 0);
            resId = resource;
        }
        @Override
        public View getView(final int position, View contantView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are inflated only when no recycled view is given, with the two text views
            // cached in a ViewHolder tag.
            if (contantView == null) {
                contantView = LayoutInflater.from(getContext()).inflate(resId, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.resturantNameTV = contantView.findViewById(R.id.resturantNameTV);
                viewHolder.menuTV = contantView.findViewById(R.id.menuTV);
                contantView.setTag(viewHolder);
            }
            else {
                viewHolder = (ViewHolder)contantView.getTag();

            }
            final Menu menu = getItem(position);
            viewHolder.resturantNameTV.setText(menu.name);
            viewHolder.menuTV.setText(menu.details);
            // The non-Hebrew text sizes are applied on each bind, recycled rows included.
            if (!Utils.isHebrew()) {
                viewHolder.resturantNameTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
                viewHolder.menuTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
            return contantView;
        }

        public class ViewHolder {
            TextView resturantNameTV;
            TextView menuTV;
        };
    }

    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The reload runs only when nothing is held; a load still pending then replaces the
            // rows too, so no menu shows twice.
            if (menus == null || menus.size() == 0) {
                loadData();
            }
        }
    };
}
