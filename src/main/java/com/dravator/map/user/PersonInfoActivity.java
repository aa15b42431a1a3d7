/*
 * Displays the signed-in user's profile, taken from the shared SharedViewModel, and sends profile
 * edits to the server. initData relies on initViewModel having already set sharedViewModel, and it
 * leaves every row at its layout default when no user is held. Each row tap goes to a handler
 * object picked by an index. An industry choice comes back through onActivityResult and is posted
 * through updateUser. A successful response replaces the shared user, is saved as JSON under
 * "user_data_v2", and refreshes the industry row and the avatar.
 */
package com.dravator.map.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.SharedViewModel;
import com.dravator.map.bean.IndustryBean;
import com.dravator.map.databinding.ActivityUserPersonInfoBinding;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.user.api.PostUserUpdateApi;
import com.dravator.map.user.bean.UserBean;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.alvelin.core.base.BaseActivity;
import com.alvelin.library_imageloader.ImageLoader;
import com.alvelin.library_imageloader.bean.ImageOptions;

import java.util.HashMap;

import app.handlers.PersonInfoClickListener;
import app.handlers.PersonInfoItemListener;

public class PersonInfoActivity extends BaseActivity<ActivityUserPersonInfoBinding, ViewModel> {

    public static final int DEFAULT_INDEX = 0;
    public SharedViewModel sharedViewModel;
    public UserBean user;

    public PersonInfoActivity() {
        new HashMap<>();
    }

    @Override
    public ViewModel initViewModel() {
        // Only the shared model is kept here, and null is returned as this screen's own ViewModel.
        sharedViewModel = getAppViewModelProvider().get(SharedViewModel.class);
        return null;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor("#ffffff")
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initData() {
        // The user can be null, for example before any login has filled the shared model, and then
        // no row text is set.
        user = sharedViewModel.user.getValue();
        if (user != null) {
            binding.usernameItem.setRightText(user.getUsername());
            binding.signatureItem.setRightText(user.getSignature());
            binding.birthdayItem.setRightText(user.getBirthday());
            binding.industryItem.setRightText(user.getReadAbleIndustry());
            // The three region parts are joined with single spaces, so "A", "B" and "C" show as "A
            // B C".
            binding.regionItem.setRightText(user.getProvince() + " " + user.getCity() + " " + user.getCounty());

            String gender = user.getGender();
            // The gender code is matched as text: "1" gives the male label, "2" the female label,
            // and any other value, null included, gives the "keep private" label.
            if ("1".equals(gender)) {
                binding.genderItem.setRightText("男");
            } else if ("2".equals(gender)) {
                binding.genderItem.setRightText("女");
            } else {
                binding.genderItem.setRightText("保密");
            }

            // An empty or null square-avatar URL skips loading, so the image view keeps what the
            // layout gives it.
            if (!TextUtils.isEmpty(user.getAvatarSquare())) {
                loadAvatar(user.getAvatarSquare());
            }
        }
    }

    @Override
    public void initListener() {
        // The second argument is the action index that the handler receives. Click listeners use 0
        // and 1, and the item rows use 0 to 5, one per row.
        binding.backButton.setOnClickListener(new PersonInfoClickListener(this, 0));
        binding.extraItem.setVisibility(View.GONE);
        binding.birthdayItem.setOnItemClickListener(new PersonInfoItemListener(this, 0));
        binding.regionItem.setOnItemClickListener(new PersonInfoItemListener(this, 1));
        binding.genderItem.setOnItemClickListener(new PersonInfoItemListener(this, 2));
        binding.usernameItem.setOnItemClickListener(new PersonInfoItemListener(this, 3));
        binding.signatureItem.setOnItemClickListener(new PersonInfoItemListener(this, 4));
        binding.avatarItem.setOnClickListener(new PersonInfoClickListener(this, 1));
        binding.industryItem.setOnItemClickListener(new PersonInfoItemListener(this, 5));
    }

    /**
     * The same default avatar drawable serves as both placeholder and error image, and the image
     * is requested at 100 by 100.
     */
    public final void loadAvatar(String url) {
        ImageOptions options = ImageLoader.ofUrl(url);
        options.placeholderRes = R.mipmap.default_avatar;
        options.errorRes = R.mipmap.default_avatar;
        options.width = 100;
        options.height = 100;
        options.loadIntoActivity(this, binding.avatarImage);
    }

    /**
     * Loading is shown before the request and hidden in both outcomes. Only the fields set on the
     * passed API object are sent.
     */
    public final void updateUser(PostUserUpdateApi userUpdateApi) {
        loadingView.showLoading();
        PostRequest request = new PostRequest(this);
        request.api(userUpdateApi);
        request.request(new HttpCallback<HttpData<UserBean>>(null) {
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onSucceed(HttpData<UserBean> result) {
                super.onSucceed(result);
                // A success whose data is null changes nothing except hiding the loading view.
                UserBean user = result.getData();
                if (user != null) {
                    // The update response carries no token, so keep the current one
                    user.setToken(DsjApp.instance.getSharedViewModel().user.getValue().getToken());
                    binding.industryItem.setRightText(user.getReadAbleIndustry());
                    DsjApp.instance.getSharedViewModel().user.setValue(user);
                    // The false flag makes the SPUtils write use apply, which is asynchronous,
                    // whereas the login screen commits.
                    SPUtils.getInstance().put("user_data_v2", GsonUtils.toJson(user), false);
                    if (!TextUtils.isEmpty(user.getAvatar())) {
                        loadAvatar(user.getAvatarSquare());
                    }
                }
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with a non-null Intent is handled, and the chosen industry arrives
        // as the Serializable extra "industry".
        if (requestCode == 100 && data != null) {
            IndustryBean industry = (IndustryBean) data.getSerializableExtra("industry");
            if (industry != null) {
                // The row shows the chosen label straight away. A successful update then
                // overwrites it with the readable industry from the server.
                binding.industryItem.setRightText(industry.getDictLabel());
                PostUserUpdateApi updateApi = new PostUserUpdateApi();
                // The update carries only the industry's dictionary value, not its label.
                updateApi.setIndustry(industry.getDictValue());
                updateUser(updateApi);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_person_info;
    }
}
