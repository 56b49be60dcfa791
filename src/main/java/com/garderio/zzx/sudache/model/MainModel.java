/*
 * Home page ads: a list of carousel items and one invitation image, each item being a picture plus
 * a target url.
 */
package com.garderio.zzx.sudache.model;

import java.util.List;

/**
 * 首页广告：轮播图和邀请图
 */
public class MainModel {
    /**
     * Null until assigned, so iterating an unset banner throws NullPointerException.
     */
    private List<Item> banner;
    private Item invitationPic;

    public List<Item> getBanner() {
        return banner;
    }

    public void setBanner(List<Item> banner) {
        this.banner = banner;
    }

    public Item getInvitationPic() {
        return invitationPic;
    }

    public void setInvitationPic(Item invitationPic) {
        this.invitationPic = invitationPic;
    }

    /**
     * Static, so instances exist without an enclosing MainModel; the banner entries and the
     * invitation picture share this type.
     */
    public static class Item {
        private String pic;
        private String url;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
