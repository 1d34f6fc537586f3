/*
 * Searches people on the server by keyword, with an optional phonetic flag, and returns parsed
 * contacts. getInstance keeps one shared instance and replaces its context on later calls.
 * findAllContacts sends a GET and passes the "results" array through Contact.parseContacts before
 * calling the caller's success callback.
 */
package evrotor.managers;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import evrotor.SuccessFailureActions;
import evrotor.objects.Contact;

public class ContactsManager {

	public static String kPeopleJson = "people.json";
	
	private static Context mContext;
	private static ContactsManager singleton;
	
	 // keys
	public static String kKeywords = "keywords";
	public static String kPhonetic = "phonetic";
	public static String kResults = "results";

	private ContactsManager(Context context)
	{
		mContext = context;
		singleton = this;
	}

	public static ContactsManager getInstance(Context context)
	{
		if (mContext == null)
		{
			singleton = new ContactsManager(context);
			return singleton;
		}
		else
		{
			mContext = context;
			return singleton;
		}
	}
	
	/**
	 * The call is asynchronous. Failures are forwarded unchanged, and a null response calls
	 * neither callback.
	 */
	public void findAllContacts(String stringToSearch, boolean isPhonetic,final SuccessFailureActions successFailureActions)
	{
		ServerManager serverManager = new ServerManager(mContext);
		String action = ServerManager.kGet;
		String urlStr = ServerManager.kServerUrl + kPeopleJson;
		RequestParams params = new RequestParams();
		params.add(kKeywords, stringToSearch);
		// The server expects "1" for a phonetic search and "0" otherwise.
		params.add(kPhonetic, ((isPhonetic) ? "1" : "0"));
		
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
					JSONObject data  = (JSONObject) response; 
					// optJSONArray gives null when "results" is missing or not an array, and that
					// null is handed to parseContacts as is.
					JSONArray results = data.optJSONArray(kResults); 
					successFailureActions.onSuccess(Contact.parseContacts(results));
				}
				
			}
		
		};
		
		serverManager.connectToServer(action, urlStr, params, true, null, true, serverSuccessFailureActions);	
	}
	
	
}
