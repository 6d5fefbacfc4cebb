/*
 * Read-only goods item that Gson fills from the API's JSON; being Serializable, it can be passed
 * between pages in a Bundle or Intent.
 */
package com.seltavo.shoppingguide.model;

import java.io.Serializable;

/**
 * One goods item of the app's lists; prices are texts, the end time is in seconds.
 */
public class GoodsBean implements Serializable {

    private String id;
    private String title;
    private String pic;
    /**
     * All three prices are text as the server sends them, so any arithmetic on them needs parsing
     * first.
     */
    private String price;
    private String original_price;
    private String quan_price;
    private int is_tmall;
    /**
     * Seconds since the epoch; CollectGoodsAdapter multiplies it by 1000 before comparing it with
     * the clock in milliseconds.
     */
    private long end_time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public long getEnd_time() {
        return end_time;
    }
}
