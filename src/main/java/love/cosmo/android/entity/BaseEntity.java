/*
 * Base for entities built from org.json objects. It keeps creation and update times as strings and
 * reads them from the createTime and updateTime keys when they are present.
 */
package love.cosmo.android.entity;

import java.io.Serializable;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEntity implements Serializable{
    protected final static String KEY_UPDATE_TIME = "updateTime";
    protected final static String KEY_CREATE_TIME = "createTime";
    protected String createTime;
    protected String updateTime;
    public BaseEntity() {
        createTime = "";
        updateTime = "";
    }
    /**
     * Unlike the no-argument constructor, this one leaves a time null when its key is missing or
     * jexp is null. A JSONException is only logged, and a time read before it is kept.
     */
    public BaseEntity(JSONObject jexp){
        if(jexp != null){
            try{
                if (jexp.has(KEY_CREATE_TIME)){
                    createTime = jexp.getString(KEY_CREATE_TIME);
                }
                if (jexp.has(KEY_UPDATE_TIME)){
                    updateTime = jexp.getString(KEY_UPDATE_TIME);
                }
            }catch(JSONException e){
                LogUtils.e(e.toString());
            }
        }
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getUpdateTime() {
        return updateTime;
    }
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
