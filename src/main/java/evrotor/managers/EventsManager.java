/*
 * Manages events and sponsors: fetches sponsor and event lists from the server, links and unlinks
 * a user's calendar events on the server, keeps a local Room table mapping server event ids to
 * calendar ids, and holds the user's selection of categories, sponsors and a date in shared
 * preferences. getInstance must be called first, since it sets the static context, Room database,
 * DAO and executor that every other method uses. Network calls go through a fresh ServerManager
 * per request and report back through SuccessFailureActions. Room work runs on the application
 * executor, so those callbacks arrive on a background thread. getAllSponsors fills the static
 * sponsor map and then either seeds a default selection or restores the saved one; restoring needs
 * the map because saved sponsors are stored only as ids.
 */
package evrotor.managers;

import Room.AppDatabase;
import Room.EventInRoom;
import Room.EventInRoomDao;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.room.Room;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

import evrotor.MyApplication;
import evrotor.R;
import evrotor.SuccessFailureActions;
import evrotor.objects.Event;
import evrotor.objects.Sponsor;

public class EventsManager {
    /**
     * The Room database, its DAO and the background executor are static and set only by the first
     * getInstance call; every Room method below depends on them being set.
     */
    private static AppDatabase db;
    private static EventInRoomDao eventInRoomDao;
    private static Executor executor;

    //region shared preference of events
    public static String kSelectedCategories ="selectedCategories";
    /**
     * Preference keys. The sponsor key stores a set of sponsor id strings, and the date key stores
     * the date's epoch milliseconds as a string, or nothing when no date is picked.
     */
    public static String kSelectedSponsor="selectedSponsor";
    public static String kIsNextTime="isNextTime";
    public static String kSelectedDate="selectedDate";

    /**
     * The current selection is held on the instance and stays null until getAllSponsors seeds or
     * restores it; saveDataToEventsSharedPrefernce needs both lists to be non-null.
     */
    ArrayList<String>mSelectedCategories;
    ArrayList<Sponsor>mSelectedSponsors;

    /**
     * Null means no date is picked. setmPickDate does not persist the date, so it is written only
     * on the next save triggered by another setter or by getAllSponsors.
     */
    Date mPickDate;

    public Date getmPickDate() {
        return mPickDate;
    }

    public void setmPickDate(Date mPickDate) {
        this.mPickDate = mPickDate;
    }

    public ArrayList<Sponsor> getmSelectedSponsors() {
        return mSelectedSponsors;
    }

    /**
     * Replaces the sponsor selection and then writes all three selections to preferences, so
     * mSelectedCategories must already be non-null.
     */
    public void setmSelectedSponsors(ArrayList<Sponsor> mSelectedSponsors) {
        this.mSelectedSponsors = mSelectedSponsors;
        saveDataToEventsSharedPrefernce();
    }

    public ArrayList<String> getmSelectedCategories() {
        return mSelectedCategories;
    }

    /**
     * Replaces the category selection and then writes all three selections, so mSelectedSponsors
     * must already be non-null.
     */
    public void setmSelectedCategories(ArrayList<String> mSelectedCategories) {
        this.mSelectedCategories = mSelectedCategories;
        saveDataToEventsSharedPrefernce();
    }

