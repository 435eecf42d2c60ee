/*
 * Tests of the two sticker pickers, each activity built and started through Robolectric. A picker
 * answers by setting RESULT_OK, finishing, and putting the chosen drawable id, written as a
 * decimal string, under "material_path". picked checks the first two of these and returns the
 * string. NavStickerActivity has fifteen category tabs and a drawer, while StickerActivity shows a
 * grid of nine cells.
 */
package com.norsanor;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.norsanor.activity.NavStickerActivity;
import com.norsanor.activity.StickerActivity;
import com.norsanor.activity.StickerList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sticker pickers return the tapped sticker's id. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerPickersTest {

    /**
     * Fails unless the picker set RESULT_OK and is finishing; callers compare the returned text
     * with String.valueOf of an int id.
     */
    private static String picked(Activity picker) {
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        return shadowOf(picker).getResultIntent().getStringExtra("material_path");
    }

    @Test
    public void categoryTabsSwitchTheGridAndATapReturnsTheTappedId() {
        NavStickerActivity picker = Robolectric.buildActivity(NavStickerActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.recycler);
        // The goggle category is the one shown at start.
        assertEquals(StickerList.goggle.length, grid.getAdapter().getItemCount());
        // categories[i] must be the list that tab i shows, so the two arrays have to stay in the
        // same order.
        int[][] categories = {StickerList.goggle, StickerList.mask, StickerList.tatto, StickerList.beard,
                StickerList.wig, StickerList.tb, StickerList.hat, StickerList.love, StickerList.quotes,
                StickerList.flag, StickerList.emoji, StickerList.lion, StickerList.cat,
                StickerList.flowerqueen, StickerList.monster};
        int[] tabs = {R.id.icone_1, R.id.icone_2, R.id.icone_3, R.id.icone_4, R.id.icone_5, R.id.icone_6,
                R.id.icone_7, R.id.icone_8, R.id.icone_9, R.id.icone_10, R.id.icone_11, R.id.icone_12,
                R.id.icone_13, R.id.icone_14, R.id.icone_15};
        for (int i = 0; i < tabs.length; i++) {
            picker.findViewById(tabs[i]).performClick();
            assertEquals(categories[i].length, grid.getAdapter().getItemCount());
        }
        // The second tab shows mask, so tapping its row 1 must return mask[1].
        picker.findViewById(R.id.icone_2).performClick();
        Host.tapRow(grid, 1);
        assertEquals(String.valueOf(StickerList.mask[1]), picked(picker));
    }

    @Test
    public void backClosesTheOpenDrawerBeforeLeaving() {
        NavStickerActivity picker = Robolectric.buildActivity(NavStickerActivity.class).setup().get();
        DrawerLayout drawer = (DrawerLayout) picker.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is fully open at once.
        drawer.openDrawer(GravityCompat.START, false);
        picker.onBackPressed();
        // The window is never drawn here, so the closing slide is stepped as drawing would.
        for (int i = 0; i < 20; i++) {
            Host.settle();
            drawer.computeScroll();
        }
        // The first back only closes the drawer and leaves the activity running; the second back
        // finishes it.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(picker.isFinishing());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void nineCellGridReturnsTheMonsterAndTouchesBesideTheRowsReturnNothing() {
        StickerActivity picker = Robolectric.buildActivity(StickerActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) picker.findViewById(R.id.recycler);
        assertEquals(9, grid.getAdapter().getItemCount());
        // Settled first so the grid's child cells exist before the last one is read.
        Host.settle();
        View last = grid.getChildAt(grid.getChildCount() - 1);
        // A tap 40 px below the last cell, a 60 px drag that starts on a cell, and a cancel are
        // none of them a tap on a cell, so the picker must still be open.
        Host.tap(grid, last.getLeft() + 5, last.getBottom() + 40);
        Host.drag(grid, last.getLeft() + 5, last.getTop() + 5, 0, 60);
        Host.touch(grid, MotionEvent.ACTION_CANCEL, 0, 0);
        assertFalse(picker.isFinishing());

        // Cell 4 is the monster, so monster_01's id must come back.
        Host.tapRow(grid, 4);
        assertEquals(String.valueOf(R.drawable.monster_01), picked(picker));
    }
}
