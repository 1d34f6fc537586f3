/*
 * Provides app-wide data: fitness-center news and a cached holiday list fetched from the server,
 * plus a list of optional days built from a bundled JSON asset. getInstance must run first to set
 * the static context used by requests and by asset loading. getOptionalDays works out the
 * Gregorian years and Jewish year around today. It then turns each asset entry into a map with a
 * name, a formatted date and a weekday or comment text, converting Jewish-calendar entries through
 * CalendarImpl. Several entries get special handling chosen by their index, so the output depends
 * on the order of entries in the asset.
 */
package evrotor.managers;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import evrotor.Globals;
import evrotor.SuccessFailureActions;
import evrotor.Utils;
import evrotor.objects.Holiday;
import evrotor.objects.NewInFitnessCenter;

public class GlobalManager {

    private static GlobalManager singleton;
    private static Context mContext;

    public static String kHolidaysJson ="holidays.json";
    private GlobalManager(Context context)
    {
        ////////////////////////////////
        //   GlobalManager
        ////////////////////////////////
        mContext=context;
        singleton=this;
    }

    /**
     * Same scheme as EventsManager: a non-null static context means the instance exists, so later
     * calls only replace the context.
     */
    public static GlobalManager getInstance(Context context)
    {
        if (mContext!=null)
        {
            mContext=context;
            return singleton;
        }
        else
        {
            singleton=new GlobalManager(context);
            return singleton;
        }
    }

    //region get news of fitness center
    public void getNewsOfFitnessCenter(final SuccessFailureActions successFailureActions) {

        // News is requested from kBaseServerUrl + "/fitness-center/api/news/" + language. Unlike
        // the other calls, a null response still reports success, with an empty list.
        String language=Utils.getLanguage();
        ServerManager serverManager=new ServerManager(mContext);
        RequestParams params=new RequestParams();
        serverManager.connectToServer(ServerManager.kGet,ServerManager.kBaseServerUrl + "/fitness-center/api/news/"+language,params,true,null,true, new SuccessFailureActions() {
            @Override
            public void onSuccess(Object object) {
                ArrayList<NewInFitnessCenter> result=new ArrayList<>();
                if (object!=null){
                    JSONArray response=(JSONArray) object;
                    result=NewInFitnessCenter.parseNews(response);

                }
                successFailureActions.onSuccess(result);
            }
            @Override
            public void onFailure(Throwable throwable) {
                successFailureActions.onFailure(throwable);
            }
        });
    }
    //endregion







    ArrayList<Holiday> arrHolidays;

