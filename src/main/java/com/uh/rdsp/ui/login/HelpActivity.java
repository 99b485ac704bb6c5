/*
 * Shows four guide pages in a ViewPager. When clickStart runs, it records that the guide was seen
 * and opens MainActivity. onCreate inflates the pages into a list that GuidePagerAdapter serves by
 * position, adding and removing the same View objects as the user swipes.
 */
package com.uh.rdsp.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.uh.rdsp.R;
import com.uh.rdsp.util.SharedPrefUtil;

import java.util.ArrayList;

public class HelpActivity  extends Activity
{
    private GuidePagerAdapter adapter ;
    private ViewPager viewPager;
    private ArrayList<View> pages;
    private LayoutInflater inflater;
    private View page1;
    private View page2;
    private View page3;
    private View page4;
    private SharedPrefUtil prefs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        // Preferences file used by clickStart; the "first" key written there matches the key name
        // FirstActivity.jumpToMain reads.
        prefs = new SharedPrefUtil(this, "loginUserSharedPref");

        pages = new ArrayList<View>();
        inflater = getLayoutInflater();
        page1 = inflater.inflate(R.layout.activity_guide1, null);
        page2 = inflater.inflate(R.layout.activity_guide2, null);
        page3 = inflater.inflate(R.layout.activity_guide3, null);
        page4 = inflater.inflate(R.layout.activity_guide4, null);
        pages.add(page1);
        pages.add(page2);
        pages.add(page3);
        pages.add(page4);
        adapter = new GuidePagerAdapter();
        viewPager = (ViewPager) findViewById(R.id.viewpagerLayout);
        viewPager.setAdapter(adapter);
    }

    public void clickStart(View view){
        prefs.putBoolean("first", true);
        prefs.commit();
        Intent intent = new Intent(HelpActivity.this, MainActivity.class);
        startActivity(intent);
        finish();

    }

    class GuidePagerAdapter extends PagerAdapter
    {

        @Override
        public int getCount()
        {

            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1)
        {

            // Pages are their own keys: instantiateItem returns the page View, so a view matches
            // an item only when it is that same object.
            return arg0 == arg1;
        }

        /**
         * Adding at index 0 still works because the pager lays out children by item position; the
         * page object itself is returned as the item key.
         */
        @Override
        public Object instantiateItem(View container, int position)
        {
            ((ViewPager)container).addView(pages.get(position), 0);
            return pages.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object)
        {
            ((ViewPager)container).removeView((View)pages.get(position));
        }

        @Override
        public void finishUpdate(View arg0)
        {

        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1)
        {

        }

        /**
         * Returning null means the adapter keeps no state across configuration changes, and
         * restoreState ignores whatever it receives.
         */
        @Override
        public Parcelable saveState()
        {

            return null;
        }

        @Override
        public void startUpdate(View arg0)
        {

        }

    }

}
