/*
 * Loads two emergency contact lists, on campus and off campus, each from its own JSON file on the
 * server. The static methods keep no state, so every call makes a fresh request with the given
 * context. Each casts the response to a JSON array, parses it with the matching contact type's
 * parser and passes the list to the caller's success callback.
 */
package evrotor.managers;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;

import evrotor.SuccessFailureActions;
import evrotor.objects.OffCampusContact;
import evrotor.objects.OnCampusContact;

public class EssentialContactsManager {
	
	public static void getOnCampusContact()
	{
		
	}
	
	/**
	 * GETs on_campus_emergency.json and reports a list of OnCampusContact. Failures are forwarded,
	 * and a null response calls neither callback.
	 */
	public static void getOnContacts(Context pContext, final SuccessFailureActions successFailureActions)
	{
		ServerManager serverManager = new ServerManager(pContext);
		String action = ServerManager.kGet;
		String urlStr = ServerManager.kServerUrl + "on_campus_emergency.json";
		RequestParams params = new RequestParams();
				
		SuccessFailureActions serverSuccessFailureActions = new SuccessFailureActions(){

			@Override
			public void onFailure(Throwable error) {
				successFailureActions.onFailure(error);
			}
			@Override
			public void onSuccess(Object response) {
				if (response != null)
				{
					JSONArray dataInArray  = (JSONArray) response;
					ArrayList<OnCampusContact> result = OnCampusContact.parseOnCampusContactItems(dataInArray);
					successFailureActions.onSuccess(result);
				}
			}
		};
		
		serverManager.connectToServer(action, urlStr, params, true, null, true, serverSuccessFailureActions);
	}
	
	/**
	 * Same flow as getOnContacts, but against off_campus_emergency.json, producing
	 * OffCampusContact items.
	 */
	public static void getOffContacts(Context pContext, final SuccessFailureActions successFailureActions)
	{
		ServerManager serverManager = new ServerManager(pContext);
		String action = ServerManager.kGet;
		String urlStr = ServerManager.kServerUrl + "off_campus_emergency.json";
		RequestParams params = new RequestParams();
		SuccessFailureActions serverSuccessFailureActions = new SuccessFailureActions(){

			@Override
			public void onFailure(Throwable error) {
				successFailureActions.onFailure(error);
			}
			@Override
			public void onSuccess(Object response) {
				if (response != null)
				{
					// The response must be a JSON array, or the cast throws ClassCastException.
					JSONArray dataInArray  = (JSONArray) response; 
					ArrayList<OffCampusContact> result = OffCampusContact.parseOffCampusContactItems(dataInArray);
					successFailureActions.onSuccess(result);
				}
				
			}
		};
		
		serverManager.connectToServer(action, urlStr, params, true, null, true, serverSuccessFailureActions);	
	}

}
