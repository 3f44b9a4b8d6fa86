package com.chat.base.entity;

/**
 * An optional app module from common/appmodule. status 0 is off, 1 is left to the user, 2 is
 * always on; checked is the user's choice, kept locally.
 */
public class AppModule {
    private String sid;
    private String name;
    private String desc;
    private int status;
    private boolean checked;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
