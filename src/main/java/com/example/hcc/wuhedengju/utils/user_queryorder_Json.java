/*
 * Parses JSON array text of orders into string maps, one per element in array order. order_shopId
 * goes under shop_id, order_stateid under tag, and order_times and order_total keep their names.
 */
package com.example.hcc.wuhedengju.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class user_queryorder_Json {
    public static  List<HashMap<String,String>> parserJson(String jsonString){
        //对服务器返回的json数据进行解析
        //先定义一个list集合用来封装解析好的数据
        List<HashMap<String,String>> list = new ArrayList<>();
        // An element missing any of the four keys raises JSONException, which ends the loop. The
        // returned list then holds only the earlier orders: one map when the second of five
        // elements is incomplete.
        try {
            //将json字符串转成json数组
            JSONArray jsonArray = new JSONArray(jsonString);
            //对json数组进行遍历
            for (int i = 0; i < jsonArray.length(); i++) {//特别需要注意的是这下面的取出数据的标识必须与你从服务器获取的数据的json标识一样
                //用i当做下标来取出数据存入每个集合里
                //从json数组中遍历出每一个json对象
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                //通过json对象将里面的数据取出来
                String shop_id = jsonObject.getString("order_shopId");
                String order_times=jsonObject.getString("order_times");
                String order_total=jsonObject.getString("order_total");
                String user_tag=jsonObject.getString("order_stateid");

                //将数据放到HashMap集合里
                HashMap<String,String> map = new HashMap<>();
                map.put("shop_id",shop_id);
                map.put("order_times",order_times);
                map.put("order_total",order_total);
                // Callers read the order state through the key tag, not order_stateid.
                map.put("tag",user_tag);
                //将map存入到list集合中
                list.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
