package evrotor;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import Adapters.MenuAdapter;
import Observables.AdsObservable;
import evrotor.databinding.DrawerEvrotorMenuBinding;
import evrotor.managers.AdsManager;
import evrotor.objects.Node;

/**
 * The drawer: a list of the MainActivity.Section rows. Choosing a row highlights it, closes the
 * drawer and hands its position to the host's NavigationDrawerCallbacks.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * Implemented by the activity that hosts this fragment.
     */
    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }

    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;
    private MenuAdapter mMenuAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = DrawerEvrotorMenuBinding.inflate(inflater, container, false).getRoot();

        // One title per row, in MainActivity.Section order; "" for the space rows. The ad rows use
        // the display names that key AdsManager's ads map, which MenuAdapter looks up by title.
        mMenuAdapter = new MenuAdapter(getActivity(), new ArrayList<>(Arrays.asList(
                getString(R.string.Chemicals_Stickers),
                getString(R.string.Library_Search),
                "",
                getString(R.string.CATEGORY_View_Congratulations),
                getString(R.string.CATEGORY_View_Condolences),
                getString(R.string.CATEGORY_View_Give_Take),
                getString(R.string.CATEGORY_View_Lost_Found),
                getString(R.string.CATEGORY_View_Private_Sales),
                getString(R.string.CATEGORY_View_Announcements),
                getString(R.string.CATEGORY_View_Ride_sharing),
                "",
                getString(R.string.resturant_menus_title),
                getString(R.string.Holidays),
                getString(R.string.Optional_Days),
                getString(R.string.Fitness_Center),
                "",
                getString(R.string.settings))), null);
        listView.setAdapter(mMenuAdapter);
        // The ad rows show each category's last update date from AdsManager's map.
        AdsObservable adsObservable = new AdsObservable();
        adsObservable.addObserver(new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                if (arg instanceof HashMap) {
                    mMenuAdapter.updateNodes((HashMap<String, ArrayList<Node>>) arg);
                }
            }
        });
        AdsManager.getInstance(getActivity(), adsObservable).getAllAdsWithSortByUpdateDate();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        return listView;
    }

    /**
     * @param fragmentId   the id of this fragment in the activity's layout
     * @param drawerLayout the DrawerLayout that holds it
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
    }

    private void selectItem(int position) {
        mMenuAdapter.selectedRow(position);
        mDrawerLayout.closeDrawer(mFragmentContainerView);
        ((NavigationDrawerCallbacks) getActivity()).onNavigationDrawerItemSelected(position);
        // The row may have changed MainActivity.mShowAddItemInMenu, so the menu is built again.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Opens the drawer when it is closed and closes it when it is open.
     */
    public void menuButtonSelected() {
        if (mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        } else {
            mDrawerLayout.openDrawer(mFragmentContainerView);
        }
    }

    /**
     * The menu item action_menu toggles the drawer; any other item is not handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_menu) {
            menuButtonSelected();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
