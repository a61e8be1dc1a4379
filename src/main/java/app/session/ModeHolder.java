/*
 * A holder whose int kind decides what its single value field holds, with methods that cast value
 * to the type they expect. Calling a method meant for another kind fails with a
 * ClassCastException. Constructors fill value for their kind, for example with a text-view target,
 * an edit-text handler, content info, an edge effect, an access-ordered map, a task service, a
 * thread pool, a sparse array or an animator. When value holds a RequestBuilder, sendRequest adds
 * headers, puts GET params into the query string or gets a POST body from buildRequestBody, and
 * then enqueues an HttpCall. Other methods pass calls on to the held object: session preferences
 * through MyApplication, menu and toolbar events, the task service, tab scrolling and a permission
 * result.
 */
package app.session;

import app.auth.HeaderChecks;
import app.bean.MediaTypes;
import app.binding.HttpRequest;
import app.bytes.ByteText;
import app.call.CallHandle;
import app.net.call.HttpCall;
import app.callback.HttpCallback;
import app.callback.MultipartParts;
import app.collect.Lists;
import app.common.TextBodies;
import app.component.Component;
import app.compose.CompositePart;
import app.compose.CompositeSlot;
import app.compose.FullComposite;
import app.compose.SimpleComposite;
import inputcontent.InputContentHolder;
import app.core.ArgumentErrors;
import app.core.ContentType;
import app.core.FileBody;
import app.core.HeaderSet;
import app.core.HttpBody;
import app.core.HttpClient;
import app.core.HttpRequestBuilder;
import app.core.MultipartForm;
import app.core.ResponseHandler;
import app.delegate.ToolbarCallbackAdapter;
import app.edge.EdgeEffectApi21;
import app.edge.EdgeEffectApi31;
import app.encoding.Utf8;
import app.executor.ExecutorHolder;
import app.factory.InstanceFactory;
import app.holder.PartHolder;
import app.menu.MenuModel;
import app.menu.MenuModelCallback;
import app.menu.PresenterCallback;
import app.menu.SubMenuModel;
import app.net.api.ApiEndpoints;
import app.pager.PageListener;
import app.permission.PermissionResultListener;
import app.permission.PermissionUtils;
import app.request.FormParam;
import app.request.MultiHandler;
import app.request.RequestBuilder;
import app.task.BoundTaskService;
import app.task.QueuedTask;
import app.task.TaskService;
import app.util2.DownloadThreadFactory;
import app.util2.SharedHolder;
import bridge.LocalConnector;
import app.view.TextViewTarget;
import app.widget.ActionHandler;
import app.widget.ActionPresenter;
import app.widget.ComponentSet;
import app.widget.ItemClickListener;
import app.widget.ToolbarItemClickListener;
import app.widget.ToolbarMenuCallback;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.widget.EdgeEffect;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.s_2;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soldemex.android.base.MyApplication;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class implements several callback interfaces at once; each implementation is only meaningful
 * on a holder whose value has the matching type.
 */
public class ModeHolder implements PermissionResultListener, PresenterCallback, MenuModelCallback, ActionHandler, PageListener, TaskService, InstanceFactory {
    /**
     * Fixed at construction; sendRequest and buildRequestBody branch on 25 versus everything else,
     * and createInstance branches on 28.
     */
    public final int kind;
    /**
     * Public and mutable, so callers may replace it after construction; the (int, boolean)
     * constructor leaves it null for the caller to assign.
     */
    public Object value;

    public ModeHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public ModeHolder(TextView chronometer) {
        this.kind = 11;
        this.value = new TextViewTarget(chronometer);
    }

    public ModeHolder(EditText editText) {
        this.kind = 10;
        this.value = new MultiHandler(editText);
    }

    /**
     * Only callHandle is stored; the holder argument is not kept.
     */
    public ModeHolder(ModeHolder modeHolder, CallHandle callHandle) {
        this.kind = 12;
        this.value = callHandle;
    }

