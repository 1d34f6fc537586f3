/*
 * Room database holding only the EventInRoom table at schema version 2, exposing its data-access
 * object through eventInRoomDao.
 */
package Room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {EventInRoom.class},version = 2,exportSchema = false )
public abstract class AppDatabase extends RoomDatabase {

    public abstract EventInRoomDao eventInRoomDao();
}
