/*
 * Maps the app-info answer onto a tree of plain Java beans: top-level flags and counts, plus
 * nested objects for social links, the shake game, the store tab, notices, the support chat
 * account, delivery schedule targets, the tip-cancel form and feedback questionnaires. No field
 * carries a serialization annotation, so a reflective mapper such as Gson matches JSON keys to the
 * field names themselves, and renaming a field leaves it silently null. Every field is a boxed
 * type or an object, so any key missing from the answer reads back as null.
 */
package com.app.foodmandu.model.response.appInfo;

import java.util.List;

/** The app-info call's answer. */
public class AppInfoResponse {
    private String copyright;
    private String version;
    private Social social;
    /**
     * This is a boxed Boolean, so null means the key was absent. Unboxing it straight into a
     * boolean would throw.
     */
    private Boolean forceUpdate;
    /**
     * This is a boxed Integer, so a caller doing arithmetic on it must handle null first.
     */
    private Integer notificationCount;
    private Long sessionTime;
    private Boolean showchatwindow;
    private List<String> phone;
    private ShakeGame shakeGame;
    private Store store;
    private NoticeItem notice;
    /**
     * This reuses the NoticeItem shape, so the notice and the rating prompt are read through the
     * same getters.
     */
    private NoticeItem orderRating;
    /**
     * The field is named syneVik but typed HelpCrunch, so it fills only from a JSON key spelled
     * syneVik.
     */
    private HelpCrunch syneVik;
    /**
     * This is null rather than empty when the answer has no schedule key.
     */
    private List<DeliveryScheduleItem> deliverySchedule;
    private CancelTip cancelTip;
    private CovidFeedback covidFeedback;

    public String getCopyright() { return copyright; }
    public void setCopyright(String copyright) { this.copyright = copyright; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public Social getSocial() { return social; }
    public void setSocial(Social social) { this.social = social; }
    public Boolean getForceUpdate() { return forceUpdate; }
    public void setForceUpdate(Boolean forceUpdate) { this.forceUpdate = forceUpdate; }
    public Integer getNotificationCount() { return notificationCount; }
    public void setNotificationCount(Integer notificationCount) { this.notificationCount = notificationCount; }
    public Long getSessionTime() { return sessionTime; }
    public void setSessionTime(Long sessionTime) { this.sessionTime = sessionTime; }
    public Boolean getShowchatwindow() { return showchatwindow; }
    public void setShowchatwindow(Boolean showchatwindow) { this.showchatwindow = showchatwindow; }
    public List<String> getPhone() { return phone; }
    public void setPhone(List<String> phone) { this.phone = phone; }
    public ShakeGame getShakeGame() { return shakeGame; }
    public void setShakeGame(ShakeGame shakeGame) { this.shakeGame = shakeGame; }
    public Store getStore() { return store; }
    public void setStore(Store store) { this.store = store; }
    public NoticeItem getNotice() { return notice; }
    public void setNotice(NoticeItem notice) { this.notice = notice; }
    public NoticeItem getOrderRating() { return orderRating; }
    public void setOrderRating(NoticeItem orderRating) { this.orderRating = orderRating; }
    public HelpCrunch getSyneVik() { return syneVik; }
    public void setSyneVik(HelpCrunch syneVik) { this.syneVik = syneVik; }
    public List<DeliveryScheduleItem> getDeliverySchedule() { return deliverySchedule; }
    public void setDeliverySchedule(List<DeliveryScheduleItem> deliverySchedule) { this.deliverySchedule = deliverySchedule; }
    public CancelTip getCancelTip() { return cancelTip; }
    public void setCancelTip(CancelTip cancelTip) { this.cancelTip = cancelTip; }
    public CovidFeedback getCovidFeedback() { return covidFeedback; }
    public void setCovidFeedback(CovidFeedback covidFeedback) { this.covidFeedback = covidFeedback; }
}
