package com.norsanor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.facebook.imagepipeline.core.ImagePipelineExperiments;
import com.facebook.soloader.SoLoader;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import gun0912.tedbottompicker.TedBottomPicker;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a device has and Robolectric lacks (photos in MediaStore, Fresco's native code) and the
 * user's fingers: taps, drags and the picker's ticks.
 */
public final class Host {
    static final List<String> PHOTOS = new ArrayList<>();
    private static int provided;

    /** MediaStore's images: one row (DATA) per photo, newest first as the picker asks. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (int i = PHOTOS.size() - 1; i >= 0; i--) {
                cursor.addRow(new Object[]{PHOTOS.get(i)});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Puts n photos on the device; returns their paths, oldest first. */
    public static List<String> photos(int n) throws Exception {
        PHOTOS.clear();
        File dir = new File(System.getProperty("java.io.tmpdir"), "collage-photos-" + provided++);
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            // Each photo is white with its own colour on the left half, an edge a blur softens.
            bitmap.eraseColor(0xFFFFFFFF);
            Canvas canvas = new Canvas(bitmap);
            canvas.clipRect(0, 0, 20, 30);
            canvas.drawColor(0xFF000000 | (0x3F << (8 * (i % 3))) + i * 0x101010);
            File file = new File(dir, "photo" + i + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            PHOTOS.add(file.getAbsolutePath());
        }
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
        return PHOTOS;
    }

    /** Fresco's SoLoader finds no native library folder on the JVM. */
    public static void soLoader() {
        SoLoader.setInTestMode();
    }

    /**
     * The JVM has no libimagepipeline.so: Fresco's pipeline runs as with native code off
     * (robolectric.properties names this shadow and instruments its package).
     */
    @Implements(value = ImagePipelineExperiments.class, isInAndroidSdk = false)
    public static class NoNativeCode {
        @Implementation
        protected boolean isNativeCodeDisabled() {
            return true;
        }
    }

    /** Lets the screen lay itself out again, as the next frames would. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background loads (Glide, Fresco) finish until the condition holds, 10 s at most. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    public static void touch(View view, int action, float x, float y) {
        touch(view, action, SystemClock.uptimeMillis(), x, y);
    }

    public static void touch(View view, int action, long time, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A two-finger event: action is ACTION_MOVE or ACTION_POINTER_DOWN / _UP of the second. */
    public static void touch2(View view, int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x0;
        at[0].y = y0;
        at[1].x = x1;
        at[1].y = y1;
        long now = SystemClock.uptimeMillis();
        if (action != MotionEvent.ACTION_MOVE) {
            action |= 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        }
        MotionEvent event = MotionEvent.obtain(now, now, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Two taps 100 ms apart, a double tap. */
    public static void doubleTap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, now, x, y);
        touch(view, MotionEvent.ACTION_UP, now + 50, x, y);
        touch(view, MotionEvent.ACTION_DOWN, now + 150, x, y);
        touch(view, MotionEvent.ACTION_UP, now + 200, x, y);
    }

    /** One finger down, moved by (dx, dy) in steps, and up. */
    public static void drag(View view, float x, float y, float dx, float dy) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 4; i++) {
            touch(view, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4);
        }
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    public static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the list's row at that adapter position, scrolling it into view first. */
    public static void tapRow(RecyclerView list, int position) {
        settle();
        list.scrollToPosition(position);
        settle();
        View row = list.getLayoutManager().findViewByPosition(position);
        tap(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
        idle();
    }

    /** How many different colours the view's middle row shows: more where a blur softens edges. */
    public static int softPixels(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        java.util.Set<Integer> colours = new java.util.HashSet<>();
        for (int x = 0; x < bitmap.getWidth(); x++) {
            colours.add(bitmap.getPixel(x, bitmap.getHeight() / 2));
        }
        return colours.size();
    }

    /** Clicks save while a plain file stands where the save folder belongs, so no write can work. */
    public static void saveBlocked(View save, String folder) throws Exception {
        File dir = new File(folder), aside = new File(folder + ".aside");
        boolean had = dir.renameTo(aside);
        try {
            dir.getParentFile().mkdirs();
            dir.createNewFile();
            save.performClick();
        } finally {
            dir.delete();
            if (had) {
                aside.renameTo(dir);
            }
        }
    }

    /** The fragment that Home's pager shows at that position. */
    public static Fragment page(AppCompatActivity home, int position) {
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    /** Ticks the picker's rows in the given order (row 0 is the newest photo) and presses Done. */
    public static void pick(FragmentManager manager, int... rows) {
        idle();
        TedBottomPicker picker = (TedBottomPicker) manager.findFragmentByTag("TedBottomPicker");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        for (int row : rows) {
            dialog.getListView().performItemClick(null, row, row);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
