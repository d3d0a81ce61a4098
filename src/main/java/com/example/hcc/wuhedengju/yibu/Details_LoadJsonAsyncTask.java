/*
 * Uses Details_Jsulis.parserJson as the parser for BaseLoadJsonAsyncTask, so its rows are
 * HashMap<String, Object> maps appended to the given list; the constructor accepts only a
 * Detailsadapter to redraw.
 */
package com.example.hcc.wuhedengju.yibu;

import android.content.Context;
import android.widget.ListView;

import com.example.hcc.wuhedengju.adpter.Detailsadapter;
import com.example.hcc.wuhedengju.utils.Details_Jsulis;

import java.util.HashMap;
import java.util.List;

public class Details_LoadJsonAsyncTask extends BaseLoadJsonAsyncTask<HashMap<String, Object>> {

    public Details_LoadJsonAsyncTask(ListView lv, Context context, List<HashMap<String, Object>> data, Detailsadapter adapter) {
        super(lv, context, data, adapter);
    }

    @Override
    protected List<HashMap<String, Object>> parserJson(String json) {
        return Details_Jsulis.parserJson(json);
    }
}
