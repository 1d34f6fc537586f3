/*
 * Loads restaurants and the day's chef menus from two server endpoints and joins them in memory.
 * getRestaurants fetches restaurants the first time, then has addMenuToResturants make sure menus
 * are loaded via getResturantsAndMenus and copy each matching menu's details onto its restaurant,
 * before filtering and sorting the list. Both lists live in fields of the shared singleton, so
 * later calls reuse them without a new restaurant request. The singleton and its static context
 * are created the same way as in MapsManager.
 */
package evrotor.managers;

import android.content.Context;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;

import evrotor.SuccessFailureActions;
import evrotor.Utils;
import evrotor.objects.Menu;
import evrotor.objects.Restaurant;

public class MenusManager {

    // Singleton
    private static MenusManager singleton = null;
    private static Context mContext;
    ArrayList<Restaurant>arrResturants;
    ArrayList<Menu>arrMenusInResurants;
    public static String kChefJson="chef.json";
    public static String kRestaurantJson="restaurant.json";
    public static String kResults="results";

    private MenusManager(Context context) {
        mContext = context;
        singleton = this;
    }

    /**
     * The first call, while the static context is null, creates the instance. Later calls replace
     * the context and return that same instance.
     */
    public static MenusManager getInstance(Context context) {
        if (mContext != null) {
            mContext = context;
            return singleton;
        } else
            return singleton = new MenusManager(context);
    }

    /**
     * Requests chef.json, parses it into menus, stores them in arrMenusInResurants and passes that
     * list on. The stored list is what addMenu matches against.
     */
    public void getResturantsAndMenus(final SuccessFailureActions successFailureActions) {
        final ServerManager serverManager = new ServerManager(mContext);
        serverManager.connectToServer(ServerManager.kGet, ServerManager.kServerUrl+kChefJson, null, false, null,true,new SuccessFailureActions() {
            @Override
            public void onSuccess(Object object) {
                if (object!=null){
                    arrMenusInResurants=Menu.parseMenus((JSONArray)object);
                    successFailureActions.onSuccess(arrMenusInResurants);
                }
            }
            @Override
            public void onFailure(Throwable throwable) {
                            successFailureActions.onFailure(throwable);
            }
        });
    }

    public void getRestaurants(final SuccessFailureActions successFailureActions) {
        // When restaurants are already loaded, only menus are re-attached and the same list is
        // returned, with no restaurant request and no new filtering or sorting.
        if (arrResturants!=null&&arrResturants.size()>0){
            addMenuToResturants(new SuccessFailureActions() {
                @Override
                public void onSuccess(Object object) {
                    successFailureActions.onSuccess(arrResturants);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    successFailureActions.onFailure(throwable);
                }
            });
        }else {
            final ServerManager serverManager = new ServerManager(mContext);
            // The restaurant list is requested in the language from Utils.getLanguage(), on a
            // separate server base URL from the menus.
            serverManager.connectToServer(ServerManager.kGet, ServerManager.kRestaurantsServerUrl + "/api/v2/restaurant.json?language=" + Utils.getLanguage(), null, true, null, true, new SuccessFailureActions() {
                @Override
                public void onSuccess(Object object) {
                    if (object != null) {
                        arrResturants = Restaurant.parseRestaurants((JSONArray) object);
                        addMenuToResturants(new SuccessFailureActions() {
                            @Override
                            public void onSuccess(Object object) {
                                // Filtering runs after menus are attached because it keys on
                                // today_menu; sorting by id then orders what remains.
                                filterByMenu();
                                sortRestaurantById();
                                successFailureActions.onSuccess(arrResturants);
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                successFailureActions.onFailure(throwable);
                            }
                        });

                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    successFailureActions.onFailure(throwable);
                }
            });
        }
    }
    /**
     * Keeps only restaurants that have a today_menu; if none has one, the full list is kept rather
     * than being replaced with an empty one. For example, of three restaurants with a menu on one,
     * a one-item list remains; with a menu on none, all three stay.
     */
    void filterByMenu(){
        if (arrResturants!=null){
            Collection<Restaurant> arrTempResturants = Collections2.filter(arrResturants,new Predicate<Restaurant>() {
                @Override
                public boolean apply(Restaurant restaurant) {
                    return restaurant.today_menu!=null;
                }
            });
            if (arrTempResturants.size()>0)
                arrResturants=new ArrayList<Restaurant>(arrTempResturants);
        }
    }

    /**
     * Moves restaurants whose lower-cased name contains "closed" or the other escaped word after
     * the rest. Collections.sort is stable, so within each group the earlier order is kept.
     */
    void sortRestauramtByClosed(){
        if (arrResturants!=null){
            Collections.sort(arrResturants, new Comparator<Restaurant>() {
                @Override
                public int compare(Restaurant lhs, Restaurant rhs) {
                    String o1Name=lhs.restName.toLowerCase();
                    String o2Name=rhs.restName.toLowerCase();
                    int o1Closed=0;
                    int o2Closed=0;
                    if (o1Name.contains("closed")||o1Name.contains("\u05e1\u05d2\u05d5\u05e8")) {
                        o1Closed=1;
                    }

                    if (o2Name.contains("closed")||o2Name.contains("\u05e1\u05d2\u05d5\u05e8")) {
                        o2Closed=1;
                    }

                    if (o1Closed - o2Closed==0){
                        return 0;
                    }else {
                        if (o1Closed - o2Closed==-1){
                            return -1;
                        }else {
                            return 1;
                        }
                    }
                }
            });
        }
    }

    /**
     * Sorts ascending by numeric restId; Integer.parseInt throws NumberFormatException on an id
     * that isn't a number.
     */
    private void sortRestaurantById() {
        if (arrResturants!=null){
            Collections.sort(arrResturants, new Comparator<Restaurant>() {
                @Override
                public int compare(Restaurant lhs, Restaurant rhs) {
                    int id1=Integer.parseInt(lhs.restId);
                    int id2=Integer.parseInt(rhs.restId);
                    return  id1-id2;
                }
            });
        }
    }

    /**
     * Fetches menus first only when none are cached. Either way addMenu runs before the callback,
     * which gets null and reads the restaurants from the field.
     */
    private void addMenuToResturants(final SuccessFailureActions successFailureActions) {
        if (arrMenusInResurants==null||arrMenusInResurants.size()<1){
            getResturantsAndMenus(new SuccessFailureActions() {
                @Override
                public void onSuccess(Object object) {
                    addMenu();
                    successFailureActions.onSuccess(null);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    successFailureActions.onFailure(throwable);
                }
            });
        }else {
            addMenu();
            successFailureActions.onSuccess(null);
        }
    }

    /**
     * Needs both arrResturants and arrMenusInResurants to be set. For each restaurant it takes the
     * first menu whose id equals the parsed restId and copies its details into today_menu;
     * restaurants with no match keep their previous value.
     */
    private void addMenu() {

            for (final Restaurant restaurant : arrResturants) {
                Collection<Menu> arrTempMenu=Collections2.filter(arrMenusInResurants,new Predicate<Menu>() {
                    @Override
                    public boolean apply(Menu menu) {
                        // restId is parsed once for each menu compared, so restId "12" matches
                        // only menu id 12.
                        return menu.id==Integer.parseInt(restaurant.restId);
                    }
                });
                if (arrTempMenu!=null&&arrTempMenu.size()>0)
                    restaurant.today_menu=arrTempMenu.iterator().next().details;

            }
    }
}
