/*
 * Static helpers for the rest of the app: an analytics screen event, day-level date comparison and
 * expansion, Hebrew-versus-other locale checks that choose layout gravity and child order, font
 * replacement through reflection, calendar events, keyboard hiding and launching email, SMS or
 * navigation apps. The calendar helpers either hand an intent to the calendar app or work on the
 * events table through the ContentResolver. An id found by getEventId can then be given to
 * UpdateCalendarEntry, DeleteCalendarEntry or isEventExistInCalendar. The three time-writing
 * calendar helpers share one rule: a start or end at hour 0 is moved to hour 8, and a 00:00 start
 * is flagged all-day. The class holds no state.
 */
package evrotor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import evrotor.objects.Event;

public class Utils {

    /**
     * Uses the activity title as the item name and the title prefixed with "id-" as the item ID,
     * so a title "Events" is logged with ID "id-Events".
     */
    public static void addActivityToAnalytics(Activity activity) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id-"+activity.getTitle().toString());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, activity.getTitle().toString());
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * Only year and day-of-year in the default time zone are compared, so time of day is ignored:
     * 23:59 and 00:01 of the next day differ, and 1 Jan of two different years differs by YEAR.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(date1);
        calendar2.setTime(date2);
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Returns one Date per calendar day from minDate's day up to the day before maxDate's, each
     * keeping minDate's time of day, followed by maxDate itself. For example, Mon 09:00 to Wed
     * 17:00 gives Mon 09:00, Tue 09:00 and Wed 17:00; an event within one day gives maxDate only.
     */
    public static ArrayList<Date> getAllDaysBetween(Date minDate, Date maxDate){
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(minDate);
        c2.setTime(maxDate);

        // This copy of maxDate serves both as the loop's stop day and as the last element of the
        // list.
        Date dateCompere = new Date(c2.getTimeInMillis());
        ArrayList<Date> dates = new ArrayList<>();
        // The loop also ends once c1 is no longer before maxDate, so a minDate after maxDate
        // yields just [maxDate]; adding whole days keeps minDate's time of day.
        while (c1.before(c2) && !isSameDay(c1.getTime(), dateCompere)) {
            dates.add(c1.getTime());
            c1.add(Calendar.DATE, 1);
        }
        dates.add(dateCompere);
        return dates;
    }

    /**
     * Returns the "he" locale only when the default locale's display language, as named in that
     * locale, equals this literal; any other locale is returned unchanged.
     */
    public static Locale getLocal(){
        if(Locale.getDefault().getDisplayLanguage().equals("עברית"))
            return Locale.forLanguageTag("he");
        else
            return Locale.getDefault();
    }

    /**
     * Same test as getLocal, but every locale that does not match is reported as "en".
     */
    public static String getLanguage(){
        if(Locale.getDefault().getDisplayLanguage().equals("עברית"))
            return "he";
        else
            return "en";
    }

    /**
     * Tests the language code "iw", the legacy ISO 639 code for Hebrew, where getLocal and
     * getLanguage test the display name instead.
     */
    public static boolean isHebrew(){
        if(Locale.getDefault().getLanguage().equals("iw"))
            return true;
        return false;
    }

    public static void setLayoutGravityByLang(View view,boolean isOppsite){
        // The cast requires the view to sit in a LinearLayout, whose children carry
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams llp = ((LinearLayout.LayoutParams)view.getLayoutParams());
        boolean setHebrew = isHebrew();
        // isOppsite flips the choice: Hebrew with isOppsite true gives LEFT, and any other
        // language with it gives RIGHT.
        if(isOppsite)
            setHebrew = !setHebrew;
        if(setHebrew)
            llp.gravity = Gravity.RIGHT;
        else
            llp.gravity = Gravity.LEFT;
        // Setting the params back is what makes the view lay out again with the new gravity.
        view.setLayoutParams(llp);
    }

    public static void oppsiteLinearLayoutChildrenByLang(LinearLayout linearLayout){
        // Acts only under Hebrew; since it reverses the order, running it twice restores the
        // original order.
        if(isHebrew()) {
            List<View> organizationViewList = new ArrayList<>();
            // Inserting each child at index 0 builds the reversed order: children A, B, C give the
            // list C, B, A.
            for(int i = 0; i <linearLayout.getChildCount();i++)
                organizationViewList.add(0,linearLayout.getChildAt(i));
            // Children are detached first because a view that still has a parent cannot be added
            // to a layout again.
            linearLayout.removeAllViews();
            for(int i = 0; i <organizationViewList.size();i++)
                linearLayout.addView(organizationViewList.get(i));
        }
    }

