/*
 * Stores campus map data and pending event records in a local SQLite database through
 * SQLiteOpenHelper. Building and department rows are written from server JSON objects and read
 * back as MapsBuilding and MapsDepartment objects built from cursors. Event rows hold a retry
 * counter that update_number_trials_of_event_with raises until the row is deleted. Write methods
 * go through the shared dbEvrotorNet handle, which opendb must assign before their first use. Read
 * methods fetch their own handle from the helper and mostly close it afterwards.
 */
package evrotor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import evrotor.objects.EventInServer;
import evrotor.objects.MapsBuilding;
import evrotor.objects.MapsDepartment;

public class DatabaseHandler extends SQLiteOpenHelper {

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, and onUpgrade
	 * discards every stored row.
	 */
	private static final int DATABASE_VERSION = 9;
	private static final String DATABASE_NAME = "EvrotorNetManager";

	/**
	 * Shared write handle. It stays null until opendb runs, and the add, update and delete methods
	 * call isOpen() on it first, so opendb must be called once beforehand. After that they reopen
	 * it themselves if a reader has closed the database.
	 */
	SQLiteDatabase dbEvrotorNet;

	// needed to insert and update into MAPS_DEPARTMENT_TABLE  &  MAPS_BUILDING_TABLE
	private static final String KEY_BID = "bid";
	private static final String KEY_TYPE = "type";
	private static final String KEY_CORD_X = "cord_x";
	private static final String KEY_CORD_Y = "cord_y";
	private static final String KEY_NAME_EN = "name_en";
	private static final String KEY_NAME_HE = "name_he";
	private static final String KEY_SHORT_NAME_HE = "short_name_he";
	private static final String KEY_SHORT_NAME_EN = "short_name_en";
	private static final String KEY_WAZE_NAME_HE = "waze_name_he";
	private static final String KEY_WAZE_NAME_EN = "waze_name_en";
	private static final String KEY_ORGANIZATION_ID = "organization_id";
	private static final String KEY_PARENT_ORGANIZATION_ID = "parent_organization_id";

	private static final String KEY_CID = "cid";
	private static final String KEY_NID = "nid";
	private static final String KEY_START_DATE = "start_date";
	private static final String KEY_STATUS_CODE = "status_code";
	private static final String KEY_NUMBER_TRIALS = "number_trials ";  // << don't forget the space

	// Table Names
	private static final String MAPS_DEPARTMENT_TABLE_NAME = "DepartmentTable";
	private static final String MAPS_BUILDING_TABLE_NAME = "BuildingsTable";
	private static final String EVENTS_TABLE_NAME = "EventsTable";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{

		// bid is the primary key here, so a second insert with the same bid is rejected:
		// SQLiteDatabase.insert returns -1 rather than throwing. deleteMapBuilding is what empties
		// the table before a reload.
		String CREATE_MAPS_BUILDING_TABLE = "CREATE TABLE " + MAPS_BUILDING_TABLE_NAME +
				"(" + KEY_BID + " INTEGER PRIMARY KEY,"
				+ KEY_NAME_EN + " TEXT,"
				+ KEY_NAME_HE + " TEXT,"
				+ KEY_SHORT_NAME_HE + " TEXT,"
				+ KEY_SHORT_NAME_EN + " TEXT,"
				+ KEY_CORD_X + " DOUBLE,"
				+ KEY_CORD_Y + " DOUBLE,"
				+ KEY_WAZE_NAME_HE + " TEXT,"
				+ KEY_WAZE_NAME_EN + " TEXT"
				+ " )";
		db.execSQL(CREATE_MAPS_BUILDING_TABLE);

		// Departments carry bid without a key, so several department rows can point at the same
		// building.
		String CREATE_MAPS_DEPARTMENT_TABLE = "CREATE TABLE " + MAPS_DEPARTMENT_TABLE_NAME +
				"(" + KEY_BID + " INTEGER,"
				+ KEY_NAME_EN + " TEXT,"
				+ KEY_NAME_HE + " TEXT,"
				+ KEY_TYPE + " TEXT,"
				+ KEY_ORGANIZATION_ID + " INTEGER,"
				+ KEY_PARENT_ORGANIZATION_ID + " INTEGER"
				+ " )";
		db.execSQL(CREATE_MAPS_DEPARTMENT_TABLE);

		// Events have no key. If two rows have equal cid, nid, status_code and start_date, the
		// update and delete methods hit both, because they match on all four columns.
		String CREATE_EVENTS_TABLE = "CREATE TABLE " + EVENTS_TABLE_NAME +
				"(" + KEY_CID + " INTEGER ,"
				+ KEY_NID + " INTEGER ,"
				+ KEY_START_DATE + " LONG ,"
				+ KEY_STATUS_CODE + " INTEGER ,"
				+ KEY_NUMBER_TRIALS + "  INTEGER"
				+ " )";
		db.execSQL(CREATE_EVENTS_TABLE);
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// All three tables are dropped whatever oldVersion is. An upgrade from 8 to 9 therefore
		// starts from empty tables, which the next server load must fill again.
		db.execSQL("DROP TABLE IF EXISTS " + MAPS_BUILDING_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + MAPS_DEPARTMENT_TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + EVENTS_TABLE_NAME);
		onCreate(db); // will create the new table
	}

