/*
 * Parses sponsor JSON into id and name pairs; Event uses parseSponsors for its sponsors array.
 */
package evrotor.objects;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Sponsor implements Serializable {

    private static final long serialVersionUID = 1L;
    public int id;
    public String name;

    /**
     * Build sponsor object from JSONObject.
     */
    public static Sponsor parseSponsor(JSONObject obj) {

        Sponsor newSponsor = new Sponsor();

        // A null object, which optJSONObject returns for a non-object element, gives id 0 and name
        // null.
        if (obj != null) {
            newSponsor.id = obj.optInt("id");
            newSponsor.name = obj.optString("name");
        }

        return newSponsor;
    }

    /**
     * Build sponsors from JSONArray.
     */
    public static ArrayList<Sponsor> parseSponsors(JSONArray array) {
        ArrayList<Sponsor> arraySponsors = new ArrayList<Sponsor>();

        // The array must be non-null; the list has one sponsor per element, in array order.
        for (int i = 0; i < array.length(); i++) {
            arraySponsors.add(parseSponsor(array.optJSONObject(i)));
        }
        return arraySponsors;
    }

}
