/*
 * Turns JSON array text into a list of string maps, one per element in array order. Each map holds
 * shop_img and shop_content under their own names and id under idr.
 */
package com.example.hcc.wuhedengju.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class User_QueryshopDetails_Jsulis {

    public static List<HashMap<String,String>> parserJson(String jsonString){
        //对服务器返回的json数据进行解析
        //先定义一个list集合用来封装解析好的数据
        List<HashMap<String,String>> list = new ArrayList<>();
        // A missing key in any element, or text that is not a JSON array, throws JSONException,
        // caught once outside the loop. The caller then gets only the maps built before the
        // failure, which may be an empty list.
        try {
            //将json字符串转成json数组
            JSONArray jsonArray = new JSONArray(jsonString);
            //对json数组进行遍历
            for (int i = 0; i < jsonArray.length(); i++) {
                //从json数组中遍历出每一个json对象
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                //通过json对象将里面的数据取出来
                String ids5 = jsonObject.getString("id");
                String shop_img=jsonObject.getString("shop_img");
                String shop_content=jsonObject.getString("shop_content");

                //将数据放到HashMap集合里
                HashMap<String,String> map = new HashMap<>();
                map.put("shop_img",shop_img);
                map.put("shop_content",shop_content);
                map.put("idr",ids5);

                //将map存入到list集合中
                list.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

}
