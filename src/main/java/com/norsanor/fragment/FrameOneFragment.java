/*
 * Shows a two-column grid built from an int array, and a row tap shows an interstitial ad and lets
 * the user pick images in a bottom-sheet picker. The picked URI strings go into the static list,
 * and MagezineFrameHolderActivity is started with their count, frame group 1 and the tapped
 * position. countIndex links the steps: zero means nothing is picked yet, so a tap opens the
 * picker. The picker callback raises countIndex, and onResume resets both it and the list when the
 * fragment comes back into view.
 */
package com.norsanor.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norsanor.MazezineUtlis;
import com.norsanor.R;
import com.norsanor.activity.MagezineFrameHolderActivity;
import com.norsanor.adapter.MaterialAdapter;
import com.norsanor.model.CollageList;
import com.norsanor.recyclertouchlistener.RecyclerTouchListener;

import gun0912.tedbottompicker.TedBottomPicker;

import java.util.ArrayList;
import java.util.List;

public class FrameOneFragment extends Fragment {


    RecyclerView recycler;
    List<CollageList> rowLists = new ArrayList<>();
    MaterialAdapter adapter;
    RecyclerTouchListener onTouchListener, onTouchListener2;
    /**
     * Public and static, so it is shared by every instance and outlives this fragment; onResume
     * clears it.
     */
    public static List<CollageList> list = new ArrayList<>();
    InterstitialAd iad;
    AdRequest adRequest = new AdRequest.Builder().build();
    AdView adView;

    ArrayList<Uri> selectedUriList;
    int position;
    /**
     * Sent as the "framefragment" extra so the started activity can tell this grid (1) from
     * FrameTwoFragment (2).
     */
    int framefragment = 1;
    /**
     * Number of URIs added to list since the last onResume; it and list only grow together and are
     * reset together.
     */
    int countIndex = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_fragment_1, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
     /* Admob banner ad init and loading */

        try {
            // Any exception during ad setup is printed and swallowed, so the grid below is still
            // built.
            adView = (AdView) view.findViewById(R.id.adView);
            adView.loadAd(adRequest);
            iad = new InterstitialAd(getActivity());
            iad.setAdUnitId(getString(R.string.ad_unit_id));
            iad.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        recycler = (RecyclerView) view.findViewById(R.id.recycler);
        recycler.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recycler.setLayoutManager(gridLayoutManager);
        listSelector(MazezineUtlis.magazineone);
        // Creates onTouchListener2 here, which is before onResume attaches it to the recycler.
        implimentBackgroundRecyclerViewOnclickListner();
    }

    private void listSelector(int[] magazineone) {
        // prepairOne appends to rowLists and returns that same list, so clearing first keeps a
        // repeated call from doubling the rows handed to the adapter.
        rowLists.clear();
        List<CollageList> items = prepairOne(magazineone);
        adapter = new MaterialAdapter(getActivity(), items);
        recycler.setAdapter(adapter);
    }

    private List<CollageList> prepairOne(int[] magazineone) {
        for (int i = 0; i < magazineone.length; i++) {
            CollageList bl = new CollageList();
            // Each int is stored as its decimal string, so an element 42 becomes "42".
            bl.setImage(String.valueOf(magazineone[i]));
            rowLists.add(bl);
        }
        return rowLists;
    }


    private void implimentBackgroundRecyclerViewOnclickListner() {

        onTouchListener2 = new RecyclerTouchListener(getActivity(), recycler);
        onTouchListener2.setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(View view, int position) {

                // Each tap issues a fresh ad request and calls show, before any picking or
                // navigation.
                iad.loadAd(adRequest);
                iad.show();

                if (countIndex == 0) {
                    // The tapped row is kept in the field because the picker callback, which
                    // starts the activity, no longer has the click's argument.
                    FrameOneFragment.this.position = position;
                    loadImage();
                } else {
                    Intent intent = new Intent(getActivity(), MagezineFrameHolderActivity.class);
                    intent.putExtra("index", countIndex);
                    intent.putExtra("framefragment", framefragment);
                    // Here position is the click parameter, which shadows the field, so the row
                    // tapped now is sent, not the one saved when the picker opened.
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }

            @Override
            public void onIndependentViewClicked(View independentView, int position, int viewId) {

            }
        });
    }


    private void showUriList(ArrayList<Uri> arrayList) {
        // Each URI adds one entry and one count, so picking three images makes countIndex 3 and
        // the "index" extra 3. An empty pick leaves it at 0 and starts nothing.
        for (Uri s : arrayList) {
            CollageList list1 = new CollageList();
            list1.setImage(s.toString());
            list.add(list1);
            countIndex++;
        }

        if (countIndex != 0) {
            // A nonzero count means list has at least one entry, since both were reset together in
            // onResume.
            Log.e("uriii", "showUriList: " + list.get(0).getImage());
            Intent intent = new Intent(getActivity(), MagezineFrameHolderActivity.class);
            intent.putExtra("index", countIndex);
            intent.putExtra("framefragment", framefragment);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }



    private void loadImage() {
        TedBottomPicker tedBottomPicker = new TedBottomPicker.Builder(getActivity())
                .setOnMultiImageSelectedListener(new TedBottomPicker.OnMultiImageSelectedListener() {
                    @Override
                    public void onImagesSelected(ArrayList<Uri> uriList) {
                        // here is selected image uri list
                        selectedUriList = uriList;
                        showUriList(selectedUriList);
                    }
                })
                .create();
        tedBottomPicker.show(getFragmentManager());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning from the started activity resumes this fragment, so the list and counter are
        // reset here and the next tap opens the picker again.
        list.clear();
        countIndex = 0;
        // Paired with the removal in onPause, so the listener is attached only while the fragment
        // is resumed and is never added twice.
        recycler.addOnItemTouchListener(onTouchListener2);
    }

    @Override
    public void onPause() {
        super.onPause();
        recycler.removeOnItemTouchListener(onTouchListener2);
    }
}
