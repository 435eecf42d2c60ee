package com.norsanor;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

    /** Puts n photos, each of its own colour, on the device; returns their paths, oldest first. */
    public static List<String> photos(int n) throws Exception {
        PHOTOS.clear();
        File dir = new File(System.getProperty("java.io.tmpdir"), "collage-photos-" + provided++);
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF000000 | (0x3F << (8 * (i % 3))) + i * 0x101010);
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

    /** Runs Fresco's pipeline with native code off, as the JVM has no libimagepipeline.so. */
    public static void frescoWithoutNativeCode() {
        Application app = RuntimeEnvironment.getApplication();
        Fresco.shutDown();
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true).build());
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
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the list's row at that adapter position, scrolling it into view first. */
    public static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        View row = list.getLayoutManager().findViewByPosition(position);
        tap(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
        idle();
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
