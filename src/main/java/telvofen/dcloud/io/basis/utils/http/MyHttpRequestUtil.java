package telvofen.dcloud.io.basis.utils.http;

import org.apache.http.message.BasicNameValuePair;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import telvofen.dcloud.io.basis.utils.LoggerUtil;

/**
 * 同步 POST: sends the pairs as a form and returns the body text, or null when the call fails.
 * Blocks, so it is called from a worker thread.
 */
public class MyHttpRequestUtil {

    public String my_post(String url, List<BasicNameValuePair> params) {
        FormBody.Builder form = new FormBody.Builder();
        // A null name or value throws from FormBody.Builder.add before the try block, so the
        // exception reaches the caller instead of returning null.
        for (BasicNameValuePair pair : params) {
            form.add(pair.getName(), pair.getValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        try {
            // A client is built from the shared builder on each call. execute blocks, so calling
            // this on the main thread throws.
            Response response = OkHttp.getInstance().getOkHttpClientSingleton().build().newCall(request).execute();
            // The body is returned whatever the HTTP status, so an error page comes back as text.
            // Only an exception gives null.
            String body = response.body().string();
            LoggerUtil.i(LoggerUtil.TAG, body);
            return body;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
