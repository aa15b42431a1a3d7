/*
 * Subclasses ResponseClass with a concrete type argument, so the HTTP library can read
 * HttpData<FileUploadApi.Result> as the response type at runtime.
 */
package com.dravator.map.project.viewmodel;

import com.dravator.map.http.api.FileUploadApi;
import com.dravator.map.http.model.HttpData;
import com.hjq.http.model.ResponseClass;

public class FileUploadResponseTypeToken extends ResponseClass<HttpData<FileUploadApi.Result>> {

}
