/*
 * Handles the server's reply to an annotation upload. Each remote id is copied onto the local
 * annotation it belongs to, the whole list is saved, and only then does the wrapped listener hear
 * of success. A reply with no data saves nothing and reports nothing.
 */
package com.dravator.map;

import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.api.DataAnnotationAddApi;
import com.dravator.map.project.bean.AnnotationBean;
import com.dravator.map.project.dao.AnnotationDao;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.util.List;

public class AnnotationUploadCallback extends HttpCallback<HttpData<List<DataAnnotationAddApi.ResponseData>>> {
    public final List<AnnotationBean> annotationList;

    public AnnotationUploadCallback(SharedViewModel viewModel, OnHttpListener onHttpListener, List<AnnotationBean> list) {
        super(onHttpListener);
        this.annotationList = list;
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
    }

    @Override
    public void onSucceed(HttpData<List<DataAnnotationAddApi.ResponseData>> listHttpData) {
        if (listHttpData.getData() != null) {
            List<DataAnnotationAddApi.ResponseData> imgs = listHttpData.getData();
            // 根据客户端 id 回填远程 id
            for (AnnotationBean annotation : annotationList) {
                for (DataAnnotationAddApi.ResponseData img : imgs) {
                    // Matching is on the client id each annotation was sent with, and the first
                    // match wins. An annotation with no match keeps its old remote id.
                    if (annotation.id == img.clientId) {
                        annotation.annotationId = img.id;
                        break;
                    }
                }
            }

            // All annotations are stored, matched or not, before super.onSucceed, so the store
            // already holds the filled ids when the listener runs.
            AnnotationDao.getInstance().box.put(annotationList);
            super.onSucceed(listHttpData);
        }
    }
}
