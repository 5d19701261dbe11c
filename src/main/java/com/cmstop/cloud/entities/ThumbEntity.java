package com.cmstop.cloud.entities;

import java.io.Serializable;

public class ThumbEntity implements Serializable {
    private String thumb;

    public String getThumb() {
        return thumb;
    }
}
