/*
 * Holds one user's account and profile data in private fields. Each field is reached only through
 * a plain getter and setter pair that reads or writes it with no checks or conversions. Amounts
 * such as consume and integral are kept as decimal text, category id lists as one comma-separated
 * string, and times and flags as int. Nothing is derived between fields, so every value is exactly
 * what was last set or bound.
 */
package com.torvero.xueweile.bean;

public class UserBean {

    /**
     * uid : 3
     * type : 1
     * phone : 13000000000
     * nickname : 用户
     * consume : 0.00
     * integral : 0.0000
     * face : xxxxx.jpg
     * birthday : 2000-01-01
     * sex : 0
     * city :
     * add_time : 1540975180
     * logintoken :
     * push_token :
     * wechat_openid :
     * login_qq :
     * login_wechat :
     * login_sina :
     * login_ali :
     * status : 1
     * login_time : 1541574772
     * update_time : 1540975180
     * content_cate_ids : 9,10
     * org_cate_ids :
     * password :
     * level_name :
     * level_consume : 50
     * to_attention : 0
     * attention : 0
     * is_attention : 0
     * is_auth : 0
     * is_sign : 0
     */

    private int uid;
    /**
     * type is 1 in the sample; this class does not fix its other values.
     */
    private int type;
    private String phone;
    private String nickname;
    /**
     * Decimal text such as 0.00 in the sample; parse it before doing arithmetic.
     */
    private String consume;
    /**
     * Kept as a String with four decimals (0.0000 in the sample), unlike the int integral in the
     * goods beans.
     */
    private String integral;
    private String face;
    private String birthday;
    private int sex;
    private String city;
    /**
     * Stored as int. The sample's add_time, login_time and update_time values all fit below int's
     * 2,147,483,647.
     */
    private int add_time;
    private String logintoken;
    private String push_token;
    private String wechat_openid;
    private String login_qq;
    private String login_wechat;
    private String login_sina;
    private String login_ali;
    private int status;
    private int login_time;
    private int update_time;
    /**
     * A single string such as 9,10; split it on commas to get the separate ids. org_cate_ids is
     * empty in the sample, so splitting must cope with an empty string.
     */
    private String content_cate_ids;
    private String org_cate_ids;
    private String password;
    private String level_name;
    /**
     * An int, whereas consume is decimal text, so comparing the two needs a parse.
     */
    private int level_consume;
    private int to_attention;
    private int attention;
    /**
     * is_attention, is_auth and is_sign are int flags (0 in the sample), not booleans, so test
     * them with == rather than using them as conditions.
     */
    private int is_attention;
    private int is_auth;
    private int is_sign;

    /**
     * The getter and setter pairs below are plain field access. A setter accepts null for any
     * String field, and the matching getter then returns that null.
     */
    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getConsume() {
        return consume;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns the raw int exactly as stored, with no unit conversion.
     */
    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public String getLogintoken() {
        return logintoken;
    }

    public void setLogintoken(String logintoken) {
        this.logintoken = logintoken;
    }

    public String getPush_token() {
        return push_token;
    }

    public void setPush_token(String push_token) {
        this.push_token = push_token;
    }

    public String getWechat_openid() {
        return wechat_openid;
    }

    public void setWechat_openid(String wechat_openid) {
        this.wechat_openid = wechat_openid;
    }

    public String getLogin_qq() {
        return login_qq;
    }

    public void setLogin_qq(String login_qq) {
        this.login_qq = login_qq;
    }

    public String getLogin_wechat() {
        return login_wechat;
    }

    public void setLogin_wechat(String login_wechat) {
        this.login_wechat = login_wechat;
    }

    public String getLogin_sina() {
        return login_sina;
    }

    public void setLogin_sina(String login_sina) {
        this.login_sina = login_sina;
    }

    public String getLogin_ali() {
        return login_ali;
    }

    public void setLogin_ali(String login_ali) {
        this.login_ali = login_ali;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLogin_time() {
        return login_time;
    }

    public void setLogin_time(int login_time) {
        this.login_time = login_time;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    /**
     * Returns the id list unsplit, exactly as stored.
     */
    public String getContent_cate_ids() {
        return content_cate_ids;
    }

    public void setContent_cate_ids(String content_cate_ids) {
        this.content_cate_ids = content_cate_ids;
    }

    public String getOrg_cate_ids() {
        return org_cate_ids;
    }

    public void setOrg_cate_ids(String org_cate_ids) {
        this.org_cate_ids = org_cate_ids;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public int getLevel_consume() {
        return level_consume;
    }

    public void setLevel_consume(int level_consume) {
        this.level_consume = level_consume;
    }

    public int getTo_attention() {
        return to_attention;
    }

    public void setTo_attention(int to_attention) {
        this.to_attention = to_attention;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }
}
