/*
 * Uses user_queryorder_Json.parserJson as the parser for BaseLoadJsonAsyncTask, so its rows are
 * HashMap<String, String> maps appended to the given list; the constructor accepts only a
 * User_QueryOrder_Adapter to redraw after loading.
 */
package com.example.hcc.wuhedengju.yibu;

import android.content.Context;
import android.widget.ListView;

import com.example.hcc.wuhedengju.adpter.User_QueryOrder_Adapter;
import com.example.hcc.wuhedengju.utils.user_queryorder_Json;

import java.util.HashMap;
import java.util.List;

public class LoadJsonAsyncTask_queryorder extends BaseLoadJsonAsyncTask<HashMap<String, String>> {

    public LoadJsonAsyncTask_queryorder(ListView lv, Context context, List<HashMap<String, String>> data, User_QueryOrder_Adapter adapter) {
        super(lv, context, data, adapter);
    }

    @Override
    protected List<HashMap<String, String>> parserJson(String json) {
        return user_queryorder_Json.parserJson(json);
    }
}
