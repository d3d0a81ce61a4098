/*
 * Uses ParserJsonsea.parserJson as the parser for BaseLoadJsonAsyncTask, so its rows are
 * HashMap<String, Object> maps appended to the given list; the constructor accepts only a
 * Myadpter2 to redraw.
 */
package com.example.hcc.wuhedengju.yibu;

import android.content.Context;
import android.widget.ListView;

import com.example.hcc.wuhedengju.adpter.Myadpter2;
import com.example.hcc.wuhedengju.utils.ParserJsonsea;

import java.util.HashMap;
import java.util.List;

public class LoadJsonAsyncTasksea extends BaseLoadJsonAsyncTask<HashMap<String, Object>> {

    public LoadJsonAsyncTasksea(ListView lv, Context context, List<HashMap<String, Object>> data, Myadpter2 adapter) {
        super(lv, context, data, adapter);
    }

    @Override
    protected List<HashMap<String, Object>> parserJson(String json) {
        return ParserJsonsea.parserJson(json);
    }
}
