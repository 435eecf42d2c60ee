/*
 * Builds a photo collage from one to four images and lets the user restyle it, add stickers and
 * movable text, then save or share the result. The count of images taken from the launching intent
 * picks the first layout family, and the integer field layoutInstance then records which exact
 * layout is shown. Almost every change (picking a thumbnail, moving the blur or padding bar)
 * follows the same path: set layoutInstance, inflate the layout into frameHolder with
 * layoutGraber, then let inItDataSelector find its image views, load the pictures and apply
 * margins. The fields imgSelector, backgroundListSelector and colorrecyclerstate are set by the
 * tab buttons and decide what a tap in the lower color list does. Saving draws mainFramHolder,
 * which holds the layout, the text views and the stickers, into a bitmap on external storage.
 */
package com.norsanor.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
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
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.DiamondImageView;
import com.github.siyamed.shapeimageview.HeartImageView;
import com.github.siyamed.shapeimageview.HexagonImageView;
import com.github.siyamed.shapeimageview.OctogonImageView;
import com.github.siyamed.shapeimageview.PentagonImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.github.siyamed.shapeimageview.StarImageView;
import com.github.siyamed.shapeimageview.mask.PorterCircularImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.norsanor.R;
import com.norsanor.activity.sticker.BitmapStickerIcon;
import com.norsanor.activity.sticker.DeleteIconEvent;
import com.norsanor.activity.sticker.DrawableSticker;
import com.norsanor.activity.sticker.FlipHorizontallyEvent;
import com.norsanor.activity.sticker.Sticker;
import com.norsanor.activity.sticker.StickerView;
import com.norsanor.activity.sticker.TextSticker;
import com.norsanor.activity.sticker.ZoomIconEvent;
import com.norsanor.adapter.Adapter;
import com.norsanor.adapter.ColorAdapter;
import com.norsanor.customwidgets.BlurringView;
import com.norsanor.customwidgets.TopCropImageView;
import com.norsanor.model.CollageList;
import com.norsanor.recyclertouchlistener.RecyclerTouchListener;
import com.norsanor.utils;

