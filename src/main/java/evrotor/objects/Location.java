/*
 * Holds a building and room string plus map coordinates, the latter parsed by MapsWaze from the
 * waze sub-object; a null input leaves all three fields null.
 */
package evrotor.objects;

import java.io.Serializable;

import org.json.JSONObject;

public class Location implements Serializable {
    private static final long serialVersionUID = 1L;
    public String building;
    public String room;
    public MapsWaze waze;

    public static Location parseLocation(JSONObject obj) {
        Location loc = new Location();
        if (obj != null) {
            loc.building = obj.optString("building");
            loc.room = obj.optString("room");
            loc.waze = MapsWaze.parseMapsWaze(obj.optJSONObject("waze"));
        }
        return loc;
    }
}
