/*
 * Fetches the current system availability entries and lists them, or shows an all-operational
 * message when none are returned. onCreate builds the views and adapter, logs a screen-view
 * analytics event, then calls loadData, whose success callback either reveals the message or
 * appends entries to the adapter. While the activity is in the foreground, a local network-change
 * broadcast triggers another loadData, but only when the last result held no entries. Each row
 * shows dates, title, message type, an HTML description in a WebView and a coloured severity icon.
 */
package evrotor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Locale;

import evrotor.managers.SystemAvailabilityManager;
import evrotor.objects.SystemAvailability;
import evrotor.objects.SystemAvailabillties;

/**
 * this activity displays a list of problems related to the correct operation of the system.
 * Specifically, when the list is empty, the system operates routinely.
 */
public class SystemAvailabilityActivity extends Activity {
    TextView mSystemAreOperationalTV;

    ListView mSystemAvailabilityLV;
    /**
     * Shared by every row for created and resolved times; set in setViewsLayout before any data
     * arrives.
     */
    SimpleDateFormat mSimpleDateFormat;
    SystemAvailabilityAdapter mSystemAvailabilityAdapter;

    /**
     * Last successful result; null until the first load succeeds, and checked by the network
     * receiver.
     */
    SystemAvailabillties systemAvailabillties;

