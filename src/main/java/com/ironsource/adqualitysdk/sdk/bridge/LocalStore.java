/*
 * Wraps a Database with synchronous get, put, remove, count and page reads, and adds asynchronous
 * variants that post to one lazily created background Handler. sHandler is static, so every
 * LocalStore instance shares one thread, and posted tasks run one at a time in posting order.
 * Completion and value callbacks are handed to TaskRunner instead of running on that thread.
 * putWithTimestamp stores a value and then a second entry whose key adds a decoded suffix and
 * whose value is Clock.now().
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.HashMap;

/**
 * Provides access to a key-value {@link Database}. Asynchronous operations run on a shared
 * background thread.
 */
public class LocalStore {


    /**
     * The class lock makes concurrent first calls create only one HandlerThread; nothing here ever
     * quits that thread.
     */
    public static Handler getHandler() {
        synchronized (LocalStore.class) {
            if (sHandler == null) {
                // The thread name is decoded with offset, length and key taken from run-time
                // platform values.
                HandlerThread thread = new HandlerThread(LocalStore.decode(ExpandableListView.getPackedPositionGroup(0L), 15-(ViewConfiguration.getKeyRepeatTimeout()>>16), (char)((ViewConfiguration.getTouchSlop()>>8)+(63688))).intern());
                thread.start();
                sHandler = new Handler(thread.getLooper());
            }
            return sHandler;
        }
    }

    /**
     * Callback for requesting a value.
     */
    public interface ValueCallback {
        void onValue(String value);
    }

    /**
     * Callback for when a task has completed.
     */
    public interface DoneCallback {
        void onDone();
    }

    /**
     * Guarded by the LocalStore.class lock in getHandler and shared by all instances.
     */
    private static Handler sHandler;
    private Database mDatabase;

    /**
     * Creates a store backed by a new {@link Database}.
     */
    public LocalStore(Context context, String name, String directory) {
        // Each instance owns its own Database, while all instances share the one handler thread.
        mDatabase = new Database(context, name, directory);
    }


    /**
     * A null callback is ignored; otherwise onDone runs from a task handed to TaskRunner.
     */
    private void notifyDone(final DoneCallback callback){
        if (callback != null) {
            TaskRunner.execute(new SafeRunnable() {
                @Override
                public final void runSafely() {
                    callback.onDone();

                }
            });
        }
    }

    private static char[] sCipherTable = {};
    private static long sCipherKey = -8240060014503381992L;

    /**
     * Each output char is table[i + offset] XOR (i * sCipherKey) XOR key, cut to 16 bits, so
     * offset + length must not exceed the table length; the lock protects the static loop index in
     * DecodeState.
     */
    private static String decode(int offset, int length, char key){
        String s;
        synchronized (DecodeState.sLock) {
            char[] result = new char[length];
            DecodeState.sIndex = 0;
            while (DecodeState.sIndex<length) {
                result[DecodeState.sIndex] = (char) (sCipherTable[DecodeState.sIndex+offset] ^ (DecodeState.sIndex * sCipherKey) ^ (key));
                DecodeState.sIndex++;
            }
            s = new String(result);
        }
        return s;

    }

    /**
     * Adds the given key-value and its timestamp to the database and run the callback when done.
     */
    public final void putWithTimestampAsync(final String key, final String value, final DoneCallback doneCallback) {
        getHandler().post(new SafeRunnable() {
            @Override
            public final void runSafely() {
                // The value is fully stored before the done callback is queued.
                putWithTimestamp(key, value);
                notifyDone(doneCallback);
            }
        });
    }

    /**
     * Gets the given value from the database and notifies the ValueCallback when the value has been
     * retrieved.
     */
    public final void getAsync(final String key, final ValueCallback callback) {
        getHandler().post(new SafeRunnable() {
            @Override
            public final void runSafely() {
                // The read always runs; only the delivery of the value is skipped when callback is
                // null.
                final String value = get(key);
                if (callback != null) {
                    TaskRunner.execute(new SafeRunnable() {
                        @Override
                        public final void runSafely() {
                            callback.onValue(value);
                        }
                    });
                }
            }
        });
    }

    /**
     * Adds the given key-value to the database asynchronously.
     */
    public final void putDefault(String key, String value) {
        // Fire-and-forget write: the same queued put, with no done callback.
        putAsync(key, value, null);
    }

    /**
     * Adds the given key-value to the database and run the callback when done.
     */
    public final void putAsync(final String key, final String value, final DoneCallback doneCallback) {
        getHandler().post(new SafeRunnable() {
            @Override
            public final void runSafely() {
                put(key, value);
                notifyDone(doneCallback);
            }
        });
    }

    private static String timestampKey(String key) {
        // The timestamp entry's key is the original key plus a suffix decoded from Color,
        // drawing-cache and process-id values.
        return key + decode(-16777201 - Color.rgb(0, 0, 0), 11 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (char) (android.os.Process.myPid() >> 22)).intern();
    }

    /**
     * This method and the other direct accessors below call Database on the caller's thread;
     * DataLoader calls them only from tasks on the handler.
     */
    public final int count(String s) {
        return mDatabase.count(s);
    }

    public final HashMap<String, String> getMap(String s, int i) {
        return mDatabase.getMap(s, i);
    }

    public final String get(String s) {
        return mDatabase.get(s);
    }

    public final void remove(String s) {
        mDatabase.remove(s);
    }

    public final void put(String s, String s1) {
        mDatabase.put(s, s1);
    }

    public final void putWithTimestamp(String key, String value) {
        put(key, value);
        // The value and then the timestamp are written as two separate puts, and the timestamp is
        // read from Clock after the value has been stored.
        put(timestampKey(key), Long.toString(Clock.now()));
    }
}
