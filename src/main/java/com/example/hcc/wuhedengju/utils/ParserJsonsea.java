/*
 * Parses JSON array text of shop records into one map per element, in array order. Some fields go
 * under short keys (js, qian, img, kc, id, name) and the rest under shop_ names, so readers must
 * use these keys rather than the JSON names.
 */
package com.example.hcc.wuhedengju.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParserJsonsea {
    public static  List<HashMap<String,Object>> parserJson(String jsonString){
        //对服务器返回的json数据进行解析
        //先定义一个list集合用来封装解析好的数据
        List<HashMap<String,Object>> list = new ArrayList<>();
        // Each of the twelve getString reads throws JSONException when its key is absent. An
        // element lacking any of them ends the loop, and the single catch returns only the maps
        // built before it.
        try {
            //将json字符串转成json数组
            JSONArray jsonArray = new JSONArray(jsonString);
            //对json数组进行遍历
            for (int i = 0; i < jsonArray.length(); i++) {//特别需要注意的是这下面的取出数据的标识必须与你从服务器获取的数据的json标识一样
                //用i当做下标来取出数据存入每个集合里
                //从json数组中遍历出每一个json对象
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                //通过json对象将里面的数据取出来
                String shop_id = jsonObject.getString("id");
                String shop_name = jsonObject.getString("shop_name");
                String shop_content=jsonObject.getString("shop_content");
                String shop_money=jsonObject.getString("shop_money");
                String shop_img_url=jsonObject.getString("shop_img_url");
                String shop_stock=jsonObject.getString("shop_stock");//剩余库存
                String shop_robmoney = jsonObject.getString("shop_robmoney");//抢购炒价
                String  shop_carouselid = jsonObject.getString("shop_mainId");//轮播图ID
                String  shop_imgppt=jsonObject.getString("shop_imgppt");
                String  shop_userPhoneId=jsonObject.getString("shop_userPhoneId");
                 String  shop_reviewedId=jsonObject.getString("shop_reviewedId");
                String  shop_OrderId=jsonObject.getString("shop_OrderId");

                //将数据放到HashMap集合里
                HashMap<String,Object> map = new HashMap<>();
                // Key mapping: shop_content goes to js, shop_money to qian, shop_img_url to img
                // and shop_stock to kc.
                map.put("js",shop_content);
                map.put("qian", shop_money);
                map.put("img",shop_img_url);
                map.put("kc", shop_stock);
                map.put("id", shop_id);
                map.put("name",shop_name);
                map.put("shop_robmoney", shop_robmoney);
                // The JSON field shop_mainId is stored under shop_carouselid, not under its own
                // name.
                map.put("shop_carouselid",shop_carouselid);
                map.put("shop_imgppt",shop_imgppt);
                map.put("shop_userPhoneId",shop_userPhoneId);

                //将map存入到list集合中
                list.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
