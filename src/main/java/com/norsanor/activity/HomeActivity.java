/*
 * Shows four frame tabs and starts a collage from picked photos. A ViewPager gets its pages from
 * an adapter that makes one frame fragment per tab, and the TabLayout takes its tabs and titles
 * from that pager. The Collage button opens a multi-image bottom picker. The picked URIs go to
 * showUriList, which rebuilds the static list and only then starts CollageActivity, so that
 * activity reads the new pick.
 */
package com.norsanor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.norsanor.R;
import com.norsanor.fragment.FrameOneFragment;
import com.norsanor.fragment.FrameThreeFragment;
import com.norsanor.fragment.FrameTwoFragment;
import com.norsanor.fragment.FramefourFragment;
import com.norsanor.model.CollageList;

import gun0912.tedbottompicker.TedBottomPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen after the splash: the four frame tabs, and the Collage button that picks photos and
 * opens CollageActivity with them.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * The photos of the last collage pick, read by CollageActivity.
     */
    public static List<CollageList> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        // The array's length is the page count, so a new tab needs both a title here and a case in
        // getItem.
        final String[] titles = {"One", "Two", "Three", "Four"};
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position past 2 falls to the default, so with four titles position 3 gives
                // FramefourFragment.
                switch (position) {
                    case 0:
                        return new FrameOneFragment();
                    case 1:
                        return new FrameTwoFragment();
                    case 2:
                        return new FrameThreeFragment();
                    default:
                        return new FramefourFragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
        findViewById(R.id.collage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new picker is built on every click, and the picked images come back only
                // through the listener.
                new TedBottomPicker.Builder(HomeActivity.this)
                        .setOnMultiImageSelectedListener(new TedBottomPicker.OnMultiImageSelectedListener() {
                            @Override
                            public void onImagesSelected(ArrayList<Uri> uriList) {
                                showUriList(uriList);
                            }
                        })
                        .create()
                        .show(getSupportFragmentManager());
            }
        });
    }

    private void showUriList(ArrayList<Uri> uriList) {
        // Assigning a new list, rather than clearing the old one, means anything still holding the
        // previous list keeps its old items.
        list = new ArrayList<>();
        for (Uri uri : uriList) {
            CollageList item = new CollageList();
            // Each row keeps the URI in its text form, for example a content URI string, in the
            // image field.
            item.setImage(uri.toString());
            list.add(item);
        }
        // An empty pick starts nothing.
        if (!list.isEmpty()) {
            Intent intent = new Intent(this, CollageActivity.class);
            // The extra carries the photo count, so picking three photos sends 3.
            intent.putExtra("index", list.size());
            startActivity(intent);
        }
    }
}
