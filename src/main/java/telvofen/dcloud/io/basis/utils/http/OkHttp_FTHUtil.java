/*
 * Static helpers send GET and form POST requests through OkHttp and pass the outcome to an
 * OkHttpsRequest callback. Each public method first calls errer. When there is no network, it
 * reports a failure, and every variant except the cache-less Post then replays a body cached in
 * HttpBufferKeyValueUtil. Otherwise the call is enqueued, and the body read in the OkHttp callback
 * goes through returnDealWith, which unwraps a JSON envelope keyed by "code". The Buffer variants
 * also store every received body under a cache key, which later offline calls and transport
 * failures read back: the URL for GET, or the URL plus the sorted parameters for POST.
 */
package telvofen.dcloud.io.basis.utils.http;

import android.app.Activity;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.http.buffer.HttpBufferKeyValueUtil;

public class OkHttp_FTHUtil {
    private Activity context;

    /**
     * isData chooses how the body is delivered: true sends it through returnDealWith, and false
     * gives the raw text to onResponse. Of the Get overloads, only this one also falls back to the
     * cached body under the URL when the transport fails.
     */
    public static void Get(Activity activity, String url, boolean isData, OkHttpsRequest okHttpsRequest) {
        // With no network, errer has already called onFailure. A cached body then produces a
        // second callback, so the caller may receive onFailure followed by the cached result. This
        // offline path runs on the calling thread, not an OkHttp thread.
        if (errer(okHttpsRequest)) {
            // The key is the bare URL. Only responseBuffer writes entries, so this finds bodies
            // stored by GetBuffer, or by PostBuffer called with a null map.
            String buffer = new HttpBufferKeyValueUtil.Builder(HttpUtils.getAppContext()).key(url).build().getValue();
            if (buffer != null && !buffer.equals("")) {
                returnDealWith(url, buffer, okHttpsRequest);
            }
            return;
        }
        // The shared builder is turned into a new OkHttpClient for this one call.
        OkHttpClient.Builder okHttpClientSingleton = OkHttp.getInstance().getOkHttpClientSingleton();
        Request request = new Request
                .Builder()
                .get()
                .url(url)
                .build();

        LoggerUtil.i(url);
        // The call is enqueued, so the callback runs later on an OkHttp worker thread, not the UI
        // thread. UI work inside OkHttpsRequest has to be posted back, for example with
        // ThreadUtils.
        response(url, okHttpClientSingleton.build().newCall(request), okHttpsRequest, true, isData);

    }

    public static void Get(Activity activity, String url, OkHttpsRequest okHttpsRequest) {
        if (errer(okHttpsRequest)) {
            String buffer = new HttpBufferKeyValueUtil.Builder(HttpUtils.getAppContext()).key(url).build().getValue();
            if (buffer != null && !buffer.equals("")) {
                returnDealWith(url, buffer, okHttpsRequest);
            }
            return;
        }
        OkHttpClient.Builder okHttpClientSingleton = OkHttp.getInstance().getOkHttpClientSingleton();
        Request request = new Request
                .Builder()
                .get()
                .url(url)
                .build();
        LoggerUtil.i(url);

        // If the transport fails, this path reports -1 without looking at the cache.
        response(url, okHttpClientSingleton.build().newCall(request), okHttpsRequest, true);
    }

    /**
     * This sends the same request as Get, but every body received is saved under the URL before
     * parsing, and a transport failure falls back to that saved body.
     */
    public static void GetBuffer(Activity activity, String url, OkHttpsRequest okHttpsRequest) {
        if (errer(okHttpsRequest)) {
            String buffer = new HttpBufferKeyValueUtil.Builder(HttpUtils.getAppContext()).key(url).build().getValue();
            if (buffer != null && !buffer.equals("")) {
                returnDealWith(url, buffer, okHttpsRequest);
            }
            return;
        }
        OkHttpClient.Builder okHttpClientSingleton = OkHttp.getInstance().getOkHttpClientSingleton();
        Request request = new Request
                .Builder()
                .get()
                .url(url)
                .build();
        LoggerUtil.i(url);

        // url is passed twice: once as the uri reported to callbacks and once as the cache key.
        responseBuffer(url, url, okHttpClientSingleton.build().newCall(request), okHttpsRequest, true);
    }

