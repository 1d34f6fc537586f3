/*
 * One row linking an event's server id, which is the primary key, to its calendar id.
 */
package Room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class EventInRoom {
    @NonNull
    @PrimaryKey
    public int event_id_in_server;


    public int event_id_in_calendar;
}
