package com.chat.base.net.entity;

/**
 * Where an uploaded file can be fetched from.
 */
public class UploadFileUrl {
    public String url;
}
