/*
 * Builds the home screen: a pull-to-refresh product list topped by a header, an image carousel,
 * and three icons that start OrderActivity, SearchActivity and EwmActivity. A background thread
 * fetches the carousel's image list and posts it to handler on the main thread, which fills infos
 * and views and sets up the carousel fragment. Product rows are loaded by LoadJsonAsyncTaskmain
 * into the shared data list that myadpter shows. The same list is read when a row is tapped, to
 * pass that row's fields to Detailspage. Pulling the list down reloads the same address.
 */
package com.example.hcc.wuhedengju;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.example.hcc.wuhedengju.activity.Detailspage;
import com.example.hcc.wuhedengju.activity.EwmActivity;
import com.example.hcc.wuhedengju.activity.OrderActivity;
import com.example.hcc.wuhedengju.activity.SearchActivity;
import com.example.hcc.wuhedengju.adpter.Myadpter;
import com.example.hcc.wuhedengju.lunbo.ADInfo;
import com.example.hcc.wuhedengju.lunbo.CycleViewPager;
import com.example.hcc.wuhedengju.lunbo.HttpUtils;
import com.example.hcc.wuhedengju.lunbo.ViewFactory;
import com.example.hcc.wuhedengju.utils.RTPullListView;
import com.example.hcc.wuhedengju.yibu.LoadJsonAsyncTaskmain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity {
    private CycleViewPager cycleViewPager;
    private  RTPullListView listview;
    private ImageView women;
    private ImageView sou;
    private ImageView dindan;
    private View v;
    private Myadpter myadpter;
    /**
     * Created once in initview and shared by the adapter, every load task and the row click
     * listener, so all of them see the same rows. It is cleared in place and never replaced.
     */
    private List<HashMap<String, String>> data;

    /**
     * Carousel pages. The handler puts a copy of the last image first and a copy of the first
     * image last, around the real ones.
     */
    private List<ImageView> views = new ArrayList<>();
    private List<ADInfo> infos = new ArrayList<>();
    /**
     * Carousel rows from the home request, where each map's "bm" entry holds an image URL. The
     * handler replaces this list with the parsed result.
     */
    private List<Map<String, Object>> list02 = new ArrayList<>();
    private String HOMEPATH = "http://203.0.113.10:9096/market/controller/classifyPPT.php?lamps=灯具";
    /**
     * Product list address, used by the first load and by every refresh.
     */
    private String path;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initview must run first, because it creates listview, the header, data and myadpter,
        // which the next lines use.
        initview();
        // The header goes in before setAdapter, an order that older platform versions require for
        // ListView headers.
        listview.addHeaderView(v);
        listview.setAdapter(myadpter);
        // Network access cannot run on the main thread, so the home request runs here and its
        // result travels back through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                // The raw response bytes become a String in the platform default charset before
                // they are parsed into carousel rows.
                msg.obj = HttpUtils.parseHomePath(new String(HttpUtils.getData(HOMEPATH)),MainActivity.this, list02);
                // what 0 is the only case the handler acts on.
                msg.what = 0;
                handler.sendMessage(msg);
            }
        }).start();

        //灯具的接口
        path="http://203.0.113.10:9096/market/controller/SelectClassShop.php?lamps=灯具";
        //开启异步
        new LoadJsonAsyncTaskmain(listview,this,data,myadpter).execute(new String[]{path});

        listview.setonRefreshListener(new RTPullListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The old rows are replaced and the refresh indicator dismissed only once the
                // reload has arrived; until then no other pull starts a load.
                new LoadJsonAsyncTaskmain(listview,MainActivity.this,data,myadpter){
                    @Override
                    protected void onPostExecute(byte[] result) {
                        // A null result means the reload failed, so the current rows stay.
                        // Otherwise they are dropped before the inherited onPostExecute runs with
                        // the new result.
                        if (result != null) {
                            data.clear();
                        }
                        super.onPostExecute(result);
                        // Runs whether or not the reload succeeded, so the refresh indicator is
                        // dismissed either way.
                        listview.onRefreshComplete();
                    }
                }.execute(new String[]{path});
            }
        });
        //listview条目点击监听
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position also counts rows above the data, among them the header added in
                // onCreate. Subtracting 2 turns it into an index into data, so position 2 becomes
                // data.get(0).
                position= position-2;
                // Each field is read by key from the row map and passed under the extra names
                // Detailspage reads: id goes as "id1" and shop_userPhoneId as "userphone".
                String shop_img_url = data.get(position).get("shop_img_url").toString();
                String shop_money = data.get(position).get("shop_money").toString();
                String shop_stock = data.get(position).get("shop_stock").toString();
                String shop_content = data.get(position).get("shop_content").toString();
                String shop_robmoney = data.get(position).get("shop_robmoney").toString();
                String shop_name = data.get(position).get("shop_name").toString();
                String userphone = data.get(position).get("shop_userPhoneId").toString();
                String id1=data.get(position).get("id").toString();
                Intent in = new Intent(MainActivity.this,Detailspage.class);
                in.putExtra("id1",id1);
                in.putExtra("shop_img_url",shop_img_url);
                in.putExtra("shop_money",shop_money);
                in.putExtra("shop_stock",shop_stock);
                in.putExtra("shop_content",shop_content);
                in.putExtra("shop_robmoney",shop_robmoney);
                in.putExtra("shop_name",shop_name);
                in.putExtra("userphone",userphone);
                startActivity(in);
            }
        });

        //图片监听
        dindan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(MainActivity.this,OrderActivity.class);
                // Detailspage sends the same tag "1" from its order button and "2" from its buy
                // button.
                intent2.putExtra("tag","1");
                startActivity(intent2);
            }
        });

        sou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(MainActivity.this,SearchActivity.class);
                startActivity(in);
            }
        });
        women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(MainActivity.this,EwmActivity.class);
                startActivity(in);
            }
        });
    }
    /**
     * Created on the main thread, so handleMessage runs there and may touch views and the carousel
     * fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // Each parsed entry's "bm" URL becomes one ADInfo. With no entries, a single
                    // fixed fallback image is used, so infos is never empty when the pages are
                    // built below.
                    list02=(List<Map<String, Object>>) msg.obj;
                    String imgurl;
                    if (list02.size()==0){
                        imgurl = "http://image.baidu.com/search/detail?ct=503316480&z=undefined&tn=baiduimagedetail&ipn=d&word=%E7%99%BE%E5%BA%A6%E5%9B%BE%E7%89%87&step_word=&ie=utf-8&in=&cl=2&lm=-1&st=undefined&cs=2389323131,1530511915&os=57905189,2710989794&simid=3262471267,213347901&pn=2&rn=1&di=189399662650&ln=1980&fr=&fmq=1474975733987_R&fm=&ic=undefined&s=undefined&se=&sme=&tab=0&width=&height=&face=undefined&is=0,0&istype=0&ist=&jit=&bdtype=0&adpicid=0&pi=0&gsm=0&objurl=http%3A%2F%2Fc.hiphotos.baidu.com%2Fzhidao%2Fpic%2+Fitem%2F77094b36acaf2eddb990270a8f1001e9380193eb.jpg&rpstart=0&rpnum=0&adpicid=0";
                        // The carousel is the fragment declared in the layout under
                        // viewpager_content.
                        cycleViewPager = (CycleViewPager) getFragmentManager().findFragmentById(R.id.viewpager_content);
                        ADInfo info = new ADInfo();
                        info.setUrl(imgurl);
                        infos.add(info);
                    }else {
                        for (int i = 0; i < list02.size(); i=i+1) {
                            imgurl = (String) list02.get(i).get("bm");
                            cycleViewPager = (CycleViewPager) getFragmentManager().findFragmentById(R.id.viewpager_content);
                            ADInfo info = new ADInfo();
                            info.setUrl(imgurl);
                            infos.add(info);
                        }
                    }


                    // 首位放最后一张图，末位放第一张图，用于循环轮播
                    views.add(ViewFactory.getImageView(MainActivity.this, infos.get(infos.size() - 1).getUrl()));

                    // With infos a, b, c the pages become c, a, b, c, a, which gives n + 2 views
                    // for n images, while infos keeps only the n real entries.
                    for (int index = 0; index < infos.size(); index++) {
                        views.add(ViewFactory.getImageView(MainActivity.this, infos.get(index).getUrl()));
                    }
                    views.add(ViewFactory.getImageView(MainActivity.this, infos.get(0).getUrl()));

                    // Looping and automatic turning are both switched on, and the indicator is
                    // centred.
                    cycleViewPager.setCycle(true);
                    cycleViewPager.setData(views, infos, mAdCycleViewListener);
                    cycleViewPager.setWheel(true);
                    cycleViewPager.setTime(3000); //时间播放图片时间
                    cycleViewPager.setIndicatorCenter();
                    break;
            }
        };
    };
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            // When cycling, views start with a copy of the last image, so subtracting 1 maps the
            // page position back to its index in infos.
            if (cycleViewPager.isCycle()) {
                position = position - 1;
            }
        }

    };

    private void initview() {
        sou=(ImageView)findViewById(R.id.sousuo);
        women=(ImageView) findViewById(R.id.women);
        dindan=(ImageView) findViewById(R.id.shops);

        // The header is inflated without a parent, and the list takes it over in addHeaderView.
        v=View.inflate(this, R.layout.headview,null);
        listview=(RTPullListView) findViewById(R.id.user_listview);
        data = new ArrayList<>();
        myadpter = new Myadpter(this,data);
    }
    //返回键将应用退到后台
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing this activity, and
        // returning true stops the default handling. With false, moveTaskToBack only acts when
        // this activity is the task's root.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
