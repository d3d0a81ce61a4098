/*
 * Searches by keyword and opens the detail page for a chosen result. Each press of the search
 * button builds the query URL, binds a new Myadpter2 to the same search_list and starts
 * LoadJsonAsyncTasksea with both, so results land in that list. A row click reads eight fields
 * from the clicked map and passes them to Detailspage under its own extra names. The back image
 * and the search button share the activity's onClick and are told apart by view id.
 */
package com.example.hcc.wuhedengju.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.hcc.wuhedengju.R;
import com.example.hcc.wuhedengju.adpter.Myadpter2;
import com.example.hcc.wuhedengju.yibu.LoadJsonAsyncTasksea;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView back_image;
    private EditText edit_search;
    private Button btn_search;
    private ListView search_listview;
    private Myadpter2 adapter;
    private List<HashMap<String, Object>> search_list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);


        back_image = (ImageView) findViewById(R.id.back_image);
        edit_search = (EditText) findViewById(R.id.edit_query);
        btn_search = (Button) findViewById(R.id.search_btn);
        search_listview= (ListView) findViewById(R.id.search_listview);

        search_list = new ArrayList<HashMap<String, Object>>();


        back_image.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        search_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row map must carry all eight keys read here. A missing key makes get
                // return null, and toString then throws.
                String ids = search_list.get(position).get("id").toString();
                String image = search_list.get(position).get("img").toString();
                String jiage = search_list.get(position).get("qian").toString();//获取原价
                String kc = search_list.get(position).get("kc").toString();//获得库存
                String js = search_list.get(position).get("js").toString();
                String rob = search_list.get(position).get("shop_robmoney").toString();//获得猎取数
                String names = search_list.get(position).get("name").toString();
                String userPhone= search_list.get(position).get("shop_userPhoneId").toString();
                Intent in = new Intent(SearchActivity.this,Detailspage.class);
                // The map keys and extra names differ: "id" travels as "id1", "img" as
                // "shop_img_url", "qian" as "shop_money", "kc" as "shop_stock", "js" as
                // "shop_content", "name" as "shop_name" and "shop_userPhoneId" as "userphone".
                in.putExtra("id1", ids);
                in.putExtra("shop_img_url", image);
                in.putExtra("shop_money", jiage);
                in.putExtra("shop_stock", kc);
                in.putExtra("shop_content", js);
                in.putExtra("shop_robmoney", rob);
                in.putExtra("shop_name", names);
                in.putExtra("userphone", userPhone);
                startActivity(in);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.search_btn:
                String search = edit_search.getText().toString();
                // An empty box still sends a request, with an empty keyword. The text is
                // URL-encoded, so a typed space becomes "+".
                String path = "http://203.0.113.10:9096/market/controller/SearchOrder.php?keyword=" + URLEncoder.encode(search);
                // A new adapter is built for each search, but it wraps the same list instance that
                // is handed to the task.
                adapter = new Myadpter2(SearchActivity.this, search_list);
                search_listview.setAdapter(adapter);
                new LoadJsonAsyncTasksea(search_listview, SearchActivity.this, search_list, adapter).execute(new String[]{path});
                search_list.clear();
                break;
            default:
                break;

        }

    }
}
