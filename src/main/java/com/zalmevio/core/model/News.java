/*
 * One home-feed item: a topic, a link path, an id and its list of New entries, as parsed from the
 * home endpoint.
 */
package com.zalmevio.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class News {
    public String link_item;
    /**
     * "new" is a Java keyword, so the JSON key "new" is mapped onto listNew explicitly. The
     * explicit name also bypasses the underscore naming policy.
     */
    @SerializedName("new")
    public ArrayList<New> listNew;
    public String new_id;
    public String topic;

    public ArrayList<New> getListNew() {
        return listNew;
    }

    public void setListNew(ArrayList<New> listNew) {
        this.listNew = listNew;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getLink_item() {
        return link_item;
    }

    public void setLink_item(String link_item) {
        this.link_item = link_item;
    }

    public String getNew_id() {
        return new_id;
    }

    public void setNew_id(String new_id) {
        this.new_id = new_id;
    }
}
