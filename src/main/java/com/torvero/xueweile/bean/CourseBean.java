/*
 * Holds one course row of a list as plain fields with getters and setters. It carries fewer fields
 * than ClassBean: no content, teachers, is_buy or document fields. Values stay as received, so
 * times and durations are raw seconds and price is text, and the row view converts them itself.
 */
package com.torvero.xueweile.bean;

/**
 * One course in a course list. type is 1 live, 2 recorded, 3 offline; is_one is 1 for a
 * single lesson. Times are Unix seconds; duration is seconds and total_duration seconds as text.
 */
public class CourseBean {

    private int id;
    private int type;
    private String title;
    private String subtitle;
    private String thumb;
    /**
     * Compare prices as decimals, not as strings, because "10.00" and "10" are unequal text.
     */
    private String price;
    private int is_one;
    /**
     * Multiply by 1000 for Java millisecond APIs: 1600000000 s is 1600000000000 ms.
     */
    private long start_time;
    private long end_time;
    /**
     * A second start and end pair, independent of start_time and end_time.
     */
    private long line_start_time;
    private long line_end_time;
    /**
     * A long of raw seconds, for example 5400 is 90 minutes.
     */
    private long duration;
    /**
     * Text that must be parsed before arithmetic. "5400" gives 5400 seconds, while non-numeric
     * text makes Integer.parseInt or Long.parseLong throw NumberFormatException.
     */
    private String total_duration;
    /** Number of lessons. */
    private int table_count;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getIs_one() {
        return is_one;
    }

    public void setIs_one(int is_one) {
        this.is_one = is_one;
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

    public String getTotal_duration() {
        return total_duration;
    }

    public void setTotal_duration(String total_duration) {
        this.total_duration = total_duration;
    }

    public int getTable_count() {
        return table_count;
    }

    public void setTable_count(int table_count) {
        this.table_count = table_count;
    }
}
