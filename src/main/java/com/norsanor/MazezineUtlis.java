package com.norsanor;

/**
 * The magazine frames: magazineone with magazinelist are the single-photo frames (thumbnail and
 * layout at the same index), magazinetwo with magazinelisttwo the two-photo frames, and titel the
 * title stickers of the editor's strip.
 */
public class MazezineUtlis {
    public static int[] magazineone = {R.drawable.frame_one_1, R.drawable.frame_one_2,
            R.drawable.frame_one_3, R.drawable.frame_one_4};
    public static int[] magazinelist = {R.layout.magazine_one_1, R.layout.magazine_one_2,
            R.layout.magazine_one_3, R.layout.magazine_one_4};
    public static int[] magazinetwo = {R.drawable.frame_two_1, R.drawable.frame_two_2,
            R.drawable.frame_two_3, R.drawable.frame_two_4, R.drawable.frame_two_5, R.drawable.frame_two_6};
    /**
     * Indexes 1 and 5 hold the second photo in a ShapedDraweeView img1, the others in ImageView img2.
     */
    public static int[] magazinelisttwo = {R.layout.magazine_two_1, R.layout.magazine_two_2,
            R.layout.magazine_two_3, R.layout.magazine_two_4, R.layout.magazine_two_5, R.layout.magazine_two_6};
    public static int[] titel = {R.drawable.titel_1, R.drawable.titel_2, R.drawable.titel_3,
            R.drawable.titel_4, R.drawable.titel_5, R.drawable.titel_6};
}