    /**
     * Writes the categories as a string set, each sponsor as its id string, and the date as epoch
     * milliseconds. Sets drop order and duplicates, so two equal category strings are saved once.
     * Each put has its own apply, so the three writes are committed separately and asynchronously.
     */
    protected void saveDataToEventsSharedPrefernce(){
        SharedPreferences preferences = EventsManager.mContext.getSharedPreferences(EventsManager.mContext.getPackageName(), Context.MODE_PRIVATE);
        //categories
        Set<String> categoriesList=new HashSet<>(mSelectedCategories);
        preferences.edit().putStringSet(EventsManager.kSelectedCategories, categoriesList).apply();
        //sponsors
        Set<String> sponsorsStr=new HashSet<>();
        for (int i=0;i<mSelectedSponsors.size();i++) {
            sponsorsStr.add(String.valueOf(mSelectedSponsors.get(i).id));
        }
        preferences.edit().putStringSet(EventsManager.kSelectedSponsor, sponsorsStr).apply();

        if (mPickDate != null) {
            // For example, a date at 1700000000000 ms since the epoch is stored as the string
            // "1700000000000".
            preferences.edit().putString(EventsManager.kSelectedDate, String.valueOf(mPickDate.getTime())).apply();
        } else {
            // Putting null removes the key, which the read step then treats as no date.
            preferences.edit().putString(EventsManager.kSelectedDate, null).apply();
        }

    }
    /**
     * Rebuilds the selection from preferences. Sponsors are resolved through the static
     * mAllSponsors map, so that map must be filled first. Ids with no matching sponsor are
     * dropped, an empty map yields an empty sponsor list, and the order in the stored sets is not
     * kept.
     */
    protected void getDataFromEventsSharedPreference(){
        SharedPreferences preferences = EventsManager.mContext.getSharedPreferences(EventsManager.mContext.getPackageName(), Context.MODE_PRIVATE);
        //Categories
        mSelectedCategories=new ArrayList<>(preferences.getStringSet(EventsManager.kSelectedCategories, null));
        //Sponsors
        List<String> list = new ArrayList<String>(preferences.getStringSet(EventsManager.kSelectedSponsor, null));
        mSelectedSponsors=new ArrayList<>();
        if (mAllSponsors!=null&&mAllSponsors.size()>0) {
            for (int i = 0; i < list.size(); i++) {
                String item = list.get(i);
                // Stored id strings are parsed back to Integer keys; for example, "12" looks up
                // key 12, and a non-numeric string throws NumberFormatException.
                Sponsor sponsor = mAllSponsors.get(Integer.valueOf(item));
                if (sponsor != null) {
                    mSelectedSponsors.add(sponsor);
                }

            }
        }
        //Pick Date
        if (preferences.getString(EventsManager.kSelectedDate, null) != null) {
            // Parses the epoch milliseconds written by the save step back into a Date.
            Long dateTimeLong=Long.valueOf(preferences.getString(EventsManager.kSelectedDate, null));
            mPickDate=new Date(dateTimeLong);
        } else {
            mPickDate=null;
        }

    }





    //  endregion

    public static HashMap<Integer, Sponsor> mAllSponsors;

    public HashMap<Integer, Sponsor> getmAllSponsors() {
        return mAllSponsors;
    }

    /**
     * Writes the static map, so the change is seen by every caller.
     */
    public void setmAllSponsors(HashMap<Integer, Sponsor> mAllSponsors) {
        EventsManager.mAllSponsors = mAllSponsors;
    }

    //region request
    public static String kCid ="cid";
    /**
     * These parameter names and URL fragments are joined by concatenation; for example, kWEvent +
     * kJson gives "wevent.json", and kWEvent + "/" + 5 + kJson gives "wevent/5.json".
     */
    public static String kNid ="nid";
    public static String kStartDate="start_date";
    public static String kUserId="user_id";


    public static String kSponsorJson ="sponsor.json";
    public static String kEventJson ="event.json";

    public static String kJson =".json";
    public static String kResults="results";
    public static String kWEvent="wevent";

    public static String kKeywords="keywords";
    public static String kPhonetic="phonetic";

    //endregion




    private static Context mContext;
    private static EventsManager singleton;


    /**
     * Stores the context and registers itself as the singleton; the Room objects are set up by
     * getInstance, not here.
     */
    private EventsManager(Context context)
    {
        ////////////////////////////////
        //      Events
        ////////////////////////////////
        mContext=context;
        singleton=this;
    }

