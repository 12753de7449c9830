/*
 * Private fields for one book's viewing limits, password, error count, date and preview image; no
 * constructor or accessors are declared here.
 */
package com.pellavia.project.mode;

public class SeeAssistantMode {
    private long id;
    private String bookName;
    private int readTimes;
    //阅读次数最大值
    private int readTimeOut;
    //阅读次数自定义值
    private int customReadTimeOut;
    private int errorTimes;
    private String pwd;
    private int date;
    private String preImg;
    //0：阅读次数限制方式，1:时间期限
    private int type;
}
