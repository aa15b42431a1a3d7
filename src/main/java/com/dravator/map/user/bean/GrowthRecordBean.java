/*
 * Read-only entry in a growth history: when it was created, where the growth came from, how much
 * was gained and the running total at that point.
 */
package com.dravator.map.user.bean;

public class GrowthRecordBean {
    private long id;
    private long createTime;
    private long updateTime;
    /**
     * 任务来源
     */
    private String source;
    /**
     * 成长值模块
     */
    private String funcName;
    /**
     * 获得成长值
     */
    private int value;
    /**
     * Like id, updateTime, funcName and user, receiveType has no getter in this class.
     */
    private long receiveType;
    /**
     * 用户
     */
    private String user;
    /**
     * 当时成长值
     */
    private int currentSum;

    public long getCreateTime() {
        return createTime;
    }

    public int getCurrentSum() {
        return currentSum;
    }

    public String getSource() {
        return source;
    }

    public int getValue() {
        return value;
    }
}
