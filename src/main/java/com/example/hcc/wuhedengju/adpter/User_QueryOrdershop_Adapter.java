/*
 * Shows the goods of an order, each row with a picture, title, description, unit price, quantity
 * and a delivery status line. getView inflates dd_list_item only when no recycled view is given
 * and keeps its six child views in a ViewHolder01 tag. It then reads the row map's order fields,
 * maps the state code to a status text and starts an image load. Every row map needs "id",
 * "order_name", "order_content", "order_each", "order_imgUrl", "order_quantity" and
 * "order_stateid"; a missing key throws on toString.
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

public class User_QueryOrdershop_Adapter extends BaseAdapter{

    private List<HashMap<String, String>> data2;
    private Context context;
    public User_QueryOrdershop_Adapter(List<HashMap<String, String>>data2, Context context) {
        this.data2 = data2;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data2.size();
    }

    @Override
    public Object getItem(int position) {
        return data2.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder01 viewHolder01 = null;
        if (convertView == null) {

            convertView=View.inflate(context,R.layout.dd_list_item,null);
            viewHolder01 = new ViewHolder01();
            viewHolder01.dd_image = (ImageView) convertView.findViewById(R.id.dd_image);
            viewHolder01.dd_title =(TextView) convertView.findViewById(R.id.dd_title);
            viewHolder01.dd_neirong =(TextView) convertView.findViewById(R.id.dd_neirong);
            viewHolder01.dd_danjiashu =(TextView)convertView.findViewById(R.id.dd_danjiashu);
            viewHolder01.dd_shuls=(TextView)convertView.findViewById(R.id.dd_shuls);
            viewHolder01.dindan=(TextView)convertView.findViewById(R.id.diandans);
            convertView.setTag(viewHolder01);
        }else {
            viewHolder01 = (ViewHolder01) convertView.getTag();
        }
        final String id    = data2.get(position).get("id").toString();
        final String dd_title    = data2.get(position).get("order_name").toString();
        final String order_content    = data2.get(position).get("order_content").toString();
        // Going by the views they fill, "order_each" is the unit price and "order_quantity" the
        // quantity, whatever the local names say.
        final String shop_robmoney    = data2.get(position).get("order_each").toString();
        final String order_imgUrl    = data2.get(position).get("order_imgUrl").toString();
        final String shop_stock   = data2.get(position).get("order_quantity").toString();
        final String order_stateid=data2.get(position).get("order_stateid").toString();
        // The state code is compared as an exact string. "0" shows that the order waits for the
        // seller, and "1" that the seller has handled it and it is being delivered. Any other
        // value, such as "2" or " 0" with a space, shows the trade as completed.
        if (order_stateid.equals("0")){
            viewHolder01.dindan.setText("等待商家处理");
        }else if(order_stateid.equals("1")){
            viewHolder01.dindan.setText("商家已处理，正在配送中");
        }else
            viewHolder01.dindan.setText("交易成功");
        viewHolder01.dd_title.setText(dd_title);
        viewHolder01.dd_neirong.setText(order_content);
        viewHolder01.dd_danjiashu.setText(shop_robmoney);
        viewHolder01.dd_shuls.setText(shop_stock);
        // Shows R.mipmap.nulls while the image loads and if it fails, and decodes as RGB_565.
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        bitmapUtils.configDefaultLoadingImage(R.mipmap.nulls);
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.nulls);
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        bitmapUtils.display(viewHolder01.dd_image,order_imgUrl);
        return convertView;
    }
    class ViewHolder01 {
        private ImageView dd_image;
        private TextView dd_title;
        private TextView dd_neirong;
        private TextView dd_danjiashu;
        private TextView dd_shuls;
        private TextView dindan;
    }

}
