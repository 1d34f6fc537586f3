/*
 * Converts event JSON into Event objects: parseEvents maps each array element through parseEvent,
 * which copies the text fields, turns the two timestamps into Dates, and delegates the sponsor
 * list to Sponsor and the building to Building. A null element yields an Event whose fields stay
 * at their defaults, 0 or null.
 */
package evrotor.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class Event implements Serializable {

    private static final long serialVersionUID = 1L;
    public int nid;
    public String contact_email;
    public String homepage;
    public String chairperson;
    public String category;
    public String event_type;
    public String subsponsors;
    public String title;
    public String subtitle;
    public String lecturer;
    public String details;
    public String outlocation;
    public Date from_date;
    public Date to_date;
    public ArrayList<Sponsor> sponsors;
    public Building building;
    public String uri;

    /**
     * Build event object from JSONObject.
     */
    public static Event parseEvent(JSONObject obj) {

        Event newEvent = new Event();

        if (obj != null) {
            newEvent.nid = obj.optInt("nid");
            newEvent.contact_email = obj.optString("contact_email");
            newEvent.homepage = obj.optString("homepage");
            newEvent.chairperson = obj.optString("chairperson");
            newEvent.category = obj.optString("category");
            newEvent.event_type = obj.optString("event_type");
            newEvent.subsponsors = obj.optString("subsponsors");
            newEvent.title = obj.optString("title");
            newEvent.subtitle = obj.optString("subtitle");
            newEvent.lecturer = obj.optString("lecturer");
            newEvent.details = obj.optString("details");
            newEvent.outlocation = obj.optString("outlocation");
            // from_date and to_date arrive in seconds; multiplying by 1000 gives the milliseconds
            // Date expects, and a missing key produces the epoch rather than null.
            newEvent.from_date = new Date(obj.optLong("from_date") * 1000);
            newEvent.to_date = new Date(obj.optLong("to_date") * 1000);
            // Sponsor.parseSponsors walks the array directly, so the sponsors key must hold an
            // array.
            newEvent.sponsors = Sponsor.parseSponsors(obj
                    .optJSONArray("sponsors"));
            // Building.parseBuilding accepts null, so an event without a building object still
            // gets a Building with id 0.
            newEvent.building = Building.parseBuilding(obj
                    .optJSONObject("building"));
            newEvent.uri = obj.optString("uri");
        }

        return newEvent;
    }

    /**
     * Build events from JSONArray.
     */
    public static ArrayList<Event> parseEvents(JSONArray array) {
        ArrayList<Event> arrayEvents = new ArrayList<Event>();

        // The result has one entry per array element, in array order.
        for (int i = 0; i < array.length(); i++) {
            arrayEvents.add(parseEvent(array.optJSONObject(i)));
        }
        return arrayEvents;
    }

}
