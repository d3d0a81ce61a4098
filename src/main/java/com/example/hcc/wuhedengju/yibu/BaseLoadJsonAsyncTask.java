/*
 * Runs with one URL: doInBackground fetches it through HttpUtil off the main thread. onPostExecute
 * then decodes the bytes as UTF-8 on the UI thread, passes them to the subclass's parserJson,
 * appends the rows to the list the adapter shows and redraws it. A null result only shows the
 * failure toast.
 */
package com.example.hcc.wuhedengju.yibu;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.example.hcc.wuhedengju.utils.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Loads a URL's JSON in the background, appends the parsed rows to the shared list and redraws
 * the list's adapter; the subclasses choose the parser.
 */
public abstract class BaseLoadJsonAsyncTask<T> extends AsyncTask<String, Void, byte[]> {
    private ListView lv;
    private Context context;
    private List<T> data;
    private BaseAdapter adapter;

    public BaseLoadJsonAsyncTask(ListView lv, Context context, List<T> data, BaseAdapter adapter) {
        super();
        this.lv = lv;
        this.context = context;
        this.data = data;
        this.adapter = adapter;
    }

    protected abstract List<T> parserJson(String json);

    //在后台线程中请求数据，该函数是非主线程
    @Override
    protected byte[] doInBackground(String... params) {
        return HttpUtil.getJsonString(params[0]);
    }

    // 当后台工作结束后，该函数在主UI线程中被调用
    @Override
    protected void onPostExecute(byte[] result) {
        super.onPostExecute(result);
        if (result != null) {
            try {
                // Rows are appended, not replaced, so running the task again on the same list adds
                // its rows a second time unless the list is cleared first.
                data.addAll(parserJson(new String(result, "utf-8")));
                adapter.notifyDataSetChanged();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
        }
    }
}
