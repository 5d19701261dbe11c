/*
 * Gson target holding a single thumb URL from a response.
 */
package com.cmstop.cloud.entities;

public class ThumbEntity {
    private String thumb;

    public String getThumb() {
        return thumb;
    }
}
