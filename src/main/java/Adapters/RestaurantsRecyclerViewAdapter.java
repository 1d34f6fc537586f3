/*
 * Lists restaurants in a RecyclerView with name, today's menu when present, and call, mail and
 * navigation buttons. Call and mail go through MainActivity and Utils. Navigation fetches all map
 * places from MapsManager on the first tap, caches them in arrayMapsPlace for every row, then
 * matches the restaurant by name. A match offers walking navigation in
 * NewWalkingNavigationActivity or driving through Waze, after popping the top entry from the
 * fragment's back stack. No match, or no Waze data, shows an explanatory dialog instead.
 */
package Adapters;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import evrotor.Globals;
import evrotor.MainActivity;
import evrotor.NewWalkingNavigationActivity;
import evrotor.R;
import evrotor.SuccessFailureActions;
import evrotor.Utils;
import evrotor.managers.MapsManager;
import evrotor.objects.MapsPlace;
import evrotor.objects.MapsWaze;
import evrotor.objects.Restaurant;

public class RestaurantsRecyclerViewAdapter extends RecyclerView.Adapter<RestaurantsRecyclerViewAdapter.ViewHolder> {
    /**
     * Map places shared by all rows. The list starts empty, is filled by the first successful
     * getAllPlaces call and is then reused, so later taps skip the fetch. A failed fetch leaves it
     * empty, and the next tap tries again.
     */
    private ArrayList<MapsPlace> arrayMapsPlace = new ArrayList<>();
    private final List<Restaurant> mValues;
    Context mContext;
    Activity mActivity;
    Fragment mFragment;

    public RestaurantsRecyclerViewAdapter(List<Restaurant> items, Context mContext, Activity mActivity, Fragment mFragment) {
        mValues = items;
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.mFragment = mFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_restaurants_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);

        holder.mTVName.setText(mValues.get(position).restName);
        // The menu shows only for a non-empty today_menu; otherwise the whole menu layout is
        // hidden, not just the text.
        if (holder.mItem.today_menu != null && holder.mItem.today_menu.length() > 0) {
            holder.mTVMenu.setText(mValues.get(position).today_menu);
            holder.mLLMenu.setVisibility(View.VISIBLE);
        } else {
            holder.mLLMenu.setVisibility(View.GONE);
        }

