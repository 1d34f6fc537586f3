/*
 * Feeds a tutorial ViewPager one page per drawable resource id, in array order. The page count is
 * the array length. Each page is inflated afresh, given its resource, and added to the pager. Its
 * root view is returned as the key that destroyItem removes again.
 */
package Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import evrotor.databinding.NewAnimationFragmentBinding;

/**
 * One tutorial page per image resource id. Each page is a new_animation_fragment, whose
 * GifImageView plays an animated GIF and shows any other image as it is.
 */
public class InstructionsAdapter extends PagerAdapter {

    private Context mContext;
    private int[] mImages;
    private ViewPager mViewPager;

    public InstructionsAdapter(Context context, int[] images, ViewPager viewPager) {
        mContext = context;
        mImages = images;
        mViewPager = viewPager;
    }

    @Override
    public int getCount() {
        return mImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Keys are the page views themselves, so matching is by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated unattached because the addView below attaches it; attaching here as well would
        // add the page twice.
        NewAnimationFragmentBinding binding = NewAnimationFragmentBinding.inflate(LayoutInflater.from(mContext), mViewPager, false);
        binding.gifImageView.setImageResource(mImages[position]);
        mViewPager.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mViewPager.removeView((View) object);
    }
}