    private FirebaseAnalytics mFirebaseAnalytics;

    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A network change reloads only when nothing has been listed yet (no result, no list,
            // or an empty one); the brace-less if guards just the loadData call. Because onSuccess
            // appends rather than replaces, this limits reloads to a result that added no rows.
            if(systemAvailabillties==null
                    || systemAvailabillties.systemAvailabilities==null
                    || systemAvailabillties.systemAvailabilities.size()==0)
            loadData();
        }
    };

    @Override
    public void onResume() {
        // Registration is paired with the unregister in onPause, so broadcasts are handled only
        // while the screen is in the foreground.
        LocalBroadcastManager.getInstance(MyApplication.getContext())
                .registerReceiver(mNetworkReceiver,
                        new IntentFilter(Globals.kReciverNetworkChanged));
        super.onResume();
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(MyApplication.getContext()).unregisterReceiver(mNetworkReceiver);
        super.onPause();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_availability_activity);
        setViewsLayout();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // The event uses the activity title as item name and "id-" plus the title as item id,
        // tagged with content type Screen.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" + getTitle().toString());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, getTitle().toString());
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        loadData();
    }

    private void setViewsLayout() {
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.system_availability_title));

        mSystemAreOperationalTV = findViewById(R.id.systemAreOperationalTV);

        mSystemAvailabilityLV = findViewById(R.id.systemAvailabilityLV);

        mSystemAvailabilityAdapter = new SystemAvailabilityAdapter(this, R.layout.system_availability_large_item);
        mSystemAvailabilityLV.setAdapter(mSystemAvailabilityAdapter);

        // The pattern gives day, short month name and year, a bar, then 24-hour time, localised to
        // the device's default locale.
        mSimpleDateFormat = new SimpleDateFormat("dd MMM yyyy | HH:mm", Locale.getDefault());
        if(!Utils.isHebrew()) mSystemAreOperationalTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
    }


    private void loadData() {
        // Requests all entries from SystemAvailabilityManager with true as the first argument; the
        // callback performs the view updates. Failures are ignored, so the list and message stay
        // as they were.
        SystemAvailabilityManager.getInstance(SystemAvailabilityActivity.this).getAllSystemAvailability(true, new SuccessFailureActions() {
            @Override
            public void onSuccess(Object object) {
                systemAvailabillties = (SystemAvailabillties) object;
                // An empty list shows the operational message; otherwise the message is hidden but
                // keeps its space (INVISIBLE), and entries are appended after any rows already in
                // the adapter.
                if (systemAvailabillties.systemAvailabilities.size() == 0) {
                    mSystemAreOperationalTV.setVisibility(View.VISIBLE);
                } else {
                    mSystemAreOperationalTV.setVisibility(View.INVISIBLE);
                    mSystemAvailabilityAdapter.addAll(systemAvailabillties.systemAvailabilities);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Binds each entry into a row inflated from resId; every content field and the icon are set
     * again on each bind, so recycled rows carry nothing over.
     */
    public class SystemAvailabilityAdapter extends ArrayAdapter<SystemAvailability> {
        private int resId;

        public class ViewHolder {
            LinearLayout mainLL;
            TextView dateTV;
            TextView dateResolvedTV;
            TextView titleTV;
            TextView errorTypeTV;
            WebView detailsTV;
            ImageView severityIV;
        }

        public SystemAvailabilityAdapter(Context context, int resource) {
            super(context, 0);
            resId = resource;
        }

        public View getView(final int position, View contantView, ViewGroup parent) {
            View v;
            ViewHolder holder;
            if (contantView == null) {
                v = LayoutInflater.from(getContext()).inflate(resId, parent, false);
                holder = new ViewHolder();
                holder.mainLL = v.findViewById(R.id.mainLL);
                holder.dateTV = v.findViewById(R.id.dateTV);
                holder.dateResolvedTV = v.findViewById(R.id.dateResolvedTV2);
                holder.titleTV = v.findViewById(R.id.titleTV);
                holder.errorTypeTV = v.findViewById(R.id.titleErrorTypeTV);
                holder.detailsTV = v.findViewById(R.id.detailsTV);
                holder.severityIV = v.findViewById(R.id.severityIV);

                // Direction and text sizes are set once per inflated row, since they depend only
                // on the language, not on the entry.
                if (Utils.isHebrew()) {
                    holder.titleTV.setGravity(Gravity.RIGHT);
                } else {
                    holder.titleTV.setGravity(Gravity.LEFT);
                    holder.dateTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                    holder.dateResolvedTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                    holder.titleTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19.0f);
                    holder.errorTypeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
                }
                v.setTag(holder);
            } else {
                v = contantView;
                holder = (ViewHolder) v.getTag();
            }

            SystemAvailability systemAvailability = getItem(position);
            holder.dateTV.setText(getString(R.string.created) + " " + mSimpleDateFormat.format(systemAvailability.timestamp));
            // Scheduled maintenance entries hide their type label; every other type is rendered
            // from HTML.
            if(systemAvailability.message_type.equals(getString(R.string.Maintenance)) && systemAvailability.systemName.equals(getString(R.string.Scheduled_Maintenance))) {
                holder.errorTypeTV.setText("");
            }else {
                holder.errorTypeTV.setText(Html.fromHtml(systemAvailability.message_type));
            }
            holder.titleTV.setText(systemAvailability.systemName);

            // The description is wrapped in an HTML body whose text direction follows the language
            // (right-to-left for Hebrew, left-to-right otherwise), justified in both cases.
            String template;
            if(Utils.isHebrew()){
                template = "<html><body dir=\"rtl\"; style=\"text-align:justify;\">";
            }else {
                template = "<html><body dir=\"ltr\"; style=\"text-align:justify;\">";
            }

            template += systemAvailability.severityDescription;
            template += "</body></html>";
            // Loaded with no base URL as UTF-8; the transparent background lets the row show
            // through the WebView.
            holder.detailsTV.loadDataWithBaseURL(null,template, "text/html", "utf-8",null);
            holder.detailsTV.setBackgroundColor(Color.TRANSPARENT);

            // Only resolved == 1 shows a resolved time, taken from changed; any other value
            // empties the field and frees its space with GONE.
            if (systemAvailability.resolved == 1) {
                holder.dateResolvedTV.setText(getString(R.string.resolved) + " " + mSimpleDateFormat.format(systemAvailability.changed));
                holder.dateResolvedTV.setVisibility(View.VISIBLE);
            } else {
                holder.dateResolvedTV.setText("");
                holder.dateResolvedTV.setVisibility(View.GONE);
            }

            // Clearing first means an unknown severity shows no icon rather than the previous
            // row's icon; values 1 to 4 map to red, blue, yellow and green.
            holder.severityIV.setImageResource(0);
            if (systemAvailability.severityImage== 1) {
                holder.severityIV.setImageResource(R.drawable.main_system_health_icon_red);
            }
            if (systemAvailability.severityImage == 2) {
                holder.severityIV.setImageResource(R.drawable.main_system_health_icon_blue);
            }

            if (systemAvailability.severityImage == 3) {
                holder.severityIV.setImageResource(R.drawable.main_system_health_icon_yellow);
            }

            if (systemAvailability.severityImage == 4) {
                holder.severityIV.setImageResource(R.drawable.main_system_health_icon_green);
            }
            return v;
        }
    }

}
