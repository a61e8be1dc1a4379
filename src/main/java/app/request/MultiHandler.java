/*
 * Bundles unrelated callbacks and small stores in one class, with each constructor choosing a role
 * by filling kind, target and extra. As an HTTP callback it turns a response or failure into a
 * RequestResult and delivers it through a RequestContext; as a DownloadStore it keeps models and
 * block lists in two SparseArrays in memory. Other roles handle emoji spans, font results,
 * permissions, dialog clicks, a keyed lock map with a pool, a class-keyed cache and an HTTP client
 * singleton. Methods cast target and extra to their role's types, so an instance must only get
 * calls for the role its constructor set up.
 */
package app.request;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.collection.ArrayMap;
import androidx.emoji2.text.UnprecomputeTextOnModificationSpannable;
import androidx.emoji2.text.o_2;
import androidx.emoji2.text.EmojiProcessCallback;
import androidx.emoji2.text.TypefaceEmojiSpan;

import app.binding.ViewRootBinding;
import app.bitmap.BitmapPool;
import app.cache.WriteLock;
import app.collections.CollectionUtils;
import app.core.DispatchHolder;
import app.core.HttpCallback;
import app.core.HttpClient;
import app.core.HttpClientBuilder;
import app.core.HttpResponse;
import app.decode.BufferedStream;
import app.decode.DecodeListener;
import app.download.model.DownloadBlock;
import app.download.model.DownloadModel;
import app.download.store.DownloadStore;
import app.emoji.EditableFactory;
import app.emoji.EmojiTextWatcher;
import app.font.MainThreadExecutor;
import app.font.TypefaceResult;
import app.image.FileDownloadLog;
import app.net.api.ApiEndpoints;
import app.net.call.HttpCall;
import app.net.http.HttpRequester;
import app.net.http.RequestConfig;
import app.net.http.RequestContext;
import app.net.http.RequestResult;
import app.pool.ObjectPool;
import app.session.ModeHolder;
import app.state.EmojiSpanFactory;
import tracing.TraceHelper;
import app.task.DispatchRunnable;
import text.TextFormatter;
import app.ui.HintDialog;
import app.ui.HintDialogListener;
import app.ui.InputDialogListener;
import app.util.ExceptionPassthroughStream;
import app.util.TripleClassKey;

import com.soldemex.android.ui.mine.activity.SetActivity;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.permissions.PermissionResultCallback;

import mine.SettingsCallback;
import mine.SettingsClickListener;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;

public final class MultiHandler implements EmojiProcessCallback, HintDialogListener, InputDialogListener, DecodeListener, HttpCallback, PermissionResultCallback, ViewRootBinding, DownloadStore {
/**
 * Set once by each constructor; methods pick their behavior by casting target and extra, not by
 * reading this.
 */
public final int kind;
public static MultiHandler instance;
/**
 * Role-dependent state, e.g. RequestResult and RequestContext for kind 7, the model and block
 * SparseArrays for kind 17, and the lock HashMap and ObjectPool for kind 18.
 */
public Object target ;
public Object extra;



    /**
     * target must be a BufferedStream; while holding its monitor, markLimit is widened to the full
     * length of the current buffer.
     */
    @Override
    public void onBoundsObtained() {
        BufferedStream stream = (BufferedStream) target;
        synchronized (stream) {

            stream.markLimit = stream.buffer.length;
        }
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        // Both casts rely on the kind 7 constructor, which stores the result and the context here.
        RequestResult result = (RequestResult) target;
        RequestContext context = (RequestContext) extra;
        // The HTTP status decides success; a failure keeps the status code and message.
        result.success = response.isSuccessful();
        result.code = String.valueOf(response.code);
        // Success gets a fixed text; a failure keeps the server's status message, which is
        // prefixed with the code below.
        result.message = result.success ? "成功" : response.message;
        // The body is read into data before the success check, so a failure result carries the
        // body text too.
        result.data = response.body.string();
        System.currentTimeMillis();
        Objects.toString(result.data);
        RequestConfig config = context.config;
        if (!result.success) {
            // A failure message becomes [code]message, e.g. code 404 with message Not Found gives
            // [404]Not Found.
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            sb.append((String) result.code);
            sb.append("]");
            sb.append((String) result.message);
            result.message = sb.toString();
        } else {

            try {
                // keeps the JSONException handler reachable for the compiler
                if (false) {
                    throw (JSONException) null;
                }
                // Only a responseType whose ordinal is 0 is parsed; any other type leaves data as
                // the raw body string.
                if (TextFormatter.ordinal(config.responseType) == 0) {


                    // Parsing uses context.resultType; a JSONException turns the result into a
                    // failure with a fixed error text while the code stays unchanged.
                    HttpRequester.parse(result, context.resultType);

                }
            } catch (JSONException e) {
                e.printStackTrace();
                result.success = false;
                result.message = "请求数据错误，请稍后再试";
            }
        }
        // Delivery runs on both the success path and the failure path, after the message has
        // reached its final form.
        context.deliver(result);
    }


