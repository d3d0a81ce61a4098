/*
 * Parses JSON array text of order items into string maps, one per element in array order. id,
 * order_shopId, order_name, order_content, order_imgUrl, order_each, order_quantity and
 * order_stateid keep their JSON names, while the value of shop_userPhoneId is stored under key.
 */
package com.example.hcc.wuhedengju.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class user_queryordershop_Json {
    public static  List<HashMap<String,String>> parserJson(String jsonString){
        //对服务器返回的json数据进行解析
        //先定义一个list集合用来封装解析好的数据
        List<HashMap<String,String>> list = new ArrayList<>();
        // getString throws JSONException when a key is absent, and the catch outside the loop then
        // returns the maps built so far. An incomplete element and every element after it are
        // therefore dropped.
        try {
            //将json字符串转成json数组
            JSONArray jsonArray = new JSONArray(jsonString);
            //对json数组进行遍历
            for (int i = 0; i < jsonArray.length(); i++) {//特别需要注意的是这下面的取出数据的标识必须与你从服务器获取的数据的json标识一样
                //用i当做下标来取出数据存入每个集合里
                //从json数组中遍历出每一个json对象
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                //通过json对象将里面的数据取出来
                String id = jsonObject.getString("id");
                String order_shopId = jsonObject.getString("order_shopId");
                String order_name = jsonObject.getString("order_name");
                String order_content = jsonObject.getString("order_content");
                String order_imgUrl = jsonObject.getString("order_imgUrl");
                // Both values stay strings, so a caller doing arithmetic on them must parse them
                // itself.
                String order_each = jsonObject.getString("order_each");
                String order_quantity = jsonObject.getString("order_quantity");
                // Readers of the map see the shop_userPhoneId value only under the key named key.
                String  key = jsonObject.getString("shop_userPhoneId");
                String  order_stateid = jsonObject.getString("order_stateid");
                String  shop_userPhoneId=jsonObject.getString("shop_userPhoneId");
                //将数据放到HashMap集合里
                HashMap<String,String> map = new HashMap<>();
                map.put("id", id);
                map.put("order_name", order_name);
                map.put("order_content", order_content);
                map.put("order_imgUrl", order_imgUrl);
                map.put("order_each", order_each);
                map.put("order_quantity", order_quantity);
                map.put("order_shopId",order_shopId);
                map.put("key",key) ;
                map.put("order_stateid",order_stateid);
                //将map存入到list集合中
                list.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
