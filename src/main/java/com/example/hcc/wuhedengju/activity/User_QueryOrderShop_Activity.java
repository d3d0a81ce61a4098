/*
 * Lists the items in one order, identified by the total and times passed in the intent. Those two
 * values go into the query URL given to User_QueryOrdershop_AsyncTask, together with the list
 * view, the shared list and its adapter. Tapping an item forwards its order_shopId as "shop_id"
 * and its "key" to User_QueryshopDetails_Activity. The quex image closes the screen.
 */
package com.example.hcc.wuhedengju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.hcc.wuhedengju.R;
import com.example.hcc.wuhedengju.adpter.User_QueryOrdershop_Adapter;
import com.example.hcc.wuhedengju.yibu.User_QueryOrdershop_AsyncTask;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class User_QueryOrderShop_Activity extends AppCompatActivity {


    private ListView user_queryordershop_listview;
    private String jname, shop_path;
    private User_QueryOrdershop_Adapter user_queryordershop_adapter;
    private List<HashMap<String, String>> user_queryordershop_list;
    private ImageView quex;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user__query_order);

        Intent intent = getIntent();
        intent.getStringExtra("shop_id");
        String order_times = intent.getStringExtra("order_times");
        String order_total = intent.getStringExtra("order_total");
        intent.getStringExtra("user_phone");
        jname = "market";
        // String.valueOf turns a missing extra into the text "null". The request is then still
        // sent, with total=null or times=null, instead of failing here.
        shop_path = "http://203.0.113.10:9096/market/controller/SelectOrderInfo.php?total=" + URLEncoder.encode(String.valueOf(order_total)) + "&times=" + URLEncoder.encode(String.valueOf(order_times)) ;

        user_queryordershop_listview = (ListView) findViewById(R.id.user_queryorder_listview);
        quex= (ImageView) findViewById(R.id.quex);
        quex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        user_queryordershop_list = new ArrayList<HashMap<String, String>>();
        user_queryordershop_adapter = new User_QueryOrdershop_Adapter(user_queryordershop_list,User_QueryOrderShop_Activity.this);
        user_queryordershop_listview.setAdapter(user_queryordershop_adapter);
        new User_QueryOrdershop_AsyncTask(user_queryordershop_listview, User_QueryOrderShop_Activity.this, user_queryordershop_list, user_queryordershop_adapter).execute(new String[]{shop_path});

        user_queryordershop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // There is no header view, so position maps straight onto the list. The map is
                // typed String, so a missing key yields null, which is passed on as a null extra
                // without an exception.
                String shop_id = user_queryordershop_list.get(position).get("order_shopId");
                String keys = user_queryordershop_list.get(position).get("key");
                Intent intent = new Intent(User_QueryOrderShop_Activity.this,User_QueryshopDetails_Activity.class);
                intent.putExtra("shop_id",shop_id);
                intent.putExtra("key",keys);
                startActivity(intent);
            }
        });
    }

}
