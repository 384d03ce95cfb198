/*
 * Holds what a request is built from (relative URL, params, headers, sync flag) and turns it into
 * an Rx pipeline. Subclasses supply only generateRequest; buildRequest adds the headers before
 * calling it. Each execute overload wraps the target type or callback in a proxy and ends in
 * toObservable, which runs the OkHttp call inside Observable.create, so nothing is sent until
 * subscription and each new subscription sends the request again. Setters return the concrete type
 * R so calls chain.
 */
package com.fdy.common.http.request;

import com.fdy.common.gson.GsonConvert;
import com.fdy.common.http.EasyHttp;
import com.fdy.common.http.callback.CallBack;
import com.fdy.common.http.callback.CallBackProxy;
import com.fdy.common.http.callback.CallClazzProxy;
import com.fdy.common.http.exception.ApiException;
import com.fdy.common.http.exception.ServerException;
import com.fdy.common.http.model.ApiResult;
import com.fdy.common.http.model.HttpParams;
import com.fdy.common.http.subsciber.BaseSubscriber;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A request against EasyHttp's base URL (absolute URLs stay as they are). execute(...) sends it with OkHttp on
 * the io scheduler (delivering on the main thread; with syncRequest(true) on the subscribing thread), parses the
 * body into the envelope, and emits its data when isOk(), else fails with the envelope's code and message.
 * Failures arrive as {@link ApiException}.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    /**
     * Kept unresolved until a request is built, so the base URL read at subscription time is the
     * one used.
     */
    protected final String url;
    protected final HttpParams params = new HttpParams();
    /**
     * Insertion-ordered; a repeated name replaces the earlier value, and null values are skipped
     * when the request is built.
     */
    protected final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * When true, toObservable adds no schedulers, so the blocking call runs on whichever thread
     * subscribes.
     */
    protected boolean syncRequest;

    public BaseRequest(String url) {
        this.url = url;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R syncRequest(boolean syncRequest) {
        this.syncRequest = syncRequest;
        return (R) this;
    }

    /** Sets method, URL and body on the builder. */
    protected abstract Request.Builder generateRequest(Request.Builder builder);

    /** The URL resolved against the base URL. */
    protected HttpUrl.Builder urlBuilder() {
        String base = EasyHttp.getInstance().getBaseUrl();
        HttpUrl resolved = base == null ? HttpUrl.parse(url) : HttpUrl.get(base).resolve(url);
        // Inside toObservable this exception reaches subscribers as an ApiException with the
        // UNKNOWN code and this message.
        if (resolved == null) throw new IllegalArgumentException("invalid url: " + url);
        return resolved.newBuilder();
    }

    /** The URL with the text params as its query (null values are left out). */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder b = urlBuilder();
        for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
            if (e.getValue() != null) b.addQueryParameter(e.getKey(), e.getValue());
        }
        return b.build();
    }

    protected Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            // header replaces any earlier value for the same name, so each name is sent once.
            if (e.getValue() != null) builder.header(e.getKey(), e.getValue());
        }
        return generateRequest(builder).build();
    }

    public <T> Observable<T> execute(Type type) {
        return execute(new CallClazzProxy<ApiResult<T>, T>(type) {
        });
    }

    public <T> Observable<T> execute(Class<T> clazz) {
        return execute(new CallClazzProxy<ApiResult<T>, T>(clazz) {
        });
    }

    public <T> Disposable execute(CallBack<T> callBack) {
        return execute(new CallBackProxy<ApiResult<T>, T>(callBack) {
        });
    }

    public <T> Observable<T> execute(CallClazzProxy<? extends ApiResult<? extends T>, ? extends T> proxy) {
        return toObservable(proxy.getType());
    }

    public <T> Disposable execute(CallBackProxy<? extends ApiResult<? extends T>, T> proxy) {
        final CallBack<T> callBack = proxy.getCallBack();
        // subscribeWith returns the observer itself, which is the Disposable handed back;
        // disposing it cancels the OkHttp call through the emitter's cancellable.
        return this.<T>toObservable(proxy.getType()).subscribeWith(new BaseSubscriber<T>() {
            @Override
            protected void onStart() {
                // Without a callback every event is ignored, but the request still runs.
                if (callBack != null) callBack.onStart();
            }

            @Override
            public void onNext(T t) {
                if (callBack != null) callBack.onSuccess(t);
            }

            @Override
            public void onError(ApiException e) {
                if (callBack != null) callBack.onError(e);
            }

            @Override
            public void onComplete() {
                if (callBack != null) callBack.onCompleted();
            }
        });
    }

    /** envelopeType is ParameterizedType(envelope class, data type). */
    protected <T> Observable<T> toObservable(final Type envelopeType) {
        Observable<T> observable = Observable.create(emitter -> {
            try {
                Request request = buildRequest();
                Call call = EasyHttp.getInstance().getOkHttpClient().newCall(request);
                // Registered before the blocking execute, so disposing mid-call aborts the
                // request.
                emitter.setCancellable(call::cancel);
                T data = parse(call, envelopeType);
                // parse returns null only when no empty value could be made; the stream then
                // completes with no item, so onSuccess is not called but onCompleted is.
                if (data != null) emitter.onNext(data);
                emitter.onComplete();
            } catch (Throwable e) {
                // tryOnError drops the error when the observer has already disposed, e.g. after a
                // cancel made execute throw an IOException.
                emitter.tryOnError(ApiException.handleException(e));
            }
        });
        if (syncRequest) return observable;
        // Subscribing on io keeps the blocking execute off the main thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private <T> T parse(Call call, Type envelopeType) throws IOException, ApiException {
        // try-with-resources closes the response on every path, including the throws below.
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx status fails before the body is read, e.g. 404 gives code 404 and
                // "HTTP 404 Not Found".
                throw new ApiException(response.code(), "HTTP " + response.code() + " " + response.message());
            }
            ResponseBody body = response.body();
            // An absent body counts as empty text, which Gson reads as null, so it fails below as
            // a parse error.
            String json = body == null ? "" : body.string();
            ApiResult<T> result = GsonConvert.create().fromJson(json, envelopeType);
            if (result == null) throw new ApiException(ApiException.ERROR.PARSE_ERROR, "解析错误");
            // handleException turns this into an ApiException carrying the envelope's code and
            // message.
            if (!result.isOk()) throw new ServerException(result.getCode(), result.getMsg());
            T data = result.getData();
            // The envelope type must be a ParameterizedType whose first argument is the data type;
            // otherwise the cast fails and is reported as CAST_ERROR.
            return data != null ? data : empty(((ParameterizedType) envelopeType).getActualTypeArguments()[0]);
        }
    }

    /** Rx cannot emit null: a success without data emits an empty value of the data type (or nothing). */
    private static <T> T empty(Type type) {
        // Strings give "", arrays and collections a parse of "[]", anything else a parse of "{}",
        // e.g. List<User> becomes an empty list and User an object with unset fields.
        Class<?> raw = TypeToken.get(type).getRawType();
        try {
            if (raw == String.class) return (T) "";
            boolean list = raw.isArray() || Collection.class.isAssignableFrom(raw);
            return GsonConvert.create().fromJson(list ? "[]" : "{}", type);
        } catch (RuntimeException e) {
            // Types that cannot be read from "{}", such as Integer or Boolean, end here as null,
            // so nothing is emitted.
            return null;
        }
    }
}
