/*
 * Gson fills these public fields by matching JSON keys to field names under its default naming, so
 * renaming a field stops it being filled unless the reply's key changes too. The reply nests data,
 * then business, then three module objects, and any of them stays null when its key is missing
 * from the reply.
 */
package love.cosmo.android.planning.bean;

import java.util.List;

/**
 * 商家主页 response (Gson): the business user, the current user's relation to it, and the
 * business's banner, introduction, achievements, limited-time welfare and VIP privilege.
 */
public class BusinessInfoBean {

    public int status;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String avatar;
        public String nickname;
        public int relation;
        public BusinessBean business;

        public static class BusinessBean {

            public String userUuid;
            public String banner;
            public String introduction;
            public AchievementBean achievement;
            public WelfareModuleBean welfareModule;
            public VipPrivilegeBean vipPrivilege;

            public static class AchievementBean {
                public String starWedding;
                public String celebrityWedding;
                public List<String> honorInformation;
            }

            public static class WelfareModuleBean {

                public String jumpUrl;
                /**
                 * Each entry is a pair of strings, exclusiveReliefKey and exclusiveReliefValue. If
                 * the reply has no such list, this field is null rather than empty.
                 */
                public List<LimitedTimeBenefitsBean> limitedTimeBenefits;

                public static class LimitedTimeBenefitsBean {
                    public String exclusiveReliefKey;
                    public String exclusiveReliefValue;
                }
            }

            public static class VipPrivilegeBean {
                public String privilegeImg;
            }
        }
    }
}
