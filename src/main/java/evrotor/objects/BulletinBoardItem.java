/*
 * Turns bulletin-board JSON into items: parseBulletinBoardItems walks a JSONArray and hands each
 * element to parseBulletinBoardItem, which copies the id, title and details and converts the
 * creation time.
 */
package evrotor.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class BulletinBoardItem implements Serializable {

    private static final long serialVersionUID = 1L;
    public int nid;
    public Date created;
    public String title;
    public String details;

    public static BulletinBoardItem parseBulletinBoardItem(JSONObject obj) {

        BulletinBoardItem newItem = new BulletinBoardItem();

        if (obj != null) {
            newItem.nid = obj.optInt("nid");
            // created arrives in seconds and Date wants milliseconds, so 1 becomes 1000; a missing
            // key gives 0, the epoch, rather than null.
            newItem.created = new Date(obj.optLong("created") * 1000);
            newItem.title = obj.optString("title");
            if (obj.optString("details") != null) {
                newItem.details = obj.optString("details");
            } else {
                newItem.details = "";
            }
        }
        return newItem;
    }

    /**
     * Build bulletin Board Items from JSONArray.
     */
    public static ArrayList<BulletinBoardItem> parseBulletinBoardItems(
            JSONArray array) {
        ArrayList<BulletinBoardItem> arrayBulletinBoard = new ArrayList<BulletinBoardItem>();

        // The array must be non-null; an element that is not an object reaches the item parser as
        // null and becomes an empty item rather than being skipped.
        for (int i = 0; i < array.length(); i++) {
            arrayBulletinBoard.add(parseBulletinBoardItem(array.optJSONObject(i)));
        }
        return arrayBulletinBoard;
    }

}
