/*
 * Converts JSON array text into a list of string maps, one per element in array order, built from
 * the four string fields id, user_name, user_comments and user_time.
 */
package com.example.hcc.wuhedengju.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses comments into maps keyed user_name, user_comments, idr and time.
 */
public class Jsonpin {
    public static  List<HashMap<String,String>> parserJson(String jsonString){
        //对服务器返回的json数据进行解析
        //先定义一个list集合用来封装解析好的数据
        List<HashMap<String,String>> list = new ArrayList<>();
        // A JSONException from the array text or from any missing field is caught once, outside
        // the loop. The list then holds only the elements read before it, and text that is not an
        // array yields an empty list.
        try {
            //将json字符串转成json数组
            JSONArray jsonArray = new JSONArray(jsonString);
            //对json数组进行遍历
            for (int i = 0; i < jsonArray.length(); i++) {//特别需要注意的是这下面的取出数据的标识必须与你从服务器获取的数据的json标识一样
                //用i当做下标来取出数据存入每个集合里
                //从json数组中遍历出每一个json对象
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                //通过json对象将里面的数据取出来
                String ids5 = jsonObject.getString("id");
                String user_name=jsonObject.getString("user_name");
                 String  user_comments=jsonObject.getString("user_comments");
                String user_time=jsonObject.getString("user_time");
                //将数据放到HashMap集合里
                HashMap<String,String> map = new HashMap<>();
                map.put("user_name",user_name);
                map.put("user_comments",user_comments);
                // Readers of these maps must use idr and time, because the server's id and
                // user_time are stored under those keys.
                map.put("idr",ids5);
                map.put("time",user_time);

                //将map存入到list集合中
                list.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
