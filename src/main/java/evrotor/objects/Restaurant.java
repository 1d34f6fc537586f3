/*
 * Parses restaurant JSON whose top level holds an id and a name and whose nested details object
 * holds the rest. parseRestaurants keeps only entries that have a details object and hands each to
 * parseRestaurantWithProperties, which needs that object. Fields whose keys are absent stay null.
 */
package evrotor.objects;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Restaurant {

	public String restId;
	public String restName;

	public String desc;

	public String telephone;
	public String email;
	public String contName;
	public String contPhone;

	
	public String couponDesc;
	public String couponRestrictions;

	public String activityTime;
	public String lunchHours;

	public String wazeLink;

	public String restOrdinal;


    public String today_menu;


    public static ArrayList<Restaurant> parseRestaurants(JSONArray array) {
        ArrayList<Restaurant> arrayRestaurants = new ArrayList<Restaurant>();


        for (int i = 0; i < array.length(); i++) {
            JSONObject restaurantJson = array.optJSONObject(i);
            // Entries lacking a details object are skipped here because the single-item parser
            // reads details without a null check; every array element must still be an object.
            if (restaurantJson.optJSONObject("details") != null){
                Restaurant restaurant = parseRestaurantWithProperties(restaurantJson);
                arrayRestaurants.add(restaurant);
            }
        }
        return arrayRestaurants;
    }


	/*
	 * return new Restaurant object create from properties JSONObject
	 */
	public static Restaurant parseRestaurantWithProperties(JSONObject json) {
		Restaurant createObject = new Restaurant();

		if (json.opt("restId") != null) {
			createObject.restId = json.optString("restId");
		}
		if (json.opt("restName") != null) {
			createObject.restName = json.optString("restName");
		}

		// Callers must guarantee that details exists, as parseRestaurants does.
		JSONObject jsonDetails = json.optJSONObject("details");

		if (jsonDetails.opt("desc") != null) {
			createObject.desc = jsonDetails.optString("desc");
		}
		if (jsonDetails.opt("telephone") != null) {
			createObject.telephone = jsonDetails.optString("telephone");
		}
		if (jsonDetails.opt("email") != null) {
			createObject.email = jsonDetails.optString("email");
		}


		// Only the first element of the contact array is used; an empty or absent array leaves
		// contName and contPhone null.
		JSONArray jsonArray = jsonDetails.optJSONArray("contact");

		if (jsonArray != null && jsonArray.length() > 0) {
			JSONObject contact = jsonArray.optJSONObject(0);
			// The first contact element must itself be an object.
			if (contact.opt("contName") != null) {
				createObject.contName = contact.optString("contName");
			}
			if (contact.opt("contPhone") != null) {
				createObject.contPhone = contact.optString("contPhone");
			}

		}

		if (jsonDetails.opt("couponDesc") != null) {
			createObject.couponDesc = jsonDetails.optString("couponDesc");
		}
		if (jsonDetails.opt("couponRestrictions") != null) {
			createObject.couponRestrictions = jsonDetails
					.optString("couponRestrictions");
		}

		if (jsonDetails.opt("activityTime") != null) {
			createObject.activityTime = jsonDetails.optString("activityTime");
		}
		if (jsonDetails.opt("lunchHours") != null) {
			createObject.lunchHours = jsonDetails.optString("lunchHours");
		}

		if (jsonDetails.opt("wazeLink") != null) {
			createObject.wazeLink = jsonDetails.optString("wazeLink");
		}
		if (jsonDetails.opt("restOrdinal") != null) {
			createObject.restOrdinal = jsonDetails.optString("restOrdinal");
		}


		return createObject;
	}

}
