/*
 * Drives the main activity under Robolectric with an ApiStub rule behind it. The first test clicks
 * each bottom tab in turn and checks that only the fragment with the matching tag is visible and
 * that its tab view is selected. It then checks that the first back press hides the home category
 * pop-up and that only the second press finishes the activity. The second test holds the list
 * answers and hands the activity to TestUtil.closeBeforeAnswers, clicking every tab so each one
 * starts its request before the close. pressBack sends a full key press and then runs the main
 * looper.
 */
package com.seltavo.shoppingguide.page.index;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import java.time.Duration;

import com.dataoke.shoppingguide.app1366048.R;
import com.seltavo.shoppingguide.ApiStub;
import com.seltavo.shoppingguide.TestUtil;
import com.seltavo.shoppingguide.page.index.home.IndexHomeNewFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Rule
    public ApiStub stub = new ApiStub();

    @Test
    public void eachTabShowsItsFragmentAndBackClosesTheHomePopUpFirst() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // tabs and tags are parallel arrays, so index i pairs a bottom-tab view with the fragment
        // tag it should show. Home comes last, so the pop-up checks below run with the home tab
        // visible.
        int[] tabs = {R.id.tv_index_tab_category, R.id.tv_index_tab_ddq, R.id.tv_index_tab_nine,
                R.id.tv_index_tab_collect, R.id.tv_index_tab_home};
        String[] tags = {"tab_category", "tab_ddq", "tab_nine", "tab_collect", "tab_home"};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // The click's fragment transaction is posted, so the main looper is idled to commit it
            // before the tag lookup.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(tags[i]);
            assertNotNull(shown.getView());
            assertTrue(shown.isVisible());
            assertTrue(activity.findViewById(tabs[i]).isSelected());
            for (String tag : tags) {
                Fragment other = activity.getSupportFragmentManager().findFragmentByTag(tag);
                // A tab never opened has no fragment yet, so findFragmentByTag gives null and
                // counts as not shown.
                assertTrue(other == shown || other == null || other.isHidden());
            }
        }

        View popUp = activity.findViewById(R.id.index_home_category_pop_base);
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        assertTrue(popUp.isShown());
        // The first press must only close the pop-up and leave the activity running.
        pressBack(activity);
        assertFalse(popUp.isShown());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingTheAppBeforeItsListsComeNeitherCrashesNorKeepsIt() throws Exception {
        // Saves a token in the "user" preferences before launch, so the activity starts signed in.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE)
                .edit().putString("token", "amy").commit();
        stub.holdAnswers("goods/list", "list/cates", "ddq/rounds", "nine/index", "collect/list");
        TestUtil.closeBeforeAnswers(stub, IndexActivity.class, null, activity -> {
            // Waits until the home pager has an adapter, then opens the other four tabs so each
            // sends its held request before the close.
            TestUtil.waitFor(() -> IndexHomeNewFragment.viewPager.getAdapter() != null);
            for (int tab : new int[]{R.id.tv_index_tab_category, R.id.tv_index_tab_ddq, R.id.tv_index_tab_nine,
                    R.id.tv_index_tab_collect}) {
                activity.findViewById(tab).performClick();
            }
        });
    }

    private static void pressBack(IndexActivity activity) {
        // Both the down and the up event are sent, as a real key press produces them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // One second of main-looper time lets work posted by the back handling run before the
        // caller checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
