/*
 * Builds a directory contact from JSON, copying string fields and delegating nested parts: work
 * phones go to Workphone, location to Location (which in turn reads map coordinates through
 * MapsWaze), and department to Department with its facdiv and depbranch parts. Each nested parser
 * accepts a missing value, so absent sub-objects still give non-null, empty parts. parseContacts
 * maps an array element by element through parseContact.
 */
package evrotor.objects;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import evrotor.managers.ServerManager;

public class Contact implements Serializable {

    private static final long serialVersionUID = 1L;
    public String n_title;
    public String name;
    public String email;
    public String person_id;
    public String picture;
    public String workcellphone;
    public Workphone workphone;
    public Location location;
    public Department department;
    public String url;

    public static Contact parseContact(JSONObject obj) {
        Contact contact = new Contact();
        if (obj != null) {
            contact.n_title = obj.optString("n_title");
            contact.name = obj.optString("name");
            contact.email = obj.optString("email");
            contact.person_id = obj.optString("person_id");
            // The picture path from the server is appended to the contacts server base URL; with
            // no picture key the result is the base URL alone.
            contact.picture = ServerManager.kContactsServerUrl
                    + obj.optString("picture");
            contact.workcellphone = obj.optString("workcellphone");
            contact.workphone = Workphone.parseWorkphones(obj
                    .optJSONArray("workphone"));
            contact.location = Location.parseLocation(obj
                    .optJSONObject("location"));
            contact.department = Department.parseDepartment(obj
                    .optJSONObject("department"));
            contact.url = obj.optString("url");
        }
        return contact;
    }

    public static ArrayList<Contact> parseContacts(JSONArray array) {
        ArrayList<Contact> newContacts = new ArrayList<Contact>();
        // Order and count follow the array; a non-object element becomes a contact whose fields
        // are all null.
        for (int i = 0; i < array.length(); i++) {
            newContacts.add(parseContact(array.optJSONObject(i)));
        }
        return newContacts;
    }
}
