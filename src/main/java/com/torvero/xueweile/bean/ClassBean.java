/*
 * Holds one course's details as plain fields with getters and setters, plus a nested list of
 * teachers. Nothing is computed or checked here, so each reader converts the raw values itself:
 * seconds-based times are multiplied by 1000 for Java millisecond APIs, and text amounts are
 * parsed before any arithmetic.
 */
package com.torvero.xueweile.bean;

import java.util.List;

/**
 * Course details. type is 1 live, 2 recorded, 3 offline; is_one is 1 for a single lesson.
 * Times are Unix seconds, duration and shikan_time are seconds, prices are decimal text.
 */
public class ClassBean {

    private int id;
    /**
     * Values other than 1, 2 and 3 are stored as they come, since nothing here checks them.
     */
    private int type;
    private String title;
    private String subtitle;
    private String thumb;
    /** Course description as HTML. */
    private String content;
    /**
     * Kept as text, so digits such as "99.90" stay exactly as sent. Parsing it as a double can
     * introduce binary rounding.
     */
    private String price;
    /**
     * Amount left to pay after the points deduction, as decimal text.
     */
    private String money;
    /** Points that can be used on this course. */
    private int integral;
    private int is_one;
    /**
     * This int flag and the one below read 0 when never set, the same as an explicit 0.
     */
    private int is_buy;
    private int is_collect;
    /**
     * Kept as a long so seconds beyond the 32-bit range still fit. For Date or Calendar, multiply
     * by 1000: 1600000000 s is 1600000000000 ms.
     */
    private long start_time;
    private long end_time;
    /**
     * A second start and end pair, separate from start_time and end_time and in the same unit.
     * Nothing here relates the two pairs.
     */
    private long line_start_time;
    private long line_end_time;
    /**
     * Raw seconds, for example 3725 is 1 h 2 min 5 s.
     */
    private long duration;
    /** Free preview length in seconds. */
    private int shikan_time;
    /** Number of lessons. */
    private int table_count;
    /**
     * Read through getVideo, while video_url has no getter and is read as a public field.
     */
    private String video;
    /** Second video address, used when video is empty. */
    public String video_url;
    /** Seconds of all lessons, as text. */
    public String total_duration;
    private String weihou_live_id;
    /**
     * Null until set, and nothing here supplies an empty list, so check it before iterating.
     */
    private List<TeacherBean> teacher;
    /** Course document address. */
    private String pdfs;
    /** Course document name. */
    private String names;
    /** Course document type. */
    private String ext;
    /** Course document size in bytes, as text. */
    private String size;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns the stored text unchanged. Nothing here recomputes it from price and integral, so
     * the three can disagree if one is set alone.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getIs_one() {
        return is_one;
    }

    public void setIs_one(int is_one) {
        this.is_one = is_one;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public long getLine_start_time() {
        return line_start_time;
    }

    public void setLine_start_time(long line_start_time) {
        this.line_start_time = line_start_time;
    }

    public long getLine_end_time() {
        return line_end_time;
    }

    public void setLine_end_time(long line_end_time) {
        this.line_end_time = line_end_time;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getShikan_time() {
        return shikan_time;
    }

    public void setShikan_time(int shikan_time) {
        this.shikan_time = shikan_time;
    }

    public int getTable_count() {
        return table_count;
    }

    public void setTable_count(int table_count) {
        this.table_count = table_count;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getWeihou_live_id() {
        return weihou_live_id;
    }

    public void setWeihou_live_id(String weihou_live_id) {
        this.weihou_live_id = weihou_live_id;
    }

    /**
     * Returns the stored list itself, so changes made to it show in this bean.
     */
    public List<TeacherBean> getTeacher() {
        return teacher;
    }

    /**
     * Stores the caller's list without copying, so later edits to that list change this bean too.
     */
    public void setTeacher(List<TeacherBean> teacher) {
        this.teacher = teacher;
    }

    public String getPdfs() {
        return pdfs;
    }

    public void setPdfs(String pdfs) {
        this.pdfs = pdfs;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Text that must be parsed before use, for example "2048" bytes shown as 2 KB.
     */
    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * One teacher of the course.
     */
    public static class TeacherBean {

        /**
         * All four teacher fields are text and null until set. No defaults are filled in.
         */
        private String face;
        private String name;
        private String sign;
        private String description;

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
