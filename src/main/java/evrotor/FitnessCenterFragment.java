/*
 * Shows the fitness-center screen: a title, a menu button, three contact actions (phone call,
 * email, navigation) and a news list fetched through GlobalManager. onCreateView builds the views
 * and starts the first loadData. While the fragment is resumed, a local broadcast receiver listens
 * for network changes and calls loadData again, but only if no news has been loaded yet.
 * loadData's callback switches between the list and an empty-state view. It also passes the
 * adapter the host activity's FragmentCallbacks, which onAttach captures and onDetach clears.
 */
package evrotor;

import Adapters.NewsAdapter;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import evrotor.managers.GlobalManager;
import evrotor.objects.NewInFitnessCenter;

public class FitnessCenterFragment extends FragmentWithMenuButton {
    View mRootView;
    ListView listView;
    NewsAdapter newsAdapter;
    /**
     * Holds the last non-null result of loadData; the network receiver reads it to decide whether
     * a retry is needed.
     */
    ArrayList<NewInFitnessCenter> mArrNews;
    /**
     * Host activity cast in onAttach; null between onDetach and the next onAttach.
     */
    private FragmentCallbacks mCallbacks;
    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null or empty list is treated as a failed or pending load, so a network change
            // triggers a retry; once any news is shown, further network changes are ignored.
            if (mArrNews == null || mArrNews.size() == 0) {
                loadData();
            }

        }
    };
    public FitnessCenterFragment() {
        // Required empty public constructor
    }


    public static FitnessCenterFragment newInstance() {
        return new FitnessCenterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_fitness_center, container, false);
        LinearLayout btnCall = mRootView.findViewById(R.id.fitness_center_layout_call);
        LinearLayout btnMail = mRootView.findViewById(R.id.fitness_center_layout_mail);
        LinearLayout btnNavigation = mRootView.findViewById(R.id.fitness_center_layout_navigation);

        TextView txtViewTitle = mRootView.findViewById(R.id.title);
        txtViewTitle.setText(R.string.Fitness_Center);

        mRootView.findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                globalButtons.menuPressed();
            }
        });

        // New RelativeLayout params replace whatever params these views had from the layout file,
        // so the call button gets wrap-content size and is aligned to the navigation button's
        // left/start edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_LEFT, R.id.fitness_center_layout_navigation);
        params.addRule(RelativeLayout.ALIGN_START, R.id.fitness_center_layout_navigation);
        btnCall.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.ALIGN_LEFT, R.id.fitness_center_layout_navigation);
        params1.addRule(RelativeLayout.ALIGN_START, R.id.fitness_center_layout_navigation);
        // The mail button gets the same alignment plus a BELOW rule, which stacks it under the
        // call button; all rules refer to sibling ids in the same RelativeLayout.
        params1.addRule(RelativeLayout.BELOW, R.id.fitness_center_layout_call);

        btnMail.setLayoutParams(params1);

        listView = mRootView.findViewById(R.id.fitness_center_list_news);

        TextView link = mRootView.findViewById(R.id.fintess_center_link);
        // Needed for links inside this TextView to respond to taps; without a movement method they
        // render but do nothing when touched.
        link.setMovementMethod(LinkMovementMethod.getInstance());

        loadData();

        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is kept in a static field of MainActivity rather than a local, so it
                // outlives this click; it is started here only when CALL_PHONE is already granted,
                // otherwise a permission request tagged with Globals.REQUEST_CALL is made instead.
                MainActivity.callIntent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:035550123"));

                boolean hasPermissionAccess = (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);

                if (!hasPermissionAccess) {

                    MainActivity.requestPermission(getActivity(), Manifest.permission.CALL_PHONE, Globals.REQUEST_CALL);

                } else {
                    getActivity().startActivity(MainActivity.callIntent);
                }
            }
        });

        btnMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.sendEmail(getActivity(), "gym@campus.example");
            }
        });


        btnNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.navigateToAddrWaze(getActivity(), getString(R.string.Dwek_Campus_Center_Address));

            }
        });

        return mRootView;
    }


    @Override
    public void onResume() {
        // Registering in onResume and unregistering in onPause keeps the pair balanced, so
        // network-change retries happen only while this screen is in the foreground.
        LocalBroadcastManager.getInstance(MyApplication.getContext()).registerReceiver(mNetworkReceiver, new IntentFilter(Globals.kReciverNetworkChanged));

        super.onResume();
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(MyApplication.getContext()).unregisterReceiver(mNetworkReceiver);

        super.onPause();
    }

    /**
     * Asks GlobalManager for the news and updates the views in the callback; a failure changes
     * nothing, leaving any retry to the network receiver.
     */
    private void loadData() {
        GlobalManager.getInstance(getActivity()).getNewsOfFitnessCenter(new SuccessFailureActions() {
            @Override
            public void onSuccess(Object obj) {

                // A null result keeps the previous list, so a null arriving after a successful
                // load of 3 items still shows those 3 items.
                if (obj != null) {
                    mArrNews = (ArrayList<NewInFitnessCenter>) obj;
                }
                if (mArrNews != null && mArrNews.size() > 0) {

                    mRootView.findViewById(R.id.empty).setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    // A fresh adapter is built for every non-empty result instead of updating the
                    // existing one.
                    newsAdapter = new NewsAdapter(getActivity(), R.layout.new_in_fitness_center, mArrNews,mCallbacks);
                    listView.setAdapter(newsAdapter);
                } else {

                    mRootView.findViewById(R.id.empty).setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);

                }


            }

            @Override
            public void onFailure(Throwable t) {
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement FragmentCallbacks.
        mCallbacks=(FragmentCallbacks) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks=null;
    }
}
