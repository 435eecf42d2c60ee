/*
 * Lets the user pick a sticker and returns its drawable resource id, as a string, to the activity
 * that started this one. Each of fifteen category icons calls listSelector with an array from
 * StickerList, which refills rowLists and binds a new MaterialAdapter to a four-column grid. A row
 * touch listener built in onCreate is attached in onResume and removed in onPause. A row tap shows
 * an interstitial ad, puts the tapped row's id string under MATERIAL_PATH, sets RESULT_OK and
 * finishes.
 */
package com.norsanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norsanor.R;
import com.norsanor.adapter.MaterialAdapter;
import com.norsanor.model.CollageList;
import com.norsanor.recyclertouchlistener.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

public class NavStickerActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    /**
     * Extra key for the chosen image's resource id in the result Intent; StickerActivity uses the
     * same string.
     */
    public static final String MATERIAL_PATH = "material_path";
    AdView adView;
    MaterialAdapter adapter;

    AdRequest adRequest;
    RecyclerView recycler;
    RecyclerTouchListener onTouchListener, onTouchListener2;
    InterstitialAd iad;
    /**
     * The same list object the current adapter displays; the row click handler indexes into it, so
     * it must hold exactly the rows on screen.
     */
    List<CollageList> rowLists;
    LinearLayout ic1, ic2, ic3, ic4, ic5, ic6, ic7, ic8, ic9, ic10,
            ic11, ic12, ic13, ic14, ic15;

    /**
     * One AdRequest is built here and reused for the banner and every interstitial load; the list
     * exists before onCreate so listSelector can clear it on first use.
     */
    public NavStickerActivity() {
        adRequest = new AdRequest.Builder().build();
        rowLists = new ArrayList<>();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_sticker);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setTitle("Sticker");

        // If finding or loading the ads throws, the trace is printed and setup continues, so the
        // grid and drawer are still built.
        try {
            adView = (AdView) findViewById(R.id.adView);
            adView.loadAd(adRequest);

            iad = new InterstitialAd(NavStickerActivity.this);
            iad.setAdUnitId(getString(R.string.ad_unit_id));
            iad.loadAd(adRequest);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // Needs setContentView above, since it looks up the icon layouts in the inflated view.
        inItView();

        recycler = (RecyclerView) findViewById(R.id.recycler);


        recycler.setHasFixedSize(true);
        // Four columns, so for example ten stickers lay out as rows of 4, 4 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(NavStickerActivity.this, 4);
        recycler.setLayoutManager(layoutManager);

        // The goggle set is shown on entry, the same as tapping icone_1.
        listSelector(StickerList.goggle);
        // Builds onTouchListener2 here because onResume, which always follows onCreate, attaches
        // it and would otherwise get null.
        implimentBackgroundRecyclerViewOnclickListner();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle links the drawer to the toolbar's navigation icon, and syncState makes the
        // icon match whether the drawer is open.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

    }

    /**
     * Binds all fifteen category icons and sends each click to this activity's onClick.
     */
    private void inItView() {
        ic1 = (LinearLayout) findViewById(R.id.icone_1);
        ic2 = (LinearLayout) findViewById(R.id.icone_2);
        ic3 = (LinearLayout) findViewById(R.id.icone_3);
        ic4 = (LinearLayout) findViewById(R.id.icone_4);
        ic5 = (LinearLayout) findViewById(R.id.icone_5);
        ic6 = (LinearLayout) findViewById(R.id.icone_6);
        ic7 = (LinearLayout) findViewById(R.id.icone_7);
        ic8 = (LinearLayout) findViewById(R.id.icone_8);
        ic9 = (LinearLayout) findViewById(R.id.icone_9);
        ic10 = (LinearLayout) findViewById(R.id.icone_10);
        ic11 = (LinearLayout) findViewById(R.id.icone_11);
        ic12 = (LinearLayout) findViewById(R.id.icone_12);
        ic13 = (LinearLayout) findViewById(R.id.icone_13);
        ic14 = (LinearLayout) findViewById(R.id.icone_14);
        ic15 = (LinearLayout) findViewById(R.id.icone_15);
        ic1.setOnClickListener(this);
        ic2.setOnClickListener(this);
        ic3.setOnClickListener(this);
        ic4.setOnClickListener(this);
        ic5.setOnClickListener(this);
        ic6.setOnClickListener(this);
        ic7.setOnClickListener(this);
        ic8.setOnClickListener(this);
        ic9.setOnClickListener(this);
        ic10.setOnClickListener(this);
        ic11.setOnClickListener(this);
        ic12.setOnClickListener(this);
        ic13.setOnClickListener(this);
        ic14.setOnClickListener(this);
        ic15.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Paired with the removal in onPause, so the listener is registered at most once while the
        // activity is in the foreground.
        recycler.addOnItemTouchListener(onTouchListener2);

    }

    @Override
    protected void onPause() {
        super.onPause();


        recycler.removeOnItemTouchListener(onTouchListener2);

    }

    /**
     * Clearing first drops the previous category's rows; prepairOne then refills the same list
     * object, and a fresh adapter is bound to it.
     */
    private void listSelector(int image[]) {
        rowLists.clear();
        List<CollageList> rowListItem;
        rowListItem = prepairOne(image);
        adapter = new MaterialAdapter(NavStickerActivity.this, rowListItem);
        recycler.setAdapter(adapter);
    }

    /**
     * Each resource id becomes one row holding the id as a decimal string, in array order, so an
     * array of three ids gives rows 0 to 2. The field itself is returned, not a copy.
     */
    private List<CollageList> prepairOne(int image[]) {

        for (int i = 0; i < image.length; i++) {
            CollageList singleRow = new CollageList();
            singleRow.setImage(String.valueOf(image[i]));
            rowLists.add(singleRow);
        }
        return rowLists;
    }


    private void implimentBackgroundRecyclerViewOnclickListner() {

        onTouchListener2 = new RecyclerTouchListener(NavStickerActivity.this, recycler);
        onTouchListener2.setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(View view, int position) {


                // The interstitial loaded in onCreate is shown, and the next one loaded, before
                // the activity finishes.
                iad.show();
                iad.loadAd(adRequest);

                // The position comes from the touch listener and indexes rowLists directly, which
                // matches the adapter's order because both share the list.
                String data=rowLists.get(position).getImage();
                Intent intent = new Intent();
                intent.putExtra(MATERIAL_PATH,data);
                // RESULT_OK with the extra, then finish, hands the choice back to the caller that
                // started this activity for a result.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onIndependentViewClicked(View independentView, int position, int independentViewID) {

            }
        });
    }

    /**
     * Back closes an open drawer first; only with the drawer closed does it leave, and then
     * without calling setResult.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Returning false leaves the tapped drawer item unselected, and no other action is taken.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return false;
    }

    /**
     * Each icon id maps to one StickerList array; any other id hits default and leaves the grid
     * unchanged.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icone_1:
                listSelector(StickerList.goggle);
                break;
            case R.id.icone_2:
                listSelector(StickerList.mask);
                break;
            case R.id.icone_3:
                listSelector(StickerList.tatto);
                break;
            case R.id.icone_4:
                listSelector(StickerList.beard);
                break;
            case R.id.icone_5:
                listSelector(StickerList.wig);
                break;
            case R.id.icone_6:
                listSelector(StickerList.tb);
                break;
            case R.id.icone_7:
                listSelector(StickerList.hat);
                break;
            case R.id.icone_8:
                listSelector(StickerList.love);
                break;
            case R.id.icone_9:
                listSelector(StickerList.quotes);
                break;
            case R.id.icone_10:
                listSelector(StickerList.flag);
                break;
            case R.id.icone_11:
                listSelector(StickerList.emoji);
                break;
            case R.id.icone_12:
                listSelector(StickerList.lion);
                break;
            case R.id.icone_13:
                listSelector(StickerList.cat);
                break;
            case R.id.icone_14:
                listSelector(StickerList.flowerqueen);
                break;
            case R.id.icone_15:
                listSelector(StickerList.monster);
                break;
            default:
                break;
        }
    }
}
