/*
 * Downloads bytes for a URL off the UI thread, then on the UI thread decodes them as UTF-8, parses
 * them into rows of string maps, appends the rows to the caller's list and has the adapter redraw,
 * so that adapter must be bound to the same list.
 */
package com.example.hcc.wuhedengju.yibu;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.example.hcc.wuhedengju.adpter.Myadpter;
import com.example.hcc.wuhedengju.utils.HttpUtil;
import com.example.hcc.wuhedengju.utils.Jsonmain;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

//创建异步对象(核心为了封装数据)
public class LoadJsonAsyncTaskmain extends AsyncTask<String, Void, byte[]> {
    private ListView lv;
    private Context context;
    private List<HashMap<String, String>> data;
    private Myadpter adapter;


    public LoadJsonAsyncTaskmain(ListView lv, Context context, List<HashMap<String, String>> data, Myadpter adapter) {
        super();
        this.lv = lv;
        this.context = context;
        this.data = data;
        this.adapter = adapter;
    }

    //在后台线程中请求数据，该函数是非主线程
    @Override
    protected byte[] doInBackground(String... params) {
        // Only the first argument is read, so execute must be given at least one string or this
        // throws.
        return HttpUtil.getJsonString(params[0]);
    }

    // 当后台工作结束后，该函数在主UI线程中被调用
    @Override
    protected void onPostExecute(byte[] result) {
        super.onPostExecute(result);
        String s;
        if (result != null) {
            try {
                s = new String(result, "utf-8");
                List<HashMap<String, String>> dat = Jsonmain.parserJson(s);
                //这里的dat就是一个list<HashMap>
                data.addAll(dat);
                Log.e("测试", "" + data);
                //ListView更新数据
                adapter.notifyDataSetChanged();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
        }
    }//onPostExecute
}
