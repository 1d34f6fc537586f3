/*
 * Shows a list of bulletin board items fetched through BulletinBoardManager, with a text shown in
 * its place when the fetched list is empty. onCreateView inflates the layout, sets up the views
 * and adapter in setViewsLayout, then starts loadData, whose success callback fills the adapter.
 * While the fragment is resumed, a local broadcast receiver listens for the network-changed action
 * and repeats the load if nothing has been stored yet. The inner adapter builds each row,
 * rendering the item's details as HTML in a WebView and formatting its creation date.
 */
package evrotor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import evrotor.managers.BulletinBoardManager;
import evrotor.objects.BulletinBoardItem;

public class BulletinBoardFragment extends FragmentWithMenuButton {
    View view;
    Context mContext;
    BulletinBoardAdapter mBulletinBoardAdapter;
    ListView mBulletinBoardLV;
    /**
     * Set only by a successful load that returned at least one item, so it stays null otherwise,
     * and that is what lets the network receiver retry.
     */
    Collection<? extends BulletinBoardItem> bulletinBoardData;

    TextView mNoBulletinItemTV;

    /* receiver for network changed(after the client was offline) */
    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            /* reload only if nothing was loaded yet */
            if ((bulletinBoardData == null) || (bulletinBoardData.size() == 0) ) {
                loadData();
            }
        }
    };

    public BulletinBoardFragment() {
    }

    public static BulletinBoardFragment newInstance () {
        return new BulletinBoardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.bulletin_board_activity, container, false);
        // The context comes from the inflated view and must be set before setViewsLayout and
        // loadData, which use it for the adapter and the manager.
        mContext = view.getContext();
        setViewsLayout();
        loadData();
        return view;
    }

    @Override
    public void onResume() {
        // Registering here and unregistering in onPause pairs the receiver with the fragment's
        // resumed state; LocalBroadcastManager delivers only broadcasts sent inside this app's
        // process.
        LocalBroadcastManager.getInstance(MyApplication.getContext()).registerReceiver(mNetworkReceiver,
                new IntentFilter(Globals.kReciverNetworkChanged));
        super.onResume();
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(MyApplication.getContext()).unregisterReceiver(mNetworkReceiver);
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /* setViewsLayout() - find the views and set the adapter*/
    private void setViewsLayout() {
        mBulletinBoardLV = view.findViewById(R.id.bulletinBoardLV);
        mNoBulletinItemTV = view.findViewById(R.id.noBulletinItemTV);
        // The fixed 16dip size applies only to non-Hebrew text; Hebrew keeps the size from the
        // layout.
        if (!Utils.isHebrew())
            mNoBulletinItemTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // The adapter starts empty and gets items only in loadData's success callback.
        mBulletinBoardAdapter = new BulletinBoardAdapter(mContext, R.layout.bulletin_board_item);

        /* set activity title */
        ((TextView) view.findViewById(R.id.title)).setText(R.string.bulletin_board_title);

        /* set menu button action */
        view.findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalButtons.menuPressed();
            }
        });

        mBulletinBoardLV.setAdapter(mBulletinBoardAdapter);
}

    private void loadData() {
        BulletinBoardManager.getInstance(mContext).getBulletinBoard(new SuccessFailureActions() {
            @Override
            public void onSuccess(Object data) {
                // A null or empty result shows the no-items text and leaves bulletinBoardData
                // unchanged; the result is treated as an ArrayList for the size check.
                if ((data != null) && (((ArrayList) data).size() > 0)) {
                    bulletinBoardData = (Collection) data;

                    // addAll appends to whatever the adapter already holds and notifies the
                    // ListView to redraw.
                    mBulletinBoardAdapter.addAll(bulletinBoardData);
                    mNoBulletinItemTV.setVisibility(View.GONE);
                } else {
                    mNoBulletinItemTV.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

    }

    /* adapter for listview of Bulletin Board items*/
    public class BulletinBoardAdapter extends ArrayAdapter<BulletinBoardItem> {
        private int resId;
        SimpleDateFormat df;

        public BulletinBoardAdapter(Context context, int resId) {
            // Passing 0 as the layout resource works because getView is overridden and inflates
            // resId itself.
            super(context, 0);
            this.resId = resId;
            // The pattern gives a two-digit day, the abbreviated month name in the device locale
            // and a four-digit year.
            df = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        }

        @Override
        public View getView(final int position, View contantView, ViewGroup parent) {
            View listItem = contantView;
            ViewHolder holder;
            // Gravity and text sizes are set only when a row is first inflated; recycled rows keep
            // them and reach their views through the ViewHolder stored in the tag.
            if (listItem == null) {
                listItem = LayoutInflater.from(getContext()).inflate(resId, parent, false);
                /* set the view layout according to the language*/
                holder = new ViewHolder();
                holder.titleTV = listItem.findViewById(R.id.titleTV);
                holder.detailsTV = listItem.findViewById(R.id.detailsTV);
                holder.dateTV = listItem.findViewById(R.id.dateTV);
                if (Utils.isHebrew()) {
                    holder.titleTV.setGravity(Gravity.RIGHT);
                } else {
                    holder.titleTV.setGravity(Gravity.LEFT);
                    holder.titleTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    holder.dateTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                }

                listItem.setTag(holder);
            } else
                holder = (ViewHolder) listItem.getTag();

            BulletinBoardItem item = getItem(position);
            holder.titleTV.setText(item.title);
            /* loading the details as html data */
            holder.detailsTV.loadDataWithBaseURL(null, item.details, "text/html", "utf-8", null);
            // getString resolves through the enclosing fragment, so the prefix follows the app's
            // language and is joined to the formatted date by one space.
            holder.dateTV.setText(getString(R.string.posted_on) + " " + df.format(item.created));
            return listItem;
        }

        public class ViewHolder {
            TextView titleTV;
            WebView detailsTV;
            TextView dateTV;
        }
    }

}
