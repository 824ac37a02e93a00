package telvofen.dcloud.io.basis.utils.http;

/**
 * 地址拼接 (for the log): url plus the "k=v&" query, without its trailing "&"; null when it
 * cannot be joined.
 */
public class HttpStringUtils {

    public static String UriAndParameterDispose(String url, StringBuffer query) {
        try {
            String parameter = query.toString();
            if (parameter.endsWith("&")) {
                parameter = parameter.substring(0, parameter.length() - 1);
            }
            if (parameter.length() == 0) {
                return url;
            }
            return url + (url.contains("?") ? "&" : "?") + parameter;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
