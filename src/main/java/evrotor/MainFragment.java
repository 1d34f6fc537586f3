/*
 * Builds the home screen: it inflates the main layout, ties each tile to a screen or action, shows
 * the current day and month, offers a contact search box with autocomplete, and summarizes system
 * availability with an overall status icon and a list. onCreateView must run first, because
 * setViewsLayout fills the view fields that onResume and every later handler use. Each onResume
 * registers a local network-change receiver and reloads both the name list and the availability
 * data, and onPause unregisters it. Search text reaches PhoneGuideActivity through searchContact,
 * which runs on Enter, on picking a suggestion, or from onAutocompletePressed.
 */
package evrotor;

import Adapters.AutoCompleteInMainAdapter;
import Adapters.SystemAvailabilityInMainAdapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import evrotor.managers.AutoCompleteManager;
import evrotor.managers.SystemAvailabilityManager;
import evrotor.managers.UserManager;
import evrotor.objects.SystemAvailabillties;

/**
 * To display main view.
 */
public class MainFragment extends FragmentWithMenuButton implements autocompleteFragment.OnAutocompleteChangeListener
{

    LinearLayout mSystemAvailabilityLL;
    /**
     * Tag values stored on the clear-search button to record which icon it shows;
     * onClearSearchTextBtnPressed compares the tag with equals to decide whether a tap clears the
     * field.
     */
    private String CLEAR_SEARCH_BUTTOM_MODE_CLEAR = "CLEAR_SEARCH_BUTTOM_MODE_CLEAR";
    private String CLEAR_SEARCH_BUTTOM_MODE_MAGNIFYING_GLASS = "CLEAR_SEARCH_BUTTOM_MODE_MAGNIFYING_GLASS";
    IntentFilter intentFilter;
    ImageView mImageToCalculateSizeOfCanvas;
    ImageButton mEvrotorLogoBtn;
    LinearLayout mContactSearchLL;
    ListView mSystemAvailabilityLV;
    TextView mSystemAreOperationalTV;
    MultiAutoCompleteTextView mContactSearchAutoCompleteTV;
    TextView mDayTV;
    TextView mMonthTV;
    Button mClearSearchTextBtn;
    ImageView mOverallSeverityImage;
    SystemAvailabilityInMainAdapter mSystemAvailabilityAdapter;
    /**
     * Result of the last successful availability load; the network receiver reloads while this or
     * its list is null or empty.
     */
    SystemAvailabillties systemAvailabillties;
    FrameLayout mMainLayout;
    View rootView;
    SimpleDateFormat mSimpleDateFormat;
    Context mContext;
    /**
     * Set true in onCreateView only when the screen was not opened by a push and the tutorial
     * message has not yet been shown.
     */
    boolean mIsFirstTime = false;
    /**
     * Sent with every search as the kIsPhoneticIntentKey extra; this file never changes it from
     * false.
     */
    boolean mIsPhoneticSearch = false;
    String mLastSearch;
    /**
     * Set from the hosting activity in onAttach(Activity) and cleared in onDetach, so it is null
     * whenever the fragment is detached.
     */
    private NavigationDrawerFragment.NavigationDrawerCallbacks mCallbacks;


