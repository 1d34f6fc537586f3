/*
 * Displays an array of image strings in a full-screen, slightly transparent pager with a dot
 * indicator and a close button. newInstance stores the array in the fragment arguments and
 * onCreate reads it back. onCreateView then hands it to ImagesPagerAdapter and wires the indicator
 * to the pager.
 */
package evrotor;

import Adapters.ImagesPagerAdapter;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

public class ImagesPagerFragment extends Fragment {
    private static final String IMAGES_OF_NODE = "images_of_node";

    PageIndicatorView mIndicator;
    View mRootView;

    ViewPager viewPager;
    String imagesArray[] = null;


    public ImagesPagerFragment() {
        // Required empty public constructor
    }

    public static ImagesPagerFragment newInstance(String[] imagesArray) {
        ImagesPagerFragment fragment = new ImagesPagerFragment();
        Bundle bundle = new Bundle();
        // A String[] is Serializable, so it survives the arguments bundle being saved and restored
        // with the fragment.
        bundle.putSerializable(IMAGES_OF_NODE, imagesArray);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            // Stays null when the fragment was created without arguments, and the adapter then
            // receives null.
            imagesArray = (String[]) getArguments().getSerializable(IMAGES_OF_NODE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_images_pager, container, false);
        // Alpha ranges from 0 to 255, so 220 leaves the background about 86 percent opaque.
        mRootView.getBackground().setAlpha(220);
        viewPager = mRootView.findViewById(R.id.pager);

        ImagesPagerAdapter adapter = new ImagesPagerAdapter(getActivity(), imagesArray, viewPager);
        viewPager.setAdapter(adapter);
        mIndicator = mRootView.findViewById(R.id.indicator);
        mIndicator.setViewPager(viewPager);

        float density = getResources().getDisplayMetrics().density;

        //Set circle indicator radius
        mIndicator.setBackgroundColor(Color.TRANSPARENT);

        // The radius is given in pixels, so 7 dp is scaled by density; at a density of 2.0 the
        // dots get a 14 px radius.
        mIndicator.setRadius(7 * density);
        // Lets the indicator follow changes in the adapter's page count instead of fixing the
        // count when it is attached.
        mIndicator.setDynamicCount(true);

        //this is selected
        mIndicator.setSelectedColor(getResources().getColor(R.color.white));

        //this is unselected
        mIndicator.setUnselectedColor(getResources().getColor(R.color.light_gray));
        mIndicator.setViewPager(viewPager);
        viewPager.setCurrentItem(0);

        Button buttonClose = mRootView.findViewById(R.id.closeBtn);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the activity's back handling rather than removing the fragment
                // itself.
                getActivity().onBackPressed();
            }
        });
        return mRootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
