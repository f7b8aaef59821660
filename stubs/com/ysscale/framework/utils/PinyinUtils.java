package com.ysscale.framework.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Stand-in for the com.ysscale framework, which no registry serves: only the members this project calls.
 */
public class PinyinUtils {

    /** 汉字取拼音首字母, 其他字符原样保留 */
    public static String getPinYinHeadChar(String text) {
        StringBuilder head = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            head.append(pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : c);
        }
        return head.toString();
    }
}
