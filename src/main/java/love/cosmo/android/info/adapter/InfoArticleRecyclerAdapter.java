/*
 * Shows one poster article as a RecyclerView list: position 0 is a header with theme image and
 * titles, positions 1 to n show the poster's n sections, and the last position is a footer with
 * praise and read counts, the author and an optional link. getItemViewType maps a position to one
 * of the three row types, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it from the poster. The praised flag is shared between binding and the praise request: a
 * successful server reply flips it and passes the new counts to the listener, so setPraiseListener
 * has to be called before the footer's praise button is used.
 */
package love.cosmo.android.info.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.callback.ResponseCallback;
import love.cosmo.android.data.PosterApi;
import love.cosmo.android.entity.Goods;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.entity.PosterLink;
import love.cosmo.android.entity.PosterSection;
import love.cosmo.android.entity.User;
import love.cosmo.android.goods.GoodsDetailActivity;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.show.adapter.DensityHelper;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.util.Navigator;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoArticleRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public static final int TYPE_HEADER = 1; // 头部
	public static final int TYPE_ITEM = 2; // 内容
	public static final int TYPE_FOOTER = 3; // 作者
	/**
	 * Theme images are indexed by themeId minus one, wrapped into range. Both arrays hold 11
	 * entries, and each lookup wraps with its own array's length.
	 */
	private static final int[] THEME_IMAGES_PRIMARY = {
		R.drawable.img_article_1_1, R.drawable.img_article_2_1, R.drawable.img_article_3_1,
		R.drawable.img_article_4_1, R.drawable.img_article_5_1, R.drawable.img_article_6_1,
		R.drawable.img_article_7_1, R.drawable.img_article_8_1, R.drawable.img_article_9_1,
		R.drawable.img_article_10_1, R.drawable.img_article_11_1
	};
	private static final int[] THEME_IMAGES_SECONDARY = {
		R.drawable.img_article_1_2, R.drawable.img_article_2_2, R.drawable.img_article_3_2,
		R.drawable.img_article_4_2, R.drawable.img_article_5_2, R.drawable.img_article_6_2,
		R.drawable.img_article_7_2, R.drawable.img_article_8_2, R.drawable.img_article_9_2,
		R.drawable.img_article_10_2, R.drawable.img_article_11_2
	};
	private Context context;
	private Poster poster;
	private List<PosterSection> sections;
	/**
	 * Holds the goods parsed for the section bound most recently. Every item bind overwrites it,
	 * so click listeners copy it into a final local instead of reading the field when clicked.
	 */
	private Goods shopGoods;
	/**
	 * A view supplied by the caller. The footer makes it visible only when the poster's link has a
	 * type other than 1 or 2.
	 */
	private View bottomView;
	/**
	 * Starts from poster.isPraise(). It is flipped only after the server confirms a praise or its
	 * removal.
	 */
	private boolean praised;
	private PraiseCountListener praiseListener;
	private PosterApi posterApi;

	public InfoArticleRecyclerAdapter(Context context, Poster poster, View bottomView) {
		this.context = context;
		this.poster = poster;
		this.sections = poster.getContent();
		this.bottomView = bottomView;
		posterApi = new PosterApi(this.context);
		if (poster != null) {
			praised = poster.isPraise();
		}
	}

	/**
	 * With 3 sections there are 5 positions: 0 is the header, 1 to 3 are items and 4 is the
	 * footer.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return TYPE_HEADER;
		} else if (position <= sections.size()) {
			return TYPE_ITEM;
		} else {
			return TYPE_FOOTER;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		LayoutInflater inflater = LayoutInflater.from(context);
		switch (viewType) {
			case TYPE_HEADER: {
				holder = new MyHeaderViewHolder(inflater.inflate(R.layout.item_article_poster_header, parent, false));
				break;
			}
			case TYPE_ITEM:
				holder = new MyViewHolder(inflater.inflate(R.layout.item_article_poster, parent, false));
				break;
			case TYPE_FOOTER:
				holder = new MyFooterViewHolder(inflater.inflate(R.layout.item_article_poster_footer, parent, false));
				break;
			default:
				break;
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (getItemViewType(position) == TYPE_HEADER) {
			MyHeaderViewHolder vh = (MyHeaderViewHolder) holder;
			if (poster != null) {
				// The double modulo keeps the index in 0..10 even for small or large ids: themeId
				// 1 gives 0, themeId 12 gives (11 % 11 + 11) % 11 = 0, and themeId 0 gives (-1 +
				// 11) % 11 = 10.
				vh.mTopImage.setImageResource(THEME_IMAGES_PRIMARY[(((int) poster.getThemeId() - 1) % THEME_IMAGES_PRIMARY.length + THEME_IMAGES_PRIMARY.length) % THEME_IMAGES_PRIMARY.length]);
				// theme
				vh.mThemeText.setText(poster.getThemeTitle());
				// title
				vh.mTitleText.setText(poster.getTitle());
				// subtitle
				vh.mSubtitleText.setText(poster.getSubTitle());
			}
		} else if (getItemViewType(position) == TYPE_ITEM) {
			final MyViewHolder vh = (MyViewHolder) holder;
			// Item rows start at position 1, so the section at list index i is shown at position i
			// + 1.
			final PosterSection section = sections.get(position - 1);
			if (section != null) {
				// goods
				if (section.getType() == 3 && section.getData() != null) {
					try {
						// Type 3 sections carry a goods record as JSON text in their data. It is
						// parsed on every bind.
						JSONObject json = new JSONObject(section.getData());
						shopGoods = new Goods(json);
						// A final copy for the click listener, because later binds replace
						// shopGoods.
						final Goods goods = shopGoods;
						vh.mShopLayout.setVisibility(View.VISIBLE);
						vh.mShopName.setText(shopGoods.getName());
						vh.mShopPrice.setText("¥ " + shopGoods.getPrice());
						vh.mShopLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(context, GoodsDetailActivity.class);
								Bundle bundle = new Bundle();
								bundle.putSerializable("goods", goods);
								intent.putExtras(bundle);
								context.startActivity(intent);
							}
						});
					} catch (JSONException e) {
						e.printStackTrace();
						shopGoods = null;
						// Holders are reused, so the shop block is hidden explicitly. Otherwise a
						// row could keep showing goods from an earlier bind.
						vh.mShopLayout.setVisibility(View.GONE);
					}
				} else {
					shopGoods = null;
					vh.mShopLayout.setVisibility(View.GONE);
				}
				// section title
				if (TextUtils.isEmpty(section.getTitle())) {
					vh.mTitleText.setVisibility(View.GONE);
				} else {
					vh.mTitleText.setVisibility(View.VISIBLE);
					vh.mTitleText.setText(section.getTitle());
				}
				// section content
				if (TextUtils.isEmpty(section.getText())) {
					vh.mContentText.setVisibility(View.GONE);
				} else {
					vh.mContentText.setVisibility(View.VISIBLE);
					vh.mContentText.setText(section.getText());
				}

				// The first section always shows the secondary theme image, picked with the same
				// wraparound index as the header.
				if (position == 1) {
					vh.mTopImage.setImageResource(THEME_IMAGES_SECONDARY[(((int) poster.getThemeId() - 1) % THEME_IMAGES_SECONDARY.length + THEME_IMAGES_SECONDARY.length) % THEME_IMAGES_SECONDARY.length]);
					vh.mTopImage.setVisibility(View.VISIBLE);
				}
				// section drawee
				AppUtils.setDraweeProportion(vh.mDraweeView, section.getHWProportion());
				AppUtils.loadImage(vh.mDrawee, section.getImage());
				// Captures this bind's goods, which is null unless the section is type 3 with data
				// that parsed, so the listener opens the right goods.
				final Goods shop = shopGoods;
				vh.mDrawee.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Type 0 opens the poster section viewer at this section's list index,
						// type 2 opens the URL held in data, and type 3 opens goods detail only if
						// parsing succeeded. Any other type ignores the click.
						if (section.getType() == 0) {
							Navigator.openPosterSection(context, poster, position - 1);
						} else if (section.getType() == 2) {
							if (section.getData() != null) {
								Navigator.openUrl(context, section.getData());
							}
						} else if (section.getType() == 3 && shop != null) {
							Intent intent = new Intent(context, GoodsDetailActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("goods", shop);
							intent.putExtras(bundle);
							context.startActivity(intent);
						}
					}
				});
				// From the second section on, the top image is shown only when the section has a
				// title.
				if (position > 1) {
					PosterSection prev = sections.get(position - 2);
					if (TextUtils.isEmpty(section.getTitle())) {
						vh.mTopImage.setVisibility(View.GONE);
					} else {
						vh.mTopImage.setVisibility(View.VISIBLE);
					}
				}
			}
		} else if (getItemViewType(position) == TYPE_FOOTER) {
			final MyFooterViewHolder vh = (MyFooterViewHolder) holder;
			// The heart's selected state mirrors praised, so a reused footer matches the current
			// flag.
			if (praised) {
				vh.mLoveBtn.setSelected(true);
			} else {
				vh.mLoveBtn.setSelected(false);
			}

			// love num
			vh.mLoveNum.setText(String.valueOf(poster.getPraiseNumber()));
			// read num
			if (poster.getViewNumber()  > 100000) {
				vh.mReadNum.setText("100000+");
			} else {
				vh.mReadNum.setText(String.valueOf(poster.getViewNumber()));
			}

			vh.zanBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The praise request is sent only once checkLogin reports a logged-in user.
					Navigator.checkLogin(context, new Navigator.LoginCallback() {
						@Override
						public void onLogin() {
							// The button stays unclickable until the reply arrives, so repeated
							// taps cannot send overlapping requests. Both reply branches make it
							// clickable again.
							vh.zanBtn.setClickable(false);
							// Sends 1 to add a praise when not yet praised, and 0 to withdraw one.
							posterApi.praise(CosmoApp.getInstance().getUser().getUuid(), poster.getUuid(),
								!praised ? 1 : 0, new ResponseCallback() {
								@Override
								public void onResponse(int code, JSONObject json, String msg) throws JSONException {
									// On code 0 the counts are read from the reply's data object,
									// the listener receives the praise and view numbers, and only
									// then is praised flipped and the heart updated.
									if (code == 0) {
										json = json.getJSONObject("data");
										vh.mLoveNum.setText(String.valueOf(json.getLong("praiseNumber")));
										praiseListener.onPraiseCountChanged(
											json.getLong("praiseNumber"), json.getLong("viewNumber"));
										vh.zanBtn.setClickable(true);
										praised = !praised;
										if (!praised) {
											vh.mLoveBtn.setSelected(false);
										} else {
											vh.mLoveBtn.setSelected(true);
										}
									} else {
										// praised is not flipped on failure, so the toast names
										// the action that was attempted: praise_failed when it was
										// not praised, cancel_praise_failed when it was.
										vh.zanBtn.setClickable(true);
										AppUtils.showToast(context,
											!praised ? R.string.praise_failed : R.string.cancel_praise_failed);
									}
								}
							});
						}
					});
				}
			});

			// avatar, v
			if (poster != null) {
				final User author = poster.getAuthor();
				AppUtils.loadImage(vh.mDrawee, author.getAvatar());
				vh.mDrawee.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Navigator.openUserProfile(context, author.getUuid(), author.getIdentity());
					}
				});
				// With a link, the footer's top image uses the secondary theme image with the same
				// wraparound index.
				if (poster.getLink() != null) {
					vh.mTopImage.setImageResource(THEME_IMAGES_SECONDARY[(((int) poster.getThemeId() - 1) % THEME_IMAGES_SECONDARY.length + THEME_IMAGES_SECONDARY.length) % THEME_IMAGES_SECONDARY.length]);
					final PosterLink link = poster.getLink();
					// Only link types 1 and 2 show link text and open the link on tap. Any other
					// type hides the link row and reveals the caller's bottomView.
					if (link.getLinkType() == 1 || link.getLinkType() == 2) {
						vh.mLinkText.setText(link.getLinkText());
						vh.mLinkView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Navigator.openPosterLink(context, link);
							}
						});
						// Adds 20dp of bottom padding, converted to pixels for this screen.
						vh.paddingLayout.setPadding(0, 0, 0, DensityHelper.from(context).dpToPx(20));
					} else {
						vh.mLinkView.setVisibility(View.GONE);
						bottomView.setVisibility(View.VISIBLE);
					}
				} else {
					vh.mLinkView.setVisibility(View.GONE);
					vh.paddingLayout.setPadding(0, 0, 0, DensityHelper.from(context).dpToPx(20));
				}
				// Identity 1 shows the blue badge, identities 2 and 3 show the yellow badge, and
				// any other value hides the badge.
				switch (author.getIdentity()) {
					case 1:
						vh.mVImage.setVisibility(View.VISIBLE);
						vh.mVImage.setImageResource(R.drawable.icon_v_blue);
						break;
					case 2:
						vh.mVImage.setVisibility(View.VISIBLE);
						vh.mVImage.setImageResource(R.drawable.icon_v_yellow);
						break;
					case 3:
						vh.mVImage.setVisibility(View.VISIBLE);
						vh.mVImage.setImageResource(R.drawable.icon_v_yellow);
						break;
					default:
						vh.mVImage.setVisibility(View.GONE);
						break;
				}
				vh.mNickText.setText(author.getNickName());
			}
		}
	}

	@Override
	public int getItemCount() {
		// One header and one footer wrap the sections, so 3 sections give 5 rows.
		return sections.size() + 2; // header + footer
	}

	class MyHeaderViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.info_article_top_image) ImageView mTopImage;
		@Bind(R.id.info_article_theme_text) TextView mThemeText;
		@Bind(R.id.info_article_title_text) TextView mTitleText;
		@Bind(R.id.info_article_subtitle_text) TextView mSubtitleText;

		public MyHeaderViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	class MyFooterViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.item_poster_top_image) ImageView mTopImage;
		@Bind(R.id.item_poster_link_layout) View mLinkView;
		@Bind(R.id.item_poster_link_text) TextView mLinkText;
		@Bind(R.id.poster_footer_padding_layout) RelativeLayout paddingLayout;
		@Bind(R.id.love_btn) ImageView mLoveBtn;
		@Bind(R.id.zan_btn) View zanBtn;
		@Bind(R.id.love_num) TextView mLoveNum;
		@Bind(R.id.read_num) TextView mReadNum;
		@Bind(R.id.item_header_article_poster_drawee) SimpleDraweeView mDrawee;
		@Bind(R.id.item_header_article_poster_v_image) ImageView mVImage;
		@Bind(R.id.item_header_article_poster_nick_text) TextView mNickText;

		public MyFooterViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.item_poster_section_top_image) ImageView mTopImage;
		@Bind(R.id.item_poster_section_title_text) TextView mTitleText;
		@Bind(R.id.item_poster_section_drawee_layout) View mDraweeView;
		@Bind(R.id.item_poster_section_drawee) SimpleDraweeView mDrawee;
		@Bind(R.id.item_poster_section_content_text) TextView mContentText;
		@Bind(R.id.article_shop_layout) View mShopLayout;
		@Bind(R.id.article_shop_price) TextView mShopPrice;
		@Bind(R.id.article_shop_introduce) TextView mShopName;
		@Bind(R.id.article_shop_cart) View mCart;

		public MyViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Receives the praise and view counts from a successful praise reply, so a screen outside the
	 * list can show the same numbers.
	 */
	public interface PraiseCountListener {
		void onPraiseCountChanged(long praiseCount, long viewCount);
	}

	/**
	 * Needs to be called before the footer's praise button is used, because the success path calls
	 * the listener.
	 */
	public void setPraiseListener(PraiseCountListener praiseListener) {
		this.praiseListener = praiseListener;
	}
}
