/*
 * Bottom-sheet dialog for choosing a product option and quantity, then either adding it to the
 * cart or requesting a settlement and opening the order screen. onCreate binds the views, builds
 * the option labels, wires listeners through initView and shows the first option through loadView.
 * mSelectGoods and mShopCartItem are shared state: every option tap replaces both, and the submit
 * button reads them together with the quantity text. mTag picks the submit action: 1 adds to the
 * cart, 2 settles and opens the order screen, and any other value does nothing. show() slides the
 * panel in, and every close path goes through animationHide, which only dismisses the dialog once
 * the slide-out ends.
 */
package love.cosmo.android.goods.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.picasso.Picasso;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import love.cosmo.android.R;
import love.cosmo.android.entity.Goods;
import love.cosmo.android.entity.OptionGoods;
import love.cosmo.android.entity.ShopCartItem;
import love.cosmo.android.goods.GoodsOrderActivity;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsShopDialog extends Dialog {
	private Context mContext;
	private ImageView mClose,mGoodsCover,mShopPlus,mShopMinus;
	private TextView mGoodsShop,mGoodsPrice,mShopText,mGoodsName;
	private RelativeLayout mRelativeLayout;
	private TagFlowLayout mTagFlowLayout;
	private List<String> mStringList;
	private Goods mGoods;
	private Goods mSelectGoods;
	private ShopCartItem mShopCartItem;
	private ArrayList<OptionGoods> mOptions;
	private View rankLayout;
	private int mTag;

	private static final String JOIN_IN_CART_URL = "api/shop/goods/addCart";
	private static final String GET_SETTLEMENT_CART = "api/shop/goods/settlementCart";
	
	public GoodsShopDialog(Context context,Goods goods,ArrayList<OptionGoods> ops,int themeResId,int tag) {
		super(context,themeResId);
		this.mGoods = goods;
		this.mContext = context;
		this.mOptions = ops;
		this.mTag = tag;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.cart_popupview);
		mClose = (ImageView)findViewById(R.id.close);
		mGoodsShop = (TextView)findViewById(R.id.goods_shop);
		mRelativeLayout = (RelativeLayout)findViewById(R.id.relative_layout);
		mGoodsCover = (ImageView)findViewById(R.id.goods_cover);
		mGoodsPrice = (TextView)findViewById(R.id.price);
		mTagFlowLayout = (TagFlowLayout)findViewById(R.id.id_flowlayout);
		rankLayout = findViewById(R.id.rank_layout);
		mShopMinus = (ImageView)findViewById(R.id.shop_minus);
		mShopPlus = (ImageView)findViewById(R.id.shop_plus);
		mShopText = (TextView)findViewById(R.id.shop_view_text);
		mGoodsName = (TextView)findViewById(R.id.goods_name);
		
		mStringList = new ArrayList<String>();
		// With no options, a single option wrapping the goods itself is appended to the list
		// passed in, so mOptions and mStringList both end up with at least one entry and index 0
		// below is always valid.
		if(mOptions.size() == 0){
			OptionGoods og = new OptionGoods();
			og.setGoods(mGoods);
			og.setName(mGoods.getOptionName());
			mStringList.add(mGoods.getOptionName());
			mOptions.add(og);
		}else{
			for(int i = 0 ; i < mOptions.size() ; i++){
				OptionGoods option = mOptions.get(i);
				mStringList.add(option.getName());
			}
		}
		// The starting quantity is parsed from the layout's text, so that text must be numeric; a
		// value of 1 or less shows the dimmed minus icon.
		if(Long.parseLong(mShopText.getText().toString()) <= 1){
			mShopMinus.setImageResource(R.drawable.goods_btn_minus_n);
		}else{
			mShopMinus.setImageResource(R.drawable.goods_btn_minus_y);
		}
		initView();
		loadView(mGoods);
		
		// Because of the fallback above, mStringList is never empty here, so the option tags are
		// always shown.
		if(mStringList.size() == 0){
			rankLayout.setVisibility(View.GONE);
			mSelectGoods = mGoods;
		}else{
			rankLayout.setVisibility(View.VISIBLE);
			TagAdapter<String> mTagAdapter = new TagAdapter<String>(mStringList){
				@Override
				public View getView(FlowLayout parent, int position,String s) {
					TextView tv = (TextView)LayoutInflater.from(mContext).inflate(R.layout.tv,mTagFlowLayout,false);
					tv.setText(s);
					return tv;
				}
			};
			mTagFlowLayout.setAdapter(mTagAdapter);
			// The first tag is highlighted to match mSelectGoods, which is taken from option 0 and
			// rendered over the values loadView(mGoods) showed just before.
			mTagAdapter.setSelectedList(0);
			mSelectGoods = mOptions.get(0).getGoods();//默认显示第一个满足条件的商品
			loadView(mSelectGoods);
			mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
				@Override
				public boolean onTagClick(View view, int position, FlowLayout parent) {
					// Tag positions match option indices because mStringList was filled in the
					// same order as mOptions.
					mSelectGoods = mOptions.get(position).getGoods();
					loadView(mSelectGoods);
					return true;
				}
			});
		}
	}

	/**
	 * Creates a fresh ShopCartItem per call, so the item always refers to the goods last shown.
	 * The VIP price is shown only when the current user's VIP flag equals 1; any other value shows
	 * the regular price.
	 */
	private void loadView(Goods goods) {
		mShopCartItem = new ShopCartItem();
		mShopCartItem.setGoods(goods);
		Picasso.with(mContext).load(goods.getCover()).into(mGoodsCover);
		if (CosmoApp.getInstance().getCurrentUser().getUserIsVip()==1) {
			mGoodsPrice.setText("¥"+goods.getVipPrice());
		}else {
			mGoodsPrice.setText("¥"+goods.getPrice());
		}
		mGoodsName.setText(goods.getName());
		
	}

	private void initView() {
		mClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				animationHide(500);
			}
		});
		
		//点击事件
		mGoodsShop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// mSelectGoods is null only before an option is assigned; in that case the user is
				// asked to pick a specification.
				if(mSelectGoods != null){
					if(mTag == 2){
						List<Map<String,String>> goodses = new ArrayList<Map<String,String>>();
						// The settlement request sends a one-element JSON array of objects holding
						// number and goodsUuid, taken from the quantity text and the last loaded
						// goods.
						mShopCartItem.setNumber(Long.parseLong(mShopText.getText().toString()));
						final ArrayList<ShopCartItem> shopCartItems = new ArrayList<ShopCartItem>();
						shopCartItems.add(mShopCartItem);
						Map<String,String> mGoodsMap = new HashMap<String, String>();
						mGoodsMap.put("number", String.valueOf(mShopCartItem.getNumber()));
						mGoodsMap.put("goodsUuid", mShopCartItem.getGoods().getUuid());
						goodses.add(mGoodsMap);
						RequestParams params = new RequestParams();
						params.addBodyParameter("goodses", new Gson().toJson(goodses));
						params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
						WebUtils.getPostResultString(params, GET_SETTLEMENT_CART, new RequestCallBack() {
							
							@Override
							public void onSuccess(ResponseInfo res) {
								String str = res.result.toString();
								try {
									JSONObject obj = new JSONObject(str);
									String price;
									String postage;
									// Status 0 formats postage and total to two decimals (12.5
									// becomes "12.50") and passes them with the one-item list to
									// GoodsOrderActivity. Status -1 shows the server message and
									// closes. Other statuses and malformed JSON leave the dialog
									// open.
									if(obj.getInt("status") == 0){
										JSONObject jo = obj.getJSONObject("data");
										postage = String.format("%.2f", jo.getDouble("postage"));
										price = String.format("%.2f", jo.getDouble("total"));
										Intent intent = new Intent(mContext, GoodsOrderActivity.class);
						                Bundle bundle = new Bundle();
						                bundle.putString("postage", postage);
						                bundle.putString("price", price);
						                bundle.putSerializable("goods_choose", shopCartItems);
						                intent.putExtras(bundle);
						                mContext.startActivity(intent);
									}
									if(obj.getInt("status") == -1){
										CommonUtils.myToast(mContext, obj.getString("message"));
										animationHide(500);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							
							@Override
							public void onFailure(HttpException error, String msg) {
								CommonUtils.myToast(mContext, "网络错误，请稍后重试");
							}
						});
					}else if(mTag == 1){
						//加入购物车
						RequestParams mRequestParams = new RequestParams();
						mRequestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
						mRequestParams.addBodyParameter("goodsUuid",mSelectGoods.getUuid());
						mRequestParams.addBodyParameter("number", mShopText.getText().toString());
						// The add-to-cart request sends the selected goods' uuid and the raw
						// quantity text; status 0 and -1 both show the server message and close
						// the dialog.
						WebUtils.getPostResultString(mRequestParams, JOIN_IN_CART_URL, new RequestCallBack() {		
							@Override
							public void onSuccess(ResponseInfo responseInfo) {
								String str = responseInfo.result.toString();
								try {
									JSONObject obj = new JSONObject(str);
									if(obj.getInt("status") == 0){
										CommonUtils.myToast(mContext, obj.getString("message"));
										animationHide(500);
									}else if(obj.getInt("status") == -1){
										CommonUtils.myToast(mContext, obj.getString("message"));
										animationHide(500);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}		
							@Override
							public void onFailure(HttpException error, String msg) {
								CommonUtils.myToast(mContext, "网络错误，请稍后重试");
							}
						});
					}
				}else{
					CommonUtils.myToast(mContext, "请选择规格");
				}	
			}
		});
		
		mShopPlus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Caps the quantity at 99. For example, "98" becomes 99 and the plus icon dims; at
				// "99" the next value 100 only keeps the icon dimmed and leaves the text
				// unchanged.
				long number = Long.parseLong(mShopText.getText().toString()) + 1;
				if(number > 99){
					mShopPlus.setImageResource(R.drawable.goods_btn_plus_n);
				}else if(number == 99){
					mShopText.setText(String.valueOf(number));
					mShopPlus.setImageResource(R.drawable.goods_btn_plus_n);
				}else if(number > 1 && number < 99){
					mShopText.setText(String.valueOf(number));
					mShopPlus.setImageResource(R.drawable.goods_btn_plus_y);
					mShopMinus.setImageResource(R.drawable.goods_btn_minus_y);
				}
			}
		});
		
		mShopMinus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Floors the quantity at 1. For example, "2" becomes 1 and the minus icon dims; at
				// "1" the next value 0 only keeps the icon dimmed. Values from 2 to 98 re-enable
				// both icons.
				long number = Long.parseLong(mShopText.getText().toString()) - 1;
				if(number < 1){
					mShopMinus.setImageResource(R.drawable.goods_btn_minus_n);
				}else if(number == 1){
					mShopText.setText(String.valueOf(number));
					mShopMinus.setImageResource(R.drawable.goods_btn_minus_n);
				}else if(number < 99 && number > 1){
					mShopText.setText(String.valueOf(number));
					mShopMinus.setImageResource(R.drawable.goods_btn_minus_y);
					mShopPlus.setImageResource(R.drawable.goods_btn_plus_y);
				}
			}
		});
	}
	
	@Override
	public void show() {
		super.show();
		animationShow(500);
	}
	@Override
	public void dismiss() {
		// Routes every dismiss through the slide-out animation. The real dismissal happens in the
		// animation's end callback.
		animationHide(500);
	}

	//显示动画
	private void animationShow(int mDuration) {

		AnimatorSet animatorSet = new AnimatorSet();
		// Slides the panel from 1000 pixels below its resting position back to 0 over mDuration
		// milliseconds.
		animatorSet.playTogether(ObjectAnimator.ofFloat(mRelativeLayout, "translationY", 1000,0).setDuration(mDuration));
		animatorSet.start();
	}
	
	//隐藏动画
	private void animationHide(int mDuration) {

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(ObjectAnimator.ofFloat(mRelativeLayout, "translationY",0,1000).setDuration(mDuration));
		animatorSet.start();
		animatorSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
	
			}
			@Override
			public void onAnimationRepeat(Animator animation) {
	
			}
			@Override
			public void onAnimationEnd(Animator animation) {
				// Calls Dialog.dismiss directly, because calling this class's dismiss would start
				// another hide animation and never close the dialog.
				GoodsShopDialog.super.dismiss();
			}
			@Override
			public void onAnimationCancel(Animator animation) {
	
			}
		});
	}
}
