/*
 * Reads one stored event row from a database cursor into its four numeric fields.
 */
package evrotor.objects;

import android.database.Cursor;

import java.io.Serializable;

public class EventInServer implements Serializable {

    private static final long serialVersionUID = 1L;
    public int cid;
    public int nid;
    public int status_code;
    public long start_date;

    // Cursor columns: cid, nid, start_date, status code
    public EventInServer(Cursor cursor) {
        // Values are stored as text and parsed, so a null or non-numeric cell throws
        // NumberFormatException; note that status comes from column 3 and start_date from column
        // 2.
        this.cid = Integer.parseInt(cursor.getString(0));
        this.nid = Integer.parseInt(cursor.getString(1));
        this.status_code = Integer.parseInt(cursor.getString(3));
        this.start_date = Long.parseLong(cursor.getString(2));
    }

}
