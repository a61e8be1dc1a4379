/*
 * Drives the avatar change on the settings page. When the media permission is granted it opens the
 * picker, otherwise it shows the denied-permission dialog. From a pick result only the first item
 * is used: it is stored on the activity, previewed in the avatar view and resolved to a readable
 * file. That file is then uploaded as a POST with a file part, and the reply goes to
 * SettingsCallback type 0, which saves the returned URL as the avatar.
 */
package mine;

import android.net.Uri;

import app.net.api.ApiEndpoints;

import app.permission.PermissionResultListener;
import app.permission.PermissionUtils;

import app.request.FormParam;

import app.request.RequestBuilder;

import app.session.ModeHolder;

import com.soldemex.android.ui.mine.activity.SetActivity;
import com.soldemex.android.widget.CircleImageView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import util.ToastUtils;

import image.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/** 头像选择：权限结果与图片选择结果，选中后上传头像。 */
public final class AvatarPickCallback implements PermissionResultListener, OnResultCallbackListener<LocalMedia> {
    public final SetActivity activity;

    public void onCancel() { }

    public void onResult(ArrayList<LocalMedia> result) {
        if (result != null && result.size() > 0) {
            SetActivity act = this.activity;
            act.selectedMedia = result.get(0);

            String pic1 = result.get(0).getCompressPath();
            CircleImageView avatarView = (CircleImageView) act.binding.avatarImage;
            ImageLoader.load(act.context, pic1, avatarView);

            // The compressed path is preferred, and an empty one falls back to the original path;
            // if both are missing, a toast is shown and nothing is uploaded.
            String filePath = null;
            if (act.selectedMedia != null) {
                filePath = act.selectedMedia.getCompressPath();
                if (filePath == null || filePath.isEmpty()) {
                    filePath = act.selectedMedia.getPath();
                }
                if (filePath != null && !filePath.isEmpty()) {
                    File file = null;
                    // A content URI cannot be opened as a File, so its bytes are copied into the
                    // app cache under a timestamped name such as avatar_<millis>.jpg, and the copy
                    // is uploaded.
                    if (filePath.startsWith("content://")) {
                        Uri uri = Uri.parse(filePath);
                        try {
                            InputStream inputStream = act.getContentResolver().openInputStream(uri);
                            if (inputStream != null) {
                                File cacheFile = new File(act.getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
                                try {
                                    try (FileOutputStream out = new FileOutputStream(cacheFile)) {
                                        byte[] buf = new byte[8192];
                                        int len;
                                        // read returns -1 at end of stream; the > 0 test also ends
                                        // the loop on a zero-length read.
                                        while ((len = inputStream.read(buf)) > 0) {
                                            out.write(buf, 0, len);
                                        }
                                    }
                                } finally {
                                    inputStream.close();
                                }
                                file = cacheFile;
                            }
                        } catch (IOException e) {
                            // 复制失败时按未取得文件处理
                        }
                    } else {
                        file = new File(filePath);
                    }

                    // exists also rejects a plain path that no longer points to a file.
                    if (file != null && file.exists()) {
                        // The media item's own file name is sent when it has one; otherwise the
                        // uploaded file's name is used, which for a copied content URI is the
                        // cache name.
                        String fileName = null;
                        if (act.selectedMedia.getFileName() != null && !act.selectedMedia.getFileName().isEmpty()) {
                            fileName = act.selectedMedia.getFileName();
                        } else {
                            fileName = file.getName();
                        }

                        RequestBuilder requestBuilder = ModeHolder.createGetParams();
                        requestBuilder.url = ApiEndpoints.uploadUrl;
                        // The list is created when the builder has none, so the add below never
                        // hits null.
                        if (requestBuilder.params == null) {
                            requestBuilder.params = new ArrayList<>();
                        }
                        FormParam param = new FormParam();
                        param.key = "file";
                        param.value = fileName;
                        param.file = file;
                        requestBuilder.params.add(param);
                        requestBuilder.method = "POST";
                        requestBuilder.buildRequestB().execute(act, new SettingsCallback(act, 0));
                    } else {
                        ToastUtils.show(act, "无法读取图片文件");
                    }
                } else {
                    ToastUtils.show(act, "无法获取图片路径");
                }
            }
        }
    }

    public AvatarPickCallback(SetActivity activity) { this.activity = activity; }

    @Override
    public void onPermissionResult(ArrayList<String> deniedPermissions, boolean granted) {
        // If permission is not granted but the denied list is empty, nothing is shown.
        SetActivity act = this.activity;
        if (granted) {
            SetActivity.openAvatarPicker(act);
        } else if (!deniedPermissions.isEmpty()) {
            PermissionUtils.showDeniedDialog(act.context, deniedPermissions.toArray(new String[0]));
        }
    }
}
