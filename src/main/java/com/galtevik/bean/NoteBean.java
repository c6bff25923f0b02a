package com.galtevik.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One note, stored as JSON by Gson. The time is kept as the text shown, fixed at creation. An
 * empty path means an empty image slot.
 */
public class NoteBean {
    private String id;
    private String content;
    private String time;
    private String path1;
    private String path2;
    private String path3;

    public NoteBean(String id, String content) {
        this.id = id;
        this.content = content;
        this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getPath1() {
        return path1;
    }

    public void setPath1(String path1) {
        this.path1 = path1;
    }

    public String getPath2() {
        return path2;
    }

    public void setPath2(String path2) {
        this.path2 = path2;
    }

    public String getPath3() {
        return path3;
    }

    public void setPath3(String path3) {
        this.path3 = path3;
    }
}
