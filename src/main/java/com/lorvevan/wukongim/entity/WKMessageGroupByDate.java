package com.lorvevan.wukongim.entity;

/** Messages of one day (date is yyyy-MM-dd): how many, and the order seq of the first. */
public class WKMessageGroupByDate {
    public String date;
    public int count;
    public long orderSeq;
}
