package com.example.hcc.wuhedengju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ListView;

import com.example.hcc.wuhedengju.activity.Detailspage;
import com.example.hcc.wuhedengju.activity.EwmActivity;
import com.example.hcc.wuhedengju.activity.OrderActivity;
import com.example.hcc.wuhedengju.activity.SearchActivity;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ShopTestSupport {
    private MainActivity activity;
    private ListView list;

    private void startHome() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.user_listview);
        // two headers (pull-to-refresh, carousel) and the four lamps
        waitFor(() -> list.getAdapter().getCount() == 2 + 4);
    }

    @Test
    public void homeShowsTheBannersAndLampsFromTheServer() {
        startHome();
        assertEquals("LED吸顶灯", ((HashMap<?, ?>) list.getItemAtPosition(2)).get("shop_name"));
        ViewPager pager = activity.findViewById(R.id.cycle_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        // four banners plus the two looping copies
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // the pages turn by themselves, and paging onto the last copy jumps to the first banner
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the frames drawn after the scroll: the last step, then the settled state
        pager.computeScroll();
        pager.computeScroll();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void pullingDownReloadsTheList() {
        startHome();
        ((HashMap<String, String>) list.getItemAtPosition(2)).put("shop_name", "stale");
        long t = SystemClock.uptimeMillis();
        // a pull shorter than the header does nothing
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 60, 0));
        assertEquals("stale", ((HashMap<?, ?>) list.getItemAtPosition(2)).get("shop_name"));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 800, 0));
        waitFor(() -> list.getAdapter().getCount() == 6 && "LED吸顶灯".equals(((HashMap<?, ?>) list.getItemAtPosition(2)).get("shop_name")));
    }

    @Test
    public void tappingTheThirdLampOpensItsDetails() {
        startHome();
        list.performItemClick(null, 4, 4);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Detailspage.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("id1"));
        assertEquals("北欧落地灯", intent.getStringExtra("shop_name"));
        assertEquals("239", intent.getStringExtra("shop_robmoney"));
        assertEquals("13700137003", intent.getStringExtra("userphone"));
    }

    @Test
    public void iconsOpenTheirScreensAndBackKeepsTheApp() {
        startHome();
        activity.findViewById(R.id.sousuo).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.shops).performClick();
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("1", orders.getStringExtra("tag"));
        activity.findViewById(R.id.women).performClick();
        assertEquals(EwmActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(!activity.isFinishing());
    }
}
