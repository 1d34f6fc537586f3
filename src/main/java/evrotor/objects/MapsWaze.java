/*
 * Holds map coordinates and building names, read from a JSON object or from columns 5–8 of a
 * building row.
 */
package evrotor.objects;

import android.database.Cursor;

import java.io.Serializable;

import org.json.JSONObject;

public class MapsWaze implements Serializable {
    private static final long serialVersionUID = 1L;
    public double cord_x;
    public double cord_y;
    public String waze_building_name_en;
    public String waze_building_name_he;

    public MapsWaze(JSONObject obj) {
        if (obj != null) {
            // optDouble yields NaN for a missing key; only a null object leaves the default 0.0.
            this.cord_x = obj.optDouble("cord_x");
            this.cord_y = obj.optDouble("cord_y");
            // The JSON keys lack the waze_ prefix that the fields carry.
            this.waze_building_name_en = obj.optString("building_name_en");
            this.waze_building_name_he = obj.optString("building_name_he");
        }
    }

    public MapsWaze(Cursor cursor) {
        this.cord_x = Double.parseDouble(cursor.getString(5));
        this.cord_y = Double.parseDouble(cursor.getString(6));
        // In the cursor the Hebrew name (column 7) precedes the English one (column 8), the
        // opposite of the field declaration order.
        this.waze_building_name_he = cursor.getString(7);
        this.waze_building_name_en = cursor.getString(8);
    }

    public static MapsWaze parseMapsWaze(JSONObject obj) {
        return new MapsWaze(obj);
    }
}
