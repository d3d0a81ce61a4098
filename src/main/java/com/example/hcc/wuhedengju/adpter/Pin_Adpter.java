package com.example.hcc.wuhedengju.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.hcc.wuhedengju.R;

import java.util.HashMap;
import java.util.List;

public class Pin_Adpter extends BaseAdapter{

    private List<HashMap<String, String>> data;
    private Context context;
    /**
     * Each row map needs "shop_img", "shop_content" and "time"; any of them missing throws when
     * the row is bound.
     */
    public Pin_Adpter(List<HashMap<String, String>> data, Context context) {
        this.data = data;
        this.context = context;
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
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is created only for a newly inflated row; for every row it is then read from
        // the tag, which works because a new row's tag is set just before.
        if(convertView==null){
            convertView=View.inflate(context,R.layout.pinlistview,null);
            ViewHodler viewHodler=new ViewHodler();
            viewHodler.username= (TextView) convertView.findViewById(R.id.user);
            viewHodler.commut=(TextView)convertView.findViewById(R.id.nei);
            viewHodler.tiem=(TextView)convertView.findViewById(R.id.times);
            convertView.setTag(viewHodler);
        }
        final ViewHodler viewHodler= (ViewHodler) convertView.getTag();
        // The user name view is filled from the "shop_img" value.
        final String name=data.get(position).get("shop_img").toString();
        final String commut  = data.get(position).get("shop_content").toString();
        final String time=data.get(position).get("time").toString();
        viewHodler.username.setText(name);
        viewHodler.commut.setText(commut);
        viewHodler.tiem.setText(time);
        return convertView;
    }
    class ViewHodler{
        TextView username;
        TextView commut;
        TextView tiem;
    }
}
