/*
 * Holds one news entry inside a News. Gson fills it from the home endpoint, and it is written out
 * again when a News is handed to the detail screen. Fields are public and are also reachable
 * through getters and setters. RestClient's Gson uses LOWER_CASE_WITH_UNDERSCORES, so a camelCase
 * field reads an underscored key: captionImg reads caption_img and linkOrigin reads link_origin.
 * The plain Gson used for the preference round trip writes the names as declared.
 */
package com.zalmevio.core.model;

public class New {
    public int active;
    public String captionImg;
    public int count;
    public String date;
    public String desTopic;
    public int hot;
    public String imageId;
    public String linkOrigin;
    public String origin;
    public Size size;
    public String topic;
    public String type;

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    /**
     * When the News topic is empty, DetailActivity uses the first entry's caption as its title and
     * calls length() on it.
     */
    public String getCaptionImg() {
        return captionImg;
    }

    public void setCaptionImg(String captionImg) {
        this.captionImg = captionImg;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDesTopic() {
        return desTopic;
    }

    public void setDesTopic(String desTopic) {
        this.desTopic = desTopic;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getLinkOrigin() {
        return linkOrigin;
    }

    public void setLinkOrigin(String linkOrigin) {
        this.linkOrigin = linkOrigin;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }
}
