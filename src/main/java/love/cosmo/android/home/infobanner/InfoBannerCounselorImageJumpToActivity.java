/*
 * Shows a consultation booking screen: a banner image fetched from the server, four consult-type
 * options with one highlighted at a time, a phone number field and a submit view. onCreate sets
 * the layout, binds the views, presets the first option's look and the logged-in user's phone, and
 * wires the listeners in initView. It then requests the banner cover, and parse loads the response
 * into the banner image. Tapping an option stores its code in consultType. Tapping submit checks
 * the number and posts it with that code, the device id and the intent's business id, and parseNew
 * reports the result.
 */
package love.cosmo.android.home.infobanner;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.picasso.Picasso;

import love.cosmo.android.R;
import love.cosmo.android.entity.CounselorBanner;
import love.cosmo.android.entity.CounselorBung;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on the inherited mContext, mContainer and hideKeyboard used below.
 */
public class InfoBannerCounselorImageJumpToActivity extends BaseUIActivity {

    /**
     * Package-visible because the generated ViewBinder in this package assigns these fields
     * directly during ButterKnife.bind. They are null before bind and after unbind.
     */
    ImageView counselorBannerImage;
    View counselorLocation;
    ImageView counselorLocationImage;
    TextView counselorLocationText;
    View counselorPhoto;
    ImageView counselorPhotoImage;
    TextView counselorPhotoText;
    View counselorTrip;
    ImageView counselorTripImage;
    TextView counselorTripText;
    View counselorPlan;
    ImageView counselorPlanImage;
    TextView counselorPlanText;
    EditText counselorEdit;
    View counselorBung;
    ImageView counselorBack;
    /**
     * Read once in onCreate from the intent extra businessUuid and sent with every booking. It is
     * null when the extra is absent.
     */
    private String mBusinessUuid;
    /**
     * Code of the selected option: "1" photo, "2" location, "3" plan, "4" trip. It starts at "1"
     * to match the photo option that onCreate shows as selected.
     */
    String consultType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens even though the layout holds an
        // EditText. Tapping that field later replaces this mode.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_info_banner_counselor_image_jump_to);
        // Must follow setContentView, since the binder looks views up in the current content and
        // fails on any missing id.
        ButterKnife.bind(this);
        mBusinessUuid = getIntent().getStringExtra("businessUuid");
        // These initial icons match the photo-selected state: only the photo icon uses its second
        // variant, and the other three use their first, in line with consultType "1".
        counselorPhotoImage.setBackgroundResource(R.drawable.show_counselor_icon_photo2_location_3x);
        counselorLocationImage.setBackgroundResource(R.drawable.show_counselor_icon_location1_adviser_3x);
        counselorPlanImage.setBackgroundResource(R.drawable.show_counselor_icon_plan1_adviser_3x);
        counselorTripImage.setBackgroundResource(R.drawable.show_counselor_icon_travel1_adviser_3x);
        // Prefills the number only for a logged-in user. Otherwise the field keeps what the layout
        // gives it.
        if (AppUtils.isLoggedIn()) {
            counselorEdit.setText(CosmoApp.getInstance().getCurrentUser().getTelephone());
        }
        // Listeners are wired before the cover request goes out, so the options already respond
        // while the banner is still loading.
        initView();
        RequestParams requestParams = new RequestParams();
        String path = "/api/home/consult/cover";
        // Posts with empty params. On success the raw result goes to parse. On failure nothing
        // happens and the banner image keeps its layout state.
        WebUtils.getPostResultString(mContext, requestParams, path, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                parse(result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    /**
     * Builds a CounselorBanner from the response JSON and lets Picasso load its URL into the
     * banner view asynchronously. Malformed JSON is only logged, and the banner stays unchanged.
     */
    private void parse(String result) {
        try {
            JSONObject jo = new JSONObject(result);
            CounselorBanner counselorBanner = new CounselorBanner(jo);
            Picasso.with(mContext).load(counselorBanner.getUrl()).into(counselorBannerImage);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Each of the four option listeners repaints all four rows. The chosen row gets book_back,
        // its second icon and white text. The other three get rectangle_back, their first icon and
        // #A9A9A9 text. A change to one option's look must be repeated in all four listeners.
        counselorPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consultType = "1";
                counselorPhoto.setBackgroundResource(R.drawable.show_counselor_book_back);
                counselorPhotoImage.setBackgroundResource(R.drawable.show_counselor_icon_photo2_location_3x);
                counselorPhotoText.setTextColor(Color.WHITE);
                counselorLocation.setBackgroundResource(R.drawable.show_counselor_rectangle_back);
                counselorLocationImage.setBackgroundResource(R.drawable.show_counselor_icon_location1_adviser_3x);
                counselorLocationText.setTextColor(Color.parseColor("#A9A9A9"));
                counselorPlan.setBackgroundResource(R.drawable.show_counselor_rectangle_back);
                counselorPlanImage.setBackgroundResource(R.drawable.show_counselor_icon_plan1_adviser_3x);
                counselorPlanText.setTextColor(Color.parseColor("#A9A9A9"));
                counselorTrip.setBackgroundResource(R.drawable.show_counselor_rectangle_back);
                counselorTripImage.setBackgroundResource(R.drawable.show_counselor_icon_travel1_adviser_3x);
                counselorTripText.setTextColor(Color.parseColor("#A9A9A9"));
            }
        });
        // Selecting location sets code "2". For example, tapping it after photo switches the photo
        // row to its unselected look and the location row to the selected one.
        counselorLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consultType = "2";
                counselorPhoto.setBackgroundResource(R.drawable.show_counselor_rectangle_back);
                counselorPhotoImage.setBackgroundResource(R.drawable.show_counselor_icon_photo1_location_3x);
                counselorPhotoText.setTextColor(Color.parseColor("#A9A9A9"));
                counselorLocation.setBackgroundResource(R.drawable.show_counselor_book_back);
                counselorLocationImage.setBackgroundResource(R.drawable.show_counselor_icon_location2_adviser_3x);
                counselorLocationText.setTextColor(Color.WHITE);
                counselorPlan.setBackgroundResource(R.drawable.show_counselor_rectangle_back);
                counselorPlanImage.setBackgroundResource(R.drawable.show_counselor_icon_plan1_adviser_3x);
                counselorPlanText.setTextColor(Color.parseColor("#A9A9A9"));
                counselorTrip.setBackgroundResource(R.drawable.show_counselor_rectangle_back);
                counselorTripImage.setBackgroundResource(R.drawable.show_counselor_icon_travel1_adviser_3x);
                counselorTripText.setTextColor(Color.parseColor("#A9A9A9"));
            }
        });
        counselorPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consultType = "3";
                counselorPhoto.setBackgroundResource(R.drawable.show_counselor_rectangle_back);
                counselorPhotoImage.setBackgroundResource(R.drawable.show_counselor_icon_photo1_location_3x);
                counselorPhotoText.setTextColor(Color.parseColor("#A9A9A9"));
                counselorLocation.setBackgroundResource(R.drawable.show_counselor_rectangle_back);
                counselorLocationImage.setBackgroundResource(R.drawable.show_counselor_icon_location1_adviser_3x);
                counselorLocationText.setTextColor(Color.parseColor("#A9A9A9"));
                counselorPlan.setBackgroundResource(R.drawable.show_counselor_book_back);
                counselorPlanImage.setBackgroundResource(R.drawable.show_counselor_icon_plan2_adviser_3x);
                counselorPlanText.setTextColor(Color.WHITE);
                counselorTrip.setBackgroundResource(R.drawable.show_counselor_rectangle_back);
                counselorTripImage.setBackgroundResource(R.drawable.show_counselor_icon_travel1_adviser_3x);
                counselorTripText.setTextColor(Color.parseColor("#A9A9A9"));
            }
        });
        counselorTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consultType = "4";
                counselorPhoto.setBackgroundResource(R.drawable.show_counselor_rectangle_back);
                counselorPhotoImage.setBackgroundResource(R.drawable.show_counselor_icon_photo1_location_3x);
                counselorPhotoText.setTextColor(Color.parseColor("#A9A9A9"));
                counselorLocation.setBackgroundResource(R.drawable.show_counselor_rectangle_back);
                counselorLocationImage.setBackgroundResource(R.drawable.show_counselor_icon_location1_adviser_3x);
                counselorLocationText.setTextColor(Color.parseColor("#A9A9A9"));
                counselorPlan.setBackgroundResource(R.drawable.show_counselor_rectangle_back);
                counselorPlanImage.setBackgroundResource(R.drawable.show_counselor_icon_plan1_adviser_3x);
                counselorPlanText.setTextColor(Color.parseColor("#A9A9A9"));
                counselorTrip.setBackgroundResource(R.drawable.show_counselor_book_back);
                counselorTripImage.setBackgroundResource(R.drawable.show_counselor_icon_travel2_adviser_3x);
                counselorTripText.setTextColor(Color.WHITE);

            }
        });
        // Tapping the field replaces the hidden-state mode from onCreate with resize mode, so the
        // layout shrinks above the keyboard instead of being covered by it.
        counselorEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            }
        });
        counselorBung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is what gets validated and sent, so spaces typed around the
                // number never reach the request.
                String trim = counselorEdit.getText().toString().trim();
                if (CommonUtils.isMobileNumberNew(trim)) {
                    RequestParams requestParams = new RequestParams();
                    requestParams.addBodyParameter("telephone", trim);
                    // consultType is read at tap time, so the option chosen last before submitting
                    // is the one booked.
                    requestParams.addBodyParameter("consultType", consultType);
                    requestParams.addBodyParameter("deviceId", CommonUtils.getDeviceUUID(mContext));
                    // The business id is whatever the intent carried, possibly null.
                    requestParams.addBodyParameter("businessUuid", mBusinessUuid);
                    String path = "/api/user/consult/";
                    // On success the body goes to parseNew. On a request failure a try-again-later
                    // toast is shown.
                    WebUtils.getPostResultString(mContext, requestParams, path, new RequestCallBack() {
                        @Override
                        public void onSuccess(ResponseInfo responseInfo) {
                            String result = responseInfo.result.toString();
                            parseNew(result);
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            CommonUtils.cosmoToast(mContext, mContainer, "预约失败，请稍后再试哦~");
                        }
                    });
                } else {
                    // An invalid number only shows a toast and sends nothing.
                    CommonUtils.cosmoToast(mContext, mContainer, "请输入正确的电话号码哦~");
                }

            }
        });
        counselorBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard tied to the phone field before closing the screen.
                hideKeyboard(counselorEdit);
                finish();
            }
        });


    }

    /**
     * Only status 0 shows the success toast. Any other status gives no feedback, and so does
     * malformed JSON, which is only logged.
     */
    private void parseNew(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            CounselorBung counselorB = new CounselorBung(jsonObject);
            if (counselorB.getStatus() == 0) {
                CommonUtils.cosmoToastTrue(mContext, mContainer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
