package com.alvelin.core;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * 基础 Application：持有应用级 ViewModel 的存储，供各页面共享
 */
public class App extends Application implements ViewModelStoreOwner {

    private static App instance;

    public ViewModelStore appViewModelStore;
    public ViewModelProvider.Factory factory;

    /**
     * The running application; set in onCreate.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appViewModelStore = new ViewModelStore();
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return appViewModelStore;
    }

    /**
     * View models kept as long as the application lives: every caller gets the same instance of a
     * class.
     */
    public ViewModelProvider getAppViewModelProvider() {
        return new ViewModelProvider(this, getAppFactory());
    }

    /**
     * View models kept as long as the given activity; its fragments share them.
     */
    public ViewModelProvider getActivityViewModelProvider(ComponentActivity activity) {
        return new ViewModelProvider(activity, getAppFactory());
    }

    public ViewModelProvider.Factory getAppFactory() {
        if (factory == null) {
            factory = ViewModelProvider.AndroidViewModelFactory.getInstance(this);
        }
        return factory;
    }
}
