/*
 * Hosts a banner ad and a ViewPager of three fragments labeled PHOTO, VIDEO and SAVED. Its tabs
 * are built by TabLayout.setupWithViewPager from the adapter's page titles. TabFragmentAdapter
 * keeps fragments and titles in two parallel lists that addFragment fills together, so index i in
 * one matches index i in the other, and the order of addFragment calls sets the tab order.
 */
package com.tormerex.livescore.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.statussaver.ui.ImageStatusStore;
import app.statussaver.ui.SavedFragment;
import app.statussaver.ui.VideoFragment;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.tormerex.livescore.R;

import java.util.ArrayList;
import java.util.List;

public class StatusSaverActivity extends AppCompatActivity {
    public static boolean isRunning;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statussaver_activity);
        AdView adView = new AdView(this, getString(R.string.Fb_banner_id), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(adView);
        adView.loadAd();

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        viewPager = findViewById(R.id.viewpager);
        // All pages are added before setAdapter, so the pager reads the full count when the
        // adapter is attached.
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(new ImageStatusStore(), "PHOTO");
        adapter.addFragment(new VideoFragment(), "VIDEO");
        adapter.addFragment(new SavedFragment(), "SAVED");
        viewPager.setAdapter(adapter);

        tabLayout = findViewById(R.id.tabs);
        // Must follow setAdapter, since the tabs are created from the adapter's pages and titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    public class TabFragmentAdapter extends FragmentPagerAdapter {
        /**
         * Both lists grow only through addFragment, one entry each per call, so their sizes stay
         * equal.
         */
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions below getCount, so the index stays within the
            // list.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same position as getItem, so each tab's title matches its fragment.
            return titles.get(position);
        }
    }
}
