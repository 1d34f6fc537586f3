/*
 * Fetches the ads XML for the current language, parses it into Node objects and hands them to an
 * observer, either grouped by category into a map or filtered to one category as a list.
 * getInstance keeps one shared instance and swaps in the newest context and observer on each later
 * call. getAllAdsWithSortByUpdateDate and getAdsOfCategory reuse already parsed data when there is
 * some, and otherwise start getAllAds. selectedCategory carries the requested category across the
 * asynchronous fetch, so the success callback knows which result to build. Results reach callers
 * only through the observer's sendAds.
 */
package evrotor.managers;

import Observables.AdsObservable;

import android.content.Context;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import evrotor.Globals;
import evrotor.R;
import evrotor.SuccessFailureActions;
import evrotor.Utils;
import evrotor.objects.Node;

public class AdsManager 
{
	/**
	 * Static, so the single instance and every caller share them; getInstance treats a null
	 * mContext as "not created yet".
	 */
	private static Context mContext;
	private static AdsManager singleton;
	private static AdsObservable mObserver;
	
	/**
	 * Flat list of the ads from the latest parse. getAdsOfCategory uses its size to decide whether
	 * a fetch is needed.
	 */
	private ArrayList<Node>arrNodes = new ArrayList<Node>();
	/**
	 * Maps a display category name to that category's ads, newest first. It is rebuilt by
	 * sortAdsByCategoryAndUpdatedDate and serves as the cache checked by
	 * getAllAdsWithSortByUpdateDate.
	 */
	public HashMap<String, ArrayList<Node>> dicNodes = new HashMap<String,ArrayList<Node>>();
	/**
	 * Non-null while a category request is pending. At the end of a parse it selects filtering
	 * over grouping, and it is reset to null once used.
	 */
	String selectedCategory;

	private AdsManager(Context context, AdsObservable observer)
	{
		mContext = context;
		singleton = this;
		mObserver = observer;
	}
	
	/**
	 * The first call, while mContext is still null, builds the instance. Later calls keep that
	 * instance but replace the context and observer, so results go to the most recent caller's
	 * observer.
	 */
	public static AdsManager getInstance(Context context, AdsObservable observer)
	{
		if (mContext == null)
		{
			singleton = new AdsManager(context, observer);
			return singleton;
		}
		else
		{
			mContext = context;
			mObserver = observer;
			return singleton;
		}
		
	}
	
