package com.jalvazo.yuhui.bean.sentence;

public class SentenceEntity {
    //提示音口型结果
    public String points;
    //整词发音结果
    public String resultSent;
    //读错音的词汇
    public String errorWords;
    //遗漏词汇
    public String missing = "无";
    //重复词汇
    public String repeat = "无";
    //连读错误词汇
    public String continuity = "无";
    //声调分
    public int tonescore;
    public int toneref;
    //语速
    public double speed;
    //流利度
    public double fluency;
    //专注度
    public double integrity;
    //抑扬顿挫
    public int intonation;
    //文章发音完整度
    public double accuracy;
    //停顿
    public int pause;
    //综合评测
    public double overall;
    public String oldSent;
}
