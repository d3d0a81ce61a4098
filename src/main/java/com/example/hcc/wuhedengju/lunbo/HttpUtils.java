/*
 * Static helpers for the home carousel: getData forwards a path unchanged to
 * User_QueryshopDetails_HttpUtils.getData, and parseHomePath turns a JSON array into maps appended
 * to the caller's list.
 */
package com.example.hcc.wuhedengju.lunbo;

import android.content.Context;

import com.example.hcc.wuhedengju.utils.User_QueryshopDetails_HttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the banner rows of the home carousel.
 */
public class HttpUtils {

    public static byte[] getData(String path) {
        return User_QueryshopDetails_HttpUtils.getData(path);
    }

    //解析json，每张轮播图的地址放在"bm"下
    public static List<Map<String, Object>> parseHomePath(String json, Context context, List<Map<String, Object>> list) {
        try {
            // If the text is not an array, or an element lacks shop_imgppt, the exception is
            // printed; rows added before it stay in the list, which is returned either way.
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Map<String, Object> map = new HashMap<>();
                map.put("bm", jsonObject.getString("shop_imgppt"));
                list.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
