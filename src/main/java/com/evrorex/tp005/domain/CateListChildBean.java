/*
 * Data holder for a second-level category, with the same string fields as CateListAllBean plus its
 * own selection flag.
 */
package com.evrorex.tp005.domain;

/**
 * 二级项目
 */
public class CateListChildBean {
    public String name;
    public String typeid;
    public String mycatid;
    public String typename;
    public String catid;
    public String catname;
    public String areaid;
    public String areaname;
    public String mid;
    public String keywords;
    public String introduce;
    public String thumb;
    public String english;
    public boolean flag;
}
