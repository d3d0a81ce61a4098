/*
 * Shows one ordered product: a header with its main fields and image, above a list of related
 * entries. The two parts load independently. initHeadview inflates the header and starts a plain
 * thread that fetches the product by shop id and key through User_QueryshopDetails_HttpUtils into
 * shopdetails_headview_list. That thread then signals the handler, which fills the header views on
 * the main thread. Meanwhile onCreate binds Order_QueryshopDetails_adapter to a separate list and
 * hands it to User_QueryshopDetails_AsyncTask, with a URL that uses the same shop id as fatherId.
 */
package com.example.hcc.wuhedengju.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.hcc.wuhedengju.R;
import com.example.hcc.wuhedengju.adpter.Order_QueryshopDetails_adapter;
import com.example.hcc.wuhedengju.utils.User_QueryshopDetails_HttpUtils;
import com.example.hcc.wuhedengju.yibu.User_QueryshopDetails_AsyncTask;
import com.lidroid.xutils.BitmapUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class User_QueryshopDetails_Activity extends AppCompatActivity {



    private String shop_details_mainpath, shop_details_path, jname;
    private String shop_number = "0";
    private ListView user_queryshop_details_listview;
    private TextView add_list3;
    private View headview;
    private List<HashMap<String, String>> user_queryshop_details_list;
    private List<HashMap<String, String>> shopdetails_headview_list;

    private Order_QueryshopDetails_adapter user_queryshop_details_adapter;
TextView shopdetails_headview_robmoney,shopdetails_headview_money,shopdetails_headview_title,shopdetails_headview_stock,shopdetails_headview_content;
    ImageView shopdetails_headview_image;
    private ImageView back;
    String id,robmoney,money,shop_name,shop_stock,shop_content,shop_mainshop;
    String userphone;
    private String keys;
    int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user__queryshop_details);
        back= (ImageView) findViewById(R.id.backd3);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User_QueryshopDetails_Activity.this.finish();
            }
        });



        Intent intent = getIntent();
        String shop_id = intent.getStringExtra("shop_id");
        // keys and jname must be set before initHeadview runs, because its worker thread reads
        // both fields to rebuild the product URL.
        keys = intent.getStringExtra("key");

        getSharedPreferences("config", MODE_PRIVATE);
        jname = "market";
        /**
         * 主商品id专属路径
         */
        shop_details_mainpath = "http://203.0.113.10:9096/" + jname + "/controller/GetShop.php?ShopId=" + URLEncoder.encode(String.valueOf(shop_id)) + "&key=" + URLEncoder.encode(String.valueOf(keys));
        Log.e("smsmsmsmsms", shop_details_mainpath);

        /**
         * 副商品id专属路径
         */
        shop_details_path = "  http://203.0.113.10:9096/" + jname + "/controller/SelectViceImg.php?fatherId=" + URLEncoder.encode(String.valueOf(shop_id));


        user_queryshop_details_listview = (ListView) findViewById(R.id.user_queryshop_details_listview);

        user_queryshop_details_list = new ArrayList<HashMap<String, String>>();//用于listview购买显示

        // This creates headview, which must exist before addHeaderView. The header is also added
        // before setAdapter, which ListView requires on older Android versions.
        initHeadview();
        user_queryshop_details_listview.addHeaderView(headview);

        user_queryshop_details_adapter = new Order_QueryshopDetails_adapter(user_queryshop_details_list, User_QueryshopDetails_Activity.this);
        user_queryshop_details_listview.setAdapter(user_queryshop_details_adapter);
        // This request uses the second path, built from shop_id alone. The header's product
        // request is issued separately, from initHeadview.
        new User_QueryshopDetails_AsyncTask(user_queryshop_details_listview, User_QueryshopDetails_Activity.this, user_queryshop_details_list, user_queryshop_details_adapter).execute(new String[]{shop_details_path});
    }

    /**
     * 头部视图
     */
    public void initHeadview() {
        headview = View.inflate(this, R.layout.user_queryorderdetails_headview, null);
        shopdetails_headview_image = (ImageView) headview.findViewById(R.id.order_details_image);
        shopdetails_headview_robmoney = (TextView) headview.findViewById(R.id.order_details_robmoney);
        shopdetails_headview_money = (TextView) headview.findViewById(R.id.order_details_money);
        shopdetails_headview_title = (TextView) headview.findViewById(R.id.order_details_shopname);
        shopdetails_headview_stock = (TextView) headview.findViewById(R.id.order_details_stock);
        shopdetails_headview_content = (TextView) headview.findViewById(R.id.order_details_content);
        shopdetails_headview_list = new ArrayList<HashMap<String, String>>();
        // Network access cannot run on the main thread, so the fetch and parse happen here. The
        // views themselves are only touched in the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The shop id is read again from the intent because the local variable in onCreate
                // is not visible here. keys and jname come from the activity fields.
                String shop_id = getIntent().getStringExtra("shop_id");
                String shop_details_mainpath = "http://203.0.113.10:9096/" + jname + "/controller/GetShop.php?ShopId=" + URLEncoder.encode(String.valueOf(shop_id)) + "&key=" + URLEncoder.encode(String.valueOf(keys));
                String json = new String(User_QueryshopDetails_HttpUtils.getData(shop_details_mainpath));
                User_QueryshopDetails_HttpUtils.parseHomePath(json, User_QueryshopDetails_Activity.this, shopdetails_headview_list);
                // Message 0 is the only case the handler acts on, and the list is read there only
                // after this signal.
                handler.sendEmptyMessage(0);//将消息放到主线程去执行
            }
        }).start();

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates it. This field is set
     * up while the activity is constructed on the main thread, so handleMessage runs there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Each entry overwrites the same header views and fields, so with several
                    // entries the last one stays visible. With none, the header keeps its layout
                    // defaults.
                    for (int i = 0; i < shopdetails_headview_list.size(); i++) {
                        // Every entry must contain all seven keys read here. A missing key makes
                        // get return null, and toString then throws on the main thread.
                        id = shopdetails_headview_list.get(i).get("id").toString();
                        Log.e("WWW","id"+id);
                        robmoney = shopdetails_headview_list.get(i).get("shop_robmoney").toString();
                        money = shopdetails_headview_list.get(i).get("shop_money").toString();
                        shop_name = shopdetails_headview_list.get(i).get("shop_name").toString();
                        shop_stock = shopdetails_headview_list.get(i).get("shop_stock").toString();
                        shop_content = shopdetails_headview_list.get(i).get("shop_content").toString();
                        shop_mainshop = shopdetails_headview_list.get(i).get("shop_image").toString();
                        shopdetails_headview_robmoney.setText(robmoney);
                        shopdetails_headview_money.setText(money);
                        shopdetails_headview_title.setText(shop_name);
                        shopdetails_headview_stock.setText(shop_stock);
                        shopdetails_headview_content.setText(shop_content);
                        // A new BitmapUtils is made for each entry, and a failed load shows
                        // R.mipmap.nulls. RGB_565 stores 2 bytes per pixel instead of 4, so a 1000
                        // by 1000 image takes about 2 MB rather than 4 MB.
                        BitmapUtils bitmapUtils=new BitmapUtils(User_QueryshopDetails_Activity.this);
                        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.nulls);
                        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
                        bitmapUtils.display(shopdetails_headview_image,shop_mainshop);

                    }
                    break;

            }
        }
    };
}
