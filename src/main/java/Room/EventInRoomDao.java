/*
 * Declares the operations on the EventInRoom table: add or remove a link, list all links, and look
 * one up by server id or by calendar id.
 */
package Room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface EventInRoomDao {
    /**
     * Inserting a server id that already exists aborts with a constraint error.
     */
    @Insert
    public void insert(EventInRoom event_in_room);

    @Delete
    public void delete(EventInRoom event_in_room);

    @Query("SELECT * FROM EventInRoom")
    public List<EventInRoom> getAll();

    /**
     * Returns null when no row matches the id.
     */
    @Query("SELECT * FROM EventInRoom WHERE event_id_in_server = :id")
    public EventInRoom findEventWithIDinServer(int id);

    @Query("SELECT * FROM EventInRoom WHERE event_id_in_calendar = :id")
    public EventInRoom findEventWithIDinCalendar(int id);
}
