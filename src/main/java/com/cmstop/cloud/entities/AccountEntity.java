/*
 * Account data that AccountUtils saves as JSON. The avatar thumb is set after construction, so it
 * can be null.
 */
package com.cmstop.cloud.entities;

public class AccountEntity {
    private String memberid;
    private String nickname;
    private String thumb;

    public AccountEntity(String memberid, String nickname) {
        this.memberid = memberid;
        this.nickname = nickname;
    }

    public String getMemberid() {
        return memberid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
