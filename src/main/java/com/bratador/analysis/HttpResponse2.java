package com.bratador.analysis;

/**
 * Status code and body of one HttpClient2 request. Success means HTTP 200.
 */
class HttpResponse2 implements ReportCallback {
    private final int status;
    private final String body;

    HttpResponse2(int status, String body) {
        this.status = status;
        this.body = body;
    }

    @Override
    public boolean isSuccess() {
        return status == 200;
    }

    @Override
    public int getStatus() {
        return status;
    }

    public String getBody() {
        return body;
    }
}
