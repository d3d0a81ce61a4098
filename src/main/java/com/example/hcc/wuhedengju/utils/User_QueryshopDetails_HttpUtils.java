/*
 * Fetches a URL's body as bytes and turns shop JSON arrays into lists of string maps.
 * parseHomePath appends to a list the caller supplies, while parserJson builds a new one. When
 * getData fails it returns an empty array, not null; turned into an empty string, that makes
 * either parser throw a JSONException it catches itself, so no maps are added.
 */
package com.example.hcc.wuhedengju.utils;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class User_QueryshopDetails_HttpUtils {

    /**
     * Returns the whole response body only for status 200. Any other status, a malformed path, or
     * an IOException while connecting or reading yields a zero-length array.
     */
    public static byte[] getData(String path) {

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        HttpURLConnection urlConnection = null;

        try {
            URL url = new URL(path);
            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setDoInput(true);
            // This call blocks while connecting and while reading. On Android it must run off the
            // main thread, where network access throws NetworkOnMainThreadException.
            urlConnection.connect();
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                InputStream inputStream = urlConnection.getInputStream();
                Log.e("InputStream","inputStream="+inputStream);
                byte[] buffer = new byte[1024 * 10];
                int len = 0;

                // Reads at most 10240 bytes per call and writes only the len bytes actually read,
                // since a read can fill the buffer only partly. A 25000-byte body could arrive as
                // 10240, 10240 and 4520 bytes; -1 marks the end.
                while ((len = inputStream.read(buffer)) != -1) {
                    Log.e("Buffer","Buffer="+buffer);
                    out.write(buffer, 0, len);
                    Log.e("InputStream","buffer="+buffer);
                    out.flush();
                }

                inputStream.close();
                return out.toByteArray();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including after the body has already been returned from inside
            // the try block.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // Reached for a non-200 status or after a caught IOException, so callers get an empty
        // array rather than null.
        return new byte[0];
    }


    //解析json
    public static List<HashMap<String, String>> parseHomePath(
            String json, Context context, List<HashMap<String, String>> goodlist) {

        // Appends one map per array element to goodlist and returns that same list, so entries
        // already in it stay; goodlist must not be null. A list holding 2 entries plus 3 valid
        // elements comes back with 5. If element k fails, the elements before it have already been
        // appended and remain.
        try {

            //将json字符串转成json数组
            JSONArray jsonArray = new JSONArray(json);
            //对json数组进行遍历
            for (int i = 0; i < jsonArray.length(); i++) {//特别需要注意的是这下面的取出数据的标识必须与你从服务器获取的数据的json标识一样
                //用i当做下标来取出数据存入每个集合里
                //从json数组中遍历出每一个json对象
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                //通过json对象将里面的数据取出来
                String id=jsonObject.getString("id");
                String shop_name = jsonObject.getString("shop_name");
                String shop_content=jsonObject.getString("shop_content");
                String shop_mainimage=jsonObject.getString("shop_img_url");
                String shop_stock=jsonObject.getString("shop_stock");//剩余库存
                String shop_money=jsonObject.getString("shop_money");

                String shop_robmoney=jsonObject.getString("shop_robmoney");//抢购价格

                String shop_imgppt=jsonObject.getString("shop_imgppt");

                String shop_mainId=jsonObject.getString("shop_mainId");

                String shop_OrderId=jsonObject.getString("shop_OrderId");
                String shop_userPhoneId=jsonObject.getString("shop_userPhoneId");
                //将数据存放到HashMap的集合里

                HashMap<String, String> map = new HashMap<>();

                map.put("shop_name",shop_name);//商品名称
                map.put("id",id);//商品ID
                map.put("shop_content",shop_content);
                // Callers of these maps read the image through shop_image, because shop_img_url is
                // stored under that key.
                map.put("shop_image",shop_mainimage);
                map.put("shop_stock",shop_stock);
                map.put("shop_money",shop_money);
                map.put("shop_robmoney",shop_robmoney);
                map.put("shop_imgppt",shop_imgppt);
                map.put("shop_mainId",shop_mainId);
                map.put("shop_OrderId",shop_OrderId);
                map.put("shop_userPhoneId",shop_userPhoneId);
                //将map存入到list集合中
                goodlist.add(map);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return goodlist;
    }

    /**
     * Builds a new list with the same field reads as parseHomePath. It stops at the first
     * JSONException, such as a missing key, and returns the maps built up to that point.
     */
    public static  List<HashMap<String,String>> parserJson(String jsonString){

        //对服务器返回的json数据进行解析
        //先定义一个list集合用来封装解析好的数据
        List<HashMap<String,String>> list = new ArrayList<>();
        try {
            //将json字符串转成json数组
            JSONArray jsonArray = new JSONArray(jsonString);
            //对json数组进行遍历
            for (int i = 0; i < jsonArray.length(); i++) {//特别需要注意的是这下面的取出数据的标识必须与你从服务器获取的数据的json标识一样
                //用i当做下标来取出数据存入每个集合里
                //从json数组中遍历出每一个json对象
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                //通过json对象将里面的数据取出来
                 String id=jsonObject.getString("id");
                String shop_name = jsonObject.getString("shop_name");
                String shop_content=jsonObject.getString("shop_content");
                String shop_mainimage=jsonObject.getString("shop_img_url");
                String shop_stock=jsonObject.getString("shop_stock");//剩余库存
                String shop_money=jsonObject.getString("shop_money");

                String shop_robmoney=jsonObject.getString("shop_robmoney");//抢购价格

                String shop_imgppt=jsonObject.getString("shop_imgppt");

                 String shop_mainId=jsonObject.getString("shop_mainId");

                String shop_OrderId=jsonObject.getString("shop_OrderId");
                String shop_userPhoneId=jsonObject.getString("shop_userPhoneId");
                //将数据存放到HashMap的集合里
                HashMap<String, String> map = new HashMap<>();
                // Keys here match those of parseHomePath, so code reading either result can use
                // the same names, such as shop_image and shop_mainId.
                map.put("shop_name",shop_name);//商品名称
                map.put("id",id);//商品ID
                map.put("shop_content",shop_content);
                map.put("shop_image",shop_mainimage);
                map.put("shop_stock",shop_stock);
                map.put("shop_money",shop_money);
                map.put("shop_imgppt",shop_imgppt);//商品详情图片
                map.put("shop_mainId",shop_mainId);
                map.put("shop_OrderId",shop_OrderId);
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
