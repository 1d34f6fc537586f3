/*
 * Holds a building's numeric id and name read from a JSON object; missing keys give 0 and an empty
 * string, while a null object leaves id 0 and name null.
 */
package evrotor.objects;

import java.io.Serializable;

import org.json.JSONObject;

public class Building implements Serializable {

    private static final long serialVersionUID = 1L;
    public int id;
    public String name;

    /**
     * Build building object from JSONObject.
     */
    public static Building parseBuilding(JSONObject obj) {

        Building newBuilding = new Building();

        if (obj != null) {
            newBuilding.id = obj.optInt("id");
            newBuilding.name = obj.optString("name");
        }

        return newBuilding;
    }
}
