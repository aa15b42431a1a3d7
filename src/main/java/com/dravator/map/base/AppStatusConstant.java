package com.dravator.map.base;

/**
 * App 状态
 */
public class AppStatusConstant {
    // App 出现的错误
    public static final int FAILED =  -1;
}
