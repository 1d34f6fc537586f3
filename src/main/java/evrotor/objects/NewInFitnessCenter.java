/*
 * Parses fitness-center news JSON and drops expired items: parseNews runs each array element
 * through parseNew and keeps it only if its expiry is absent or later than now. parseNew sets a
 * field only when its key exists, leaving null otherwise.
 */
package evrotor.objects;

import android.text.Html;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewInFitnessCenter {

    public String title;
    public String body;
    public Date expire_date;
    public Date post_date;

    /**
     * Build news items from JSONArray.
     */
    public static ArrayList<NewInFitnessCenter> parseNews(JSONArray array) {
        ArrayList<NewInFitnessCenter> arrayNews = new ArrayList<NewInFitnessCenter>();

        for (int i = 0; i < array.length(); i++) {

            // Elements must be JSON objects; a null element makes parseNew throw.
            NewInFitnessCenter newItem = parseNew(array.optJSONObject(i));
            // An item without an expiry date doesn't expire.
            if (newItem.expire_date == null || newItem.expire_date.compareTo(new Date()) > 0) {
                arrayNews.add(newItem);
            }
        }
        return arrayNews;
    }

    public static NewInFitnessCenter parseNew(JSONObject json) {

        NewInFitnessCenter createObject = new NewInFitnessCenter();
        // The title key is capitalized ("Title"), unlike the other keys.
        if (json.opt("Title") != null) {
            createObject.title = json.optString("Title");
        }
        if (json.opt("body") != null) {
            String json_str = json.optString("body");

            // A body containing the substring "table" is kept as raw HTML; every other body is
            // rendered to plain text and trimmed.
            if (json_str.contains("table")){
                createObject.body = json_str;
            } else {
                createObject.body = Html.fromHtml(json_str).toString().trim();
            }
        }
        if (json.opt("expire_date") != null) {
            createObject.expire_date = new Date(
                    json.optLong("expire_date") * 1000);
        }
        if (json.opt("post_date") != null) {
            createObject.post_date = new Date(
                    json.optLong("post_date") * 1000);
        }

        return createObject;
    }
}
