/*
 * Binds product detail rows to a ListView, each row showing one picture and one text, and a tap on
 * the picture opens Imageactivity with that picture. getView inflates details_listitem only when
 * no recycled view is given and keeps its two views in a ViewHolde2 stored as the tag. It then
 * fills them from the row's "shop_img" and "shop_content" values. The list is held by reference,
 * so changes show after the ListView refreshes.
 */
package com.example.hcc.wuhedengju.adpter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hcc.wuhedengju.R;
import com.example.hcc.wuhedengju.activity.Imageactivity;
import com.lidroid.xutils.BitmapUtils;

import java.util.HashMap;
import java.util.List;

//商品详情List适配器
public class Detailsadapter extends BaseAdapter {
    private List<HashMap<String, Object>>list03;
    private Context context;
    public Detailsadapter(List<HashMap<String, Object>>list03, Context context) {
        this.list03 = list03;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list03.size();
    }

    @Override
    public Object getItem(int position) {
        return list03.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolde2 viewHolde2 = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.details_listitem, null);
            viewHolde2 = new ViewHolde2();
            viewHolde2.des_imageview = (ImageView) convertView.findViewById(R.id.des_list_Imageview);
            viewHolde2.des_textview = (TextView) convertView.findViewById(R.id.des_list_Textview);
            convertView.setTag(viewHolde2);
        } else {
            viewHolde2 = (ViewHolde2) convertView.getTag();
        }
        // Both keys must be present in the row map; a missing one makes toString throw a
        // NullPointerException while the row is drawn.
        final String des_imgres02 = list03.get(position).get("shop_img").toString();
        viewHolde2.des_textview.setText(list03.get(position).get("shop_content").toString());
        // The listener is set again on every bind, not only on inflate, so a recycled row opens
        // the picture of its current position, passed under the "Image" extra.
        viewHolde2.des_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Imageactivity.class);
                intent.putExtra("Image", des_imgres02);
                context.startActivity(intent);
            }
        });
        // Loads the URL into the image view, showing R.mipmap.nulls if loading fails and decoding
        // as RGB_565, which uses 2 bytes per pixel instead of 4 for ARGB_8888.
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.nulls);
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        bitmapUtils.display(viewHolde2.des_imageview, des_imgres02);
        return convertView;
    }

    class ViewHolde2 {
        private ImageView des_imageview;
        private TextView des_textview;
    }
}
