/*
 * Lists a user's orders, one row per order showing its time and total. getView inflates
 * user_queryorder for new rows and reuses recycled ones through a ViewHolder01 tag. It then writes
 * the row's "order_times" and "order_total" strings into the two TextViews. The list is held by
 * reference, so the adapter shows whatever it contains when the ListView next asks.
 */
package com.example.hcc.wuhedengju.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.hcc.wuhedengju.R;

import java.util.HashMap;
import java.util.List;

public class User_QueryOrder_Adapter extends BaseAdapter{

        private List<HashMap<String, String>> data2;
        private Context context;
        public User_QueryOrder_Adapter(List<HashMap<String, String>>data2, Context context) {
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
            convertView=View.inflate(context,R.layout.user_queryorder,null);
            viewHolder01 = new ViewHolder01();
            viewHolder01.user_queryorder_date = (TextView) convertView.findViewById(R.id.user_queryorder_date);
            viewHolder01.user_queryorder_totalprice =(TextView) convertView.findViewById(R.id.user_queryorder_totalprice);
            convertView.setTag(viewHolder01);
        }else {
            viewHolder01 = (ViewHolder01) convertView.getTag();
        }
        // Both keys must be present in every row map; a missing one makes toString throw while the
        // row is drawn.
        final String shop_date    = data2.get(position).get("order_times").toString();
        final String order_total= data2.get(position).get("order_total").toString();
        viewHolder01.user_queryorder_date.setText(shop_date);
        viewHolder01.user_queryorder_totalprice.setText(order_total);
        return convertView;
    }
    /**
     * Holds the looked-up TextViews so that recycled rows skip findViewById.
     */
    class ViewHolder01 {
        private TextView tag;
        private TextView user_queryorder_date;
        private TextView user_queryorder_totalprice;

    }

}
