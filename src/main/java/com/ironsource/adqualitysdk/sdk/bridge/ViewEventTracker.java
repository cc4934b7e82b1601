package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Arrays;

import org.json.JSONObject;

final class ViewEventTracker extends EventHandler {
    private static char[] alphabet = {};
    private static char alphabetSize = '\u0006';
    private static int counter = 1;
    private static int lastIndex;
    private ActivityEventTracker activityTracker;
    private boolean flag;

    ViewEventTracker(ActivityEventTracker tracker, boolean flag) {
        this.activityTracker = tracker;
        this.flag = flag;
    }

    @Override
    public final void onClick(JSONObject json, View view, Activity activity) {
        int i2 = (counter + 45) % 128;
        lastIndex = i2;
        byte b;
        int i3;
        if (i2 % 2 != 0) {
            b = (byte) (35 - View.MeasureSpec.getSize(1));
            i3 = KeyEvent.normalizeMetaState(0) + 87;
        } else {
            b = (byte) (View.MeasureSpec.getSize(0) + 71);
            i3 = KeyEvent.normalizeMetaState(0) + 11;
        }
        String a = decodeString("", b, i3);
        sendEvent(a.intern(), json, view, null, activity);
        int i4 = (counter + 71) % 128;
        lastIndex = i4;
    }

    @Override
    public final void onClick(JSONObject json, Object view, Object extra, Object activity) {
        int i2 = (counter + 103) % 128;
        lastIndex = i2;
        onPinch(json, (View) view, extra, (Activity) activity);
        int i3 = (lastIndex + 99) % 128;
        counter = i3;
        if (i3 % 2 == 0) {
            int i4 = 4 / 0;
        }
    }

    @Override
    public final void onShow(JSONObject json, View view, Activity activity) {
        String str;
        int i2 = (lastIndex + 125) % 128;
        counter = i2;
        if (i2 % 2 == 0) {
            str = decodeString("", (byte) (66 << ViewConfiguration.getJumpTapTimeout() / 80), 101 % TextUtils.indexOf("", ""));
        } else {
            str = decodeString("", (byte) (28 - (ViewConfiguration.getJumpTapTimeout() >> 16)), TextUtils.indexOf("", "") + 8);
        }
        sendEvent(str.intern(), json, view, null, activity);
    }