    /**
     * This uses the caller's client builder instead of the shared one; otherwise it behaves like
     * the three-argument Get.
     */
    public static void Get(Activity activity, String url, OkHttpClient.Builder okHttpClientBuilder, OkHttpsRequest okHttpsRequest) {
        if (errer(okHttpsRequest)) {
            String buffer = new HttpBufferKeyValueUtil.Builder(HttpUtils.getAppContext()).key(url).build().getValue();
            if (buffer != null && !buffer.equals("")) {
                returnDealWith(url, buffer, okHttpsRequest);
            }
            return;
        }
        Request request = new Request
                .Builder()
                .get()
                .url(url)
                .build();
        LoggerUtil.i(url);
        response(url, okHttpClientBuilder.build().newCall(request), okHttpsRequest, true);
    }

    /**
     * This is GetBuffer with the caller's client builder; caching is keyed by the URL, as in the
     * shared-client version.
     */
    public static void GetBuffer(Activity activity, String url, OkHttpClient.Builder okHttpClientBuilder, OkHttpsRequest okHttpsRequest) {
        if (errer(okHttpsRequest)) {
            String buffer = new HttpBufferKeyValueUtil.Builder(HttpUtils.getAppContext()).key(url).build().getValue();
            if (buffer != null && !buffer.equals("")) {
                returnDealWith(url, buffer, okHttpsRequest);
            }
            return;
        }
        Request request = new Request
                .Builder()
                .get()
                .url(url)
                .build();
        LoggerUtil.i(url);
        responseBuffer(url, url, okHttpClientBuilder.build().newCall(request), okHttpsRequest, true);
    }

    public static void Post(Activity ativity, String url, Map hashMap, OkHttpsRequest okHttpsRequest) {
        // There is no cache fallback here: offline, errer reports the failure and nothing else is
        // called back.
        if (errer(okHttpsRequest)) {
            return;
        }
        OkHttpClient.Builder okHttpClientSingleton = OkHttp.getInstance().getOkHttpClientSingleton();
        final Request.Builder requeBuilder = new Request.Builder();
        requeBuilder.url(url);
        final FormBody.Builder formBodyBuild = new FormBody.Builder();
        // query only feeds the log line, while the request body comes from formBodyBuild. Each
        // pair appends "key=value&", so {a=1, b=2} gives "a=1&b=2&" in the map's iteration order.
        final StringBuffer query = new StringBuffer();
        if (hashMap != null) {

            // Each pair goes both to the form body, which FormBody.Builder URL-encodes, and to the
            // raw log text.
            HttpCollectionUtil.getKeyValue(hashMap, new HttpCollectionUtil.CallBackHashMap() {
                @Override
                public void getkeyAndValue(String key, String value) {
                    formBodyBuild.add(key, value);
                    query.append(key + "=" + value + "&");
                }
            });
            // This is logging only. A null result logs a join-error message, and the request is
            // still sent.
            String parameter = HttpStringUtils.UriAndParameterDispose(url, query);
            if (parameter != null) {
                LoggerUtil.i(LoggerUtil.TAG, parameter);
            } else {
                LoggerUtil.i(LoggerUtil.TAG, "拼接错误");
            }


        } else {
            String parameter = HttpStringUtils.UriAndParameterDispose(url, query);
            LoggerUtil.i(LoggerUtil.TAG, parameter);
        }


        // With a null map no pairs were added, so the POST goes out with an empty form body.
        Request request = requeBuilder.post(formBodyBuild.build()).build();
        response(url, okHttpClientSingleton.build().newCall(request), okHttpsRequest, true);
    }