	/**
	 * A null object is ignored. A missing top-level bid falls back to optInt's default of 0.
	 */
	public void add_BUILDING_PLACE(JSONObject data_building)
	{
		if (data_building != null)
		{
			ContentValues values = new ContentValues();
			// Without the nested object, the two coordinate columns and the two nested name
			// columns are never put, so they stay NULL in the new row.
			JSONObject jObWaze = data_building.optJSONObject("waze"); // can be empty/null
			if (jObWaze != null)
			{
				values.put(KEY_CORD_X, jObWaze.optDouble("cord_x"));
				values.put(KEY_CORD_Y, jObWaze.optDouble("cord_y"));
				values.put(KEY_WAZE_NAME_EN, jObWaze.optString("building_name_en"));
				values.put(KEY_WAZE_NAME_HE, jObWaze.optString("building_name_he"));
			}

			values.put(KEY_BID, data_building.optInt("bid"));
			values.put(KEY_SHORT_NAME_HE, data_building.optString("short_name_he"));
			values.put(KEY_SHORT_NAME_EN, data_building.optString("short_name_en"));
			values.put(KEY_NAME_EN, data_building.optString("name_en"));
			values.put(KEY_NAME_HE, data_building.optString("name_he"));

			// The handle may have been closed by a reader that shares the same cached database
			// object, hence the reopen.
			if (!dbEvrotorNet.isOpen())
				opendb();
			dbEvrotorNet.insert(MAPS_BUILDING_TABLE_NAME, null, values);
		}
	}

	/**
	 * Same flow as add_BUILDING_PLACE but with no nested object. A missing organization id is
	 * stored as 0 by optInt.
	 */
	public void add_DEPARTMENT_PLACE(JSONObject data_Department)
	{
		if (data_Department != null)
		{

			ContentValues values = new ContentValues();
			values.put(KEY_BID, data_Department.optInt("bid"));
			values.put(KEY_NAME_EN, data_Department.optString("name_en"));
			values.put(KEY_NAME_HE, data_Department.optString("name_he"));
			values.put(KEY_TYPE, data_Department.optString("type"));
			values.put(KEY_ORGANIZATION_ID, data_Department.optInt("organization_id"));
			values.put(KEY_PARENT_ORGANIZATION_ID, data_Department.optInt("parent_organization_id"));
			// Inserting Row
			if (!dbEvrotorNet.isOpen())
				opendb();
			dbEvrotorNet.insert(MAPS_DEPARTMENT_TABLE_NAME, null, values);
		}
	}

	public void opendb()
	{
		dbEvrotorNet = this.getWritableDatabase();
	}

	public void closedb()
	{
		// Closes only an open handle, so a second call does nothing.
		if (dbEvrotorNet.isOpen())dbEvrotorNet.close();
	}

	public void deleteMapDepartment()
	{
		if (!dbEvrotorNet.isOpen())
			opendb();
		// Removes every department row but keeps the table, unlike onUpgrade, which drops it.
		dbEvrotorNet.execSQL("delete from " + MAPS_DEPARTMENT_TABLE_NAME);
	}

	public void deleteMapBuilding()
	{
		if (!dbEvrotorNet.isOpen())
			opendb();
		dbEvrotorNet.execSQL("delete from " + MAPS_BUILDING_TABLE_NAME);
	}

	public List<MapsBuilding> getAllBuildings()
	{
		List<MapsBuilding> buildings = new ArrayList<MapsBuilding>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + MAPS_BUILDING_TABLE_NAME;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// moveToFirst returns false on an empty table, so an empty list is returned, never null.
		if (cursor.moveToFirst())
		{
			do
			{
				buildings.add(new MapsBuilding(cursor));
			}
			while (cursor.moveToNext());
		}
		cursor.close();

		return buildings;
	}

