/*
 * Lists the orders that match a name and phone passed in the intent. The query URL carries both
 * values. LoadJsonAsyncTask_queryorder receives the list view, the shared list and the adapter so
 * it can fill the rows, and the empty view shows whenever the adapter holds no rows. Tapping a row
 * forwards that order's times and total, plus the phone, to User_QueryOrderShop_Activity.
 */
package com.example.hcc.wuhedengju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.hcc.wuhedengju.R;
import com.example.hcc.wuhedengju.adpter.User_QueryOrder_Adapter;
import com.example.hcc.wuhedengju.yibu.LoadJsonAsyncTask_queryorder;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QueryOrderActivity extends AppCompatActivity {

    private ListView query_order_listview;
    private String jname, Dd_path;
    private User_QueryOrder_Adapter query_order_adapter;
    private List<HashMap<String, String>> query_order_data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_order);
        query_order_listview = (ListView) findViewById(R.id.query_order_listview);
        query_order_listview.setEmptyView(findViewById(R.id.empty));

        Intent intent = getIntent();
        String order_name = intent.getStringExtra("name");
        final String order_phone = intent.getStringExtra("phone");

        query_order_data = new ArrayList<HashMap<String, String>>();

        jname = "market";
        // Both extras must be present, because URLEncoder.encode throws a NullPointerException on
        // null.
        Dd_path = "http://203.0.113.10:9096/" + jname + "/controller/SelectUserOrderInfo.php?name="+ URLEncoder.encode(order_name)
                + "&phone=" + URLEncoder.encode(order_phone);
        query_order_adapter = new User_QueryOrder_Adapter(query_order_data,QueryOrderActivity.this);
        query_order_listview.setAdapter(query_order_adapter);

        new LoadJsonAsyncTask_queryorder(query_order_listview, QueryOrderActivity.this, query_order_data, query_order_adapter).execute(new String[]{Dd_path});

        query_order_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击listView跳转下一个页面（User_QueryOrderShop_Activity）
                String order_times = query_order_data.get(position).get("order_times").toString();
                String order_total = query_order_data.get(position).get("order_total").toString();

                Intent intent = new Intent(QueryOrderActivity.this, User_QueryOrderShop_Activity.class);
                intent.putExtra("order_times", order_times);
                intent.putExtra("order_total", order_total);
                intent.putExtra("user_phone", order_phone);
                startActivity(intent);
            }
        });
    }

    /**
     * A public void method taking a View is the shape an XML onClick handler needs. Only the back
     * control's id closes the screen; other ids do nothing.
     */
    public void queryclick(View view) {
        switch (view.getId()) {
            case R.id.query_order_back://返回
                finish();
                break;
            default:
                break;
        }
    }
}
