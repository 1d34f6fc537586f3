// Stand-in for the PageIndicatorView library, which isn't served: a row of dots, one per page of
// the ViewPager it is attached to, with the current page's dot in the selected colour.
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius = 6 * getResources().getDisplayMetrics().density;
    private int mSelectedColor = Color.WHITE;
    private int mUnselectedColor = Color.LTGRAY;
    private int mCount;
    private int mSelection;
    private boolean mDynamicCount;
    private ViewPager mViewPager;
    private PagerAdapter mObservedAdapter;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mSelection = position;
            invalidate();
        }
    };

    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            readPager();
        }
    };

    public PageIndicatorView(Context context) {
        super(context);
    }

    /**
     * The attributes go only to View, so piv_ attributes set in a layout (piv_radius,
     * piv_selectedColor, piv_dynamicCount, piv_viewPager and the rest) take no effect in this
     * stub, unlike the library, which reads them here; callers must use the setters and
     * setViewPager instead.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = pager;
        pager.addOnPageChangeListener(mPageListener);
        observeAdapter();
        readPager();
    }

    /**
     * With a dynamic count the dots follow the adapter's page count when its data changes.
     */
    public void setDynamicCount(boolean dynamicCount) {
        mDynamicCount = dynamicCount;
        observeAdapter();
    }

    public void setRadius(float radius) {
        mRadius = radius;
        requestLayout();
        invalidate();
    }

    public void setSelectedColor(int color) {
        mSelectedColor = color;
        invalidate();
    }

    public void setUnselectedColor(int color) {
        mUnselectedColor = color;
        invalidate();
    }

    public int getCount() {
        return mCount;
    }

    public int getSelection() {
        return mSelection;
    }

    private void observeAdapter() {
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterDataSetObserver(mAdapterObserver);
        }
        mObservedAdapter = mDynamicCount && mViewPager != null ? mViewPager.getAdapter() : null;
        if (mObservedAdapter != null) {
            mObservedAdapter.registerDataSetObserver(mAdapterObserver);
        }
    }

    private void readPager() {
        PagerAdapter adapter = mViewPager.getAdapter();
        mCount = adapter == null ? 0 : adapter.getCount();
        mSelection = mViewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Dots are one radius apart.
        int width = (int) Math.ceil(mCount > 0 ? mRadius * (3 * mCount - 1) : 0) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = (getWidth() - mRadius * (3 * mCount - 1)) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelection ? mSelectedColor : mUnselectedColor);
            canvas.drawCircle(left + 3 * mRadius * i, y, mRadius, mPaint);
        }
    }
}
