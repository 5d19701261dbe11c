/*
 * News item with a title and a URL; it is serializable so lists of it can travel in intent extras.
 */
package com.cmstop.cloud.entities;

import java.io.Serializable;

public class NewItem implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