    /**
     * A non-null static context shows that setup has already run, so later calls only swap in the
     * new context and return the existing instance, and the database is built once. The context is
     * static and used by every later request, so the last one passed is the one in effect.
     */
    public static EventsManager getInstance(Context context){
        if (mContext!=null)
        {
            mContext=context;
            return singleton;
        }
        else
        {
            singleton=new EventsManager(context);
            // The database is built with the application context rather than the context that was
            // passed in.
            db = Room.databaseBuilder(context.getApplicationContext(),
                    AppDatabase.class, "database-evrotorNet").build();
            eventInRoomDao=db.eventInRoomDao();
            // The executor comes from MyApplication, and every Room operation here is posted to
            // it.
            executor=MyApplication.getExecutorService();

            return singleton;
        }
    }

    //region get all
    public void getSponsors(final SuccessFailureActions successFailureActions){
        // Fetches sponsor.json with GET and hands the caller the list parsed by
        // Sponsor.parseSponsors; when the response object is null, the caller's callback is not
        // called.
        ServerManager serverManager=new ServerManager(mContext);
        RequestParams params=new RequestParams();
        serverManager.connectToServer(ServerManager.kGet,ServerManager.kServerUrl+ kSponsorJson,params,true,null,true, new SuccessFailureActions() {
            @Override
            public void onSuccess(Object object) {
                if (object!=null){
                    JSONArray response=(JSONArray)object;
                    ArrayList<Sponsor> result=Sponsor.parseSponsors(response);
                    successFailureActions.onSuccess(result);
                }
            }
            @Override
            public void onFailure(Throwable throwable) {
                successFailureActions.onFailure(throwable);
            }
        });
    }
    /**
     * Same request pattern as getSponsors for event.json, but the raw JSONArray is passed on
     * unparsed; getEventById can then pick one event out of it.
     */
    public void getEvents(final SuccessFailureActions successFailureActions){
        ServerManager serverManager=new ServerManager(mContext);
        RequestParams params=new RequestParams();
        serverManager.connectToServer(ServerManager.kGet,ServerManager.kServerUrl+ kEventJson,params,true,null,true, new SuccessFailureActions() {
            @Override
            public void onSuccess(Object object) {
                if (object!=null){
                    JSONArray response=(JSONArray)object;
                    successFailureActions.onSuccess(response);
                }
            }
            @Override
            public void onFailure(Throwable throwable) {
                successFailureActions.onFailure(throwable);
            }
        });
    }

    //endregion

