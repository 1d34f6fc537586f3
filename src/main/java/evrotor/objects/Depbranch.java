/*
 * Holds a name and URL read from a JSON object; missing keys give empty strings and a null object
 * leaves both null. Department uses it for its depbranch key.
 */
package evrotor.objects;

import java.io.Serializable;

import org.json.JSONObject;

public class Depbranch implements Serializable {
    private static final long serialVersionUID = 1L;
    public String name;
    public String url;

    public static Depbranch parseDepbranch(JSONObject obj) {
        Depbranch dep = new Depbranch();
        if (obj != null) {
            dep.name = obj.optString("name");
            dep.url = obj.optString("url");
        }
        return dep;
    }
}
