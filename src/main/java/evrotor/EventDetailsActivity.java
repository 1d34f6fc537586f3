/*
 * Shows the details of one event and links it to the device calendar. The event comes as an intent
 * extra or, when the screen is opened from a push, is fetched by its nid through EventsManager;
 * the Room tracking record and the push's op string then decide whether to offer deleting or
 * updating the matching calendar entry. Adding, checking, deleting and updating entries each need
 * a calendar permission; when it is missing, the step is parked behind a request code and
 * onRequestPermissionsResult resumes it. Fields such as eventInRoom, eventCalId and the
 * ForDelete/ForUpdate values carry state between those asynchronous steps.
 */
package evrotor;

import Room.EventInRoom;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import evrotor.managers.EventsManager;
import evrotor.objects.Event;

public class EventDetailsActivity extends Activity {

    /**
     * Value views filled from mEvent in setViewsLayout; they stay null until that method runs,
     * which happens only once an event is available.
     */
    TextView mNameTV;
    TextView mTypeTV;
    TextView mSponsorTV;
    TextView mSpeakersTV;
    TextView mDateTV;
    TextView mTimeTV;
    TextView mLocationTV;
    TextView mHomePageTV;
    TextView mContactEmailTV;
    TextView mChairPersonTV;

    TextView mTitleTV;
    TextView mNameTitleTV;
    TextView mTypeTitleTV;
    TextView mSponsorTitleTV;
    TextView mSpeakersTitleTV;
    TextView mDateTitleTV;
    TextView mTimeTitleTV;
    TextView mLocationTitleTV;
    TextView mHomePageTitleTV;
    TextView mContactEmailTitleTV;
    TextView mChairPersonTitleTV;

