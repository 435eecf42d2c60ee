/*
 * Shows a two-column grid built from magazinetwo, and a row tap shows an interstitial ad and opens
 * a bottom-sheet image picker that must return exactly two images. The picked URI strings go into
 * the static list2, counted by countIndex. A pick of two starts MagezineFrameHolderActivity with
 * index 2, frame group 2 and the saved row. Any other nonzero count resets both, reopens the
 * picker and shows a toast. onResume clears the count and list whenever the fragment comes back
 * into view.
 */
package com.norsanor.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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

public class FrameTwoFragment extends Fragment {

    RecyclerView recycler;
    List<CollageList> rowLists = new ArrayList<>();
    MaterialAdapter adapter;
    RecyclerTouchListener onTouchListener, onTouchListener2;
    /**
     * Public and static, so it is shared by every instance and outlives this fragment; it is
     * cleared in onResume and on each rejected pick.
     */
    public static List<CollageList> list2 = new ArrayList<>();
    InterstitialAd iad;
    AdRequest adRequest = new AdRequest.Builder().build();
    AdView adView;
    ArrayList<Uri> selectedUriList;
    int position;
    /**
     * Sent as the "framefragment" extra so the started activity can tell this grid (2) from
     * FrameOneFragment (1).
     */
    int framefragment = 2;
    /**
     * Number of URIs in list2 since the last reset; zero means a tap opens the picker for that
     * row.
     */
    int countIndex = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_fragment_2, container, false);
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
        listSelector(MazezineUtlis.magazinetwo);
        implimentBackgroundRecyclerViewOnclickListner();
    }

    private void listSelector(int[] magazinetwo) {

        // prepairOne appends to rowLists and returns that same list, so clearing first keeps a
        // repeated call from doubling the rows.
        rowLists.clear();
        List<CollageList> items = prepairOne(magazinetwo);
        adapter = new MaterialAdapter(getActivity(), items);
        recycler.setAdapter(adapter);
    }

    private List<CollageList> prepairOne(int[] magazinetwo) {
        for (int i = 0; i < magazinetwo.length; i++) {
            CollageList bl = new CollageList();
            // Each int is stored as its decimal string, so an element 7 becomes "7".
            bl.setImage(String.valueOf(magazinetwo[i]));
            rowLists.add(bl);
        }
        return rowLists;
    }

    private void implimentBackgroundRecyclerViewOnclickListner() {

        onTouchListener2 = new RecyclerTouchListener(getActivity(), recycler);
        onTouchListener2.setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(View view, int position) {

                // Each tap issues a fresh ad request and calls show, before the count is checked.
                iad.loadAd(adRequest);
                iad.show();

                // There are three cases. A count of 0 opens the picker, 2 goes straight to the
                // activity, and any other value falls to the reset branch.
                if (countIndex == 0) {
                    // Saved for showUriList, which starts the activity after picking and has no
                    // access to the click's argument.
                    FrameTwoFragment.this.position = position;
                    loadImage();
                } else if (countIndex == 2) {
                    Intent intent = new Intent(getActivity(), MagezineFrameHolderActivity.class);
                    intent.putExtra("index", countIndex);
                    intent.putExtra("framefragment", framefragment);
                    // This position is the click parameter, which shadows the field, so the row
                    // tapped now is sent.
                    intent.putExtra("position", position);
                    startActivity(intent);
                } else {
                    // The selection starts over: list2 and the counter are cleared together.
                    countIndex = 0;
                    list2.clear();
                    loadImage();
                    Toast.makeText(getActivity(), "please select tow pics", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onIndependentViewClicked(View independentView, int position, int viewId) {

            }
        });
    }


    private void showUriList(ArrayList<Uri> arrayList) {
        // Each URI appends one entry and one count. Picking three from a count of 0 gives 3, which
        // the check below rejects.
        for (Uri s : arrayList) {
            CollageList list1 = new CollageList();
            list1.setImage(s.toString());
            list2.add(list1);
            countIndex++;
        }

        // An empty pick adds nothing, so the count stays 0 and neither branch runs.
        if (countIndex != 0) {
            // A wrong count clears list2 and the counter, so each picker round is counted alone.
            if (countIndex == 2) {
                Intent intent = new Intent(getActivity(), MagezineFrameHolderActivity.class);
                intent.putExtra("index", countIndex);
                intent.putExtra("framefragment", framefragment);
                intent.putExtra("position", position);
                startActivity(intent);
            } else {
                countIndex = 0;
                list2.clear();
                // The reopened picker feeds its result back through this method, starting again
                // from a count of 0.
                loadImage();
                Toast.makeText(getActivity(), "please select tow pics", Toast.LENGTH_SHORT).show();
            }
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
        // Returning from the started activity resumes this fragment, so the list and counter reset
        // and the next tap opens the picker again.
        list2.clear();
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
