/*
 * Describes a prompt: an id, its text and title, captions for an action button and an OK button,
 * an image path, a type string, and an optional Link with its own link text. AppInfoResponse uses
 * this one shape for both its notice and its order-rating entries.
 */
package com.app.foodmandu.model.response.appInfo;

import com.app.foodmandu.model.response.homePageLayout.Link;

/** A notice or rating prompt the app shows once. */
public class NoticeItem {
    /**
     * This is a boxed Integer, so it is null when the answer omits it.
     */
    private Integer noticeId;
    private String notice;
    private String actionTitle;
    private String okTitle;
    private String imagePath;
    private String type;
    /**
     * This is the same Link type the home layouts use, so its vendor, menu, url and other target
     * fields apply here as well.
     */
    private Link link;
    private String title;
    private String linkText;

    public Integer getNoticeId() { return noticeId; }
    public void setNoticeId(Integer noticeId) { this.noticeId = noticeId; }
    public String getNotice() { return notice; }
    public void setNotice(String notice) { this.notice = notice; }
    public String getActionTitle() { return actionTitle; }
    public void setActionTitle(String actionTitle) { this.actionTitle = actionTitle; }
    public String getOkTitle() { return okTitle; }
    public void setOkTitle(String okTitle) { this.okTitle = okTitle; }
    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public Link getLink() { return link; }
    public void setLink(Link link) { this.link = link; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getLinkText() { return linkText; }
    public void setLinkText(String linkText) { this.linkText = linkText; }
}
