/*
 * Carries one on/off flag per notification source as 32 boolean fields, each with an is/set
 * accessor pair. Every flag starts false on a new instance and changes only through its own
 * setter. No method reads one flag in order to set another.
 */
package com.vellario.wear.sdk.bean;

/**
 * Field and accessor names are used exactly as spelled, for example linkedln and isLinkedln, so
 * any code that maps flags by name must use these spellings.
 */
public class MessageTypePara {

    /**
     * none has no code tying it to the other flags. Setting it true leaves the others as they
     * were, and setting any other flag true does not clear it, so callers decide what a true none
     * together with other true flags means.
     */
    private boolean none;
    /**
     * call and sms are declared beside the app flags with no special handling; each is an
     * independent boolean like the rest.
     */
    private boolean call;
    private boolean sms;
    private boolean wechat;
    private boolean qq;
    private boolean facebook;
    private boolean twitter;
    private boolean linkedln;
    private boolean whatsapp;
    private boolean line;
    private boolean instagram;
    private boolean snapchat;
    private boolean skype;
    private boolean gmail;
    private boolean outlook;
    private boolean messenger;
    private boolean viber;
    private boolean googletalk;
    private boolean vkontakte;
    /**
     * imo, imobeta and imolite are three separate flags, and enabling one does not affect the
     * other two.
     */
    private boolean imo;
    private boolean imobeta;
    private boolean imolite;
    private boolean chatapp;
    private boolean kik;
    private boolean skred;
    private boolean telegramx;
    private boolean beechat;
    private boolean teamtalk;
    private boolean kakao;
    private boolean ftalk;
    private boolean rimet;
    private boolean wework;

    /**
     * Boolean accessors use the is prefix, so isNone and setNone form the JavaBeans pair for the
     * property none. The same naming holds for every pair below.
     */
    public boolean isNone() {
        return none;
    }

    public void setNone(boolean none) {
        this.none = none;
    }

    public boolean isCall() {
        return call;
    }

    public void setCall(boolean call) {
        this.call = call;
    }

    public boolean isSms() {
        return sms;
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

    public boolean isWechat() {
        return wechat;
    }

    public void setWechat(boolean wechat) {
        this.wechat = wechat;
    }

    public boolean isQq() {
        return qq;
    }

    public void setQq(boolean qq) {
        this.qq = qq;
    }

    public boolean isFacebook() {
        return facebook;
    }

    public void setFacebook(boolean facebook) {
        this.facebook = facebook;
    }

    public boolean isTwitter() {
        return twitter;
    }

    public void setTwitter(boolean twitter) {
        this.twitter = twitter;
    }

    public boolean isLinkedln() {
        return linkedln;
    }

    public void setLinkedln(boolean linkedln) {
        this.linkedln = linkedln;
    }

    public boolean isWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(boolean whatsapp) {
        this.whatsapp = whatsapp;
    }

    public boolean isLine() {
        return line;
    }

    public void setLine(boolean line) {
        this.line = line;
    }

    public boolean isInstagram() {
        return instagram;
    }

    public void setInstagram(boolean instagram) {
        this.instagram = instagram;
    }

    public boolean isSnapchat() {
        return snapchat;
    }

    public void setSnapchat(boolean snapchat) {
        this.snapchat = snapchat;
    }

    public boolean isSkype() {
        return skype;
    }

    public void setSkype(boolean skype) {
        this.skype = skype;
    }

    public boolean isGmail() {
        return gmail;
    }

    public void setGmail(boolean gmail) {
        this.gmail = gmail;
    }

    public boolean isOutlook() {
        return outlook;
    }

    public void setOutlook(boolean outlook) {
        this.outlook = outlook;
    }

    public boolean isMessenger() {
        return messenger;
    }

    public void setMessenger(boolean messenger) {
        this.messenger = messenger;
    }

    public boolean isViber() {
        return viber;
    }

    public void setViber(boolean viber) {
        this.viber = viber;
    }

    public boolean isGoogletalk() {
        return googletalk;
    }

    public void setGoogletalk(boolean googletalk) {
        this.googletalk = googletalk;
    }

    public boolean isVkontakte() {
        return vkontakte;
    }

    public void setVkontakte(boolean vkontakte) {
        this.vkontakte = vkontakte;
    }

    public boolean isImo() {
        return imo;
    }

    public void setImo(boolean imo) {
        this.imo = imo;
    }

    public boolean isImobeta() {
        return imobeta;
    }

    public void setImobeta(boolean imobeta) {
        this.imobeta = imobeta;
    }

    public boolean isImolite() {
        return imolite;
    }

    public void setImolite(boolean imolite) {
        this.imolite = imolite;
    }

    public boolean isChatapp() {
        return chatapp;
    }

    public void setChatapp(boolean chatapp) {
        this.chatapp = chatapp;
    }

    public boolean isKik() {
        return kik;
    }

    public void setKik(boolean kik) {
        this.kik = kik;
    }

    public boolean isSkred() {
        return skred;
    }

    public void setSkred(boolean skred) {
        this.skred = skred;
    }

    public boolean isTelegramx() {
        return telegramx;
    }

    public void setTelegramx(boolean telegramx) {
        this.telegramx = telegramx;
    }

    public boolean isBeechat() {
        return beechat;
    }

    public void setBeechat(boolean beechat) {
        this.beechat = beechat;
    }

    public boolean isTeamtalk() {
        return teamtalk;
    }

    public void setTeamtalk(boolean teamtalk) {
        this.teamtalk = teamtalk;
    }

    public boolean isKakao() {
        return kakao;
    }

    public void setKakao(boolean kakao) {
        this.kakao = kakao;
    }

    public boolean isFtalk() {
        return ftalk;
    }

    public void setFtalk(boolean ftalk) {
        this.ftalk = ftalk;
    }

    public boolean isRimet() {
        return rimet;
    }

    public void setRimet(boolean rimet) {
        this.rimet = rimet;
    }

    /**
     * The class has no toString, equals or hashCode. Logging an instance therefore prints only the
     * class name and hash code, and two instances with identical flags are unequal under equals.
     */
    public boolean isWework() {
        return wework;
    }

    public void setWework(boolean wework) {
        this.wework = wework;
    }
}
