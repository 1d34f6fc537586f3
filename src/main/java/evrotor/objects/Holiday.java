/*
 * Builds a holiday from JSON, setting each field only when its key is present, so absent keys
 * leave null rather than an empty string. The JSON object itself must be non-null.
 */
package evrotor.objects;

import java.util.Date;

import org.json.JSONObject;

public class Holiday {

    public String strNemeEn;
    public String strNemeHe;
    public Float hours;
    public Date startDate;
    public Date endDate;
    public String hag;

    /*
     * return new Holiday object create from properties JSONObject
     */
    public static Holiday parseHolidayWithProperties(JSONObject json) {
        Holiday createObject = new Holiday();
        if (json.opt("name_eng") != null) {
            createObject.strNemeEn = json.optString("name_eng");
        }
        if (json.opt("name_heb") != null) {
            createObject.strNemeHe = json.optString("name_heb");
        }
        if (json.opt("hag") != null) {
            createObject.hag = json.optString("hag");
        }
        if (json.opt("hours") != null) {
            // hours is read as text and parsed, so a value such as "7.5" becomes 7.5f and a
            // non-numeric one throws NumberFormatException.
            createObject.hours = Float.valueOf(json.optString("hours"));
        }
        if (json.opt("start_date") != null) {
            // Seconds are scaled by 1000 to the milliseconds Date expects.
            createObject.startDate = new Date(
                    json.optLong("start_date") * 1000);
        }
        if (json.opt("end_date") != null) {
            createObject.endDate = new Date(json.optLong("end_date") * 1000);
        }

        return createObject;
    }

}
