/*
 * Plain holder for the three fields of one parsed answer, with setters for the parser and getters
 * through ApiResult.
 */
package com.bratador.analysis;

/**
 * Filled by AnalysisHelper.parseResult. A field missing from the answer stays null.
 */
class ServerResult implements ApiResult {
    private String status;
    private String msg;
    private String data;

    @Override
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the same field as getMessage, which ApiResult requires.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    @Override
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
