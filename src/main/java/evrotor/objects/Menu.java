/*
 * Parses menu JSON into items whose details are flattened from HTML to plain text; parseMenus maps
 * an array element by element through parseMenu.
 */
package evrotor.objects;

import android.text.Html;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class Menu implements Serializable {

    private static final long serialVersionUID = 1L;
    public int id;
    public String name;
    public Date date;
    public String details;

    /**
     * Build menu object from JSONObject.
     */
    public static Menu parseMenu(JSONObject obj) {

        Menu newMenu = new Menu();

        if (obj != null) {
            newMenu.id = obj.optInt("id");
            newMenu.name = obj.optString("name");
            // The date comes in seconds and is scaled by 1000 for Date; a missing key gives the
            // epoch.
            newMenu.date = new Date(obj.optLong("date") * 1000);
            newMenu.details = obj.optString("details");
            // The HTML is rendered to text, then runs of newlines collapse to one and runs of
            // spaces to a single space before trimming, so "a\n\n\nb   c" becomes "a\nb c".
            newMenu.details = Html.fromHtml(newMenu.details).toString()
                    .replaceAll("\\n+", "\n").replaceAll(" +", " ")
                    .replaceAll("  ", "\n").trim();
        }

        return newMenu;
    }

    /**
     * Build menus from JSONArray.
     */
    public static ArrayList<Menu> parseMenus(JSONArray array) {
        ArrayList<Menu> arrayMenu = new ArrayList<Menu>();

        for (int i = 0; i < array.length(); i++) {
            arrayMenu.add(parseMenu(array.optJSONObject(i)));
        }
        return arrayMenu;
    }
}