    /**
     * The font is loaded from assets and stored into the named static Typeface field, so only code
     * that reads that field afterwards gets the new font.
     */
    public static void setDefaultFont(Context context,
                                      String staticTypefaceFieldName, String fontAssetName) {
        final Typeface regular = Typeface.createFromAsset(context.getAssets(),
                fontAssetName);
        replaceFont(staticTypefaceFieldName, regular);
    }

    protected static void replaceFont(String staticTypefaceFieldName, final Typeface newTypeface) {
        try {
            // A wrong field name or denied access only prints a stack trace and leaves the field
            // as it was.
            final Field staticField = Typeface.class
                    .getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);
            // The target is null because the field is static.
            staticField.set(null, newTypeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the calendar app's edit screen prefilled from event; the outcome comes back to the
     * activity's onActivityResult under requestCode.
     */
    public static void openCalenderIntent(Activity activity,Event event,int requestCode) {
        Calendar calendarEvent = Calendar.getInstance();
        calendarEvent.setTimeZone(TimeZone.getDefault());
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");

        calendarEvent.setTime(event.from_date);
        // Only the hour is changed, so minutes survive: a 00:00 start becomes 08:00 and a 00:30
        // start becomes 08:30.
        if(calendarEvent.get(Calendar.HOUR_OF_DAY) == 0) calendarEvent.set(Calendar.HOUR_OF_DAY,8);
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                calendarEvent.getTimeInMillis());

        calendarEvent.setTime(event.to_date);
        if(calendarEvent.get(Calendar.HOUR_OF_DAY) == 0)calendarEvent.set(Calendar.HOUR_OF_DAY,8);
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
                calendarEvent.getTimeInMillis());
        // The location is sent only when the event has a building.
        if(event.building != null) intent.putExtra(CalendarContract.Events.EVENT_LOCATION, event.building.name);
        intent.putExtra(CalendarContract.Events.TITLE, event.title);
        intent.putExtra(CalendarContract.Events.DESCRIPTION, event.details);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm",Locale.getDefault());
        String startTime = sdf.format(event.from_date);
        // The all-day test formats the unadjusted from_date, so a 00:00 start is all-day but a
        // 00:30 start is not, although both had their hour moved to 8.
        if(startTime.equalsIgnoreCase("00:00"))
            intent.putExtra( CalendarContract.EXTRA_EVENT_ALL_DAY, true);
        activity.startActivityForResult(intent,requestCode);
    }

