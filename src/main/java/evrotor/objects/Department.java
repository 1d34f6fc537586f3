/*
 * Groups the facdiv and depbranch parts of a department, each parsed from its own sub-object; a
 * null input leaves both null, while missing sub-objects still yield empty instances.
 */
package evrotor.objects;

import java.io.Serializable;

import org.json.JSONObject;

public class Department implements Serializable {
    private static final long serialVersionUID = 1L;
    public Facdiv facdiv;
    public Depbranch depbranch;

    public static Department parseDepartment(JSONObject obj) {
        Department dep = new Department();
        if (obj != null) {
            dep.facdiv = Facdiv.parseFacdiv(obj.optJSONObject("facdiv"));
            dep.depbranch = Depbranch.parseDepbranch(obj
                    .optJSONObject("depbranch"));
        }
        return dep;
    }
}