    /**
     * Fires on each network-change broadcast while the fragment is resumed, and retries only the
     * data that is still missing.
     */
    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {

            // The name list is refetched only when the manager's list is null or empty, so a
            // network change after a successful load does not fetch it again.
            if (AutoCompleteManager.getInstance(MyApplication.getContext()).mAllNames == null || AutoCompleteManager.getInstance(MyApplication.getContext()).mAllNames.size() == 0) {
                MainFragment.this.loadAllName();
            }

            // The same rule applies to availability: a loaded, non-empty list is kept and only an
            // empty or failed state triggers a reload.
            if (MainFragment.this.systemAvailabillties == null || MainFragment.this.systemAvailabillties.systemAvailabilities == null || MainFragment.this.systemAvailabillties.systemAvailabilities.size() == 0) {
                MainFragment.this.loadAllSystemAvailability();
            }
        }
    };


    public static MainFragment newInstance()
    {
        MainFragment fragment = new MainFragment();

        return fragment;
    }

    public MainFragment()
    {
        // Required empty public constructor
    }

    /**
     * Menu button pressed
     *
     * @param view
     */
    public void onMenusBtnPressed(View view)
    {
        // The null check covers calls after onDetach has cleared mCallbacks; the call asks the
        // activity to open the restaurants section.
        if (mCallbacks != null) {
            mCallbacks.onNavigationDrawerItemSelected(MainActivity.Section.RowRestaurants);
        }
    }


    /**
     * Opens the full availability screen; four separate views in the summary area route here, so
     * the whole area responds to a tap, and the view argument is not read.
     */
    public void showSystemAvailability(View view)
    {
        startActivity(new Intent(getActivity(), SystemAvailabilityActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Kept for onWIStartsPressed and the call-permission check, which both use mContext
        // instead of calling getActivity again.
        mContext = getActivity();

    }


    /**
     * Unregistering here pairs with the registration in onResume, so the receiver is registered
     * only while the fragment is resumed.
     */
    @Override
    public void onPause()
    {
        Log.e("onPause", "onPause");

        // Unregister since the activity is not visible
        LocalBroadcastManager.getInstance(MyApplication.getContext()).unregisterReceiver(mNetworkReceiver);
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Log.e("onResume", "onResume");


        // Local broadcasts stay inside the app process; only intents with the action
        // Globals.kReciverNetworkChanged reach mNetworkReceiver.
        LocalBroadcastManager.getInstance(MyApplication.getContext()).registerReceiver(mNetworkReceiver, new IntentFilter(Globals.kReciverNetworkChanged));

        super.onResume();

        // Unlike the receiver, this reloads both data sets on every resume, whether or not they
        // were loaded before.
        loadData();
        // Empties the search box on each return to the screen, for example after coming back from
        // a search; the text watcher then switches the button back to the magnifying glass.
        mContactSearchAutoCompleteTV.setText("");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_new_main, container, false);
        // Must come before the keyboard code below, because setViewsLayout is what assigns
        // mContactSearchAutoCompleteTV.
        setViewsLayout();
        setOnClickListener();

        // The action bar can be absent, so the title is set only when one exists.
        if (getActivity().getActionBar() != null) {
            getActivity().getActionBar().setTitle(getString(R.string.welcome));
        }

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes any soft keyboard tied to the search field's window, so the screen opens without
        // the keyboard raised.
        imm.hideSoftInputFromWindow(mContactSearchAutoCompleteTV.getWindowToken(), 0);


        // The tutorial flag is checked only when the activity did not open through a push; in both
        // cases handleTutorial runs afterwards.
        boolean isOpenByPush = ((MainActivity) getActivity()).handleOpenByPush();
        if (!isOpenByPush) {
            boolean didDisplayTutorialMessage = UserManager.getInstance(getActivity()).getDidDisplayedShowTutorialMessage();

            if (!didDisplayTutorialMessage) {
                mIsFirstTime = true;

            }
        }

        ((MainActivity) getActivity()).handleTutorial();


        // The delayed "what's new" menu screen is scheduled only when the user manager says the
        // menu animation should be shown.
        if (UserManager.getInstance(getActivity()).ismShowAnimationMenu()) {

            Timer timer = new Timer();
            // TimerTask runs on a background thread, so the UI work is posted with runOnUiThread
            // after a 500 ms delay. The timer runs once and then ends its thread; a fragment left
            // meanwhile shows nothing.
            timer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    timer.cancel();
                    Activity activity = getActivity();
                    if (activity == null)
                        return;
                    activity.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Checked again on the UI thread, because the fragment can detach
                            // between posting the Runnable and running it.
                            if (getActivity() == null)
                                return;
                            ((MainActivity) getActivity()).mMenu.findItem(R.id.action_menu).setVisible(false);
                            // The ISMENU extra set to true tells WhatNewActivity it was opened for
                            // the menu.
                            Intent intent = new Intent(getActivity(), WhatNewActivity.class);
                            intent.putExtra(WhatNewActivity.ISMENU, true);
                            // The activity starts WhatNewActivity, so the result for request
                            // code CODE_NEW_MENU reaches the activity's onActivityResult, not this
                            // fragment's.
                            getActivity().startActivityForResult(intent, MainActivity.CODE_NEW_MENU);
                        }
                    });
                }
            }, 500); // delay in milliseconds
        }

        return rootView;
    }


    /**
     * Binds every tile and button in rootView to its handler; it only looks views up by id, so it
     * works as soon as rootView is inflated.
     */
    public void setOnClickListener()
    {
        rootView.findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // globalButtons is not declared here and comes from the superclass; the menu
                // button delegates to it.
                globalButtons.menuPressed();
            }
        });

        rootView.findViewById(R.id.layout_health_questionnaire).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Hands a fixed web address to any app that handles ACTION_VIEW; if no app can
                // handle it, startActivity throws ActivityNotFoundException.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://questionnaire.example/pls/htmldb/f?p=139")));
            }
        });

        // The essential contacts screen is pushed onto MainActivity's own fragment stack under its
        // class name.
        rootView.findViewById(R.id.layoutessential_contacts).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ((MainActivity) getActivity()).addFragmentToStack(EssentialContactsFragment.newInstance(), EssentialContactsFragment.class.getName());
            }
        });

        rootView.findViewById(R.id.clearSearchTextBtn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onClearSearchTextBtnPressed(view);
            }
        });

        rootView.findViewById(R.id.layout_event).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onEventsBtnPressed(view);
            }
        });
        rootView.findViewById(R.id.layout_wistars).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onWIStartsPressed();
            }
        });
        rootView.findViewById(R.id.layout_map).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onMapsBtnPressed(view);
            }
        });
        rootView.findViewById(R.id.layout_ride_sharing).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onRideSharingPressed(view);
            }
        });
        rootView.findViewById(R.id.layout_emergency).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onEmergencyBtnPressed(view);
            }
        });
        rootView.findViewById(R.id.layout_buletin_board).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBulletinBoardBtnPressed(view);

            }
        });
        // Opens the same restaurants section that onMenusBtnPressed requests, but through
        // MainActivity directly instead of mCallbacks.
        rootView.findViewById(R.id.layout_today_menu).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ((MainActivity) getActivity()).onNavigationDrawerItemSelected(MainActivity.Section.RowRestaurants);
            }
        });
        // Together with the three listeners below, this makes the list area, its label, its frame
        // and the status icon all open the availability screen.
        rootView.findViewById(R.id.systemAvailabilityLL).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showSystemAvailability(view);

            }
        });

        rootView.findViewById(R.id.textView3).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showSystemAvailability(view);

            }
        });

        rootView.findViewById(R.id.systemAvailabilityFrame).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showSystemAvailability(view);

            }
        });
        rootView.findViewById(R.id.overallSeverityIV).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showSystemAvailability(view);
            }
        });
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }


    /**
     * Looks up the views, fills in the date, and attaches the search field's listeners;
     * setOnClickListener does not depend on anything set up here.
     */
    private void setViewsLayout()
    {
        mEvrotorLogoBtn = rootView.findViewById(R.id.evrotorLogoBtn);
        mContactSearchLL = rootView.findViewById(R.id.contactSearchLL);
        mContactSearchAutoCompleteTV = rootView.findViewById(R.id.contactSearchET);
        mClearSearchTextBtn = rootView.findViewById(R.id.clearSearchTextBtn);
        mDayTV = rootView.findViewById(R.id.dayTV);
        mMonthTV = rootView.findViewById(R.id.monthTV);
        mSystemAvailabilityLL = rootView.findViewById(R.id.systemAvailabilityLL);
        mSystemAvailabilityLV = rootView.findViewById(R.id.systemAvailabilityLV);
        mSystemAreOperationalTV = rootView.findViewById(R.id.systemAreOperationalTV);
        // The "all systems operational" text is shown by default until a load result hides it.
        mSystemAreOperationalTV.setVisibility(View.VISIBLE);
        mOverallSeverityImage = rootView.findViewById(R.id.overallSeverityIV);

        // The adapter starts empty; loadAllSystemAvailability clears and refills it on each
        // successful load.
        mSystemAvailabilityAdapter = new SystemAvailabilityInMainAdapter(getActivity(), R.layout.system_availability_item);
        mSystemAvailabilityLV.setAdapter(mSystemAvailabilityAdapter);


        Calendar cal = Calendar.getInstance();
        // "dd" always gives two digits and "MMM" the short month name in the device locale, so day
        // 5 of March shows as 05 and, in English, Mar.
        SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat("MMM", Locale.getDefault());
        mDayTV.setText(sdf.format(cal.getTime()));
        mMonthTV.setText(sdf2.format(cal.getTime()));

        // setTextSize(float) uses scaled pixels, so the day number is 31 sp, or 24 sp when
        // Utils.isHebrew is true.
        if (!Utils.isHebrew()) {
            mDayTV.setTextSize(31);
        } else {
            mDayTV.setTextSize(24);
        }


        // Starts in magnifying-glass mode to match the field, which is empty at this point.
        mClearSearchTextBtn.setTag(CLEAR_SEARCH_BUTTOM_MODE_MAGNIFYING_GLASS);

        mContactSearchAutoCompleteTV.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
                // Any text switches the button to the delete icon and the CLEAR tag, and an empty
                // field switches it back; this runs after every edit, including setText("").
                if (charSequence.length() > 0) {
                    mClearSearchTextBtn.setBackgroundResource(R.drawable.main_search_field_delete_text_icon);
                    mClearSearchTextBtn.setTag(CLEAR_SEARCH_BUTTOM_MODE_CLEAR);
                } else {
                    mClearSearchTextBtn.setBackgroundResource(R.drawable.search);
                    mClearSearchTextBtn.setTag(CLEAR_SEARCH_BUTTOM_MODE_MAGNIFYING_GLASS);
                }
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });

        mContactSearchAutoCompleteTV.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {

                // Only a hardware or soft Enter key-down with non-blank trimmed text starts a
                // search and consumes the event; IME actions that pass a null event fall through
                // and return false.
                if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        String searchedString = mContactSearchAutoCompleteTV.getText().toString().trim();
                        if (!searchedString.equalsIgnoreCase("")) {
                            searchContact();
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        // Picking a suggestion searches with the whole trimmed field text, not only the chosen
        // suggestion.
        mContactSearchAutoCompleteTV.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                searchContact();
            }
        });

        // Produces day, short month, four-digit year and 24-hour time joined by a vertical bar.
        mSimpleDateFormat = new SimpleDateFormat("dd MMM yyyy|HH:mm", Locale.getDefault());
    }

    /**
     * Draws a dark overlay across the "what's new" layout with a transparent hole cut over the
     * "more" button, and places a guide image near that button; tapping the layout hides it.
     */
    private void showWhatsNew()
    {
        final ConstraintLayout whatNewLayout = rootView.findViewById(R.id.what_new_layout);
        whatNewLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                whatNewLayout.setVisibility(View.GONE);
            }
        });

        mImageToCalculateSizeOfCanvas = rootView.findViewById(R.id.image_to_calculate_size);

        //we make grey background with whole that will expose the button "more". this make sure that the user will press more
        final Button moreButton = rootView.findViewById(R.id.Button06);

        int[] location = new int[2];
        Rect rectangle = new Rect();
        Window window = getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        // The top of the visible display frame is the status bar height, because the decor view
        // starts at the top of the window.
        int statusBarHeight = rectangle.top;
        int actionbarHeight = getActivity().getActionBar().getHeight();

        moreButton.getLocationInWindow(location);

        ConstraintLayout.LayoutParams lParams = (ConstraintLayout.LayoutParams) mImageToCalculateSizeOfCanvas.getLayoutParams();
        lParams.leftMargin = location[0];
        // Converts the button's window position to layout coordinates and lifts the guide image 50
        // px higher; a button at y 400 with a 150 px action bar and a 60 px status bar gives a top
        // margin of 140.
        lParams.topMargin = location[1] - actionbarHeight - statusBarHeight - 50;
        lParams.width = moreButton.getWidth();
        lParams.height = moreButton.getHeight();
        mImageToCalculateSizeOfCanvas.setLayoutParams(lParams);

        ImageView imageBackGroung = rootView.findViewById(R.id.imageViewBackGroung);
        // The bitmap matches the overlay layout's size, so the layout must already be measured; a
        // width or height of 0 makes createBitmap throw IllegalArgumentException.
        Bitmap mutableBitmap = Bitmap.createBitmap(whatNewLayout.getWidth(), whatNewLayout.getHeight(), Bitmap.Config.ARGB_8888);
        imageBackGroung.setImageBitmap(mutableBitmap);

        Canvas c = new Canvas(mutableBitmap);
        // Fills the whole bitmap with the overlay colour before the hole is cut.
        c.drawColor(getActivity().getResources().getColor(R.color.black_overlay));


        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        // CLEAR mode sets every covered pixel fully transparent whatever the paint colour, which
        // is how the hole is made.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        //use the idicated areas 
        Rect rect = new Rect();


        //calculate button "More" new location. 
        rect.left = location[0] + 20;
        // The hole uses the same top as the guide image, without the extra 50 px shift, and is
        // inset 20 px on each side; a button at x 100 and 300 px wide gives left 120 and right
        // 380.
        rect.top = (location[1] - actionbarHeight - statusBarHeight);
        rect.right = rect.left + moreButton.getWidth() - 40;
        rect.bottom = rect.top + moreButton.getHeight();

        c.drawRect(rect, paint);
    }

    /**
     * Passes the trimmed search text and the phonetic flag to PhoneGuideActivity, which carries
     * out the search.
     */
    private void searchContact()
    {
        Intent intent = new Intent(getActivity(), PhoneGuideActivity.class);
        intent.putExtra(Globals.kSearchQueryIntentKey, mContactSearchAutoCompleteTV.getText().toString().trim());
        intent.putExtra(Globals.kIsPhoneticIntentKey, mIsPhoneticSearch);
        startActivity(intent);
    }

    /**
     * Fetches the contact names through AutoCompleteManager and, on success, attaches them to the
     * search field as suggestions.
     */
    private void loadAllName()
    {
        AutoCompleteManager.getInstance(getActivity()).getAllNames(new SuccessFailureActions()
        {


            @Override
            public void onSuccess(Object obj)
            {
                // A new adapter is built on every success and replaces the previous one, so
                // repeated loads do not duplicate names.
                AutoCompleteInMainAdapter adapter = new AutoCompleteInMainAdapter(MyApplication.getContext(), R.layout.item_auto_complete);
                mContactSearchAutoCompleteTV.setAdapter(adapter);

                adapter.addAll(AutoCompleteManager.getInstance(MyApplication.getContext()).mAllNames);
                // With a threshold of 1, suggestions appear after a single typed character; the
                // SpaceTokenizer lets each space-separated token be completed on its own.
                mContactSearchAutoCompleteTV.setThreshold(1);

                mContactSearchAutoCompleteTV.setTokenizer(new SpaceTokenizer());
            }

            // On failure the field keeps whatever adapter it had; the network receiver retries
            // while the manager's list is still empty.
            @Override
            public void onFailure(Throwable error)
            {

            }
        });
    }

    /**
     * Loads the availability summary and shows its overall status icon and its list of entries.
     */
    private void loadAllSystemAvailability()
    {
        SystemAvailabilityManager.getInstance(getActivity()).getAllSystemAvailability(false ,new SuccessFailureActions()
        {
            @Override
            public void onSuccess(Object obj)
            {
                // The list is cleared before refilling, so each reload replaces the entries
                // instead of adding to them.
                mSystemAvailabilityAdapter.clear();
                systemAvailabillties = (SystemAvailabillties) obj;

                // overollStatus values 1 to 4 choose the red, blue, yellow and green icons; any
                // other value leaves the current image unchanged.
                if (systemAvailabillties.overollStatus == 1) {
                    mOverallSeverityImage.setImageResource(R.drawable.main_system_health_icon_red);
                }
                if (systemAvailabillties.overollStatus == 2) {
                    mOverallSeverityImage.setImageResource(R.drawable.main_system_health_icon_blue);
                }
                if (systemAvailabillties.overollStatus == 3) {
                    mOverallSeverityImage.setImageResource(R.drawable.main_system_health_icon_yellow);
                }
                if (systemAvailabillties.overollStatus == 4) {
                    mOverallSeverityImage.setImageResource(R.drawable.main_system_health_icon_green);
                }

                // An empty list means nothing to report, so the operational text is shown;
                // otherwise the text is hidden and the entries fill the list.
                if (systemAvailabillties.systemAvailabilities.size() == 0) {
                    mSystemAreOperationalTV.setVisibility(View.VISIBLE);
                } else {
                    mSystemAreOperationalTV.setVisibility(View.INVISIBLE);
                    mSystemAvailabilityAdapter.addAll(systemAvailabillties.systemAvailabilities);


                }


            }

            @Override
            public void onFailure(Throwable error)
            {
                // Unknown, so not "all systems operational".
                mSystemAreOperationalTV.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Starts both requests one after the other; their callbacks update different views, so they
     * may finish in either order.
     */
    private void loadData()
    {
        loadAllName();
        loadAllSystemAvailability();
    }

    public void onEssentialContact()
    {

    }

    public void onClearSearchTextBtnPressed(View v)
    {

        // In magnifying-glass mode a tap does nothing; clearing the text fires the watcher, which
        // sets the tag back to magnifying-glass mode.
        if (mClearSearchTextBtn.getTag().equals(CLEAR_SEARCH_BUTTOM_MODE_CLEAR)) {
            mContactSearchAutoCompleteTV.setText("");
        }

    }

    public void onServiesPressed(View v)
    {
        // The center view's current height is passed to ServicesFragment; read before layout, it
        // would be 0.
        int h = this.rootView.findViewById(R.id.fragment_main_center_view).getHeight();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The services fragment is added over mainLayout instead of replacing it, and the
        // back-stack entry lets Back remove it again.
        fragmentTransaction.add(R.id.mainLayout, ServicesFragment.newInstance(h), "fragmentServies");
        fragmentTransaction.addToBackStack("fragmentServies");
        // Commit the transaction
        fragmentTransaction.commit();

    }

    public void onEvrotorNetBtnPressed(View v)
    {

    }

    /**
     * Ride sharing is opened as a navigation drawer section of MainActivity.
     */
    public void onRideSharingPressed(View v)
    {
        ((MainActivity) getActivity()).onNavigationDrawerItemSelected(MainActivity.Section.RowRideSharing);
    }

    public void onEventsBtnPressed(View v)
    {
        Intent intent = new Intent(getActivity(), EventsActivity.class);
        startActivity(intent);
    }

    public void onBulletinBoardBtnPressed(View v)
    {
        // Like essential contacts, the bulletin board is pushed onto MainActivity's stack, keyed
        // by the fragment's class name.
        BulletinBoardFragment bulletinBoardFragment = BulletinBoardFragment.newInstance();
        ((MainActivity) getActivity()).addFragmentToStack(bulletinBoardFragment, bulletinBoardFragment.getClass().getName());
    }

    public void onWIStartsPressed()
    {
        // Opens the address from the wistart_url resource in a Custom Tab with a blue toolbar,
        // using the context saved in onCreate.
        String url = getResources().getString(R.string.wistart_url);
        CustomTabsIntent.Builder customTabsBuilder = new CustomTabsIntent.Builder();
        customTabsBuilder.setToolbarColor(getResources().getColor(R.color.blue));
        CustomTabsIntent customTabsIntent = customTabsBuilder.build();
        customTabsIntent.launchUrl(mContext, Uri.parse(url));
    }

    public void onMapsBtnPressed(View v)
    {
        Intent intent = new Intent(getActivity(), MapsActivity.class);
        startActivity(intent);
    }

    /**
     * Shows a dialog titled with the number, and the Call button places the call or first asks for
     * the call permission.
     */
    public void onEmergencyBtnPressed(View v)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String phoneNumber = "2999";
        builder.setTitle(phoneNumber);
        builder.setPositiveButton(getActivity().getString(R.string.call), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // The call intent is kept in the static MainActivity.callIntent; in the permission
                // branch this fragment does not start it itself.
                MainActivity.callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Globals.kPhoneNoPrefix + "2999"));
                // CALL_PHONE is a runtime permission. Without it the call is not placed and a
                // permission request with REQUEST_CALL is made instead.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    MainActivity.requestPermission(getActivity(), Manifest.permission.CALL_PHONE, Globals.REQUEST_CALL);
                } else {
                    getActivity().startActivity(MainActivity.callIntent);
                }
            }
        });
        // Cancel only closes the dialog, which AlertDialog buttons do on their own.
        builder.setNegativeButton(getActivity().getString(R.string.cancel), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {

            }
        });
        AlertDialog alertDialog = builder.show();
        // Finds the platform's dialog title view by its resource name so it can be centred; if the
        // name is not found, findViewById returns null and the title is left as it is.
        TextView textView = alertDialog.findViewById(getResources().getIdentifier("alertTitle", "id", "android"));
        if (textView != null) {
            textView.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Called by the autocomplete fragment with the chosen text; the text is placed in the field
     * first because searchContact reads it from there.
     */
    @Override
    public void onAutocompletePressed(String selectedAutocomplete)
    {
        mContactSearchAutoCompleteTV.setText(selectedAutocomplete);
        searchContact();
    }

    @Override
    public void onAttach(Activity activity)
    {
        Log.e("onAttach", "onAttach");

        super.onAttach(activity);
        try {
            // The host activity must implement NavigationDrawerCallbacks; otherwise attaching
            // fails with a ClassCastException carrying a clearer message.
            mCallbacks = (NavigationDrawerFragment.NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach()
    {
        Log.e("onDetach", "onDetach");

        super.onDetach();
        // Cleared after super.onDetach so later menu presses find null and do nothing.
        mCallbacks = null;
    }


    /**
     * Callback type for a host that takes a Uri from this fragment; nothing in this class calls
     * it.
     */
    public interface OnFragmentInteractionListener
    {
        public void onFragmentInteraction(Uri uri);
    }

}
