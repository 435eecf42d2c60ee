/*
 * Applies a chosen look to a FrameLayout and keeps the border color of shape image views in step
 * with it. backgroundSelector reads a category `type` and an index `bg`. Type 1 paints a solid
 * color, types 2 to 13 tile a pattern bitmap through setTileBackground, and every other type
 * resizes the frame through params. In the color and pattern branches, seBgColor then gives a
 * matching color resource as the border to whichever of the five shape views are non-null. The
 * class keeps no state, so calls may come in any order, and the View argument serves only as a
 * source of Resources.
 */
package com.norsanor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.DiamondImageView;
import com.github.siyamed.shapeimageview.HeartImageView;
import com.github.siyamed.shapeimageview.HexagonImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;

/**
 * Has no fields, so one instance can be shared or a new one made per call. Every method acts only
 * on the views passed in, and the result of a call depends only on its arguments and the app's
 * resources.
 */
public class utils {

    /**
     * Picks a branch by type, then a case by bg, through plain if/else chains. A bg with no case
     * in the chosen type changes nothing. It does not fall through to frame sizing, because that
     * branch is reached only when type is outside 1 to 13. Valid bg ranges are 0 to 20 for type 1,
     * 0 to 8 for types 2 to 11, 0 to 7 for types 12 and 13, and 0 to 9 for any other type.
     * frameLayout and v must be non-null whenever a case matches. Each shape view may be null.
     */
    public void backgroundSelector(int type, int bg, FrameLayout frameLayout, View v, CircularImageView c, HeartImageView h, DiamondImageView di, HexagonImageView hi, RoundedImageView r) {
        // Solid color branch: bg k selects color c(k+1), so bg 0 gives c1 and bg 20 gives c21. The
        // same resource id goes to the frame and to every border, so the borders match the frame
        // exactly.
        if (type == 1) {
            if (bg == 0) {
                // setBackgroundColor replaces whatever background the frame had, including a tiled
                // pattern left by an earlier call with a pattern type.
                frameLayout.setBackgroundColor(v.getResources().getColor(R.color.c1));
                seBgColor(v, c, h, di, hi, r, R.color.c1);
            } else if (bg == 1) {
                frameLayout.setBackgroundColor(v.getResources().getColor(R.color.c2));
                seBgColor(v, c, h, di, hi, r, R.color.c2);

            } else if (bg == 2) {
                frameLayout.setBackgroundColor(v.getResources().getColor(R.color.c3));
                seBgColor(v, c, h, di, hi, r, R.color.c3);
            } else if (bg == 3) {
                frameLayout.setBackgroundColor(v.getResources().getColor(R.color.c4));
                seBgColor(v, c, h, di, hi, r, R.color.c4);
            } else if (bg == 4) {
                frameLayout.setBackgroundColor(v.getResources().getColor(R.color.c5));
                seBgColor(v, c, h, di, hi, r, R.color.c5);
            } else if (bg == 5) {
                frameLayout.setBackgroundColor(v.getResources().getColor(R.color.c6));
                seBgColor(v, c, h, di, hi, r, R.color.c6);
            } else if (bg == 6) {
                frameLayout.setBackgroundColor(v.getResources().getColor(R.color.c7));
                seBgColor(v, c, h, di, hi, r, R.color.c7);
            } else if (bg == 7) {
                frameLayout.setBackgroundColor(v.getResources().getColor(R.color.c8));
                seBgColor(v, c, h, di, hi, r, R.color.c8);
            } else if (bg == 8) {
                frameLayout.setBackgroundColor(v.getResources().getColor(R.color.c9));
                seBgColor(v, c, h, di, hi, r, R.color.c9);
            } else if (bg == 9) {
                frameLayout.setBackgroundColor(v.getResources().getColor(R.color.c10));
                seBgColor(v, c, h, di, hi, r, R.color.c10);
            } else if (bg == 10) {
                frameLayout.setBackgroundColor(v.getResources().getColor(R.color.c11));
                seBgColor(v, c, h, di, hi, r, R.color.c11);
            } else if (bg == 11) {
                frameLayout.setBackgroundColor(v.getResources().getColor(R.color.c12));
                seBgColor(v, c, h, di, hi, r, R.color.c12);
            } else if (bg == 12) {
                frameLayout.setBackgroundColor(v.getResources().getColor(R.color.c13));
                seBgColor(v, c, h, di, hi, r, R.color.c13);
            } else if (bg == 13) {
                frameLayout.setBackgroundColor(v.getResources().getColor(R.color.c14));
                seBgColor(v, c, h, di, hi, r, R.color.c14);
            } else if (bg == 14) {
                frameLayout.setBackgroundColor(v.getResources().getColor(R.color.c15));
                seBgColor(v, c, h, di, hi, r, R.color.c15);
            } else if (bg == 15) {
                frameLayout.setBackgroundColor(v.getResources().getColor(R.color.c16));
                seBgColor(v, c, h, di, hi, r, R.color.c16);
            } else if (bg == 16) {
                frameLayout.setBackgroundColor(v.getResources().getColor(R.color.c17));
                seBgColor(v, c, h, di, hi, r, R.color.c17);
            } else if (bg == 17) {
                frameLayout.setBackgroundColor(v.getResources().getColor(R.color.c18));
                seBgColor(v, c, h, di, hi, r, R.color.c18);
            } else if (bg == 18) {
                frameLayout.setBackgroundColor(v.getResources().getColor(R.color.c19));
                seBgColor(v, c, h, di, hi, r, R.color.c19);
            } else if (bg == 19) {
                frameLayout.setBackgroundColor(v.getResources().getColor(R.color.c20));
                seBgColor(v, c, h, di, hi, r, R.color.c20);
            } else if (bg == 20) {
                // bg 20 is the last color case. bg 21 or above, or a negative bg, leaves both
                // frame and borders as they were.
                frameLayout.setBackgroundColor(v.getResources().getColor(R.color.c21));
                seBgColor(v, c, h, di, hi, r, R.color.c21);
            }
        } else if (type == 2) {

            // Pattern branch: bg k maps to pattern_0(k+1) and border color cp(k+1), so bg 4 gives
            // pattern_05 with cp5. In every pattern branch, the drawable and the border color
            // carry the same number, which keeps each border paired with its tile.
            if (bg == 0) {

                // The tile is applied before the border color. The two calls share no result, so
                // swapping them would not change the final look.
                setTileBackground(R.drawable.pattern_01, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp1);
            } else if (bg == 1) {
                setTileBackground(R.drawable.pattern_02, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp2);

            } else if (bg == 2) {
                setTileBackground(R.drawable.pattern_03, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp3);

            } else if (bg == 3) {
                setTileBackground(R.drawable.pattern_04, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp4);
            } else if (bg == 4) {
                setTileBackground(R.drawable.pattern_05, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp5);
            } else if (bg == 5) {
                setTileBackground(R.drawable.pattern_06, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp6);
            } else if (bg == 6) {
                setTileBackground(R.drawable.pattern_07, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp7);
            } else if (bg == 7) {
                setTileBackground(R.drawable.pattern_08, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp8);
            } else if (bg == 8) {
                // bg 8 is the last case here. bg 9 or above leaves the previous background and
                // borders in place.
                setTileBackground(R.drawable.pattern_09, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp9);
            }

        } else if (type == 3) {
            // bg k maps to pattern_(13+k) and cp(13+k). For example, bg 8 gives pattern_21 with
            // cp21, and bg 0 gives pattern_13 with cp13.
            if (bg == 0) {

                setTileBackground(R.drawable.pattern_13, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp13);
            } else if (bg == 1) {
                setTileBackground(R.drawable.pattern_14, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp14);

            } else if (bg == 2) {
                setTileBackground(R.drawable.pattern_15, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp15);

            } else if (bg == 3) {
                setTileBackground(R.drawable.pattern_16, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp16);

            } else if (bg == 4) {
                setTileBackground(R.drawable.pattern_17, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp17);

            } else if (bg == 5) {
                setTileBackground(R.drawable.pattern_18, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp18);
            } else if (bg == 6) {
                setTileBackground(R.drawable.pattern_19, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp19);
            } else if (bg == 7) {
                setTileBackground(R.drawable.pattern_20, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp20);
            } else if (bg == 8) {
                setTileBackground(R.drawable.pattern_21, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp21);
            }
        } else if (type == 4) {
            // bg k maps to pattern_(25+k) and cp(25+k). Tracing bg 5 gives 25+5 = 30, so
            // pattern_30 with cp30.
            if (bg == 0) {
                setTileBackground(R.drawable.pattern_25, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp25);
            } else if (bg == 1) {
                setTileBackground(R.drawable.pattern_26, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp26);
            } else if (bg == 2) {
                setTileBackground(R.drawable.pattern_27, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp27);
            } else if (bg == 3) {
                setTileBackground(R.drawable.pattern_28, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp28);
            } else if (bg == 4) {
                setTileBackground(R.drawable.pattern_29, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp29);
            } else if (bg == 5) {
                setTileBackground(R.drawable.pattern_30, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp30);
            } else if (bg == 6) {
                setTileBackground(R.drawable.pattern_31, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp31);

            } else if (bg == 7) {
                setTileBackground(R.drawable.pattern_32, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp32);

            } else if (bg == 8) {
                setTileBackground(R.drawable.pattern_33, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp33);

            }
        } else if (type == 5) {
            // bg k maps to pattern_(37+k) and cp(37+k). Tracing bg 3 gives 37+3 = 40, so
            // pattern_40 with cp40.
            if (bg == 0) {

                setTileBackground(R.drawable.pattern_37, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp37);
            } else if (bg == 1) {
                setTileBackground(R.drawable.pattern_38, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp38);
            } else if (bg == 2) {
                setTileBackground(R.drawable.pattern_39, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp39);
            } else if (bg == 3) {
                setTileBackground(R.drawable.pattern_40, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp40);

            } else if (bg == 4) {
                setTileBackground(R.drawable.pattern_41, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp41);
            } else if (bg == 5) {
                setTileBackground(R.drawable.pattern_42, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp42);
            } else if (bg == 6) {
                setTileBackground(R.drawable.pattern_43, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp43);
            } else if (bg == 7) {
                setTileBackground(R.drawable.pattern_44, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp44);

            } else if (bg == 8) {
                setTileBackground(R.drawable.pattern_45, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp45);

            }

        } else if (type == 6) {
            // bg k maps to pattern_(49+k) and cp(49+k). Tracing bg 8 gives 49+8 = 57, so
            // pattern_57 with cp57.
            if (bg == 0) {

                setTileBackground(R.drawable.pattern_49, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp49);

            } else if (bg == 1) {
                setTileBackground(R.drawable.pattern_50, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp50);
            } else if (bg == 2) {
                setTileBackground(R.drawable.pattern_51, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp51);
            } else if (bg == 3) {
                setTileBackground(R.drawable.pattern_52, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp52);

            } else if (bg == 4) {
                setTileBackground(R.drawable.pattern_53, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp53);
            } else if (bg == 5) {
                setTileBackground(R.drawable.pattern_54, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp54);
            } else if (bg == 6) {
                setTileBackground(R.drawable.pattern_55, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp55);
            } else if (bg == 7) {
                setTileBackground(R.drawable.pattern_56, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp56);

            } else if (bg == 8) {
                setTileBackground(R.drawable.pattern_57, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp57);

            }

        } else if (type == 7) {
            // From here the drawable names use three digits with a leading zero, while the color
            // names do not. bg k maps to pattern_0(61+k) and cp(61+k), so bg 2 gives pattern_063
            // with cp63. Anyone adding a case must match both spellings.
            if (bg == 0) {

                setTileBackground(R.drawable.pattern_061, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp61);

            } else if (bg == 1) {
                setTileBackground(R.drawable.pattern_062, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp62);
            } else if (bg == 2) {
                setTileBackground(R.drawable.pattern_063, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp63);
            } else if (bg == 3) {
                setTileBackground(R.drawable.pattern_064, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp64);

            } else if (bg == 4) {
                setTileBackground(R.drawable.pattern_065, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp65);
            } else if (bg == 5) {
                setTileBackground(R.drawable.pattern_066, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp66);
            } else if (bg == 6) {
                setTileBackground(R.drawable.pattern_067, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp67);

            } else if (bg == 7) {
                setTileBackground(R.drawable.pattern_068, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp68);

            } else if (bg == 8) {
                setTileBackground(R.drawable.pattern_069, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp69);

            }

        } else if (type == 8) {
            // bg k maps to pattern_0(73+k) and cp(73+k). Tracing bg 7 gives 73+7 = 80, so
            // pattern_080 with cp80.
            if (bg == 0) {

                setTileBackground(R.drawable.pattern_073, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp73);

            } else if (bg == 1) {
                setTileBackground(R.drawable.pattern_074, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp74);
            } else if (bg == 2) {
                setTileBackground(R.drawable.pattern_075, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp75);
            } else if (bg == 3) {
                setTileBackground(R.drawable.pattern_076, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp76);

            } else if (bg == 4) {
                setTileBackground(R.drawable.pattern_077, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp77);
            } else if (bg == 5) {
                setTileBackground(R.drawable.pattern_078, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp78);
            } else if (bg == 6) {
                setTileBackground(R.drawable.pattern_079, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp79);

            } else if (bg == 7) {
                setTileBackground(R.drawable.pattern_080, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp80);

            } else if (bg == 8) {
                setTileBackground(R.drawable.pattern_081, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp81);

            }

        } else if (type == 9) {
            // bg k maps to pattern_0(85+k) and cp(85+k). Tracing bg 5 gives 85+5 = 90, so
            // pattern_090 with cp90.
            if (bg == 0) {

                setTileBackground(R.drawable.pattern_085, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp85);

            } else if (bg == 1) {
                setTileBackground(R.drawable.pattern_086, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp86);
            } else if (bg == 2) {
                setTileBackground(R.drawable.pattern_087, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp87);
            } else if (bg == 3) {
                setTileBackground(R.drawable.pattern_088, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp88);

            } else if (bg == 4) {
                setTileBackground(R.drawable.pattern_089, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp89);
            } else if (bg == 5) {
                setTileBackground(R.drawable.pattern_090, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp90);
            } else if (bg == 6) {
                setTileBackground(R.drawable.pattern_091, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp91);

            } else if (bg == 7) {
                setTileBackground(R.drawable.pattern_092, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp92);

            } else if (bg == 8) {
                setTileBackground(R.drawable.pattern_093, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp93);

            }

        } else if (type == 10) {

            // bg k maps to (97+k). The drawable name keeps the leading zero up to pattern_099 and
            // then becomes plain three digits, so bg 3 gives pattern_100 with cp100.
            if (bg == 0) {

                setTileBackground(R.drawable.pattern_097, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp97);

            } else if (bg == 1) {
                setTileBackground(R.drawable.pattern_098, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp98);
            } else if (bg == 2) {
                setTileBackground(R.drawable.pattern_099, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp99);
            } else if (bg == 3) {
                setTileBackground(R.drawable.pattern_100, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp100);

            } else if (bg == 4) {
                setTileBackground(R.drawable.pattern_101, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp101);
            } else if (bg == 5) {
                setTileBackground(R.drawable.pattern_102, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp102);
            } else if (bg == 6) {
                setTileBackground(R.drawable.pattern_103, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp103);

            } else if (bg == 7) {
                setTileBackground(R.drawable.pattern_104, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp104);

            } else if (bg == 8) {
                setTileBackground(R.drawable.pattern_105, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp105);

            }

        } else if (type == 11) {

            // bg k maps to pattern_(109+k) and cp(109+k). Tracing bg 8 gives 109+8 = 117, so
            // pattern_117 with cp117.
            if (bg == 0) {

                setTileBackground(R.drawable.pattern_109, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp109);

            } else if (bg == 1) {
                setTileBackground(R.drawable.pattern_110, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp110);
            } else if (bg == 2) {
                setTileBackground(R.drawable.pattern_111, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp111);
            } else if (bg == 3) {
                setTileBackground(R.drawable.pattern_112, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp112);

            } else if (bg == 4) {
                setTileBackground(R.drawable.pattern_113, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp113);
            } else if (bg == 5) {
                setTileBackground(R.drawable.pattern_114, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp114);
            } else if (bg == 6) {
                setTileBackground(R.drawable.pattern_115, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp115);

            } else if (bg == 7) {
                setTileBackground(R.drawable.pattern_116, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp116);

            } else if (bg == 8) {
                setTileBackground(R.drawable.pattern_117, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp117);

            }
        } else if (type == 12) {

            // bg k maps to pattern_(121+k) and cp(121+k). Only bg 0 to 7 exist here, covering 121
            // to 128, so bg 8 does nothing for this type.
            if (bg == 0) {

                setTileBackground(R.drawable.pattern_121, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp121);

            } else if (bg == 1) {
                setTileBackground(R.drawable.pattern_122, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp122);
            } else if (bg == 2) {
                setTileBackground(R.drawable.pattern_123, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp123);
            } else if (bg == 3) {
                setTileBackground(R.drawable.pattern_124, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp124);

            } else if (bg == 4) {
                setTileBackground(R.drawable.pattern_125, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp125);
            } else if (bg == 5) {
                setTileBackground(R.drawable.pattern_126, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp126);
            } else if (bg == 6) {
                setTileBackground(R.drawable.pattern_127, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp127);

            } else if (bg == 7) {
                setTileBackground(R.drawable.pattern_128, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp128);

            }
        } else if (type == 13) {

            // From type 2 to type 12, the base number rises by 12 per type (1, 13, 25, up to 121),
            // but here the base is 132. bg k maps to pattern_(132+k) and cp(132+k), so bg 0 to 7
            // covers 132 to 139.
            if (bg == 0) {

                setTileBackground(R.drawable.pattern_132, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp132);

            } else if (bg == 1) {
                setTileBackground(R.drawable.pattern_133, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp133);
            } else if (bg == 2) {
                setTileBackground(R.drawable.pattern_134, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp134);
            } else if (bg == 3) {
                setTileBackground(R.drawable.pattern_135, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp135);

            } else if (bg == 4) {
                setTileBackground(R.drawable.pattern_136, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp136);
            } else if (bg == 5) {
                setTileBackground(R.drawable.pattern_137, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp137);
            } else if (bg == 6) {
                setTileBackground(R.drawable.pattern_138, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp138);

            } else if (bg == 7) {
                setTileBackground(R.drawable.pattern_139, frameLayout, v);
                seBgColor(v, c, h, di, hi, r, R.color.cp139);

            }
        // any other type: bg selects the frame size
        } else if (bg == 0) {
            // Reached for type 0, negative types and types above 13. Each case reads a height and
            // width pair. getDimension returns pixels as a float for the current density, and the
            // int cast truncates toward zero, so 150.75 becomes 150. Height is passed first to
            // match params' parameter order. This branch leaves background and borders untouched.
            params((int) v.getResources().getDimension(R.dimen.frame_one_height),
                    (int) v.getResources().getDimension(R.dimen.frame_one_width), frameLayout);
        } else if (bg == 1) {
            params((int) v.getResources().getDimension(R.dimen.frame_two_height),
                    (int) v.getResources().getDimension(R.dimen.frame_two_width), frameLayout);
        } else if (bg == 2) {
            params((int) v.getResources().getDimension(R.dimen.frame_three_height),
                    (int) v.getResources().getDimension(R.dimen.frame_three_width), frameLayout);
        } else if (bg == 3) {
            params((int) v.getResources().getDimension(R.dimen.frame_four_height),
                    (int) v.getResources().getDimension(R.dimen.frame_four_width), frameLayout);
        } else if (bg == 4) {
            params((int) v.getResources().getDimension(R.dimen.frame_five_height),
                    (int) v.getResources().getDimension(R.dimen.frame_five_width), frameLayout);
        } else if (bg == 5) {
            params((int) v.getResources().getDimension(R.dimen.frame_six_height),
                    (int) v.getResources().getDimension(R.dimen.frame_six_width), frameLayout);
        } else if (bg == 6) {
            params((int) v.getResources().getDimension(R.dimen.frame_seven_height),
                    (int) v.getResources().getDimension(R.dimen.frame_seven_width), frameLayout);
        } else if (bg == 7) {
            params((int) v.getResources().getDimension(R.dimen.frame_eight_height),
                    (int) v.getResources().getDimension(R.dimen.frame_eight_width), frameLayout);
        } else if (bg == 8) {
            params((int) v.getResources().getDimension(R.dimen.frame_nine_height),
                    (int) v.getResources().getDimension(R.dimen.frame_nine_width), frameLayout);
        } else if (bg == 9) {
            // bg 9 is the last size case. bg 10 or above, or a negative bg, leaves the frame at
            // its current size.
            params((int) v.getResources().getDimension(R.dimen.frame_ten_height),
                    (int) v.getResources().getDimension(R.dimen.frame_ten_width), frameLayout);
        }
    }