	/**
	 * The language segment of the URL comes from Utils.getLanguage. The request is asynchronous
	 * and this method returns before any parsing happens. On failure the callback does nothing, so
	 * the observer gets no call.
	 */
	public void getAllAds(boolean showPrograssBar)
	{
		String language = Utils.getLanguage();
		
		ServerManager serverManager = new ServerManager(mContext);
		String action = ServerManager.kGetXml;
		String urlStr = ServerManager.kBaseServerUrl+ "/EvrotorNet/" + language + "/api/ads.xml";
		RequestParams params = null;
		SuccessFailureActions successFailureActions = new SuccessFailureActions(){

			@Override
			public void onFailure(Throwable error) {
			}

			@Override
			public void onSuccess(Object response) 
			{
				if (response != null)
				{	
			       try {
			           XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			           factory.setNamespaceAware(true);
			           XmlPullParser xpp = factory.newPullParser();

			           // For the kGetXml action the response is cast to the raw XML text.
			           String adXmlStr = (String) response;
			           xpp.setInput(new StringReader(adXmlStr));
			           int eventType = xpp.getEventType();
			           // fieldStr holds the name of the latest start tag, and each TEXT event is
			           // routed by it. currentItem is the node being filled until its end tag.
			           String fieldStr = null;
			           Node currentItem = null;
			           
			           while (eventType != XmlPullParser.END_DOCUMENT) 
			           {
			              if(eventType == XmlPullParser.START_TAG) 
			              {
					            fieldStr = xpp.getName();
					        } 
			              else if(eventType == XmlPullParser.TEXT)
			              {
			            	  String textStr = xpp.getText().trim();
			            	  
			            	  // A new list or Node is made only on a TEXT event right after the
			            	  // nodes or node start tag. The feed therefore needs text, even
			            	  // whitespace, directly after those tags.
			            	  if (fieldStr.equals("nodes"))
			            	  {
			            		  arrNodes = new ArrayList<Node>();
			            	  }
			            	  else if (fieldStr.equals("node"))
			            	  {
			            		  currentItem = new Node();
			            	  }
			            	  else if (fieldStr.equals("nid"))
			            	  {
			            		  currentItem.nid = textStr;
			            	  }
			            	  else if (fieldStr.equals("attachment"))
			            	  {
			            		  currentItem.attachment = textStr;
			            	  }
			            	  else if (fieldStr.equals("email"))
			            	  {
			            		  currentItem.email = textStr;
			            	  }
			            	  else if (fieldStr.equals("categories"))
			            	  {
			            		  // Splits on comma plus space, e.g. "A, B" gives ["A","B"]. The
			            		  // category filters later compare these strings exactly.
			            		  currentItem.categories = textStr.split(", ");
			            	  }
			            	  else if (fieldStr.contains("contact_"))
			            	  {
			            		  currentItem.contact = textStr;
			            	  }
			            	  else if (fieldStr.contains("title_"))
			            	  {
			            		  currentItem.title = textStr;
			            	  }
			            	  else if (fieldStr.contains("details_"))
			            	  {
			            		  currentItem.details = textStr;
			            	  }
			            	  else if (fieldStr.contains("phone"))
			            	  {
			            		  // The list is created on the first phone tag, and every later
			            		  // phone tag in the same node appends to it.
			            		  if (currentItem.phones == null)
			            		  {
			            			  currentItem.phones = new ArrayList<String>();
			            		  }
			            		  currentItem.phones.add(textStr);
			            	  }
			            	  else if (fieldStr.equals("photos"))
			            	  {
			            		  // Both separators become commas before the split, e.g. "a.jpg |
			            		  // b.jpg" gives ["a.jpg","b.jpg"].
			            		  currentItem.photos = textStr.replace(" | ", ",").split(",");
			            	  }
			            	  else if (fieldStr.equals("posted_on"))
			            	  {
			            		  // A non-numeric value throws NumberFormatException, which the
			            		  // two catch clauses below do not handle.
			            		  currentItem.postDate = Long.parseLong(textStr);
			            	  }
				            	
			            	  // Clearing the field stops later text, such as whitespace between
			            	  // closing tags, from being assigned to the last field again.
			            	  fieldStr="";
			              } 
			              else if(eventType == XmlPullParser.END_TAG) 
			              {
			            	  String name = xpp.getName();
			            	  // A node joins the list only on its end tag, after all its fields
			            	  // are set.
			            	  if (name.equals("node"))
			            	  {
			            		  arrNodes.add(currentItem);
			            	  }
			              } 
			              eventType = xpp.next();
			            }
			           
			           // A pending category request gets a filtered list. Otherwise the observer
			           // gets the full category map.
			           if (selectedCategory!=null)
		            	{
			        	   filterAdsByCategory(arrNodes,selectedCategory);
			        	   selectedCategory = null;
		            	}
		            	else
		            	{
		            		sortAdsByCategoryAndUpdatedDate(arrNodes);
		            	}
			        	   
			        } catch (XmlPullParserException e) {
			        	// On a parse error the observer is not called, and arrNodes may keep a
			        	// partly built list.
			        	e.printStackTrace();
			        } catch (IOException e) {
			        	e.printStackTrace();
			        }
			
				}
			}
			
		};
		
		serverManager.connectToServer(action, urlStr, params, showPrograssBar, null, true, successFailureActions);
	}
	
	/**
	 * An empty dicNodes triggers a fetch that groups by category when it completes. A filled one
	 * is re-sent at once with no network call.
	 */
	public void getAllAdsWithSortByUpdateDate()
	{
		if (dicNodes == null || dicNodes.size() == 0)
		{
			getAllAds(true);
		}
		else
		{
			mObserver.sendAds(dicNodes);
		}
	}
	
	/**
	 * The category is stored before any fetch so the async callback can filter by it. When ads are
	 * already loaded, filtering happens synchronously and the pending category is cleared.
	 */
	public void getAdsOfCategory(String category)
	{
		selectedCategory = category;
		if (arrNodes.size() == 0)
		{
			getAllAds(true);
		}
		else
		{
			filterAdsByCategory(arrNodes, category);
			selectedCategory = null;
		}
	}
	
	
	
