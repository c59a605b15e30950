/*
 * Base for the web API wrappers; it holds the Context that every request uses.
 */
package love.cosmo.android.web;

import android.content.Context;

public abstract class WebBase{

	protected Context mContext;

	public WebBase(Context mContext){
		this.mContext=mContext;
	}

}
