/*
 * Builds one pager page per image URL: instantiateItem inflates an image_unit page, has Picasso
 * load the URL into it, adds the page to the pager given to the constructor, and returns the
 * page's root view as its key. isViewFromObject and destroyItem then use that same view, so every
 * page is keyed by its own view.
 */
package Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import evrotor.databinding.ImageUnitBinding;

/**
 * One page per image URL. Picasso loads each image, and the page's progress bar is hidden once
 * the load ends, whether it succeeded or not.
 */
public class ImagesPagerAdapter extends PagerAdapter {

    private Context mContext;
    private String[] mImages;
    private ViewPager mViewPager;

    public ImagesPagerAdapter(Context context, String[] images, ViewPager viewPager) {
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
        // The key that instantiateItem returns is the page view itself, so a page matches its key
        // only by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching; the addView below does the attaching. The binding is final
        // so the Picasso callback can still reach its progress bar when the load ends.
        final ImageUnitBinding binding = ImageUnitBinding.inflate(LayoutInflater.from(mContext), mViewPager, false);
        Picasso.get().load(mImages[position]).into(binding.image, new Callback() {
            @Override
            public void onSuccess() {
                binding.imageProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                binding.imageProgressBar.setVisibility(View.GONE);
            }
        });
        mViewPager.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the root view added in instantiateItem, so the cast to View holds.
        mViewPager.removeView((View) object);
    }
}
