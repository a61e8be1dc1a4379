/*
 * Handles the responses of three requests, chosen by type: type 0 fills nickname, avatar and user
 * ID, type 1 fills the points label, and any other type parses the full user record into a
 * UserBean. The default case is where the owner's user and mineTag and the saved user name, user
 * ID and employee token come from, which MineClickListener later reads for its employee dialog and
 * token-carrying URLs. Failures and I/O errors change the view only for type 1, which then shows a
 * balance of 0.
 */
package app.mine;

import cn.jpush.android.ac.f_2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.soldemex.android.base.MyApplication;
import com.soldemex.android.ui.login.bean.UserBean;
import com.soldemex.android.widget.CircleImageView;

import app.session.ModeHolder;

import app.callback.HttpCallback;

import image.ImageLoader;

import databinding.MineBinding;

import java.io.IOException;

public final class UserInfoCallback extends HttpCallback {
    public final int type;
    public final MineFragment owner;

    public UserInfoCallback(MineFragment owner, int type) {
        super();
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onFailure(int code, String message) {
        switch (type) {
            case 0 -> {
            }
            case 1 -> {
                MineBinding binding = owner.binding;
                if (binding != null) {
                    binding.pointsText.setText("我的积分 " + "0");
                }
            }
        }
    }

    @Override
    public final void onSuccess(Object result, String message) {
        switch (type) {
            case 0 -> {
                // Both JSON cases run only with a non-null result and a non-null binding;
                // String.valueOf lets the result be a String or any object whose toString yields
                // JSON.
                if (result != null && owner.binding != null) {
                    JSONObject json = JSON.parseObject(String.valueOf(result));
                    owner.binding.nickNameText.setText(json.getString("nickName"));
                    String avatarUrl = json.getString("avatar");
                    CircleImageView headIcon = owner.binding.avatarImage;
                    ImageLoader.load(owner.hostActivity, avatarUrl, headIcon);
                    json.getString("phoneNumber");
                    String userId = json.getString("id");
                    // userIdText is the text MineClickListener copies to the clipboard.
                    owner.binding.userIdText.setText(userId);
                }
            }
            case 1 -> {
                if (result != null && owner.binding != null) {
                    JSONObject json = JSON.parseObject(String.valueOf(result));
                    // getString returns null for a missing field, so the label then reads the
                    // prefix followed by "null".
                    String totalScoreBalance = json.getString("totalScoreBalance");
                    owner.binding.pointsText.setText("我的积分 " + totalScoreBalance);
                }
            }
            default -> {
                // A response printed as "[]", an empty array, is skipped, so nothing is saved or
                // shown for it.
                if (result != null && !"[]".equals(String.valueOf(result))) {
                    UserBean bean = JSON.parseObject(String.valueOf(result), UserBean.class);
                    owner.user = bean;
                    owner.mineTag = bean.getDeptName();
                    // Only the texts need the view; the record and tokens below are saved anyway.
                    if (owner.binding != null) {
                        owner.binding.deptNameText.setText(bean.getDeptName());
                        owner.binding.nickNameText.setText(bean.getUserName());
                        owner.binding.userIdText.setText(bean.getUserId());
                    }
                    MyApplication.appHolder.saveUserName(bean.getUserName());
                    MyApplication.appHolder.saveUserId(bean.getUserId());
                    MyApplication.appHolder.saveEmpToken(bean.getEmpToken());
                    ModeHolder holder = MyApplication.appHolder;
                    String phone = bean.getPhone();
                    f_2.o((MyApplication) holder.value, "phone", phone);
                }
            }
        }
    }

    @Override
    public final void onException(IOException exception) {
        switch (type) {
            case 0 -> {
            }
            case 1 -> {
                MineBinding binding = owner.binding;
                if (binding != null) {
                    binding.pointsText.setText("我的积分 " + "0");
                }
            }
        }
    }
}
