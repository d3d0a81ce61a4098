/*
 * Uses Jsonpin.parserJson as the parser for BaseLoadJsonAsyncTask, so its rows are HashMap<String,
 * String> maps appended to the given list; the constructor accepts only a Pin_Adpter to redraw.
 */
package com.example.hcc.wuhedengju.yibu;

import android.content.Context;
import android.widget.ListView;

import com.example.hcc.wuhedengju.adpter.Pin_Adpter;
import com.example.hcc.wuhedengju.utils.Jsonpin;

import java.util.HashMap;
import java.util.List;

public class LoadJsonAsyncTask12 extends BaseLoadJsonAsyncTask<HashMap<String, String>> {

    public LoadJsonAsyncTask12(ListView lv, Context context, List<HashMap<String, String>> data, Pin_Adpter adapter) {
        super(lv, context, data, adapter);
    }

    @Override
    protected List<HashMap<String, String>> parserJson(String json) {
        return Jsonpin.parserJson(json);
    }
}