    /**
     * Only a successful response is cached. The key is the URL with the form parameters, so each
     * set of parameters to the same URL has its own cache entry.
     */
    public static void PostBuffer(Activity ativity, String url, Map hashMap, OkHttpsRequest okHttpsRequest) {
        // A TreeMap sorts the pairs by key, so maps with equal content give one key whatever their
        // iteration order. For example, url "api/list" with {b=2, a=1} gives "api/list{a=1, b=2}".
        // Keys must be non-null and mutually comparable, or the TreeMap constructor throws before
        // any request. A null map uses the bare URL, which is the same key GetBuffer uses.
        String key = hashMap == null ? url : url + new TreeMap(hashMap);
        if (errer(okHttpsRequest)) {
            String buffer = new HttpBufferKeyValueUtil.Builder(HttpUtils.getAppContext()).key(key).build().getValue();
            if (buffer != null && !buffer.equals("")) {
                returnDealWith(url, buffer, okHttpsRequest);
            }
            return;
        }
        OkHttpClient.Builder okHttpClientSingleton = OkHttp.getInstance().getOkHttpClientSingleton();
        final Request.Builder requeBuilder = new Request.Builder();
        requeBuilder.url(url);
        final FormBody.Builder formBodyBuild = new FormBody.Builder();
        final StringBuffer query = new StringBuffer();
        if (hashMap != null) {

            HttpCollectionUtil.getKeyValue(hashMap, new HttpCollectionUtil.CallBackHashMap() {
                @Override
                public void getkeyAndValue(String key, String value) {
                    formBodyBuild.add(key, value);
                    query.append(key + "=" + value + "&");
                }
            });
            String parameter = HttpStringUtils.UriAndParameterDispose(url, query);
            if (parameter != null) {
                LoggerUtil.i(LoggerUtil.TAG, parameter);
            } else {
                LoggerUtil.i(LoggerUtil.TAG, "拼接错误");
            }


        } else {
            String parameter = HttpStringUtils.UriAndParameterDispose(url, query);
            LoggerUtil.i(LoggerUtil.TAG, parameter);
        }


        Request request = requeBuilder.post(formBodyBuild.build()).build();
        // url is the uri reported to callbacks, while key is where the body is stored and where it
        // is looked up on failure.
        responseBuffer(url, key, okHttpClientSingleton.build().newCall(request), okHttpsRequest, true);
    }

    /**
     * Offline, this reads the entry under the bare URL rather than URL plus parameters, so it only
     * finds what GetBuffer or a null-map PostBuffer stored. Its own responses are never cached,
     * and a transport failure reports -1 without checking the cache.
     */
    public static void Post(Activity ativity, String url, Map hashMap, OkHttpClient.Builder okHttpClientBuilder, OkHttpsRequest okHttpsRequest) {

        if (errer(okHttpsRequest)) {
            String buffer = new HttpBufferKeyValueUtil.Builder(HttpUtils.getAppContext()).key(url).build().getValue();
            if (buffer != null && !buffer.equals("")) {
                returnDealWith(url, buffer, okHttpsRequest);
            }
            return;
        }
        final Request.Builder requeBuilder = new Request.Builder();
        requeBuilder.url(url);
        final FormBody.Builder formBodyBuild = new FormBody.Builder();

        final StringBuffer query = new StringBuffer();
        if (hashMap != null) {

            HttpCollectionUtil.getKeyValue(hashMap, new HttpCollectionUtil.CallBackHashMap() {
                @Override
                public void getkeyAndValue(String key, String value) {
                    formBodyBuild.add(key, value);
                    query.append(key + "=" + value + "&");
                }
            });
            String parameter = HttpStringUtils.UriAndParameterDispose(url, query);
            if (parameter != null) {
                LoggerUtil.i(LoggerUtil.TAG, parameter);
            } else {
                LoggerUtil.i(LoggerUtil.TAG, "拼接错误");
            }


        } else {
            String parameter = HttpStringUtils.UriAndParameterDispose(url, query);
            LoggerUtil.i(LoggerUtil.TAG, parameter);
        }
        Request request = requeBuilder.post(formBodyBuild.build()).build();
        response(url, okHttpClientBuilder.build().newCall(request), okHttpsRequest, true);
    }