    public static void openCalenderIntentWithExistEvent(Activity activity,int requestCode,int eventCalenderId,Event event) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        // Opens the existing row with this id; unlike openCalenderIntent, only the times and the
        // all-day flag are sent, not title, location or description.
        intent.setData(Uri.parse("content://com.android.calendar/events/"+eventCalenderId));
        Calendar calendarEvent = Calendar.getInstance();
        calendarEvent.setTime(event.from_date);
        if(calendarEvent.get(Calendar.HOUR_OF_DAY) == 0) calendarEvent.set(Calendar.HOUR_OF_DAY,8);
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                calendarEvent.getTimeInMillis());
        calendarEvent.setTime(event.to_date);
        if(calendarEvent.get(Calendar.HOUR_OF_DAY) == 0) calendarEvent.set(Calendar.HOUR_OF_DAY,8);
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
                calendarEvent.getTimeInMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm",Locale.getDefault());
        String startTime = sdf.format(event.from_date);
        if(startTime.equalsIgnoreCase("00:00"))
            intent.putExtra( CalendarContract.EXTRA_EVENT_ALL_DAY, true);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Walks the events from the cursor's last row backward and returns the _id of the first row
     * whose title contains eventtitle, or 0 when nothing matches or the cursor is empty; "Meeting"
     * matches a row titled "Team Meeting".
     */
    public static int getEventId(Activity activity, String eventtitle) {
        int id = 0;
        Uri uri = getCalendarUriBase();
        // These names are used only to look up column indexes; the query itself passes null and
        // reads every column.
        String[] projection = { "_id", "title" };
        String myEvents = null;
        String[] selectionArgs = null;
        String sort = null;
        Cursor calendarCursor = activity.getContentResolver().query(uri, null,myEvents, selectionArgs, sort);
        boolean isFound = false ;
        if ( calendarCursor.moveToLast() ){
            String title = null;
            int titleColumn = calendarCursor.getColumnIndex(projection[1]);
            int idColumn = calendarCursor.getColumnIndex(projection[0]);
            do {
                title = calendarCursor.getString(titleColumn);
                if(title != null && title.contains(eventtitle)) {
                    isFound = true;
                    // Breaking keeps the cursor on the matching row, so the id read below belongs
                    // to that row.
                    break;
                }
            } while ( calendarCursor.moveToPrevious() );
            if(isFound){
                id = Integer.parseInt(calendarCursor.getString(idColumn));
            }
        }
        calendarCursor.close();
        return id;
    }

    /**
     * Writes the same time and all-day rules as openCalenderIntent directly into the row entryID
     * and returns the number of rows the provider reports updated.
     */
    public static int UpdateCalendarEntry(Activity activity,Event event, int entryID) {
        Calendar calendar = Calendar.getInstance();
        Uri eventsUri = getCalendarUriBase();
        ContentValues values = new ContentValues();

        calendar.setTime(event.from_date);
        if(calendar.get(Calendar.HOUR_OF_DAY) == 0) calendar.set(Calendar.HOUR_OF_DAY,8);
        values.put(CalendarContract.Events.DTSTART, calendar.getTimeInMillis());

        calendar.setTime(event.to_date);
        if(calendar.get(Calendar.HOUR_OF_DAY) == 0) calendar.set(Calendar.HOUR_OF_DAY,8);
        values.put(CalendarContract.Events.DTEND, calendar.getTimeInMillis());

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm",Locale.getDefault());
        String startTime = sdf.format(event.from_date);
        if(startTime.equalsIgnoreCase("00:00"))
            values.put( CalendarContract.Events.ALL_DAY, true);
        if(event.building != null)
            values.put(CalendarContract.Events.EVENT_LOCATION, event.building.name);
        values.put(CalendarContract.Events.TITLE, event.title);
        values.put(CalendarContract.Events.DESCRIPTION, event.details);

        Uri updateuri = ContentUris.withAppendedId(eventsUri, entryID);
        return activity.getContentResolver().update(updateuri, values, null, null);
    }

    /**
     * Returns the number of rows the provider reports deleted for this id.
     */
    public static int DeleteCalendarEntry(Activity activity, int entryID) {
        Uri eventsUri = getCalendarUriBase();
        Uri deleteUri = ContentUris.withAppendedId(eventsUri, entryID);
        return activity.getContentResolver().delete(deleteUri, null, null);
    }

    /**
     * True when a query for this id returns at least one row; the finally block closes the cursor
     * on both return paths.
     */
    public static boolean isEventExistInCalendar(Activity activity, int entryID) {
        Uri eventsUri = getCalendarUriBase();
        Uri myEvent = ContentUris.withAppendedId(eventsUri, entryID);
        Cursor cursor = activity.getContentResolver().query(myEvent, null, null, null, null);
        try {
            if(cursor.getCount() > 0)
                return true;
            return false;
        } finally {
            cursor.close();
        }
    }

    /**
     * Base events URI for the lookup, update, delete and existence helpers, which append an id
     * with ContentUris.
     */
    private static Uri getCalendarUriBase() {
        return Uri.parse("content://com.android.calendar/events");
    }

    public static int getNotificationIcon() {
        return  R.mipmap.ic_notification;
    }

    public static void hideKeyboard(Activity activity) {
        if(activity==null){
            return ;
        }
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus; the NullPointerException that
            // follows is caught and only logged.
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (NullPointerException e){
            Log.e("General","Keyboard isn't showing");
        }
    }

    public static void sendEmail(Activity activity, String email) {
        // A null or empty address shows a dialog that must be dismissed with its button instead of
        // opening a chooser.
        if(email != null && !email.equalsIgnoreCase("")) {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            // ACTION_SENDTO with a bare "mailto:" keeps the chooser to email apps, while the
            // recipient travels in EXTRA_EMAIL.
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            emailIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.complete_using)));
        }else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage(R.string.sorry_no_email);
            alertDialogBuilder.setPositiveButton(activity.getString(R.string.OK),null);
            alertDialogBuilder.show();
        }
    }

    public static void sendSMS(Activity activity,String phoneNumber){
        Intent sendSmsIntent = new Intent(Intent.ACTION_VIEW);
        // The number is appended to the "sms:" scheme as given, and the messaging app opens with
        // it as the recipient.
        sendSmsIntent.setData(Uri.parse("sms:" + phoneNumber));
        activity.startActivity(sendSmsIntent);
    }

    public static void navigateToAddrWaze(Activity activity,String adress){
        try
        {
            // Tries the Waze app scheme first; when no app handles it, ActivityNotFoundException
            // sends the user to the store page for Waze.
            String url = "waze://?q=" + adress;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        }
        catch ( ActivityNotFoundException ex  )
        {
            Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=com.waze" ) );
            activity.startActivity(intent);
        }

    }
}
