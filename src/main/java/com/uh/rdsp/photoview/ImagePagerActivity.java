/*
 * Shows an array of image URLs as a swipeable pager, one ImagePagerFragment per URL. getIntent
 * packs the start index and URLs into extras and adds FLAG_ACTIVITY_NEW_TASK so a non-activity
 * context can start it. init reads those extras, installs the adapter and keeps a "current/total"
 * indicator updated from onPageSelected. The start page comes from the saved state when there is
 * one, otherwise from the intent, and onSaveInstanceState stores the current page under
 * "STATE_POSITION" for that restore.
 */
package com.uh.rdsp.photoview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.util.HackyViewPager;

public class ImagePagerActivity extends BaseActivity {

    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";

    private HackyViewPager     pager;
    private int                pagerPosition;
    private TextView           indicator;

    public static Intent getIntent(Context context, int index, String[] imgs) {
        Intent i = new Intent(context, ImagePagerActivity.class);
        i.putExtra(EXTRA_IMAGE_INDEX, index);
        i.putExtra(EXTRA_IMAGE_URLS, imgs);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.image_detail_pager);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Defaults to the first page when no index extra was supplied.
        this.pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);

        final String[] imgs = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);

        this.pager = (HackyViewPager) findViewById(R.id.pager);
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(
                getSupportFragmentManager(), imgs);
        pager.setAdapter(pagerAdapter);
        indicator = (TextView) findViewById(R.id.indicator);
        // The indicator is first set to page 1; after this it changes only in onPageSelected
        // below.
        CharSequence text = getString(R.string.viewpager_indicator, 1,
                pager.getAdapter().getCount());
        indicator.setText(text);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                CharSequence text = getString(R.string.viewpager_indicator,
                        (position + 1), pager.getAdapter().getCount());
                indicator.setText(text);
            }
        });
        // A saved position overrides the intent index, so after recreation the pager returns to
        // the page the user had reached rather than the original start.
        if (savedInstanceState != null) {
            this.pagerPosition = savedInstanceState.getInt("STATE_POSITION");
        }
        pager.setCurrentItem(this.pagerPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the same key that init reads back.
        outState.putInt("STATE_POSITION", pager.getCurrentItem());
    }

    /**
     * FragmentStatePagerAdapter keeps only nearby fragments alive and saves the state of the
     * others, which suits a potentially long image list.
     */
    class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public String[] imageUrls;

        public ImagePagerAdapter(FragmentManager fm, String[] imageUrls) {
            super(fm);
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return this.imageUrls == null ? 0 : this.imageUrls.length;
        }

        @Override
        public Fragment getItem(int arg0) {
            // A new fragment is built from the URL at that index; an index outside the array
            // throws.
            String url = this.imageUrls[arg0];
            return ImagePagerFragment.newInstance(url);
        }

    }
}
