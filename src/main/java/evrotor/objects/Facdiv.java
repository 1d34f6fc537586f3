/*
 * Holds a name and URL parsed from the facdiv sub-object of a department; absent keys become empty
 * strings, and a null object leaves both fields null.
 */
package evrotor.objects;

import java.io.Serializable;

import org.json.JSONObject;

public class Facdiv implements Serializable {
    private static final long serialVersionUID = 1L;
    public String name;
    public String url;

    public static Facdiv parseFacdiv(JSONObject obj) {
        Facdiv fac = new Facdiv();
        if (obj != null) {
            fac.name = obj.optString("name");
            fac.url = obj.optString("url");
        }
        return fac;
    }
}
