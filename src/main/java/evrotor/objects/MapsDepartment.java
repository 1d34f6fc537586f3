/*
 * A map place that also carries a type, an organization id and its parent's id, read from JSON or
 * a database row. The JSON constructor fills only the MapsPlace fields; parseMapsDepartment adds
 * the rest, and parseMapsDepartments maps an array element by element.
 */
package evrotor.objects;

import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapsDepartment extends MapsPlace implements Serializable {

    private static final long serialVersionUID = 1L;
    public String type;
    public int organization_id;
    public int parent_organization_id;

    public MapsDepartment(JSONObject obj) {
        super(obj);
    }

    public MapsDepartment(Cursor cursor) {
        super(cursor);
        this.type = cursor.getString(3);
        // Columns 0–2 are consumed by MapsPlace; 3 is the type and 4–5 are ids stored as text, so
        // a null or non-numeric cell throws NumberFormatException.
        this.organization_id = Integer.parseInt(cursor.getString(4));
        this.parent_organization_id = Integer.parseInt(cursor.getString(5));
    }

    public static MapsDepartment parseMapsDepartment(JSONObject obj) {
        MapsDepartment newMapsDepartment = new MapsDepartment(obj);
        if (obj != null) {
            newMapsDepartment.type = obj.optString("type");
            // Missing ids become 0, which cannot be told apart from a real id of 0.
            newMapsDepartment.organization_id = obj.optInt("organization_id");
            newMapsDepartment.parent_organization_id = obj
                    .optInt("parent_organization_id");
        }
        return newMapsDepartment;
    }

    public static ArrayList<MapsDepartment> parseMapsDepartments(
            JSONArray array) {
        ArrayList<MapsDepartment> arrayMapsDepartments = new ArrayList<MapsDepartment>();

        for (int i = 0; i < array.length(); i++) {
            arrayMapsDepartments
                    .add(parseMapsDepartment(array.optJSONObject(i)));
        }
        return arrayMapsDepartments;
    }

}
