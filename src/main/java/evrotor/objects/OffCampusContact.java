/*
 * Parses off-campus contact JSON into records of string fields; parseOffCampusContactItems maps an
 * array element by element through parseOffCampusContactFromJson.
 */
package evrotor.objects;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OffCampusContact {
    /**
     * Every field starts as an empty string, so a key absent from the JSON leaves "" instead of
     * null.
     */
    public String title_en = "";
    public String title_he = "";
    public String weight = "";
    public String link_en = "";
    public String link_he = "";
    public String phone1 = "";
    public String phone2 = "";


    /**
     * The JSON object must be non-null. Each key is copied only when present, and values of any
     * type are stored as their string form, so a numeric weight of 5 becomes "5".
     */
    public static OffCampusContact parseOffCampusContactFromJson(JSONObject json) {

        OffCampusContact newContact = new OffCampusContact();



        if (json.opt("title_en") != null) {
            newContact.title_en = json.optString("title_en");
        }

        if (json.opt("title_he") != null) {
            newContact.title_he = json.optString("title_he");
        }

        if (json.opt("weight") != null) {
            newContact.weight = json.optString("weight");
        }

        if (json.opt("link_en") != null) {
            newContact.link_en = json.optString("link_en");
        }

        if (json.opt("link_he") != null) {
            newContact.link_he = json.optString("link_he");
        }

        if (json.opt("phone1") != null) {
            newContact.phone1 = json.optString("phone1");
        }

        if (json.opt("phone2") != null) {
            newContact.phone2 = json.optString("phone2");
        }


        return newContact;
    }


    public static ArrayList<OffCampusContact> parseOffCampusContactItems(
            JSONArray array) {
        ArrayList<OffCampusContact> arrayOffCampusContact = new ArrayList<>();

        // A non-object element reaches the parser as null and throws, so the array must contain
        // only objects.
        for (int i = 0; i < array.length(); i++) {
            arrayOffCampusContact.add(parseOffCampusContactFromJson(array.optJSONObject(i)));
        }
        return arrayOffCampusContact;
    }

}
