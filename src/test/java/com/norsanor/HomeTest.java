/*
 * Checks HomeActivity and the splash that leads to it. The splash test moves the main looper clock
 * forward in two steps to bound the delay before the hand-over. The tabs test selects each pager
 * page so its fragment is created, then matches it by the pager's fragment tag. The collage test
 * ticks photos in the bottom picker and checks the started intent and the static HomeActivity.list
 * it fills.
 */
package com.norsanor;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.norsanor.activity.CollageActivity;
import com.norsanor.activity.HomeActivity;
import com.norsanor.activity.SpleshActivity;
import com.norsanor.fragment.FrameOneFragment;
import com.norsanor.fragment.FrameThreeFragment;
import com.norsanor.fragment.FrameTwoFragment;
import com.norsanor.fragment.FramefourFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash hands over to Home, which holds the frame tabs and the collage entry. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    @Test
    public void splashOpensHomeAfterOneAndAHalfSeconds() {
        SpleshActivity splash = Robolectric.buildActivity(SpleshActivity.class).setup().get();
        // After 1400 ms the splash has started nothing yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // 100 ms more, 1500 in all, must start Home and finish the splash, so the delay lies in
        // (1400, 1500] ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeHoldsTheFourFrameTabsInOrder() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tabs);
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        assertEquals(4, tabs.getTabCount());
        Class<?>[] fragments = {FrameOneFragment.class, FrameTwoFragment.class,
                FrameThreeFragment.class, FramefourFragment.class};
        for (int i = 0; i < 4; i++) {
            // Each tab must have a non-empty title.
            assertFalse(tabs.getTabAt(i).getText().toString().isEmpty());
            // Selecting the page makes the pager create its fragment, which the idle then lets
            // attach.
            pager.setCurrentItem(i);
            Host.idle();
            assertEquals(fragments[i], Host.page(home, i).getClass());
        }
    }

    @Test
    public void collagePickReplacesTheListAndOpensTheEditorWithTheCount() throws Exception {
        // Three photos: picker rows 0, 1 and 2 are photos 2, 1 and 0.
        List<String> photos = Host.photos(3);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.collage).performClick();
        // Rows are newest first: row 0 is the last photo.
        Host.pick(home.getSupportFragmentManager(), 0, 2);
        // Ticking rows 0 and 2 must start the collage editor with a count of 2 and fill the list
        // with photos 2 and 0, in tick order.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("index", 0));
        assertEquals(2, HomeActivity.list.size());
        // Entries carry the photo as a URI string, so only the path's ending is compared.
        assertTrue(HomeActivity.list.get(0).getImage().endsWith(photos.get(2)));
        assertTrue(HomeActivity.list.get(1).getImage().endsWith(photos.get(0)));

        home.findViewById(R.id.collage).performClick();
        // Pressing Done with nothing ticked must start no activity.
        Host.pick(home.getSupportFragmentManager());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
