/*
 * Spells out an int of one to five digits as a Chinese numeral. It works by digit count: the
 * leading digit gets its place word (十, 百, 千 or 万), and the rest is converted by recursing through
 * remainderToCH. A 零 is inserted when the rest is nonzero but shorter than the place below the
 * leading digit.
 */
package com.jalvazo.yuhui.util;

public class NumberToCH {

    /*
    输入参数为数字，只能转出到五位
     */
    public static String numberToCH(int number) {
        // With five or more digits handled only up to five, any longer number falls through every
        // branch and returns an empty string. A single 0 also gives an empty string, because GetCH
        // maps 0 to "".
        String result = "";
        int remainder;      //取模数
        String numberString = String.valueOf(number);       //将输入参数转为字符串
        int l = numberString.length();      //取字符串长度
        if (l == 1)     //如果字符串长度是1
        {
            result = GetCH(number) + result;       //直接添加一位数的汉字返回
        } else if (numberString.length() == 2)      //长度是两位
        {
            // For 25, the leading digit gives 二十 and the recursion adds 五, giving 二十五. For 20, the
            // recursion on 0 adds nothing, giving 二十.
            remainder = number / 10;        //商块

            if (!numberString.substring(0, 1).equals("1"))         //十位为1时不输出"一"，如11只输出十一
            {
                result += GetCH(remainder) + "十";
            } else {
                result += "十";
            }

            remainder = number % 10;        //取模数

            result += numberToCH(remainder);       //递归取得余数对应汉字
        } else if (numberString.length() == 3)      //长度是三位
        {
            remainder = number / 100;               //商块
            result += GetCH(remainder) + "百";

            remainder = number % 100;               //取模数

            // For 205, the remainder 5 has one digit, so 零 is added, giving 二百零五. For 250, the
            // remainder 50 has two digits, so no 零 is added, giving 二百五十.
            if (remainder != 0 && String.valueOf(remainder).length() < 2)             //余数位数不足时补零，如205输出二百零五
            {
                result += "零";
            }

            // Routing through remainderToCH keeps the 一 before 十 here, so 110 becomes 一百一十 rather
            // than 一百十.
            result += remainderToCH(remainder);           //重复取得汉字
        } else if (numberString.length() == 4)
        {
            remainder = number / 1000;
            result += GetCH(remainder) + "千";

            remainder = number % 1000;

            // For 1050, the remainder 50 is shorter than three digits, so the result is 一千零五十. For
            // 1500, the remainder 500 needs no 零, giving 一千五百.
            if (remainder != 0 && String.valueOf(remainder).length() < 3)     //余数位数不足时补零
            {
                result += "零";
            }

            result += remainderToCH(remainder);
        } else if (numberString.length() == 5)
        {
            remainder = number / 10000;
            result += GetCH(remainder) + "万";

            remainder = number % 10000;

            // For 10010, the remainder 10 gets 零 and then 一十, giving 一万零一十.
            if (remainder != 0 && String.valueOf(remainder).length() < 4)     //余数位数不足时补零
            {
                result += "零";
            }

            result += remainderToCH(remainder);
        }

        return result;
    }

    /**
     * The part below a higher place: 10 to 19 keep their 一 there, e.g. 110 gives 一百一十.
     */
    private static String remainderToCH(int remainder) {
        return (remainder >= 10 && remainder < 20 ? "一" : "") + numberToCH(remainder);
    }

    /**
     * Maps the digits 1 to 9 to their characters; 0, or any value outside 0 to 9, gives the empty
     * string.
     */
    private static String GetCH(int int_ch) {
        String NumCH = "";
        switch (int_ch) {
            case 1:
                NumCH = "一";
                break;
            case 2:
                NumCH = "二";
                break;
            case 3:
                NumCH = "三";
                break;
            case 4:
                NumCH = "四";
                break;
            case 5:
                NumCH = "五";
                break;
            case 6:
                NumCH = "六";
                break;
            case 7:
                NumCH = "七";
                break;
            case 8:
                NumCH = "八";
                break;
            case 9:
                NumCH = "九";
                break;
            case 0:
                NumCH = "";
                break;
        }
        return NumCH;
    }
}
