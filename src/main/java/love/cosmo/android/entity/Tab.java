/*
 * Plain holder for a tab's tag, integer name, icon and content values and a red flag, with a
 * getter and setter for each.
 */
package love.cosmo.android.entity;

public class Tab {
    public int mName;
    public int mIcon;
    private String mTag;
    private int mContent;
    private boolean mRed;

    public Tab(String tag, int name, int icon, int content, boolean red) {
        mTag = tag;
        mName = name;
        mIcon = icon;
        mContent = content;
        mRed = red;
    }
    
    /**
     * Leaves mTag null and mRed false, and sets mIcon to -1 rather than the default 0.
     */
    public Tab(int name,int content){
    	mName = name;
    	mIcon = -1;
    	mContent = content;
    }

    public int getIcon() {
        return mIcon;
    }

    public void setIcon(int mIcon) {
        this.mIcon = mIcon;
    }

    public int getName() {
        return mName;
    }

    public void setName(int mName) {
        this.mName = mName;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String mTag) {
        this.mTag = mTag;
    }

    public int getContent() {
        return mContent;
    }

    public void setContent(int content) {
        this.mContent = content;
    }

    public boolean isRed() {
        return mRed;
    }

    public void setRed(boolean mRed) {
        this.mRed = mRed;
    }
}
