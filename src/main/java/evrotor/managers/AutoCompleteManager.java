/*
 * Serves autocomplete suggestions from the server and a cached list of all names. The constructor,
 * reached only through getInstance on first use, loads the cached names and the last-update time
 * from the app's SharedPreferences. getAllNames serves that cache or, when it is stale or empty,
 * fetches the list, saves it back and reports it. Both network calls answer asynchronously through
 * the caller's SuccessFailureActions.
 */
package evrotor.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import evrotor.SuccessFailureActions;

public class AutoCompleteManager 
{
	public static String kAutoCompleteJson = "people/autocomplete.json";
	public static String kAllNamesJson = "people/nameindex.json";
	
	private static Context mContext;
	private static AutoCompleteManager singleton;
	/**
	 * Overwritten by the stored value when the constructor loads preferences. After a fetch it
	 * holds System.currentTimeMillis().
	 */
	private static long mdateLastUpdate = 1167609600; // jan 2007	
	
	 // keys
	public static String kKeywords = "keywords";
	public static String kAllNames = "allNames";
	public static String kLastUpdateNames = "lastUpdateNames";
	
	/**
	 * Cached names. They are saved as a string set, so order and duplicates are lost after a
	 * reload.
	 */
	public ArrayList<String> mAllNames;

	private AutoCompleteManager(Context context)
	{
		mContext = context;
		singleton = this;
		getDataFromAutoCompleteSharedPreference();
	}
	
	/**
	 * Writes the timestamp and the names in two separate apply() edits to the same preferences
	 * file the loader reads.
	 */
	protected void saveDataToAutoCompleteSharedPrefernce() {
		SharedPreferences settings = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
		settings.edit().putLong(kLastUpdateNames, mdateLastUpdate).apply();
		
		Set<String> tmpSet = new HashSet<String>(mAllNames);
		settings.edit().putStringSet(kAllNames, tmpSet).apply();
	}

	protected void getDataFromAutoCompleteSharedPreference() 
	{
		SharedPreferences settings = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
		mdateLastUpdate = settings.getLong(kLastUpdateNames, 1167609600); // jan 2007
		mAllNames = new ArrayList<String>();
		// Without a stored set the list stays empty, which makes getAllNames fetch.
		if (settings.getStringSet(kAllNames, null)!=null)
		{
			mAllNames = new ArrayList<String>(settings.getStringSet(kAllNames, null)); 
		}
		
		
	}


	/**
	 * Preferences are read only when the instance is created. Later calls just swap the context.
	 */
	public static AutoCompleteManager getInstance(Context context)
	{
		if (mContext == null)
		{
			singleton = new AutoCompleteManager(context);
			return singleton;
		}
		else
		{
			mContext = context;
			return singleton;
		}
	}
	
	/**
	 * The keyword goes both into the URL query and into the posted params. A null response calls
	 * neither callback.
	 */
	public void getAutoComplete(String stringToSearch,final SuccessFailureActions successFailureActions)
	{
		ServerManager serverManager = new ServerManager(mContext);
		
		String action = ServerManager.kPost;
		String urlStr = ServerManager.kServerUrl + kAutoCompleteJson + "?" + kKeywords + "=" +  stringToSearch;
		RequestParams params = new RequestParams();
		params.add(kKeywords, stringToSearch);
		
		SuccessFailureActions serverSuccessFailureActions = new SuccessFailureActions(){

			@Override
			public void onFailure(Throwable error) {
				successFailureActions.onFailure(error);
			}

			@Override
			public void onSuccess(Object response) 
			{
				if (response != null)
				{
					// The response must be a JSON array, which is passed on unchanged.
					JSONArray results = (JSONArray)response;
					
					successFailureActions.onSuccess(results);
				}
				
			}
		
		};
		
		serverManager.connectToServer(action, urlStr, params, true, null, true, serverSuccessFailureActions);	
	}

	public ArrayList<String> autoCompletefFromValues(ArrayList<String> arrAllAutocomplete,
			String strSearch) 
	{
		return new ArrayList<String>();
	}

	/**
	 * Fresh, non-empty data is reported synchronously to onSuccess without any request.
	 */
	public void getAllNames(final SuccessFailureActions successFailureActions) 
	{
		long currentDate = System.currentTimeMillis();
		// Refetches when the stored time plus a day is earlier than now, or when no
		// names are cached.
		if (mdateLastUpdate + DateUtils.DAY_IN_MILLIS < currentDate || mAllNames.size() == 0)
		{
			ServerManager serverManager = new ServerManager(mContext);
			String action = ServerManager.kPost;
			String urlStr = ServerManager.kServerUrl + kAllNamesJson;
			RequestParams params = new RequestParams();
			
			SuccessFailureActions serverSuccessFailureActions = new SuccessFailureActions(){

				@Override
				public void onFailure(Throwable error) {
					successFailureActions.onFailure(error);
				}

				@Override
				public void onSuccess(Object response) 
				{
					if (response != null)
					{
						ArrayList<String> tmp = new ArrayList<String>();
						
						// The response must be an object with a "data" array. optString turns each
						// entry into a string.
						JSONArray results = ((JSONObject) response).optJSONArray("data"); 
						for (int i=0 ; i<results.length() ; i++)
						{
							tmp.add(results.optString(i));
						}
				
						mAllNames = tmp;
						
						// The new time and names are saved before the caller is told, so a later
						// instance finds them in preferences.
						mdateLastUpdate = System.currentTimeMillis();
						saveDataToAutoCompleteSharedPrefernce();
						successFailureActions.onSuccess(mAllNames);
					}
					
				}
			
			};
			
			serverManager.connectToServer(action, urlStr, params, true, null, true, serverSuccessFailureActions);	
		}
		else
		{
			successFailureActions.onSuccess(mAllNames);
		}
		
	}

	
}
