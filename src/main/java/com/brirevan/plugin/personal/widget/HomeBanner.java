/*
 * Image carousel built in code: a ViewPager filled from a list of URLs, with a row of dots laid
 * over it. initViewPager sets the URLs, rebuilds the dots and installs a new adapter. Page changes
 * repaint the dots and notify the listener, and a tap reports its page. A main-thread Handler
 * advances one page every three seconds between startAutoScroll and stopAutoScroll. The
 * placeholder and corner radius are read when each page is created.
 */
package com.brirevan.plugin.personal.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/** 运营图轮播：ViewPager 加圆点，自动翻页，点击回调当前位置 */
public class HomeBanner extends FrameLayout {
    public interface PictureChangeListener {
        void onPictureChange(int position);

        void onPictureClick(int position);
    }

    private static final long INTERVAL = 3000L;
    private final ViewPager viewPager;
    private final LinearLayout llDot;
    private final List<String> urls = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PictureChangeListener listener;
    private int radius;
    private int loadingResId;
    /**
     * Moves one page forward and wraps, so with three images page 2 goes to 0. It reposts itself
     * even with one image or none, so the loop runs until stopAutoScroll, and the size check also
     * avoids a modulo by zero.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.size());
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public HomeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        llDot = new LinearLayout(context);
        addView(llDot, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
                if (listener != null) {
                    listener.onPictureChange(position);
                }
            }
        });
    }

    /**
     * Replaces the URLs, creates one unstyled dot per URL and hides the row when there are fewer
     * than two; each call installs a fresh adapter. Dot size is 5 dp, e.g. 10 px at density 2,
     * with 5 px side margins and a 10 px bottom margin.
     */
    public void initViewPager(List<String> list) {
        urls.clear();
        urls.addAll(list);
        llDot.removeAllViews();
        int size = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < urls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, size);
            llDot.addView(dot, lp);
        }
        llDot.setVisibility(urls.size() > 1 ? VISIBLE : GONE);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                RequestOptions options = new RequestOptions();
                if (loadingResId != 0) {
                    options = options.placeholder(loadingResId);
                }
                if (radius > 0) {
                    options = options.transform(new RoundedCorners(radius));
                }
                Glide.with(getContext().getApplicationContext()).load(urls.get(position)).apply(options).into(iv);
                // The captured position is the page's own index, so the click reports the tapped
                // image.
                iv.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onPictureClick(position);
                    }
                });
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Without this call the dots have no background until the first page change.
        selectDot(0);
    }

    /**
     * Each call gives every dot a new CircleDrawable, with one colour for the current dot and
     * another for the rest.
     */
    private void selectDot(int position) {
        for (int i = 0; i < llDot.getChildCount(); i++) {
            llDot.getChildAt(i).setBackground(new CircleDrawable(i == position ? 0xFFFFFFFF : 0x66FFFFFF));
        }
    }

    public void startAutoScroll() {
        // Removing first keeps repeated starts from stacking several loops.
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(next);
    }

    public void setRoundedCorners(int dp) {
        // Truncates to whole pixels: 8 dp at density 2.75 gives 22.
        radius = (int) (dp * getResources().getDisplayMetrics().density);
    }

    public void setLoadingIngResId(int resId) {
        loadingResId = resId;
    }

    public void setDotsGravity(int gravity, int marginDp) {
        LayoutParams lp = (LayoutParams) llDot.getLayoutParams();
        // Horizontal centring is always kept, and the margin applies at the bottom whatever
        // gravity is given.
        lp.gravity = gravity | Gravity.CENTER_HORIZONTAL;
        lp.bottomMargin = (int) (marginDp * getResources().getDisplayMetrics().density);
        llDot.setLayoutParams(lp);
    }

    public LinearLayout getLlDot() {
        return llDot;
    }

    public void setPictureChangeListener(PictureChangeListener listener) {
        this.listener = listener;
    }
}
