/*
 * Binds order item details to a ListView, each row showing a picture and its text, and a tap on
 * the picture opens Imageactivity to show that image. Rows are built from des_listitem once and
 * recycled through a ViewHolde2 tag. On each bind they are filled from the row's "shop_img" and
 * "shop_content" values.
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

public class Order_QueryshopDetails_adapter extends BaseAdapter {

    private List<HashMap<String, String>> list03;
    private Context context;
    public Order_QueryshopDetails_adapter(List<HashMap<String, String>> list03, Context context) {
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
            convertView = View.inflate(context, R.layout.des_listitem, null);
            viewHolde2 = new ViewHolde2();
            viewHolde2.des_imageview = (ImageView) convertView.findViewById(R.id.des_list_Imageview);
            viewHolde2.des_textview = (TextView) convertView.findViewById(R.id.des_list_Textview);
            convertView.setTag(viewHolde2);
        } else {
            viewHolde2 = (ViewHolde2) convertView.getTag();
        }
        // A row map without either key makes toString throw a NullPointerException during binding.
        final String des_imgres02 = list03.get(position).get("shop_img").toString();
        viewHolde2.des_textview.setText(list03.get(position).get("shop_content").toString());
        // Set again on each bind so a recycled view launches with the URL of its current row,
        // captured through the final local. The target reads it from the "Image" extra.
        viewHolde2.des_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Imageactivity.class);
                intent.putExtra("Image", des_imgres02);
                context.startActivity(intent);
            }
        });
        // Loads the URL into the image view, falling back to R.mipmap.nulls when loading fails and
        // decoding as RGB_565 to use half the memory of ARGB_8888.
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