    //region get one event
    public void addEventToRoom(final int nid,final int calendarId,final SuccessFailureActions successFailureActions)
    {
        // Builds the row that maps the server id (nid) to the local calendar id. The insert runs
        // on the executor, and success is reported as true from that background thread after the
        // insert returns.
        final EventInRoom eventInRoom=new EventInRoom();
        eventInRoom.event_id_in_calendar = calendarId;
        eventInRoom.event_id_in_server = nid;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                //background thread
                eventInRoomDao.insert(eventInRoom);
                Log.d("eventID",String.valueOf(nid));
                successFailureActions.onSuccess(true);

            }
        });
    }

    /**
     * Posts the user id, calendar id, nid and start date to wevent.json. The start date Long is
     * appended as text, so a null value becomes the string "null".
     */
    public void associateUserCalendarEventOnServer(final int nid, final Long startDate, final int calendarId, final SuccessFailureActions successFailureActions){
        ServerManager serverManager=new ServerManager(mContext);
        RequestParams params=new RequestParams();
        params.add(kUserId, UserManager.getInstance(mContext).getPersonId());
        params.add(kCid,""+calendarId);
        params.add(kNid,""+nid);
        params.add(kStartDate,""+startDate);
        serverManager.connectToServer(ServerManager.kPost,ServerManager.kUserDependentServerUrl+ kWEvent+ kJson,params,true,null,false, new SuccessFailureActions() {
            @Override
            public void onSuccess(Object object) {
                if (object != null) {
                    successFailureActions.onSuccess(object);
                }
            }
            @Override
            public void onFailure(Throwable throwable) {
                successFailureActions.onFailure(throwable);
            }
        });
    }

    /**
     * Fetches event/<nid>.json, parses the array and returns only its first event, or null when
     * parsing yields none. For example, nid 42 requests kServerUrl + "event/42.json".
     */
    public void getEventByNID(int nid,final SuccessFailureActions successFailureActions){
        ServerManager serverManager=new ServerManager(mContext);
        RequestParams params=new RequestParams();
        serverManager.connectToServer(ServerManager.kGet,ServerManager.kServerUrl+ "event/" + nid + kJson,params,true,null,true, new SuccessFailureActions() {
            @Override
            public void onSuccess(Object object) {
                if (object!=null){
                    JSONArray results=(JSONArray) object;
                    ArrayList<Event>  allEvent=Event.parseEvents(results);

                    if(allEvent!=null && allEvent.size()>0)
                        successFailureActions.onSuccess(allEvent.get(0));
                    else
                        successFailureActions.onSuccess(null);

                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                successFailureActions.onFailure(throwable);
            }
        });
    }

    /**
     * Looks up the Room row by server id on the executor and reports it, or null when no row
     * exists; the callback runs on the background thread.
     */
    public void getEventRoomById(final int nid,SuccessFailureActions successFailureActions){

        executor.execute(new Runnable() {
            @Override
            public void run() {
                EventInRoom event = eventInRoomDao.findEventWithIDinServer(nid);
                if(event!=null)
                    successFailureActions.onSuccess(event);
                else
                    successFailureActions.onSuccess(null);
            }
        });

    }
    /**
     * Asks the server for the user's link to event nid at wevent/<nid>/<userId>.json and returns
     * its cid field as a string. optString gives a default instead of throwing when cid is
     * missing.
     */
    public void getLocalCalendarEventId(final int nid, final SuccessFailureActions successFailureActions){
        final ServerManager serverManager=new ServerManager(mContext);
        RequestParams params=new RequestParams();
        params.add(kUserId, UserManager.getInstance(mContext).getPersonId());
        params.add(kNid,""+nid);

        serverManager.connectToServer(ServerManager.kGet,ServerManager.kUserDependentServerUrl+ kWEvent+"/" + nid + "/"+ UserManager.getInstance(mContext).getPersonId() + kJson,params,true,null,true, new SuccessFailureActions() {
            @Override
            public void onSuccess(Object object) {
                    if (object != null) {
                        JSONObject response=(JSONObject) object;
                        successFailureActions.onSuccess(response.optString(kCid));
                    }
            }
            @Override
            public void onFailure(Throwable throwable) {
                successFailureActions.onFailure(throwable);
            }
        });
    }

    /**
     * Finds and deletes the Room row for nid on the executor. There is no callback, so callers
     * cannot wait for it to finish, and a missing row is ignored.
     */
    public void deleteEventFromRoom(final int nid)
    {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                EventInRoom event = eventInRoomDao.findEventWithIDinServer(nid);
                if(event!=null)
                    eventInRoomDao.delete(event);
                //background thread
            }
        });

    }


    //endregion

    //region delete event
    public void removeAssociateUserCalendarEventOnServer(int calendarId,final SuccessFailureActions successFailureActions){
        // Sends DELETE to wevent/<calendarId>.json, with user_id placed both in the query string
        // and in the params. Success is forwarded only for a non-null response.
        ServerManager serverManager=new ServerManager(mContext);
        RequestParams params=new RequestParams();
        params.add(kUserId,UserManager.getInstance(mContext).getPersonId());
        params.add(kCid,""+calendarId);

        serverManager.connectToServer(ServerManager.kDelete,ServerManager.kUserDependentServerUrl+ kWEvent+"/"+ calendarId+ kJson +"?user_id="+UserManager.getInstance(mContext).getPersonId(),params,true,null,false, new SuccessFailureActions() {
            @Override
            public void onSuccess(Object object) {
                if (object != null) {

                    successFailureActions.onSuccess(object);
                }
            }
            @Override
            public void onFailure(Throwable throwable) {
                successFailureActions.onFailure(throwable);
            }
        });
    }
    //endregion

    //region update event
    public void updateAssociateUserCalendarEventOnServer(Long startDate, int calendarId,boolean showProgressDialog, final SuccessFailureActions successFailureActions){
        // Sends PUT to wevent/<calendarId>.json with the new start date. showProgressDialog is
        // passed straight to ServerManager, while the other calls here pass true.
        ServerManager serverManager=new ServerManager(mContext);
        RequestParams params=new RequestParams();
        params.add(kUserId,UserManager.getInstance(mContext).getPersonId());
        params.add(kCid,""+calendarId);
        params.add(kStartDate,""+startDate);
        serverManager.connectToServer(ServerManager.kPut,ServerManager.kUserDependentServerUrl+ kWEvent+ "/" +calendarId+ kJson,params,showProgressDialog,null,false, new SuccessFailureActions() {
            @Override
            public void onSuccess(Object object) {
                if (object != null) {
                    successFailureActions.onSuccess(object);
                }
            }
            @Override
            public void onFailure(Throwable throwable) {
                successFailureActions.onFailure(throwable);
            }
        });
    }

    //endregion

    //region functions from evrotor objects
    public Event getEventById(JSONArray allEvent, int id) {
        // Scans the array in order for the first object whose nid equals id and parses only that
        // object. Returns null for a null array or when nothing matches.
        Event event =null;
        if (allEvent!=null){
            for (int i = 0; i < allEvent.length(); i++) {
                JSONObject object = allEvent.optJSONObject(i);
                if(object.optInt("nid")==id)
                {
                    event= Event.parseEvent(object);
                    break;
                }
            }
        }
        return event;
    }
    //region init sponsors and all sponsors full list

    public void getAllSponsors(final SuccessFailureActions successFailureActions){
        // A non-empty cached map is returned at once without a request. The selection is set up
        // only on the fetch path, so within one process it is seeded or restored once, unless the
        // map is emptied.
        if (mAllSponsors!=null&&mAllSponsors.size()!=0){
        successFailureActions.onSuccess(mAllSponsors);
        }
    else{
        getSponsors(new SuccessFailureActions() {
            @Override
            public void onSuccess(Object object) {
                // The map is rebuilt keyed by sponsor id; when two sponsors share an id, the later
                // one wins.
                mAllSponsors=new HashMap<>();
                ArrayList<Sponsor> result=(ArrayList<Sponsor>) object;

                //init hashmap
                for (int i=0;i<result.size();i++){
                    Sponsor s=result.get(i);
                    mAllSponsors.put(s.id,s);

                }
                SharedPreferences sp = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
                // kIsNextTime is false until the first successful fetch. That run seeds the
                // defaults: every fetched sponsor, every key in event_category_keys and no date.
                // The flag is then set true and the defaults are saved; later runs restore the
                // saved selection instead.
                boolean isNextTime= sp.getBoolean(EventsManager.kIsNextTime, false);
                if (!isNextTime){
                    //first time open App
                    //set default data
                    mSelectedSponsors=new ArrayList<Sponsor>(mAllSponsors.values());
                    String[] categories=mContext.getResources().getStringArray(R.array.event_category_keys);
                    mSelectedCategories=new ArrayList<>();
                    for (int i=0;i<categories.length;i++){
                        mSelectedCategories.add(categories[i]);
                    }
                    mPickDate=null;
                    sp.edit().putBoolean(EventsManager.kIsNextTime, true).apply();
                    //save to shared preference
                    saveDataToEventsSharedPrefernce();
                }else{
                    //get data from EventsManager SharedPrefernce
                    getDataFromEventsSharedPreference();
                }


                // The caller receives the map only after the selection has been seeded or
                // restored, and restoring relies on the map filled just above.
                successFailureActions.onSuccess(mAllSponsors);
            }
            @Override
            public void onFailure(Throwable throwable) {
                successFailureActions.onFailure(throwable);
            }
        });}
    }
    //endregion

    //endregion




}
