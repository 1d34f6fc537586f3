/*
 * Shows an event board: events fetched as JSON from EventsManager are filtered by the selected
 * sponsors, the selected categories and an optional picked day, then grouped into one expandable
 * group per calendar day, and the list scrolls to today or to the next day that has events. Filter
 * selections are made in overlay fragments added to the back stack. Their callbacks store the new
 * selection here and in EventsManager and mark it changed, and closing the overlay reloads the
 * list. loadData, organizeData, filterEvents and createEventArrayOfArrayBySameDay form the refresh
 * path, and the inner EventsAdapter reads the resulting mCurEventsData directly. A long press on
 * an event runs through the calendar write permission, the calendar insert screen, the read
 * permission and a lookup that registers the saved event with EventsManager.
 */
package evrotor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import evrotor.managers.EventsManager;
import evrotor.managers.UserManager;
import evrotor.objects.Event;
import evrotor.objects.Sponsor;

public class EventsActivity extends Activity implements SponsorsFilterFragment.OnSponsorsFilterStateChangeListener,
CategoryFilterFragment.OnCategoryFilterStateChangeListener {

    ExpandableListView mEventsELV;
    EventsAdapter mEventsAdapter;
    /**
     * Every event as fetched, kept across refreshes; each refresh filters and groups this array
     * again instead of fetching, unless it is null or empty.
     */
    JSONArray mAllEventsData;
    /**
     * Event chosen by the last long press; the calendar insert screen, the permission callbacks
     * and checkIfEventSaved all read it.
     */
    Event mLastCreatedEvent;
    /**
     * Adapter data: one pair per day group, holding the day and the filtered events that cover
     * that day. Group and child positions in the list index straight into it.
     */
    ArrayList<Pair<Date, ArrayList<JSONObject>>> mCurEventsData;
    /**
     * Every category key from resources; a selection the same size as this means no category
     * filter is active.
     */
    ArrayList<String> mAllEventsCategories;
    ArrayList<Sponsor> mSelectedSponsors;
    ArrayList<String> mSelectedCategories;
    /**
     * Every sponsor known to EventsManager, keyed by Integer; a sponsor selection the same size
     * means no sponsor filter is active.
     */
    HashMap<Integer, Sponsor> mAllSponsors;
    SimpleDateFormat mDateFormated;
    SimpleDateFormat mSpecificEventDateFormated;
    DatePickerDialog mDatePicker;
    ImageButton mFilterMenuItem;
    Button mLoadMoreLessBtn;
    Receiver myReceiver;
    IntentFilter intentFilter;
    /**
     * This field is never read; checkIfEventSaved declares a local of the same name that hides it.
     */
    int eventId;
    /**
     * Request code used to start the calendar insert screen; onActivityResult matches on it.
     * UPDATE_EVENT_REQUEST_CODE is not used in this class.
     */
    int CREATE_EVENT_REQUEST_CODE = 1234;
    int UPDATE_EVENT_REQUEST_CODE = 5678;

    /**
     * Day picked in the date filter, or null when there is no date filter. A non-null value also
     * turns off the one-month cutoff.
     */
    Date mPickDate = null;
    /**
     * Set only by showFragment and cleared by hideFragment. Back, the filter icon and the
     * background tap use it to decide whether to close the overlay.
     */
    boolean mIsFragmentShown = false;
    /**
     * Set by the sponsor and category callbacks so that hideFragment(true) reloads the list only
     * when a selection really changed.
     */
    boolean mHaveChangesInFilter = false;
    /**
     * Set by the delayed tutorial check; the next loadData shows the tutorial once and then clears
     * the stored flag in UserManager.
     */
    boolean mShowTutorial = false;
    /**
     * True when "load more" is on, which lifts the one-month cutoff while grouping.
     */
    boolean mIsLoadMoreMode = false;
    /**
     * Index of the group to scroll to. createEventArrayOfArrayBySameDay recomputes it on each
     * refresh.
     */
    int mCurrentDayIdx = 0;
    /**
     * Parallel arrays: the category key at index i is shown to the user as the value at index i.
     */
    String[] mEventsCategoriesKeys = null;
    String[] mEventsCategoriesValues = null;

    /**
     * Local broadcast sent when the network changes. It retries whichever fetch is still empty,
     * sponsors or events, so a screen opened offline fills in once a connection returns.
     */
    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(mAllSponsors == null || mAllSponsors.size() == 0)
                getAllSponsors();
            if(mAllEventsData == null || mAllEventsData.length() == 0)
                loadData(true);
        }
    };

    @Override
    public void onResume() {
        // Registered only while the activity is resumed and unregistered in onPause, so background
        // network changes trigger no fetch.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.events_activity);

        Utils.addActivityToAnalytics(this);

        // Another component can broadcast this action to close the board; the receiver registered
        // here calls finish and is unregistered in onDestroy.
        intentFilter = new IntentFilter("EventsPopToHome");
        myReceiver = new Receiver();
        registerReceiver(myReceiver, intentFilter);

        // Both arrays must be loaded before setViewsLayout, which copies the keys into
        // mAllEventsCategories.
        mEventsCategoriesKeys = getResources().getStringArray(R.array.event_category_keys);
        mEventsCategoriesValues = getResources().getStringArray(R.array.event_category_values);

        // Must run before the fetches: it creates the adapter, the formatters and the empty
        // selection lists that filtering and the callbacks use.
        setViewsLayout();

        getAllSponsors();
        loadData(true);

        // After 500 ms the task runs on the Timer's own thread and only sets mShowTutorial. The
        // tutorial is then shown by the next loadData that runs, so it waits for a later load if
        // the events arrived first.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                handleTutorial();

            }
        }, 500);

    }

    /**
     * Fetches sponsors through EventsManager. On success it copies the manager's sponsor map and
     * its saved category, sponsor and date selections into this activity, so filters chosen
     * earlier are restored. Failures are ignored, and the network receiver retries while the map
     * is empty.
     */
    private void getAllSponsors(){
        EventsManager.getInstance(this).getAllSponsors(new SuccessFailureActions() {
            @Override
            public void onSuccess(Object data) {
                mAllSponsors = EventsManager.getInstance(MyApplication.getContext()).getmAllSponsors();
                mSelectedCategories = EventsManager.getInstance(MyApplication.getContext()).getmSelectedCategories();
                mSelectedSponsors = EventsManager.getInstance(MyApplication.getContext()).getmSelectedSponsors();
                mPickDate = EventsManager.getInstance(MyApplication.getContext()).getmPickDate();
                // Events that answered first were filtered with the empty selections: filter again.
                if(mAllEventsData != null)
                    organizeData(true);
            }

            @Override
            public void onFailure(Throwable data) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(myReceiver);
        super.onDestroy();
    }

    /**
     * Finds the views, creates the adapter and formatters, starts every category key as an
     * available category, sets up click and long-press handlers on the list and adds the load
     * more/less footer.
     */
    private void setViewsLayout(){
        TextView title = findViewById(R.id.title);
        title.setText(R.string.event_baord_title);

        mFilterMenuItem = findViewById(R.id.image_filter);

        findViewById(R.id.image_filter).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The filter icon toggles the overlay; closing it this way reloads if a selection
                // changed.
                if(mIsFragmentShown){
                    hideFragment(true);

                }else{
                    showFilterFragment();
                }

            }
        });

        mEventsELV = findViewById(R.id.eventsELV);

        mEventsAdapter = new EventsAdapter(this, getLayoutInflater());
        // Header format: full weekday name, two-digit day, short month name and four-digit year,
        // in the device locale.
        mDateFormated = new SimpleDateFormat("EEEE, dd MMM yyyy", Locale.getDefault());
        // 24-hour start time of an event; getChildView treats "00:00" as an all-day event.
        mSpecificEventDateFormated =new SimpleDateFormat("HH:mm", Locale.getDefault());
        mAllSponsors =new HashMap<Integer, Sponsor>();
        mAllEventsCategories = new ArrayList<String>();
        mSelectedCategories = new ArrayList<String>();
        mSelectedSponsors =new ArrayList<Sponsor>();

        for (int i = 0 ; i < mEventsCategoriesKeys.length ; ++i)
            mAllEventsCategories.add(mEventsCategoriesKeys[i]);

        mEventsELV.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                // Positions map straight into mCurEventsData; the JSON is turned into an Event for
                // the details screen.
                Event selectedEvent = Event.parseEvent(mCurEventsData.get(groupPosition).second.get(childPosition));

                Intent intent = new Intent(EventsActivity.this, EventDetailsActivity.class);
                intent.putExtra(Globals.kEventIntentKey, selectedEvent);
                startActivity(intent);


                // Returning false lets the list carry on with its default child-click handling.
                return false;
            }
        });
        mEventsELV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                // The id is a packed position, so its type tells an event row from a day header.
                // Header long presses return false and get default handling.
                final int itemType = ExpandableListView.getPackedPositionType(id);
                if (itemType == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                    // Long click on an event: offer to add it to the calendar
                    ExpandableListView exView = (ExpandableListView) parent;
                    // The adapter position counts headers and the footer as rows, so it is turned
                    // into a packed group/child position before indexing mCurEventsData.
                    long pos = exView.getExpandableListPosition(position);
                    int groupPosition = ExpandableListView.getPackedPositionGroup(pos);
                    int childPosition = ExpandableListView.getPackedPositionChild(pos);
                    mLastCreatedEvent = Event.parseEvent(mCurEventsData.get(groupPosition).second.get(childPosition));

                        // Checks the calendar write permission state
                        if (ContextCompat.checkSelfPermission(EventsActivity.this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                            // REQUEST_WRITE_CALENDAR is handled in onRequestPermissionsResult by
                            // opening the calendar intent.
                            requestPermission(EventsActivity.this, Manifest.permission.WRITE_CALENDAR, Globals.REQUEST_WRITE_CALENDAR);
                        } else {
                            // permission granted
                            Utils.openCalenderIntent(EventsActivity.this, mLastCreatedEvent, CREATE_EVENT_REQUEST_CODE);
                        }

                    // Returning true consumes the long press so no normal click follows.
                    return true;
                }
                return false;
            }
        });

        addLoadMoreLessBtn();

    }

    /**
     * Called on the Timer thread; it only reads UserManager and sets a flag, leaving all view work
     * to loadData.
     */
    private void handleTutorial(){
        if(UserManager.getInstance(this).ismShowTutorialEvent())
            mShowTutorial = true;
    }


    /**
     * Adds the instructions overlay on the back stack without setting mIsFragmentShown, so Back
     * removes it through the default back-stack pop.
     */
    private void showTutorial(){

        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        InstructionsFragment instructionsFragment = new InstructionsFragment();
        ft.add(R.id.mainLayout, instructionsFragment);
        ft.addToBackStack("fragmentBack");

        ft.commit();
    }

    /**
     * Builds the footer button and adds it below the list. Its label is picked from
     * mIsLoadMoreMode, so re-adding it after the date filter is cleared keeps the current mode.
     */
    private void addLoadMoreLessBtn(){

        mLoadMoreLessBtn = new Button(this);
        mLoadMoreLessBtn.setBackgroundColor(getResources().getColor(R.color.dark_blue));
        mLoadMoreLessBtn.setTextColor(getResources().getColor(R.color.white));
        mLoadMoreLessBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

        if(mIsLoadMoreMode)
            mLoadMoreLessBtn.setText(getString(R.string.load_less));
        else
            mLoadMoreLessBtn.setText(getString(R.string.load_more));

        mEventsELV.addFooterView(mLoadMoreLessBtn);

        mLoadMoreLessBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The current label decides the toggle: "load more" turns the mode on and lifts
                // the one-month cutoff, "load less" turns it off. Both reload from the cached
                // events without scrolling.
                if(mLoadMoreLessBtn.getText().toString().equals(getString(R.string.load_more))){
                    mLoadMoreLessBtn.setText(getString(R.string.load_less));
                    mIsLoadMoreMode = true;
                    loadData(false);
                }else{
                    mLoadMoreLessBtn.setText(getString(R.string.load_more));
                    mIsLoadMoreMode = false;
                    loadData(false);
                }
            }
        });
    }

    /**
     * Called when a date is picked, because the date filter already limits the list to one day.
     */
    private void removeLoadMoreLessBtn(){

        if(mLoadMoreLessBtn != null)
            mEventsELV.removeFooterView(mLoadMoreLessBtn);
    }

    @Override
    public void onBackPressed() {
        // With the overlay open, Back closes it, reloading on changes. hideFragment then calls
        // back in here with the flag cleared, which pops the fragment.
        if(mIsFragmentShown)
            hideFragment(true);
        else
            super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.events_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the filter item is handled here; other items go to the default handling.
        switch (item.getItemId()) {
            case R.id.action_filter:
                if(mIsFragmentShown)
                    hideFragment(true);
                else
                    showFilterFragment();

                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Refreshes the list from mAllEventsData: filters it, groups it by day, updates the adapter,
     * sets the filter icon, expands every group and, if asked, scrolls to mCurrentDayIdx. The work
     * is posted to a Handler made on the calling thread, so that thread needs a looper, as the
     * main thread has.
     */
    private void organizeData(final boolean shouldScrollToSelection){

        new Handler().post(new Runnable() {

            @Override
            public void run() {
                mCurrentDayIdx = 0;
                ArrayList<JSONObject> filteredEvents = filterEvents();
                // The one-month cutoff applies only with no picked day and "load more" off.
                boolean setFromCurrDateForward = mPickDate == null;
                if(mIsLoadMoreMode){
                    setFromCurrDateForward = false;
                }
                mCurEventsData = createEventArrayOfArrayBySameDay(filteredEvents, setFromCurrDateForward);
                // The adapter is attached on the first refresh, once mCurEventsData exists, since
                // its counts read that list.
                if(mEventsELV.getAdapter() == null)
                    mEventsELV.setAdapter(mEventsAdapter);
                mEventsAdapter.notifyDataSetChanged();

                if(mFilterMenuItem != null){
                    // The plain icon means every category and every sponsor is selected and no day
                    // is picked; any narrower selection shows the active icon.
                    if((mSelectedCategories.size() == mAllEventsCategories.size() &&
                            mSelectedSponsors.size() == mAllSponsors.size()) &&
                            mPickDate == null){
                        mFilterMenuItem.setImageResource(R.drawable.events_navbar_filter_icon);
                    }else{
                        mFilterMenuItem.setImageResource(R.drawable.events_navbar_filter_icon_active);
                    }
                }

                // Groups are expanded on every refresh so each day's events are visible without
                // tapping the header.
                for (int i = 0 ; i < mEventsAdapter.getGroupCount(); i++)
                    mEventsELV.expandGroup(i);


                // The scroll is posted again so it runs after the list has handled the data change
                // and the expansions requested above.
                new Handler().post(new Runnable() {

                    @Override
                    public void run() {
                        if(shouldScrollToSelection)
                            mEventsELV.setSelectedGroup(mCurrentDayIdx);

                    }
                });
            }
        });

    }

    /**
     * Fetches events from EventsManager if none are cached, or else refilters the cached ones.
     * Either path then shows the tutorial if the delayed check has asked for it. A failed fetch
     * leaves the list as it was, and the network receiver retries while no events are held.
     */
    private void loadData(final boolean shouldScrollToSelection){
        // Events are fetched from EventsManager until they hold any; later reloads refilter the
        // cached array.
        if(mAllEventsData == null || mAllEventsData.length() == 0){
            EventsManager.getInstance(this).getEvents(new SuccessFailureActions() {

                @Override
                public void onSuccess(Object data) {
                    // The success data is cast straight to JSONArray; an empty array means the
                    // next loadData fetches again.
                    mAllEventsData = (JSONArray)data;
                    organizeData(shouldScrollToSelection);
                    if(mShowTutorial){
                        showTutorial();
                        UserManager.getInstance(EventsActivity.this).setmShowTutorialEvent(false);
                        mShowTutorial = false;
                    }
                }

                @Override
                public void onFailure(Throwable data) {

                }
            });

        }else{
            // The old groups are cleared and the adapter told at once, so the list is empty until
            // the posted organizeData fills it again.
            mCurEventsData.clear();
            mEventsAdapter.notifyDataSetChanged();
            organizeData(shouldScrollToSelection);
            if(mShowTutorial){
                showTutorial();
                UserManager.getInstance(this).setmShowTutorialEvent(false);
                mShowTutorial = false;
            }
        }


    }

    /**
     * Keeps the events that pass all three filters, in their original order. The checks run
     * sponsor, then category, then date, and each is skipped once an earlier one has failed.
     */
    private ArrayList<JSONObject> filterEvents(){

        ArrayList<JSONObject> allFilterEvents = new ArrayList<JSONObject>();

        for(int index = 0; index < mAllEventsData.length(); index++){
            JSONObject event = mAllEventsData.optJSONObject(index);

            boolean isMatchAllFilter = true;

            //Filter by sponsor
            isMatchAllFilter = didPassFilterBySponsors(event);

            //Filter by category
            if(isMatchAllFilter)
                isMatchAllFilter = didPassFilterByCategory(event);

            //Filter by date
            if(isMatchAllFilter)
                isMatchAllFilter = didPassFilterByDate(event);

            if(isMatchAllFilter)
                allFilterEvents.add(event);

        }


        return allFilterEvents;
    }

    /**
     * An event with no sponsors, or an empty sponsors array, always passes. One with sponsors
     * passes only if some sponsor id equals the id of a selected sponsor, so an empty selection
     * hides every sponsored event. For example, sponsors with ids 3 and 7 and a selection holding
     * only id 7 pass on the second comparison.
     */
    private boolean didPassFilterBySponsors(JSONObject event){

        boolean isEventPassFilter = true;

        JSONArray eventSponsors = event.optJSONArray("sponsors");


        if(eventSponsors != null && eventSponsors.length() != 0){

            isEventPassFilter = false;

            if(mSelectedSponsors != null && mSelectedSponsors.size() > 0){
                Sponsor curSponsor ;

                // The outer loop stops as soon as a match is found; the inner break only leaves
                // the scan of the event's sponsors.
                for(int sponsorIndex = 0; sponsorIndex <  mSelectedSponsors.size() && !isEventPassFilter; sponsorIndex++){
                    curSponsor =  mSelectedSponsors.get(sponsorIndex);

                    // Each of the event's sponsors is compared with the selected sponsors.
                    for(int eventSponsorIndex = 0; eventSponsorIndex < eventSponsors.length(); eventSponsorIndex++){
                        if(eventSponsors.optJSONObject(eventSponsorIndex).optInt("id") == curSponsor.id){
                            isEventPassFilter = true;
                            break;
                        }
                    }

                }
            }

        }



        return isEventPassFilter;

    }

    /**
     * optString gives an empty string for a missing "event_type", and such events always pass. A
     * typed event passes only if its key is among the selected categories, so an empty selection
     * hides every typed event.
     */
    private boolean didPassFilterByCategory(JSONObject event){
        boolean isEventPassFilter = true;

        String eventCategory = event.optString("event_type");

        if(eventCategory != null && !eventCategory.equals("")){
            if(mSelectedCategories != null && mSelectedCategories.size() > 0 &&
                    mSelectedCategories.contains(eventCategory))
                isEventPassFilter = true;
            else
                isEventPassFilter = false;
        }

        return isEventPassFilter;

    }

    /**
     * "from_date" is in seconds and is scaled to milliseconds. Only the start day is compared with
     * the picked day, so a multi-day event appears under a picked day only if it starts on that
     * day.
     */
    private boolean didPassFilterByDate(JSONObject event){
        boolean isEventPassFilter = true;

        if(mPickDate != null){
            long eventStartTime = event.optLong("from_date") * 1000L;
            Date sameDayEventsDate = new Date(eventStartTime);
            if(!Utils.isSameDay(mPickDate, sameDayEventsDate)){
                isEventPassFilter = false;
            }
        }

        return isEventPassFilter;

    }

    /**
     * Puts each event into a group for every day from its start day to its end day, as listed by
     * Utils.getAllDaysBetween, so a three-day event appears in three groups. Groups are appended
     * in the order their first event is met, with no sorting, so the event order decides the group
     * order. With isForCurDate set, days not strictly before the cutoff are skipped.
     */
    private ArrayList<Pair<Date, ArrayList<JSONObject>>> createEventArrayOfArrayBySameDay(ArrayList<JSONObject> allEvents, boolean isForCurDate){

        ArrayList<Pair<Date, ArrayList<JSONObject>>> sameDayEvents = new ArrayList<>();
        Calendar today = Calendar.getInstance();
        Calendar curDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        // maxDate is now plus one calendar month, the exclusive cutoff when isForCurDate is set;
        // from Jan 31 it becomes the last day of February, as Calendar clamps the day.
        maxDate.add(Calendar.MONTH, 1);
        JSONObject curEvent;
        ArrayList<Date> eventDates;
        Date eventDate;

        for (int i = 0 ; i < allEvents.size() ; ++i){

            curEvent = allEvents.get(i);
            // Both timestamps are in seconds; a missing key reads as 0 through optLong.
            long eventStartTime = curEvent.optLong("from_date") * 1000L;
            long eventEndTime =curEvent.optLong("to_date") * 1000L;
            Date eventStartDate = new Date(eventStartTime);
            Date eventEndDate = new Date(eventEndTime);

            eventDates = Utils.getAllDaysBetween(eventStartDate, eventEndDate);

            for(int j = 0; j < eventDates.size(); j++){
                eventDate = eventDates.get(j);
                curDate.setTime(eventDate);

                // Skip days later than one month from now
                if(isForCurDate && maxDate.compareTo(curDate) != 1){
                    continue;
                }

                boolean isReplacedEvents = false;


                // Linear search for a group on the same calendar day; groups with an empty event
                // list are passed over, though this method never creates one.
                for (int k = 0 ; k < sameDayEvents.size() ; ++k) {
                    Pair<Date, ArrayList<JSONObject>>  itemDateJSONArr = sameDayEvents.get(k);

                    if(itemDateJSONArr != null && itemDateJSONArr.second.size() > 0){
                        Date curSameDateEvents = itemDateJSONArr.first;
                        Log.e("sameDayEventsDate ----", curSameDateEvents.toString());

                        if(Utils.isSameDay(eventDate, curSameDateEvents)){
                            // add more events of the same day event to array
                            itemDateJSONArr.second.add(curEvent);
                            isReplacedEvents = true;
                            break;
                        }
                    }

                }

                // No group covers this day yet, so a new group starts with this event.
                if(!isReplacedEvents){
                    ArrayList<JSONObject> eventArray = new ArrayList<JSONObject>();
                    eventArray.add(curEvent);
                    Pair<Date, ArrayList<JSONObject>> addEvent = new Pair<>(eventDate, eventArray);
                    sameDayEvents.add(addEvent);
                    // mCurrentDayIdx points at today's group, or else at the first future-day
                    // group created while the index still points at a past day; a later group for
                    // today overrides it. It only changes when a new group is made, so it always
                    // refers to a group's first event.
                    Date curIdxDate = sameDayEvents.get(mCurrentDayIdx).first;
                    // Example with today as day 10 and new groups for days 5, 12, 15 and 10 in
                    // that order. Day 5 is neither today nor future, so the index stays 0. Day 12
                    // is future and group 0 lies before today, so the index becomes 1. Day 15
                    // leaves it at 1, since group 1 is not in the past. Day 10 is today, so the
                    // index becomes 3. The isSameDay test keeps today's group from counting as
                    // past, because its time is compared with the current moment, not with
                    // midnight.
                    if(Utils.isSameDay(eventDate, today.getTime()) || (eventDate.getTime() > today.getTime().getTime()
                            && curIdxDate.getTime() < today.getTime().getTime() && !Utils.isSameDay(curIdxDate, today.getTime()))){
                        mCurrentDayIdx = sameDayEvents.size() - 1;
                    }
                }

            }


        }

        return sameDayEvents;

    }



    /**
     * Called from the filter overlay; showFragment first pops that overlay without reloading, so
     * the sponsor list replaces it.
     */
    public void onFilterBySponsorsBtnPressed(View v){
        showSponsorsFilterFragment();

    }

    public void onFilterByCategoryBtnPressed(View v){
        showCategoryFilterFragment();
    }

    /**
     * The overlay is popped without a reload; picking a day reloads on its own.
     */
    public void onFilterByDateBtnPressed(View v){
        hideFragment(false);
        showDatePicker();

    }

    /**
     * A tap on the overlay's backdrop closes it like Back, reloading if a selection changed.
     */
    public void onFragmentBkgPressed(View v){

        hideFragment(true);
    }


    /**
     * The selection is copied and saved in EventsManager so it survives into later screens. The
     * list itself is rebuilt only when the overlay closes.
     */
    @Override
    public void onSponsorsFilterStateChange(ArrayList<Sponsor> selectedSponsors) {
        mSelectedSponsors = new ArrayList<>(selectedSponsors);
        EventsManager.getInstance(MyApplication.getContext()).setmSelectedSponsors(mSelectedSponsors);
        mHaveChangesInFilter = true;
    }

    /**
     * Same as the sponsor callback: copy, save in EventsManager and mark changed, with the reload
     * left to hideFragment(true).
     */
    @Override
    public void onCategoryStateChange(ArrayList<String> selectedCategories) {
        mSelectedCategories = new ArrayList<>(selectedCategories);
        EventsManager.getInstance(MyApplication.getContext()).setmSelectedCategories(mSelectedCategories);
        mHaveChangesInFilter = true;
    }

    /**
     * Any overlay already open is popped first, without a reload, so only one filter fragment is
     * on top at a time. The new one is then added over the main layout on the back stack with its
     * arguments.
     */
    private void showFragment(Fragment fragmentToShow, Bundle info){
        hideFragment(false);

        mIsFragmentShown = true;
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        fragmentToShow.setArguments(info);
        ft.add(R.id.mainLayout, fragmentToShow);
        ft.addToBackStack("fragmentBack");

        ft.commit();
    }

    /**
     * Does nothing unless an overlay is open. The flag is cleared before onBackPressed so that
     * call pops the back stack instead of coming back here. The reload is queued first, and the
     * pop follows in the same call.
     */
    private void hideFragment(boolean shouldClearEvents){

        if(mIsFragmentShown){
            mIsFragmentShown = false;
            if(shouldClearEvents && mHaveChangesInFilter){
                mHaveChangesInFilter = false;
                loadData(true);
            }
            onBackPressed();
        }

    }

    /**
     * The filter overlay is told which filters are active: a category or sponsor selection smaller
     * than the full list, and the picked day, which may be null.
     */
    private void showFilterFragment(){
        final Bundle filterInfo = new Bundle();
        boolean isFilterByCategory = mSelectedCategories.size() != mAllEventsCategories.size();
        filterInfo.putBoolean(Globals.kIsFilterByCategoryKey, isFilterByCategory);
        boolean isFilterBySponsors = mSelectedSponsors.size() != mAllSponsors.values().size();
        filterInfo.putBoolean(Globals.kIsFilterBySponsorsKey, isFilterBySponsors);
        filterInfo.putSerializable(Globals.kIsFilterByDateKey, mPickDate);

        FilterFragment filterFragment = new FilterFragment();

        showFragment(filterFragment, filterInfo);

    }


    private void showSponsorsFilterFragment(){
        final Bundle sponsorsInfo = new Bundle();
        // Both the current selection and the full map go in so the sponsor fragment can mark which
        // ones are chosen.
        sponsorsInfo.putSerializable(Globals.kSponsorsKey, mSelectedSponsors);
        sponsorsInfo.putSerializable(Globals.kAllSponsorsKey, mAllSponsors);

        SponsorsFilterFragment sponsorsFilterFragment = new SponsorsFilterFragment();


        showFragment(sponsorsFilterFragment, sponsorsInfo);

    }

    private void showCategoryFilterFragment(){
        final Bundle categoryInfo = new Bundle();
        categoryInfo.putSerializable(Globals.kCategoryKey, mSelectedCategories);
        categoryInfo.putSerializable(Globals.kAllCategoryKey, mAllEventsCategories);

        CategoryFilterFragment filterEventsByCategoryFragment = new CategoryFilterFragment();

        showFragment(filterEventsByCategoryFragment, categoryInfo);

    }

    /**
     * The dialog opens on today's date. A day picked here sets the date filter, saves it in
     * EventsManager, reloads without scrolling and removes the load more/less footer.
     */
    private void showDatePicker(){

        Calendar c = Calendar.getInstance(TimeZone.getDefault());

        SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US);

        mDatePicker = new DatePickerDialog(EventsActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Midnight, local time, of the chosen day; the month from the dialog is
                // zero-based, as GregorianCalendar expects.
                mPickDate = new GregorianCalendar(year, monthOfYear, dayOfMonth).getTime();

                EventsManager.getInstance(MyApplication.getContext()).setmPickDate(mPickDate);
                loadData(false);
                removeLoadMoreLessBtn();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        // With a day already picked, the negative button becomes "cancel filter": it clears the
        // day, reloads with scrolling and puts the footer back. It is removed first so it is not
        // added twice. With no picked day the button only closes the dialog.
        if(mPickDate != null){
            mDatePicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel_filter), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(which == DialogInterface.BUTTON_NEGATIVE){
                        mPickDate = null;
                        EventsManager.getInstance(MyApplication.getContext()).setmPickDate(mPickDate);
                        loadData(true);
                        removeLoadMoreLessBtn();
                        addLoadMoreLessBtn();
                    }

                }
            });
        }else{
            mDatePicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }

        // Show Date Picker.
        mDatePicker.show();

    }

    /**
     * Exposes mCurEventsData to the list: one group per day with that day's events as children.
     * getChild, getGroup and the ids return placeholders, and the views read the data directly by
     * position, so those methods must not be relied on for data.
     */
    public class EventsAdapter extends BaseExpandableListAdapter{

        Context mContext;
        LayoutInflater mInflater;

        public EventsAdapter(Context context, LayoutInflater inflater){
            this.mContext = context;
            this.mInflater = inflater;

        }


        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            // Child positions index straight into the day group's event list.
            final JSONObject curEvent = mCurEventsData.get(groupPosition).second.get(childPosition);
            ViewHolder viewHolder;
            // Inflation and the language-dependent gravity and text sizes happen only for new
            // rows; recycled rows reuse the holder kept in the tag.
            if(convertView == null){
                convertView = mInflater.inflate(R.layout.event_item, null);
                viewHolder = new ViewHolder();
                viewHolder.eventItemMainLL = convertView.findViewById(R.id.eventItemMainLL);
                viewHolder.eventDetilasLL = convertView.findViewById(R.id.eventDetilasLL);
                viewHolder.startTimeTV = convertView.findViewById(R.id.startTimeTV);
                viewHolder.categoryTV = convertView.findViewById(R.id.categoryTV);
                viewHolder.eventNameTV = convertView.findViewById(R.id.eventNameTV);

                if(Utils.isHebrew()){
                    viewHolder.eventNameTV.setGravity(Gravity.RIGHT);
                }else{
                    viewHolder.categoryTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    viewHolder.eventNameTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    viewHolder.eventNameTV.setGravity(Gravity.LEFT);
                }
                convertView.setTag(viewHolder);

            }else{
                viewHolder = (ViewHolder)convertView.getTag();
            }

            long eventStartTime = curEvent.optLong("from_date") * 1000L;
            Date eventDate = new Date(eventStartTime);
            String eventStartTimeStr = mSpecificEventDateFormated.format(eventDate);
            // Midnight in the device time zone is shown as an all-day event rather than a time.
            if(eventStartTimeStr.equalsIgnoreCase("00:00"))
                viewHolder.startTimeTV.setText(getString(R.string.all_day));
            else
                viewHolder.startTimeTV.setText(eventStartTimeStr);

            String eventType = curEvent.optString("event_type");
            if(eventType != null){
                // A known key takes its display label from the parallel values array. The bounds
                // check guards against the values array being shorter than the keys.
                int eventTypeIdInArr =  mAllEventsCategories.indexOf(eventType);
                if(eventTypeIdInArr != -1 && eventTypeIdInArr < mEventsCategoriesValues.length)
                    viewHolder.categoryTV.setText(mEventsCategoriesValues[eventTypeIdInArr]);
                else {
                    // A recycled row keeps no other event's category.
                    viewHolder.categoryTV.setText("");
                    Log.e("dov84", "Cannot found event type " + eventType + " is position id is " + eventTypeIdInArr + " and we only have " + mEventsCategoriesValues.length + " ids");
                }
            }

            viewHolder.eventNameTV.setText(curEvent.optString("title"));

            // The category key doubles as the name of its color resource
            int backgroundID =getResources().getIdentifier(eventType, "color", getPackageName());

            if(backgroundID != 0)
                viewHolder.eventDetilasLL.setBackgroundColor(getResources().getColor(backgroundID));
            else
                viewHolder.eventDetilasLL.setBackgroundColor(getResources().getColor(R.color.UnknowCategoryColor));

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A missing group or event list counts as having no children.
            if(mCurEventsData.get(groupPosition) == null || mCurEventsData.get(groupPosition).second == null)
                return 0;
            else
                return mCurEventsData.get(groupPosition).second.size();
        }


        @Override
        public Object getGroup(int groupPosition) {
            return null;
        }


        @Override
        public int getGroupCount() {
            return mCurEventsData.size();
        }


        @Override
        public long getGroupId(int groupPosition) {

            return 0;
        }


        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            // The header shows the group's day in the long date format; the layout is inflated
            // only when no view can be reused.
            Pair<Date, ArrayList<JSONObject>> dateJSONPair = mCurEventsData.get(groupPosition);

            if(convertView == null){
                convertView = mInflater.inflate(R.layout.event_category_item, null);
            }

            if(dateJSONPair != null && dateJSONPair.second.size() > 0){
                Date eventDate = dateJSONPair.first;
                TextView dateTV = convertView.findViewById(R.id.dateTV);
                if(!Utils.isHebrew()){
                    dateTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
                }
                dateTV.setText(mDateFormated.format(eventDate));
            }

            return convertView;
        }


        @Override
        public boolean hasStableIds() {

            // Every id is 0, so ids cannot be stable.
            return false;
        }


        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {

            return true;
        }


        /**
         * Holds the row's views so recycled rows skip findViewById.
         */
        public class ViewHolder{
            LinearLayout eventItemMainLL;
            LinearLayout eventDetilasLL;
            TextView startTimeTV;
            TextView categoryTV;
            TextView eventNameTV;
        }

    }

    /**
     * Asks for a single permission; the answer arrives in onRequestPermissionsResult under the
     * given request code.
     */
    public static void requestPermission(Activity activity, String permissionName, int permissionRequestCode) {
        ActivityCompat.requestPermissions(activity,
                new String[]{permissionName}, permissionRequestCode);
    }


    /**
     * Looks the last long-pressed event up in the calendar by its title; a non-zero id means it
     * was saved. It then reports the event's nid and calendar id to EventsManager, ignoring that
     * call's result, and shows a confirmation dialog. A zero id does nothing.
     */
    void checkIfEventSaved() {

        int eventId = Utils.getEventId(EventsActivity.this, mLastCreatedEvent.title);

        if (eventId != 0) {
            EventsManager.getInstance(EventsActivity.this)
                    .addEventToRoom(mLastCreatedEvent.nid, eventId, new SuccessFailureActions() {
                        @Override
                        public void onSuccess(Object data) {
                        }

                        @Override
                        public void onFailure(Throwable data) {

                        }
                    });

            AlertDialog.Builder builder = new AlertDialog.Builder(EventsActivity.this);
            builder.setCancelable(false);
            builder.setTitle(R.string.event_successfully_added);
            builder.setMessage(getString(R.string.you_will_be_notified_of_any_changes));
            builder.setPositiveButton(getString(R.string.OK), null);
            builder.show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        // Both OK and cancelled results from the calendar screen lead to the lookup, so whether
        // the event was saved is judged only by what checkIfEventSaved finds.
        if (requestCode == CREATE_EVENT_REQUEST_CODE &&
                (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED)) {

            if(mLastCreatedEvent != null) {
                // Checks the calendar read permission state
                if (ContextCompat.checkSelfPermission(EventsActivity.this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                    // REQUEST_READ_CALENDAR resumes with checkIfEventSaved once granted.
                    requestPermission(EventsActivity.this, Manifest.permission.READ_CALENDAR, Globals.REQUEST_READ_CALENDAR);
                } else {
                    // permission granted

                    checkIfEventSaved();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the first result is checked, since each request asks for one permission. A grant
        // resumes the step that was waiting on it, and a denial shows a toast.
        switch (requestCode) {
            case Globals.REQUEST_WRITE_CALENDAR: {
                if ((grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                    Utils.openCalenderIntent(EventsActivity.this, mLastCreatedEvent, CREATE_EVENT_REQUEST_CODE);

                } else {
                    Toast.makeText(EventsActivity.this, "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case Globals.REQUEST_READ_CALENDAR: {
                if ((grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                    checkIfEventSaved();

                } else {
                    Toast.makeText(EventsActivity.this, "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * Closes this activity when the "EventsPopToHome" broadcast arrives.
     */
    private class Receiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }

    }

}
