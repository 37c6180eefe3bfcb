/*
 * Plain data holder for one saved scan record: an id, a name and phone, a url with its title, an
 * int index and a time kept as text. It carries no logic; callers fill it through the full
 * constructor or the setters and read it back through the getters.
 */
package com.scanhistory.entity;

/**
 * 扫描记录实体
 */
public class ScanHistory {

    /**
     * Boxed Long, so the id stays null after the no-argument constructor.
     */
    private Long id;
    private String name;
    private String phone;
    private String url;
    private String title;
    /**
     * A primitive int, so a record built without the full constructor holds 0 here, not null.
     */
    private int index;
    /**
     * Kept as plain text; nothing here parses or checks its format.
     */
    private String time;

    public ScanHistory() {
    }

    /**
     * Sets only the id; the strings stay null and index stays 0.
     */
    public ScanHistory(Long id) {
        this.id = id;
    }

    public ScanHistory(Long id, String name, String phone, String url, String title, int index, String time) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.url = url;
        this.title = title;
        this.index = index;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
