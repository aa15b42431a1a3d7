// Stand-in for EasyHttp (com.hjq.http, not served): subclassed anonymously to carry the result type of a
// synchronous request (HttpRequest.execute).
package com.hjq.http.model;

public class ResponseClass<T> {
}
