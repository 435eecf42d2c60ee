/*
 * Builds a magazine-style collage editor. onCreate reads the "position" and "framefragment"
 * extras, inflates the chosen frame layout into frameHolder, and fills its image views from photo
 * lists held statically by FrameOneFragment or FrameTwoFragment. A horizontal RecyclerView lists
 * drawable resource ids; tapping a row shows an interstitial ad and adds that drawable as a
 * sticker to stickerView. The text button adds draggable TextViews to frameHolder, which a double
 * tap can delete. The save button checks storage permissions and then writes framehold_save to a
 * file.
 */
package com.norsanor.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.github.piasy.fresco.draweeview.shaped.ShapedDraweeView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norsanor.MazezineUtlis;
import com.norsanor.R;
import com.norsanor.activity.sticker.BitmapStickerIcon;
import com.norsanor.activity.sticker.DeleteIconEvent;
import com.norsanor.activity.sticker.DrawableSticker;
import com.norsanor.activity.sticker.FlipHorizontallyEvent;
import com.norsanor.activity.sticker.Sticker;
import com.norsanor.activity.sticker.StickerView;
import com.norsanor.activity.sticker.TextSticker;
import com.norsanor.activity.sticker.ZoomIconEvent;
import com.norsanor.adapter.MagezineAdapter;
import com.norsanor.fragment.FrameOneFragment;
import com.norsanor.fragment.FrameTwoFragment;
import com.norsanor.model.CollageList;
import com.norsanor.recyclertouchlistener.RecyclerTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the click listener for the bottom toolbar buttons. It also implements a touch listener
 * that drags a view by rewriting its RelativeLayout margins.
 */
public class MagezineFrameHolderActivity extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener {
    /**
     * One AdRequest is built once and reused for the banner and for every interstitial load.
     */
    AdRequest adRequest = new AdRequest.Builder().build();
    AdView adView;
    InterstitialAd iad;
    LinearLayoutManager HorizontalLayout;
    RecyclerView recycler;
    MagezineAdapter adapter;
    RecyclerTouchListener onTouchListener;
    /**
     * _xDelta and _yDelta hold the gap between the raw touch point and the view's left and top
     * margins. They are saved on ACTION_DOWN so that ACTION_MOVE keeps the grab point under the
     * finger.
     */
    private int _xDelta;
    private int _yDelta;
    ImageView bgimg, img2;
    ShapedDraweeView img;
    FrameLayout frameHolder;
    FrameLayout framehold_save;
    LinearLayout ly_fix, ly_save, ly_text, ly_titel,ll,ly_share;
    ViewGroup _root;
    View childView;
    private TextView textDynamic;
    /**
     * prepairOne appends to this list and returns the same instance, so the adapter and the row
     * click handler share it. A row position therefore indexes it directly.
     */
    List<CollageList> rowLists = new ArrayList<>();
    Boolean prog = false;
    String name;
    /**
     * Starts true and is not changed anywhere in this class, so SnapDrag handles drag events and
     * claims every gesture.
     */
    private boolean isTextMode = true;
    StickerView stickerView;
    private GestureDetector gestureDetecture;
    private boolean showIcons;
    Bitmap bitmap;
    File  file;
    /**
     * Holds the last tapped row's value, which is a drawable resource id stored as a decimal
     * string.
     */
    public static String MATERIAL_PATH;
    private static Uri imageUri;
    /**
     * getFilename sets this and saveView reads it for the media scanner broadcast, so getFilename
     * has to run first.
     */
    public File imageSaveFile = null;
    public File imageFile;

