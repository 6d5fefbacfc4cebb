package com.seltavo.shoppingguide.network;

/**
 * The API's answer: status 0 and the data of the route.
 */
public class BaseResponse<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