	/**
	 * For seven fixed categories, this picks the ads in arrNodes whose categories contain the
	 * server name and sorts them newest first. Each list is stored under the display name, and the
	 * map is sent to the observer. An ad listed under two categories appears in both lists. A
	 * category with no ads gets an empty list.
	 */
	public void sortAdsByCategoryAndUpdatedDate(ArrayList<Node> arrAds)
	{
		dicNodes = new HashMap<String,ArrayList<Node>>();
		
		// Each entry pairs the name used in the feed with the name shown to the user, both taken
		// from string resources. Because dicNodes is a HashMap, it does not keep this order.
		final ArrayList<HashMap<String, String>> categories = new ArrayList<HashMap<String,String>>(); 
		
		HashMap<String, String> category;
		category = new HashMap<String, String>();
		category.put(Globals.KEY_SERVER_NAME_CATEGORY, mContext.getString(R.string.CATEGORY_Private_Sales));
		category.put(Globals.KEY_DISPLAY_CATEGORY, mContext.getString(R.string.CATEGORY_View_Private_Sales));
		categories.add(category);
		category = new HashMap<String, String>();
		category.put(Globals.KEY_SERVER_NAME_CATEGORY, mContext.getString(R.string.CATEGORY_Give_Take));
		category.put(Globals.KEY_DISPLAY_CATEGORY, mContext.getString(R.string.CATEGORY_View_Give_Take));
		categories.add(category);
		category = new HashMap<String, String>();
		category.put(Globals.KEY_SERVER_NAME_CATEGORY, mContext.getString(R.string.CATEGORY_Condolences));
		category.put(Globals.KEY_DISPLAY_CATEGORY, mContext.getString(R.string.CATEGORY_View_Condolences));
		categories.add(category);
		category = new HashMap<String, String>();
		category.put(Globals.KEY_SERVER_NAME_CATEGORY, mContext.getString(R.string.CATEGORY_Lost_Found));
		category.put(Globals.KEY_DISPLAY_CATEGORY, mContext.getString(R.string.CATEGORY_View_Lost_Found));
		categories.add(category);
		category = new HashMap<String, String>();
		category.put(Globals.KEY_SERVER_NAME_CATEGORY, mContext.getString(R.string.CATEGORY_Congratulations));
		category.put(Globals.KEY_DISPLAY_CATEGORY, mContext.getString(R.string.CATEGORY_View_Congratulations));
		categories.add(category);
		category = new HashMap<String, String>();
		category.put(Globals.KEY_SERVER_NAME_CATEGORY, mContext.getString(R.string.CATEGORY_Announcements));
		category.put(Globals.KEY_DISPLAY_CATEGORY, mContext.getString(R.string.CATEGORY_View_Announcements));
		categories.add(category);
		category = new HashMap<String, String>();
		category.put(Globals.KEY_SERVER_NAME_CATEGORY, mContext.getString(R.string.CATEGORY_Ride_sharing));
		category.put(Globals.KEY_DISPLAY_CATEGORY, mContext.getString(R.string.CATEGORY_View_Ride_sharing));
		categories.add(category);
		
		for (int i = 0; i < categories.size(); i++) 
		{
			final HashMap<String,String> oneCategory = categories.get(i); 
			// Collections2.filter returns a Collection view, not a List. It is copied into an
			// ArrayList below so Collections.sort can order it.
			Collection<Node> tmpCollection =  Collections2.filter(arrNodes, new Predicate<Node>() {
				
				@Override
				public boolean apply(Node input) {
					// Arrays.asList throws if a node's categories array is null, so every node
					// must have a categories element here.
					if (Arrays.asList(input.categories).contains(oneCategory.get(Globals.KEY_SERVER_NAME_CATEGORY)))
					{
						return true;
					}
					return false;
				}
			});
			
			  
			ArrayList<Node> categoryAds = new ArrayList<Node>();
			if (tmpCollection != null) 
			{
				categoryAds = new ArrayList<Node>(tmpCollection);
				Collections.sort(categoryAds, new Comparator<Node>() {
					@Override
					public int compare(Node no1, Node no2) {
						// Returns no2 minus no1, which puts the newer ad first. For example, with
						// postDates 100 and 200, the ad at 200 comes first.
						return (int)(no2.postDate-no1.postDate);
					}
				});
			}
			dicNodes.put(oneCategory.get(Globals.KEY_DISPLAY_CATEGORY), categoryAds);
			
		}
		mObserver.sendAds(dicNodes);
	}
	
	/**
	 * Keeps the ads whose categories contain the exact string, e.g. "X" matches ["X","Y"], and
	 * sorts them newest first. The observer receives this list, not the category map.
	 */
	public void filterAdsByCategory(ArrayList<Node> arr,final String category)
	{
		Collection<Node> tmpCollection =  Collections2.filter(arr, new Predicate<Node>() {
					@Override
					public boolean apply(Node node) {
						if (Arrays.asList(node.categories).contains(category))
						{
							return true;
						}
						return false;
					}
				});
				  
		ArrayList<Node> categoryAds = new ArrayList<Node>(tmpCollection);
		Collections.sort(categoryAds, new Comparator<Node>() {
			@Override
			public int compare(Node no1, Node no2) {
				return (int)(no2.postDate-no1.postDate);
			}
		});
					
		mObserver.sendAds(categoryAds);
	}
}
