/*
 * Plain data holder for the service center response: a header with an enabled flag, title,
 * subtitle and source, plus lists of items and issues, where each item and each issue carries an
 * sid.
 */
package com.chat.base.entity;

import java.util.List;

public class ServiceCenterEntity {

    public boolean enabled;
    public String title;
    public String subtitle;
    public String source;
    public List<Item> items;
    public List<Issue> issues;

    public static class Item {
        public String sid;
        public String title;
        public String desc;
        public String badge;
        public String icon;
        public String action;
        public String target;
    }

    public static class Issue {
        public String sid;
        public String kind;
        public String reason;
    }
}