import gun0912.tedbottompicker.TedBottomPicker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollageActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Ten entries that all use one background drawable; entry i is shown with the label
     * ratiotxt[i], so this array and ratiotxt must keep the same length and order. The list is
     * shown by the ratio tab with backgroundListSelector set to 14.
     */
    static int[] ratio = {
            R.drawable.collage_ratio_bg,
            R.drawable.collage_ratio_bg,
            R.drawable.collage_ratio_bg,
            R.drawable.collage_ratio_bg,
            R.drawable.collage_ratio_bg,
            R.drawable.collage_ratio_bg,
            R.drawable.collage_ratio_bg,
            R.drawable.collage_ratio_bg,
            R.drawable.collage_ratio_bg,
            R.drawable.collage_ratio_bg
    };
    /**
     * Thumbnails for the single-image layouts; a tap on position p in recycler is turned into
     * layoutInstance 11 + p (position 0 gives 11 and layout one_zeo, position 8 gives 19 and
     * one_eight), so the order here must match that click handler.
     */
    static int[] one = {
            R.drawable.collage_1_0,
            R.drawable.collage_1_8,
            R.drawable.collage_1_10,
            R.drawable.collage_1_3,
            R.drawable.collage_1_7,
            R.drawable.collage_1_10,
            R.drawable.collage_1_6,
            R.drawable.collage_1_7,
            R.drawable.collage_1_1
    };
    /**
     * Thumbnails for the two-image layouts, thirteen entries for positions 0 to 12 of the click
     * handler. The layout codes there are not in position order, for example position 3 opens code
     * 31 and position 9 opens code 25, so a reorder here needs the same change in the handler.
     */
    static int[] two = {
            R.drawable.collage_2_0,
            R.drawable.collage_2_1,
            R.drawable.collage_2_33,
            R.drawable.collage_2_12,
            R.drawable.collage_2_13,
            R.drawable.collage_2_14,
            R.drawable.collage_2_15,
            R.drawable.collage_2_88,
            R.drawable.collage_2_2,
            R.drawable.collage_2_101,
            R.drawable.collage_2_111,
            R.drawable.collage_2_112,
            R.drawable.collage_2_113,
    };
    /**
     * Color resource ids used both as plain backgrounds (backgroundListSelector 1) and as text
     * colors; the text path turns color[position] into an actual color with
     * getResources().getColor when a row is tapped.
     */
    static int[] color = {
            R.color.c1,
            R.color.c2,
            R.color.c3,
            R.color.c4,
            R.color.c5,
            R.color.c6,
            R.color.c7,
            R.color.c8,
            R.color.c9,
            R.color.c10,
            R.color.c11,
            R.color.c12,
            R.color.c13,
            R.color.c14,
            R.color.c15,
            R.color.c16,
            R.color.c17,
            R.color.c18,
            R.color.c19,
            R.color.c20,
            R.color.c21
    };
    /**
     * pattern_1 to pattern_12 are the background pattern lists behind the twelve pattern buttons
     * of the background menu; pattern_n is listed with backgroundListSelector set to n + 1, so
     * pattern_1 pairs with 2 and pattern_12 with 13.
     */
    static int[] pattern_1 = {
            R.drawable.pattern_01,
            R.drawable.pattern_02,
            R.drawable.pattern_03,
            R.drawable.pattern_04,
            R.drawable.pattern_05,
            R.drawable.pattern_06,
            R.drawable.pattern_07,
            R.drawable.pattern_08,
            R.drawable.pattern_09,
    };
    static int[] pattern_2 = {
            R.drawable.pattern_13,
            R.drawable.pattern_14,
            R.drawable.pattern_15,
            R.drawable.pattern_16,
            R.drawable.pattern_17,
            R.drawable.pattern_18,
            R.drawable.pattern_19,
            R.drawable.pattern_20,
            R.drawable.pattern_21,
    };
    static int[] pattern_3 = {
            R.drawable.pattern_25,
            R.drawable.pattern_26,
            R.drawable.pattern_27,
            R.drawable.pattern_28,
            R.drawable.pattern_29,
            R.drawable.pattern_30,
            R.drawable.pattern_31,
            R.drawable.pattern_32,
            R.drawable.pattern_33,
    };
    static int[] pattern_4 = {
            R.drawable.pattern_37,
            R.drawable.pattern_38,
            R.drawable.pattern_39,
            R.drawable.pattern_40,
            R.drawable.pattern_41,
            R.drawable.pattern_42,
            R.drawable.pattern_43,
            R.drawable.pattern_44,
            R.drawable.pattern_45,
    };
    static int[] pattern_5 = {
            R.drawable.pattern_49,
            R.drawable.pattern_50,
            R.drawable.pattern_51,
            R.drawable.pattern_52,
            R.drawable.pattern_53,
            R.drawable.pattern_54,
            R.drawable.pattern_55,
            R.drawable.pattern_56,
            R.drawable.pattern_57,
    };
    static int[] pattern_6 = {
            R.drawable.pattern_061,
            R.drawable.pattern_062,
            R.drawable.pattern_063,
            R.drawable.pattern_064,
            R.drawable.pattern_065,
            R.drawable.pattern_066,
            R.drawable.pattern_067,
            R.drawable.pattern_068,
            R.drawable.pattern_069,
    };
    static int[] pattern_7 = {
            R.drawable.pattern_073,
            R.drawable.pattern_074,
            R.drawable.pattern_075,
            R.drawable.pattern_076,
            R.drawable.pattern_077,
            R.drawable.pattern_078,
            R.drawable.pattern_079,
            R.drawable.pattern_080,
            R.drawable.pattern_081,
    };
    static int[] pattern_8 = {
            R.drawable.pattern_085,
            R.drawable.pattern_086,
            R.drawable.pattern_087,
            R.drawable.pattern_088,
            R.drawable.pattern_089,
            R.drawable.pattern_090,
            R.drawable.pattern_091,
            R.drawable.pattern_092,
            R.drawable.pattern_093,
    };
    static int[] pattern_9 = {
            R.drawable.pattern_097,
            R.drawable.pattern_098,
            R.drawable.pattern_099,
            R.drawable.pattern_100,
            R.drawable.pattern_101,
            R.drawable.pattern_102,
            R.drawable.pattern_103,
            R.drawable.pattern_104,
            R.drawable.pattern_105,
    };
    static int[] pattern_10 = {
            R.drawable.pattern_109,
            R.drawable.pattern_110,
            R.drawable.pattern_111,
            R.drawable.pattern_112,
            R.drawable.pattern_113,
            R.drawable.pattern_114,
            R.drawable.pattern_115,
            R.drawable.pattern_116,
            R.drawable.pattern_117,
    };
    static int[] pattern_11 = {
            R.drawable.pattern_121,
            R.drawable.pattern_122,
            R.drawable.pattern_123,
            R.drawable.pattern_124,
            R.drawable.pattern_125,
            R.drawable.pattern_126,
            R.drawable.pattern_127,
            R.drawable.pattern_128,
    };
    static int[] pattern_12 = {
            R.drawable.pattern_132,
            R.drawable.pattern_133,
            R.drawable.pattern_134,
            R.drawable.pattern_135,
            R.drawable.pattern_136,
            R.drawable.pattern_137,
            R.drawable.pattern_138,
            R.drawable.pattern_139,
    };
    /**
     * Thumbnails for the three-image family, twenty-three entries matching positions 0 to 22,
     * which the click handler turns into layout codes 333 to 355 in order (position p gives 333 +
     * p).
     */
    static int[] three = {
            R.drawable.collage_3_0,
            R.drawable.collage_3_16,
            R.drawable.collage_3_18,
            R.drawable.collage_3_188,
            R.drawable.collage_3_12,
            R.drawable.collage_3_5,
            R.drawable.collage_3_14,
            R.drawable.collage_3_11,
            R.drawable.collage_3_7,
            R.drawable.collage_3_15,
            R.drawable.collage_3_20,
            R.drawable.collage_3_21,
            R.drawable.collage_3_9,
            R.drawable.collage_3_19,
            R.drawable.collage_3_1,
            R.drawable.collage_3_3,
            R.drawable.collage_3_4,
            R.drawable.collage_3_6,
            R.drawable.collage_3_8,
            R.drawable.collage_3_13,
            R.drawable.collage_3_314,
            R.drawable.collage_3_315,
            R.drawable.collage_3_316,
    };
    /**
     * Thumbnails for the four-image family, listed when countIndex is 4; position p in the click
     * handler opens layout code 444 + p.
     */
    static int[] four = {
            R.drawable.collage_4_0,
            R.drawable.collage_4_1,
            R.drawable.collage_3_43,
            R.drawable.collage_4_44,
            R.drawable.collage_4_12,
            R.drawable.collage_4_11,
            R.drawable.collage_4_10,
            R.drawable.collage_4_9,
            R.drawable.collage_4_15,
            R.drawable.collage_4_16,
            R.drawable.collage_4_7,
            R.drawable.collage_4_8,
            R.drawable.collage_4_45,
            R.drawable.collage_4_17,
            R.drawable.collage_4_46,
            R.drawable.collage_4_47,
            R.drawable.collage_4_14,
            R.drawable.collage_4_13,
            R.drawable.collage_4_48,
            R.drawable.collage_4_49,
    };
    static int[] five = {
            R.drawable.collage_5_0,
            R.drawable.collage_5_1,
            R.drawable.collage_5_2,
            R.drawable.collage_5_3,
            R.drawable.collage_5_4,
            R.drawable.collage_5_5,
            R.drawable.collage_5_6,
            R.drawable.collage_5_7,
            R.drawable.collage_5_8,
            R.drawable.collage_5_9,
            R.drawable.collage_5_10,
            R.drawable.collage_5_11,
            R.drawable.collage_5_12,
            R.drawable.collage_5_13,
            R.drawable.collage_5_14,
            R.drawable.collage_5_15,
            R.drawable.collage_5_16,
            R.drawable.collage_5_17,
            R.drawable.collage_5_18,
            R.drawable.collage_5_19,
            R.drawable.collage_5_20,
            R.drawable.collage_5_21,
    };
    static int[] six = {
            R.drawable.collage_6_0,
            R.drawable.collage_6_1,
            R.drawable.collage_6_2,
            R.drawable.collage_6_3,
            R.drawable.collage_6_4,
            R.drawable.collage_6_5,
            R.drawable.collage_6_6,
            R.drawable.collage_6_7,
            R.drawable.collage_6_8,
            R.drawable.collage_6_9,
            R.drawable.collage_6_10,
            R.drawable.collage_6_11,
            R.drawable.collage_6_12,
            R.drawable.collage_6_13,
            R.drawable.collage_6_14,
    };
    static int[] seven = {
            R.drawable.collage_7_0,
            R.drawable.collage_7_1,
            R.drawable.collage_7_2,
            R.drawable.collage_7_3,
            R.drawable.collage_7_4,
            R.drawable.collage_7_5,
            R.drawable.collage_7_6,
            R.drawable.collage_7_7,
            R.drawable.collage_7_8,
            R.drawable.collage_7_9,
    };
    static int[] eight = {
            R.drawable.collage_8_0,
            R.drawable.collage_8_1,
            R.drawable.collage_8_2,
            R.drawable.collage_8_3,
            R.drawable.collage_8_4,
            R.drawable.collage_8_5,
            R.drawable.collage_8_6,
            R.drawable.collage_8_7,
            R.drawable.collage_8_8,
            R.drawable.collage_8_9,
            R.drawable.collage_8_10,
            R.drawable.collage_8_11,
            R.drawable.collage_8_12,
            R.drawable.collage_8_13,
            R.drawable.collage_8_14,
            R.drawable.collage_8_15,
    };
    static int[] nine = {
            R.drawable.collage_9_0,
            R.drawable.collage_9_1,
            R.drawable.collage_9_2,
            R.drawable.collage_9_3,
            R.drawable.collage_9_4,
            R.drawable.collage_9_5,
            R.drawable.collage_9_6,
            R.drawable.collage_9_7,
            R.drawable.collage_9_8,
            R.drawable.collage_9_9,
            R.drawable.collage_9_10,
    };
    /**
     * Labels for the ratio list, read by index in prepairOneColor and stored on each list item
     * with setRatio.
     */
    static String[] ratiotxt = {
            "1:1",
            "2:1",
            "1:2",
            "3:2",
            "2:3",
            "4:3",
            "3:4",
            "4:5",
            "5:7",
            "16:9"
    };
    /**
     * Request code compared in onRequestPermissionsResult.
     */
    public static final int PERM_RQST_CODE = 110;
    /**
     * Holds whichever horizontal manager was made last; each RecyclerView still gets its own
     * instance in inItView.
     */
    LinearLayoutManager HorizontalLayout;
    /**
     * layoutInstance is the code of the layout now in frameHolder (11 to 19 one image, 22 to 34
     * two, 333 to 355 three, 444 to 466 four); countIndex is the number of images and picks the
     * first family.
     */
    int layoutInstance, countIndex;
    View childView, view;
    FrameLayout bottom_tab, frameHolder, mainFramHolder;
    RelativeLayout rr;
    /**
     * chidView is the inflated main tab bar and childCollage the inflated background menu; both
     * are swapped in and out of bottom_tab by onClick.
     */
    View chidView = null, childCollage = null;
    LinearLayout _grid, _background, _space, _ratio, _blur, _sticker, _text,
            _back, _one, _two, _three, _four, _five, _six, _seven, _eight, _nine, camera, _eleven, _twelve, _thirteen,
            _ten, _save, _share;
    /**
     * Blur radius handed to BlurringView in gridOneInit; it starts at 11 and the blur bar moves it
     * between 2 and 24.
     */
    int radiuss = 11;
    RecyclerView recycler, colorRecycler;
    String name;
    ArrayList<Uri> selectedUriList;
    SeekBar seekbar_cornar, sizebar, blur, rotatebar, seekbar_padding;
    BlurringView mBlurringView;
    View blurredView;
    InterstitialAd iad;
    AdRequest adRequest = new AdRequest.Builder().build();
    Adapter adapter;
    ColorAdapter colorAdapter;
    int flag = 0;
    /**
     * 0 sends color-list taps to the background code, 1 (set only by the text tab) sends them to
     * the current text view's color.
     */
    int colorrecyclerstate = 0;
    Bitmap bitmap;
    /**
     * Set by getFilename to the file of the latest save and reused as the attachment when sharing.
     */
    public File imageSaveFile = null;
    /**
     * Pixel value used for image margins and for the border width of the shaped views; every grid
     * init reads it, so changing it only shows after the layout is rebuilt.
     */
    int padding = 2;
    File file;
    /**
     * Read by SnapDrag; when false the text views stop handling drags.
     */
    private boolean isTextMode = true;
    /**
     * imgSelector is copied onto each color-list item, positionSelector is the image count that
     * picks how thumbnail taps are mapped, seekbarEvent chooses whether the blur bar sets blur (1)
     * or frame padding (2), and backgroundListSelector tells the background code which list a tap
     * came from.
     */
    int imgSelector, positionSelector, seekbarEvent, backgroundListSelector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the gesture detector and sticker view must exist before inItView
        // wires the touch and click handlers that use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Hides the status bar so the editor fills the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Used by SnapDrag to spot a double tap on a text view.
        gestureDetecture = new GestureDetector(this, new GestureListener());
        stickerVIew();
        // run() is called directly on this thread, not posted, so countIndex and all views are
        // ready before onCreate returns and before onResume adds the recycler touch listeners.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Number of images passed by the caller; 0 when the extra is missing, in which
                // case gridListSelector builds no layout.
                countIndex = getIntent().getIntExtra("index", 0);
                Log.e("newindextt", "showUriList: " + countIndex);
                inItView();
            }
        };
        runnable.run();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Finds the shared views, wires the sliders, builds both recyclers and their touch listeners,
     * and finally shows the first layout for countIndex; onResume relies on onTouchListener and
     * onTouchListener2 having been created here.
     */
    private void inItView() {
        frameHolder = (FrameLayout) findViewById(R.id.frame);
        mainFramHolder = (FrameLayout) findViewById(R.id.mainFramHolder);
        rr = (RelativeLayout) findViewById(R.id.rr);
        camera = (LinearLayout) findViewById(R.id.camera);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadImage();
            }
        });

        // On first entry childCollage is still null, so the main tab bar is inflated into
        // bottom_tab before inItData looks up its buttons in chidView.
        if (childCollage == null) {
            bottom_tab = (FrameLayout) findViewById(R.id.bootom_tab);
            chidView = getLayoutInflater().inflate(R.layout.bottom_tabs_layout, null);
            bottom_tab.addView(chidView);
        }
        // Must follow the inflate above, since inItData searches inside chidView.
        inItData();
        recycler = (RecyclerView) findViewById(R.id.recycler);
        colorRecycler = (RecyclerView) findViewById(R.id.colorRecycler);
        recycler.setVisibility(View.INVISIBLE);
        recycler.setHasFixedSize(true);
        // A LayoutManager can be attached to only one RecyclerView, so a new horizontal manager is
        // built for each list.
        HorizontalLayout = new LinearLayoutManager(CollageActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(HorizontalLayout);
        colorRecycler.setHasFixedSize(true);
        HorizontalLayout = new LinearLayoutManager(CollageActivity.this, LinearLayoutManager.HORIZONTAL, false);
        colorRecycler.setLayoutManager(HorizontalLayout);
        blur = (SeekBar) findViewById(R.id.seekbar_blur);
        rotatebar = (SeekBar) findViewById(R.id.rotatebar);
        sizebar = (SeekBar) findViewById(R.id.sizebar);
        // Sets the size of the newest text view; if there is no text yet, the first move shows a
        // hint and opens the text dialog, and prog stops further moves from opening more dialogs
        // until the dialog is cancelled.
        sizebar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                try {
                    if (textDynamic != null) {
                        // TextView.setTextSize(float) takes scaled pixels, so progress 30 gives
                        // 30sp text.
                        textDynamic.setTextSize(i);
                    } else {
                        if (!prog) {
                            prog = true;
                            Toast.makeText(getApplicationContext(), "Add Text First", Toast.LENGTH_SHORT).show();
                            showtextdialog();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Same pattern as the size bar, but the progress is used as the text view's rotation in
        // degrees, for example 45 turns the text by 45 degrees around its centre.
        rotatebar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                try {
                    if (textDynamic != null) {
                        textDynamic.setRotation(i);
                    } else {
                        if (!prog) {
                            prog = true;
                            Toast.makeText(getApplicationContext(), "Add Text First", Toast.LENGTH_SHORT).show();
                            showtextdialog();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekbar_padding = (SeekBar) findViewById(R.id.seekbar_padding);
        // One bar with two roles chosen by seekbarEvent: blur strength for single-image layouts
        // (1) or padding around mainFramHolder (2).
        blur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (seekbarEvent == 1) {
                    // Branches are tested top to bottom and the first match wins, so boundary
                    // values fall into the lower band: progress 24 gives radius 4, progress 30
                    // gives 6, progress 50 gives 12 and anything from 97 up gives 24.
                    if (i <= 8) {
                        radiuss = 2;
                    } else if (i >= 8 && i <= 24) {
                        radiuss = 4;
                    } else if (i >= 24 && i <= 32) {
                        radiuss = 6;
                    } else if (i >= 32 && i <= 40) {
                        radiuss = 8;
                    } else if (i >= 40 && i <= 48) {
                        radiuss = 10;
                    } else if (i >= 48 && i <= 56) {
                        radiuss = 12;
                    } else if (i >= 56 && i <= 64) {
                        radiuss = 14;
                    } else if (i >= 64 && i <= 72) {
                        radiuss = 15;
                    } else if (i >= 72 && i <= 80) {
                        radiuss = 18;
                    } else if (i >= 80 && i <= 88) {
                        radiuss = 20;
                    } else if (i >= 88 && i <= 97) {
                        radiuss = 22;
                    } else if (i >= 97) {
                        radiuss = 24;
                    }
                    // Rebuild the current single-image layout so the new blur radius is applied
                    if (layoutInstance == 11) {
                        layoutInstance = 11;
                        layoutGraber(R.layout.one_zeo);
                        inItDataSelector();
                    } else if (layoutInstance == 12) {
                        layoutInstance = 12;
                        layoutGraber(R.layout.one_one);
                        inItDataSelector();
                    } else if (layoutInstance == 13) {
                        layoutInstance = 13;
                        layoutGraber(R.layout.one_two);
                        inItDataSelector();
                    } else if (layoutInstance == 14) {
                        layoutInstance = 14;
                        layoutGraber(R.layout.one_three);
                        inItDataSelector();
                    } else if (layoutInstance == 15) {
                        layoutInstance = 15;
                        layoutGraber(R.layout.one_four);
                        inItDataSelector();
                    } else if (layoutInstance == 16) {
                        layoutInstance = 16;
                        layoutGraber(R.layout.one_five);
                        inItDataSelector();
                    } else if (layoutInstance == 17) {
                        layoutInstance = 17;
                        layoutGraber(R.layout.one_six);
                        inItDataSelector();
                    } else if (layoutInstance == 18) {
                        layoutInstance = 18;
                        layoutGraber(R.layout.one_seven);
                        inItDataSelector();
                    } else if (layoutInstance == 19) {
                        layoutInstance = 19;
                        layoutGraber(R.layout.one_eight);
                        inItDataSelector();
                    }

                } else if (seekbarEvent == 2) {
                    // Padding in pixels on all four sides of the frame, for example progress 20
                    // insets the collage by 20px on each edge.
                    mainFramHolder.setPadding(i, i, i, i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Stores the progress in padding and rebuilds the current layout so setMargin, setMarginR
        // and the border widths pick it up; progress 8 gives each image 8px margins, so two
        // neighbouring images end up 16px apart. Codes not listed, including 11 to 19 and 29 and
        // 30, are left as they are.
        seekbar_padding.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int i, boolean b) {
                if (layoutInstance == 22) {
                    padding = i;
                    layoutInstance = 22;
                    layoutGraber(R.layout.two_zero);
                    inItDataSelector();
                } else if (layoutInstance == 23) {
                    padding = i;
                    layoutInstance = 23;
                    layoutGraber(R.layout.two_one);
                    inItDataSelector();
                } else if (layoutInstance == 24) {
                    padding = i;
                    layoutInstance = 24;
                    layoutGraber(R.layout.two_two);
                    inItDataSelector();
                } else if (layoutInstance == 25) {
                    padding = i;
                    layoutInstance = 25;
                    layoutGraber(R.layout.two_three);
                    inItDataSelector();
                } else if (layoutInstance == 26) {
                    padding = i;
                    layoutInstance = 26;
                    layoutGraber(R.layout.two_four);
                    inItDataSelector();
                } else if (layoutInstance == 27) {
                    padding = i;
                    layoutInstance = 27;
                    layoutGraber(R.layout.two_five);
                    inItDataSelector();
                } else if (layoutInstance == 28) {
                    padding = i;
                    layoutInstance = 28;
                    layoutGraber(R.layout.two_six);
                    inItDataSelector();
                } else if (layoutInstance == 31) {
                    padding = i;
                    layoutInstance = 31;
                    layoutGraber(R.layout.two_nine);
                    inItDataSelector();
                } else if (layoutInstance == 32) {
                    padding = i;
                    layoutInstance = 32;
                    layoutGraber(R.layout.two_ten);
                    inItDataSelector();
                } else if (layoutInstance == 33) {
                    padding = i;
                    layoutInstance = 33;
                    layoutGraber(R.layout.two_eleven);
                    inItDataSelector();
                } else if (layoutInstance == 34) {
                    padding = i;
                    layoutInstance = 34;
                    layoutGraber(R.layout.two_twelve);
                    inItDataSelector();
                } else if (layoutInstance == 333) {
                    padding = i;
                    layoutInstance = 333;
                    layoutGraber(R.layout.three_zero);
                    inItDataSelector();
                } else if (layoutInstance == 334) {
                    padding = i;
                    layoutInstance = 334;
                    layoutGraber(R.layout.three_one);
                    inItDataSelector();
                } else if (layoutInstance == 335) {
                    padding = i;
                    layoutInstance = 335;
                    layoutGraber(R.layout.three_two);
                    inItDataSelector();
                } else if (layoutInstance == 336) {
                    padding = i;
                    layoutInstance = 336;
                    layoutGraber(R.layout.three_three);
                    inItDataSelector();
                } else if (layoutInstance == 337) {
                    padding = i;
                    layoutInstance = 337;
                    layoutGraber(R.layout.three_four);
                    inItDataSelector();
                } else if (layoutInstance == 338) {
                    padding = i;
                    layoutInstance = 338;
                    layoutGraber(R.layout.three_five);
                    inItDataSelector();
                } else if (layoutInstance == 339) {
                    padding = i;
                    layoutInstance = 339;
                    layoutGraber(R.layout.three_six);
                    inItDataSelector();
                } else if (layoutInstance == 340) {
                    padding = i;
                    layoutInstance = 340;
                    layoutGraber(R.layout.three_seven);
                    inItDataSelector();
                } else if (layoutInstance == 341) {
                    padding = i;
                    layoutInstance = 341;
                    layoutGraber(R.layout.three_eight);
                    inItDataSelector();
                } else if (layoutInstance == 342) {
                    padding = i;
                    layoutInstance = 342;
                    layoutGraber(R.layout.three_nine);
                    inItDataSelector();
                } else if (layoutInstance == 343) {
                    padding = i;
                    layoutInstance = 343;
                    layoutGraber(R.layout.three_ten);
                    inItDataSelector();
                } else if (layoutInstance == 344) {
                    padding = i;
                    layoutInstance = 344;
                    layoutGraber(R.layout.three_eleven);
                    inItDataSelector();
                } else if (layoutInstance == 345) {
                    padding = i;
                    layoutInstance = 345;
                    layoutGraber(R.layout.three_twelve);
                    inItDataSelector();
                } else if (layoutInstance == 346) {
                    padding = i;
                    layoutInstance = 346;
                    layoutGraber(R.layout.three_thirteen);
                    inItDataSelector();
                } else if (layoutInstance == 347) {
                    padding = i;
                    layoutInstance = 347;
                    layoutGraber(R.layout.three_fortheen);
                    inItDataSelector();
                } else if (layoutInstance == 348) {
                    padding = i;
                    layoutInstance = 348;
                    layoutGraber(R.layout.three_fifteen);
                    inItDataSelector();
                } else if (layoutInstance == 349) {
                    padding = i;
                    layoutInstance = 349;
                    layoutGraber(R.layout.three_sixteen);
                    inItDataSelector();
                } else if (layoutInstance == 350) {
                    padding = i;
                    layoutInstance = 350;
                    layoutGraber(R.layout.three_seventeen);
                    inItDataSelector();
                } else if (layoutInstance == 351) {
                    padding = i;
                    layoutInstance = 351;
                    layoutGraber(R.layout.three_eighteen);
                    inItDataSelector();
                } else if (layoutInstance == 352) {
                    padding = i;
                    layoutInstance = 352;
                    layoutGraber(R.layout.three_ninteen);
                    inItDataSelector();
                } else if (layoutInstance == 353) {
                    padding = i;
                    layoutInstance = 353;
                    layoutGraber(R.layout.three_twenty);
                    inItDataSelector();
                } else if (layoutInstance == 354) {
                    padding = i;
                    layoutInstance = 354;
                    layoutGraber(R.layout.three_twenty_one);
                    inItDataSelector();
                } else if (layoutInstance == 355) {
                    padding = i;
                    layoutInstance = 355;
                    layoutGraber(R.layout.three_twenty_two);
                    inItDataSelector();
                } else if (layoutInstance == 444) {
                    padding = i;
                    layoutInstance = 444;
                    layoutGraber(R.layout.four_zero);
                    inItDataSelector();
                } else if (layoutInstance == 445) {
                    padding = i;
                    layoutInstance = 445;
                    layoutGraber(R.layout.four_one);
                    inItDataSelector();
                } else if (layoutInstance == 446) {
                    padding = i;
                    layoutInstance = 446;
                    layoutGraber(R.layout.four_two);
                    inItDataSelector();
                } else if (layoutInstance == 447) {
                    padding = i;
                    layoutInstance = 447;
                    layoutGraber(R.layout.four_three);
                    inItDataSelector();
                } else if (layoutInstance == 448) {
                    padding = i;
                    layoutInstance = 448;
                    layoutGraber(R.layout.four_five);
                    inItDataSelector();
                } else if (layoutInstance == 449) {
                    padding = i;
                    layoutInstance = 449;
                    layoutGraber(R.layout.four_six);
                    inItDataSelector();
                } else if (layoutInstance == 450) {
                    padding = i;
                    layoutInstance = 450;
                    layoutGraber(R.layout.four_seven);
                    inItDataSelector();
                } else if (layoutInstance == 451) {
                    padding = i;
                    layoutInstance = 451;
                    layoutGraber(R.layout.four_eight);
                    inItDataSelector();
                } else if (layoutInstance == 452) {
                    padding = i;
                    layoutInstance = 452;
                    layoutGraber(R.layout.four_nine);
                    inItDataSelector();
                } else if (layoutInstance == 453) {
                    padding = i;
                    layoutInstance = 453;
                    layoutGraber(R.layout.four_ten);
                    inItDataSelector();
                } else if (layoutInstance == 454) {
                    padding = i;
                    layoutInstance = 454;
                    layoutGraber(R.layout.four_eleven);
                    inItDataSelector();
                } else if (layoutInstance == 455) {
                    padding = i;
                    layoutInstance = 455;
                    layoutGraber(R.layout.four_twelve);
                    inItDataSelector();
                } else if (layoutInstance == 456) {
                    padding = i;
                    layoutInstance = 456;
                    layoutGraber(R.layout.four_thirteen);
                    inItDataSelector();
                } else if (layoutInstance == 457) {
                    padding = i;
                    layoutInstance = 457;
                    layoutGraber(R.layout.four_fourtheen);
                    inItDataSelector();
                } else if (layoutInstance == 458) {
                    padding = i;
                    layoutInstance = 458;
                    layoutGraber(R.layout.four_fifteen);
                    inItDataSelector();
                } else if (layoutInstance == 459) {
                    padding = i;
                    layoutInstance = 459;
                    layoutGraber(R.layout.four_sixteen);
                    inItDataSelector();
                } else if (layoutInstance == 460) {
                    padding = i;
                    layoutInstance = 460;
                    layoutGraber(R.layout.four_seventeen);
                    inItDataSelector();
                } else if (layoutInstance == 461) {
                    padding = i;
                    layoutInstance = 461;
                    layoutGraber(R.layout.four_eighteen);
                    inItDataSelector();
                } else if (layoutInstance == 462) {
                    padding = i;
                    layoutInstance = 462;
                    layoutGraber(R.layout.four_nineteen);
                    inItDataSelector();
                } else if (layoutInstance == 463) {
                    padding = i;
                    layoutInstance = 463;
                    layoutGraber(R.layout.four_twenty);
                    inItDataSelector();
                } else if (layoutInstance == 464) {
                    padding = i;
                    layoutInstance = 464;
                    layoutGraber(R.layout.four_twenty_one);
                    inItDataSelector();
                } else if (layoutInstance == 465) {
                    padding = i;
                    layoutInstance = 465;
                    layoutGraber(R.layout.four_twenty_two);
                    inItDataSelector();
                } else if (layoutInstance == 466) {
                    padding = i;
                    layoutInstance = 466;
                    layoutGraber(R.layout.four_twenty_three);
                    inItDataSelector();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Both recycler listeners must be built before gridListSelector fills the lists and before
        // onResume registers them.
        implimentRecyclerViewOnClickListner();
        implimentBackgroundRecyclerViewOnclickListner();
        gridListSelector();

    }

    /**
     * Looks up the buttons of the main tab bar in chidView and points them at onClick; it runs
     * again whenever the bar is re-inflated by the back button, since the new views need new
     * listeners.
     */
    private void inItData() {
        _grid = (LinearLayout) chidView.findViewById(R.id.ly_grid);
        _background = (LinearLayout) chidView.findViewById(R.id.ly_background);
        _space = (LinearLayout) chidView.findViewById(R.id.ly_space);
        _ratio = (LinearLayout) chidView.findViewById(R.id.ly_ratio);
        _blur = (LinearLayout) chidView.findViewById(R.id.ly_blur);
        _sticker = (LinearLayout) chidView.findViewById(R.id.ly_sticker);
        _text = (LinearLayout) chidView.findViewById(R.id.ly_text);
        _save = (LinearLayout) chidView.findViewById(R.id.ly_save);
        _share = (LinearLayout) chidView.findViewById(R.id.ly_share);

        _grid.setOnClickListener(this);
        _background.setOnClickListener(this);
        _space.setOnClickListener(this);
        _ratio.setOnClickListener(this);
        _blur.setOnClickListener(this);
        _sticker.setOnClickListener(this);
        _text.setOnClickListener(this);
        _save.setOnClickListener(this);
        _share.setOnClickListener(this);
        // A view keeps only one click listener, so this anonymous listener replaces the one set on
        // the line above and this button sends a text share.
        _share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The message joins the app name from resources with a store link built from the
                // package name.
                String shareBody = "Hey there i am using this beautiful andoroid app #Sample Apps"
                        + getString(R.string.app_name) + "\nIts really nice to have this app in my phone.\n\nYou can also download it from here \n\nhttps://play.google.com/store/apps/details?id=" +
                        getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share Via"));
            }
        });
        // The blur button is offered only when one image is used, since only the single-image
        // layouts have a BlurringView.
        if (countIndex == 1) {
            _blur.setVisibility(View.VISIBLE);
        } else {
            _blur.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the back button and the thirteen background buttons of the background menu and
     * sends their clicks to onClick; childCollage must be inflated first.
     */
    private void inItCollage() {
        _back = (LinearLayout) childCollage.findViewById(R.id.ly_back);
        _one = (LinearLayout) childCollage.findViewById(R.id.ly_one);
        _two = (LinearLayout) childCollage.findViewById(R.id.ly_two);
        _three = (LinearLayout) childCollage.findViewById(R.id.ly_three);
        _four = (LinearLayout) childCollage.findViewById(R.id.ly_four);
        _five = (LinearLayout) childCollage.findViewById(R.id.ly_five);
        _six = (LinearLayout) childCollage.findViewById(R.id.ly_six);
        _seven = (LinearLayout) childCollage.findViewById(R.id.ly_seven);
        _eight = (LinearLayout) childCollage.findViewById(R.id.ly_eight);
        _nine = (LinearLayout) childCollage.findViewById(R.id.ly_nine);
        _ten = (LinearLayout) childCollage.findViewById(R.id.ly_ten);
        _eleven = (LinearLayout) childCollage.findViewById(R.id.ly_eleven);
        _twelve = (LinearLayout) childCollage.findViewById(R.id.ly_twelve);
        _thirteen = (LinearLayout) childCollage.findViewById(R.id.ly_thirteen);
        _back.setOnClickListener(this);
        _one.setOnClickListener(this);
        _two.setOnClickListener(this);
        _three.setOnClickListener(this);
        _four.setOnClickListener(this);
        _five.setOnClickListener(this);
        _six.setOnClickListener(this);
        _seven.setOnClickListener(this);
        _eight.setOnClickListener(this);
        _nine.setOnClickListener(this);
        _ten.setOnClickListener(this);
        _eleven.setOnClickListener(this);
        _twelve.setOnClickListener(this);
        _thirteen.setOnClickListener(this);

    }

    /**
     * Handles the main tab buttons and the background menu buttons, switching which list or slider
     * is visible and setting the shared selector fields that the list and slider listeners read
     * later.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_grid:
                // Resets taps on the color list to background mode, so leaving the text tab stops
                // color taps from recoloring text.
                colorrecyclerstate = 0;
                recycler.setVisibility(View.VISIBLE);
                blur.setVisibility(View.GONE);
                colorRecycler.setVisibility(View.GONE);
                seekbar_padding.setVisibility(View.GONE);
                sizebar.setVisibility(View.GONE);
                rotatebar.setVisibility(View.GONE);
                stickerView.invalidate();
                break;
            case R.id.ly_background:
                colorrecyclerstate = 0;
                // Replaces the main tab bar with the background menu; inItCollage wires its
                // buttons before it is added.
                bottom_tab.removeAllViews();
                blur.setVisibility(View.GONE);
                recycler.setVisibility(View.GONE);
                colorRecycler.setVisibility(View.GONE);
                seekbar_padding.setVisibility(View.GONE);
                childCollage = getLayoutInflater().inflate(R.layout.bottom_collage_layout, null);
                inItCollage();
                bottom_tab.addView(childCollage);
                stickerView.invalidate();
                break;
            case R.id.ly_space:
                colorrecyclerstate = 0;
                // Makes the blur bar act as frame padding; the separate image padding bar is shown
                // beside it.
                seekbarEvent = 2;
                recycler.setVisibility(View.GONE);
                colorRecycler.setVisibility(View.GONE);
                blur.setVisibility(View.VISIBLE);
                seekbar_padding.setVisibility(View.VISIBLE);
                sizebar.setVisibility(View.GONE);
                rotatebar.setVisibility(View.GONE);
                stickerView.invalidate();
                break;
            case R.id.ly_ratio:
                colorrecyclerstate = 0;
                recycler.setVisibility(View.GONE);
                colorRecycler.setVisibility(View.VISIBLE);
                seekbar_padding.setVisibility(View.GONE);
                blur.setVisibility(View.GONE);
                sizebar.setVisibility(View.GONE);
                rotatebar.setVisibility(View.GONE);
                // imgSelector 105 and backgroundListSelector 14 mark the list as ratio items for
                // ColorAdapter and for the background code.
                imgSelector = 105;
                backgroundListSelector = 14;
                ColorlistSelector(ratio);
                stickerView.invalidate();
                break;
            case R.id.ly_blur:
                colorrecyclerstate = 0;
                seekbarEvent = 1;
                recycler.setVisibility(View.GONE);
                colorRecycler.setVisibility(View.GONE);
                seekbar_padding.setVisibility(View.GONE);
                blur.setVisibility(View.VISIBLE);
                sizebar.setVisibility(View.GONE);
                rotatebar.setVisibility(View.GONE);
                stickerView.invalidate();
                break;
            case R.id.ly_sticker:
                colorrecyclerstate = 0;
                Intent intent = new Intent();
                intent.setClass(CollageActivity.this, NavStickerActivity.class);
                // The request code is matched in onActivityResult, which adds the chosen sticker.
                startActivityForResult(intent, REQUEST_FOR_PICTURE);
                overridePendingTransition(R.anim.push_up, 0);
                stickerView.invalidate();

                sizebar.setVisibility(View.GONE);
                rotatebar.setVisibility(View.GONE);
                recycler.setVisibility(View.VISIBLE);
                blur.setVisibility(View.GONE);
                colorRecycler.setVisibility(View.GONE);
                seekbar_padding.setVisibility(View.GONE);
                break;
            case R.id.ly_text:
                // Sends color-list taps to the text, shows the text size and rotation bars and
                // opens the dialog to enter new text.
                colorrecyclerstate = 1;
                imgSelector = 50;
                sizebar.setVisibility(View.VISIBLE);
                rotatebar.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
                blur.setVisibility(View.GONE);
                colorRecycler.setVisibility(View.VISIBLE);
                ColorlistSelector(color);
                seekbar_padding.setVisibility(View.GONE);
                showtextdialog();
                seekbar_padding.setVisibility(View.GONE);
                blur.setVisibility(View.GONE);
                stickerView.invalidate();
                break;
            case R.id.ly_save:
                colorrecyclerstate = 0;
                sizebar.setVisibility(View.GONE);
                rotatebar.setVisibility(View.GONE);
                recycler.setVisibility(View.VISIBLE);
                blur.setVisibility(View.GONE);
                colorRecycler.setVisibility(View.GONE);
                seekbar_padding.setVisibility(View.GONE);
                // Below API 23 storage permissions are granted at install time, so saving goes
                // ahead directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        saveView();
                    } else {
                        // The answer arrives in onRequestPermissionsResult with code 1000, which
                        // does not call saveView, so the user taps save again once access is
                        // given.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                    }
                } else {
                    saveView();
                }
                break;
            // Swaps the background menu back for a fresh main tab bar; inItData must run before it
            // is shown so the new buttons have listeners.
            case R.id.ly_back:
                recycler.setVisibility(View.INVISIBLE);
                colorRecycler.setVisibility(View.GONE);
                bottom_tab.removeAllViews();
                chidView = getLayoutInflater().inflate(R.layout.bottom_tabs_layout, null);
                inItData();
                bottom_tab.addView(chidView);
                break;
            case R.id.ly_one:
                // Background menu entries: imgSelector tells ColorAdapter what kind of item is
                // listed (50 colors, 110 patterns, 120 for pattern_6) and backgroundListSelector 1
                // to 13 names the list for the background code.
                imgSelector = 50;
                backgroundListSelector = 1;
                colorRecycler.setVisibility(View.VISIBLE);
                ColorlistSelector(color);
                break;
            case R.id.ly_two:
                imgSelector = 110;
                colorRecycler.setVisibility(View.VISIBLE);
                backgroundListSelector = 2;
                ColorlistSelector(pattern_1);
                break;
            case R.id.ly_three:
                backgroundListSelector = 3;
                imgSelector = 110;
                colorRecycler.setVisibility(View.VISIBLE);
                ColorlistSelector(pattern_2);
                break;
            case R.id.ly_four:
                backgroundListSelector = 4;
                imgSelector = 110;
                colorRecycler.setVisibility(View.VISIBLE);
                ColorlistSelector(pattern_3);
                break;
            case R.id.ly_five:
                backgroundListSelector = 5;
                colorRecycler.setVisibility(View.VISIBLE);
                imgSelector = 110;
                ColorlistSelector(pattern_4);
                break;
            case R.id.ly_six:
                backgroundListSelector = 6;
                colorRecycler.setVisibility(View.VISIBLE);
                imgSelector = 110;
                ColorlistSelector(pattern_5);
                break;
            case R.id.ly_seven:
                backgroundListSelector = 7;
                imgSelector = 120;
                colorRecycler.setVisibility(View.VISIBLE);
                ColorlistSelector(pattern_6);
                break;
            case R.id.ly_eight:
                colorRecycler.setVisibility(View.VISIBLE);
                backgroundListSelector = 8;
                imgSelector = 110;
                ColorlistSelector(pattern_7);
                break;
            case R.id.ly_nine:
                colorRecycler.setVisibility(View.VISIBLE);
                backgroundListSelector = 9;
                imgSelector = 110;
                ColorlistSelector(pattern_8);
                break;
            case R.id.ly_ten:
                colorRecycler.setVisibility(View.VISIBLE);
                backgroundListSelector = 10;
                imgSelector = 110;
                ColorlistSelector(pattern_9);
                break;
            case R.id.ly_eleven:
                colorRecycler.setVisibility(View.VISIBLE);
                backgroundListSelector = 11;
                imgSelector = 110;
                ColorlistSelector(pattern_10);
                break;
            case R.id.ly_twelve:
                colorRecycler.setVisibility(View.VISIBLE);
                backgroundListSelector = 12;
                imgSelector = 110;
                ColorlistSelector(pattern_11);
                break;
            case R.id.ly_thirteen:
                backgroundListSelector = 13;
                imgSelector = 110;
                colorRecycler.setVisibility(View.VISIBLE);
                ColorlistSelector(pattern_12);
                break;
            case R.id.ly_share:
                colorrecyclerstate = 0;
                stickerView.invalidate();
                // Saves first only when nothing has been saved yet, otherwise the file from the
                // most recent save is attached.
                if (imageSaveFile == null) {
                    saveView();
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageSaveFile));
                shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Hello, Download This App @ " + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Send your image"));

                sizebar.setVisibility(View.GONE);
                rotatebar.setVisibility(View.GONE);
                recycler.setVisibility(View.VISIBLE);
                blur.setVisibility(View.GONE);
                colorRecycler.setVisibility(View.GONE);
                seekbar_padding.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Renders mainFramHolder, including the layout, text views and stickers inside it, into the
     * drawing cache and writes it as a PNG to a new file from getFilename; after a write error
     * the user is told so and imageSaveFile names no file.
     */
    private void saveView() {
        mainFramHolder.setDrawingCacheEnabled(true);
        // The cache bitmap belongs to the view and is released when caching is turned off in the
        // finally block, so it is compressed before that.
        bitmap = mainFramHolder.getDrawingCache();
        String root = getFilename();
        try (FileOutputStream fos = new FileOutputStream(root)) {
            // PNG is lossless, so the quality value 100 has no effect; the bytes are PNG even
            // though the name ends in .jpg.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            mainFramHolder.invalidate();
            // Asks the media scanner to look at the new file so it can appear in gallery apps.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(imageSaveFile)));
            Toast.makeText(this, "Saved in /sdcard/Particle effect/", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            imageSaveFile = null;
            Toast.makeText(this, "Could not save in /sdcard/Particle effect/", Toast.LENGTH_SHORT).show();
        } finally {
            // Runs even after an error so the view does not keep a cached bitmap.
            mainFramHolder.setDrawingCacheEnabled(false);
        }
        mainFramHolder.invalidate();


    }

    /**
     * Creates the save folder if it is missing and names the file after the current time in
     * milliseconds, which keeps names unique for saves more than a millisecond apart; it also sets
     * imageSaveFile as a side effect used by sharing.
     */
    private String getFilename() {
        file = new File("/sdcard/Particle effect/");
        if (!file.exists()) {
            file.mkdirs();
        }
        String uriSting = (file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
        imageSaveFile = new File(uriSting);
        return uriSting;

    }

    /**
     * Replaces the thumbnail list in recycler with one item per drawable id in layout.
     */
    public void listSelector(int[] layout) {
        List<CollageList> items = prepairOne(layout);
        adapter = new Adapter(CollageActivity.this, items);
        recycler.setAdapter(adapter);
    }

    /**
     * Each resource id is stored as its decimal string through setImage, one item per array entry
     * in the same order, so list position p stands for collage[p].
     */
    private List<CollageList> prepairOne(int[] collage) {
        List<CollageList> items = new ArrayList<CollageList>();
        for (int i = 0; i < collage.length; i++) {
            CollageList a = new CollageList();
            a.setImage(String.valueOf(collage[i]));
            items.add(a);
        }
        return items;
    }

    /**
     * Builds a new ColorAdapter each time, so the list shown always matches the last array passed
     * in.
     */
    private void ColorlistSelector(int[] color) {
        List<CollageList> items = prepairOneColor(color);
        colorAdapter = new ColorAdapter(CollageActivity.this, items);
        colorRecycler.setAdapter(colorAdapter);

    }

    /**
     * Copies the id into both image and color, adds the current imgSelector and the ratio label at
     * the same index; an entry past the last label gets none and is kept all the same.
     */
    private List<CollageList> prepairOneColor(int[] color) {
        List<CollageList> items = new ArrayList<CollageList>();
        for (int i = 0; i < color.length; i++) {
            try {
                CollageList a = new CollageList();
                a.setImage(String.valueOf(color[i]));
                a.setColor(String.valueOf(color[i]));
                a.setImgselector(imgSelector);
                if (i < ratiotxt.length) {
                    a.setRatio(ratiotxt[i]);
                }
                items.add(a);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return items;
    }

    /**
     * Touch listeners are added here and removed in onPause so each is registered once while the
     * activity is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        recycler.addOnItemTouchListener(onTouchListener);
        colorRecycler.addOnItemTouchListener(onTouchListener2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        recycler.removeOnItemTouchListener(onTouchListener);
        colorRecycler.removeOnItemTouchListener(onTouchListener2);
    }

    RecyclerTouchListener onTouchListener, onTouchListener2;

    /**
     * Maps a tap on a layout thumbnail to a layout code: positionSelector picks the family and the
     * position picks the layout, then the layout is inflated and filled.
     */
    private void implimentRecyclerViewOnClickListner() {
        onTouchListener = new RecyclerTouchListener(this, recycler);
        onTouchListener.setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(View view, int position) {
                if (positionSelector == 1) {
                    if (position == 0) {
                        layoutInstance = 11;
                        layoutGraber(R.layout.one_zeo);
                        inItDataSelector();
                    } else if (position == 1) {
                        layoutInstance = 12;
                        layoutGraber(R.layout.one_one);
                        inItDataSelector();
                    } else if (position == 2) {
                        layoutInstance = 13;
                        layoutGraber(R.layout.one_two);
                        inItDataSelector();
                    } else if (position == 3) {
                        layoutInstance = 14;
                        layoutGraber(R.layout.one_three);
                        inItDataSelector();
                    } else if (position == 4) {
                        layoutInstance = 15;
                        layoutGraber(R.layout.one_four);
                        inItDataSelector();
                    } else if (position == 5) {
                        layoutInstance = 16;
                        layoutGraber(R.layout.one_five);
                        inItDataSelector();
                    } else if (position == 6) {
                        layoutInstance = 17;
                        layoutGraber(R.layout.one_six);
                        inItDataSelector();
                    } else if (position == 7) {
                        layoutInstance = 18;
                        layoutGraber(R.layout.one_seven);
                        inItDataSelector();
                    } else if (position == 8) {
                        layoutInstance = 19;
                        layoutGraber(R.layout.one_eight);
                        inItDataSelector();

                    }
                } else if (positionSelector == 2) {
                    // Two-image codes follow the order of the two array, not the code order:
                    // position 3 opens 31 (two_nine), 7 opens 29 (two_seven) and 9 opens 25
                    // (two_three).
                    if (position == 0) {
                        layoutInstance = 22;
                        layoutGraber(R.layout.two_zero);
                        inItDataSelector();
                    } else if (position == 1) {
                        layoutInstance = 23;
                        layoutGraber(R.layout.two_one);
                        inItDataSelector();
                    } else if (position == 2) {
                        layoutInstance = 24;
                        layoutGraber(R.layout.two_two);
                        inItDataSelector();
                    } else if (position == 3) {
                        layoutInstance = 31;
                        layoutGraber(R.layout.two_nine);
                        inItDataSelector();
                    } else if (position == 4) {
                        layoutInstance = 32;
                        layoutGraber(R.layout.two_ten);
                        inItDataSelector();
                    } else if (position == 5) {
                        layoutInstance = 33;
                        layoutGraber(R.layout.two_eleven);
                        inItDataSelector();
                    } else if (position == 6) {
                        layoutInstance = 34;
                        layoutGraber(R.layout.two_twelve);
                        inItDataSelector();
                    } else if (position == 7) {
                        layoutInstance = 29;
                        layoutGraber(R.layout.two_seven);
                        inItDataSelector();
                    } else if (position == 8) {
                        layoutInstance = 30;
                        layoutGraber(R.layout.two_eight);
                        inItDataSelector();
                    } else if (position == 9) {
                        layoutInstance = 25;
                        layoutGraber(R.layout.two_three);
                        inItDataSelector();
                    } else if (position == 10) {
                        layoutInstance = 26;
                        layoutGraber(R.layout.two_four);
                        inItDataSelector();
                    } else if (position == 11) {
                        layoutInstance = 27;
                        layoutGraber(R.layout.two_five);
                        inItDataSelector();
                    } else if (position == 12) {
                        layoutInstance = 28;
                        layoutGraber(R.layout.two_six);
                        inItDataSelector();
                    }
                } else if (positionSelector == 3) {
                    if (position == 0) {
                        layoutInstance = 333;
                        layoutGraber(R.layout.three_zero);
                        inItDataSelector();
                    } else if (position == 1) {
                        layoutInstance = 334;
                        layoutGraber(R.layout.three_one);
                        inItDataSelector();
                    } else if (position == 2) {
                        layoutInstance = 335;
                        layoutGraber(R.layout.three_two);
                        inItDataSelector();
                    } else if (position == 3) {
                        layoutInstance = 336;
                        layoutGraber(R.layout.three_three);
                        inItDataSelector();
                    } else if (position == 4) {
                        layoutInstance = 337;
                        layoutGraber(R.layout.three_four);
                        inItDataSelector();
                    } else if (position == 5) {
                        layoutInstance = 338;
                        layoutGraber(R.layout.three_five);
                        inItDataSelector();
                    } else if (position == 6) {
                        layoutInstance = 339;
                        layoutGraber(R.layout.three_six);
                        inItDataSelector();
                    } else if (position == 7) {
                        layoutInstance = 340;
                        layoutGraber(R.layout.three_seven);
                        inItDataSelector();
                    } else if (position == 8) {
                        layoutInstance = 341;
                        layoutGraber(R.layout.three_eight);
                        inItDataSelector();
                    } else if (position == 9) {
                        layoutInstance = 342;
                        layoutGraber(R.layout.three_nine);
                        inItDataSelector();
                    } else if (position == 10) {
                        layoutInstance = 343;
                        layoutGraber(R.layout.three_ten);
                        inItDataSelector();
                    } else if (position == 11) {
                        layoutInstance = 344;
                        layoutGraber(R.layout.three_eleven);
                        inItDataSelector();
                    } else if (position == 12) {
                        layoutInstance = 345;
                        layoutGraber(R.layout.three_twelve);
                        inItDataSelector();
                    } else if (position == 13) {
                        layoutInstance = 346;
                        layoutGraber(R.layout.three_thirteen);
                        inItDataSelector();
                    } else if (position == 14) {
                        layoutInstance = 347;
                        layoutGraber(R.layout.three_fortheen);
                        inItDataSelector();
                    } else if (position == 15) {
                        layoutInstance = 348;
                        layoutGraber(R.layout.three_fifteen);
                        inItDataSelector();
                    } else if (position == 16) {
                        layoutInstance = 349;
                        layoutGraber(R.layout.three_sixteen);
                        inItDataSelector();
                    } else if (position == 17) {
                        layoutInstance = 350;
                        layoutGraber(R.layout.three_seventeen);
                        inItDataSelector();
                    } else if (position == 18) {
                        layoutInstance = 351;
                        layoutGraber(R.layout.three_eighteen);
                        inItDataSelector();
                    } else if (position == 19) {
                        layoutInstance = 352;
                        layoutGraber(R.layout.three_ninteen);
                        inItDataSelector();
                    } else if (position == 20) {
                        layoutInstance = 353;
                        layoutGraber(R.layout.three_twenty);
                        inItDataSelector();
                    } else if (position == 21) {
                        layoutInstance = 354;
                        layoutGraber(R.layout.three_twenty_one);
                        inItDataSelector();
                    } else if (position == 22) {
                        layoutInstance = 355;
                        layoutGraber(R.layout.three_twenty_two);
                        inItDataSelector();
                    }
                } else if (positionSelector == 4) {
                    // Separate if blocks rather than else-if, but positions are distinct so at
                    // most one runs; position p opens code 444 + p.
                    if (position == 0) {
                        layoutInstance = 444;
                        layoutGraber(R.layout.four_zero);
                        inItDataSelector();
                    }
                    if (position == 1) {
                        layoutInstance = 445;
                        layoutGraber(R.layout.four_one);
                        inItDataSelector();
                    }
                    if (position == 2) {
                        layoutInstance = 446;
                        layoutGraber(R.layout.four_two);
                        inItDataSelector();
                    }
                    if (position == 3) {
                        layoutInstance = 447;
                        layoutGraber(R.layout.four_three);
                        inItDataSelector();
                    }
                    if (position == 4) {
                        layoutInstance = 448;
                        layoutGraber(R.layout.four_five);
                        inItDataSelector();
                    }
                    if (position == 5) {
                        layoutInstance = 449;
                        layoutGraber(R.layout.four_six);
                        inItDataSelector();
                    }
                    if (position == 6) {
                        layoutInstance = 450;
                        layoutGraber(R.layout.four_seven);
                        inItDataSelector();
                    }
                    if (position == 7) {
                        layoutInstance = 451;
                        layoutGraber(R.layout.four_eight);
                        inItDataSelector();
                    }
                    if (position == 8) {
                        layoutInstance = 452;
                        layoutGraber(R.layout.four_nine);
                        inItDataSelector();
                    }
                    if (position == 9) {
                        layoutInstance = 453;
                        layoutGraber(R.layout.four_ten);
                        inItDataSelector();
                    }
                    if (position == 10) {
                        layoutInstance = 454;
                        layoutGraber(R.layout.four_eleven);
                        inItDataSelector();
                    }
                    if (position == 11) {
                        layoutInstance = 455;
                        layoutGraber(R.layout.four_twelve);
                        inItDataSelector();
                    }
                    if (position == 12) {
                        layoutInstance = 456;
                        layoutGraber(R.layout.four_thirteen);
                        inItDataSelector();
                    }
                    if (position == 13) {
                        layoutInstance = 457;
                        layoutGraber(R.layout.four_fourtheen);
                        inItDataSelector();
                    }
                    if (position == 14) {
                        layoutInstance = 458;
                        layoutGraber(R.layout.four_fifteen);
                        inItDataSelector();
                    }
                    if (position == 15) {
                        layoutInstance = 459;
                        layoutGraber(R.layout.four_sixteen);
                        inItDataSelector();
                    }
                    if (position == 16) {
                        layoutInstance = 460;
                        layoutGraber(R.layout.four_seventeen);
                        inItDataSelector();
                    }
                    if (position == 17) {
                        layoutInstance = 461;
                        layoutGraber(R.layout.four_eighteen);
                        inItDataSelector();
                    }
                    if (position == 18) {
                        layoutInstance = 462;
                        layoutGraber(R.layout.four_nineteen);
                        inItDataSelector();
                    }
                    if (position == 19) {
                        layoutInstance = 463;
                        layoutGraber(R.layout.four_twenty);
                        inItDataSelector();
                    }
                    if (position == 20) {
                        layoutInstance = 464;
                        layoutGraber(R.layout.four_twenty_one);
                        inItDataSelector();
                    }
                    if (position == 21) {
                        layoutInstance = 465;
                        layoutGraber(R.layout.four_twenty_two);
                        inItDataSelector();
                    }
                    if (position == 22) {
                        layoutInstance = 466;
                        layoutGraber(R.layout.four_twenty_three);
                        inItDataSelector();
                    }
                }
            }

            @Override
            public void onIndependentViewClicked(View independentView, int position, int independentViewID) {
            }
        });
    }

    /**
     * Handles taps in the color list, which can hold colors, patterns or ratios depending on the
     * last tab button pressed.
     */
    private void implimentBackgroundRecyclerViewOnclickListner() {
        onTouchListener2 = new RecyclerTouchListener(this, colorRecycler);
        onTouchListener2.setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(View view, final int position) {
                // An interstitial ad is requested and shown on each tap, only when iad is set.
                if (iad != null) {
                    iad.loadAd(adRequest);
                    iad.show();
                }
                // In background mode the choice is passed with the list code, the tapped position
                // and the frame and shape views; otherwise it colors the newest text view, and
                // does nothing if no text exists yet.
                if (colorrecyclerstate == 0) {
                    utils util = new utils();
                    util.backgroundSelector(backgroundListSelector, position, mainFramHolder, view, circle, _one_hart, diamond, hexa, round);
                } else if (textDynamic != null) {
                    // Uses the color array directly, so a text color tap assumes the list on
                    // screen was built from color; position 3 gives R.color.c4.
                    textDynamic.setTextColor(getResources().getColor(color[position]));
                }
            }

            @Override
            public void onIndependentViewClicked(View independentView, int position, int independentViewID) {
            }
        });
    }


    /**
     * Each of the four inits checks layoutInstance itself and only the one that matches does
     * anything, so all four can be called in turn after any layout change.
     */
    private void inItDataSelector() {
        gridOneInit();
        gridTwoInit();
        gridThree();
        gridFour();
    }

    /**
     * For codes 444 to 466 the four image views are found, each given its own drag listener,
     * filled with images 0 to 3 and given margins of padding.
     */
    private void gridFour() {
        if (layoutInstance == 444 || layoutInstance == 445 || layoutInstance == 446 || layoutInstance == 447 || layoutInstance == 448 || layoutInstance == 449
                || layoutInstance == 450 || layoutInstance == 451 || layoutInstance == 452 || layoutInstance == 453 || layoutInstance == 454 || layoutInstance == 455
                || layoutInstance == 456 || layoutInstance == 457 || layoutInstance == 458 || layoutInstance == 459 || layoutInstance == 460 || layoutInstance == 461
                || layoutInstance == 462 || layoutInstance == 463 || layoutInstance == 464 || layoutInstance == 465 || layoutInstance == 466
                ) {
            // The cast to TopCropImageView needs every four-image layout to use that type and
            // these ids.
            img_one = (TopCropImageView) findViewById(R.id.img_four_one);
            img_two = (TopCropImageView) findViewById(R.id.img_four_two);
            img_three = (TopCropImageView) findViewById(R.id.img_four_three);
            img_four = (TopCropImageView) findViewById(R.id.img_four_four);
            img_one.setOnTouchListener(new ImageDrageListener());
            img_two.setOnTouchListener(new ImageDrageListener());
            img_three.setOnTouchListener(new ImageDrageListener());
            img_four.setOnTouchListener(new ImageDrageListener());
            seimg(img_one);
            seimgTwo(img_two);
            seimgThree(img_three);
            seimgFour(img_four);
            setMargin(img_one);
            setMargin(img_two);
            setMargin(img_three);
            setMargin(img_four);
        }
    }

    /**
     * Three-image codes take two paths: 333 to 346 and 353 to 355 use three rectangular views,
     * while 347 to 352 use two rectangular views plus one shaped view with id img_one_ holding the
     * third image.
     */
    private void gridThree() {
        if (layoutInstance == 333 || layoutInstance == 334 || layoutInstance == 335 || layoutInstance == 336 || layoutInstance == 337
                || layoutInstance == 338 || layoutInstance == 339 || layoutInstance == 340 || layoutInstance == 341 || layoutInstance == 342
                || layoutInstance == 343 || layoutInstance == 344 || layoutInstance == 345 || layoutInstance == 346 || layoutInstance == 353
                || layoutInstance == 354 || layoutInstance == 355) {
            img_one = (TopCropImageView) findViewById(R.id.img_three_one);
            img_two = (TopCropImageView) findViewById(R.id.img_three_two);
            img_three = (TopCropImageView) findViewById(R.id.img_three_three);
            img_one.setOnTouchListener(new ImageDrageListener());
            img_two.setOnTouchListener(new ImageDrageListener());
            img_three.setOnTouchListener(new ImageDrageListener());
            seimg(img_one);
            seimgTwo(img_two);
            seimgThree(img_three);
            setMargin(img_one);
            setMargin(img_two);
            setMargin(img_three);
        } else if (layoutInstance == 347 || layoutInstance == 348 || layoutInstance == 349 || layoutInstance == 350 || layoutInstance == 351 || layoutInstance == 352) {
            img_one = (TopCropImageView) findViewById(R.id.img_two_one);
            img_two = (TopCropImageView) findViewById(R.id.img_two_two);
            img_one.setOnTouchListener(new ImageDrageListener());
            img_two.setOnTouchListener(new ImageDrageListener());
            seimg(img_one);
            seimgTwo(img_two);
            setMargin(img_one);
            setMargin(img_two);

            // The shaped view type depends on the code (347 and 351 circle, 348 diamond, 349
            // heart, 350 hexagon, 352 rounded); its border width follows padding and the view is
            // kept in a field so background changes can reach it.
            if (layoutInstance == 347 || layoutInstance == 351) {
                circle = (CircularImageView) findViewById(R.id.img_one_);
                circle.setOnTouchListener(new ImageDrageListener());
                circle.setBorderWidth(padding);
                seimgThree(circle);
            } else if (layoutInstance == 348) {
                diamond = (DiamondImageView) findViewById(R.id.img_one_);
                diamond.setOnTouchListener(new ImageDrageListener());
                diamond.setBorderWidth(padding);
                seimgThree(diamond);
            } else if (layoutInstance == 349) {
                _one_hart = (HeartImageView) findViewById(R.id.img_one_);
                _one_hart.setOnTouchListener(new ImageDrageListener());
                _one_hart.setBorderWidth(padding);
                seimgThree(_one_hart);
            } else if (layoutInstance == 350) {
                hexa = (HexagonImageView) findViewById(R.id.img_one_);
                hexa.setOnTouchListener(new ImageDrageListener());
                hexa.setBorderWidth(padding);
                seimgThree(hexa);
            } else if (layoutInstance == 352) {
                round = (RoundedImageView) findViewById(R.id.img_one_);
                round.setOnTouchListener(new ImageDrageListener());
                round.setBorderWidth(padding);
                seimgThree(round);
            }
        }
    }

    /**
     * Two-image layouts load images 0 and 1; 27 and 28 place their images in a RelativeLayout, so
     * they need setMarginR, while the others use LinearLayout margins.
     */
    private void gridTwoInit() {
        if (layoutInstance == 22 || layoutInstance == 23 || layoutInstance == 24 || layoutInstance == 25 || layoutInstance == 26
                || layoutInstance == 27 || layoutInstance == 28 || layoutInstance == 31 || layoutInstance == 32 || layoutInstance == 33
                || layoutInstance == 34) {
            img_one = (TopCropImageView) findViewById(R.id.img_two_one);
            img_two = (TopCropImageView) findViewById(R.id.img_two_two);
            img_one.setOnTouchListener(new ImageDrageListener());
            img_two.setOnTouchListener(new ImageDrageListener());
            seimg(img_one);
            seimgTwo(img_two);
            if (layoutInstance == 27 || layoutInstance == 28) {
                setMarginR(img_one);
                setMarginR(img_two);
            } else {
                setMargin(img_one);
                setMargin(img_two);
            }
        } else if (layoutInstance == 29 || layoutInstance == 30) {
            _one_hart = (HeartImageView) findViewById(R.id.img_one_hart);
            _two_hart = (HeartImageView) findViewById(R.id.img_two_hart);
            _one_hart.setOnTouchListener(new ImageDrageListener());
            _two_hart.setOnTouchListener(new ImageDrageListener());
            seimg(_one_hart);
            seimgTwo(_two_hart);
        }
    }

    /**
     * Single-image codes 11 to 19 share one structure: a shaped or plain front view that can be
     * dragged, and a blurred copy of the same image behind it whose BlurringView radius comes from
     * radiuss, so a new radius only shows after this runs again.
     */
    private void gridOneInit() {
        if (layoutInstance == 11) {
            ImageView image = (ImageView) findViewById(R.id.one_img);
            image.setOnTouchListener(new ImageDrageListener());
            ImageView blured = (ImageView) findViewById(R.id.blured);
            mBlurringView = (BlurringView) findViewById(R.id.blurring_view);
            blurredView = findViewById(R.id.blured);
            // The BlurringView needs its source view set before it can draw; both calls are
            // repeated after each rebuild because the old views were discarded.
            mBlurringView.setBlurRadius(radiuss);
            mBlurringView.setBlurredView(blurredView);
            seimg(image);
            seimg(blured);
        } else if (layoutInstance == 12) {
            HeartImageView image = (HeartImageView) findViewById(R.id.img_two_);
            image.setOnTouchListener(new ImageDrageListener());
            ImageView blured = (ImageView) findViewById(R.id.blured);
            mBlurringView = (BlurringView) findViewById(R.id.blurring_view);
            blurredView = findViewById(R.id.blured);
            mBlurringView.setBlurRadius(radiuss);
            mBlurringView.setBlurredView(blurredView);
            seimg(image);
            seimg(blured);
        } else if (layoutInstance == 13) {
            CircularImageView image = (CircularImageView) findViewById(R.id.img_two_);
            image.setOnTouchListener(new ImageDrageListener());
            ImageView blured = (ImageView) findViewById(R.id.blured);
            mBlurringView = (BlurringView) findViewById(R.id.blurring_view);
            blurredView = findViewById(R.id.blured);
            mBlurringView.setBlurRadius(radiuss);
            mBlurringView.setBlurredView(blurredView);
            seimg(image);
            seimg(blured);
        } else if (layoutInstance == 14) {
            DiamondImageView image = (DiamondImageView) findViewById(R.id.img_two_);
            image.setOnTouchListener(new ImageDrageListener());
            ImageView blured = (ImageView) findViewById(R.id.blured);
            mBlurringView = (BlurringView) findViewById(R.id.blurring_view);
            blurredView = findViewById(R.id.blured);
            mBlurringView.setBlurRadius(radiuss);
            mBlurringView.setBlurredView(blurredView);
            seimg(image);
            seimg(blured);
        } else if (layoutInstance == 15) {
            HexagonImageView image = (HexagonImageView) findViewById(R.id.img_two_);
            image.setOnTouchListener(new ImageDrageListener());
            ImageView blured = (ImageView) findViewById(R.id.blured);
            mBlurringView = (BlurringView) findViewById(R.id.blurring_view);
            blurredView = findViewById(R.id.blured);
            mBlurringView.setBlurRadius(radiuss);
            mBlurringView.setBlurredView(blurredView);
            seimg(image);
            seimg(blured);
        } else if (layoutInstance == 16) {
            PorterCircularImageView image = (PorterCircularImageView) findViewById(R.id.img_two_);
            image.setOnTouchListener(new ImageDrageListener());
            ImageView blured = (ImageView) findViewById(R.id.blured);
            mBlurringView = (BlurringView) findViewById(R.id.blurring_view);
            blurredView = findViewById(R.id.blured);
            mBlurringView.setBlurRadius(radiuss);
            mBlurringView.setBlurredView(blurredView);
            seimg(image);
            seimg(blured);
        } else if (layoutInstance == 17) {
            OctogonImageView image = (OctogonImageView) findViewById(R.id.img_two_);
            image.setOnTouchListener(new ImageDrageListener());
            ImageView blured = (ImageView) findViewById(R.id.blured);
            mBlurringView = (BlurringView) findViewById(R.id.blurring_view);
            blurredView = findViewById(R.id.blured);
            mBlurringView.setBlurRadius(radiuss);
            mBlurringView.setBlurredView(blurredView);
            seimg(image);
            seimg(blured);
        } else if (layoutInstance == 18) {
            PentagonImageView image = (PentagonImageView) findViewById(R.id.img_two_);
            image.setOnTouchListener(new ImageDrageListener());
            ImageView blured = (ImageView) findViewById(R.id.blured);
            mBlurringView = (BlurringView) findViewById(R.id.blurring_view);
            blurredView = findViewById(R.id.blured);
            mBlurringView.setBlurRadius(radiuss);
            mBlurringView.setBlurredView(blurredView);
            seimg(image);
            seimg(blured);
        } else if (layoutInstance == 19) {
            StarImageView image = (StarImageView) findViewById(R.id.img_two_);
            image.setOnTouchListener(new ImageDrageListener());
            ImageView blured = (ImageView) findViewById(R.id.blured);
            mBlurringView = (BlurringView) findViewById(R.id.blurring_view);
            blurredView = findViewById(R.id.blured);
            mBlurringView.setBlurRadius(radiuss);
            mBlurringView.setBlurredView(blurredView);
            seimg(image);
            seimg(blured);
        }
    }

    /**
     * Precondition: the view's parent is a LinearLayout, otherwise the cast throws
     * ClassCastException.
     */
    private void setMargin(ImageView imageView) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.setMargins(padding, padding, padding, padding);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Same as setMargin but for views whose parent is a RelativeLayout.
     */
    private void setMarginR(ImageView imageView) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.setMargins(padding, padding, padding, padding);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Inflating with a null root means the layout_ attributes on the root view are ignored and
     * addView gives it default params; clearing frameHolder first also drops the old image views
     * and their drag state, so images go back to their start position.
     */
    private void layoutGraber(int layoutId) {
        childView = getLayoutInflater().inflate(layoutId, null);
        frameHolder.removeAllViews();
        frameHolder.addView(childView);
    }

    /**
     * Opens a multi-select picker and hands back the chosen URIs.
     */
    private void loadImage() {
        new TedBottomPicker.Builder(CollageActivity.this)
                .setOnMultiImageSelectedListener(new TedBottomPicker.OnMultiImageSelectedListener() {
                    @Override
                    public void onImagesSelected(ArrayList<Uri> uriList) {
                        selectedUriList = uriList;
                        showUriList(uriList);
                    }
                })
                .create()
                .show(getSupportFragmentManager());
    }

    /**
     * Adds one to countIndex for each picked image; the layout is not rebuilt here.
     */
    private void showUriList(ArrayList<Uri> uriList) {
        for (Uri a : uriList) {
            CollageList collageList = new CollageList();
            collageList.setImage(a.toString());
            countIndex++;
        }
    }

    /**
     * Chooses the first layout for the image count: for example countIndex 3 sets positionSelector
     * 3 and layoutInstance 333, lists the three thumbnails and shows three_zero. Any count outside
     * 1 to 4 leaves the frame empty and the thumbnail list without an adapter.
     */
    public void gridListSelector() {
        if (countIndex == 1) {
            bottom_tab.setVisibility(View.VISIBLE);
            _blur.setVisibility(View.VISIBLE);
            layoutInstance = 11;
            positionSelector = 1;
            listSelector(one);
            layoutGraber(R.layout.one_zeo);
            inItDataSelector();


        } else if (countIndex == 2) {
            bottom_tab.setVisibility(View.VISIBLE);
            _blur.setVisibility(View.GONE);
            layoutInstance = 22;
            positionSelector = 2;
            listSelector(two);
            layoutGraber(R.layout.two_zero);
            inItDataSelector();
        } else if (countIndex == 3) {
            bottom_tab.setVisibility(View.VISIBLE);
            _blur.setVisibility(View.GONE);
            positionSelector = 3;
            layoutInstance = 333;
            listSelector(three);
            layoutGraber(R.layout.three_zero);
            inItDataSelector();
        } else if (countIndex == 4) {
            bottom_tab.setVisibility(View.VISIBLE);
            _blur.setVisibility(View.GONE);
            positionSelector = 4;
            layoutInstance = 444;
            listSelector(four);
            layoutGraber(R.layout.four_zero);
            inItDataSelector();

        }

    }

    /**
     * Image views of the current layout, refreshed by each grid init; the shape fields are also
     * passed to the background code so it can restyle them.
     */
    TopCropImageView img_one, img_two, img_three, img_four, img_five, img_six, img_seven, img_eight,
            img_nine;
    CircularImageView circle;
    RoundedImageView round;
    HeartImageView _one_hart, _two_hart;
    DiamondImageView diamond;
    HexagonImageView hexa;

    /**
     * seimg, seimgTwo, seimgThree and seimgFour load images 0 to 3 of HomeActivity.list into the
     * given view, so the list must hold at least as many entries as the layout has slots or get
     * throws IndexOutOfBoundsException.
     */
    private void seimg(ImageView iv) {
        Glide.with(this).load(HomeActivity.list.get(0).getImage())
                .asBitmap()
                .fitCenter()
                .into(iv);
    }

    private void seimgTwo(ImageView iv) {
        Glide.with(this).load(HomeActivity.list.get(1).getImage())
                .asBitmap()
                .fitCenter()
                .into(iv);
    }

    private void seimgThree(ImageView iv) {
        Glide.with(this).load(HomeActivity.list.get(2).getImage())
                .asBitmap()
                .fitCenter()
                .into(iv);
    }

    private void seimgFour(ImageView iv) {
        Glide.with(this).load(HomeActivity.list.get(3).getImage())
                .asBitmap()
                .fitCenter()
                .into(iv);
    }

    /**
     * Adds the chosen sticker to stickerView after a result from the sticker picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FOR_PICTURE && resultCode == RESULT_OK) {
            // The picker returns a drawable resource id as a string under material_path; a
            // non-numeric value would throw NumberFormatException.
            Drawable drawable = ContextCompat.getDrawable(this, Integer.parseInt(data.getStringExtra("material_path")));
            stickerView.addSticker(new DrawableSticker(drawable));
        }
    }

    private Sticker handlingSticker;

    private StickerView stickerView;
    private TextView textDynamic;


    /**
     * Gives the sticker view its three corner buttons, delete, zoom and horizontal flip, and a
     * listener that mostly logs events; it must run before onClick calls stickerView.invalidate.
     */
    private void stickerVIew() {

        stickerView = (StickerView) findViewById(R.id.sticker_view);
        Drawable bmp0 = ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp);
        BitmapStickerIcon delete = new BitmapStickerIcon(bmp0, 0);
        delete.setIconEvent(new DeleteIconEvent());
        Drawable bmp1 = ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp);
        BitmapStickerIcon zoom1 = new BitmapStickerIcon(bmp1, 3);
        zoom1.setIconEvent(new ZoomIconEvent());
        Drawable bmp2 = ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp);
        BitmapStickerIcon flip = new BitmapStickerIcon(bmp2, 1);
        flip.setIconEvent(new FlipHorizontallyEvent());
        // Each icon's second constructor argument is passed as given and the events attached above
        // set what a tap on it does.
        stickerView.setIcons(Arrays.asList(delete, zoom1, flip));
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d("tt", "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // Tapping a text sticker recolors it red, then replace and invalidate make the
                // view draw the change.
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

    // Drag, pinch-zoom and rotate handler for the collage image views.
    public static class ImageDrageListener implements View.OnTouchListener {
        ImageView iv;
        /**
         * matrix is the transform applied to the image; savedMatrix is its copy at the start of a
         * gesture, so each move builds the transform from that copy instead of adding to the last
         * move.
         */
        private Matrix matrix = new Matrix();
        private Matrix savedMatrix = new Matrix();


        float startX, startY, currentX, currentY;

        static final int NONE = 0;
        static final int DRAG = 1;
        static final int ZOOM = 2;
        /**
         * NONE after all fingers lift, DRAG with one finger, ZOOM once a second finger touches.
         */
        int mode = NONE;
        PointF start = new PointF();
        PointF mid = new PointF();
        /**
         * Finger distance when the second finger touched, used as the base for the zoom factor.
         */
        float oldDist = 1f;
        private float rotationAngle;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            Log.e("abc", "adsf");

            // Each image gets its own listener instance, so the matrix belongs to that one image.
            iv = (ImageView) view;

            // Masking drops the pointer index bits so a second finger's ACTION_POINTER_DOWN
            // matches its case.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:

                    // Saves the current transform and the touch point so a drag moves from where
                    // the image already is.
                    savedMatrix.set(matrix);
                    start.set(event.getX(), event.getY());
                    startX = event.getX();
                    startY = event.getY();
                    mode = DRAG;
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:

                    // Records the start angle, distance and midpoint of the two fingers; the
                    // gesture is measured against these.
                    rotationAngle = rotation(event);
                    oldDist = spacing(event);
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                    break;

                // Lifting any finger ends the gesture, so the next ACTION_DOWN or second finger
                // starts again from the saved transform.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    mode = NONE;
                    break;

                case MotionEvent.ACTION_MOVE:
                    currentX = event.getX();
                    currentY = event.getY();


                    // Offset from the down point: a finger moved from (100,100) to (130,80) shifts
                    // the image 30px right and 20px up.
                    if (mode == DRAG) {
                        matrix.set(savedMatrix);
                        matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                    } else if (mode == ZOOM) {
                        float newDist = spacing(event);
                        matrix.set(savedMatrix);
                        // Zoom is skipped when fingers are within 10px, where the ratio would
                        // jump; with fingers 100px apart at start and 150px now the image is
                        // scaled by 1.5 about their midpoint.
                        if (newDist > 10f) {
                            float scale = (newDist / oldDist);
                            matrix.postScale(scale, scale, mid.x, mid.y);
                        }
                        // Rotation is the change in angle of the line between the fingers, applied
                        // around the view centre: a line turning from 0 to 30 degrees rotates the
                        // image by 30 degrees.
                        float rotation = rotation(event) - rotationAngle;
                        matrix.postRotate(rotation, iv.getMeasuredWidth() / 2, iv.getMeasuredHeight() / 2);
                    }
                    break;
            }


            // The matrix is applied on every event and true is returned, so this view receives the
            // rest of the gesture.
            iv.setImageMatrix(matrix);
            return true; // indicate event was handled
        }

        /**
         * Straight-line distance between the first two pointers, for example (0,0) and (30,40) are
         * 50px apart.
         */
        private float spacing(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }

        /**
         * Writes the halfway point of the first two pointers into point, reusing the PointF
         * instead of creating a new one.
         */
        private void midPoint(PointF point, MotionEvent event) {
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            point.set(x / 2, y / 2);
        }

        /**
         * atan2 gives the angle of the vector from pointer 1 to pointer 0, from -180 to 180
         * degrees after conversion.
         */
        private float rotation(MotionEvent event) {
            double delta_x = (event.getX(0) - event.getX(1));
            double delta_y = (event.getY(0) - event.getY(1));
            double radians = Math.atan2(delta_y, delta_x);
            return (float) Math.toDegrees(radians);

        }
    }

    private static final int REQUEST_FOR_PICTURE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERM_RQST_CODE) {
            int firstResult = grantResults[0];
        }
    }

    /**
     * Set when a slider is moved with no text yet so the text dialog opens once; only Cancel
     * resets it.
     */
    Boolean prog = false;

    /**
     * Opens a dialog sized in proportion to the screen; Done adds a new white, draggable text view
     * to mainFramHolder and makes it the one the sliders and color list act on.
     */
    private void showtextdialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.text_dialog);
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int mWidthPixels = displaymetrics.widthPixels;
        int mHeightPixels = displaymetrics.heightPixels;
        int width = 400;
        int height = 200;
        // Scales a 400 by 200 box designed for a 480 by 800 screen: a 1080 by 1920 screen gives
        // 900 by 480 pixels.
        width = (mWidthPixels * width) / 480;
        height = (mHeightPixels * height) / 800;
        RelativeLayout.LayoutParams layout_description = new RelativeLayout.LayoutParams(width, height);
        layout_description.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layout_description.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        RelativeLayout tl = (RelativeLayout) dialog.findViewById(R.id.tl);
        tl.setLayoutParams(layout_description);
        final EditText edt = (EditText) dialog.findViewById(R.id.edit_txt);
        Button done = (Button) dialog.findViewById(R.id.done);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        done.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                // Each Done makes a new TextView and points textDynamic at it, so earlier text
                // views stay on screen but no longer follow the sliders or color taps.
                name = edt.getText().toString();
                textDynamic = new TextView(CollageActivity.this);
                textDynamic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                textDynamic.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                textDynamic.setText(name);
                textDynamic.setTextColor(Color.WHITE);
                textDynamic.setTextScaleX(2.0f);
                textDynamic.setGravity(Gravity.CENTER_HORIZONTAL);
                textDynamic.setTextSize(20);
                textDynamic.setPadding(10, 10, 10, 10);
                textDynamic.setText(name);
                // isAttachedToWindow needs API 19, hence the RequiresApi mark on this method; a
                // view just created here is not attached yet, so it is added.
                if (!textDynamic.isAttachedToWindow()) {
                    mainFramHolder.addView(textDynamic);
                }
                textDynamic.setOnTouchListener(new SnapDrag());
                dialog.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the flag so the next slider move can open the dialog again.
                prog = false;
                dialog.cancel();
            }
        });
        dialog.show();

    }

    /**
     * Moves a text view with the finger and offers to delete it on a double tap.
     */
    private class SnapDrag implements View.OnTouchListener {
        private float dX;
        private float dY;
        private boolean result;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // The detector is fed every event; GestureListener returns true only from onDoubleTap,
            // so a true result here means a double tap.
            result = gestureDetecture.onTouchEvent(motionEvent);
            if (result) {
                showDeleteDialog(view);
            }
            if (isTextMode) {
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                        // Keeps the gap between the view's corner and the finger: view x 50 and
                        // finger 200 give dX -150, and a finger at 260 puts the view at x 110.
                        dX = (view.getX() - motionEvent.getRawX());
                        dY = (view.getY() - motionEvent.getRawY());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A zero-length animation just sets the new position at once.
                        view.animate()
                                .x(motionEvent.getRawX() + dX)
                                .y(motionEvent.getRawY() + dY)
                                .setDuration(0)
                                .start();
                        break;
                }
                return true;
            } else
                return false;
        }

    }

    /**
     * Only double taps are reported as handled; every other gesture uses the default methods,
     * which return false.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }
    }

    /**
     * Asks before removing a text view; Yes removes it from mainFramHolder and No only closes the
     * dialog.
     */
    private void showDeleteDialog(final View view) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);
        builder.setTitle("Delete");
        builder.setMessage("Are you sure you want to delete");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Removes the view from the frame, but textDynamic may still point at it, so the
                // sliders can keep changing a view that is no longer shown.
                mainFramHolder.removeView(view);

            }

        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * Created in onCreate before any text view exists and shared by every SnapDrag instance.
     */
    private GestureDetector gestureDetecture;
}
