/*
 * Per-word speech evaluation result that can be passed between Android components as a Parcelable.
 * writeToParcel writes the seventeen fields in a fixed order, and the Parcel constructor reads
 * them back in that same order; CREATOR calls that constructor. The public no-arg constructor
 * leaves every field at its default for direct filling. toString lists all fields for logging.
 */
package com.jalvazo.yuhui.bean.sentence;

import android.os.Parcel;
import android.os.Parcelable;

public class SentenceCode implements Parcelable {

    //单词拼写
    public String charStr;
    //单词评分
    public int score;
    //0 代表单词为中文的， 1.代表单词为发音的，
    public int fakePron;
    //单词在音频的开始时间
    public int start;
    //单词在音频的结束时间
    public int end;
    //单词的时长
    public int dur;
    //单词的流利度
    public double fluency;
    //0 代表没划重点 1.代表划重点
    public int stressref;
    //后四个是实时评估时获取的专用标识（单词） 重音分数
    public int stressscore;
    //声调对错
    public int toneref;
    //声调分数
    public int tonescore;
    //句子对错
    public int senseref;
    //句子分数
    public int sensescore;
    //1代表此单词有连读， 0代表没有连读
    public int liaisonref;
    //连读分数，有就是得该单词的分数，没有就为0
    public int liaisonscore;
    //增加、丢失、替换等情况，取值范围（0，1，2，3）。0 代表正确，1 代表丢失， 2 代表增加，3
    //代表替换。
    public int dpType;
    //是否有停顿，0：流利， 1：停顿过长
    public int isPause;

    public SentenceCode() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format: one string, then ints, with fluency as the only
        // double at position seven. Any added or moved field must change identically in
        // SentenceCode(Parcel), or later values land in the wrong fields.
        dest.writeString(this.charStr);
        dest.writeInt(this.score);
        dest.writeInt(this.fakePron);
        dest.writeInt(this.start);
        dest.writeInt(this.end);
        dest.writeInt(this.dur);
        dest.writeDouble(this.fluency);
        dest.writeInt(this.stressref);
        dest.writeInt(this.stressscore);
        dest.writeInt(this.toneref);
        dest.writeInt(this.tonescore);
        dest.writeInt(this.senseref);
        dest.writeInt(this.sensescore);
        dest.writeInt(this.liaisonref);
        dest.writeInt(this.liaisonscore);
        dest.writeInt(this.dpType);
        dest.writeInt(this.isPause);
    }

    /**
     * Reads strictly in the written order; charStr comes back null if it was null when written.
     */
    protected SentenceCode(Parcel in) {
        this.charStr = in.readString();
        this.score = in.readInt();
        this.fakePron = in.readInt();
        this.start = in.readInt();
        this.end = in.readInt();
        this.dur = in.readInt();
        this.fluency = in.readDouble();
        this.stressref = in.readInt();
        this.stressscore = in.readInt();
        this.toneref = in.readInt();
        this.tonescore = in.readInt();
        this.senseref = in.readInt();
        this.sensescore = in.readInt();
        this.liaisonref = in.readInt();
        this.liaisonscore = in.readInt();
        this.dpType = in.readInt();
        this.isPause = in.readInt();
    }

    /**
     * Static field that Android uses to rebuild single instances and arrays of this class from a
     * Parcel.
     */
    public static final Parcelable.Creator<SentenceCode> CREATOR = new Parcelable.Creator<SentenceCode>() {
        @Override
        public SentenceCode createFromParcel(Parcel source) {
            return new SentenceCode(source);
        }

        @Override
        public SentenceCode[] newArray(int size) {
            return new SentenceCode[size];
        }
    };

    @Override
    public String toString() {
        return "SentenceCode{" +
                "charStr='" + charStr + '\'' +
                ", score=" + score +
                ", fakePron=" + fakePron +
                ", start=" + start +
                ", end=" + end +
                ", dur=" + dur +
                ", fluency=" + fluency +
                ", stressref=" + stressref +
                ", stressscore=" + stressscore +
                ", toneref=" + toneref +
                ", tonescore=" + tonescore +
                ", senseref=" + senseref +
                ", sensescore=" + sensescore +
                ", liaisonref=" + liaisonref +
                ", liaisonscore=" + liaisonscore +
                ", dpType=" + dpType +
                ", isPause=" + isPause +
                '}';
    }
}