        if (holder.mItem.telephone != null && holder.mItem.telephone.length() > 0) {
            holder.mBtnCall.setVisibility(View.VISIBLE);
            holder.mBtnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent is stored on MainActivity before the permission check, so it is
                    // set on both paths. Without CALL_PHONE, this tap only requests the permission
                    // with REQUEST_CALL and dials nothing.
                    MainActivity.callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + holder.mItem.telephone));
                    if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        MainActivity.requestPermission(mActivity, Manifest.permission.CALL_PHONE, Globals.REQUEST_CALL);
                    } else {
                        mActivity.startActivity(MainActivity.callIntent);
                    }

                }
            });
        } else {
            holder.mBtnCall.setVisibility(View.GONE);
        }

        if (holder.mItem.email != null && holder.mItem.email.length() > 0) {
            holder.mBtnMail.setVisibility(View.VISIBLE);
            holder.mBtnMail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.sendEmail(mActivity, holder.mItem.email);
                }
            });
        } else {
            holder.mBtnMail.setVisibility(View.GONE);
        }

        holder.mBtnNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null test matters because onSuccess stores whatever data it gets; a null
                // result makes the next tap fetch again rather than fail on size().
                if (arrayMapsPlace == null || arrayMapsPlace.size() == 0) {
                    // The search runs inside onSuccess, so it sees the loaded list; when the fetch
                    // fails nothing is shown.
                    MapsManager.getInstance(mContext).getAllPlaces(new SuccessFailureActions() {
                        @Override
                        public void onSuccess(Object data) {
                            arrayMapsPlace = (ArrayList<MapsPlace>) data;
                            searchLocationOfRestaurant(holder.mItem);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                        }
                    });
                } else {
                    searchLocationOfRestaurant(holder.mItem);
                }
            }
        });
    }

    /**
     * Uses the first place whose Hebrew or English name equals or contains restName, compared
     * case-sensitively. The contains tests already cover the equals ones, so an exact name gets no
     * priority: for restName "Cafe", places named "Cafe Noir" and "Cafe" both match, and whichever
     * comes first in arrayMapsPlace is used.
     */
    private void searchLocationOfRestaurant(final Restaurant restaurant) {
        // Collections2.filter returns a live view, so size() and iterator() each walk
        // arrayMapsPlace again rather than a copy.
        Collection<MapsPlace> matchingPlaces = Collections2.filter(arrayMapsPlace, new Predicate<MapsPlace>() {
            @Override
            public boolean apply(MapsPlace input) {
                return input.name_he.equals(restaurant.restName)
                        || input.name_en.equals(restaurant.restName)
                        || input.name_he.contains(restaurant.restName)
                        || input.name_en.contains(restaurant.restName);
            }
        });

        if (matchingPlaces.size() > 0) {
            MapsPlace foundPlace = matchingPlaces.iterator().next();

            // A null result leads to the no_location_found dialog instead of the navigation
            // choice.
            final MapsWaze finalMapsWaze = MapsManager.getMapWazeObject(mActivity, foundPlace);

            if (finalMapsWaze != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(R.string.select_navigation);
                String[] items = new String[]{
                        mContext.getString(R.string.walking_navigation),
                        mContext.getString(R.string.driving_navigation)
                };
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into items: 0 is walking and 1 is driving, matching
                        // the order of the array above.
                        switch (which) {
                            case 0:
                                // cord_y is passed as longitude and cord_x as latitude, since
                                // fromLngLat takes longitude first; the Point reaches the walking
                                // activity under the "des" key.
                                Point destination =Point.fromLngLat(finalMapsWaze.cord_y, finalMapsWaze.cord_x);
                                Intent intent = new Intent(mContext, NewWalkingNavigationActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("des", destination);
                                intent.putExtras(bundle);
                                // In both branches the back-stack pop happens before the new
                                // screen is started.
                                mFragment.getFragmentManager().popBackStackImmediate();
                                mContext.startActivity(intent);
                                break;
                            case 1:
                                mFragment.getFragmentManager().popBackStackImmediate();
                                MapsManager.openWaze(mActivity,finalMapsWaze);
                                break;
                        }
                    }
                });

                builder.create().show();
            } else {
                // Has only an OK button with no handler, which just dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle(R.string.no_location_found);
                builder.setPositiveButton(mContext.getString(R.string.OK), null);
                builder.create().show();
            }
        } else {
            // Reached when no name matched: a sorry dialog whose cancel button only closes it.
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle(mActivity.getString(R.string.sorry))
                    .setMessage(mActivity.getString(R.string.Not_found_a_location_on_waze_map))
                    .setNegativeButton(mActivity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            /*User Clicked Cancel and Dialog will be Closed, Do nothing*/
                        }
                    });
            builder.show();
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Caches the row's views once per inflation. mItem is the restaurant last bound, and the click
     * handlers read it at tap time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mTVName;
        public final TextView mTVMenu;
        public LinearLayout mLLActions;
        public LinearLayout mLLMenu;
        public ImageButton mBtnCall;
        public ImageButton mBtnMail;
        public ImageButton mBtnNavigation;
        public Restaurant mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mTVName = view.findViewById(R.id.restaurant_item_name);
            mTVMenu = view.findViewById(R.id.restaurant_item_menu);
            mLLActions = view.findViewById(R.id.restaurant_item_layout_actions);
            mLLMenu = view.findViewById(R.id.restaurant_item_layout_menu);
            mBtnCall = view.findViewById(R.id.restaurant_item_call);
            mBtnMail = view.findViewById(R.id.restaurant_item_mail);
            mBtnNavigation = view.findViewById(R.id.restaurant_item_navigation);
        }


    }
}
