/*
 * Pairs each emoji drawable resource id with a Unicode code point by position, so an emoji picked
 * as an image can be turned into text. The constructor fills the two parallel tables and builds
 * the lookup map once; parse maps a drawable id to its code point, and getEmojiStringByUnicode
 * turns that code point into a String. The map is never rebuilt, so later setter calls change what
 * the getters return but not what parse finds.
 */
package com.teldanex.flower.utils;

import android.app.Activity;

import com.teldanex.flower.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 匹配表情工具
 */
public class EmotionParser {

    /**
     * Maps drawable resource id to code point; it is filled only by initMap.
     */
    private Map<Integer, Integer> hashMap = new HashMap<>();
    /**
     * Order matters: index i must line up with index i of stringList.
     */
    private int[] emotionImgs;
    private List<Integer> stringList;

    public int[] getEmotionImgs() {
        return emotionImgs;
    }

    public void setEmotionImgs(int[] emotionImgs) {
        this.emotionImgs = emotionImgs;
    }

    public List<Integer> getStringList() {
        return stringList;
    }

    public void setStringList(List<Integer> stringList) {
        this.stringList = stringList;
    }

    /**
     * Nothing is read from the activity; both tables are fixed.
     */
    public EmotionParser(Activity activity) {
        initMap();
    }

    private void initMap() {
        emotionImgs = new int[]{
                R.drawable.emoji_702,
                R.drawable.emoji_703,
                R.drawable.emoji_704,
                R.drawable.emoji_705,
                R.drawable.emoji_706,
                R.drawable.emoji_707,
                R.drawable.emoji_710,
                R.drawable.emoji_711,
                R.drawable.emoji_712,
                R.drawable.emoji_713,
                R.drawable.emoji_714,
                R.drawable.emoji_716,
                R.drawable.emoji_719,
                R.drawable.emoji_720,
                R.drawable.emoji_721,
                R.drawable.emoji_723,
                R.drawable.emoji_725,
                R.drawable.emoji_727,
                R.drawable.emoji_729,
                R.drawable.emoji_730,
                R.drawable.emoji_731,
                R.drawable.emoji_733,
                R.drawable.emoji_734,
                R.drawable.emoji_735,
                R.drawable.emoji_736,
                R.drawable.emoji_737,
                R.drawable.emoji_738,
                R.drawable.emoji_741,
                R.drawable.emoji_742,
                R.drawable.emoji_743,
                R.drawable.emoji_744,
                R.drawable.emoji_746,
                R.drawable.emoji_749,
                R.drawable.emoji_750,
                R.drawable.emoji_751,
                R.drawable.emoji_752,
                R.drawable.emoji_754,
                R.drawable.emoji_756,
                R.drawable.emoji_766,
                R.drawable.emoji_767,
                R.drawable.emoji_772,
                R.drawable.emoji_773,
                R.drawable.emoji_775,
                R.drawable.emoji_776,
                R.drawable.emoji_777,
                R.drawable.emoji_709,
                R.drawable.emoji_701,
                R.drawable.emoji_708,
                R.drawable.emoji_47,
                R.drawable.emoji_48,
                R.drawable.emoji_49,
                R.drawable.emoji_78,
                R.drawable.emoji_43

        };
        // Holds 53 code points, one per drawable above; entry i is the text form of
        // emotionImgs[i], e.g. emotionImgs[0] pairs with 128513 and emotionImgs[48] with 9748.
        stringList = new ArrayList<>();
        stringList.add(128513);
        stringList.add(128514);
        stringList.add(128515);
        stringList.add(128516);
        stringList.add(128517);
        stringList.add(128518);
        stringList.add(128521);
        stringList.add(128522);
        stringList.add(128523);
        stringList.add(128524);
        stringList.add(128525);
        stringList.add(128527);
        stringList.add(128530);
        stringList.add(128531);
        stringList.add(128532);
        stringList.add(128534);
        stringList.add(128536);
        stringList.add(128538);
        stringList.add(128540);
        stringList.add(128541);
        stringList.add(128542);
        stringList.add(128544);
        stringList.add(128545);
        stringList.add(128546);
        stringList.add(128547);
        stringList.add(128548);
        stringList.add(128549);
        stringList.add(128552);
        stringList.add(128553);
        stringList.add(128554);
        stringList.add(128555);
        stringList.add(128557);
        stringList.add(128560);
        stringList.add(128561);
        stringList.add(128562);
        stringList.add(128563);
        stringList.add(128565);
        stringList.add(128567);
        stringList.add(128581);
        stringList.add(128582);
        stringList.add(128587);
        stringList.add(128588);
        stringList.add(128589);
        stringList.add(128591);
        stringList.add(128640);
        stringList.add(128520);
        stringList.add(128512);
        stringList.add(128519);
        stringList.add(9748);
        stringList.add(9749);
        stringList.add(9757);
        stringList.add(9925);
        stringList.add(9728);

        // The loop runs over stringList's length and indexes emotionImgs, so adding a code point
        // without a matching drawable throws ArrayIndexOutOfBoundsException, while an extra
        // drawable is simply left out of the map.
        for (int i = 0; i < stringList.size(); i++) {
            hashMap.put(emotionImgs[i], stringList.get(i));
        }
    }

    /**
     * Returns 0 for an unknown id; passing that 0 on to getEmojiStringByUnicode yields a one-char
     * string holding the null character, not an empty string.
     */
    public int parse(int emotionId) {
        if (hashMap.containsKey(emotionId)) {
            return hashMap.get(emotionId);
        } else {
            return 0;
        }
    }

    public String getEmojiStringByUnicode(int unicode){
        // Character.toChars gives two chars for code points above 0xFFFF, e.g. 128513 becomes a
        // surrogate pair of length 2, while 9748 gives one char; an invalid code point throws
        // IllegalArgumentException.
        return new String(Character.toChars(unicode));
    }



}