    @Override
    public final void onFocusChange(JSONObject json, Object view, Object activity) {
        int i2 = (counter + 45) % 128;
        lastIndex = i2;
        onFling(json, (View) view, (Activity) activity);
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void onTouch(JSONObject json, Object view, Object activity) {
        int i2 = (counter + 89) % 128;
        lastIndex = i2;
        onHide(json, (View) view, (Activity) activity);
        int i3 = (lastIndex + 49) % 128;
        counter = i3;
        if (i3 % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final void onFling(JSONObject json, View view, Activity activity) {
        int i2 = (lastIndex + 23) % 128;
        counter = i2;
        String str = decodeString("", i2 % 2 == 0 ? (byte) TextUtils.indexOf("", "", 1) : (byte) TextUtils.indexOf("", "", 0), i2 % 2 == 0 ? View.resolveSize(0, 0) * 7 : View.resolveSize(0, 0) + 12);
        sendEvent(str.intern(), json, view, null, activity);
        int i3 = (lastIndex + 91) % 128;
        counter = i3;
    }

    @Override
    public final void onSwipe(JSONObject json, View view, Object extra, Activity activity) {
        int i2 = (lastIndex + 75) % 128;
        counter = i2;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        String str = decodeString("", (byte) (6 - (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1))), Color.argb(0, 0, 0, 0) + 15);
        sendEvent(str.intern(), json, view, extra, activity);
        int i3 = (lastIndex + 85) % 128;
        counter = i3;
    }

    @Override
    public final void onLongClick(JSONObject json, Object view, Object extra, Object activity) {
        int i2 = (counter + 95) % 128;
        lastIndex = i2;
        onSwipe(json, (View) view, extra, (Activity) activity);
        if (i2 % 2 != 0) {
            new Object().hashCode();
            throw null;
        }
        int i3 = (lastIndex + 5) % 128;
        counter = i3;
    }

    @Override
    public final void onScroll(JSONObject json, Object view, Object activity) {
        int i2 = (counter + 87) % 128;
        lastIndex = i2;
        onShow(json, (View) view, (Activity) activity);
        if (i2 % 2 != 0) {
            int i3 = 47 / 0;
        }
        int i4 = (counter + 5) % 128;
        lastIndex = i4;
    }

    @Override
    public final void onTap(JSONObject json, Object view, Object activity) {
        int i2 = (counter + 93) % 128;
        lastIndex = i2;
        onClick(json, (View) view, (Activity) activity);
        if (i2 % 2 != 0) {
            int i3 = 87 / 0;
        }
    }

    @Override
    public final void onItemClick(JSONObject json, Object view, Object extra, Object activity) {
        int i2 = (lastIndex + 35) % 128;
        counter = i2;
        onDoubleTap(json, (View) view, extra, (Activity) activity);
        int i3 = (lastIndex + 113) % 128;
        counter = i3;
    }

    @Override
    public final void onKey(JSONObject json, Object view, Object activity) {
        int i2 = (lastIndex + 23) % 128;
        counter = i2;
        onLongPress(json, (View) view, (Activity) activity);
        int i3 = (lastIndex + 115) % 128;
        counter = i3;
    }

    @Override
    public final void onHide(JSONObject json, View view, Activity activity) {
        int i2 = (counter + 73) % 128;
        lastIndex = i2;
        sendEvent(decodeString("", (byte) (161 - AndroidCharacter.getMirror('0')), 10 - MotionEvent.axisFromString("")).intern(), json, view, null, activity);
        int i3 = (lastIndex + 123) % 128;
        counter = i3;
        if (i3 % 2 == 0) {
            new Object().hashCode();
            throw null;
        }
    }

    @Override
    public final void onDoubleTap(JSONObject json, View view, Object extra, Activity activity) {
        int i2 = (counter + 1) % 128;
        lastIndex = i2;
        byte b;
        int i3;
        String s = "";
        if (i2 % 2 != 0) {
            b = (byte) (124 >> TextUtils.getOffsetAfter(s, 0));
            i3 = 54 >> TextUtils.getOffsetBefore(s, 1);
        } else {
            b = (byte) (TextUtils.getOffsetAfter(s, 0) + 56);
            i3 = TextUtils.getOffsetBefore(s, 0) + 9;
        }
        String str = decodeString(s, b, i3);
        sendEvent(str.intern(), json, view, extra, activity);
        int i5 = (counter + 39) % 128;
        lastIndex = i5;
    }

    @Override
    public final void onPinch(JSONObject json, View view, Object extra, Activity activity) {
        int i2 = (counter + 107) % 128;
        lastIndex = i2;
        String str = i2 % 2 != 0
                ? decodeString("", (byte) ((byte) KeyEvent.getModifierMetaStateMask() * 17), 16777236 >> Color.rgb(1, 0, 0))
                : decodeString("", (byte) (111 - (byte) KeyEvent.getModifierMetaStateMask()), Color.rgb(0, 0, 0) + 16777236);
        sendEvent(str.intern(), json, view, extra, activity);
        int i3 = (counter + 95) % 128;
        lastIndex = i3;
        if (i3 % 2 != 0) {
            new Object().hashCode();
            throw null;
        }
    }

    @Override
    public final void onLongPress(JSONObject json, View view, Activity activity) {
        int i2 = (lastIndex + 101) % 128;
        counter = i2;
        sendEvent(decodeString("", (byte) (113 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), (ViewConfiguration.getTapTimeout() >> 16) + 16).intern(), json, view, null, activity);
        int i3 = (counter + 33) % 128;
        lastIndex = i3;
        if (i3 % 2 != 0) {
            new Object().hashCode();
            throw null;
        }
    }

    // Prefixes the event name and forwards it with its arguments to the owning tracker
    private void sendEvent(String eventName, JSONObject json, View view, Object extra, Activity activity) {
        StringBuilder sb = new StringBuilder(decodeString("", (byte) (47 - View.MeasureSpec.getMode(0)), Color.red(0) + 15).intern());
        sb.append(eventName);
        this.activityTracker.writeToWatchLinkLog(sb.toString(), this.flag, false, Arrays.asList(new Object[]{json, view, extra, activity}));
        int i2 = (lastIndex + 115) % 128;
        counter = i2;
        if (i2 % 2 == 0) {
            int i3 = 27 / 0;
        }
    }

    // Decodes character pairs through a square substitution table
    private static String decodeString(String cipherText, byte firstKey, int secondKey) {
        char[] charArray = cipherText != null ? cipherText.toCharArray() : null;
        String result;
        synchronized (SquareCipherState.lock) {
            char[] table = alphabet;
            char width = alphabetSize;
            int length = secondKey;
            char[] plain = new char[length];
            if (length % 2 != 0) {
                length--;
                plain[length] = (char) (charArray[length] - firstKey);
            }
            if (length > 1) {
                SquareCipherState.position = 0;
                while (SquareCipherState.position < length) {
                    int i = SquareCipherState.position;
                    SquareCipherState.firstChar = charArray[i];
                    SquareCipherState.secondChar = charArray[i + 1];
                    if (SquareCipherState.firstChar == SquareCipherState.secondChar) {
                        plain[i] = (char) (SquareCipherState.firstChar - firstKey);
                        plain[i + 1] = (char) (SquareCipherState.secondChar - firstKey);
                    } else {
                        SquareCipherState.firstRow = SquareCipherState.firstChar / width;
                        SquareCipherState.firstColumn = SquareCipherState.firstChar % width;
                        SquareCipherState.secondRow = SquareCipherState.secondChar / width;
                        SquareCipherState.secondColumn = SquareCipherState.secondChar % width;
                        if (SquareCipherState.firstColumn == SquareCipherState.secondColumn) {
                            SquareCipherState.firstRow = ((SquareCipherState.firstRow + width) - 1) % width;
                            SquareCipherState.secondRow = ((SquareCipherState.secondRow + width) - 1) % width;
                            int i2 = (SquareCipherState.firstRow * width) + SquareCipherState.firstColumn;
                            int i3 = (SquareCipherState.secondRow * width) + SquareCipherState.secondColumn;
                            plain[i] = table[i2];
                            plain[i + 1] = table[i3];
                        } else if (SquareCipherState.firstRow == SquareCipherState.secondRow) {
                            SquareCipherState.firstColumn = ((SquareCipherState.firstColumn + width) - 1) % width;
                            SquareCipherState.secondColumn = ((SquareCipherState.secondColumn + width) - 1) % width;
                            int i2 = (SquareCipherState.firstRow * width) + SquareCipherState.firstColumn;
                            int i3 = (SquareCipherState.secondRow * width) + SquareCipherState.secondColumn;
                            plain[i] = table[i2];
                            plain[i + 1] = table[i3];
                        } else {
                            int i2 = (SquareCipherState.firstRow * width) + SquareCipherState.secondColumn;
                            int i3 = (SquareCipherState.secondRow * width) + SquareCipherState.firstColumn;
                            plain[i] = table[i2];
                            plain[i + 1] = table[i3];
                        }
                    }
                    SquareCipherState.position += 2;
                }
            }
            result = new String(plain);
        }
        return result;
    }
}