    /**
     * Ad setup comes before the views are looked up, and inItView comes before layoutGraber
     * because layoutGraber uses the frameHolder that inItView assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_02);
        // Fresco has to be initialised before maskimg1 builds a drawee controller; here that
        // happens before any frame layout is inflated.
        Fresco.initialize(this.getApplication());
        //hide status bar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        gestureDetecture = new GestureDetector(this, new GestureListener());

        // A failure while setting up the ads only prints a stack trace, so it does not stop the
        // screen from being built.
        try {
            adView = (AdView) findViewById(R.id.adView);
            adView.loadAd(adRequest);
            iad = new InterstitialAd(MagezineFrameHolderActivity.this);
            iad.setAdUnitId(getString(R.string.ad_unit_id));
            iad.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both extras default to 0. For any framefragment value other than 1 or 2, no frame layout
        // is inflated and frameHolder stays empty.
        int position = getIntent().getIntExtra("position", 0);
        int displayfragment = getIntent().getIntExtra("framefragment", 0);
        inItView();
        if (displayfragment == 1) {
            // The position indexes the layout array directly, so it must be within the array's
            // bounds or onCreate throws.
            layoutGraber(MazezineUtlis.magazinelist[position]);
            setbgimage();
        } else if (displayfragment == 2) {
            Log.e("frag2", "onCreate: frag2");
            layoutGraber(MazezineUtlis.magazinelisttwo[position]);
            // In the second list, positions 1 and 5 use a layout whose img1 is a ShapedDraweeView
            // loaded through Fresco. Every other position uses two plain ImageViews.
            if (position == 1 || position == 5) {
                maskimg1();
            }
            else{
                setbgimage2();
            }

        }
    }

    /**
     * Because the parent is null, the inflated root's own layout attributes are not applied and
     * addView gives it FrameLayout's default params. removeAllViews keeps a single frame in the
     * holder, and it also removes any text views added earlier.
     */
    private void layoutGraber(int layoutId) {
        childView = getLayoutInflater().inflate(layoutId, null);
        frameHolder.removeAllViews();
        frameHolder.addView(childView);
    }

