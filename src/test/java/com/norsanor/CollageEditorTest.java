/*
 * Opens CollageActivity with one to four generated photos and drives its menu tabs with clicks,
 * seek bars and taps on list rows. It then checks the frame, the photos and the saved output.
 * open() replaces the static HomeActivity.list, passes the photo count as the "index" extra and
 * keeps the activity in the editor field. Every helper looks views up in that field, so each test
 * calls open() before anything else. Image loads finish in the background, so loaded() polls
 * through Host.await instead of checking once.
 */
package com.norsanor;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.HeartImageView;
import com.norsanor.activity.CollageActivity;
import com.norsanor.activity.HomeActivity;
import com.norsanor.activity.NavStickerActivity;
import com.norsanor.activity.StickerList;
import com.norsanor.activity.sticker.StickerView;
import com.norsanor.model.CollageList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The collage editor, one family of layouts per photo count. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditorTest {
    /**
     * Holds the activity from the latest open(); view(), shown() and list(id) all read it, so
     * calling them before open() throws a NullPointerException.
     */
    private CollageActivity editor;

    private CollageActivity open(int photos) throws Exception {
        // The list is static and outlives a test, so it is rebuilt here to drop photos left by an
        // earlier open() or test.
        HomeActivity.list = new ArrayList<>();
        for (String path : Host.photos(photos)) {
            CollageList photo = new CollageList();
            photo.setImage(Uri.fromFile(new File(path)).toString());
            HomeActivity.list.add(photo);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class);
        // The count given here picks which family of layouts the editor lists.
        intent.putExtra("index", photos);
        editor = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        Host.idle();
        return editor;
    }

    private View view(int id) {
        return editor.findViewById(id);
    }

    private View shown() {
        // Child 0 of the frame is the layout currently shown; the tests compare it by identity
        // before and after a tap.
        return ((ViewGroup) view(R.id.frame)).getChildAt(0);
    }

    private RecyclerView list(int id) {
        return (RecyclerView) view(id);
    }

    /**
     * Polls up to 200 times, 50 ms apart, so about 10 s at most; it returns false if no drawable
     * ever appears, and the assertTrue around it then fails.
     */
    private static boolean loaded(final ImageView photo) throws Exception {
        return Host.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photo.getDrawable() != null;
            }
        });
    }

    @Test
    public void eachPhotoCountListsItsFamilyAndEveryLayoutFillsWithThePhotos() throws Exception {
        // Layouts per family, indexed by photo count minus one: with 2 photos the grid must list
        // 13.
        int[] thumbnails = {9, 13, 23, 20};
        int[] firstPhoto = {R.id.one_img, R.id.img_two_one, R.id.img_three_one, R.id.img_four_one};
        // A layout passes if it contains any one id of its family's group; families 2 and 3 also
        // allow the shaped-photo ids, which positions 7 and 14 use below.
        int[][] photoIds = {{R.id.blurring_view}, {R.id.img_two_one, R.id.img_one_hart},
                {R.id.img_three_one, R.id.img_one_}, {R.id.img_four_one}};
        for (int n = 1; n <= 4; n++) {
            open(n);
            RecyclerView grid = list(R.id.recycler);
            assertEquals(thumbnails[n - 1], grid.getAdapter().getItemCount());
            assertTrue(loaded((ImageView) view(firstPhoto[n - 1])));
            // The grid tab has to be opened before its list is shown and its rows can be tapped.
            view(R.id.ly_grid).performClick();
            assertEquals(View.VISIBLE, grid.getVisibility());
            for (int position = 0; position < thumbnails[n - 1]; position++) {
                View before = shown();
                Host.tapRow(grid, position);
                // Every tap must swap in a new layout object, so assertNotSame compares the old
                // and new child by identity.
                assertNotSame("family " + n + " position " + position, before, shown());
                boolean found = false;
                for (int id : photoIds[n - 1]) {
                    // The |= builds an OR over the family's alternative ids.
                    found |= shown().findViewById(id) != null;
                }
                assertTrue("family " + n + " position " + position, found);
            }
        }
        open(2);
        Host.tapRow(list(R.id.recycler), 7);
        // Position 7 of the two-photo family puts a heart-shaped view in place of the usual second
        // photo view.
        assertTrue(view(R.id.img_one_hart) instanceof HeartImageView);
        assertTrue(loaded((ImageView) view(R.id.img_two_hart)));
        open(3);
        Host.tapRow(list(R.id.recycler), 14);
        // Position 14 of the three-photo family uses a circular view, and the photo must still
        // load into it.
        assertTrue(view(R.id.img_one_) instanceof CircularImageView);
        assertTrue(loaded((ImageView) view(R.id.img_one_)));
    }

    @Test
    public void backgroundMenuColoursOrTilesTheFrameAndBackReturnsToTheTabs() throws Exception {
        open(3);
        view(R.id.ly_background).performClick();
        // The first background entry opens the plain colour list in the shared colorRecycler.
        view(R.id.ly_one).performClick();
        RecyclerView colours = list(R.id.colorRecycler);
        assertEquals(View.VISIBLE, colours.getVisibility());
        // Every one of the 21 colours is listed, the last one too.
        assertEquals(21, colours.getAdapter().getItemCount());
        // Positions count from zero, so row 20 is the 21st colour and must map to R.color.c21.
        Host.tapRow(colours, 20);
        assertEquals(ContextCompat.getColor(editor, R.color.c21),
                ((ColorDrawable) view(R.id.mainFramHolder).getBackground()).getColor());

        // These twelve entries each open a list of patterns in the same recycler.
        int[] lists = {R.id.ly_two, R.id.ly_three, R.id.ly_four, R.id.ly_five, R.id.ly_six, R.id.ly_seven,
                R.id.ly_eight, R.id.ly_nine, R.id.ly_ten, R.id.ly_eleven, R.id.ly_twelve, R.id.ly_thirteen};
        for (int id : lists) {
            // The list is hidden first so that the VISIBLE check proves this click showed it,
            // rather than an earlier click leaving it visible.
            colours.setVisibility(View.GONE);
            view(id).performClick();
            assertEquals(View.VISIBLE, colours.getVisibility());
            Host.tapRow(colours, 1);
            // The cast fails if the background is still a plain ColorDrawable; a pattern must be a
            // bitmap tiled with REPEAT.
            BitmapDrawable tile = (BitmapDrawable) view(R.id.mainFramHolder).getBackground();
            assertEquals(Shader.TileMode.REPEAT, tile.getTileModeX());
        }

        view(R.id.ly_back).performClick();
        assertEquals(View.GONE, colours.getVisibility());
        // After Back the colour list is gone and the tab bar's grid entry is still in the layout.
        assertNotNull(view(R.id.ly_grid));
    }

    @Test
    public void ratioListShowsTheLabelsAndResizesTheFrameToThem() throws Exception {
        open(2);
        view(R.id.ly_ratio).performClick();
        RecyclerView ratios = list(R.id.colorRecycler);
        // Ten ratios, listed in the order of labels below.
        assertEquals(10, ratios.getAdapter().getItemCount());
        String[] labels = {"1:1", "2:1", "1:2", "3:2", "2:3", "4:3", "3:4", "4:5", "5:7", "16:9"};
        for (int i = 0; i < labels.length; i++) {
            // The tap scrolls the row into view, so findViewByPosition can return it on the next
            // line.
            Host.tapRow(ratios, i);
            View row = ratios.getLayoutManager().findViewByPosition(i);
            assertEquals(labels[i], ((TextView) row.findViewById(R.id.row_label)).getText().toString());
            ViewGroup.LayoutParams size = view(R.id.mainFramHolder).getLayoutParams();
            String[] parts = labels[i].split(":");
            // The frame's width over its height must match the label within 0.02: "16:9" gives
            // 1.778, which a 320×180 frame passes.
            assertEquals(Float.parseFloat(parts[0]) / Float.parseFloat(parts[1]),
                    (float) size.width / size.height, 0.02);
        }
    }

    @Test
    public void spaceBarsPadTheFrameAndThePhotos() throws Exception {
        open(2);
        view(R.id.ly_space).performClick();
        // Frame spacing uses the bar with id seekbar_blur, the same bar the blur tab shows below.
        SeekBar frame = (SeekBar) view(R.id.seekbar_blur);
        SeekBar photos = (SeekBar) view(R.id.seekbar_padding);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(View.VISIBLE, photos.getVisibility());
        frame.setProgress(20);
        // Progress maps one to one onto the frame's padding in pixels: 20 gives 20.
        assertEquals(20, view(R.id.mainFramHolder).getPaddingLeft());
        photos.setProgress(8);
        // The photo bar sets each photo's margin: 8 gives a left margin of 8, which requires the
        // photo's layout params to be LinearLayout's.
        assertEquals(8, ((LinearLayout.LayoutParams) view(R.id.img_two_one).getLayoutParams()).leftMargin);
    }

    @Test
    public void blurTabShowsOnlyForOnePhotoAndItsBarReblursThePhoto() throws Exception {
        open(2);
        // The blur tab is hidden whenever there is more than one photo.
        assertEquals(View.GONE, view(R.id.ly_blur).getVisibility());
        open(1);
        assertTrue(loaded((ImageView) view(R.id.blured)));
        view(R.id.ly_blur).performClick();
        SeekBar bar = (SeekBar) view(R.id.seekbar_blur);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.setProgress(1);
        assertTrue(loaded((ImageView) view(R.id.blured)));
        // Host's photos have a hard edge between a coloured left half and white, so a near-sharp
        // image shows few distinct colours across its middle row.
        int sharp = Host.softPixels(view(R.id.blurring_view));
        bar.setProgress(100);
        assertTrue(loaded((ImageView) view(R.id.blured)));
        // At full strength the edge spreads into more distinct colours than at progress 1.
        assertTrue(Host.softPixels(view(R.id.blurring_view)) > sharp);
    }

    @Test
    public void stickerTabAddsTheStickerChosenInThePicker() throws Exception {
        open(1);
        view(R.id.ly_sticker).performClick();
        // The sticker tab starts the picker for a result; Robolectric does not launch it, so the
        // test builds it from that intent.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(NavStickerActivity.class.getName(), request.intent.getComponent().getClassName());
        NavStickerActivity picker = Robolectric.buildActivity(NavStickerActivity.class, request.intent).setup().get();
        Host.tapRow(list(picker, R.id.recycler), 0);
        // Hands the picker's result back to the editor, as the system would after the picker
        // finishes.
        shadowOf(editor).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        StickerView stickers = (StickerView) view(R.id.sticker_view);
        // Row 0 must produce a sticker as wide as StickerList.goggle[0]'s drawable, which ties the
        // first row to that image.
        assertEquals(ContextCompat.getDrawable(editor, StickerList.goggle[0]).getIntrinsicWidth(),
                stickers.getCurrentSticker().getWidth());
    }

    /**
     * An overload for views in another activity, used here for the picker's list.
     */
    private static RecyclerView list(android.app.Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    @Test
    public void textTabAddsTextThatTheColourSizeAndRotationControlsChange() throws Exception {
        open(1);
        view(R.id.ly_text).performClick();
        // The text tab opens a dialog; the latest one is the text entry.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_txt)).setText("Hello");
        dialog.findViewById(R.id.done).performClick();
        FrameLayout holder = (FrameLayout) view(R.id.mainFramHolder);
        // The new text is added as the last child of the frame holder.
        TextView text = (TextView) holder.getChildAt(holder.getChildCount() - 1);
        assertEquals("Hello", text.getText().toString());

        ((SeekBar) view(R.id.sizebar)).setProgress(30);
        // Size progress 30 must give a text size of 30 px, within 0.5.
        assertEquals(30, text.getTextSize(), 0.5);
        ((SeekBar) view(R.id.rotatebar)).setProgress(45);
        // Rotation progress 45 must give 45 degrees.
        assertEquals(45, text.getRotation(), 0.01);
        // Colour rows count from zero here as well: row 3 is R.color.c4.
        Host.tapRow(list(R.id.colorRecycler), 3);
        assertEquals(ContextCompat.getColor(editor, R.color.c4), text.getCurrentTextColor());
    }

    @Test
    public void saveWritesUnderParticleEffectShareSendsTextAndCameraOnlyCounts() throws Exception {
        open(2);
        view(R.id.ly_save).performClick();
        // Without storage permission, the first click only requests it, using request code 1000.
        assertEquals(1000, shadowOf(editor).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once both permissions are granted, the same click writes the image.
        view(R.id.ly_save).performClick();
        assertTrue(editor.imageSaveFile.getPath().startsWith("/sdcard/Particle effect/"));
        Bitmap saved = android.graphics.BitmapFactory.decodeFile(editor.imageSaveFile.getPath());
        // The saved PNG is as wide as the frame holder, so it is a full-size render of the frame.
        assertEquals(view(R.id.mainFramHolder).getWidth(), saved.getWidth());
        editor.imageSaveFile.delete();
        // A plain file now sits where the folder belongs, so the write fails; the editor must
        // report it in a toast and clear imageSaveFile.
        Host.saveBlocked(view(R.id.ly_save), "/sdcard/Particle effect");
        assertEquals("Could not save in /sdcard/Particle effect/", ShadowToast.getTextOfLatestToast());
        assertNull(editor.imageSaveFile);

        view(R.id.ly_share).performClick();
        // Share starts a chooser; the intent it wraps in EXTRA_INTENT must be plain text.
        Intent share = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());

        View layout = shown();
        view(R.id.camera).performClick();
        Host.pick(editor.getSupportFragmentManager(), 0);
        // Picking a photo through the camera entry must leave the same layout object shown.
        assertSame(layout, shown());
    }

    @Test
    public void photosDragZoomAndRotateWithTheFingers() throws Exception {
        open(2);
        ImageView photo = (ImageView) view(R.id.img_two_one);
        assertTrue(loaded(photo));
        // Lets layout finish so the drag starts from the photo's laid-out matrix.
        Host.settle();
        // Four moves from (10,10) by (20,40) must leave a translation of exactly 20 and 40 in the
        // image matrix.
        Host.drag(photo, 10, 10, 20, 40);
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        assertEquals(20, values[Matrix.MTRANS_X], 0.01);
        assertEquals(40, values[Matrix.MTRANS_Y], 0.01);

        Host.touch(photo, MotionEvent.ACTION_DOWN, 50, 50);
        // The second finger goes down 50 px to the right of the first.
        Host.touch2(photo, MotionEvent.ACTION_POINTER_DOWN, 50, 50, 100, 50);
        // It then moves to 100 px straight below the first finger: the distance doubles from 50 to
        // 100 and the angle turns from 0 to 90 degrees.
        Host.touch2(photo, MotionEvent.ACTION_MOVE, 50, 50, 50, 150);
        Matrix after = new Matrix(photo.getImageMatrix());
        float[] mapped = {1, 0};
        after.mapVectors(mapped);
        // mapVectors ignores translation, so mapping (1,0) gives only scale and rotation: a length
        // of 2 and an angle of 90 degrees.
        assertEquals(2, Math.hypot(mapped[0], mapped[1]), 0.01);
        assertEquals(90, Math.toDegrees(Math.atan2(mapped[1], mapped[0])), 0.5);
    }
}
