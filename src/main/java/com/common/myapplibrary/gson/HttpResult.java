package com.common.myapplibrary.gson;

import com.google.gson.annotations.SerializedName;

/**
 * The backend's reply envelope {"resultState":..., "msg":..., "data":...}, built by Gson.
 */
public class HttpResult<T> {

    @SerializedName("resultState")
    private String state;
    private String msg;
    private T data;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
