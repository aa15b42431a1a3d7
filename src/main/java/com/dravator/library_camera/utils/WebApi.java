/*
 * Declares only the ApiCallBack interface, with a success method taking a string and a failure
 * method taking a message.
 */
package com.dravator.library_camera.utils;

public class WebApi {

    public interface ApiCallBack {
        void onSuccess(String address);
        void onFail(String message);
    }



}
