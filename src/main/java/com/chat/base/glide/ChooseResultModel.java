package com.chat.base.glide;

/**
 * Kind of a media item picked from the gallery.
 */
public enum ChooseResultModel {
    image, video
}
