/*
 * Holds one order's details parsed from JSON: order number, status, prices, memo, goods list,
 * delivery address, courier data and customer-service contact. The JSON constructor first passes
 * the object to BaseEntity's constructor. It then reads each of its own keys only when present,
 * turning goodsList elements into GoodsSimple and the address object into GoodsAddress through
 * their JSON constructors. The no-arg constructor sets non-null defaults, including an empty goods
 * list and a blank address; the JSON constructor does not, so beans built the two ways differ when
 * keys are absent.
 */
package love.cosmo.android.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetail extends BaseEntity implements Serializable {

    private String orderNo;    //订单号
    /**
     * Plain int from the status key; this class does not interpret its values.
     */
    private int status;
    /**
     * Parsed with getDouble, so amounts carry binary floating-point rounding; for example, adding
     * 0.1 and 0.2 gives 0.30000000000000004.
     */
    private double total;  //商品总价
    private double postage;   //邮费
    private String memo; //备注
    private List<GoodsSimple> goodsList; //商品
    private String orderInfo;
    private GoodsAddress address;  //地址
    private String expressCompany; //物流公司
    private String expressNumber; //物流单号
    private String customerTelephone; //客服电话
    private String customerUserUuid; //客服

    public OrderDetail(){
        orderNo = "";
        status = 0;
        total = 0.0;
        postage = 0.0;
        memo = "";
        // Starts empty, so code can iterate goodsList on a bean built this way without a null
        // check.
        goodsList = new ArrayList<>();
        orderInfo = "";
        // A blank GoodsAddress from its no-arg constructor rather than null.
        address = new GoodsAddress();
        expressCompany = "";
        expressNumber = "";
        customerTelephone = "";
        customerUserUuid = "";
    }

    /**
     * jo must not be null, because its has method is called right after super(jo). This
     * constructor does not run the no-arg one, so a missing key leaves its field null or zero, and
     * that includes goodsList and address.
     */
    public OrderDetail(JSONObject jo){
        super(jo);
        // All keys share one try, so the first JSONException ends parsing. Fields read later in
        // this order, such as type, goodsList and address, then stay unset.
        try {
            if (jo.has(KEY_EXPRESS_COMPANY)) {
                expressCompany = jo.getString(KEY_EXPRESS_COMPANY);
            }
            if (jo.has(KEY_EXPRESS_NUMBER)) {
                expressNumber = jo.getString(KEY_EXPRESS_NUMBER);
            }
            if (jo.has(KEY_CUSTOMER_TELEPHONE)) {
                customerTelephone = jo.getString(KEY_CUSTOMER_TELEPHONE);
            }
            if (jo.has(KEY_CUSTOMER_USER_UUID)) {
                customerUserUuid = jo.getString(KEY_CUSTOMER_USER_UUID);
            }

            if (jo.has(KEY_ORDER_NO)) {
                orderNo = jo.getString(KEY_ORDER_NO);
            }
            if (jo.has(KEY_STATUS)) {
                status = jo.getInt(KEY_STATUS);
            }
            if (jo.has(KEY_TOTAL)) {
                total = jo.getDouble(KEY_TOTAL);
            }
            if (jo.has(KEY_MEMO)) {
                memo = jo.getString(KEY_MEMO);
            }
            if (jo.has(KEY_POSTAGE)) {
                postage = jo.getDouble(KEY_POSTAGE);
            }

            if (jo.has(KEY_ORDER_INFO)) {
                orderInfo = jo.getString(KEY_ORDER_INFO);
            }

            if (jo.has(KEY_TYPE)) {
                // Fills the public type field declared further down.
                type = jo.getInt(KEY_TYPE);
            }

            //列表
            if (jo.has(KEY_GOODS_LIST)) {
                // Replaces the list with a fresh one. An element that is not an object throws
                // partway through, keeping the goods parsed so far and skipping address.
                goodsList = new ArrayList<>();
                JSONArray jsonArray = jo.getJSONArray(KEY_GOODS_LIST);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    GoodsSimple goodsSimple = new GoodsSimple(jsonObject);
                    goodsList.add(goodsSimple);
                }
            }
            if(jo.has(KEY_ADDRESS)){
                address = new GoodsAddress(jo.getJSONObject(KEY_ADDRESS));
            }

        }catch (JSONException e){
            // The stack trace is printed and construction still finishes with whatever was parsed.
            e.printStackTrace();
        }
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public String getCustomerTelephone() {
        return customerTelephone;
    }

    public void setCustomerTelephone(String customerTelephone) {
        this.customerTelephone = customerTelephone;
    }

    public String getCustomerUserUuid() {
        return customerUserUuid;
    }

    public void setCustomerUserUuid(String customerUserUuid) {
        this.customerUserUuid = customerUserUuid;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getPostage() {
        return postage;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Returns the stored list itself, which is null when the bean came from JSON without
     * goodsList.
     */
    public List<GoodsSimple> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsSimple> goodsList) {
        this.goodsList = goodsList;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public GoodsAddress getAddress() {
        return address;
    }

    public void setAddress(GoodsAddress address) {
        this.address = address;
    }

    /**
     * Public, and set only by the type key in the JSON constructor or by direct assignment;
     * toString does not print it.
     */
    public int type;

    @Override
    public String toString() {
        // Prints goodsList and address through their own toString methods; it does not include
        // type or call super.toString.
        return "OrderDetail{" +
                "orderNo='" + orderNo + '\'' +
                ", status=" + status +
                ", total=" + total +
                ", postage=" + postage +
                ", memo='" + memo + '\'' +
                ", goodsList=" + goodsList +
                ", orderInfo='" + orderInfo + '\'' +
                ", address=" + address +
                ", expressCompany='" + expressCompany + '\'' +
                ", expressNumber='" + expressNumber + '\'' +
                ", customerTelephone='" + customerTelephone + '\'' +
                ", customerUserUuid='" + customerUserUuid + '\'' +
                '}';
    }

    /** 物流公司 */
    private static final String KEY_EXPRESS_COMPANY = "expressCompany";
    /** 物流单号 */
    private static final String KEY_EXPRESS_NUMBER = "expressNumber";
    /** 客服电话 */
    public static final String KEY_CUSTOMER_TELEPHONE = "customerTelephone";
    /** 客服uuid */
    public static final String KEY_CUSTOMER_USER_UUID = "customerUserUuid";

    private static final String KEY_ORDER_NO = "orderNo";
    private static final String KEY_STATUS = "status";
    private static final String KEY_TOTAL = "total";
    private static final String KEY_MEMO = "memo";
    private static final String KEY_POSTAGE = "postage";
    private static final String KEY_ORDER_INFO = "orderInfo";
    private static final String KEY_GOODS_LIST = "goodsList";
    private static final String KEY_ADDRESS = "address";
    /**
     * Public, like the customer-service keys above, so other classes can refer to this key name.
     */
    public static final String KEY_TYPE = "type";
}
