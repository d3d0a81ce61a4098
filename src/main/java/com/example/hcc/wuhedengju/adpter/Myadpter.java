/*
 * Fills a product ListView from maps of strings, one map per row, each row showing an image, a
 * name, a description, two prices and a stock figure. getView inflates listmain only for rows with
 * no recycled view and keeps the six looked-up views in a ViewHodler attached as the tag, so
 * recycled rows skip findViewById. It then copies the row's values into those views. The data list
 * is kept by reference, so a caller that changes it must call notifyDataSetChanged.
 */
package com.example.hcc.wuhedengju.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hcc.wuhedengju.R;
import com.lidroid.xutils.BitmapUtils;

import java.util.HashMap;
import java.util.List;

public class Myadpter extends BaseAdapter {
    private Context context;
    private List<HashMap<String, String>> data;
    public Myadpter( Context context, List<HashMap<String, String>> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

        @Override
        public View getView ( int position, View convertView, ViewGroup parent){
            ViewHodler viewHodler = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.listmain, null);
                viewHodler = new ViewHodler();
                viewHodler.iv = (ImageView)convertView.findViewById(R.id.test_image);
                viewHodler.textView1 = (TextView)convertView.findViewById(R.id.tv23);
                viewHodler.textView2 = (TextView)convertView.findViewById(R.id.test_yuanjia);
                viewHodler.textView3 = (TextView)convertView.findViewById(R.id.test_kucuns);
                viewHodler.textView4 = (TextView)convertView.findViewById(R.id.content);
                viewHodler.textView5 = (TextView)convertView.findViewById(R.id.spname);
                convertView.setTag(viewHodler);
            } else {
                viewHodler = (ViewHodler) convertView.getTag();
            }
            // Every key read here must exist in the row map; a missing key makes toString throw
            // and the row fails to draw.
            final String imgres = data.get(position).get("shop_img_url").toString();
            // textView2 (test_yuanjia) gets "shop_money" and textView1 (tv23) gets
            // "shop_robmoney", so swapping the keys here swaps which price appears in which slot.
            viewHodler.textView2.setText(data.get(position).get("shop_money").toString());
            viewHodler.textView1.setText(data.get(position).get("shop_robmoney").toString());
            viewHodler.textView3.setText(data.get(position).get("shop_stock").toString());
            viewHodler.textView4.setText(data.get(position).get("shop_content").toString());
            viewHodler.textView5.setText(data.get(position).get("shop_name").toString());
            // The image is fetched from the URL into iv, with R.mipmap.nulls on failure and
            // RGB_565 decoding to halve bitmap memory compared with ARGB_8888.
            BitmapUtils bitmapUtils = new BitmapUtils(context);
            bitmapUtils.configDefaultLoadFailedImage(R.mipmap.nulls);
            bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtils.display(viewHodler.iv, imgres);
            return convertView;
        }
        class ViewHodler {
            ImageView iv;
            TextView textView1;
            TextView textView2;
            TextView textView3;
            TextView textView4;
            TextView textView5;
        }
    }