	public List<MapsDepartment> getAllDepartments()
	{
		List<MapsDepartment> departments = new ArrayList<MapsDepartment>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + MAPS_DEPARTMENT_TABLE_NAME;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst())
		{
			do
			{
				departments.add(new MapsDepartment(cursor));
			}
			while (cursor.moveToNext());
		}
		cursor.close();
		// getReadableDatabase usually returns the same cached object that opendb stored, so this
		// close can also leave dbEvrotorNet closed. The writers' isOpen() checks then reopen it.
		db.close();

		return departments;
	}

	/**
	 * Returns null when no row has this bid. Because bid is the primary key, there is at most one
	 * match.
	 */
	public MapsBuilding getBuildingById(int bid)
	{
		String selectQuery = "SELECT  * FROM " + MAPS_BUILDING_TABLE_NAME +
				" WHERE " + KEY_BID + " =  " + bid;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		MapsBuilding mb = null;
		if (cursor.moveToFirst())
		{
			mb = new MapsBuilding(cursor);
		}
		cursor.close();db.close();
		return mb;
	}

	// att when call to all methods - open and eventually close
	public void add_event(int cid, int nid, int status_code, long start_date)
	{
		ContentValues values = new ContentValues();
		values.put(KEY_CID, cid);
		values.put(KEY_NID, nid);
		values.put(KEY_STATUS_CODE, status_code);
		values.put(KEY_START_DATE, start_date);
		values.put(KEY_NUMBER_TRIALS, 0);
		if (!dbEvrotorNet.isOpen()) opendb();
		dbEvrotorNet.insert(EVENTS_TABLE_NAME, null, values);
	}

	/**
	 * Example: after add_event the row has 0 trials. The first call sets it to 1 and the second to
	 * 2. The third call reads 2, fails the "< 2" test and deletes the row. If no row matches,
	 * nothing changes.
	 */
	public void update_number_trials_of_event_with(int cid, int nid, int status_code, long start_date)
	{
		// ** this method update the KEY_NUMBER_TRIALS += 1 while it is below 2, otherwise delete
		String selectQuery = "SELECT " + KEY_NUMBER_TRIALS +
				" FROM " + EVENTS_TABLE_NAME +
				" WHERE " + KEY_CID + " = " + cid
				+ " and " + KEY_NID + " = " + nid
				+ " and " + KEY_STATUS_CODE + " = " + status_code
				+ " and " + KEY_START_DATE + " = " + start_date;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst())
		{
			// The count is read as text and parsed. The column is declared INTEGER and add_event
			// writes 0, so the text is a number.
			int numberTrails = Integer.parseInt(cursor.getString(0));
			if(numberTrails < 2)
			{
				ContentValues values = new ContentValues();
				values.put(KEY_NUMBER_TRIALS, ++numberTrails);

				if (!dbEvrotorNet.isOpen())
					opendb();
				// The read used db but the write goes through dbEvrotorNet. The cursor stays open
				// until after the write.
				dbEvrotorNet.update(EVENTS_TABLE_NAME, values,
						KEY_CID + " = " + cid
								+ " and " + KEY_NID + " = " + nid
								+ " and " + KEY_STATUS_CODE + " = " + status_code
								+ " and " + KEY_START_DATE + " = " + start_date, null);
			}
			else
				delete_event_with(cid,nid,status_code,start_date);

		}
		// Closing db here can close dbEvrotorNet too, since the two usually share one database
		// object.
		cursor.close();db.close();
	}

	/**
	 * Int codes grouped under one name. The event methods take status_code as a plain int, store
	 * it as given and match on it exactly.
	 */
	static class StatusCode
	{
		public final static int DELETE = 0, UPDATE = 1,ADD = 2;
	}

	public void delete_event_with(int cid, int nid, int status_code, long start_date)
	{
		if (!dbEvrotorNet.isOpen()) opendb();
		dbEvrotorNet.delete(EVENTS_TABLE_NAME, KEY_CID + " = " + cid
				+ " and " + KEY_NID + " = " + nid
				+ " and " + KEY_STATUS_CODE + " = " + status_code
				+ " and " + KEY_START_DATE + " = " + start_date, null);
	}

	/**
	 * Reads every event row into an EventInServer in the order the query returns. An empty table
	 * gives an empty list.
	 */
	public ArrayList<EventInServer> getEvents()
	{
		ArrayList<EventInServer> arr = new ArrayList<>();
		SQLiteDatabase db = this.getReadableDatabase();


		// Select All Query
		String selectQuery = "SELECT * FROM " + EVENTS_TABLE_NAME;

		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst())
		{
			do
			{
				arr.add(new EventInServer(cursor));
			}
			while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return arr;
	}
}
