/*
 * Base Activity that pages extend. onCreate registers the page with ActivityStack and asks the
 * three view hooks in turn for a content view. It then runs the five init hooks in a fixed order.
 * Both setContentView overloads are final and go through onContentSet, which wires the back button
 * and creates loadingDialog, so showQueryingDialog only has a dialog to show once some content
 * view is set. onResume marks the page as current again and onDestroy unregisters it. showMessage
 * posts text through the shared main-looper handler with what = 2, so any thread can call it.
 */
package base;

import app.util.UiHandler;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import app.listener.ClickDispatcher;

import app.dialog.LoadingDialog;

import com.soldemex.android.R;

import common.ViewFinder;

import manager.ActivityStack;

/**
 * 项目 Activity 基类：
 * 统一 Handler、查询弹窗、返回按钮以及 Activity 栈登记。
 *
 * override 生命周期方法前请先调用 {@code super.xxx(...)}。
 */
public abstract class BaseActivity extends Activity {

    /**
     * Bound to the main looper, so messages sent from a background thread are handled on the UI
     * thread.
     */
    public final UiHandler handler = new UiHandler(Looper.getMainLooper(),1);

    /** 查询弹窗，在 {@link #setContentView(int)} 中创建。 */
    public LoadingDialog loadingDialog;

    /** 页面自身，供监听器与请求使用。 */
    public final BaseActivity activity = this;
    public final BaseActivity context = this;
    public final BaseActivity requestTag = this;

    // 各页面的视图与初始化钩子（由 onCreate 依次调用，页面按需覆写其中一组）
    public View createContentView() { return null; }
    /**
     * Asked only when createContentView returned null; the first non-null view of the three is
     * used and the later hooks are not called.
     */
    public View bindContentView() { return null; }
    public View inflateViews() { return null; }
    public void initView() {}
    public void init() {}
    public void setupViews() {}
    public void setUpViews() {}
    public void initPage() {}

    // ========================================================================
    // Handler 消息分发
    // ========================================================================

    public void finishSelf() {
        super.finish();
    }
    /** 在任意线程向 Handler 投递一段提示文本。 */
    public final void showMessage(String message) {
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.obj = message;
        handler.sendMessage(msg);
    }


    /** 显示“正在查询，请稍后…”弹窗。 */
    public final void showQueryingDialog() {
        // Any exception is swallowed, including the case where loadingDialog is still null because
        // no content view was set, so the call then does nothing.
        try {
            String msg = TextUtils.isEmpty("") ? "正在查询，请稍后..." : "";
            // Makes the dialog non-cancelable for the query, replacing the cancelable = true set
            // in onContentSet.
            loadingDialog.cancelable = false;
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            if (!loadingDialog.isShowing()) {
                loadingDialog.showMessage(msg);
            }
        } catch (Exception ignored) {
        }
    }

    // ========================================================================
    // 生命周期：统一底层初始化
    // ========================================================================

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishSelf();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewFinder.application = this.getApplication();
        // 登记到 Activity 栈并记为当前页面
        ActivityStack.getInstance().addActivity(this);
        // Set before the hooks run, so code inside the hooks already sees this page as current.
        ActivityStack.getInstance().currentActivity = this;
        // 先建视图，再初始化
        View content = createContentView();
        if (content == null) content = bindContentView();
        if (content == null) content = inflateViews();
        // If all three hooks return null, no view is set here; a later hook can still call
        // setContentView(int), which also creates loadingDialog.
        if (content != null) setContentView(content);
        initView();
        init();
        setupViews();
        setUpViews();
        initPage();
    }

    /**
     * 从 Activity 栈中移除当前页面。
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    /**
     * 回到前台时重新记为当前页面。
     */
    @Override
    public void onResume() {
        super.onResume();
        ActivityStack.getInstance().currentActivity = this;
    }

    /**
     * onStart is final and only calls super, so subclasses cannot override it.
     */
    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onContentSet();
    }

    /** 同 {@link #setContentView(int)}，用于钩子返回的视图。 */
    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onContentSet();
    }

    /**
     * Runs after every setContentView call, so a second call replaces loadingDialog with a new
     * instance; the back listener is attached only when the layout contains a view with id backRl.
     */
    private void onContentSet() {
        // 返回按钮等所有页面都有的点击事件，也统一在这里处理
        View back = findViewById(R.id.backRl);
        if (back != null){
            back.setOnClickListener(new ClickDispatcher(4, this));
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.cancelable = true;
    }

}
