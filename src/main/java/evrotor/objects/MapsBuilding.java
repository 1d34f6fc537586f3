/*
 * A map place with short names and coordinates, built from a database row or from JSON. The cursor
 * constructor reads columns 0–2 through MapsPlace, the short names from 3–4 and coordinates from
 * 5–8 through MapsWaze. The JSON constructor fills only the base fields, so parseMapsBuilding is
 * the way to get the rest.
 */
package evrotor.objects;

import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapsBuilding extends MapsPlace implements Serializable {

    private static final long serialVersionUID = 1L;
    public String short_name_en;
    public String short_name_he;
    public MapsWaze waze;

    public MapsBuilding(Cursor cursor) {
        super(cursor);
        this.waze = new MapsWaze(cursor);
        // Column 4 is the English short name and column 3 the Hebrew one, the reverse of the field
        // order.
        this.short_name_en = cursor.getString(4);
        this.short_name_he = cursor.getString(3);
    }

    public MapsBuilding(JSONObject obj) {
        super(obj);
    }

    public static MapsBuilding parseMapsBuilding(JSONObject obj) {
        MapsBuilding newMapsBuilding = new MapsBuilding(obj);
        if (obj != null) {
            newMapsBuilding.short_name_en = obj.optString("short_name_en");
            newMapsBuilding.short_name_he = obj.optString("short_name_he");
            // A missing waze object still yields a MapsWaze, with coordinates 0.0 and null names.
            newMapsBuilding.waze = MapsWaze.parseMapsWaze(obj
                    .optJSONObject("waze"));
        }
        return newMapsBuilding;
    }

    public static ArrayList<MapsBuilding> parseMapsBuildings(JSONArray array) {
        ArrayList<MapsBuilding> arrayMapsBuilding = new ArrayList<MapsBuilding>();

        for (int i = 0; i < array.length(); i++) {
            arrayMapsBuilding
                    .add(parseMapsBuilding(array.optJSONObject(i)));
        }
        return arrayMapsBuilding;
    }
}
