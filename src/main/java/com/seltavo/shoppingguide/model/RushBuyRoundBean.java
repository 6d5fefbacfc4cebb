package com.seltavo.shoppingguide.model;

import java.io.Serializable;

/**
 * One flash-sale round: its time text, its state (0 over, 1 on now, 2 to come) and its id.
 */
public class RushBuyRoundBean implements Serializable {

    private String id;
    private String round_show;
    private int status;

    public String getId() {
        return id;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
