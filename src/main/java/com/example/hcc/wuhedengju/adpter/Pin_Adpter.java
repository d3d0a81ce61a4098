/*
 * Lists user comments, one map per row giving the commenter's name, the comment text and its time.
 * getView inflates pinlistview only when no view is recycled and stores the three TextViews in a
 * ViewHodler tag. It then copies the row's strings into them.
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

public class Pin_Adpter extends BaseAdapter{

    private List<HashMap<String, String>> data;
    private Context context;
    /**
     * Each row map needs "user_name", "user_comments" and "time"; any of them missing throws when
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // There is no else branch: the tag is read after the if in both cases. This works because
        // a newly inflated view has just had its holder set.
        if(convertView==null){
            convertView=View.inflate(context,R.layout.pinlistview,null);
            ViewHodler viewHodler=new ViewHodler();
            viewHodler.username= (TextView) convertView.findViewById(R.id.user);
            viewHodler.comment=(TextView)convertView.findViewById(R.id.nei);
            viewHodler.time=(TextView)convertView.findViewById(R.id.times);
            convertView.setTag(viewHodler);
        }
        final ViewHodler viewHodler= (ViewHodler) convertView.getTag();
        // The strings are read fresh on each bind, so a recycled view never keeps the previous
        // row's text.
        final String name=data.get(position).get("user_name").toString();
        final String comment  = data.get(position).get("user_comments").toString();
        final String time=data.get(position).get("time").toString();
        viewHodler.username.setText(name);
        viewHodler.comment.setText(comment);
        viewHodler.time.setText(time);
        return convertView;
    }
    class ViewHodler{
        TextView username;
        TextView comment;
        TextView time;
    }
}
