/*
 * Uses User_QueryshopDetails_Jsulis.parserJson as the parser for BaseLoadJsonAsyncTask, so its
 * rows are HashMap<String, String> maps appended to the given list; the constructor accepts only
 * an Order_QueryshopDetails_adapter to redraw.
 */
package com.example.hcc.wuhedengju.yibu;

import android.content.Context;
import android.widget.ListView;

import com.example.hcc.wuhedengju.adpter.Order_QueryshopDetails_adapter;
import com.example.hcc.wuhedengju.utils.User_QueryshopDetails_Jsulis;

import java.util.HashMap;
import java.util.List;

public class User_QueryshopDetails_AsyncTask extends BaseLoadJsonAsyncTask<HashMap<String, String>> {

    public User_QueryshopDetails_AsyncTask(ListView lv, Context context, List<HashMap<String, String>> data, Order_QueryshopDetails_adapter adapter) {
        super(lv, context, data, adapter);
    }

    @Override
    protected List<HashMap<String, String>> parserJson(String json) {
        return User_QueryshopDetails_Jsulis.parserJson(json);
    }
}
