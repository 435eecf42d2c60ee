/*
 * Shows a fixed three-column grid of sticker images and returns the tapped one's drawable resource
 * id, as a string under MATERIAL_PATH, to the activity that started it. onCreate fills rowLists
 * from the static array and binds a MaterialAdapter. A row touch listener built there is attached
 * in onResume and removed in onPause.
 */
package com.norsanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.norsanor.R;
import com.norsanor.adapter.MaterialAdapter;
import com.norsanor.model.CollageList;
import com.norsanor.recyclertouchlistener.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

public class StickerActivity extends AppCompatActivity {
    public static final String MATERIAL_PATH = "material_path";
    MaterialAdapter adapter;
    RecyclerView recycler;
    RecyclerTouchListener onTouchListener, onTouchListener2;
    /**
     * Filled once in onCreate and never cleared, so its indices match the adapter's positions.
     */
    List<CollageList> rowLists = new ArrayList<>();
    /**
     * Nine entries, all the same drawable; in three columns they form three full rows.
     */
    static int[] one={R.drawable.monster_01,R.drawable.monster_01,R.drawable.monster_01,R.drawable.monster_01,
            R.drawable.monster_01,R.drawable.monster_01,R.drawable.monster_01,R.drawable.monster_01,
            R.drawable.monster_01};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        recycler = (RecyclerView) findViewById(R.id.recycler);


        recycler.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(StickerActivity.this, 3);
        recycler.setLayoutManager(layoutManager);

        listSelector(one);
        // Creates onTouchListener2 before onResume attaches it.
        implimentBackgroundRecyclerViewOnclickListner();

    }

    @Override
    protected void onResume() {
        super.onResume();


        recycler.addOnItemTouchListener(onTouchListener2);

    }

    @Override
    protected void onPause() {
        super.onPause();
        recycler.removeOnItemTouchListener(onTouchListener2);

    }

    private void listSelector(int image[]) {
        List<CollageList> rowListItem;
        rowListItem = prepairOne(image);
        adapter = new MaterialAdapter(StickerActivity.this, rowListItem);
        recycler.setAdapter(adapter);
    }

    /**
     * Each id becomes a row holding its string form; the field list itself is returned, so the
     * click handler reads the same rows the adapter shows.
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

        onTouchListener2 = new RecyclerTouchListener(StickerActivity.this, recycler);
        onTouchListener2.setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(View view, int position) {
                Intent intent = new Intent();
                // The position from the touch listener indexes the shared list, giving the tapped
                // image's id string.
                intent.putExtra(MATERIAL_PATH, rowLists.get(position).getImage());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onIndependentViewClicked(View independentView, int position, int independentViewID) {

            }
        });
    }
}
