// Stand-in for xUtils 2's RequestParams (xUtils 2 is served by no registry here): the headers and body
// parameters that HttpUtils.send writes into the request.
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    private final List<String[]> headers = new ArrayList<String[]>();
    private final List<String[]> bodyParams = new ArrayList<String[]>();

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    /** {name, value} pairs in the order added, read by HttpUtils.send. */
    public List<String[]> getHeaders() {
        return headers;
    }

    /** {name, value} pairs in the order added, read by HttpUtils.send. */
    public List<String[]> getBodyParams() {
        return bodyParams;
    }
}
