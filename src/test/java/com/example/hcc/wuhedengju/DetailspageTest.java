/*
 * Robolectric tests that open Detailspage for lamp 1 and follow it into Imageactivity,
 * OrderActivity and Pinlun, reading the cart back through DBIDUS. The expected titles, counts and
 * addresses are the data the server behind IMG returns for product 1: two sub images and one
 * comment before the test adds another. Rows loaded in the background are awaited with waitFor
 * before any assertion on them.
 */
package com.example.hcc.wuhedengju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.hcc.wuhedengju.activity.Detailspage;
import com.example.hcc.wuhedengju.activity.Imageactivity;
import com.example.hcc.wuhedengju.activity.OrderActivity;
import com.example.hcc.wuhedengju.activity.Pinlun;
import com.example.hcc.wuhedengju.sql.DBIDUS;
import com.example.hcc.wuhedengju.utils.DragImageView;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailspageTest extends ShopTestSupport {
    /**
     * Base of the lamp image addresses; the intent extras are built from it, and the address
     * Imageactivity receives is checked against it.
     */
    private static final String IMG = "http://203.0.113.10:9096/market/img/";

    /**
     * Builds the intent with the extras Detailspage reads for lamp 1 and drives the activity
     * through Robolectric's setup, which runs create, start and resume.
     */
    private Detailspage openLamp1() {
        Intent in = new Intent(Intent.ACTION_VIEW).setClassName("com.example.hcc.wuhedengju", Detailspage.class.getName())
                .putExtra("id1", "1").putExtra("shop_img_url", IMG + "lamp1.png").putExtra("shop_money", "199")
                .putExtra("shop_stock", "120").putExtra("shop_content", "圆形LED吸顶灯").putExtra("shop_robmoney", "159")
                .putExtra("shop_name", "LED吸顶灯").putExtra("userphone", "13800138001");
        return Robolectric.buildActivity(Detailspage.class, in).setup().get();
    }

    /**
     * Reopens the static DBIDUS database so the read sees what the activity wrote; the activity
     * uses the reopened database from then on as well.
     */
    private List<HashMap<String, String>> cartRows(String id) {
        DBIDUS.newInstance(org.robolectric.RuntimeEnvironment.getApplication());
        return DBIDUS.selectDB(id);
    }

    @Test
    public void detailsShowTheHeaderAndTheSubImages() {
        Detailspage page = openLamp1();
        assertEquals("LED吸顶灯", ((TextView) page.findViewById(R.id.spm)).getText().toString());
        ListView list = page.findViewById(R.id.listview_test02);
        // The header row shows shop_robmoney (159), not shop_money (199).
        assertEquals("159", ((TextView) list.findViewById(R.id.tvppp)).getText().toString());
        // One header row plus the two sub-image rows.
        waitFor(() -> list.getAdapter().getCount() == 1 + 2);
        // Position 0 is the header, so position 2 is the second sub image.
        assertEquals("吸顶灯安装细节", ((HashMap<?, ?>) list.getItemAtPosition(2)).get("shop_content"));
    }

    @Test
    public void aSubImageOpensFullScreenAndDragsAndZooms() {
        Detailspage page = openLamp1();
        ListView list = page.findViewById(R.id.listview_test02);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Builds the first sub-image row straight from the adapter, so its click can be performed
        // without a laid-out list.
        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.des_list_Imageview).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(Imageactivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(IMG + "vice1a.png", intent.getStringExtra("Image"));

        Imageactivity image = Robolectric.buildActivity(Imageactivity.class, intent).setup().get();
        DragImageView view = image.findViewById(R.id.div_main);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 130, 0));
        // A single pointer moved from y 100 to 130 gives a 30 px translation, which is inside the
        // clamp.
        assertEquals(30f, view.getTranslationY(), 0.01f);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100000, 0));
        assertTrue("kept on the screen", view.getTranslationY() + view.getBottom() <= image.getWindow().getDecorView().getHeight());
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100000, 0));

        // Pointer 0 goes down at x 100, the next event adds pointer 1 at x 200 for a spread of
        // 100, and the move widens the spread to 200, so the scale goes from 1 to 2.
        view.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_DOWN, 1, 100));
        view.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 100));
        view.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_MOVE, 2, 200));
        assertEquals(2f, view.getScaleX(), 0.01f);
    }

    /**
     * Builds a multi-pointer event with pointer i at x = 100 + i * spread and y = 100. The
     * trailing arguments set meta and button state to 0, precision to 1, and device, edge flags,
     * source and flags to 0.
     */
    private static MotionEvent twoFingers(long t, int action, int count, float spread) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 100 + i * spread;
            coords[i].y = 100;
        }
        return MotionEvent.obtain(t, t, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Each tap on add_list moves lamp 1 into or out of the cart, and a newly opened page reads the
     * current cart state when it starts.
     */
    @Test
    public void theCartToggleAddsAndRemovesTheLamp() {
        Detailspage page = openLamp1();
        page.findViewById(R.id.add_list).performClick();
        assertEquals("LED吸顶灯", cartRows("1").get(0).get("title"));
        page.findViewById(R.id.add_list).performClick();
        assertEquals(0, cartRows("1").size());
        page.findViewById(R.id.add_list).performClick();
        // opened again while in the cart, the first tap removes it
        openLamp1().findViewById(R.id.add_list).performClick();
        assertEquals(0, cartRows("1").size());
    }

    @Test
    public void buyNowStoresTheLampWithItsQuantityResetAndOpensTheOrderForm() {
        // Lamp 2 is stored with quantity 3 to check that buying resets every cart row, not just
        // the one bought.
        DBIDUS.newInstance(org.robolectric.RuntimeEnvironment.getApplication());
        DBIDUS.insertDB("2", "护眼台灯", IMG + "lamp2.png", "台灯", "99", "3", "13900139002");
        Detailspage page = openLamp1();
        page.findViewById(R.id.detials_buy).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());
        // Buy now opens the order form with tag "2", and the myorder button opens it with tag "1".
        assertEquals("2", intent.getStringExtra("tag"));
        assertEquals("0", cartRows("1").get(0).get("number"));
        // Both rows read "0" afterwards: lamp 1 was newly stored and lamp 2 was reset from 3.
        assertEquals("0", cartRows("2").get(0).get("number"));

        page.findViewById(R.id.myorder).performClick();
        assertEquals("1", shadowOf(page).getNextStartedActivity().getStringExtra("tag"));
        page.findViewById(R.id.backd).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePhoneIconCallsTheSeller() {
        Detailspage page = openLamp1();
        page.findViewById(R.id.phone).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        // The number dialled is the userphone extra, sent as a tel: URI with ACTION_CALL.
        assertEquals("tel:13800138001", intent.getDataString());
    }

    /**
     * One comment is listed at first. A failed send leaves the screen open, the next send succeeds
     * and its dialog's negative button closes Pinlun, and a reopened list shows the sent comment
     * after the first.
     */
    @Test
    public void commentsAreListedAndASentOneIsListedNextTime() throws IOException {
        Detailspage page = openLamp1();
        page.findViewById(R.id.chakan).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        Pinlun pinlun = Robolectric.buildActivity(Pinlun.class, intent).setup().get();
        ListView list = pinlun.findViewById(R.id.listcha);
        waitFor(() -> list.getAdapter().getCount() == 1);
        ((EditText) pinlun.findViewById(R.id.pinglun)).setText("亮度很好");
        // a server error while sending is not told as success, and the screen stays for another try
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Port 0 lets the system choose a free port; every path answers 500 with no body, which is
        // the -1 length.
        failing.createContext("/", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        failing.start();
        String port = System.getProperty("http.proxyPort");
        // Points http.proxyPort at the failing server for the first send; the finally block puts
        // the old value back before the retry.
        System.setProperty("http.proxyPort", String.valueOf(failing.getAddress().getPort()));
        try {
            pinlun.findViewById(R.id.fasong).performClick();
            waitFor(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("http.proxyPort", port);
            failing.stop(0);
        }
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertFalse(pinlun.isFinishing());
        pinlun.findViewById(R.id.fasong).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(pinlun::isFinishing);

        // Pinlun is reopened until its list holds two comments with the sent one at position 1,
        // because the new comment may take time to appear.
        waitFor(() -> {
            ListView again = Robolectric.buildActivity(Pinlun.class, intent).setup().get().findViewById(R.id.listcha);
            waitFor(() -> again.getAdapter().getCount() > 0);
            return again.getAdapter().getCount() == 2
                    && "亮度很好".equals(((HashMap<?, ?>) again.getItemAtPosition(1)).get("user_comments"));
        });
    }
}
