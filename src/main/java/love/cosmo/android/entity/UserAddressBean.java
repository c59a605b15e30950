/*
 * Holds a response listing user addresses: a status, a message and one entry per address with
 * contact details and timestamps.
 */
package love.cosmo.android.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户收获地址
 */
public class UserAddressBean {


    public int status;
    public String message;
    public List<DataListBean> dataList;


    public static class DataListBean {
        /**
         * default is a Java keyword, so Gson's SerializedName maps the JSON key "default" onto
         * defaultX.
         */
        @SerializedName("default")
        public boolean defaultX;
        public int id;
        public String name;
        public String region;
        public String address;
        public String telephone;
        public long createTime;
        public long updateTime;




    }
}
