/*
 * Lazily creates one shared holder for the app status, which starts as FAILED until other code
 * assigns appStatus.
 */
package com.dravator.map.base;

/**
 * App 状态保存 -1 表示未经启动页初始化
 */
public class AppStatusManager {

    public static AppStatusManager instance ;
    public int appStatus = AppStatusConstant.FAILED ;

    public static AppStatusManager getInstance(){
        if (instance == null){
            instance = new AppStatusManager();
        }
        return instance;
    }
}
