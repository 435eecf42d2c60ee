/*
 * Robolectric tests of the magazine frame editor, each starting from openFrame, which seeds
 * FrameOneFragment's shared static list with one photo and launches the editor through
 * FramesTest.editor. The helpers openFrame, logged and addTitle are static so StickerViewTest can
 * reuse them. Checks learn what the sticker view shows by drawing it into a bitmap and comparing
 * pixels. They learn which sticker callbacks fired by reading messages under the "tt" log tag,
 * which openFrame clears so that only events after opening count. Save is checked against the file
 * it writes under /sdcard/Perfect Collage/, and Share against the chooser intent the activity
 * starts.
 */
package com.norsanor;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norsanor.activity.MagezineFrameHolderActivity;
import com.norsanor.activity.sticker.Sticker;
import com.norsanor.activity.sticker.StickerView;
import com.norsanor.fragment.FrameOneFragment;
import com.norsanor.model.CollageList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The magazine editor's title stickers, text, Fix, Save and Share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MagazineEditorTest {
    private MagezineFrameHolderActivity editor;
    private StickerView stickers;

    /** Opens the first single-photo frame with one picked photo, as Frame One hands it on. */
    static MagezineFrameHolderActivity openFrame() throws Exception {
        // The list is static and outlives a test, so clearing it first leaves exactly one photo
        // for this editor.
        FrameOneFragment.list.clear();
        CollageList photo = new CollageList();
        // The first path from Host.photos(1) becomes a file: URI string, which is the form the
        // list's image field is given here.
        photo.setImage(Uri.fromFile(new File(Host.photos(1).get(0))).toString());
        FrameOneFragment.list.add(photo);
        // The three extras pick the frame the editor opens; these values are the ones for the
        // first single-photo frame.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagezineFrameHolderActivity.class);
        intent.putExtra("index", 1);
        intent.putExtra("framefragment", 1);
        intent.putExtra("position", 0);
        MagezineFrameHolderActivity editor = FramesTest.editor(intent);
        // Drops the log output from start-up so that logged() only sees events caused by the
        // test's own actions.
        ShadowLog.clear();
        return editor;
    }

    /**
     * True when any message under the "tt" tag starts with the given text, so a caller can name a
     * callback without the rest of its message. The log is only cleared in openFrame, so a match
     * may come from any earlier step of the same test.
     */
    static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("tt")) {
            if (item.msg.startsWith(message)) {
                return true;
            }
        }
        return false;
    }

    @Before
    public void open() throws Exception {
        editor = openFrame();
        stickers = (StickerView) editor.findViewById(R.id.sticker_view);
    }

    /**
     * Renders the view at its laid-out size into a fresh ARGB bitmap; native graphics mode gives
     * real pixels, so two draws can be compared. createBitmap rejects a zero width or height, so
     * the view must already be laid out.
     */
    private Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Taps the row at position in the editor's title list, then returns the sticker view's current
     * sticker, which is the one that tap added.
     */
    static Sticker addTitle(MagezineFrameHolderActivity editor, int position) {
        Host.tapRow((RecyclerView) editor.findViewById(R.id.recycler), position);
        StickerView stickers = (StickerView) editor.findViewById(R.id.sticker_view);
        return stickers.getCurrentSticker();
    }

    @Test
    public void titleStickerIsAddedAndFixHidesItsControlsUntilTitleShowsThem() {
        Sticker sticker = addTitle(editor, 2);
        assertTrue(logged("onStickerAdded"));
        // getMappedPoints gives the four corners in view coordinates as x,y pairs; corners[0..1]
        // is where the delete icon sits while the sticker is selected, as the taps below show.
        float[] corners = sticker.getMappedPoints();
        int shown = draw(stickers).getPixel((int) corners[0], (int) corners[1]);

        // After Fix the corner pixel differs because the icon is no longer drawn, and a tap there
        // no longer deletes the sticker.
        editor.findViewById(R.id.ly_fix).performClick();
        assertNotEquals(shown, draw(stickers).getPixel((int) corners[0], (int) corners[1]));
        Host.tap(stickers, corners[0], corners[1]);
        assertFalse(logged("onStickerDeleted"));

        // Title brings the icons back: the pixel matches the first drawing again, and the same tap
        // now deletes.
        editor.findViewById(R.id.ly_titel).performClick();
        assertEquals(shown, draw(stickers).getPixel((int) corners[0], (int) corners[1]));
        Host.tap(stickers, corners[0], corners[1]);
        assertTrue(logged("onStickerDeleted"));
    }

    @Test
    public void textAddsADraggableTextThatADoubleTapOffersToDelete() {
        editor.findViewById(R.id.ly_text).performClick();
        // The Text button opens a dialog; after typing and pressing done, the new TextView is the
        // last child of the frame.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_txt)).setText("Summer");
        dialog.findViewById(R.id.done).performClick();
        ViewGroup frame = (ViewGroup) editor.findViewById(R.id.fram);
        TextView text = (TextView) frame.getChildAt(frame.getChildCount() - 1);
        assertEquals("Summer", text.getText().toString());

        Host.idle();
        float x = text.getX();
        Host.drag(text, 5, 5, 40, 0);
        Host.idle();
        // A drag from (5,5) by 40 along x must move the text 40 px to the right, within one pixel.
        assertEquals(x + 40, text.getX(), 1);

        // A double tap asks in an alert titled Delete; its positive button removes the text, so
        // indexOfChild then gives -1.
        Host.doubleTap(text, 5, 5);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals(-1, frame.indexOfChild(text));
    }

    @Test
    public void saveAsksForStorageThenWritesThePngWithTheSticker() throws Exception {
        Sticker sticker = addTitle(editor, 0);
        float[] corner = sticker.getMappedPoints();
        // Records the corner pixel while the icons are drawn, to show later that the saved image
        // lacks them.
        int withIcons = draw(stickers).getPixel((int) corner[0], (int) corner[1]);
        File folder = new File("/sdcard/Perfect Collage/");
        // Counts the files already in the save folder, with a missing folder counting as zero, so
        // the refused first save can be shown to add none.
        int before = folder.exists() ? folder.list().length : 0;
        editor.findViewById(R.id.ly_save).performClick();
        // Without the storage permissions, the first Save only requests them with code 1000 and
        // writes nothing.
        assertEquals(1000, shadowOf(editor).getLastRequestedPermission().requestCode);
        assertEquals(before, folder.exists() ? folder.list().length : 0);

        // Once both permissions are granted, the second Save writes the file and leaves its path
        // in imageSaveFile.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.findViewById(R.id.ly_save).performClick();
        File saved = editor.imageSaveFile;
        assertTrue(saved.getPath().startsWith("/sdcard/Perfect Collage/"));
        byte[] head = new byte[4];
        FileInputStream in = new FileInputStream(saved);
        in.read(head);
        in.close();
        // The first four bytes must open the PNG signature (0x89 then "PNG"), so the file is a PNG
        // whatever its name says.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        View area = editor.findViewById(R.id.framehold_save);
        assertEquals(area.getWidth(), image.getWidth());
        float[] p = sticker.getMappedPoints();
        // Centre of the sticker from the diagonal corners 0 (indices 0,1) and 3 (indices 6,7);
        // e.g. (100,100) and (300,300) give (200,200).
        int centreX = (int) (p[0] + p[6]) / 2, centreY = (int) (p[1] + p[7]) / 2;
        int[] at = new int[2];
        stickers.getLocationInWindow(at);
        int[] base = new int[2];
        area.getLocationInWindow(base);
        // A point in sticker-view coordinates is moved by the difference between the two views'
        // window positions to find it in the saved image; e.g. the sticker view at y 120 and the
        // area at y 100 shift it down by 20.
        assertEquals(draw(stickers).getPixel(centreX, centreY),
                image.getPixel(centreX + at[0] - base[0], centreY + at[1] - base[1]));
        // The sticker's controls are not in the saved image.
        assertNotEquals(withIcons, image.getPixel((int) corner[0] + at[0] - base[0], (int) corner[1] + at[1] - base[1]));
        // Removed so that the next run finds the folder as it was.
        saved.delete();

        // With saving into the folder blocked by Host.saveBlocked, the editor reports the failure
        // in a toast that names the folder.
        Host.saveBlocked(editor.findViewById(R.id.ly_save), "/sdcard/Perfect Collage");
        assertEquals("Could not save in /sdcard/Perfect Collage/", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsATextShare() {
        editor.findViewById(R.id.ly_share).performClick();
        // Share starts a chooser, and the share intent itself travels inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertNotNull(share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
