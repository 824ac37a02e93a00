package com.prisanor.FeiNuoAgent.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * Returns null when the text does not match the pattern (24-hour times, as the time pickers write them).
     */
    public static Long parseDateToMills(String pubDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = sdf.parse(pubDate);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String currentTime(){
        // Same 24-hour pattern as parseDateToMills, so afternoon times parse back correctly.
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式
        return  df.format(new Date());

    }

}