    private void inItView() {
        frameHolder = (FrameLayout) findViewById(R.id.fram);
        framehold_save = (FrameLayout) findViewById(R.id.framehold_save);
        ly_titel = (LinearLayout) findViewById(R.id.ly_titel);
        ly_text = (LinearLayout) findViewById(R.id.ly_text);
        ly_fix = (LinearLayout) findViewById(R.id.ly_fix);
        ly_save = (LinearLayout) findViewById(R.id.ly_save);
        ly_share = (LinearLayout)findViewById(R.id.ly_share);
        ly_text.setOnClickListener(this);
        ly_titel.setOnClickListener(this);
        ly_fix.setOnClickListener(this);
        ly_save.setOnClickListener(this);
        ly_share.setOnClickListener(this);

        // This replaces the listener set just above, so taps on ly_share go here and never reach
        // the activity's onClick switch.
        ly_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The share text joins the app name with a store link built from this app's
                // package name.
                String shareBody = "Hey there i am using this beautiful andoroid app #Example Studio" + getString(R.string.app_name) +
                        "\nIts really nice to have this app in my phone.\n\nYou can also download it from here \n\nhttps://play.google.com/store/apps/details?id="
                        + getPackageName();
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sendIntent, "Share Via"));
            }
        });

        //sticker view
        stickerVIew();
        //RecyclerView init
        recycler = (RecyclerView) findViewById(R.id.recycler);
        HorizontalLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(HorizontalLayout);
        // The first list shown is MazezineUtlis.titel, the same list the ly_titel button loads.
        listSelector(MazezineUtlis.titel);
        implimentRecyclerViewOnClickListner();
    }

    private void implimentRecyclerViewOnClickListner() {
        //RecyclerView onclick
        onTouchListener = new RecyclerTouchListener(MagezineFrameHolderActivity.this, recycler);
        onTouchListener.setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(View view, int position) {
                // loadAd runs asynchronously, so show() relies on an ad that finished loading
                // earlier, from onCreate or from a previous tap.
                iad.loadAd(adRequest);
                iad.show();
                // The string goes back to an int resource id. For an array {7, 9}, tapping
                // position 1 stores "9" and parses it to the id 9.
                MATERIAL_PATH = rowLists.get(position).getImage();
                Drawable drawable = ContextCompat.getDrawable(MagezineFrameHolderActivity.this, Integer.parseInt(MATERIAL_PATH));

                // Each tap adds a new sticker, so tapping the same row twice gives two independent
                // stickers.
                stickerView.addSticker(new DrawableSticker(drawable));
            }

            @Override
            public void onIndependentViewClicked(View independentView, int position, int id) {

            }
        });
    }

    private void showtextdialog() {
        final Dialog dialog = new Dialog(MagezineFrameHolderActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.text_dialog);

        // The dialog box is scaled from a 480x800 reference down to 400x200. On a 1080x1920 screen
        // this gives a width of 1080*400/480 = 900 and a height of 1920*200/800 = 480. Multiplying
        // before dividing avoids truncating the ratio to zero.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        int reqWidth = (screenWidth * 400) / 480;
        int reqHeight = (screenHeight * 200) / 800;

        // These are RelativeLayout params, so they assume that the tl view sits inside a
        // RelativeLayout in text_dialog.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(reqWidth, reqHeight);

        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        RelativeLayout Maindialogboxlayout = (RelativeLayout) dialog.findViewById(R.id.tl);

        Maindialogboxlayout.setLayoutParams(layoutParams);
        final EditText edt = (EditText) dialog.findViewById(R.id.edit_txt);
        Button btn_n = (Button) dialog.findViewById(R.id.done);
        Button btn_c = (Button) dialog.findViewById(R.id.cancel);
        btn_n.setOnClickListener(new View.OnClickListener() {
            // isAttachedToWindow below needs API 19, which is why the handler carries this
            // annotation.
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onClick(View v) {
                name = edt.getText().toString();
                // Each Done press creates a new TextView, so repeated presses stack several texts.
                // Empty input still adds an empty view.
                textDynamic = new TextView(MagezineFrameHolderActivity.this);
                textDynamic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                textDynamic.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                textDynamic.setText(name);
                textDynamic.setTextColor(Color.WHITE);
                // A scale of 2.0 stretches the glyphs to twice their normal width.
                textDynamic.setTextScaleX(2.0f);
                textDynamic.setGravity(Gravity.CENTER_HORIZONTAL);
                textDynamic.setTextSize(20.0f);
                textDynamic.setPadding(10, 10, 10, 10);
                textDynamic.setText(name);

                if (!textDynamic.isAttachedToWindow()) {
                    frameHolder.addView(textDynamic);
                }

                // SnapDrag handles both dragging and the double tap that offers deletion.
                textDynamic.setOnTouchListener(new SnapDrag());
                dialog.cancel();
            }
        });

        btn_c.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                prog = false;
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Removes the row listener that onResume adds, so it is never registered twice across pause
     * and resume cycles.
     */
    @Override
    protected void onPause() {
        super.onPause();
        recycler.removeOnItemTouchListener(onTouchListener);

    }

    @Override
    protected void onResume() {

        super.onResume();
        // onResume runs after onCreate, so the listener built in inItView already exists when it
        // is attached here.
        recycler.addOnItemTouchListener(onTouchListener);

    }

    /**
     * rowLists is cleared before prepairOne refills it, so switching lists replaces the rows
     * instead of appending to them. A new adapter is created on each call.
     */
    private void listSelector(int[] image) {
        rowLists.clear();
        List<CollageList> objects = prepairOne(image);
        adapter = new MagezineAdapter(this, objects);
        recycler.setAdapter(adapter);

    }

    private List<CollageList> prepairOne(int[] image) {
        for (int i = 0; i < image.length; i++) {
            CollageList listPojo = new CollageList();
            // Both the image and the color fields store the same resource id as a decimal string.
            listPojo.setImage(String.valueOf(image[i]));
            listPojo.setColor(String.valueOf(image[i]));
            rowLists.add(listPojo);
        }
        return rowLists;
    }


    /**
     * Requires FrameOneFragment.list to have at least one entry and the inflated layout to contain
     * bgimg.
     */
    private void setbgimage() {
        bgimg = (ImageView) findViewById(R.id.bgimg);
        bgimg.setOnTouchListener(new CollageActivity.ImageDrageListener());
        bgimg.setImageURI(Uri.parse(FrameOneFragment.list.get(0).getImage()));
    }

    /**
     * Requires at least two entries in FrameTwoFragment.list2, one for each image view.
     */
    private void setbgimage2() {
        bgimg = (ImageView) findViewById(R.id.bgimg);
        img2 = (ImageView) findViewById(R.id.img2);

        bgimg.setOnTouchListener(new CollageActivity.ImageDrageListener());
        img2.setOnTouchListener(new CollageActivity.ImageDrageListener());
        bgimg.setImageURI(Uri.parse(FrameTwoFragment.list2.get(0).getImage()));
        img2.setImageURI(Uri.parse(FrameTwoFragment.list2.get(1).getImage()));
    }

    /**
     * The first photo goes into the plain background ImageView. The second is loaded into the
     * ShapedDraweeView through a Fresco controller built from its URI string.
     */
    private void maskimg1() {
        img = (ShapedDraweeView) findViewById(R.id.img1);
        bgimg = (ImageView) findViewById(R.id.bgimg);
        bgimg.setOnTouchListener(new CollageActivity.ImageDrageListener());
        bgimg.setImageURI(Uri.parse(FrameTwoFragment.list2.get(0).getImage()));
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(FrameTwoFragment.list2.get(1).getImage())
                .build();
        img.setController(controller);
    }

    /**
     * Moves the touched view by setting its margins. For example, pressing at raw x 300 on a view
     * with leftMargin 100 stores _xDelta 200, and dragging to raw x 350 sets leftMargin to 150.
     * The -250 right and bottom margins give the view room past the parent's right and bottom
     * edges.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Raw screen coordinates are used because the view itself moves, and view-relative
        // coordinates would shift under the finger.
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        // Masking strips the pointer index bits, so multi-touch actions still match these cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                _xDelta = X - lParams.leftMargin;
                _yDelta = Y - lParams.topMargin;
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = X - _xDelta;
                layoutParams.topMargin = Y - _yDelta;
                layoutParams.rightMargin = -250;
                layoutParams.bottomMargin = -250;
                view.setLayoutParams(layoutParams);
                break;
        }
        _root.invalidate();
        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ly_titel:
                listSelector(MazezineUtlis.titel);
                // Only the title button turns the sticker handles on. The text, fix and save
                // buttons all turn them off.
                showIcons = true;
                stickerView.setShowIcons(showIcons);
                break;
            case R.id.ly_text:
                showtextdialog();
                showIcons = false;
                stickerView.setShowIcons(showIcons);
                break;

            case R.id.ly_fix:
                showIcons = false;
                stickerView.setShowIcons(showIcons);

                break;
            case R.id.ly_save:
                // The handles are hidden before the frame is captured below.
                showIcons = false;
                stickerView.setShowIcons(showIcons);

                iad.loadAd(adRequest);
                iad.show();
                // From API 23 on, storage access is granted at runtime. Both read and write must
                // already be granted before saving, and otherwise they are requested with request
                // code 1000.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED
                            &&
                            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                    PackageManager.PERMISSION_GRANTED) {
                        saveView();
                    } else {
                        ActivityCompat.requestPermissions(
                                this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1000
                        );
                    }
                } else {
                    saveView();
                }
                break;
        }
    }

    /**
     * Captures framehold_save through its drawing cache and writes it to a file; the stream is
     * closed and the cache switched off even when the write fails.
     */
    private void saveView() {
        // The drawing cache must be on for getDrawingCache to return a bitmap of the frame's
        // current contents. The finally block turns it off again.
        framehold_save.setDrawingCacheEnabled(true);
        bitmap = framehold_save.getDrawingCache();
        String filename = getFilename();
        // The explicit close inside the block means the automatic close is a second call, which
        // FileOutputStream accepts.
        try (FileOutputStream out = new FileOutputStream(filename)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            framehold_save.invalidate();
            // The scanner broadcast makes the new file visible to media apps.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageSaveFile)));
            Toast.makeText(this, "Saved in /sdcard/Perfect Collage/", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not save in /sdcard/Perfect Collage/", Toast.LENGTH_SHORT).show();
        } finally {
            framehold_save.setDrawingCacheEnabled(false);
        }

        framehold_save.invalidate();
    }

    /**
     * Creates the folder on first use without checking the mkdirs result. If creation fails,
     * FileOutputStream throws in saveView and the failure toast is shown. With currentTimeMillis
     * 123456, the path is "/sdcard/Perfect Collage/123456.jpg", because getAbsolutePath drops the
     * trailing slash before "/" is added back.
     */
    private String getFilename() {
        file = new File("/sdcard/Perfect Collage/");
        if (!file.exists()) {
            file.mkdirs();
        }
        String uriSting = (file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
        imageSaveFile = new File(uriSting);
        return uriSting;
    }

    /**
     * Gives stickerView three handle icons, one each for delete, zoom and horizontal flip, each
     * tied to its own event object.
     */
    private void stickerVIew() {
        stickerView = (StickerView) findViewById(R.id.sticker_view);

        Drawable bmpD = ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp);
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(bmpD, 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        Drawable bmpD2 = ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp);
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(bmpD2, 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        Drawable bmpD3 = ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp);

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(bmpD3, 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));

        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d("tt", "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // Only text stickers react to a tap. They turn red, are passed to
                // stickerView.replace and are redrawn. Drawable stickers only log.
                if (sticker instanceof TextSticker) {
                    ((TextSticker) sticker).setTextColor(Color.RED);

                    stickerView.replace(sticker);
                    stickerView.invalidate();
                }
                Log.e("tt", "onStickerClicked: clicked");
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d("tt", "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d("tt", "onStickerDragFinished");
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                Log.d("tt", "onStickerTouchedDown");
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d("tt", "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d("tt", "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d("tt", "onDoubleTapped: double tap will be with two click");
            }
        });
    }

    // Drags the text view; a double tap asks whether to delete it
    private class SnapDrag implements View.OnTouchListener {
        /**
         * dX and dY are the offset from the raw touch point to the view's x and y at ACTION_DOWN.
         * For example, a view at x 100 pressed at raw 250 gets dX -150, and moving the finger to
         * 300 places it at x 150.
         */
        private float dX;
        private float dY;
        private boolean result;

        @Override
        public boolean onTouch(final View view, MotionEvent event) {
            // Every event goes to the gesture detector first. result becomes true when it reports
            // a double tap, because onDoubleTap is the only callback here that returns true.
            result = gestureDetecture.onTouchEvent(event);
            if (result) {
                showDeleteDialog(view);
            }
            if (isTextMode) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_MOVE:
                        // With a zero duration the animation jumps straight to the new position,
                        // so the view tracks the finger.
                        view.animate()
                                .x(event.getRawX() + dX)
                                .y(event.getRawY() + dY)
                                .setDuration(0)
                                .start();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        dX = view.getX() - event.getRawX();
                        dY = view.getY() - event.getRawY();
                        break;
                }


                // Returning true claims the whole gesture, so the later move events keep arriving.
                return true;
            }
            return false;
        }
    }

    /**
     * Overrides only onDoubleTap. The other callbacks keep the base class's false result and do
     * not mark events as handled.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            return true;
        }
    }

    /**
     * Yes removes the view from frameHolder, and No only closes the dialog. Because setCancelable
     * is true, the back key also dismisses it without deleting.
     */
    private void showDeleteDialog(final View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Delete");
        builder.setMessage("Are you sure you want to delete")
                .setCancelable(true)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        frameHolder.removeView(v);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

}
