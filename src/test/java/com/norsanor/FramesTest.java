/*
 * Opens the Frame One and Frame Two tabs of HomeActivity, taps a frame and ticks photos in the
 * bottom picker. It then checks the extras of the intent that starts MagezineFrameHolderActivity.
 * Host.photos runs before Home is built, because it writes the photos and registers the MediaStore
 * provider the picker reads. editor() turns on SoLoader's test mode and then builds the magazine
 * editor from that intent, so the picks are followed through to the screen.
 */
package com.norsanor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.piasy.fresco.draweeview.shaped.ShapedDraweeView;
import com.norsanor.activity.HomeActivity;
import com.norsanor.activity.MagezineFrameHolderActivity;
import com.norsanor.fragment.FrameTwoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Frame One and Frame Two tabs lead to the magazine editor with the picks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramesTest {

    /**
     * Switches the pager and idles so the tab's fragment is attached; the fragment is then found
     * by the pager's tag and its recycler read.
     */
    private RecyclerView grid(HomeActivity home, int tab) {
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(tab);
        Host.idle();
        return (RecyclerView) Host.page(home, tab).getView().findViewById(R.id.recycler);
    }

    static MagezineFrameHolderActivity editor(Intent intent) {
        // Must run before the activity is built, because Fresco's native loading would otherwise
        // look for a library folder.
        Host.soLoader();
        return Robolectric.buildActivity(MagezineFrameHolderActivity.class, intent).setup().get();
    }

    @Test
    public void frameOneTapPicksAPhotoAndShowsItInTheTappedFrame() throws Exception {
        Host.photos(2);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = grid(home, 0);
        // One grid row for each entry of MazezineUtlis.magazineone.
        assertEquals(MazezineUtlis.magazineone.length, grid.getAdapter().getItemCount());
        Host.tapRow(grid, 3);
        // There are two photos and rows are newest first, so row 1 is the first photo written,
        // photos.get(0).
        Host.pick(home.getSupportFragmentManager(), 1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MagezineFrameHolderActivity.class.getName(), intent.getComponent().getClassName());
        // "position" carries the tapped frame row and "framefragment" the tab, 1 for Frame One.
        assertEquals(3, intent.getIntExtra("position", -1));
        assertEquals(1, intent.getIntExtra("framefragment", 0));

        final MagezineFrameHolderActivity editor = editor(intent);
        ImageView photo = (ImageView) editor.findViewById(R.id.bgimg);
        assertNotNull(photo.getDrawable());
        // The frame shown is the fourth single-photo layout, titled "Nature".
        ViewGroup frame = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.fram)).getChildAt(0);
        // Child 1 of the shown layout holds its title text.
        assertEquals("Nature", ((TextView) frame.getChildAt(1)).getText().toString());
    }

    @Test
    public void frameTwoNeedsExactlyTwoPicksThenShowsTheSecondShapedThroughFresco() throws Exception {
        List<String> photos = Host.photos(3);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = grid(home, 1);
        assertEquals(MazezineUtlis.magazinetwo.length, grid.getAdapter().getItemCount());
        Host.tapRow(grid, 1);
        Host.pick(home.getSupportFragmentManager(), 0);
        // A single tick is rejected: a toast is shown and no activity starts.
        assertEquals("please select tow pics", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // The picker has opened again; the selection starts over with photos 1 and 0, in that order.
        Host.pick(home.getSupportFragmentManager(), 1, 2);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("framefragment", 0));
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals(2, FrameTwoFragment.list2.size());
        for (int i = 0; i < 2; i++) {
            // The index 1 - i reads that order back: list entry 0 is photo 1 and entry 1 is photo
            // 0.
            assertEquals(Uri.fromFile(new File(photos.get(1 - i))).toString(), FrameTwoFragment.list2.get(i).getImage());
        }

        MagezineFrameHolderActivity editor = editor(intent);
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.bgimg)).getDrawable()).getBitmap();
        // Pixel (0,0) lies in the coloured left half, where each generated photo has its own
        // colour, so this shows bgimg holds the first pick.
        assertEquals(BitmapFactory.decodeFile(photos.get(1)).getPixel(0, 0), shown.getPixel(0, 0));
        final ShapedDraweeView shaped = (ShapedDraweeView) editor.findViewById(R.id.img1);
        // The second pick loads through Fresco in the background, so the test polls until the
        // drawee's hierarchy has an image.
        assertTrue(Host.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shaped.getHierarchy().hasImage();
            }
        }));
    }
}
