package com.example.hcc.wuhedengju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.hcc.wuhedengju.activity.OrderActivity;
import com.example.hcc.wuhedengju.activity.QueryOrderActivity;
import com.example.hcc.wuhedengju.activity.User_QueryOrderShop_Activity;
import com.example.hcc.wuhedengju.activity.User_QueryshopDetails_Activity;
import com.example.hcc.wuhedengju.adpter.User_QueryOrdershop_Adapter;
import com.example.hcc.wuhedengju.sql.DBIDUS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest extends ShopTestSupport {
    private static final String IMG = "http://203.0.113.10:9096/market/img/";

    private OrderActivity openOrderForm(String name, String phone, int lamp1, int lamp2) {
        DBIDUS.newInstance(RuntimeEnvironment.getApplication());
        DBIDUS.insertDB("1", "LED吸顶灯", IMG + "lamp1.png", "吸顶灯", "159", "0", "13800138001");
        DBIDUS.insertDB("2", "护眼台灯", IMG + "lamp2.png", "台灯", "99", "0", "13900139002");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("tag", "2");
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, in).setup().get();
        ListView list = activity.findViewById(R.id.submit_listview);
        assertEquals(2, list.getAdapter().getCount());
        View row1 = list.getAdapter().getView(0, null, list), row2 = list.getAdapter().getView(1, null, list);
        row1.findViewById(R.id.submit_minus).performClick();
        for (int i = 0; i < lamp1; i++) row1.findViewById(R.id.submit_plus).performClick();
        for (int i = 0; i < lamp2; i++) row2.findViewById(R.id.submit_plus).performClick();
        ((EditText) activity.findViewById(R.id.submit_name)).setText(name);
        ((EditText) activity.findViewById(R.id.submit_phone)).setText(phone);
        return activity;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void aSubmittedOrderIsListedWithItsItemsAndTheOrderedLamp() {
        OrderActivity form = openOrderForm("李四", "13012345678", 2, 1);
        assertEquals("417", text(form.getWindow().getDecorView(), R.id.submit_total));
        form.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);
        assertEquals("13012345678", form.getSharedPreferences("Sh", Context.MODE_PRIVATE).getString("psw", null));

        // My orders, prefilled from the order form
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class,
                new Intent(form, OrderActivity.class).putExtra("tag", "1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("李四", text(orders.getWindow().getDecorView(), R.id.user_name));
        orders.findViewById(R.id.Order_query).performClick();
        Intent query = shadowOf(orders).getNextStartedActivity();
        assertEquals(QueryOrderActivity.class.getName(), query.getComponent().getClassName());
        QueryOrderActivity mine = Robolectric.buildActivity(QueryOrderActivity.class, query).setup().get();
        ListView orderList = mine.findViewById(R.id.query_order_listview);
        waitFor(() -> orderList.getAdapter().getCount() == 1);
        assertEquals("417", text(orderList.getAdapter().getView(0, null, orderList), R.id.user_queryorder_totalprice));

        orderList.performItemClick(null, 0, 0);
        Intent items = shadowOf(mine).getNextStartedActivity();
        User_QueryOrderShop_Activity order = Robolectric.buildActivity(User_QueryOrderShop_Activity.class, items).setup().get();
        ListView itemList = order.findViewById(R.id.user_queryorder_listview);
        waitFor(() -> itemList.getAdapter().getCount() == 2);
        View item = itemList.getAdapter().getView(0, null, itemList);
        assertEquals("LED吸顶灯", text(item, R.id.dd_title));
        assertEquals("2", text(item, R.id.dd_shuls));
        assertEquals("等待商家处理", text(item, R.id.diandans));

        itemList.performItemClick(null, 0, 0);
        Intent lamp = shadowOf(order).getNextStartedActivity();
        User_QueryshopDetails_Activity details = Robolectric.buildActivity(User_QueryshopDetails_Activity.class, lamp).setup().get();
        ListView detailList = details.findViewById(R.id.user_queryshop_details_listview);
        waitFor(() -> "LED吸顶灯".equals(text(detailList, R.id.order_details_shopname)) && detailList.getAdapter().getCount() == 1 + 2);
        assertEquals("159", text(detailList, R.id.order_details_robmoney));
    }

    @Test
    public void aBuyerWithNoOrdersSeesTheEmptyView() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), QueryOrderActivity.class)
                .putExtra("name", "王五").putExtra("phone", "13100000000");
        QueryOrderActivity mine = Robolectric.buildActivity(QueryOrderActivity.class, in).setup().get();
        AtomicBoolean loaded = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> loaded.set(true));
        waitFor(loaded::get);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ListView) mine.findViewById(R.id.query_order_listview)).getAdapter().getCount());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void anEmptyNameOrNoQuantityGivesTheDialogAndSendsNothing() {
        OrderActivity form = openOrderForm("", "13012345678", 1, 0);
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals("提交错误", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle());
        ((EditText) form.findViewById(R.id.submit_name)).setText("李四");
        ((EditText) form.findViewById(R.id.submit_phone)).setText("");
        form.findViewById(R.id.submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(form.getSharedPreferences("Sh", Context.MODE_PRIVATE).getString("name", null));

        // My orders refuses an empty name too
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class,
                new Intent(form, OrderActivity.class).putExtra("tag", "1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        orders.findViewById(R.id.Order_query).performClick();
        assertEquals("查询错误", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle());
        assertNull(shadowOf(orders).getNextStartedActivity());
    }

    @Test
    public void anItemShowsTheTextOfItsState() {
        List<HashMap<String, String>> rows = new ArrayList<>();
        for (String state : new String[]{"1", "2"}) {
            HashMap<String, String> row = new HashMap<>();
            for (String key : new String[]{"id", "order_name", "order_content", "order_each", "order_imgUrl", "order_quantity"}) {
                row.put(key, "1");
            }
            row.put("order_stateid", state);
            rows.add(row);
        }
        User_QueryOrdershop_Adapter adapter = new User_QueryOrdershop_Adapter(rows, RuntimeEnvironment.getApplication());
        assertEquals("商家已处理，正在配送中", text(adapter.getView(0, null, null), R.id.diandans));
        assertEquals("交易成功", text(adapter.getView(1, null, null), R.id.diandans));
    }
}
