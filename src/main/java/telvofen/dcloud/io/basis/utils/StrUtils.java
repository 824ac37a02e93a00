/*
 * Checks whether a string contains "http"; a null argument throws NullPointerException.
 */
package telvofen.dcloud.io.basis.utils;

public class StrUtils {


    public static boolean isHttpUrl(String url){
        return  (url.contains("http") || url.contains("https"));
    }
}
