/*
 * Shows search results in a ListView, one map per row giving an image URL, a name, a description
 * and two prices. getView inflates listviewitem only for rows with no recycled view and caches the
 * five child views in a ViewHodler tag. It then fills them from the row map. add() lets the owner
 * trigger a redraw of the list that the owner and this adapter share.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Myadpter2 extends BaseAdapter {
    private Context context;
    private List<HashMap<String, Object>>data;
    public Myadpter2(Context context, List<HashMap<String, Object>> data) {
        this.context = context;
        this.data = data;
    }
    /**
     * Rebuilds the list in place from a snapshot. The copy is taken before clear(), so the same
     * rows come back in the same order and the caller's list object stays the one this adapter
     * reads. notifyDataSetChanged then makes the ListView ask for getCount and getView again. Does
     * nothing when the list is null.
     */
    public void add(){
        if(data!=null){
            List<HashMap<String, Object>> rows = new ArrayList<>(data);
            data.clear();
            data.addAll(rows);
            notifyDataSetChanged();
        }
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.listviewitem, null);
            viewHodler = new ViewHodler();
            viewHodler.iv = (ImageView)convertView.findViewById(R.id.sea_img);
            viewHodler.textView1 = (TextView)convertView.findViewById(R.id.sea_name);
            viewHodler.textView2 = (TextView)convertView.findViewById(R.id.sea_shuo);
            viewHodler.textView3 = (TextView)convertView.findViewById(R.id.sea_yuan);
            viewHodler.textView4 = (TextView)convertView.findViewById(R.id.sea_xian);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        // The keys "img", "name", "js", "qian" and "shop_robmoney" must all be present; a missing
        // one throws on toString.
        String imgres=data.get(position).get("img").toString();
        viewHodler.textView1.setText(data.get(position).get("name").toString());
        viewHodler.textView2.setText(data.get(position).get("js").toString());
        viewHodler.textView3.setText(data.get(position).get("qian").toString());
        viewHodler.textView4.setText(data.get(position).get("shop_robmoney").toString());
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        // Unlike Myadpter, a loading placeholder is set too, so R.mipmap.nulls is shown while the
        // image loads as well as when it fails.
        bitmapUtils.configDefaultLoadingImage(R.mipmap.nulls);
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.nulls);
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);bitmapUtils.display(viewHodler.iv, imgres);
        return convertView;
    }
    class ViewHodler {
        ImageView iv;
        TextView textView1;
        TextView textView2;
        TextView textView3;
        TextView textView4;
    }
}
