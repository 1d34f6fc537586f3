/*
 * Shows an instruction slideshow over a translucent background: a pager of images with a dot
 * indicator, a title and a close button. The images depend on which activity hosts the fragment,
 * while the titles and texts come from the same string arrays for every host. After the view is
 * built, advancePage schedules a chain of delayed steps. Each step moves the pager forward one
 * page, every three seconds, until the last image is reached.
 */
package evrotor;

import Adapters.InstructionsAdapter;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

public class InstructionsFragment extends Fragment {
    View mRootView;

    ViewPager viewPager;
    PageIndicatorView mIndicator;
    /**
     * Static, so these arrays are shared by all instances and keep whatever the most recent
     * onCreateView set.
     */
    static int[] imagesArray = null;
    static String[] titlesArray;
    static String[] instructionsTextArray;
    static String d_first_time_use_app = "first_time_use_app";

    /**
     * Checked on each scheduled step; setting it to false stops the automatic advance at the next
     * step.
     */
    boolean mIsAutomaticAdvanceActive = true;

    public InstructionsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.instructions_fragment, container, false);
        mRootView.getBackground().setAlpha(220);

        // A host other than these four activities leaves the static arrays holding whatever an
        // earlier instance set, or null if none did.
        if (getActivity() instanceof MainActivity) {
            imagesArray = new int[]{ R.drawable.homescreen, R.drawable.system_health};
            titlesArray = getResources().getStringArray(R.array.insturctions_titles);
            instructionsTextArray = getResources().getStringArray(R.array.insturctions_texts);
        } else if (getActivity() instanceof MapsActivity) {
            imagesArray = new int[]{R.drawable.waze};
            titlesArray = getResources().getStringArray(R.array.insturctions_titles);
            instructionsTextArray = getResources().getStringArray(R.array.insturctions_texts);
        } else if (getActivity() instanceof EventsActivity) {
            imagesArray = new int[]{R.drawable.calendar};
            titlesArray = getResources().getStringArray(R.array.insturctions_titles);
            instructionsTextArray = getResources().getStringArray(R.array.insturctions_texts);
        } else if (getActivity() instanceof PhoneGuideActivity) {
            imagesArray = new int[]{R.drawable.directory};
            titlesArray = getResources().getStringArray(R.array.insturctions_titles);
            instructionsTextArray = getResources().getStringArray(R.array.insturctions_texts);
        }


        viewPager = mRootView.findViewById(R.id.pager);

        InstructionsAdapter adapter = new InstructionsAdapter(getActivity(), imagesArray, viewPager);
        viewPager.setAdapter(adapter);
        mIndicator = mRootView.findViewById(R.id.indicator);
        mIndicator.setViewPager(viewPager);

        float density = getResources().getDisplayMetrics().density;

        //Set circle indicator radius
        mIndicator.setBackgroundColor(Color.TRANSPARENT);

        mIndicator.setRadius(7 * density);
        mIndicator.setDynamicCount(true);

        //this is selected
        mIndicator.setSelectedColor(getResources().getColor(R.color.Orange));

        //this is unselected
        mIndicator.setUnselectedColor(Color.WHITE);
        viewPager.setCurrentItem(0);


        TextView textVTitle = mRootView.findViewById(R.id.textVTitle);
        // Set once to the first title; this class does not change it when the page changes.
        textVTitle.setText(titlesArray[0]);


        setOnClickListenets();

        advancePage();

        return mRootView;
    }

    private void advancePage() {
        // new Handler() binds to the looper of the calling thread, here the main thread via
        // onCreateView, so the page changes run on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsAutomaticAdvanceActive) {
                    // The current item is read on each step, so a manual swipe shifts where
                    // advancing continues; with 3 images starting at page 0, pages 1 and 2 appear
                    // at 3 s and 6 s, and the step at 9 s finds the last page and schedules
                    // nothing more.
                    int currentPage = viewPager.getCurrentItem();
                    // Bounded by the pages, one per image. For example, with 2 images it stops
                    // after reaching page 1.
                    if (currentPage < imagesArray.length - 1) {
                        viewPager.setCurrentItem(currentPage + 1, true);
                        advancePage();
                    }
                }
            }
        }, 3000);
    }

    private void setOnClickListenets() {
        Button closeBtn = mRootView.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

}
