/*
 * Shows one product passed in by intent extras: the header view gets its image, prices, stock,
 * text and name, and Details_LoadJsonAsyncTask fills the list below with rows fetched by the
 * product id. The add icon toggles the product in the local store behind DBIDUS. flag tracks
 * whether the product is currently stored: it starts from a database query in onCreate and flips
 * on every click. click switches on the view id to go back, open orders, or buy, and buying stores
 * the product if needed before opening OrderActivity. Other icons open Pinlun with the id and call
 * the seller's number.
 */
package com.example.hcc.wuhedengju.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.hcc.wuhedengju.R;
import com.example.hcc.wuhedengju.adpter.Detailsadapter;
import com.example.hcc.wuhedengju.sql.DBIDUS;
import com.example.hcc.wuhedengju.yibu.Details_LoadJsonAsyncTask;
import com.lidroid.xutils.BitmapUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Detailspage extends AppCompatActivity {
    private View view;
    private ListView details_listview;
    private Detailsadapter details_adapter;
    private List<HashMap<String, Object>> details_list;
    private ImageView headzhutu, phone;
    private TextView headjiage, headkucun, headjieshao, tvname;
    private Button button;
    private LinearLayout layout,layout2;
    /**
     * Only shop_number has an initializer. The others stay null until onCreate sets them, and the
     * null checks before every insert depend on that.
     */
    private String image, shop_money, shop_stock, js, shop_robmoney3, name, ids, jname,shop_number = "0";
    private String path , userphone;
    private TextView textView,detials_buy, headrobmoney,add_list;

    String tag = "1";//订单的标记

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        //实例化
        view = getLayoutInflater().inflate(R.layout.details_headview, null);

        textView = (TextView) findViewById(R.id.spm);
        headzhutu = (ImageView) view.findViewById(R.id.test_image04);
        headjiage = (TextView) view.findViewById(R.id.test_yuanjia04);
        headkucun = (TextView) view.findViewById(R.id.test_kucuns04);
        headjieshao = (TextView) view.findViewById(R.id.content04);
        headrobmoney = (TextView) view.findViewById(R.id.tvppp);
        tvname = (TextView) view.findViewById(R.id.ssname);
        detials_buy = (TextView) findViewById(R.id.detials_buy);
        layout = (LinearLayout) findViewById(R.id.detials_buttom);
        layout2 = (LinearLayout) findViewById(R.id.pinlun);
        add_list = (TextView) findViewById(R.id.add_list);
        phone=(ImageView)findViewById(R.id.phone);
        button = (Button) findViewById(R.id.chakan);
        layout.setVisibility(View.VISIBLE);
        //listview的item传过来的数据
        Intent intent = getIntent();
        // Extras are read under the names MainActivity writes, and any missing one is null.
        ids = intent.getStringExtra("id1");
        image = intent.getStringExtra("shop_img_url");
        shop_money = intent.getStringExtra("shop_money");
        shop_stock = intent.getStringExtra("shop_stock");
        js = intent.getStringExtra("shop_content");
        shop_robmoney3 = intent.getStringExtra("shop_robmoney");
        userphone = intent.getStringExtra("userphone");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Detailspage.this,Pinlun.class);
                in.putExtra("id",ids);
                startActivity(in);
            }
        });
        name = intent.getStringExtra("shop_name");
        textView.setText(name);
        phone.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {

                // ACTION_CALL starts the call directly instead of opening the dialer, which needs
                // the CALL_PHONE permission. A null userphone gives the text tel:null.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + userphone));
                startActivity(intent);
            }
        });
        jname = "market";
        // String.valueOf turns a null ids into the text null before encoding, so the request still
        // runs. One-argument URLEncoder.encode uses the platform default charset.
        path = "http://203.0.113.10:9096/" + jname + "/controller/SelectViceImg.php?fatherId=" + URLEncoder.encode(String.valueOf(ids));
        details_listview = (ListView) findViewById(R.id.listview_test02);
        details_list = new ArrayList<>();
        // The header is added before setAdapter, which older platform versions require.
        details_listview.addHeaderView(view);
        details_adapter = new Detailsadapter(details_list, this);
        details_listview.setAdapter(details_adapter);

        // BitmapUtils loads the image URL into headzhutu in the background and shows the nulls
        // image if the load fails.
        BitmapUtils b=new BitmapUtils(Detailspage.this);
        b.configDefaultLoadFailedImage(R.mipmap.nulls);
        b.display(headzhutu,image);
        headjiage.setText(shop_money);//原价
        headkucun.setText(shop_stock);//库存

        headjieshao.setText(js);//介绍
        headrobmoney.setText(shop_robmoney3);
        tvname.setText(name);

        //第一个参数是listview,第二个参数是上下文，第三个参数是存放数据的集合
        new Details_LoadJsonAsyncTask(details_listview, this, details_list, details_adapter).execute(new String[]{path});//execute的参数是请求的路径

        //添加至购物车

        DBIDUS.newInstance(Detailspage.this);
        // A non-empty result means this id is already stored, so flag starts at 1 and the icon
        // shows yiadd.
        List<?> list01= DBIDUS.selectDB(ids);
        if (list01.size() > 0) {
//                    判断数据库数据数量是否大于0
            flag = 1;
            add_list.setBackgroundResource(R.mipmap.yiadd);
            // Each click acts on flag and then flips it with (flag + 1) % 2, so 1 becomes 0 and 0
            // becomes 1. This listener's removal does not also call updateDB_num("0"), unlike the
            // other listener.
            add_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In state 0 the database is checked again, so a row already stored only
                    // raises a toast. An insert needs id, name, image, text and price all
                    // non-null. The icon changes and flag flips either way.
                    if (flag == 0) {
                        DBIDUS.newInstance(Detailspage.this);
                        List<?> list02 = DBIDUS.selectDB(ids);
                        if (list02.size() > 0) {
                            Toast.makeText(Detailspage.this,"产品已添加",Toast.LENGTH_SHORT).show();
                        }else if (ids != null && name != null && image != null && js != null && shop_robmoney3 != null) {
                            DBIDUS.newInstance(Detailspage.this);
                            DBIDUS.insertDB(ids, name, image, js, shop_robmoney3, shop_number, userphone);
                            Toast.makeText(Detailspage.this,"添加成功",Toast.LENGTH_SHORT).show();
                        }
                        add_list.setBackgroundResource(R.mipmap.yiadd);
                    }else if (flag == 1){
                        DBIDUS.newInstance(Detailspage.this);
                        List<?> list02 = DBIDUS.selectDB(ids);
                        if (list02.size() > 0) {
                            DBIDUS.newInstance(Detailspage.this);
                            DBIDUS.deleteDB(ids);
                            Toast.makeText(Detailspage.this,"取消添加成功",Toast.LENGTH_SHORT).show();
                        }
                        add_list.setBackgroundResource(R.mipmap.add);
                    }
                    flag = (flag + 1) % 2;
                }
            });
        }
        else {
            // Nothing is stored for this id, so flag starts at 0 and the icon shows add.
            flag =0;
            add_list.setBackgroundResource(R.mipmap.add);
            add_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flag == 0) {
                        DBIDUS.newInstance(Detailspage.this);
                        List<?> list02 = DBIDUS.selectDB(ids);
                        if (list02.size() > 0) {
                            Toast.makeText(Detailspage.this,"产品已添加",Toast.LENGTH_SHORT).show();
                        }else if (ids != null && name != null && image != null && js != null && shop_robmoney3 != null) {
                            DBIDUS.newInstance(Detailspage.this);
                            DBIDUS.insertDB(ids, name, image, js, shop_robmoney3, shop_number, userphone);
                            Log.e("AHDghw", "" + name);

                            Toast.makeText(Detailspage.this,"添加成功",Toast.LENGTH_SHORT).show();
                        }
                        add_list.setBackgroundResource(R.mipmap.yiadd);
                    }else if (flag == 1){
                        DBIDUS.newInstance(Detailspage.this);
                        List<?> list02 = DBIDUS.selectDB(ids);
                        if (list02.size() > 0) {
                            DBIDUS.newInstance(Detailspage.this);
                            DBIDUS.deleteDB(ids);
                            DBIDUS.newInstance(Detailspage.this);
                            // Removal in this listener also calls updateDB_num("0") after
                            // deleteDB.
                            DBIDUS.updateDB_num("0");
                            Toast.makeText(Detailspage.this,"取消添加成功",Toast.LENGTH_SHORT).show();
                        }
                        add_list.setBackgroundResource(R.mipmap.add);
                    }
                    flag = (flag + 1) % 2;
                }
            });
        }
    }
    /**
     * 0 means not stored and 1 means stored. The add listeners share it, and onCreate sets it from
     * the database.
     */
    int flag = 0;
    /**
     * Dispatches on the clicked view id, and any id without a case does nothing.
     */
    public void click(View v){
        switch (v.getId()){
            case R.id.backd:
                finish();
                break;
            case R.id.myorder:
                Intent intent2 = new Intent(Detailspage.this,OrderActivity.class);
                intent2.putExtra("tag","1");
                startActivity(intent2);
                break;
            case R.id.detials_buy://添加至购物车
                Intent intent = new Intent(Detailspage.this,OrderActivity.class);
                intent.putExtra("tag","2");
                DBIDUS.newInstance(this);
                // If the product is already stored, updateDB_num("0") runs and the order screen
                // opens at once. Otherwise the product is inserted first; if any of id, name,
                // image, text or price is null, nothing is stored and no screen opens.
                List<?> list01 = DBIDUS.selectDB(ids);
                if (list01.size() > 0) {//判断数据库数据数量是否大于0
                    DBIDUS.newInstance(this);
                    DBIDUS.updateDB_num("0");
                    startActivity(intent);
                } else {
                    Log.e("测试数据","0000"+ids+"-"+name +"-"+image +"-"+js +"-"+shop_robmoney3);
                    if (ids != null && name != null && image != null && js != null && shop_robmoney3 != null) {
                    Log.e("测试","1111");
                        DBIDUS.newInstance(this);
                        DBIDUS.insertDB(ids, name, image, js, shop_robmoney3, shop_number, userphone);
                        DBIDUS.newInstance(this);
                        DBIDUS.updateDB_num("0");
                        startActivity(intent);
                    }
                }
                break;
        }
    }

}
