/*
 * Describes one stored work as a plain bean: its id and title, several source and preview URLs, a
 * uuid, a price, opening counts and a limit date, a password with an error count, a free custom
 * string, a creation date and two int selection fields. The no-argument constructor leaves every
 * number at 0 and every string null, while the eighteen-argument constructor fills all fields at
 * once. Each accessor reads or writes exactly one field with no checks, so a stored value is only
 * ever what the caller supplied.
 */
package com.pellavia.project.mode;

public class Works {
    private long works_id;
    private String title;
    private String src_url;
    private String out_src_url;
    private String preview_url;
    private String previewpic_url;
    private String uuid ;
    /**
     * Held as a double, so a price such as 0.1 is stored as a binary approximation, and sums of
     * prices can show small rounding differences.
     */
    private double price;
    private int limiteTime;
    private int openTimes;
    private int countopenTimes;
    /**
     * Kept as a string, like createDate, so no date format is checked or parsed when it is set.
     */
    private String limiteDate;
    private String pwd;
    private int pwdErrorTimes;
    private String custome;
    private String createDate;
    /**
     * isShowSelect and isSelected are filled by the full constructor or their setters; an object
     * from the empty constructor starts with both at 0.
     */
    private int isShowSelect;
    private int isSelected;

    public int getIsShowSelect() {
        return isShowSelect;
    }

    public void setIsShowSelect(int isShowSelect) {
        this.isShowSelect = isShowSelect;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Leaves numbers at 0 and strings null until setters run, so a getter called first returns
     * those defaults.
     */
    public Works() {
    }

    /**
     * Parameters follow the field declaration order, so every call must pass all eighteen values
     * in that order; swapping two same-typed arguments, such as src_url and out_src_url, still
     * compiles and silently stores them in the wrong fields.
     */
    public Works(long works_id, String title, String src_url, String out_src_url, String preview_url, String previewpic_url, String uuid, double price, int limiteTime, int openTimes, int countopenTimes, String limiteDate, String pwd, int pwdErrorTimes, String custome, String createDate, int isShowSelect, int isSelected) {
        this.works_id = works_id;
        this.title = title;
        this.src_url = src_url;
        this.out_src_url = out_src_url;
        this.preview_url = preview_url;
        this.previewpic_url = previewpic_url;
        this.uuid=uuid;
        this.price = price;
        this.limiteTime = limiteTime;
        this.openTimes = openTimes;
        this.countopenTimes=countopenTimes;
        this.limiteDate = limiteDate;
        this.pwd = pwd;
        this.pwdErrorTimes = pwdErrorTimes;
        this.custome = custome;
        this.createDate=createDate;
        this.isShowSelect=isShowSelect;
        this.isSelected=isSelected;
    }

    public long getWorks_id() {
        return works_id;
    }

    public void setWorks_id(long works_id) {
        this.works_id = works_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSrc_url() {
        return src_url;
    }

    public void setSrc_url(String src_url) {
        this.src_url = src_url;
    }

    public String getOut_src_url() {
        return out_src_url;
    }

    public void setOut_src_url(String out_src_url) {
        this.out_src_url = out_src_url;
    }

    public String getPreview_url() {
        return preview_url;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }

    public String getPreviewpic_url() {
        return previewpic_url;
    }

    public void setPreviewpic_url(String previewpic_url) {
        this.previewpic_url = previewpic_url;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getLimiteTime() {
        return limiteTime;
    }

    public void setLimiteTime(int limiteTime) {
        this.limiteTime = limiteTime;
    }

    public int getOpenTimes() {
        return openTimes;
    }

    public void setOpenTimes(int openTimes) {
        this.openTimes = openTimes;
    }

    public String getLimiteDate() {
        return limiteDate;
    }

    public void setLimiteDate(String limiteDate) {
        this.limiteDate = limiteDate;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getPwdErrorTimes() {
        return pwdErrorTimes;
    }

    public void setPwdErrorTimes(int pwdErrorTimes) {
        this.pwdErrorTimes = pwdErrorTimes;
    }

    public String getCustome() {
        return custome;
    }

    public void setCustome(String custome) {
        this.custome = custome;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Lists every field except uuid, countopenTimes, isShowSelect and isSelected, so those four
     * never appear in this text; the pwd value is printed as stored.
     */
    @Override
    public String toString() {
        return "Works{" +
                "works_id=" + works_id +
                ", title='" + title + '\'' +
                ", src_url='" + src_url + '\'' +
                ", out_src_url='" + out_src_url + '\'' +
                ", preview_url='" + preview_url + '\'' +
                ", previewpic_url='" + previewpic_url + '\'' +
                ", price=" + price +
                ", limiteTime=" + limiteTime +
                ", openTimes=" + openTimes +
                ", limiteDate='" + limiteDate + '\'' +
                ", pwd='" + pwd + '\'' +
                ", pwdErrorTimes=" + pwdErrorTimes +
                ", custome='" + custome + '\'' +
                ", createDate='" + createDate + '\'' +
                '}';
    }

    public int getCountopenTimes() {
        return countopenTimes;
    }

    public void setCountopenTimes(int countopenTimes) {
        this.countopenTimes = countopenTimes;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
