/*
 * Shows one grade as a banner page by comparing it with the user's current grade, which picks one
 * of three banner images, the gift text and the claim button's state. Both grades come from the
 * constructor on first creation and from the saved Bundle when the framework recreates the
 * fragment, so they must be set before onViewCreated reads them. Tapping an unclaimed button posts
 * a gift request and shows the host UserLevelActivity's loading view. On success it greys the
 * button and reloads the user's info through the shared view model.
 */
package com.dravator.map.user.ui;

import text.TextBuilder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.databinding.FragmentUserLevelBannerBinding;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.user.UserLevelActivity;
import com.dravator.map.user.bean.GiftGetApi;
import com.dravator.map.user.bean.GradeBean;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.hjq.shape.builder.ShapeDrawableBuilder;

public class UserLevelBannerFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Grade this page shows; onViewCreated and claimGift read it without null checks.
     */
    public GradeBean grade;
    /**
     * The user's current grade; matched to grade by name, ignoring case, and otherwise compared by
     * growth range.
     */
    public GradeBean userGrade;
    public FragmentUserLevelBannerBinding binding;

    public UserLevelBannerFragment() {
    }

    public UserLevelBannerFragment(GradeBean grade, GradeBean userGrade, int index) {
        this.grade = grade;
        this.userGrade = userGrade;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the framework recreates takes its grades back from its saved state.
        if (savedInstanceState != null) {
            grade = (GradeBean) savedInstanceState.getSerializable("grade");
            userGrade = (GradeBean) savedInstanceState.getSerializable("userGrade");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreate reads back, or a recreated page loses its
        // grades.
        outState.putSerializable("grade", grade);
        outState.putSerializable("userGrade", userGrade);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here, since the container attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_level_banner, container, false);
        // Lets LiveData bound in the layout follow this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.nameText.setText(grade.getName());
        binding.remarkText.setText(grade.getRemark());
        
        // A range of 0 shows the registration note; any other value, say 500, puts 500 between the
        // two literal parts of the text.
        if (grade.getGradeRange() == 0) {
            binding.growthText.setText("（注册即享）");
        } else {
            binding.growthText.setText(TextBuilder.of("（").append(grade.getGradeRange()).append("成长值）").toString());
        }

        // Three cases: the same name as the user's grade is the current level, a larger range than
        // the user's is locked, and anything else counts as reached.
        if (grade.getName().equalsIgnoreCase(userGrade.getName())) {
            binding.bannerImage.setImageResource(R.mipmap.user_integral_banner_2);
            // Only the first gift is shown; with an empty list the gift texts keep their layout
            // defaults.
            if (grade.getGifts().size() > 0 ) {
                GradeBean.Gift gift = grade.getGifts().get(0);
                binding.giftNameText.setText(gift.getGiftName());
                binding.giftRemarkText.setText(gift.getRemark());
            }
            // The grade whose name equals this literal never shows the claim button; every other
            // grade makes it visible.
            if (! "第四纪".equalsIgnoreCase(grade.getName())) {
                binding.claimButton.setVisibility(View.VISIBLE);
            }

            // A claimed grade gets the grey "claimed" button and no listener, so tapping it sends
            // nothing.
            if (grade.isStatus()) {
                ShapeDrawableBuilder builder = binding.claimButton.getShapeDrawableBuilder();
                builder.setSolidColor(Color.parseColor("#CCCCCC"));
                builder.intoBackground();
                binding.claimButton.setText("已领取");
            } else {
                binding.claimButton.setOnClickListener(v -> claimGift());
            }

        } else if (grade.getGradeRange() > userGrade.getGradeRange())  {
            binding.bannerImage.setImageResource(R.mipmap.user_integral_banner_3);      // 未解锁
            // Locked grades hide the gift behind placeholder text and leave the claim button in
            // its layout state.
            binding.giftNameText.setText("待解锁");
            binding.giftRemarkText.setText("");
        } else {
            binding.bannerImage.setImageResource(R.mipmap.user_integral_banner_1);      // 已解锁
            if (grade.getGifts().size() > 0 ) {
                GradeBean.Gift gift = grade.getGifts().get(0);
                binding.giftNameText.setText(gift.getGiftName());
                binding.giftRemarkText.setText(gift.getRemark());
            }

            if (! "第四纪".equalsIgnoreCase(grade.getName())) {
                binding.claimButton.setVisibility(View.VISIBLE);
            }
            if (grade.isStatus()) {
                ShapeDrawableBuilder builder = binding.claimButton.getShapeDrawableBuilder();
                builder.setSolidColor(Color.parseColor("#CCCCCC"));
                builder.intoBackground();
                binding.claimButton.setText("已领取");
            } else {
                binding.claimButton.setOnClickListener(v -> claimGift());
            }
        }
    }

    /**
     * Sends the grade id and, when the list is not empty, the first gift's id. It must run while
     * attached to a UserLevelActivity, whose loading view it casts to and shows.
     */
    public final void claimGift() {
        GiftGetApi api = new GiftGetApi();
        api.setGradeId(grade.getId());
        if (grade.getGifts().size() > 0 ) {
            api.setGiftId(grade.getGifts().get(0).getId());
        }

        ((UserLevelActivity)(this.getActivity())).loadingView.showLoading();
        new PostRequest(this)
                .api(api)
                .request(new HttpCallback<HttpData<Object>>(null) {
                    @Override
                    public void onFail(Exception e) {
                        // Both outcomes hide the loading view; only success changes the button.
                        super.onFail(e);
                        ((UserLevelActivity)(UserLevelBannerFragment.this.getActivity())).loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSucceed(HttpData<Object> data, boolean isCache) {
                        super.onSucceed(data, isCache);

                        ((UserLevelActivity)(UserLevelBannerFragment.this.getActivity())).loadingView.setVisibility(View.GONE);
                        ShapeDrawableBuilder builder = binding.claimButton.getShapeDrawableBuilder();
                        builder.setSolidColor(Color.parseColor("#CCCCCC"));
                        builder.intoBackground();
                        binding.claimButton.setText("已领取");
                        // Dropping the listener stops a second claim from this view.
                        binding.claimButton.setOnClickListener(null);

                        // Refreshes the user's info through the view model held by the application
                        // instance.
                        DsjApp.instance.getSharedViewModel().loadUserInfo();
                    }
                });

    }
}
