package com.galdatec.vwytapp.model;

/**
 * Plain holder for one knowledge-base entry: its title, picture path and page path.
 */
public class ZskModel {
    /**
     * No constructor sets these, so all three stay null until their setters are called.
     */
    private String title;//标题
    private String imgUrl;//图片路径
    private String htmlUrl;//页面路径

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
