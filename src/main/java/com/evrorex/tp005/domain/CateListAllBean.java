/*
 * Plain data holder for a top-level category, with a flag for clicked state and a child list of
 * CateListChildBean second-level items.
 */
package com.evrorex.tp005.domain;

import java.util.List;

public class CateListAllBean {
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
    public boolean flag; //点击与非点击
    public List<CateListChildBean> child;
}
