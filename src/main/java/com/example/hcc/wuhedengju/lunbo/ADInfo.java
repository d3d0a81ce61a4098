package com.example.hcc.wuhedengju.lunbo;

/**
 * One banner of the carousel: its image address.
 */
public class ADInfo {
    /**
     * Image address of one banner; it is not checked here.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
