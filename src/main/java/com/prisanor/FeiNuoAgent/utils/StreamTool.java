/*
 * Static filters for text typed into input fields. Each one strips characters outside an allowed
 * set, caps the length, shows a toast about what was removed or cut, and returns the cleaned text
 * for the caller to put back. Most follow one flow: remember the input length, delete disallowed
 * characters with a regex, truncate to a limit, and warn if the result is shorter than the input.
 * The try-wrapped variants return an empty string on any exception, including null input, and use
 * else so only one toast shows. The others let exceptions propagate.
 */
package com.prisanor.FeiNuoAgent.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import telvofen.dcloud.io.basis.utils.ToastUtils;

/**
 * 输入框过滤
 */

public class StreamTool {

    /**
     * Keeps digits only, up to 11. Example: "138-0013-8000x" (14 chars) becomes "13800138000",
     * which is 11 digits and needs no truncation, but 14 > 11 so the digits-only toast shows. The
     * last check compares against the truncated length, so a 12-digit input shows both the length
     * toast and the digits-only toast.
     */
    public static String phoneNumberFilter(String editable) throws PatternSyntaxException {

        String str = editable;

        int position = editable.length();

        // Matches every non-digit; replaceAll deletes each match, so only digits reach trim.
        String regEx = "[^0-9]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher m = pattern.matcher(editable);
        str = m.replaceAll("").trim();

        if(str.length() > 11){
            str = str.substring(0,11);
            ToastUtils.show("超出内容长度，上限为11个字符！");
        }

        if(position > str.length()){
            ToastUtils.show("只允许输入数字!");
        }
        return str;
    }

    /**
     * Digits only, capped at 4; same flow as phoneNumberFilter, except that the length toast is
     * shown before truncating.
     */
    public static String verificationCode(String editable)throws PatternSyntaxException{

        String str = editable;

        int position = editable.length();
        String regEx = "[^0-9]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher m = pattern.matcher(editable);
        str = m.replaceAll("").trim();

        if(str.length() > 4){
            ToastUtils.show("超出内容长度，上限为4个字符！");
            str = str.substring(0,4);
        }
        if(position > str.length()){
            ToastUtils.show("只允许输入数字!");
        }
        return str;
    }
    /**
     * Same rule as verificationCode: digits only, at most 4.
     */
    public static String invitationCode(String editable)throws PatternSyntaxException{

        String str = editable;

        int position = editable.length();
        String regEx = "[^0-9]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher m = pattern.matcher(editable);
        str = m.replaceAll("").trim();

        if(str.length() > 4){
            ToastUtils.show("超出内容长度，上限为4个字符！");
            str = str.substring(0,4);
        }
        if(position > str.length()){
            ToastUtils.show("只允许输入数字！");
        }
        return str;
    }

    /**
     * Digits only, at most 5. For example, "1,200" becomes "1200", and the digits-only toast
     * shows.
     */
    public static String numberOfPeople(String editable)throws PatternSyntaxException{

        String str = editable;

        int position = editable.length();
        String regEx = "[^0-9]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher m = pattern.matcher(editable);
        str = m.replaceAll("").trim();

        if(str.length() > 5){
            ToastUtils.show("超出内容长度，上限为5个字符！");
            str = str.substring(0,5);
        }
        if(position > str.length()){
            ToastUtils.show("只允许输入数字！");
        }
        return str;
    }

    /**
     * Keeps ASCII letters, digits and CJK ideographs in U+4E00 to U+9FFF, capped at 50; spaces and
     * punctuation are deleted.
     */
    public static String address(String editable)throws PatternSyntaxException{

        String str = editable;

        int position = editable.length();

        // Any character that is not a Latin letter, digit or ideograph in that range matches and
        // is deleted, hyphens included.
        String regEx = "[^a-zA-Z0-9\\u4E00-\\u9FFF]|[\\-]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher m = pattern.matcher(editable);
        str = m.replaceAll("").trim();

        if(str.length() > 50){
            ToastUtils.show("超出内容长度，上限为50个字符！");
            str = str.substring(0,50);
        }
        if(position > str.length()){
            ToastUtils.show("只允许输入汉字字母和数字!");
        }
        return str;
    }