    public static void PostBuffer(Activity ativity, String url, Map hashMap, OkHttpClient.Builder okHttpClientBuilder, OkHttpsRequest okHttpsRequest) {
        // The key is built as in the shared-client PostBuffer, so both overloads read and write
        // the same entries for the same URL and parameters.
        String key = hashMap == null ? url : url + new TreeMap(hashMap);

        if (errer(okHttpsRequest)) {
            String buffer = new HttpBufferKeyValueUtil.Builder(HttpUtils.getAppContext()).key(key).build().getValue();
            if (buffer != null && !buffer.equals("")) {
                returnDealWith(url, buffer, okHttpsRequest);
            }
            return;
        }
        final Request.Builder requeBuilder = new Request.Builder();
        requeBuilder.url(url);
        final FormBody.Builder formBodyBuild = new FormBody.Builder();

        final StringBuffer query = new StringBuffer();
        if (hashMap != null) {

            HttpCollectionUtil.getKeyValue(hashMap, new HttpCollectionUtil.CallBackHashMap() {
                @Override
                public void getkeyAndValue(String key, String value) {
                    formBodyBuild.add(key, value);
                    query.append(key + "=" + value + "&");
                }
            });
            String parameter = HttpStringUtils.UriAndParameterDispose(url, query);
            if (parameter != null) {
                LoggerUtil.i(LoggerUtil.TAG, parameter);
            } else {
                LoggerUtil.i(LoggerUtil.TAG, "拼接错误");
            }


        } else {
            String parameter = HttpStringUtils.UriAndParameterDispose(url, query);
            LoggerUtil.i(LoggerUtil.TAG, parameter);
        }
        Request request = requeBuilder.post(formBodyBuild.build()).build();
        responseBuffer(url, key, okHttpClientBuilder.build().newCall(request), okHttpsRequest, true);
    }