    public ModeHolder(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
        this.kind = 4;
        // From API 25 the content info goes into InputContentHolder; older releases use s_2
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.value = new InputContentHolder(contentUri, clipDescription, linkUri);
        } else {
            this.value = new s_2(contentUri, clipDescription, 11, linkUri);
        }
    }

    public ModeHolder(Context context) {
        this.kind = 7;
        this.value = new EdgeEffect(context);
    }

    public ModeHolder(BottomSheetBehavior bottomSheetBehavior) {
        this.kind = 21;
        this.value = bottomSheetBehavior;
        // The object is built with this holder as its argument, and its reference is not kept
        // here.
        new com.bumptech.glide.j_2(14, this);
    }

    /**
     * The boolean only selects this overload; value stays null until assigned.
     */
    public ModeHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Kinds 18, 22, 23 and 24 get dedicated values; every other kind falls to the default and gets
     * a fresh ValueAnimator.
     */
    public ModeHolder(int kind) {
        TaskService taskService;
        this.kind = kind;
        switch (kind) {
            case 18:
                // The third argument true makes iteration run from least to most recently accessed
                // entry, the ordering an LRU cache relies on.
                this.value = new LinkedHashMap(0, 0.75f, true);
                return;
            case 22:
                // The shared flag picks the TaskService implementation once, at construction;
                // start, bind, isConnected, getStatus and isRunning all delegate to it.
                if (SharedHolder.instance.enabled) {
                    taskService = new LocalConnector();
                } else {
                    taskService = new BoundTaskService();
                }
                this.value = taskService;
                return;
            case 23:
                ExecutorHolder executorHolder = new ExecutorHolder();
                LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue();
                DownloadThreadFactory downloadThreadFactory = new DownloadThreadFactory("LauncherTask");
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // Three core and three maximum threads on an unbounded queue, so a fourth
                // concurrent task waits in the queue rather than starting a thread.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(3, 3, 15L, timeUnit, linkedBlockingQueue, downloadThreadFactory);
                // Idle core threads also end after the 15-second keep-alive, so an unused pool
                // shrinks to zero threads.
                threadPoolExecutor.allowCoreThreadTimeOut(true);
                executorHolder.executor = threadPoolExecutor;
                this.value = executorHolder;
                return;
            case 24:
                this.value = new SparseArray();
                return;
            default:
                this.value = new ValueAnimator();
                return;
        }
    }

    /**
     * On API 31 and above the platform call returns the distance it actually consumed; older
     * releases call plain onPull and report the whole delta as consumed, e.g. 0.2 in gives 0.2
     * back.
     */
    public static float pullEdgeDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        EdgeEffectApi21.onPull(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * Releases before API 31 have no stretch distance, so 0 is reported there.
     */
    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return EdgeEffectApi31.getDistance(edgeEffect);
        }
        return 0.0f;
    }

    /**
     * The params list starts empty rather than null, so sendRequest can loop over it and check its
     * size without a null test.
     */
    public static RequestBuilder createGetRequest() {
        RequestBuilder requestBuilder = new RequestBuilder(0);
        requestBuilder.method = "GET";
        requestBuilder.params = new ArrayList();
        return requestBuilder;
    }

    /** The name some callers use for createGetRequest. */
    public static RequestBuilder newRequest() {
        return createGetRequest();
    }

    /**
     * Same as createGetRequest except that the builder is constructed with 1 instead of 0.
     */
    public static RequestBuilder createGetParams() {
        RequestBuilder requestBuilder = new RequestBuilder(1);
        requestBuilder.method = "GET";
        requestBuilder.params = new ArrayList();
        return requestBuilder;
    }

    /**
     * value must be the MyApplication instance; getEmpToken reads the "emptoken" key back from the
     * default shared preferences.
     */
    public void saveEmpToken(String token) {
        cn.jpush.android.ac.f_2.o((MyApplication) this.value, "emptoken", token);
    }

    public void saveEmployee(Boolean employee) {
        // commit writes synchronously; a null Boolean throws a NullPointerException when it is
        // unboxed.
        PreferenceManager.getDefaultSharedPreferences((MyApplication) this.value).edit().putBoolean("employee", employee.booleanValue()).commit();
    }

    public void saveUserId(String userId) {
        cn.jpush.android.ac.f_2.o((MyApplication) this.value, "userId", userId);
    }

    public void saveUserName(String userName) {
        cn.jpush.android.ac.f_2.o((MyApplication) this.value, "userName", userName);
    }

    /**
     * value must be a URLConnection; an IOException from opening or closing the stream is ignored,
     * so the call always returns normally.
     */
    public void closeStream() {
        try {
            ((URLConnection) this.value).getInputStream().close();
        } catch (IOException e) {
        }
    }

    @Override
    public boolean start(String source, String target, boolean flag) {
        return ((TaskService) this.value).start(source, target, flag);
    }

    @Override
    public boolean onOpenSubMenu(MenuModel item) {
        // value must be the ActionPresenter; its menu field is compared against the item below.
        ActionPresenter presenter = (ActionPresenter) this.value;
        // The presenter's own menu is never forwarded; only other menus reach the callback, and
        // the result is false when no callback is set.
        if (item != presenter.menu) {
            ((SubMenuModel) item).item.getClass();
            PresenterCallback callback = presenter.callback;
            if (callback != null) {
                return callback.onOpenSubMenu(item);
            }
        }
        return false;
    }

    @Override
    public boolean onMenuItemSelected(MenuModel item, MenuItem menuItem) {
        // value must be an ActionMenuView; with no listener in A the item is reported as
        // unhandled.
        ItemClickListener listener = ((ActionMenuView) this.value).A;
        if (listener != null) {
            Toolbar toolbar = ((ToolbarItemClickListener) listener).toolbar;
            boolean handled;
            if (toolbar.G.a(menuItem)) {
                handled = true;
            } else {
                ToolbarMenuCallback menuCallback = toolbar.I;
                handled = menuCallback != null ? ((ToolbarCallbackAdapter) menuCallback).owner.windowCallback.onMenuItemSelected(0, menuItem) : false;
            }
            if (handled) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void bind(Context context) {
        ((TaskService) this.value).bind(context);
    }

    @Override
    public boolean isConnected() {
        return ((TaskService) this.value).isConnected();
    }

    @Override
    public byte getStatus(int index) {
        return ((TaskService) this.value).getStatus(index);
    }

    /**
     * The argument's value must itself be a ModeHolder holding a ValueAnimator, i.e. one from the
     * default kind; its current Integer value becomes the x offset, and y stays 0.
     */
    @Override
    public void scrollToPosition(ModeHolder modeHolder) {
        ((XTabLayout) this.value).scrollTo(((Integer) ((ValueAnimator) ((ModeHolder) modeHolder.value).value).getAnimatedValue()).intValue(), 0);
    }

    @Override
    public void onCloseMenu(MenuModel item, boolean closeAll) {
        // For a submenu, the whole root menu is closed first, with false passed to close, before
        // the presenter's callback hears about it.
        if (item instanceof SubMenuModel) {
            ((SubMenuModel) item).parentMenu.getRootMenu().close(false);
        }
        PresenterCallback callback = ((ActionPresenter) this.value).callback;
        if (callback != null) {
            callback.onCloseMenu(item, closeAll);
        }
    }

    /**
     * Kind 25 sends a "token" header taken from the session. Every other kind sends a Bearer
     * Authorization header, only when a PHPToken is stored, plus an appid header. Both branches
     * then build the URL and body the same way and enqueue the call without waiting for it.
     */
    public void sendRequest(Activity activity, HttpCallback callback) {
        int kind = this.kind;
        // One index is shared by the query-parameter loops below and starts at 0.
        int i = 0;
        switch (kind) {
            case 25: {
                MultiHandler handler = MultiHandler.getInstance();
                RequestBuilder requestBuilder = (RequestBuilder) this.value;
                HttpRequestBuilder httpRequestBuilder = new HttpRequestBuilder(0);
                // A null session token becomes the empty string, so the token header is added on
                // every kind-25 request, possibly with an empty value.
                String token = new StringBuilder("").append(MyApplication.session.getToken() == null ? "" : MyApplication.session.getToken())
                        .toString();
                HeaderSet headers = (HeaderSet) httpRequestBuilder.headers;
                // The header name and value are checked before they are added to the header set.
                HeaderChecks.checkName("token");
                HeaderChecks.checkValue(token, "token");
                headers.add("token", token);
                // A method other than GET or POST sets neither a URL nor a method on the request
                // builder.
                if ("GET".equals(requestBuilder.method)) {
                    Uri.Builder builder = Uri.parse(requestBuilder.url).buildUpon();
                    String url;
                    if (requestBuilder.params.size() <= 0) {
                        url = builder.build().toString();
                    } else {
                        ArrayList params = requestBuilder.params;
                        int size = params.size();
                        while (i < size) {
                            Object item = params.get(i);
                            i++;
                            FormParam param = (FormParam) item;
                            String key = param.key;
                            Object paramValue = param.value;
                            // A null value becomes an empty parameter; e.g. params (page, 1) and
                            // (q, null) on "/list" give "/list?page=1&q=".
                            builder.appendQueryParameter(key, paramValue == null ? "" : paramValue.toString());
                        }
                        url = builder.build().toString();
                    }
                    httpRequestBuilder.url(url);
                    httpRequestBuilder.method("GET", null);
                } else if ("POST".equals(requestBuilder.method)) {
                    httpRequestBuilder.url(requestBuilder.url);
                    try {
                        // Both branches build the body the same way; with no params, post is
                        // switched on first, so the body becomes the JSON text "{}" instead of a
                        // multipart form with zero parts, which buildRequestBody does not produce.
                        if (requestBuilder.params.size() > 0) {
                            httpRequestBuilder.method("POST", buildRequestBody());
                        } else {
                            requestBuilder.post = true;
                            httpRequestBuilder.method("POST", buildRequestBody());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                HttpRequest request = httpRequestBuilder.build();
                HttpClient client = (HttpClient) handler.target;
                // The call runs asynchronously; ResponseHandler receives the activity and callback
                // along with the request.
                new HttpCall(client, request).enqueue(new ResponseHandler(handler, request, activity, callback));
                return;
            }
            default: {
                MultiHandler handler = MultiHandler.getInstance();
                RequestBuilder requestBuilder = (RequestBuilder) this.value;
                HttpRequestBuilder httpRequestBuilder = new HttpRequestBuilder(0);
                // The stored PHPToken is read from default preferences on each request; an empty
                // value leaves out the Authorization header.
                if (!HttpCallback.isEmpty(PreferenceManager.getDefaultSharedPreferences((MyApplication) MyApplication.session.value)
                        .getString("PHPToken", ""))) {
                    String authorization = "Bearer "
                            + PreferenceManager.getDefaultSharedPreferences((MyApplication) MyApplication.session.value)
                            .getString("PHPToken", "");
                    HeaderSet headers = (HeaderSet) httpRequestBuilder.headers;
                    HeaderChecks.checkName("Authorization");
                    HeaderChecks.checkValue(authorization, "Authorization");
                    headers.add("Authorization", authorization);
                }
                HeaderSet headers = (HeaderSet) httpRequestBuilder.headers;
                HeaderChecks.checkName("appid");
                // The same fixed appid value goes on every request that is not kind 25.
                HeaderChecks.checkValue("YOUR_WECHAT_APP_ID", "appid");
                headers.add("appid", "YOUR_WECHAT_APP_ID");
                if ("GET".equals(requestBuilder.method)) {
                    Uri.Builder builder = Uri.parse(requestBuilder.url).buildUpon();
                    String url;
                    if (requestBuilder.params.size() <= 0) {
                        url = builder.build().toString();
                    } else {
                        ArrayList params = requestBuilder.params;
                        int size = params.size();
                        while (i < size) {
                            Object item = params.get(i);
                            i++;
                            FormParam param = (FormParam) item;
                            String key = param.key;
                            Object paramValue = param.value;
                            builder.appendQueryParameter(key, paramValue == null ? "" : paramValue.toString());
                        }
                        url = builder.build().toString();
                    }
                    httpRequestBuilder.url(url);
                    httpRequestBuilder.method("GET", null);
                } else if ("POST".equals(requestBuilder.method)) {
                    httpRequestBuilder.url(requestBuilder.url);
                    try {
                        if (requestBuilder.params.size() > 0) {
                            httpRequestBuilder.method("POST", buildRequestBody());
                        } else {
                            requestBuilder.post = true;
                            httpRequestBuilder.method("POST", buildRequestBody());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                HttpRequest request = httpRequestBuilder.build();
                HttpClient client = (HttpClient) handler.target;
                new HttpCall(client, request).enqueue(new ResponseHandler(handler, request, activity, callback));
                return;
            }
        }
    }

    /** The names callers use for sendRequest; the context is the calling activity. */
    public void execute(Context context, HttpCallback callback) {
        sendRequest((Activity) context, callback);
    }

    /**
     * context must be an Activity; any other context throws a ClassCastException in the cast.
     */
    public void send(Context context, HttpCallback callback) {
        sendRequest((Activity) context, callback);
    }

    /**
     * Same as send: it casts the context to an Activity and calls sendRequest.
     */
    public void enqueue(Context context, HttpCallback callback) {
        sendRequest((Activity) context, callback);
    }

    /**
     * Connections that are not HTTP report 0; for HTTP, getResponseCode connects if needed and may
     * block on the network.
     */
    public int getResponseCode() throws IOException {
        if (((URLConnection) this.value) instanceof HttpURLConnection) {
            return ((HttpURLConnection) this.value).getResponseCode();
        }
        return 0;
    }

    /**
     * The page listener callbacks do nothing for this holder.
     */
    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void onSelected(int position) {
    }

    @Override
    public void onScrolled(int position, float offset) {
    }

    public String getEmpToken() {
        return PreferenceManager.getDefaultSharedPreferences((MyApplication) this.value).getString("emptoken", "");
    }

    public boolean isEmployee() {
        // The default is true, so before anything is stored the user reads as an employee, and
        // isLoggedIn and hasWorkbench return true as well.
        return PreferenceManager.getDefaultSharedPreferences((MyApplication) this.value).getBoolean("employee", true);
    }

    public String getToken() {
        return PreferenceManager.getDefaultSharedPreferences((MyApplication) this.value).getString("token", "");
    }

    /** The app holder's value under the names its callers read; set by refresh(). */
    public Object context, application, sApplication;

    /**
     * An employee session: its profile is the stored one and cannot be edited (SetActivity); the
     * feed reads the same flag as its "logged in" state.
     */
    public boolean isLoggedIn() {
        return isEmployee();
    }

    /** Employees have the workbench. */
    public boolean hasWorkbench() {
        return isEmployee();
    }

    public void refresh() {
        // The three aliases stay null until this runs, and a later change to value does not reach
        // them until refresh is called again.
        this.context = this.application = this.sApplication = this.value;
    }

    /**
     * value must be the kind-23 ExecutorHolder; synchronized serializes submissions, and the task
     * is wrapped before it runs on the three-thread pool.
     */
    public synchronized void enqueueTask(QueuedTask task) {
        ((ExecutorHolder) this.value).executor.execute(new com.bumptech.glide.j_2(17, task));
    }

    /**
     * With post set, every param goes into one JSON object sent as application/json. Otherwise a
     * multipart form is built with a random boundary: a param with a file becomes an image/png
     * file part named by its value, and any other param becomes a text part. The result is null
     * when no part is produced and the error helper returns.
     */
    public HttpBody buildRequestBody() throws JSONException {
        int kind = this.kind;
        int i = 0;
        switch (kind) {
            case 25: {
                RequestBuilder requestBuilder = (RequestBuilder) this.value;
                HttpBody body;
                if (requestBuilder.post) {
                    JSONObject jsonObject = new JSONObject();
                    ArrayList params = requestBuilder.params;
                    int size = params.size();
                    while (i < size) {
                        Object item = params.get(i);
                        i++;
                        FormParam param = (FormParam) item;
                        // org.json's put removes a key when the value is null, so null params are
                        // left out of the JSON; with a duplicate key, the later param wins.
                        jsonObject.put(param.key, param.value);
                    }
                    String json = jsonObject.toString();
                    // The whole JSON body, including any tokens or personal fields, is written to
                    // the log at error level.
                    Log.e("TAG", "************POST---param =" + json);
                    Pattern typePattern = ContentType.TYPE_PATTERN;
                    ContentType jsonType = null;
                    try {
                        // If parsing fails the type stays null and the body is created without a
                        // content type.
                        jsonType = MediaTypes.parseType("application/json; charset=utf-8");
                    } catch (IllegalArgumentException ignored) {
                    }
                    body = TextBodies.createBody(json, jsonType);
                } else {
                    // A new UUID is used for each call, so two bodies built from the same params
                    // have different boundaries.
                    String boundary = UUID.randomUUID().toString();
                    ByteText emptyBytes = ByteText.EMPTY;
                    ByteText boundaryBytes = Utf8.encode(boundary);
                    ContentType defaultType = MultipartForm.FORM;
                    ArrayList parts = new ArrayList<>();
                    ContentType formType = MultipartForm.FORM;
                    // The form type's main type is checked before parts are collected; if it were
                    // not "multipart", the error helper is called and the body stays null.
                    if (formType.type.equals("multipart")) {
                        JSONObject jsonObject = new JSONObject();
                        ArrayList params = requestBuilder.params;
                        int size = params.size();
                        while (i < size) {
                            Object item = params.get(i);
                            i++;
                            FormParam param = (FormParam) item;
                            File file = param.file;
                            Object paramValue = param.value;
                            String key = param.key;
                            // The file part is always typed image/png, whatever the file holds,
                            // and the param's value, or "" when null, becomes its file name.
                            if (file != null) {
                                Pattern typePattern = ContentType.TYPE_PATTERN;
                                ContentType imageType = null;
                                try {
                                    imageType = MediaTypes.parseType("image/png");
                                } catch (IllegalArgumentException ignored) {
                                }
                                String fileName = paramValue == null ? "" : paramValue.toString();
                                FileBody fileBody = new FileBody(imageType, param.file);
                                parts.add(MultipartParts.createPart(key, fileName, fileBody));
                                continue;
                            }
                            // Text params are also copied into a JSON object, which is used only
                            // for the log line below.
                            jsonObject.put(key, paramValue);
                            String text;
                            if (paramValue == null) {
                                text = "";
                            } else {
                                text = paramValue.toString();
                            }
                            parts.add(MultipartParts.createPart(key, null, TextBodies.createBody(text, null)));
                        }
                        body = null;
                        Log.e("TAG", "post=" + jsonObject.toString());
                        if (!parts.isEmpty()) {
                            body = new MultipartForm(boundaryBytes, formType, Lists.immutableCopy(parts));
                        } else {
                            // Reached when params is empty; body stays null and is returned as
                            // such if the helper returns.
                            com.google.gson.a_2.l("Multipart body must have at least one part.");
                        }
                    } else {
                        body = null;
                        ArgumentErrors.raise(formType, "multipart != ");
                    }
                }
                return body;
            }
            default: {
                // The logic matches kind 25, except that a built multipart form is returned
                // directly from inside the branch.
                RequestBuilder requestBuilder = (RequestBuilder) this.value;
                HttpBody body;
                if (requestBuilder.post) {
                    JSONObject jsonObject = new JSONObject();
                    ArrayList params = requestBuilder.params;
                    int size = params.size();
                    while (i < size) {
                        Object item = params.get(i);
                        i++;
                        FormParam param = (FormParam) item;
                        jsonObject.put(param.key, param.value);
                    }
                    String json = jsonObject.toString();
                    Log.e("TAG", "************POST---param =" + json);
                    Pattern typePattern = ContentType.TYPE_PATTERN;
                    ContentType jsonType = null;
                    try {
                        jsonType = MediaTypes.parseType("application/json; charset=utf-8");
                    } catch (IllegalArgumentException ignored) {
                    }
                    body = TextBodies.createBody(json, jsonType);
                } else {
                    String boundary = UUID.randomUUID().toString();
                    ByteText emptyBytes = ByteText.EMPTY;
                    ByteText boundaryBytes = Utf8.encode(boundary);
                    ContentType defaultType = MultipartForm.FORM;
                    ArrayList parts = new ArrayList<>();
                    ContentType formType = MultipartForm.FORM;
                    if (formType.type.equals("multipart")) {
                        JSONObject jsonObject = new JSONObject();
                        ArrayList params = requestBuilder.params;
                        int size = params.size();
                        while (i < size) {
                            Object item = params.get(i);
                            i++;
                            FormParam param = (FormParam) item;
                            File file = param.file;
                            Object paramValue = param.value;
                            String key = param.key;
                            if (file != null) {
                                Pattern typePattern = ContentType.TYPE_PATTERN;
                                ContentType imageType = null;
                                try {
                                    imageType = MediaTypes.parseType("image/png");
                                } catch (IllegalArgumentException ignored) {
                                }
                                String fileName = paramValue == null ? "" : paramValue.toString();
                                FileBody fileBody = new FileBody(imageType, param.file);
                                parts.add(MultipartParts.createPart(key, fileName, fileBody));
                            } else {
                                jsonObject.put(key, paramValue);
                                String text;
                                if (paramValue == null) {
                                    text = "";
                                } else {
                                    text = paramValue.toString();
                                }
                                parts.add(MultipartParts.createPart(key, null, TextBodies.createBody(text, null)));
                            }
                        }
                        Log.e("TAG", "post=" + jsonObject.toString());
                        if (!parts.isEmpty()) {
                            // An immutable copy of the parts is used, so later changes to the
                            // local list do not affect the form.
                            return new MultipartForm(boundaryBytes, formType, Lists.immutableCopy(parts));
                        }
                        com.google.gson.a_2.l("Multipart body must have at least one part.");
                    } else {
                        ArgumentErrors.raise(formType, "multipart != ");
                    }
                    // Reached only when no multipart form was returned, so the method then returns
                    // null.
                    body = null;
                }
                return body;
            }
        }
    }

    @Override
    public boolean isRunning(int index) {
        return ((TaskService) this.value).isRunning(index);
    }

    @Override
    public Object createInstance() {
        // Kind 28 expects value to be a PartHolder and builds a SimpleComposite; every other kind
        // expects a ComponentSet and builds a FullComposite from its four components, two slots
        // and extra.
        switch (this.kind) {
            case 28:
                PartHolder partHolder = (PartHolder) this.value;
                return new SimpleComposite((CompositePart) partHolder.part, (s_2) partHolder.extra);
            default:
                ComponentSet componentSet = (ComponentSet) this.value;
                return new FullComposite((Component) componentSet.first, (Component) componentSet.second, (Component) componentSet.third, (Component) componentSet.fourth, (CompositeSlot) componentSet.firstSlot, (CompositeSlot) componentSet.secondSlot, (s_2) componentSet.extra);
        }
    }

    @Override
    public void onPermissionResult(ArrayList denied, boolean allGranted) {
        // value must be the fragment; when every permission is granted the cover popup opens,
        // otherwise a dialog lists the denied ones.
        VideoGoodsFragment videoGoodsFragment = (VideoGoodsFragment) this.value;
        if (allGranted) {
            VideoGoodsFragment.showCoverPopup(videoGoodsFragment);
            return;
        }
        // denied must hold only Strings; any other element makes toArray throw an
        // ArrayStoreException.
        PermissionUtils.showDeniedDialog(videoGoodsFragment.requireActivity(), (String[]) denied.toArray(new String[0]));
    }

    @Override
    public void onMenuClosed(MenuModel item) {
        // value must be an ActionMenuView; the close is passed on only when its v callback is set.
        MenuModelCallback callback = ((ActionMenuView) this.value).v;
        if (callback != null) {
            callback.onMenuClosed(item);
        }
    }
}