    /**
     * Kind 7: only the result and the context are kept, for use by onResponse and onFailure.
     */
    public MultiHandler(HttpRequester requester, String url, long startTime, RequestResult result, RequestContext context) {
        this.kind=7;
        this.target = result;
        this.extra = context;

    }
    @Override
    public void onFailure(HttpCall call, IOException e) {
        RequestResult result = (RequestResult) target;
        System.currentTimeMillis();
        Objects.toString(e);
        // A transport failure sets only the fixed network-failure message; success, code and data
        // keep whatever they held before delivery.
        result.message = "网络请求失败,请检查网络";
        ((RequestContext) extra).deliver(result);
    }

    @Override
    public boolean n(CharSequence charSequence, int start, int end, androidx.emoji2.text.TypefaceEmojiRasterizer metadata) {
        // When bit 4 of metadata.c is set, no span is added but true is still returned.
        if ((metadata.c & 4) > 0) {
            return true;
        }
        // The spannable is created on the first emoji only. It wraps the input when that is
        // already Spannable, or copies it into a SpannableString otherwise; later calls add spans
        // to the same object and ignore charSequence.
        if (((UnprecomputeTextOnModificationSpannable) this.target) == null) {
            this.target = new UnprecomputeTextOnModificationSpannable(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
        }
        ((EmojiSpanFactory) this.extra).getClass();
        ((UnprecomputeTextOnModificationSpannable) this.target).setSpan(new TypefaceEmojiSpan(metadata), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    @Override
    public Object getResult() {
        // Null when target started null and n never added a span.
        return (UnprecomputeTextOnModificationSpannable) this.target;
    }

    @Override
    public View getRoot() {
        return (LinearLayout) this.target;
    }

    public void onFontResult(TypefaceResult typefaceResult) {
        MainThreadExecutor mainThreadExecutor = (MainThreadExecutor) this.extra;
        DispatchHolder dispatcher = (DispatchHolder) this.target;
        // Result 0 hands the typeface to the dispatcher through DispatchRunnable kind 4, and any
        // other result code goes with the dispatcher to o_2. Both paths run via the main-thread
        // executor in extra.
        int result = typefaceResult.result;
        if (result == 0) {
            Typeface typeface = typefaceResult.typeface;
            mainThreadExecutor.execute(new DispatchRunnable(4, dispatcher, typeface));
            return;
        }
        mainThreadExecutor.execute(new o_2(dispatcher, result));
    }



    public MultiHandler(EditText editText) {
        // Kind 13: the watcher is registered first, then the one shared EditableFactory instance
        // is installed on this EditText.
        kind = 13;
        target = editText;
        EmojiTextWatcher textWatcher = new EmojiTextWatcher(editText);
        extra = textWatcher;
        editText.addTextChangedListener(textWatcher);
        // Double-checked creation under EditableFactory.lock: the inner check stops a second
        // thread from building another factory after the first one has set instance.
        if (EditableFactory.instance == null) {
            synchronized (EditableFactory.lock) {
                if (EditableFactory.instance == null) {
                    EditableFactory factory = new EditableFactory();
                    try {
                        // Loads the class without running its static initializers; any failure is
                        // swallowed and the factory is still installed, with watcherClass left
                        // untouched.
                        EditableFactory.watcherClass = Class.forName(
                                "android.text.DynamicLayout$ChangeWatcher",
                                false,
                                EditableFactory.class.getClassLoader()
                        );
                    } catch (Throwable th) {
                    }
                    EditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(EditableFactory.instance);
    }

    public MultiHandler(int kind, boolean flag) {
        this.kind = kind;
    }


    /**
     * Forwards the permission array held in extra with true; onDenied passes false instead.
     */
    @Override
    public void onGranted() {
        ((OnRequestPermissionListener) this.target).onCall((String[]) this.extra, true);

    }

    @Override
    public void onDenied() {
        ((OnRequestPermissionListener) this.target).onCall((String[]) this.extra, false);
    }

    public MultiHandler(View.OnClickListener onClickListener, Dialog dialog, int type) {
        // Watch the order: the dialog goes to target, the listener to extra, and type becomes
        // kind.
        this.kind = type;
        this.extra = onClickListener;
        this.target = dialog;
    }

    public MultiHandler(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onLeftClick() {
        // Every kind, 4 included, just dismisses the HintDialog in target.
        switch (this.kind) {
            case 4:

                ((HintDialog) this.target).dismiss();
                break;
            default:

                ((HintDialog) this.target).dismiss();
                break;
        }
    }

    /**
     * Kind 2: copies two parallel lists into arrays. offsets must be at least as long as colors, or get
     * throws IndexOutOfBoundsException; a null element fails on unboxing.
     */
    public MultiHandler(ArrayList colors, ArrayList offsets) {
        this.kind = 2;
        // The length comes from colors alone; entries in offsets past that size are ignored.
        int size = colors.size();
        this.target = new int[size];
        this.extra = new float[size];

        for (var index = 0; index < size; index++) {
            ((int[]) this.target)[index] = ((Integer) colors.get(index));
            ((float[]) this.extra)[index] = ((Float) offsets.get(index));
        }
    }

    public MultiHandler(int first, int second) {
        this.kind = 2;
        this.target = new int[]{first, second};
        // Two colors placed at offsets 0 and 1, the two ends of the range.
        this.extra = new float[]{0.0f, 1.0f};
    }

    public MultiHandler(int first, int second, int third) {
        this.kind = 2;
        this.target = new int[]{first, second, third};
        // Three colors spaced evenly at 0, 0.5 and 1.
        this.extra = new float[]{0.0f, 0.5f, 1.0f};
    }



    /**
     * Synchronized so that concurrent first calls build only one instance; kind 0 goes through the
     * constructor's default branch.
     */
    public static synchronized MultiHandler getInstance() {
        if (instance == null) {
            instance = new MultiHandler(0);
        }
        return instance;
    }



    public MultiHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 11 backs putCacheList: the ArrayMap in extra maps class triples to lists.
            case 11:
                this.target = new AtomicReference();
                this.extra = new ArrayMap(0);
                return;
            // Kind 17 backs the DownloadStore methods, with models by id in target and block lists
            // by download id in extra.
            case 17:
                this.target = new SparseArray();
                this.extra = new SparseArray();
                return;
            // Kind 18 backs release, with locks by key in target and the pool that emptied locks
            // go back to in extra.
            case 18:
                this.target = new HashMap();
                this.extra = new ObjectPool(1);
                return;
            default:
                // The builder copies every setting of a client built from a fresh builder, so the
                // new client matches that default except for the three timeouts set to 30000
                // below; callTimeout keeps the copied value.
                HttpClient defaultClient = new HttpClient(new HttpClientBuilder());
                HttpClientBuilder builder = new HttpClientBuilder();
                builder.dispatcher = defaultClient.dispatcher;
                builder.connectionPool = defaultClient.connectionPool;
                CollectionUtils.addAll(builder.interceptors, defaultClient.interceptors);
                CollectionUtils.addAll(builder.networkInterceptors, defaultClient.networkInterceptors);
                builder.eventListenerFactory = defaultClient.eventListenerFactory;
                builder.retryOnConnectionFailure = defaultClient.retryOnConnectionFailure;
                builder.authenticator = defaultClient.authenticator;
                builder.followRedirects = defaultClient.followRedirects;
                builder.followSslRedirects = defaultClient.followSslRedirects;
                builder.cookieJar = defaultClient.cookieJar;
                builder.dns = defaultClient.dns;
                builder.proxy = defaultClient.proxy;
                builder.proxySelector = defaultClient.proxySelector;
                builder.proxyAuthenticator = defaultClient.proxyAuthenticator;
                builder.socketFactory = defaultClient.socketFactory;
                builder.sslSocketFactory = defaultClient.sslSocketFactory;
                builder.trustManager = defaultClient.trustManager;
                builder.connectionSpecs = defaultClient.connectionSpecs;
                builder.protocols = defaultClient.protocols;
                builder.hostnameVerifier = defaultClient.hostnameVerifier;
                builder.certificatePinner = defaultClient.certificatePinner;
                builder.certificateChainCleaner = defaultClient.certificateChainCleaner;
                builder.callTimeout = defaultClient.callTimeout;
                builder.connectTimeout = defaultClient.connectTimeout;
                builder.readTimeout = defaultClient.readTimeout;
                builder.writeTimeout = defaultClient.writeTimeout;
                builder.connectTimeout(30000L);
                builder.readTimeout(30000L);
                builder.writeTimeout(30000L);
                this.target = new HttpClient(builder);
                // The Handler is bound to the main looper, so anything posted through it runs on
                // the main thread.
                this.extra = new Handler(Looper.getMainLooper());
                return;
        }
     }

    public void putCacheList(Class firstClass, Class secondClass, Class thirdClass, List list) {
        // Synchronizes on the ArrayMap itself; an equal class triple replaces the list that was
        // stored before.
        synchronized (this.extra) {
            TripleClassKey key = new TripleClassKey(firstClass, secondClass, thirdClass);
            ((ArrayMap) this.extra).put(key, list);
        }
    }

    /**
     * Kind 18: takes one interested thread off the lock stored under safeKey, then unlocks it. At
     * a count of 0 the entry is removed and the lock goes back to the pool, e.g. 2 becomes 1 and
     * stays mapped, while 1 becomes 0 and is pooled.
     */
    public void release(String safeKey) {
        WriteLock writeLock;
        synchronized (this) {
            Object found = ((HashMap) this.target).get(safeKey);
            // The lock must exist; a lookup miss goes to TraceHelper.checkNotNull with this
            // message.
            TraceHelper.checkNotNull(found, "Argument must not be null");
            writeLock = (WriteLock) found;

            int threads = writeLock.interestedThreads;
            // A count below 1 means a release without a matching hold, and it is rejected.
            if (threads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + writeLock.interestedThreads);
            }
            int remaining = threads - 1;
            writeLock.interestedThreads = remaining;
            if (remaining == 0) {
                WriteLock removed = (WriteLock) ((HashMap) this.target).remove(safeKey);
                // The removed entry must equal the lock that was counted down; anything else is an
                // error.
                if (removed.equals(writeLock)) {
                    ((ObjectPool) this.extra).release(removed);
                } else {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
            }
        }
        // The unlock comes after this object's monitor is left, so all map and count bookkeeping
        // is done first.
        writeLock.lock.unlock();
    }




    @Override
    public void onRightClick() {
        ((HintDialog) this.target).dismiss();
        SetActivity activity = ((SettingsClickListener) this.extra).activity;
        int classInitFlag = SetActivity.DEFAULT_INDEX;
        // Dismisses the dialog, then sends a GET to CONFIRM_URL through buildRequestA, whatever
        // kind newRequest gave, with SettingsCallback tag 3 on the activity's context.
        RequestBuilder builder = ModeHolder.newRequest();
        builder.url = ApiEndpoints.CONFIRM_URL;
        builder.method = "GET";
        builder.buildRequestA().enqueue(activity.context, new SettingsCallback(activity, 3));
    }

    @Override
    public void onConfirm(String phoneNumber) {
        ((HintDialog) this.target).dismiss();
        SetActivity activity = ((SettingsClickListener) this.extra).activity;
        int classInitFlag = SetActivity.DEFAULT_INDEX;
        RequestBuilder builder = ModeHolder.newRequest();
        builder.url = ApiEndpoints.PHONE_URL;
        // addParam takes the value first and the key second, so this sends phoneNumber under the
        // key phoneNumber.
        builder.addParam(phoneNumber, "phoneNumber");
        builder.method = "GET";
        // Takes the same A path as onRightClick, with callback tag 5.
        builder.buildRequestA().enqueue(activity.context, new SettingsCallback(activity, 5));
    }

    @Override
    public void saveFileInfo(DownloadModel model) {
        SparseArray<DownloadModel> models = (SparseArray) this.target;
        // A null model is logged and dropped.
        if (model == null) {
            FileDownloadLog.warn(this, "update but model == null!");
            return;
        }
        // An existing id is removed and then put again, which ends the same as replacing it in
        // place.
        if (findFileInfo(model.id) != null) {
            models.remove(model.id);
            models.put(model.id, model);

        } else {
            models.put(model.id, model);
        }
    }

    @Override
    public boolean remove(int downloadId) {
        SparseArray<DownloadModel> models = (SparseArray) this.target;
        // Removes only the model, keeping any block list in extra, and returns true even when the
        // id was absent.
        models.remove(downloadId);
       return true;
    }

    @Override
    public void discardTask(int downloadId) {
        this.remove(downloadId);
    }

    @Override
    public DownloadModel findFileInfo(int id) {
        return (DownloadModel) ((SparseArray) this.target).get(id);
    }

    @Override
    public void updateTotal(int downloadId, long total) {
    }

    @Override
    public void updateFileInfo(String fileName, long total, int status, String uid) {

    }

    /**
     * Clears the models only; stored block lists are kept.
     */
    @Override
    public void clear() {
        ((SparseArray) this.target).clear();
    }

    @Override
    public void onWaiting(int downloadId) {

    }

    /**
     * Completion drops the block list for the id but keeps its model.
     */
    @Override
    public void markCompleted(int downloadId) {
        ((SparseArray) this.extra).remove(downloadId);
    }

    @Override
    public void markPaused(int downloadId, long blockIndex) {

    }

    @Override
    public void onFailed(int downloadId, long errorCode, Throwable error) {

    }

    @Override
    public void scheduleRetry(int downloadId) {

    }

    @Override
    public void saveTask(DownloadBlock block) {
        // Blocks are grouped by block.id, with the list created on the first block; a repeated
        // block is appended again.
        int blockId = block.id;
        SparseArray blocksById = (SparseArray) this.extra;
        List blocks = (List) blocksById.get(blockId);
        if (blocks == null) {
            blocks = new ArrayList();
            blocksById.put(blockId, blocks);
        }
        blocks.add(block);
    }

    @Override
    public void updateProgress(int downloadId, int index, long blockIndex) {
        // Sets currentOffset on the first block whose index matches; with no list or no match,
        // nothing changes.
        SparseArray blocksById = (SparseArray) this.extra;
        List blocks = (List) blocksById.get(downloadId);
        if (blocks == null) {
            return;
        }
        Iterator iterator = blocks.iterator();
        while (true) {
            if (iterator.hasNext()) {
                DownloadBlock block = (DownloadBlock) iterator.next();
                if (block.index != index) {
                      continue;
                }
                block.currentOffset = blockIndex;
                return;
            }
            break;
        }
    }

    @Override
    public void updateBlock(int id, int pid, long blockIndex, long range, String jsonString) {

    }

    @Override
    public void updateStatus(int downloadId, int status) {

    }

    @Override
    public ArrayList findBlocks(int downloadId) {
        // Returns a new list on each call, empty rather than null when nothing is stored; changing
        // it leaves the store as it was, though the block objects are shared.
        ArrayList<DownloadBlock> result = new ArrayList<>();
        List blocks = (List) ((SparseArray) this.extra).get(downloadId);
        if (blocks != null) {
            result.addAll(blocks);
        }
        return result;
    }

    @Override
    public void onError(int downloadId, Exception exception) {

    }



    @Override
    public void onDecodeComplete(Bitmap bitmap, BitmapPool bitmapPool) {
        try {
            // If the passthrough stream recorded an IOException, the decoded bitmap goes back to
            // the pool before the exception is rethrown unchecked; with none recorded, nothing
            // happens.
            IOException exception = ((ExceptionPassthroughStream) this.extra).exception;
            if (exception != null) {
                if (bitmap != null) {
                    bitmapPool.put(bitmap);
                }
                throw exception;
            }
        } catch (Throwable caught) {
            throw rethrowUnchecked(caught);
        }
    }

    /**
     * The cast to T is erased, so a checked exception escapes without a throws clause; the method
     * never returns, and its return type lets callers write throw rethrowUnchecked(caught).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable caught) throws T {
        throw (T) caught;
    }

    public URL toUrl() {
        try {
            // Any Exception, such as one from a malformed string or a target that is not a String,
            // yields null.
            return new URL((String) this.target);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean hasValue() {
        // True for any non-null Boolean, including FALSE; only null gives false.
        return (Boolean) this.extra != null ? true : false;
    }
}