    /**
     * A transport IOException gives onFailure with -1. OkHttp calls onResponse for any HTTP
     * status, so a 404 or 500 body still reaches returnDealWith and is judged by its JSON "code",
     * not by the status.
     */
    private static Response response(final String uri, Call call, final OkHttpsRequest okHttpsRequest, boolean isAsynchronization) {
        if (isAsynchronization == false) {
            try {
                Response response = call.execute();
                return response;
            } catch (Exception ex) {
                ex.printStackTrace();
                LoggerUtil.i(LoggerUtil.TAG, "请求异常--线程");
            }
        } else {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException ex) {
                    LoggerUtil.i(ex.getMessage());
                    okHttpsRequest.onFailure("服务器异常！",-1);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole body into memory and closes it.
                    String json = response.body().string();
                    returnDealWith(uri, json, okHttpsRequest);
                }
            });
        }
        return null;
    }

    /**
     * onResponse saves the body before parsing, whatever the HTTP status or the "code" inside it.
     * onFailure replays the body saved under key, or reports -1 if there is none.
     */
    private static Response responseBuffer(final String uri, final String key, Call call, final OkHttpsRequest okHttpsRequest, boolean isAsynchronization) {
        if (isAsynchronization == false) {
            try {
                Response response = call.execute();
                return response;
            } catch (Exception ex) {
                ex.printStackTrace();
                LoggerUtil.i(LoggerUtil.TAG, "请求异常--线程");
            }
        } else {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException ex) {

                    LoggerUtil.i(ex.getMessage());
                    String buffer = new HttpBufferKeyValueUtil.Builder(HttpUtils.getAppContext()).key(key).build().getValue();
                    if (buffer != null && !buffer.equals("")) {
                        returnDealWith(uri, buffer, okHttpsRequest);
                    } else {
                        okHttpsRequest.onFailure("服务器异常！",-1);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String json = response.body().string();
                    HttpBufferKeyValueUtil httpBufferKeyValueUtil = new HttpBufferKeyValueUtil.Builder(HttpUtils.getAppContext())
                            .key(key)
                            .value(json)
                            .build();
                    // The save happens before returnDealWith, so the stored body is updated even
                    // when parsing then reports a failure.
                    httpBufferKeyValueUtil.save();


                    returnDealWith(uri, json, okHttpsRequest);
                }
            });
        }
        return null;
    }

    /**
     * This reads the cache under uri on failure but never writes to it. It relies on entries that
     * responseBuffer stored under the same URL.
     */
    private static Response response(final String uri, Call call, final OkHttpsRequest okHttpsRequest, boolean isAsynchronization, final boolean isDataSet) {
        if (isAsynchronization == false) {
            try {
                Response response = call.execute();
                return response;
            } catch (Exception ex) {
                ex.printStackTrace();
                LoggerUtil.i(LoggerUtil.TAG, "请求异常--线程");
            }
        } else {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException ex) {
                    LoggerUtil.i(ex.getMessage());
                    String buffer = new HttpBufferKeyValueUtil.Builder(HttpUtils.getAppContext()).key(uri).build().getValue();
                    if (buffer != null && !buffer.equals("")) {
                        returnDealWith(uri, buffer, okHttpsRequest);
                    } else {
                        okHttpsRequest.onFailure("服务器异常！",-1);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String json = response.body().string();
                    // false skips envelope parsing: the raw body, whatever its code, goes straight
                    // to onResponse.
                    if (isDataSet) {
                        returnDealWith(uri, json, okHttpsRequest);
                    } else {
                        okHttpsRequest.onResponse(uri, json);

                    }
                }
            });
        }
        return null;
    }

    /**
     * A "code" of "200" is a success, and the payload is taken from "data", else from "retvalue",
     * else the whole envelope. Any other code is a failure. Its message comes from the first of
     * "message", "errdes" or "msg" that is present, otherwise the raw body, and its number is the
     * code parsed as an int. The method is public and is also fed cached bodies.
     */
    public static void returnDealWith(final String uri, String json, OkHttpsRequest okHttpsRequest) {
        LoggerUtil.i(LoggerUtil.TAG, json);

        try {
            // If parsing fails the catch hands the raw text to onFailure with -1. That
            // covers a body that is not JSON, a missing "code", or a non-numeric code on the
            // failure path. Malformed input is therefore reported as a failure.
            JSONObject jsonObject = new JSONObject(json);
            // getString converts a numeric value, so {"code":200} and {"code":"200"} both match.
            String code = jsonObject.getString("code");
            if (code.equals("200")) {

                JSONObject jsonObjectData = null;
                JSONArray jsonArrayData = null;
                JSONObject jsonObjectRetVule = null;
                JSONArray jsonArrayRetVule = null;

                // data is checked first, so when both keys exist, retvalue is ignored.
                if (jsonObject.has("data")) {
                    // The value's text is parsed again. A string holding JSON text becomes a
                    // JSONObject or JSONArray. Given {"code":"200","data":"ok"}, the tokener
                    // yields the String ok, which falls to the else branch and is passed on as ok.
                    // A JSON null becomes the text null, which parses to JSONObject.NULL and is
                    // passed on as null. A number 5 is passed on as 5.
                    String data = jsonObject.get("data").toString();
                    // An empty value is a success with nothing in it: the whole envelope is passed on.
                    Object object = data.isEmpty() ? jsonObject : new JSONTokener(data).nextValue();
                    if (object instanceof JSONObject) {
                        //这是一个Object类型的JSON数据
                        jsonObjectData = (JSONObject) object;
                    } else if (object instanceof JSONArray) {
                        //这是一个JSONArray类型的JSON数据
                        jsonArrayData = (JSONArray) object;
                    } else {
//                        当前不是对象也不是数组，
                        okHttpsRequest.onResponse(uri, data);
                        // Returning here keeps the chain below from sending the whole envelope as
                        // a second onResponse.
                        return;
                    }
                } else if (jsonObject.has("retvalue")) {
                    // The unwrapping is the same as for data and is reached only when data is
                    // absent.
                    String retValue = jsonObject.get("retvalue").toString();
                    Object object = retValue.isEmpty() ? jsonObject : new JSONTokener(retValue).nextValue();
                    if (object instanceof JSONObject) {
                        //这是一个Object类型的JSON数据
                        jsonObjectRetVule = (JSONObject) object;
                    } else if (object instanceof JSONArray) {
                        //这是一个JSONArray类型的JSON数据
                        jsonArrayRetVule = (JSONArray) object;
                    } else {
//                        当前不是对象也不是数组，
                        okHttpsRequest.onResponse(uri, retValue);
                        return;
                    }
                }
                // At most one of the four holds a value. When neither key was present, the whole
                // envelope is sent.
                if (jsonObjectData != null) {
                    okHttpsRequest.onResponse(uri, jsonObjectData.toString());
                } else if (jsonArrayData != null) {
                    okHttpsRequest.onResponse(uri, jsonArrayData.toString());
                } else if (jsonObjectRetVule != null) {
                    okHttpsRequest.onResponse(uri, jsonObjectRetVule.toString());
                } else if (jsonArrayRetVule != null) {
                    okHttpsRequest.onResponse(uri, jsonArrayRetVule.toString());
                } else {
                    okHttpsRequest.onResponse(uri, jsonObject.toString());
                }


            } else if (jsonObject.has("message")) {
                // Integer.valueOf throws on a non-numeric code. The catch then turns the failure
                // into onFailure with the raw JSON and -1.
                okHttpsRequest.onFailure(jsonObject.getString("message"), Integer.valueOf(code));
            } else if (jsonObject.has("errdes")) {
                // For this one endpoint, code 250 takes its message from retvalue instead of
                // errdes. If retvalue is missing, getString throws and the catch reports the raw
                // JSON with -1.
                if (uri.contains("projectbpm/set_user_apply_chief_233") && code.equals("250")) {

                    okHttpsRequest.onFailure(jsonObject.getString("retvalue"), Integer.valueOf(code));
                } else {

                    okHttpsRequest.onFailure(jsonObject.getString("errdes"), Integer.valueOf(code));
                }
            } else if (jsonObject.has("msg")) {
                okHttpsRequest.onFailure(jsonObject.getString("msg"), Integer.valueOf(code));
            } else {

                // No known message key is present, so the raw body becomes the message.
                okHttpsRequest.onFailure(json, Integer.valueOf(code));
            }
        } catch (JSONException | NumberFormatException ex) {
            ex.printStackTrace();
            // This reports the unparsed text and -1, the same code that transport and offline
            // failures use.
            okHttpsRequest.onFailure(json, -1);

        }
    }

    // Reports a failure and returns true when there is no network connection.
    private static boolean errer(OkHttpsRequest okHttpsRequest) {
        int networkState = HttpNetworkUtil.getNetworkState(HttpUtils.getAppContext());
        // Any nonzero state counts as connected. A connection that is up but cannot reach the
        // server is reported later through the OkHttp failure path.
        if (networkState == 0) {
            okHttpsRequest.onFailure("网络连接失败，请检查您的网络！",-1);
            return true;
        } else {
            return false;
        }
    }

    /**
     * onResponse receives the unwrapped payload, or the raw body for Get with isData false.
     * errerCode is -1 for no network, transport errors and unparseable bodies; otherwise it is the
     * server's code. Network results arrive on an OkHttp worker thread.
     */
    public interface OkHttpsRequest {
        public void onResponse(String uri, String json);

        public void onFailure(String errer, int errerCode);
    }
}