    /**
     * Event on display; null until it is read from the extras or returned by the push lookup, and
     * the add, save and push dialogs all read it.
     */
    Event mEvent;
    /**
     * Passed to the calendar insert screen so onActivityResult can recognise its return.
     */
    int EVENT_REQUEST_CODE = 1234;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.event_details_activity);
        Utils.addActivityToAnalytics(this);

        // Keys and values are parallel resource arrays: the key at index i is the stored
        // event_type and the value at the same index is the text shown for it.
        mEventsCategoriesKeys = getResources().getStringArray(R.array.event_category_keys);
        mEventsCategoriesValues = getResources().getStringArray(R.array.event_category_values);


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing kEventIntentKey yields null here, which is taken as an open from a push;
            // if there are no extras at all, mEvent stays null and no details are filled.
            mEvent = (Event) extras.get(Globals.kEventIntentKey);
            if (mEvent==null)
            {
                //handle call by push notification -> we do not have the events at hand here
                handleOpenByPush();
            }

        }

        // The keys are copied into a list so setViewsLayout can find a type's index with indexOf.
        for (int x = 0; x < mEventsCategoriesKeys.length ; x++)
        {
            mAllEventsCategories.add(mEventsCategoriesKeys[x]);
        }

        // In the push path mEvent is still null here, so the views are filled later from the
        // lookup callback instead.
        if (mEvent!=null)
        {
            setViewsLayout();
        }

    }

    /**
     * Binds every view first and then fills or hides each row from mEvent, so it must run only
     * after mEvent is set and the category list is built.
     */
    private void setViewsLayout() {

            mNameTV = findViewById(R.id.nameTV);
            mTypeTV = findViewById(R.id.typeTV);
            mSponsorTV = findViewById(R.id.sponsorTV);
            mSpeakersTV = findViewById(R.id.speakersTV);
            mDateTV = findViewById(R.id.dateTV);
            mTimeTV = findViewById(R.id.timeTV);
            mLocationTV = findViewById(R.id.locationTV);
            mHomePageTV = findViewById(R.id.homepageTV);
            mChairPersonTV = findViewById(R.id.chairPersonTV);

            mContactEmailTV = findViewById(R.id.contact_emailTV);

            mTitleTV = findViewById(R.id.TitleTV);
            mNameTitleTV = findViewById(R.id.nameTitleTV);
            mTypeTitleTV = findViewById(R.id.typeTitleTV);
            mSponsorTitleTV = findViewById(R.id.sponsorTitleTV);
            mSpeakersTitleTV = findViewById(R.id.speakersTitleTV);
            mDateTitleTV = findViewById(R.id.dateTitleTV);
            mTimeTitleTV = findViewById(R.id.timeTitleTV);
            mLocationTitleTV = findViewById(R.id.locationTitleTV);
            mHomePageTitleTV = findViewById(R.id.homepageTitleTV);
            mChairPersonTitleTV = findViewById(R.id.chairPersonTitleTV);

            mContactEmailTitleTV = findViewById(R.id.contact_emailTitleTV);

        if (mEvent!=null) {


            mNameTV.setText(mEvent.title);
            if (mEvent.event_type != null && mEvent.event_type.length() > 0) {
                // Example: if event_type equals the third key, positionId is 2 and the third value
                // is shown; an unknown type gives -1 and only logs, leaving the row's layout text
                // in place.
                int positionId = mAllEventsCategories.indexOf(mEvent.event_type);
                if ((positionId != -1) && positionId < mEventsCategoriesValues.length) {
                    mTypeTV.setText(mEventsCategoriesValues[positionId]);
                } else {
                    Log.e("appdev", "Cannot found event type " + mEvent.event_type + " is position id is " + positionId + " and we only have " + mEventsCategoriesValues.length + " ids");
                }
            }else {
                // A missing or empty type hides the typeLLV row.
                LinearLayout typeLLV = findViewById(R.id.typeLLV);
                typeLLV.setVisibility(View.GONE);

            }

            if (mEvent.sponsors != null && mEvent.sponsors.size() > 0) {
                // Only the first sponsor is shown, even when the list holds several.
                mSponsorTV.setText(mEvent.sponsors.get(0).name);
            } else {
                LinearLayout sponsorLLV = findViewById(R.id.sponsorLLV);
                sponsorLLV.setVisibility(View.GONE);
            }

            if (mEvent.lecturer != null && mEvent.lecturer.length() > 0) {
                mSpeakersTV.setText(mEvent.lecturer);
            } else {
                LinearLayout speakersLLV = findViewById(R.id.speakersLLV);
                speakersLLV.setVisibility(View.GONE);
            }

            // Comparing the formatted day strings rather than the Date objects means an event that
            // starts and ends on the same calendar day shows one line even when its times differ.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, dd MMM yyyy", Locale.getDefault());
            if (dateFormat.format(mEvent.from_date).equalsIgnoreCase(dateFormat.format(mEvent.to_date))) {
                mDateTV.setText(dateFormat.format(mEvent.from_date));
            } else
                mDateTV.setText(dateFormat.format(mEvent.from_date) + " -\n" + dateFormat.format(mEvent.to_date));

            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

            // A start time of exactly 00:00 is treated as an all-day event, and the end time is
            // then ignored.
            if (timeFormat.format(mEvent.from_date).equalsIgnoreCase("00:00")) {
                mTimeTV.setText(getString(R.string.all_day));
            } else {
                if (timeFormat.format(mEvent.from_date).equalsIgnoreCase(timeFormat.format(mEvent.to_date))) {
                    mTimeTV.setText(timeFormat.format(mEvent.from_date));
                } else
                    mTimeTV.setText(timeFormat.format(mEvent.from_date) + " - " + timeFormat.format(mEvent.to_date));
            }
            if (mEvent.building != null && mEvent.building.name != null && mEvent.building.name.length() > 0) {
                mLocationTV.setText(mEvent.building.name);
            } else {
                findViewById(R.id.locationLLV).setVisibility(View.GONE);
            }
            if (mEvent.chairperson!=null && mEvent.chairperson.length() > 0 ) {
                mChairPersonTV.setText(mEvent.chairperson);
            } else {
                findViewById(R.id.chairPersonLLV).setVisibility(View.GONE);
            }
            if ( mEvent.contact_email != null && mEvent.contact_email.length() > 0) {
                mContactEmailTV.setText(mEvent.contact_email);
            } else {
                findViewById(R.id.contact_emailLLV).setVisibility(View.GONE);
            }


            if (mEvent.homepage != null && mEvent.homepage.length() > 0 && !mEvent.homepage.contains("www1") && !mEvent.homepage.endsWith("http://")) {
                mHomePageTV.setText(mEvent.homepage);

            } else {
                findViewById(R.id.homepageLLV).setVisibility(View.GONE);

            }
        }



        // Alignment follows the language: right for Hebrew, left otherwise. Only the non-Hebrew
        // branch also sets text sizes, so Hebrew keeps the sizes from the layout.
        if (Utils.isHebrew())
        {
            mNameTV.setGravity(Gravity.RIGHT);
            mTypeTV.setGravity(Gravity.RIGHT);
            mSponsorTV.setGravity(Gravity.RIGHT);
            mSpeakersTV.setGravity(Gravity.RIGHT);
            mDateTV.setGravity(Gravity.RIGHT);
            mTimeTV.setGravity(Gravity.RIGHT);
            mLocationTV.setGravity(Gravity.RIGHT);
            mHomePageTV.setGravity(Gravity.RIGHT);
            mContactEmailTV.setGravity(Gravity.RIGHT);
            mChairPersonTV.setGravity(Gravity.RIGHT);
        }else
        {
            mNameTV.setGravity(Gravity.LEFT);
            mTypeTV.setGravity(Gravity.LEFT);
            mSponsorTV.setGravity(Gravity.LEFT);
            mSpeakersTV.setGravity(Gravity.LEFT);
            mDateTV.setGravity(Gravity.LEFT);
            mTimeTV.setGravity(Gravity.LEFT);
            mLocationTV.setGravity(Gravity.LEFT);
            mHomePageTV.setGravity(Gravity.LEFT);
            mContactEmailTV.setGravity(Gravity.LEFT);
            mChairPersonTV.setGravity(Gravity.LEFT);

            // The title is set to 19 dp and every value view to 17 dp.
            mTitleTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,19);

            mNameTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            mTypeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            mSponsorTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            mSpeakersTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            mDateTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            mTimeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            mLocationTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            mHomePageTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            mContactEmailTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            mChairPersonTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
        }

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The inflated menu holds the home action handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.return_to_main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == R.id.action_home)
        {
            onHomePressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onHomePressed()
    {
        // pop all the views in the activity stack back to the Main Menu
        Intent rewindToHome = new Intent("EventsPopToHome");
        sendBroadcast(rewindToHome);

        // finish the current activity, which will reveal the Main Menu
        finish();
    }


    /**
     * With write access, opens the calendar insert screen for mEvent under EVENT_REQUEST_CODE; the
     * return lands in onActivityResult, which then checks whether the entry was saved.
     */
    public void onAddEventBtnPressed(View view)
    {
        // REQUEST_ADD_EVENT resumes in onRequestPermissionsResult by opening the calendar insert
        // screen.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED)
        {
            requestPermission(this,Manifest.permission.WRITE_CALENDAR,Globals.REQUEST_ADD_EVENT);
        }
        else
        {
            Utils.openCalenderIntent(this,mEvent, EVENT_REQUEST_CODE);
        }
    }

    /**
     * Looks the event up in the calendar by its title; a match is recorded in Room under the
     * event's nid so later pushes can find the calendar entry.
     */
    void checkIfEventSaved()
    {
        int id = Utils.getEventId(this, mEvent.title);
        // An id of 0 means no calendar entry matched the title, so nothing is recorded and no
        // dialog appears.
        if (id !=0)
        {
            // Both callbacks are empty, so the Room outcome is never reported to the user.
            EventsManager.getInstance(this).addEventToRoom(mEvent.nid, id, new SuccessFailureActions() {
                @Override
                public void onSuccess(Object response) {

                }

                @Override
                public void onFailure(Throwable error) {

                }
            });

            // The confirmation is shown right after the Room request is issued, without waiting
            // for its result.
            AlertDialog.Builder builder = new AlertDialog.Builder(EventDetailsActivity.this);
            builder.setCancelable(false);
            builder.setTitle(R.string.event_successfully_added);
            builder.setMessage(getString(R.string.you_will_be_notified_of_any_changes));
            builder.setPositiveButton(getString(R.string.OK), null);
            builder.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == EVENT_REQUEST_CODE) {

            // Both OK and canceled returns lead to the lookup, so whether the event was saved is
            // decided by searching the calendar, not by the result code.
            if (resultCode == Activity.RESULT_OK || resultCode == RESULT_CANCELED) {

                if (mEvent!=null) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                        // REQUEST_SAVED_EVENT resumes with checkIfEventSaved once read access is
                        // granted.
                        requestPermission(EventDetailsActivity.this, Manifest.permission.READ_CALENDAR, Globals.REQUEST_SAVED_EVENT);
                    } else {
                        checkIfEventSaved();
                    }
                }
            }
        }
    }

    /**
     * Push-flow state: set from the Room record in handleOpenByPush and read later by
     * checkIfEventExist and deleteEvent.
     */
    EventInRoom eventInRoom;
    int eventCalId;
    /**
     * Operation named in the push data, compared with Globals.kOpDelete and Globals.kOpUpdate.
     */
    String updateOrDelete;
    /**
     * These hold the arguments of a pending delete or update so the step can still run after a
     * permission request round trip.
     */
    int eventCalendarIdForDelete;
    int eventCalendarIdForUpdate;
    Event eventForUpdate;
    /**
     * Needs eventCalId, eventInRoom and updateOrDelete set from the push flow. If the calendar
     * entry still exists, it offers a delete or an update; otherwise it tells the user and stops
     * tracking the event.
     */
    private void checkIfEventExist()
    {
        if (Utils.isEventExistInCalendar(this,eventCalId))
        {

            // The op string is compared ignoring case; any other value only logs and shows a
            // toast.
            if (updateOrDelete.equalsIgnoreCase(Globals.kOpDelete)) {
                handleDeleteEventPushType(mEvent,eventCalId);
            }
            else if(updateOrDelete.equalsIgnoreCase(Globals.kOpUpdate))
            {
                handleUpdateEventPushType(mEvent,eventCalId);
            }else
            {
                Log.e("appdev","Error push operation unknown "+updateOrDelete);
                Toast.makeText(this, ("Error push operation unknown "+updateOrDelete), Toast.LENGTH_LONG).show();
            }

        }else
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(EventDetailsActivity.this);
            builder.setCancelable(false);

            builder.setMessage(getString(R.string.message_event_no_exist_in_calendar));
            builder.setPositiveButton(getString(R.string.OK),null);
            builder.show();

            //so we do not need anymore to track this event
            EventsManager.getInstance(this).deleteEventFromRoom(eventInRoom.event_id_in_server);
        }
    }

    //Method to handler the UI part by push
    private void handleOpenByPush() {
        // Reads the push bundle, fetches the event by its nid, and then fetches the Room record
        // that maps it to a calendar entry before deciding what to offer.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Bundle pushData = (Bundle) extras.get(Globals.kPushData);
            if (pushData!=null)
            {
                // The nid arrives as a string; a missing or non-numeric value makes
                // Integer.parseInt throw NumberFormatException.
                final int eventId = Integer.parseInt(pushData.getString(Globals.kNid));

                EventsManager.getInstance(this).getEventByNID(eventId, new SuccessFailureActions() {
                    @Override
                    public void onSuccess(Object response) {

                        mEvent = (Event)response;

                        if (mEvent!=null)
                        {
                            setViewsLayout();
                        }

                        // A second lookup with the same id finds the Room tracking record, which
                        // holds the calendar entry id written by checkIfEventSaved.
                        EventsManager.getInstance(EventDetailsActivity.this).getEventRoomById(eventId, new SuccessFailureActions() {
                            @Override
                            public void onSuccess(final Object response) {
                                // Room answers on its executor thread; the dialogs and toasts
                                // below need the main thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // A null response means the event was never recorded as
                                        // saved, so no calendar check follows.
                                        if (response!=null) {
                                            eventInRoom = (EventInRoom)response;
                                            eventCalId = eventInRoom.event_id_in_calendar;

                                            if (ContextCompat.checkSelfPermission(EventDetailsActivity.this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED)
                                            {
                                                // REQUEST_CHECK_EXIST_EVENT resumes with checkIfEventExist
                                                // once read access is granted.
                                                requestPermission(EventDetailsActivity.this,Manifest.permission.READ_CALENDAR,Globals.REQUEST_CHECK_EXIST_EVENT);
                                            }
                                            else
                                            {
                                                checkIfEventExist();
                                            }
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailure(Throwable error) {

                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }
                });

                // The op string is stored for checkIfEventExist, which reads it once the Room
                // lookup has answered.
                updateOrDelete = pushData.getString(Globals.kOp);
            }
        }
    }


    //------------------//
    // region section - Handle event delete
    //------------------//

     void deleteEvent()
    {
        // Deletes the calendar entry whose id was stored in eventCalendarIdForDelete; a count
        // above 0 counts as success. The Room tracking record is removed whether the deletion
        // succeeded or not.
        if (Utils.DeleteCalendarEntry(EventDetailsActivity.this,eventCalendarIdForDelete)>0)
        {
            // The dialog is posted to the main thread because this method can also be reached from
            // the permission callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(EventDetailsActivity.this);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.the_event_has_been_deleted);
                    builder.setPositiveButton(getString(R.string.OK),null);
                    builder.show();
                }
            });
        }else
        {
            Log.e("appdev","Error - delete event calender id "+eventCalendarIdForDelete+" failed - unknown error");
        }

        //so we do not need anymore to track this event
        EventsManager.getInstance(this).deleteEventFromRoom(eventInRoom.event_id_in_server);
    }

    /**
     * Asks the user to confirm deleting the calendar entry; only the positive button acts and the
     * negative one does nothing.
     */
    private void handleDeleteEventPushType(final Event event, final int eventCalendarId)
    {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:

                        // Kept in a field because deleteEvent may run later from
                        // onRequestPermissionsResult, where this parameter is not available.
                        eventCalendarIdForDelete = eventCalendarId;
                        if (ContextCompat.checkSelfPermission(EventDetailsActivity.this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED)
                        {
                            // REQUEST_DELETE_EVENT resumes with deleteEvent once write access is
                            // granted.
                            requestPermission(EventDetailsActivity.this,Manifest.permission.WRITE_CALENDAR,Globals.REQUEST_DELETE_EVENT);
                        }
                        else
                        {
                            deleteEvent();
                        }
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                }
            }
        };

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(EventDetailsActivity.this);
                // The title is set only when the event is known; the message and buttons are shown
                // either way.
                if (event!=null) {
                    builder.setTitle(event.title);
                }
                builder.setMessage(getString(R.string.delete_event_from_your_calendar)).setPositiveButton(getString(R.string.yes), dialogClickListener)
                        .setNegativeButton(getString(R.string.no), dialogClickListener).show();
            }
        });
    }

    //------------------//
    // endregion
    //------------------//

    //------------------//
    // region section - Handle event update
    //------------------//

    void updateEvent()
    {
        // Writes eventForUpdate into the calendar entry eventCalendarIdForUpdate; on a count above
        // 0 it opens that entry in the calendar, otherwise it logs and shows an error dialog.
        if (Utils.UpdateCalendarEntry(EventDetailsActivity.this,eventForUpdate,eventCalendarIdForUpdate)>0)
        {
            // onActivityResult acts only on EVENT_REQUEST_CODE, so returning from this screen
            // triggers no further step.
            Utils.openCalenderIntentWithExistEvent(this, UPDATE_EVENT_REQUEST_CODE,eventCalendarIdForUpdate,eventForUpdate);
        }else
        {
            Log.e("appdev","Error - update event calender id "+eventCalendarIdForUpdate+" failed - unknown error");

            AlertDialog.Builder builder = new AlertDialog.Builder(EventDetailsActivity.this);
            builder.setCancelable(false);
            builder.setMessage("Error - cannot update event calender id "+eventCalendarIdForUpdate+" - unknown error");
            builder.setPositiveButton(getString(R.string.OK),null);
            builder.show();
        }
    }

    /**
     * Asks the user to confirm updating the calendar entry; a null event on the positive button
     * shows a "cannot find details" dialog instead of updating.
     */
    private void handleUpdateEventPushType(final Event event, final int eventCalendarId)
    {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:

                        if (event!=null) {
                            // The id and event are stored so updateEvent can run later from the
                            // permission callback.
                            eventCalendarIdForUpdate = eventCalendarId;
                            eventForUpdate = event;

                            if (ContextCompat.checkSelfPermission(EventDetailsActivity.this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED)
                            {
                                // REQUEST_UDATE_EVENT resumes with updateEvent once write access
                                // is granted.
                                requestPermission(EventDetailsActivity.this,Manifest.permission.WRITE_CALENDAR,Globals.REQUEST_UDATE_EVENT);
                            }
                            else
                            {
                                updateEvent();
                            }

                        }else
                        {
                            AlertDialog.Builder builder = new AlertDialog.Builder(EventDetailsActivity.this);
                            builder.setCancelable(false);
                            builder.setMessage(getString(R.string.cannot_find_event_details));
                            builder.setPositiveButton(getString(R.string.OK),null);
                            builder.show();
                        }
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                }
            }
        };

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(EventDetailsActivity.this);
                if (event!=null) {
                    builder.setTitle(event.title);
                }
                builder.setMessage(getString(R.string.update_event_in_your_calendar)).setPositiveButton(getString(R.string.yes), dialogClickListener)
                        .setNegativeButton(getString(R.string.no), dialogClickListener).show();
            }
        });

    }

    //------------------//
    // endregion
    //------------------//

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Each request code resumes the step that asked for access: delete, add, existence check
        // after a push, saved check, update.
        switch (requestCode)
        {
            // Each request asks for a single permission through requestPermission, so only
            // grantResults[0] is checked; request codes not listed here are ignored.
            case Globals.REQUEST_ADD_EVENT: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Utils.openCalenderIntent(this,mEvent, EVENT_REQUEST_CODE);
                } else {
                    Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case Globals.REQUEST_CHECK_EXIST_EVENT: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkIfEventExist();
                } else {
                    Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case Globals.REQUEST_SAVED_EVENT: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkIfEventSaved();
                } else {
                    Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case Globals.REQUEST_DELETE_EVENT: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    deleteEvent();
                } else {
                    Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case Globals.REQUEST_UDATE_EVENT: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    updateEvent();
                } else {
                    Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Requests one permission for the given activity; the answer arrives in that activity's
     * onRequestPermissionsResult with the same request code.
     */
    public static void requestPermission(Activity activity, String permissionName, int permissionRequestCode) {
        ActivityCompat.requestPermissions(
                activity,
                new String[]{permissionName}, permissionRequestCode);
    }

    /**
     * Passed to the calendar edit screen opened by updateEvent.
     */
    int UPDATE_EVENT_REQUEST_CODE = 5678;
    /**
     * Filled in onCreate from mEventsCategoriesKeys; setViewsLayout looks up an index here and
     * reads the label at that index in mEventsCategoriesValues, checking that index against the
     * values array length.
     */
    ArrayList<String> mAllEventsCategories = new ArrayList<>();
    String[] mEventsCategoriesKeys = null;
    String[] mEventsCategoriesValues = null;

}
