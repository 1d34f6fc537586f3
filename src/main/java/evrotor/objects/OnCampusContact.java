/*
 * Parses on-campus contact JSON into records of string fields, one per key, with
 * parseOnCampusContactItems mapping an array element by element through parseOnCampusContact.
 * Unlike Contact, the photo path is kept as received, with no server URL prefix.
 */
package evrotor.objects;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnCampusContact {
    /**
     * Fields default to empty strings so that a key absent from the JSON leaves "" rather than
     * null.
     */
    public String person_id = "";
    public String title_en = "";
    public String title_he = "";
    public String weight = "";
    public String email = "";
    public String name_en = "";
    public String name_he = "";
    public String phone1 = "";
    public String phone2 = "";
    public String photo = "";

    /**
     * The object must be non-null. A key is copied only when present; numbers and other values are
     * stored as their string form, so a numeric person_id of 42 becomes "42".
     */
    public static OnCampusContact parseOnCampusContact(JSONObject json){
        OnCampusContact onCampusContact = new OnCampusContact();


        if (json.opt("person_id") != null) {
            onCampusContact.person_id = json.optString("person_id");
        }

        if (json.opt("title_en") != null) {
            onCampusContact.title_en = json.optString("title_en");
        }

        if (json.opt("title_he") != null) {
            onCampusContact.title_he = json.optString("title_he");
        }

        if (json.opt("weight") != null) {
            onCampusContact.weight = json.optString("weight");
        }

        if (json.opt("email") != null) {
            onCampusContact.email = json.optString("email");
        }

        if (json.opt("name_en") != null) {
            onCampusContact.name_en = json.optString("name_en");
        }

        if (json.opt("name_he") != null) {
            onCampusContact.name_he = json.optString("name_he");
        }

        if (json.opt("phone1") != null) {
            onCampusContact.phone1 = json.optString("phone1");
        }

        if (json.opt("phone2") != null) {
            onCampusContact.phone2 = json.optString("phone2");
        }

        if (json.opt("photo") != null) {
            onCampusContact.photo = json.optString("photo");
        }



        return onCampusContact;
    }


    /**
     * Build contact items from JSONArray.
     */
    public static ArrayList<OnCampusContact> parseOnCampusContactItems(
            JSONArray array) {
        ArrayList<OnCampusContact> arrayOnCampusContact = new ArrayList<OnCampusContact>();

        // Every array element must be a JSON object, since optJSONObject returns null otherwise
        // and the parser then throws; output order matches the array.
        for (int i = 0; i < array.length(); i++) {
            arrayOnCampusContact.add(parseOnCampusContact(array.optJSONObject(i)));
        }
        return arrayOnCampusContact;
    }
}
