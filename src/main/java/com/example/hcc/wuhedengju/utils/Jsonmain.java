/*
 * Parses JSON array text into a list with one string map per element, in array order. It copies
 * eleven shop fields, from id through shop_reviewedId, under their own JSON names, so callers look
 * values up with the server's keys.
 */
package com.example.hcc.wuhedengju.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Jsonmain {

    public static  List<HashMap<String,String>> parserJson(String jsonString){
        //对服务器返回的json数据进行解析
        //先定义一个list集合用来封装解析好的数据
        List<HashMap<String,String>> list = new ArrayList<>();
        // Each of the eleven getString reads throws JSONException on a missing key. Because the
        // catch is outside the loop, one incomplete element ends parsing and only the elements
        // before it are returned; a bad fourth element leaves three maps.
        try {
            //将json字符串转成json数组
            JSONArray jsonArray = new JSONArray(jsonString);
            //对json数组进行遍历
            for (int i = 0; i < jsonArray.length(); i++) {
                //从json数组中遍历出每一个json对象
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                //通过json对象将里面的数据取出来
                String id=jsonObject.getString("id");
                String shop_name = jsonObject.getString("shop_name");
                String shop_content=jsonObject.getString("shop_content");
                String shop_img_url=jsonObject.getString("shop_img_url");
                String shop_stock=jsonObject.getString("shop_stock");//剩余库存
                String shop_money=jsonObject.getString("shop_money");
                String shop_robmoney=jsonObject.getString("shop_robmoney");//抢购价格
                String shop_imgppt=jsonObject.getString("shop_imgppt");
                String shop_mainId=jsonObject.getString("shop_mainId");
                String shop_userPhoneId=jsonObject.getString("shop_userPhoneId");
                String shop_reviewedId=jsonObject.getString("shop_reviewedId");

                //将数据放到HashMap集合里
                HashMap<String,String> map = new HashMap<>();
                // Map keys match the JSON keys one to one, so a renamed server field must change
                // both in the read above and here.
                map.put("id",id);
                map.put("shop_name",shop_name);
                map.put("shop_content",shop_content);
                map.put("shop_img_url",shop_img_url);
                map.put("shop_stock",shop_stock);
                map.put("shop_money",shop_money);
                map.put("shop_robmoney",shop_robmoney);
                map.put("shop_imgppt",shop_imgppt);
                map.put("shop_mainId",shop_mainId);
                map.put("shop_userPhoneId",shop_userPhoneId);
                map.put("shop_reviewedId",shop_reviewedId);


                //将map存入到list集合中
                list.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