    /**
     * Writes both sizes into the frame's existing LayoutParams object in place rather than
     * creating a new one. The frame must therefore already have layout params set; if
     * getLayoutParams returns null, the first assignment throws. Any other fields of those params,
     * such as margins or gravity, are kept.
     */
    private void params(int height, int width, FrameLayout f) {

        f.getLayoutParams().height = height;
        f.getLayoutParams().width = width;
        // Changing the params fields does not by itself re-measure the view. requestLayout
        // schedules the layout pass that makes the new height and width visible. Without it, the
        // frame keeps its old size until some other change triggers a layout.
        f.requestLayout();
    }

    /**
     * Public, so it can set a tile without going through backgroundSelector, and it never touches
     * borders. The resource is decoded again on every call with no caching, so choosing the same
     * pattern twice decodes it twice. decodeResource scales the bitmap for screen density, so the
     * tile size in pixels follows the device.
     */
    public void setTileBackground(int res, FrameLayout frameLayout, View v) {

        Bitmap bmp = BitmapFactory.decodeResource(v.getResources(), res);
        BitmapDrawable drawable = new BitmapDrawable(v.getResources(), bmp);
        // REPEAT on both axes tiles the bitmap at its decoded size across the whole frame instead
        // of stretching one copy to fill it. A frame smaller than one tile shows only the tile's
        // top-left part.
        drawable.setTileModeXY(Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT);
        // Replaces any earlier background, including a solid color from type 1 or a tile from
        // another pattern type.
        frameLayout.setBackground(drawable);
    }


    /**
     * Gives the same color resource as border color to each shape view that is non-null. Null
     * views are skipped, so a caller can pass only the views it shows. For example, passing only a
     * CircularImageView with four nulls updates just that one view. The resource id is resolved to
     * a color int separately for each view, and v supplies only the Resources used for that
     * lookup.
     */
    private void seBgColor(View v, CircularImageView c, HeartImageView h, DiamondImageView d, HexagonImageView hi, RoundedImageView r, int color) {
        if (c != null)
            c.setBorderColor(v.getResources().getColor(color));
        if (h != null)
            h.setBorderColor(v.getResources().getColor(color));
        if (d != null)
            d.setBorderColor(v.getResources().getColor(color));
        if (hi != null)
            hi.setBorderColor(v.getResources().getColor(color));
        if (r != null)
            r.setBorderColor(v.getResources().getColor(color));
    }

}
