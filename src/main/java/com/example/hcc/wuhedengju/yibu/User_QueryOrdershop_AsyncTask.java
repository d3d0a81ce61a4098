/*
 * Fetches bytes for a URL in the background, then on the UI thread decodes them as UTF-8, parses
 * them with user_queryordershop_Json into rows of string maps, appends the rows to the caller's
 * list and refreshes the adapter, which must display that same list.
 */
package com.example.hcc.wuhedengju.yibu;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.Toast;

import com.example.hcc.wuhedengju.adpter.User_QueryOrdershop_Adapter;
import com.example.hcc.wuhedengju.utils.HttpUtil;
import com.example.hcc.wuhedengju.utils.user_queryordershop_Json;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

public class User_QueryOrdershop_AsyncTask extends AsyncTask<String, Void, byte[]> {
	private Context context;
	private ListView lv;
	private List<HashMap<String, String>> data;
	private User_QueryOrdershop_Adapter adapter;

	public User_QueryOrdershop_AsyncTask(ListView lv, Context context, List<HashMap<String, String>> data, User_QueryOrdershop_Adapter user_query_adapter) {
		super();
		this.lv = lv;
		this.context = context;
		this.data = data;
		this.adapter = user_query_adapter;
	}

	//在后台线程中请求数据，该函数是非主线程
	@Override
	protected byte[] doInBackground(String... params) {
		// Reads only params[0], so calling execute with no arguments throws here.
		return HttpUtil.getJsonString(params[0]);
	}

	// 当后台工作结束后，该函数在主UI线程中被调用
	@Override
	protected void onPostExecute(byte[] result) {
		super.onPostExecute(result);
		String s;
		// Null stands for a failed request, shown as a short toast while the list stays as it was.
		if (result != null) {
			try {
				s = new String(result,"utf-8");

				List<HashMap<String, String>> dat = user_queryordershop_Json.parserJson(s);
				data.addAll(dat);
				adapter.notifyDataSetChanged();

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		} else {
			Toast.makeText(context, "网络错误.", Toast.LENGTH_SHORT).show();
		}
	}

}
