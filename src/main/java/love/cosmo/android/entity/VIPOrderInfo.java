/*
 * Holds a VIP order response: a status, a message and a data body with the package name, cover,
 * introduction, normal and VIP prices, maturity time and welfare count.
 */
package love.cosmo.android.entity;

public class VIPOrderInfo {

    public int status;
    public String message;
    public DataBean data;


    public static class DataBean {

        public long activityTime;
        public String cover;
        public String name;
        public double price;
        public String introduction;
        public long vipMaturityTime;
        public double vipPrice;
        public int welfareNumber;

    }
}
