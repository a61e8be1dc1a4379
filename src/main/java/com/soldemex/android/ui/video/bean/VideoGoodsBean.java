/*
 * Holds one video post as a plain Serializable data holder: scalar fields for counts, location
 * text, activity and circle details, plus a nested UserBean for the author, a nested VideoBean for
 * the media, and an untyped goods list. Each accessor only reads or writes its own field, so
 * nothing is validated, derived or kept consistent here. Callers fill the bean through the setters
 * and read it back through the getters. Both nested classes implement Serializable too, because
 * the whole object graph must be serializable. The contents of goods and like_count_str must also
 * be serializable at runtime, or writing the bean fails.
 */
package com.soldemex.android.ui.video.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes instances serialized before the change fail to deserialize with
 * InvalidClassException.
 */
public class VideoGoodsBean implements Serializable {

    /**
     * Unset int fields read back as 0, booleans as false and object fields as null, and the
     * getters return these defaults as is, so a 0 id looks the same as a missing one.
     */
    private int activity_id;
    private String activity_img;
    private String activity_name;
    private String adds;
    private String adds_name;
    private int browse;
    private String circle_avatar;
    private int circle_id;
    private String circle_name;
    private String city;
    private int comment_count;
    private String content;
    private String country;
    private String create_time;
    private String create_time_str;
    private int id;
    private int like_count;
    /**
     * Declared as Object, so it can hold any value; nothing here ties it to like_count or likes,
     * and assigning a non-serializable value makes serializing the bean throw
     * NotSerializableException.
     */
    private Object like_count_str;
    private int likes;
    private int list_count;
    private int order_id;
    private String province;
    private int status;
    private int top;
    private UserBean user;
    private int user_id;
    private VideoBean video;
    /**
     * Wildcard list, so elements can only be read as Object; getGoods returns this same reference,
     * so edits made through the returned list change the bean.
     */
    private List<?> goods;
    /**
     * Boolean accessors add the is prefix on top of the field name, giving isIs_follow and
     * isIs_like, which JavaBeans introspection reports as properties named is_follow and is_like.
     */
    private boolean is_follow;
    private boolean is_like;
    private int type;
    /**
     * Coordinates are kept as text and never parsed here; a caller converting them to numbers must
     * handle null or non-numeric strings itself.
     */
    private String lat;
    private String lng;

    public int getActivity_id() {
        return activity_id;
    }

    public String getActivity_img() {
        return activity_img;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public String getAdds() {
        return adds;
    }

    public String getAdds_name() {
        return adds_name;
    }

    public int getBrowse() {
        return browse;
    }

    public String getCircle_avatar() {
        return circle_avatar;
    }

    public int getCircle_id() {
        return circle_id;
    }

    public String getCircle_name() {
        return circle_name;
    }

    public String getCity() {
        return city;
    }

    public int getComment_count() {
        return comment_count;
    }

    public String getContent() {
        return content;
    }

    public String getCountry() {
        return country;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    public int getId() {
        return id;
    }

    public int getLike_count() {
        return like_count;
    }

    public Object getLike_count_str() {
        return like_count_str;
    }

    public int getLikes() {
        return likes;
    }

    public int getList_count() {
        return list_count;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getProvince() {
        return province;
    }

    public int getStatus() {
        return status;
    }

    public int getTop() {
        return top;
    }

    public UserBean getUser() {
        return user;
    }

    public int getUser_id() {
        return user_id;
    }

    public VideoBean getVideo() {
        return video;
    }

    public List<?> getGoods() {
        return goods;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public int getType() {
        return type;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public void setActivity_img(String activity_img) {
        this.activity_img = activity_img;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public void setAdds(String adds) {
        this.adds = adds;
    }

    public void setAdds_name(String adds_name) {
        this.adds_name = adds_name;
    }

    public void setBrowse(int browse) {
        this.browse = browse;
    }

    public void setCircle_avatar(String circle_avatar) {
        this.circle_avatar = circle_avatar;
    }

    public void setCircle_id(int circle_id) {
        this.circle_id = circle_id;
    }

    public void setCircle_name(String circle_name) {
        this.circle_name = circle_name;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCreate_time_str(String create_time_str) {
        this.create_time_str = create_time_str;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list are visible through
     * getGoods.
     */
    public void setGoods(List<?> goods) {
        this.goods = goods;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * Sets only like_count; like_count_str and likes keep their old values until they are set
     * separately.
     */
    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public void setLike_count_str(Object like_count_str) {
        this.like_count_str = like_count_str;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setList_count(int list_count) {
        this.list_count = list_count;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    /**
     * Author details; age is stored as a String while gender is an int, and neither is checked
     * against any range.
     */
    public static class UserBean implements Serializable{

        private String age;
        private String avatar;
        private int gender;
        private String name;

        public String getAge() {
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }

        public String getName() {
            return name;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Media details for the post; high and wide are plain ints that default to 0, so any aspect
     * ratio computed from them must guard against a zero divisor.
     */
    public static class VideoBean implements Serializable{

        private String cover;
        private String url;
        private int high;
        private int wide;

        public String getCover() {
            return cover;
        }

        public String getUrl() {
            return url;
        }

        public int getHigh() {
            return high;
        }

        public int getWide() {
            return wide;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setHigh(int high) {
            this.high = high;
        }

        public void setWide(int wide) {
            this.wide = wide;
        }
    }
}
