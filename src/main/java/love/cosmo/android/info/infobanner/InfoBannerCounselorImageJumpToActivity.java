/*
 * Lets the user book a counselor consultation. On creation it binds the views, shows the first of
 * four consultation tiles as selected, fills in the phone number of a logged-in user, and fetches
 * a cover image for the top of the screen. The four tiles act as a single choice: each click
 * handler stores a code from "1" to "4" in consultType and repaints all four tiles. The submit
 * view trims and validates the phone number, then posts it with consultType, the device id and the
 * businessUuid from the launching intent, and reports the outcome through messages.
 */
package love.cosmo.android.info.infobanner;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.picasso.Picasso;

import love.cosmo.android.R;
import love.cosmo.android.data.ApiClient;
import love.cosmo.android.entity.CounselorBanner;
import love.cosmo.android.entity.CounselorBung;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.util.Navigator;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoBannerCounselorImageJumpToActivity extends BaseActivity {

    /**
     * ButterKnife.bind fills these fields in onCreate. They stay null until then, so nothing may
     * touch them earlier.
     */
    @Bind(R.id.counselor_banner_image)
    ImageView counselorBannerImage;
    @Bind(R.id.counselor_location)
    View counselorLocation;
    @Bind(R.id.counselor_location_image)
    ImageView counselorLocationImage;
    @Bind(R.id.counselor_location_text)
    TextView counselorLocationText;
    @Bind(R.id.counselor_photo)
    View counselorPhoto;
    @Bind(R.id.counselor_photo_image)
    ImageView counselorPhotoImage;
    @Bind(R.id.counselor_photo_text)
    TextView counselorPhotoText;
    @Bind(R.id.counselor_trip)
    View counselorTrip;
    @Bind(R.id.counselor_trip_image)
    ImageView counselorTripImage;
    @Bind(R.id.counselor_trip_text)
    TextView counselorTripText;
    @Bind(R.id.counselor_plan)
    View counselorPlan;
    @Bind(R.id.counselor_plan_image)
    ImageView counselorPlanImage;
    @Bind(R.id.counselor_plan_text)
    TextView counselorPlanText;
    @Bind(R.id.counselor_edit)
    EditText counselorEdit;
    @Bind(R.id.counselor_bung)
    View counselorBung;
    @Bind(R.id.counselor_back)
    ImageView counselorBack;

    /**
     * Holds the code of the selected consultation tile, which the booking sends. It starts at "1"
     * to agree with the photo tile that onCreate shows as selected, and each tile handler
     * overwrites it.
     */
    String consultType = "1";
    /**
     * Read once from the launching intent's "businessUuid" extra. It is null when the extra was
     * not supplied, and it goes unchanged into the booking request.
     */
    private String businessUuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden when the screen opens, even though the layout contains an
        // input field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_info_banner_counselor_image_jump_to);
        // This must run after setContentView, because the binder looks the ids up in the inflated
        // layout.
        ButterKnife.bind(this);

        businessUuid = getIntent().getStringExtra("businessUuid");

        // These starting icons match the photo tile's selected state. Photo gets its "2" icon
        // while location, plan and trip get their "1" icons, the same set the photo click handler
        // applies.
        counselorPhotoImage.setBackgroundResource(R.drawable.show_counselor_icon_photo2_location_3x);
        counselorLocationImage.setBackgroundResource(R.drawable.show_counselor_icon_location1_adviser_3x);
        counselorPlanImage.setBackgroundResource(R.drawable.show_counselor_icon_plan1_adviser_3x);
        counselorTripImage.setBackgroundResource(R.drawable.show_counselor_icon_travel1_adviser_3x);

        // Prefills the phone field only for a logged-in user. Otherwise the user has to type a
        // number.
        if (Navigator.isLoggedIn())
            counselorEdit.setText(CosmoApp.getInstance().getUser().getTelephone());

        // Handlers are attached before the cover request starts, so the form can be used while the
        // image is still loading.
        bindClickListeners();

        RequestParams rp = new RequestParams();
        // The cover request sends no parameters. Its failure handler does nothing, so after a
        // network error the banner image stays unchanged.
        ApiClient.post(context, rp, "/api/home/consult/cover", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> response) {
                // The callback is typed String, so result is already the response text; toString
                // returns that same text.
                String responseString = response.result.toString();
                loadBannerImage(responseString);
            }

            @Override
            public void onFailure(HttpException error, String errorString) {

            }
        });
    }

    /**
     * Parses the cover response into a CounselorBanner and hands its URL to Picasso, which
     * downloads the image in the background and sets it on counselorBannerImage when done.
     * Malformed JSON is only printed to the log, and the banner is left as it was.
     */
    private void loadBannerImage(String responseString) {
        try {
            JSONObject response = new JSONObject(responseString);
            CounselorBanner counselorBanner = new CounselorBanner(response);

            Picasso.with(context)
                    .load(counselorBanner.getUrl())
                    .into(counselorBannerImage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires up the four consultation tiles, the phone field, the submit view and the back button.
     * Each tile handler repaints all four tiles, not just the old and new ones, so the look never
     * depends on which tile was selected before. The chosen tile gets the book_back background,
     * its "2" icon and white text. The others get rectangle_back, their "1" icon and #A9A9A9 grey
     * text.
     */
    private void bindClickListeners() {
        counselorPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Photo maps to "1", and the later handlers use "2" for location, "3" for plan and
                // "4" for trip. For example, tapping photo and then trip leaves "4", which the
                // next booking sends.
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

        counselorLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                consultType = "2";

                counselorPhoto.setBackgroundResource(R.drawable.show_counselor_rectangle_back);
                // photo1 is the photo tile's unselected icon, the counterpart of the photo2 icon
                // applied when that tile is chosen.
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
            public void onClick(View view) {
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
            public void onClick(View view) {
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

        counselorEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the field is tapped, the window resizes around the keyboard.
                // setSoftInputMode replaces the whole mode, so the STATE_HIDDEN setting from
                // onCreate no longer applies.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        });

        counselorBung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Surrounding spaces are trimmed before validation. A number typed with a trailing
                // space is checked, and sent, without it.
                final String telephone = counselorEdit.getText().toString().trim();
                boolean validPhone = AppUtils.isValidPhone(telephone);
                // A valid number posts the booking. An invalid one sends nothing and only shows a
                // prompt in container.
                if (validPhone) {
                    RequestParams rp = new RequestParams();
                    rp.addBodyParameter("telephone", telephone);
                    // consultType is read at click time. It reflects the last tile tapped, or "1"
                    // if none was tapped.
                    rp.addBodyParameter("consultType", consultType);
                    // deviceId comes from AppUtils.getDeviceId for this context and goes with
                    // every booking.
                    rp.addBodyParameter("deviceId", AppUtils.getDeviceId(context));
                    rp.addBodyParameter("businessUuid", businessUuid);

                    ApiClient.post(context, rp, "/api/user/consult/", new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> response) {
                            String responseString = response.result.toString();
                            showBookingResult(responseString);
                        }

                        @Override
                        public void onFailure(HttpException error, String errorString) {
                            // Shown when the request itself fails. A reply that arrives but does
                            // not carry status 0 is handled in showBookingResult instead.
                            AppUtils.showMessage(context, container, "预约失败，请稍后再试哦~");
                        }
                    });
                } else {
                    AppUtils.showMessage(context, container, "请输入正确的电话号码哦~");
                }
            }
        });

        counselorBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard attached to the phone field is hidden first, and only then does the
                // activity finish.
                hideKeyboard(counselorEdit);
                finish();
            }
        });
    }

    /**
     * Parses the booking reply into a CounselorBung and shows the success message only when its
     * status is 0. Any other status, or JSON that cannot be parsed (which is printed to the log),
     * leaves the screen with no message.
     */
    private void showBookingResult(String responseString) {
        try {
            JSONObject response = new JSONObject(responseString);
            CounselorBung counselorBung = new CounselorBung(response);
            if (counselorBung.getStatus() == 0) {
                AppUtils.showSuccessMessage(context, container);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
