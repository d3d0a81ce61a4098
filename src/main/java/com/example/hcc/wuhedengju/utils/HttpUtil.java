package com.example.hcc.wuhedengju.utils;

/**
 * Fetches a URL's body for the async tasks; null tells them the request failed.
 */
public class HttpUtil {
    public static byte[] getJsonString(String path) {
        byte[] data = User_QueryshopDetails_HttpUtils.getData(path);
        // An empty body counts as a failure, the same as a null result.
        return data.length == 0 ? null : data;
    }
}
