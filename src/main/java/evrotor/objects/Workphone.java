/*
 * Collects a contact's work phone numbers both as a list and as one comma-separated display
 * string.
 */
package evrotor.objects;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

public class Workphone implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<String> workphones;
    public String workphonesStr = "";

    public static Workphone parseWorkphones(JSONArray array) {
        Workphone workphone = new Workphone();

        // The list is always created, so a null array yields an empty list and an empty string.
        workphone.workphones = new ArrayList<String>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                workphone.workphones.add(array.optString(i));
                // The first number starts the string and later ones follow after ", ", so
                // ["a","b"] gives "a, b".
                if (i == 0) {
                    workphone.workphonesStr = array.optString(i);
                } else {
                    workphone.workphonesStr += ", " + array.optString(i);
                }
            }
        }
        return workphone;
    }
}
