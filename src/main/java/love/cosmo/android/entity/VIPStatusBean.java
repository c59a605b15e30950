/*
 * Holds the VIP purchase-status response: a status, a message and a data body with opening and
 * maturity times, remaining days and welfare, welfare counts, savings figures, exchange history
 * and introduction texts.
 */
package love.cosmo.android.entity;

import java.io.Serializable;
import java.util.List;

/**
 * VIP购买状态
 */
public class VIPStatusBean  implements Serializable {


    public int status;
    public String message;
    public DataBean data;


    /**
     * The nested classes also implement Serializable, because Java serialization of a
     * VIPStatusBean fails with NotSerializableException if any reachable field value cannot be
     * serialized.
     */
    public static class DataBean implements Serializable{

       public  int inviteFriendsWelfareNumber;
       public long openingTime;
       public String customerUserUuid;
       public String createTime;
       public long maturityTime;
       public int buyGiveWelfareNumber;
       public String customerTelephone;
       public String updateTime;
       public int remainingDays;
       public int remainingWelfare;
       public double economizeNumber;
       public double economizeWelfareNumber;
       public List<WelfareGoodsExchangeListBean> welfareGoodsExchangeList;
       public List<String> vipIntroductionList;
       public String memberEquityDetail;

        public static class WelfareGoodsExchangeListBean implements Serializable{

            public long updateTime;
            public String cover;
            public String detailId;
            public long createTime;
            public int exchangeAmount;
            public String goodsName;

        }
    }
}
