package com.torvero.xueweile.retrofit;

/**
 * Every reply of the server: status 1 is success, msg says why otherwise, data is the payload.
 */
public class BaseEntity<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
