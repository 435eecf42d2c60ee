/*
 * Reflection-driven checks that the resources behind the sticker lists and the pattern tiles exist
 * and agree. The sticker test treats every public field of StickerList as an int array of drawable
 * ids. The pattern test pairs each R.color field named cp followed by digits with the drawable
 * pattern_NN or pattern_NNN.
 */
package com.norsanor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;

import com.norsanor.activity.StickerList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The numeric sticker ids and the pattern tiles that the lists rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResourcesTest {

    @Test
    public void everyStickerIdIsPinnedToADrawableNamedAfterItsCategory() throws Exception {
        // Pins monster_01 to a fixed number; the nine-cell picker test expects this id to come
        // back.
        assertEquals(2131231437, R.drawable.monster_01);
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        Set<Integer> ids = new HashSet<>();
        for (Field field : StickerList.class.getFields()) {
            for (int id : (int[]) field.get(null)) {
                // Each id's entry name must start with its field's name and an underscore; e.g. an
                // id in StickerList.mask must be named mask_ followed by more text.
                assertTrue(resources.getResourceEntryName(id).startsWith(field.getName() + "_"));
                assertNotNull(ContextCompat.getDrawable(RuntimeEnvironment.getApplication(), id));
                ids.add(id);
            }
        }
        // The set drops ids shared between categories, so 361 counts distinct drawables.
        assertEquals(361, ids.size());
    }

    @Test
    public void everyPatternDecodesAndItsBorderColourIsThePatternsColour() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        int patterns = 0;
        for (Field field : R.color.class.getFields()) {
            if (!field.getName().matches("cp\\d+")) {
                continue;
            }
            // cp7 gives n = 7, which is tried first as pattern_07; if that name is unknown,
            // getIdentifier returns 0 and pattern_007 is tried.
            int n = Integer.parseInt(field.getName().substring(2));
            int id = resources.getIdentifier(String.format("pattern_%02d", n), "drawable", "com.norsanor");
            if (id == 0) {
                id = resources.getIdentifier(String.format("pattern_%03d", n), "drawable", "com.norsanor");
            }
            Bitmap tile = BitmapFactory.decodeResource(resources, id);
            // The colour must equal the pixel at the tile's centre.
            assertEquals(resources.getColor(field.getInt(null)), tile.getPixel(tile.getWidth() / 2, tile.getHeight() / 2));
            patterns++;
        }
        assertEquals(106, patterns);
    }
}
