package telvofen.dcloud.io.basis.utils;

import com.melbenia.utils.app.AppUtil;

import telvofen.dcloud.io.basis.R;
import telvofen.dcloud.io.basis.utils.http.HttpUtils;

public class IPConfigurationUtil {

    public  static String testUrl = "http://192.168.1.251:8500/finoimba";


    // 正式
    public static String stringUrl = "http://web.service-host.example/fth-fino";

    // The address is a setting: the system property feinuo.url points it elsewhere (tests, the start command).
    public static  String url= System.getProperty("feinuo.url", "http://web.service-host.example/fino-imba");



    /**
     * Both branches return url, so the package check does not change the result.
     */
    public static String getIp(){

        // Compares this app's package name with the formal_package string resource.
        if(AppUtil.getAppPackageName().equals(HttpUtils.getResource().getString(R.string.formal_package))){
            // 正式环境
            return url;
        }else {
            return url;
        }

    }
}
