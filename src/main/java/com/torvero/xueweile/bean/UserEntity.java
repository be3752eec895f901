/*
 * Carries a user's public profile: name, avatar URL, description, verification, follower count and
 * follow state.
 */
package com.torvero.xueweile.bean;

public class UserEntity {
    public String name;
    public String avatar_url;
    public String description;
    public boolean user_verified;
    public int follower_count;
    public String verified_content;
    public long user_id;
    public boolean follow;
    public String user_auth_info;
}
