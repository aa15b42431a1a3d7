package com.dravator.map.gismap.http;

/**
 * Settings of OkHttpUtils' client; times in milliseconds.
 */
public class OkHttpConfiguration {
    public long connectTimeout = 10_000;
    public long readTimeout = 10_000;
    public long writeTimeout = 10_000;
    /** 空闲连接数 */
    public int maxIdleConnections = 5;
    public long keepAliveDuration = 300_000;
}
