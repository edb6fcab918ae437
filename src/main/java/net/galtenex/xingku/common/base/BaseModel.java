/*
 * Builds Retrofit service proxies for a subclass's API interface and adds a Bearer token to each
 * request, choosing the token when the request is sent. getService() first checks for a pending
 * one-call token set on this thread through once().setToken(t), and builds a fresh service for it.
 * Otherwise it returns a lazily built shared service whose interceptor reads the token field and
 * falls back to the TokenProvider. Tokens given by setToken() pass through renewedToken(), so
 * after renewToken() maps an old token to a new one, requests still holding the old token send the
 * new one. Gson, the HTTP executor, the client and the renewal map are static and shared by every
 * model.
 */
package net.galtenex.xingku.common.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.provider.TokenProvider;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.UrlConnectionClient;
import retrofit.converter.GsonConverter;

/**
 * 接口模型的基类: S 为 Retrofit 接口, M 为子类自身 (once().setToken(t) 链式调用).
 * once().setToken(t) 的 token 只用于下一次调用; 否则用 setToken 设置的 token, 再否则用 TokenProvider.
 * token 在请求发出时 (订阅时) 读取, 以 "Authorization: Bearer <token>" 发送.
 */
public abstract class BaseModel<S, M extends BaseModel<S, M>> {

    /**
     * Maps camelCase Java fields to snake_case JSON keys, so a field refreshToken reads and writes
     * the key refresh_token.
     */
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();
    /**
     * Handed to every RestAdapter as its HTTP executor; being static, all models and services
     * share this pool.
     */
    private static final Executor HTTP_EXECUTOR = Executors.newCachedThreadPool();
    private static final Client CLIENT = new UrlConnectionClient();
    /**
     * 刷新过的 token: 旧 token -> 新 token (RefreshTokenTransformer 写入), 重试的请求换用新 token
     */
    private static final Map<String, String> RENEWED_TOKENS = new ConcurrentHashMap<>();

    private final Context context;
    /**
     * May be null; then the shared service sends no Authorization header unless setToken() has
     * stored a token.
     */
    private final TokenProvider tokenProvider;
    /**
     * Built on the first getService() call that has no pending once token, then reused. A later
     * setToken() needs no rebuild because the interceptor reads the token field at request time.
     */
    private S service;
    private String token;
    /**
     * once() 的 token 按线程记: 同一个 model 在两个线程上同时请求时互不覆盖
     */
    private final ThreadLocal<String[]> onceToken = new ThreadLocal<>();

    public BaseModel(@NonNull Context context, @Nullable TokenProvider tokenProvider) {
        this.context = context;
        this.tokenProvider = tokenProvider;
    }

    protected abstract Class<S> getServiceClass();

    /**
     * The thread's once slot is removed before the dedicated service is built, so only this one
     * call uses that service and the next call on the thread gets the shared one.
     */
    protected S getService() {
        final String[] once = onceToken.get();
        if (once != null) {
            // Copied into a final local because the slot is cleared next. If once() was called
            // without setToken(), this is null and no header is sent.
            final String callToken = once[0];
            onceToken.remove();
            return createService(new TokenProvider() {
                @Override
                public String getToken() {
                    return renewedToken(callToken);
                }
            });
        }
        if (service == null) {
            service = createService(new TokenProvider() {
                @Override
                public String getToken() {
                    if (token != null) {
                        return renewedToken(token);
                    }
                    // The provider's token is not passed through renewedToken(); only tokens given
                    // by setToken() are.
                    return tokenProvider != null ? tokenProvider.getToken() : null;
                }
            });
        }
        return service;
    }

    /**
     * 下一次调用单独使用 setToken 设置的 token
     */
    @SuppressWarnings("unchecked")
    public M once() {
        // A one-slot array marks a pending one-call token. setToken() fills it and the next
        // getService() on the same thread consumes it, so once(), setToken() and the service call
        // must run in that order on one thread.
        onceToken.set(new String[1]);
        return (M) this;
    }

    @SuppressWarnings("unchecked")
    public M setToken(String token) {
        // After once(), setToken("a") affects only the next call and leaves the token field
        // unchanged; without once(), it replaces the token field for every later request.
        String[] once = onceToken.get();
        if (once != null) {
            once[0] = token;
        } else {
            this.token = token;
        }
        return (M) this;
    }

    /**
     * 记录刷新后的 token, 之后用旧 token 发出的请求 (如重试) 改用新 token
     */
    public static void renewToken(String oldToken, String newToken) {
        // Null on either side is ignored. Lookups follow one hop only: after renewToken(a, b) and
        // renewToken(b, c), a request holding a sends b.
        if (oldToken != null && newToken != null) {
            RENEWED_TOKENS.put(oldToken, newToken);
        }
    }

    private static String renewedToken(String token) {
        // A null token, or one with no entry, is returned unchanged.
        String renewed = token == null ? null : RENEWED_TOKENS.get(token);
        return renewed != null ? renewed : token;
    }

    private S createService(final TokenProvider provider) {
        // Each call builds a new RestAdapter with the endpoint from the api_base_url string
        // resource and the shared Gson, client and executor; only the interceptor differs between
        // services.
        return new RestAdapter.Builder()
                .setEndpoint(context.getString(R.string.api_base_url))
                .setClient(CLIENT)
                .setExecutors(HTTP_EXECUTOR, null)
                .setConverter(new GsonConverter(GSON))
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        String t = provider.getToken();
                        // With token abc the header is Authorization: Bearer abc; a null token
                        // leaves the request without the header.
                        if (t != null) {
                            request.addHeader("Authorization", "Bearer " + t);
                        }
                    }
                })
                .build()
                .create(getServiceClass());
    }
}