    //region get holidays
    public void getHolidays(final SuccessFailureActions successFailureActions) {
        // A non-empty cached list is returned without a request. An empty server array leaves an
        // empty list, so the next call fetches again. When the response object is null, no
        // callback is made.
        if (arrHolidays!=null&&arrHolidays.size()>0){
            successFailureActions.onSuccess(arrHolidays);
        }
        else{
        ServerManager serverManager=new ServerManager(mContext);
        RequestParams params=new RequestParams();
        serverManager.connectToServer(ServerManager.kGet,ServerManager.kServerUrl+ kHolidaysJson,params,true,null,true, new SuccessFailureActions() {
            @Override
            public void onSuccess(Object object) {
                if (object!=null){
                    JSONArray response=(JSONArray) object;
                    // The cache is replaced with a fresh list, and each array element is parsed in
                    // order with Holiday.parseHolidayWithProperties.
                    arrHolidays = new ArrayList<>();
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject holidayJson=response.optJSONObject(i);
                        arrHolidays.add(Holiday.parseHolidayWithProperties(holidayJson));
                    }
                    successFailureActions.onSuccess(arrHolidays);
                }
            }
            @Override
            public void onFailure(Throwable throwable) {
                successFailureActions.onFailure(throwable);
            }
        });}
    }
    //endregion

    public ArrayList<HashMap<String,String>> getOptionalDays() {


        // Builds one map per asset entry, in asset order, each holding NAME_OF_DAY, DATE and DAY.
        // Dates use the device locale; for example, "05 Sep 2024" for DATE and "Thursday" for DAY.
        ArrayList<HashMap<String, String>> arrayList=new ArrayList<>();


        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        SimpleDateFormat weekdayFormatter = new SimpleDateFormat("EEEE", Locale.getDefault());


        CalendarImpl ci = new CalendarImpl();
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTimeZone(TimeZone.getDefault());
        // Today's Gregorian date is converted through an absolute day count into a Jewish date;
        // months are passed 1-based, hence the +1 on Calendar.MONTH.
        CalendarDate genToJewish = ci.jewishDateFromAbsolute(ci.absoluteFromGregorianDate(new CalendarDate(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR))));



        int m = cal.get(Calendar.MONTH) + 1;
        int y = cal.get(Calendar.YEAR);
        int y2,jewishYear;
        // In months 9 to 12, y is this year and y2 is next year; in months 1 to 8, both shift
        // back. For example, March 2024 gives y=2023 and y2=2024, while October 2024 gives y=2024
        // and y2=2025. In the first branch, the Jewish year also goes up by one when the converted
        // Jewish month is below 7.
        if (m > 8 && m < 13) {
            y2 = y + 1;
            jewishYear = genToJewish.getYear();
            if(genToJewish.getMonth()<7)
                jewishYear =genToJewish.getYear()+1;
        } else {
            y2 = y;
            y = y - 1;
            jewishYear = genToJewish.getYear();
        }

        Type listType = new TypeToken<ArrayList<HashMap<String, String>>>(){}.getType();
        String filename="json_files/optionalDays.json";
        // The Hebrew locale (language code "iw") loads the Hebrew copy of the asset.
        if(Locale.getDefault().getLanguage().equals("iw")) {
            filename="json_files-iw/optionalDays.json";
        }

        Gson gson = new GsonBuilder().create();
        // Gson reads the asset as a list of string maps. Values such as StartMonth are later read
        // with Integer.parseInt, so non-numeric values throw.
        ArrayList<HashMap<String, String>> optionalDayEntries = gson.fromJson(JsonUtils.loadJSONFromAsset(mContext,filename), listType);
        for (int i = 0; i<optionalDayEntries.size(); i++) {

            boolean jewish=false;

            HashMap<String, String> map = optionalDayEntries.get(i);

            HashMap<String, String> object = new HashMap<>();
            object.put(Globals.NAME_OF_DAY,map.get(Globals.NAME_OF_DAY));

            // IsJwishDate counts only when its text is "true" in any letter case; any other value,
            // including a missing key, makes a Gregorian entry.
            if(Boolean.parseBoolean(map.get("IsJwishDate")))
                jewish=true;
            if(!jewish){
                GregorianCalendar cal1;
                GregorianCalendar cal2 =null;
                // StartYear "Last" places the date in y and any other value in y2. Months are
                // stored 1-based and shifted to GregorianCalendar's 0-based months.
                if(map.get("StartYear").equals("Last")) {
                    cal1 = new GregorianCalendar(y, Integer.parseInt(map.get("StartMonth")) - 1, Integer.parseInt(map.get("StartDay")));
                }
                else
                {
                    cal1 = new GregorianCalendar(y2, Integer.parseInt(map.get("StartMonth")) - 1, Integer.parseInt(map.get("StartDay")));

                }

                String startDate = formatter.format(cal1.getTime());
                String day = weekdayFormatter.format(cal1.getTime());
                object.put(Globals.DATE, startDate);
                object.put(Globals.DAY, day);

                // Only the last entry gets an end date: its DATE becomes "start - end", and its
                // DAY is replaced by the entry's Comments.
                if (i == optionalDayEntries.size() - 1 ) {

                    if(map.get("EndYear").equals("Last")) {
                        cal2 = new GregorianCalendar(y, Integer.parseInt(map.get("EndMonth")) - 1, Integer.parseInt(map.get("EndDay")));
                    }
                    else
                    {
                        cal2 = new GregorianCalendar(y2, Integer.parseInt(map.get("EndMonth")) - 1, Integer.parseInt(map.get("EndDay")));
                    }
                    String endDate = formatter.format(cal2.getTime());
                    object.put(Globals.DATE, startDate+ " - " + endDate);
                    object.put(Globals.DAY, map.get("Comments"));

                }
            }
            else
            {
                int jewishMonth = Integer.parseInt(map.get("StartMonth"));
                // In a non-leap Jewish year, the entries at index 1 and 2 have their month number
                // reduced by one before conversion.
                if(!ci.hebrewLeapYear(jewishYear))
                {
                    if(i==1||i==2)
                        jewishMonth =jewishMonth-1;
                }
                CalendarDate gergorian_date = ci.gregorianDateFromAbsolute(ci.absoluteFromJewishDate(new CalendarDate(Integer.parseInt(map.get("StartDay")), jewishMonth, jewishYear)));
                GregorianCalendar cal1 = new GregorianCalendar(gergorian_date.getYear(), gergorian_date.getMonth() - 1, gergorian_date.getDay());

                // Index 0 shows a range from its date to seven days later, as both dates and
                // weekday names.
                if(i==0) {
                    Date firstDay = cal1.getTime();
                    cal1.add(Calendar.DAY_OF_YEAR, 7);

                    String startDate = formatter.format(firstDay);
                    String endDate = formatter.format(cal1.getTime());

                    String startDay = weekdayFormatter.format(firstDay);
                    String endDay = weekdayFormatter.format(cal1.getTime());


                    object.put(Globals.DATE, startDate+ " - " + endDate);
                    object.put(Globals.DAY, startDay + " - " + endDay);
                }
                else if(i==3) {
                    // Index 3 is moved from Friday back to Thursday and from Sunday forward to
                    // Monday.
                    int day=cal1.get(Calendar.DAY_OF_WEEK);

                    if(day==Calendar.FRIDAY)
                        cal1.add(Calendar.DAY_OF_YEAR, -1);

                    else if(day==Calendar.SUNDAY)
                        cal1.add(Calendar.DAY_OF_YEAR, 1);

                    String startDate = formatter.format(cal1.getTime());
                    String startDay = weekdayFormatter.format(cal1.getTime());
                    object.put(Globals.DATE, startDate);
                    object.put(Globals.DAY, startDay);
                }
                else if(i==5) {
                    // Index 5 moves back one day from Thursday and two from Friday, so both land
                    // on Wednesday, and moves from Sunday forward to Monday; its DAY also carries
                    // the Comments text.
                    int day=cal1.get(Calendar.DAY_OF_WEEK);

                    if(day==Calendar.THURSDAY)
                        cal1.add(Calendar.DAY_OF_YEAR, -1);

                    else if(day==Calendar.FRIDAY)
                        cal1.add(Calendar.DAY_OF_YEAR, -2);

                    else if(day==Calendar.SUNDAY)
                        cal1.add(Calendar.DAY_OF_YEAR, 1);

                    String startDate = formatter.format(cal1.getTime());

                    String startDay = weekdayFormatter.format(cal1.getTime());
                    object.put(Globals.DATE, startDate);
                    object.put(Globals.DAY, startDay + " - " + map.get("Comments"));
                }
                else if(i==8) {
                    // Index 8 moves from Saturday forward to Sunday.
                    int day=cal1.get(Calendar.DAY_OF_WEEK);

                    if(day==Calendar.SATURDAY)
                        cal1.add(Calendar.DAY_OF_YEAR, +1);

                    String startDate = formatter.format(cal1.getTime());
                    String startDay = weekdayFormatter.format(cal1.getTime());
                    object.put(Globals.DATE, startDate);
                    object.put(Globals.DAY, startDay);
                }
                else
                {
                    String startDate = formatter.format(cal1.getTime());
                    String startDay = weekdayFormatter.format(cal1.getTime());

                    object.put(Globals.DATE, startDate);
                    object.put(Globals.DAY, startDay);
                }

            }

            // Each built entry is logged at error level before it is added.
            Log.e("Name",object.get(Globals.NAME_OF_DAY));
            Log.e("Date", object.get(Globals.DATE));
            arrayList.add(object);

        }

        return arrayList;
    }






}
