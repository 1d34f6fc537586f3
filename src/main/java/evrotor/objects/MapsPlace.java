/*
 * Base for map entries, holding an id and English and Hebrew names; MapsBuilding and
 * MapsDepartment extend it. Instances come from JSON, from a database row, or as a field copy of
 * another place.
 */
package evrotor.objects;

import android.database.Cursor;

import java.io.Serializable;

import org.json.JSONObject;

public class MapsPlace implements Serializable {

    private static final long serialVersionUID = 1L;
    public int bid;
    public String name_en;
    public String name_he;

    public MapsPlace(MapsPlace other) {
        this.bid = other.bid;
        this.name_en = other.name_en;
        this.name_he = other.name_he;
    }

    public MapsPlace(JSONObject obj) {
        // A null object leaves bid 0 and both names null, so subclass parsers can pass null
        // through.
        if (obj != null) {
            this.bid = obj.optInt("bid");
            this.name_en = obj.optString("name_en");
            this.name_he = obj.optString("name_he");
        }
    }

    public MapsPlace(Cursor cursor) {
        // Column 0 holds bid as text; parsing fails on a null or non-numeric value.
        this.bid = Integer.parseInt(cursor.getString(0));
        this.name_en = cursor.getString(1);
        this.name_he = cursor.getString(2);
    }

    public static MapsPlace parseMapsPlace(JSONObject obj) {
        return new MapsPlace(obj);
    }
}
