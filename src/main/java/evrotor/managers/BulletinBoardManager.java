/*
 * Fetches the bulletin board JSON and turns it into items for the caller. getInstance keeps one
 * shared instance and replaces its context on later calls. getBulletinBoard sends a GET with no
 * parameters and, on success, parses the array with BulletinBoardItem.parseBulletinBoardItems.
 */
package evrotor.managers;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import org.json.JSONArray;

import evrotor.SuccessFailureActions;
import evrotor.objects.BulletinBoardItem;

public class BulletinBoardManager {

	public static String kBulletinBoardJson = "bulletin_board.json";
	
	private static Context mContext;
	private static BulletinBoardManager singleton;
	
	 // keys
	public static String kKeywords = "keywords";
	public static String kPhonetic = "phonetic";
	public static String kResults = "results";

	private BulletinBoardManager(Context context)
	{
		mContext = context;
		singleton = this;
	}

	/**
	 * The instance is created while mContext is null. After that the same instance is returned
	 * with the new context.
	 */
	public static BulletinBoardManager getInstance(Context context)
	{
		if (mContext == null)
		{
			singleton = new BulletinBoardManager(context);
			return singleton;
		}
		else
		{
			mContext = context;
			return singleton;
		}
	}
	
	public void getBulletinBoard(final SuccessFailureActions successFailureActions)
	{
		ServerManager serverManager = new ServerManager(mContext);
		String action = ServerManager.kGet;
		String urlStr = ServerManager.kServerUrl + kBulletinBoardJson;
		RequestParams params = new RequestParams();
		
		SuccessFailureActions serverSuccessFailureActions = new SuccessFailureActions(){

			@Override
			public void onFailure(Throwable error) {
				successFailureActions.onFailure(error);
			}

			@Override
			public void onSuccess(Object response) 
			{
				// A null response calls neither callback. A non-array response fails the cast
				// below.
				if (response != null)
				{
					JSONArray results = (JSONArray) response; 
					successFailureActions.onSuccess(BulletinBoardItem.parseBulletinBoardItems(results));
				}
				
			}
		
		};
		
		serverManager.connectToServer(action, urlStr, params, true, null, true, serverSuccessFailureActions);	
	}
	
}
