/*
 * Read-only holder for one growth item with image, source, remark and numeric client and status;
 * funcName and value are stored but have no getters.
 */
package com.dravator.map.user.bean;

public class GrowthBean {
    private String image;
    private String source;
    private String remark;
    private String funcName;
    private int value;
    private int client;
    private int status;

    public int getClient() {
        return client;
    }

    public String getImage() {
        return image;
    }

    public String getRemark() {
        return remark;
    }

    public String getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }
}