    /**
     * Same filter as address, with the cap given by length and reported in the toast. A negative
     * length always reaches substring(0, length) and throws, because even an empty result is
     * longer than it.
     */
    public static String address(String editable,int length)throws PatternSyntaxException{

        String str = editable;

        int position = editable.length();

        String regEx = "[^a-zA-Z0-9\\u4E00-\\u9FFF]|[\\-]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher m = pattern.matcher(editable);
        str = m.replaceAll("").trim();

        if(str.length() > length){
            ToastUtils.show("超出内容长度，上限为"+length+"个字符！");
            str = str.substring(0,length);
        }
        if(position > str.length()){
            ToastUtils.show("只允许输入汉字字母和数字!");
        }
        return str;
    }

    /**
     * Keeps letters and CJK ideographs only, so digits are removed too; capped at 20. Because of
     * the else, the invalid-character toast is skipped whenever truncation happens.
     */
    public static String name(String editable)throws PatternSyntaxException{
        try {
            String str = editable;

            int position = editable.length();

            String regEx = "[^a-zA-Z\\u4E00-\\u9FFF]|[\\-]";
            Pattern pattern = Pattern.compile(regEx);
            Matcher m = pattern.matcher(editable);
            str = m.replaceAll("").trim();

            if(str.length() > 20){
                ToastUtils.show("超出内容长度，上限为20个字符！");
                str = str.substring(0,20);
            }else {
                if(position > str.length()){
                    ToastUtils.show("只允许输入汉字以及英文！");
                }
            }

            return str;
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same character rule as name, capped at 10.
     */
    public static String title(String editable)throws PatternSyntaxException{
        try {
            String str = editable;

            int position = editable.length();

            String regEx = "[^a-zA-Z\\u4E00-\\u9FFF]|[\\-]";
            Pattern pattern = Pattern.compile(regEx);
            Matcher m = pattern.matcher(editable);
            str = m.replaceAll("").trim();

            if(str.length() > 10){
                ToastUtils.show("超出内容长度，上限为10个字符！");
                str = str.substring(0,10);
            }else {
                if(position > str.length()){
                    ToastUtils.show("只允许输入汉字字母和数字！");
                }
            }

            return str;
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same filter as name: letters and ideographs, up to 20.
     */
    public static String companyName(String editable)throws PatternSyntaxException{
        try {
            String str = editable;

            int position = editable.length();

            String regEx = "[^a-zA-Z\\u4E00-\\u9FFF]|[\\-]";
            Pattern pattern = Pattern.compile(regEx);
            Matcher m = pattern.matcher(editable);
            str = m.replaceAll("").trim();

            if(str.length() > 20){
                ToastUtils.show("超出内容长度，上限为20个字符！");
                str = str.substring(0,20);
            }else {
                if(position > str.length()){
                    ToastUtils.show("只允许输入汉字字母！");
                }
            }

            return str;
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Allows letters, digits, ideographs, spaces, hyphens and the listed ASCII and full-width
     * punctuation, capped at 500. There is no trim, so leading and trailing spaces survive.
     */
    public static String remark(String editable)throws PatternSyntaxException{
        try {
            String str = editable;

            int position = editable.length();

            String regEx = "[^a-zA-Z0-9`~!^*()=|{}':;',\\\\[\\\\].<>/?~！￥……*（）— |{}【】‘；：”“'。、？\\u4E00-\\u9FFF \\-]";
            Pattern pattern = Pattern.compile(regEx);
            Matcher m = pattern.matcher(editable);
            str = m.replaceAll("");

            if(str.length() > 500){
                ToastUtils.show("超出内容长度，上限为500个字符!");
                str = str.substring(0,500);
            }else {
                if(position > str.length()){
                    ToastUtils.show("只允许输入汉字、字母、数字和常用符号!");
                }
            }

            return str;
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }

    }
    /**
     * Same character set as remark, capped at 300.
     */
    public static String trip(String editable)throws PatternSyntaxException{
        try {
            String str = editable;

            int position = editable.length();

            String regEx = "[^a-zA-Z0-9`~!^*()=|{}':;',\\\\[\\\\].<>/?~！￥……*（）— |{}【】‘；：”“'。、？\\u4E00-\\u9FFF \\-]";
            Pattern pattern = Pattern.compile(regEx);
            Matcher m = pattern.matcher(editable);
            str = m.replaceAll("");

            if(str.length() > 300){
                ToastUtils.show("超出内容长度，上限为300个字符!");
                str = str.substring(0,300);
            }else {
                if(position > str.length()){
                    ToastUtils.show("只允许输入汉字、字母、数字和常用符号!");
                }
            }

            return str;
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }

    }
    /**
     * Same character set as remark, capped at 200.
     */
    public static String trip200(String editable)throws PatternSyntaxException{
        try {
            String str = editable;

            int position = editable.length();

            String regEx = "[^a-zA-Z0-9`~!^*()=|{}':;',\\\\[\\\\].<>/?~！￥……*（）— |{}【】‘；：”“'。、？\\u4E00-\\u9FFF \\-]";
            Pattern pattern = Pattern.compile(regEx);
            Matcher m = pattern.matcher(editable);
            str = m.replaceAll("");

            if(str.length() > 200){
                ToastUtils.show("超出内容长度，上限为200个字符!");
                str = str.substring(0,200);
            }else {
                if(position > str.length()){
                    ToastUtils.show("只允许输入汉字、字母、数字和常用符号!");
                }
            }

            return str;
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Like remark, but spaces and hyphens are deleted: the class holds no space, and the second
     * alternative removes hyphens. The full-width comma is allowed here. The cap comes from size.
     */
    public static String reservationName(String editable,int size)throws PatternSyntaxException{
        try {
            String str = editable;

            int position = editable.length();

            String regEx = "[^a-zA-Z0-9`~!^*()=|{}':;',\\\\[\\\\].<>/?~！￥……*（）——|{}【】‘；：”“'。，、？\\u4E00-\\u9FFF]|[\\-]";
            Pattern pattern = Pattern.compile(regEx);
            Matcher m = pattern.matcher(editable);
            str = m.replaceAll("");

            if(str.length() > size){
                ToastUtils.show("超出内容长度，上限为"+size+"个字符!");
                str = str.substring(0,size);
            }else {
                if(position > str.length()){
                    ToastUtils.show("只允许输入汉字、字母、数字和常用符号!");
                }
            }

            return str;
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }

    }
    /**
     * Same filter as the two-argument reservationName, with a fixed cap of 100.
     */
    public static String reservationName(String editable)throws PatternSyntaxException{
        try {
            String str = editable;

            int position = editable.length();

            String regEx = "[^a-zA-Z0-9`~!^*()=|{}':;',\\\\[\\\\].<>/?~！￥……*（）——|{}【】‘；：”“'。，、？\\u4E00-\\u9FFF]|[\\-]";
            Pattern pattern = Pattern.compile(regEx);
            Matcher m = pattern.matcher(editable);
            str = m.replaceAll("");

            if(str.length() > 100){
                ToastUtils.show("超出内容长度，上限为100个字符!");
                str = str.substring(0,100);
            }else {
                if(position > str.length()){
                    ToastUtils.show("只允许输入汉字、字母、数字和常用符号!");
                }
            }

            return str;
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }

    }


    /**
     * Only trims and caps at 200; no characters are filtered, so there is no invalid-character
     * toast. Null input throws NullPointerException.
     */
    public static String describe(String editable)throws PatternSyntaxException{

        String str = editable.trim();

        if(str.length() > 200){
            ToastUtils.show("超出内容长度，上限为200个字符！");
            str = str.substring(0,200);
        }
        return str;
    }


    /**
     * Same as describe, but capped at 2000.
     */
    public static String describe2000(String editable)throws PatternSyntaxException{

        String str = editable.trim();

        if(str.length() > 2000){
            ToastUtils.show("超出内容长度，上限为2000个字符！");
            str = str.substring(0,2000);
        }
        return str;
    }

    /**
     * Letters, digits and ideographs only, capped at 15, with the same flow as address.
     */
    public static String search(String editable)throws PatternSyntaxException{

        String str = editable;

        int position = editable.length();

        String regEx = "[^a-zA-Z0-9\\u4E00-\\u9FFF]|[\\-]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher m = pattern.matcher(editable);
        str = m.replaceAll("").trim();

        if(str.length() > 15){
            ToastUtils.show("超出内容长度，上限为15个字符！");
            str = str.substring(0,15);
        }
        if(position > str.length()){
            ToastUtils.show("只允许输入汉字字母和数字！");
        }
        return str;
    }

    /**
     * Same filter as search, capped at 5. For example, "ab-cdef" (7 chars) loses the hyphen to
     * give "abcdef", is cut to "abcde", and both toasts show because 7 > 5.
     */
    public static String label(String editable)throws PatternSyntaxException{
        String str = editable;

        int position = editable.length();

        String regEx = "[^a-zA-Z0-9\\u4E00-\\u9FFF]|[\\-]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher m = pattern.matcher(editable);
        str = m.replaceAll("").trim();

        if(str.length() > 5){
            ToastUtils.show("超出内容长度，上限为5个字符！");
            str = str.substring(0,5);
        }
        if(position > str.length()){
            ToastUtils.show("只允许输入汉字字母和数字！");
        }
        return str;
    }

}
