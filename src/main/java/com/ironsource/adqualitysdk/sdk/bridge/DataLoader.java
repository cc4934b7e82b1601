/*
 * Stores, lists, counts and removes JSON-backed records in a LocalStore, keying each one as mName
 * followed by the record's own key. All store access runs as tasks posted to LocalStore's shared
 * handler, and results go back to callers through TaskRunner. requestPage reads one page of
 * entries under the name prefix and parses every value into a Record. loadAsync writes a record
 * only while a prefix count is at or below mLimit, and saveAsync deletes by the same key that
 * loadAsync writes. The server part given to the constructor is used only by buildUrl, which
 * places it between two decoded strings and passes the result to the error loggers.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class that knows how to load data.
 */
public final class DataLoader {

    /**
     * Prefix that prefixKey puts in front of every key this loader reads, writes, counts or
     * removes, so that its entries can be found by prefix.
     */
    private final String mName;
    /**
     * Server part of the URL; read only in buildUrl, where it sits between the two decoded pieces.
     */
    private final String mPrefix;
    /**
     * Fixed at 10000 by the constructor; loadAsync tests count <= mLimit, so a count of exactly
     * 10000 still lets one more record be written.
     */
    private final int mLimit;
    /**
     * Package-private so code in the same package can use the same store; every access in this
     * class runs on LocalStore's handler thread.
     */
    final LocalStore mStore;

    /**
     * Creates a data loader with the given settings.
     *
     * @param server part of the server URL
     * @param name   prefix of the keys under which this loader stores its records
     * @param store  the local store
     */
    public DataLoader(String server, String name, LocalStore store) {
        mName = name;
        mLimit = 10000;
        mPrefix = server;
        mStore = store;
    }

    /**
     * Callback for requesting an object count.
     */
    public interface IntCallback {
        /**
         * Receives the count computed on the handler thread; it is invoked from a task given to
         * TaskRunner.
         */
        void onCount(int count);
    }

    /**
     * Callback for requesting a list of objects.
     */
    public interface ListCallback {
        /**
         * Receives the parsed records of one page; the list is empty when the page has no entries
         * or none of them parse.
         */
        void onList(List<Record> result);
    }


    /**
     * Wraps the JSON in a new Record; any checks on the content are left to the Record
     * constructor.
     */
    public static Record fromJson(JSONObject json){
        return new Record(json);
    }


    /**
     * Issue an asynchronous request for some of the records we would load.
     */
    public final void requestPage(final int page, final ListCallback callback) {
            // The read and the parsing run on the store's handler thread; the page number goes to
            // getMap unchanged, so its meaning is whatever Database.getMap defines.
            LocalStore.getHandler().post(new SafeRunnable() {
                @Override
                public final void runSafely() {
                    // prefixKey("") is just mName, so the query covers the keys that belong to
                    // this loader.
                    HashMap<String, String> entries = mStore.getMap(prefixKey(""), page);
                    final List<Record> result = new ArrayList<>();
                    // Iterates the HashMap's values, so the list order follows hash order rather
                    // than key order or insertion order.
                    for (String value : entries.values()) {
                        try {
                            // A value that fails to parse throws JSONException and is dropped, so
                            // a page can yield fewer records than it has entries.
                            result.add(fromJson(new JSONObject(value)));
                        } catch (JSONException e) {
                            // entries that are not valid JSON are skipped
                        }
                    }

                    // Return the loaded records through the task runner
                    TaskRunner.execute(new SafeRunnable() {
                        @Override
                        public final void runSafely() {
                            // Runs after the whole page has been parsed; callback is called with
                            // no null check, so callers must pass one.
                            callback.onList(result);
                        }
                    });
                }
            });

    }




    /**
     * Issues an asynchronous request for the total count of records available.
     */
    public final void requestCount(final IntCallback callback) {
        // The count runs on the handler thread, so it is ordered after any earlier posted writes.
        LocalStore.getHandler().post(new SafeRunnable() {
            // Because this flag is true, decodeReversed always takes its byte branch and never
            // reaches the other two.
            private static boolean sUseBytes = true;
            // Subtracted from every table lookup in decodeReversed, whichever branch runs.
            private static int sShift = 199;
            // Consulted only when sUseBytes is false; it picks the char branch over the int-array
            // branch.
            private static boolean sUseChars = true;
            // Lookup table that decodeReversed indexes with each source element plus or minus the
            // shift.
            private static char[] sTable = {'\u00f1'};

            @Override
            public final void runSafely() throws UnsupportedEncodingException {
                // The key prefix is mName plus a string decoded at run time, with a shift derived
                // from AndroidCharacter.getMirror('0'); intern() returns the canonical pooled
                // instance.
                final int count = mStore.count(prefixKey(decodeReversed(null, 175 - AndroidCharacter.getMirror('0'), null, "").intern()));

                // Return our count through the task runner
                TaskRunner.execute(new SafeRunnable() {
                    @Override
                    public final void runSafely() {
                        // Called without a null check, so a null callback fails on the TaskRunner
                        // side rather than here.
                        callback.onCount(count);
                    }
                });
            }

            // Decodes characters through the table, reading the source from its end
            private static String decodeReversed(int[] codes, int shift, String chars, String bytes) throws UnsupportedEncodingException {
                // ISO-8859-1 maps each char from 0 to 255 to a single byte; the checked exception
                // comes from getBytes(String), although every Java runtime must support that
                // charset.
                byte[] byteData = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
                char[] charData = chars != null ? chars.toCharArray() : null;
                String result;
                // The index and length live in static fields of ReverseCipherState, so the lock
                // keeps concurrent decodes from overwriting each other's loop state.
                synchronized (ReverseCipherState.sLock) {
                    char[] table = sTable;
                    int tableShift = sShift;
                    // The first enabled flag picks the source: bytes first, then chars, then the
                    // int codes; only the byte branch adds the shift, and the others subtract it.
                    if (sUseBytes) {
                        char[] decoded = new char[ReverseCipherState.sLength = byteData.length];
                        ReverseCipherState.sIndex = 0;
                        while (ReverseCipherState.sIndex < ReverseCipherState.sLength) {
                            // Output position i takes source element length-1-i, so with length 3,
                            // decoded[0] comes from byteData[2]; Java bytes are signed, so values
                            // of 0x80 and above enter the index as negative numbers.
                            decoded[ReverseCipherState.sIndex] = (char) (table[byteData[ReverseCipherState.sLength - 1 - ReverseCipherState.sIndex] + shift] - tableShift);
                            ReverseCipherState.sIndex++;
                        }
                        return new String(decoded);
                    }
                    if (sUseChars) {
                        char[] decoded = new char[ReverseCipherState.sLength = charData.length];
                        ReverseCipherState.sIndex = 0;
                        while (ReverseCipherState.sIndex < ReverseCipherState.sLength) {
                            decoded[ReverseCipherState.sIndex] = (char) (table[charData[ReverseCipherState.sLength - 1 - ReverseCipherState.sIndex] - shift] - tableShift);
                            ReverseCipherState.sIndex++;
                        }
                        return new String(decoded);
                    }
                    // Reached only when both flags are false; codes must then be non-null.
                    char[] decoded = new char[ReverseCipherState.sLength = codes.length];
                    ReverseCipherState.sIndex = 0;
                    while (ReverseCipherState.sIndex < ReverseCipherState.sLength) {
                        decoded[ReverseCipherState.sIndex] = (char) (table[codes[ReverseCipherState.sLength - 1 - ReverseCipherState.sIndex] - shift] - tableShift);
                        ReverseCipherState.sIndex++;
                    }
                    result = new String(decoded);
                }
                return result;
            }
        });
    }

    /**
     * Called after a caller offers us a record. Store the record.
     */
    public final void loadAsync(final Record record, final SafeRunnable callback) {
        // The limit check and the write run together on the single handler thread, so no other
        // posted store task can run between them.
        LocalStore.getHandler().post(new SafeRunnable() {
            // Key material for decodeBlocks; each call clones it so that its per-call changes
            // never reach this array.
            private static int[] sCipherKey = {};

            @Override
            public final void runSafely() {
                // The result length is computed from getKeyRepeatTimeout() >> 16. When the count
                // is above mLimit, the record is not stored and control goes straight to the
                // callback below.
                if (mStore.count(prefixKey(decodeBlocks(new int[]{}, 1 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) <= mLimit) {
                    String key = buildKey(record);
                    // A null or empty key is reported and the method returns without running the
                    // callback, unlike the JSON failure path, which does run it.
                    if (TextUtils.isEmpty(key)) {
                        // The timeout's sign becomes -1, 0 or 1 and is added to 11, so the decoded
                        // message length is 10, 11 or 12.
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        ErrorLogger.report(buildUrl(),
                                decodeBlocks(new int[]{}, (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 11).intern(),
                                decodeBlocks(new int[]{}, 45 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), true);
                        return;
                    }
                    String jsonString;
                    try {
                        // The record is serialized once, and the same string is both logged and
                        // stored.
                        jsonString = record.toJson().toString();
                    } catch (JSONException e) {
                        // The error is reported under this anonymous class's name, and the
                        // callback still runs so that callers are told the call has finished.
                        ErrorReporter.report(getClass().getName(), "record is not valid JSON", e, true);
                        if (callback != null) {
                            TaskRunner.execute(callback);
                        }
                        return;
                    }
                    // The record is logged with its JSON before it is stored, so a failing put
                    // still leaves the log entry.
                    ErrorLogger.reportWithData(buildUrl(),
                            decodeBlocks(new int[]{}, TextUtils.lastIndexOf("", '0') + 13).intern(),
                            decodeBlocks(new int[]{}, 15 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(),
                            jsonString, true);
                    // A synchronous write on the handler thread, under mName plus the record's
                    // key.
                    mStore.put(key, jsonString);
                }

                // Runs both after a successful store and when the limit skipped the write.
                if (callback != null) {
                    TaskRunner.execute(callback);
                }
            }

            // Decodes pairs of ints as 64-bit blocks with a 16-round Feistel network
            private static String decodeBlocks(int[] data, int length) {
                String result;
                synchronized (BlockCipherState.sLock) {
                    // Each pair of ints becomes four 16-bit chars, so the output holds twice as
                    // many chars as there are ints.
                    char[] block = new char[4];
                    char[] chars = new char[data.length << 1];
                    // The clone gives each call a fresh key array, so the changes prepareKey makes
                    // to it stay local.
                    int[] key = sCipherKey.clone();
                    BlockCipherState.sIndex = 0;
                    // Steps by two and reads data[i + 1], so data must have an even length; the
                    // loop body, and so any indexing of key, runs only when data is non-empty.
                    while (BlockCipherState.sIndex < data.length) {
                        block[0] = (char) (data[BlockCipherState.sIndex] >> 16);
                        block[1] = (char) data[BlockCipherState.sIndex];
                        block[2] = (char) (data[BlockCipherState.sIndex + 1] >> 16);
                        block[3] = (char) data[BlockCipherState.sIndex + 1];
                        // Because char is unsigned, (high << 16) + low rebuilds each original
                        // 32-bit half exactly.
                        BlockCipherState.sLeft = (block[0] << 16) + block[1];
                        BlockCipherState.sRight = (block[2] << 16) + block[3];
                        BlockCipherState.prepareKey(key);
                        for (int i = 0; i < 16; i++) {
                            // In each of the 16 rounds, the left half is XORed with key[i], the
                            // right half becomes feistel(left) XOR right, and then the halves
                            // swap.
                            BlockCipherState.sRight = BlockCipherState.feistel(BlockCipherState.sLeft ^= key[i]) ^ BlockCipherState.sRight;
                            int swap = BlockCipherState.sLeft;
                            BlockCipherState.sLeft = BlockCipherState.sRight;
                            BlockCipherState.sRight = swap;
                        }
                        // Undoes the last round's swap, then XORs the halves with key[16] and
                        // key[17], so key needs at least 18 entries.
                        int swap = BlockCipherState.sLeft;
                        BlockCipherState.sLeft = BlockCipherState.sRight;
                        BlockCipherState.sRight = swap;
                        BlockCipherState.sRight = swap ^ key[16];
                        BlockCipherState.sLeft ^= key[17];
                        block[0] = (char) (BlockCipherState.sLeft >>> 16);
                        block[1] = (char) BlockCipherState.sLeft;
                        block[2] = (char) (BlockCipherState.sRight >>> 16);
                        block[3] = (char) BlockCipherState.sRight;
                        BlockCipherState.prepareKey(key);
                        // The pair at data index i fills chars 2i to 2i+3; for example, i = 2
                        // writes chars 4 to 7.
                        chars[BlockCipherState.sIndex << 1] = block[0];
                        chars[(BlockCipherState.sIndex << 1) + 1] = block[1];
                        chars[(BlockCipherState.sIndex << 1) + 2] = block[2];
                        chars[(BlockCipherState.sIndex << 1) + 3] = block[3];
                        BlockCipherState.sIndex += 2;
                    }
                    // length must lie between 0 and chars.length, or the String constructor
                    // throws; shorter values drop trailing chars.
                    result = new String(chars, 0, length);
                }
                return result;
            }
        });
    }

    /**
     * Remove the given record.
     */
    public final void saveAsync(final Record record) {
        // The removal runs on the handler thread after any earlier posted writes; there is no
        // completion callback.
        LocalStore.getHandler().post(new SafeRunnable() {
            @Override
            public final void runSafely() {
                mStore.remove(buildKey(record));
            }
        });
    }


    /**
     * loadAsync and saveAsync both build keys here, so a saved record is removed by exactly the
     * key it was stored under.
     */
    private String buildKey(Record record) {
        return prefixKey(record.getKey());
    }

    private String prefixKey(String key) {
        return mName + key;
    }

    /**
     * Return the URL of the server.
     */
    final String buildUrl() {
        // Each decode length is derived from a ViewConfiguration value shifted right, plus one.
        return decode("", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1).intern()
                + mPrefix
                + decode("", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1).intern();
    }

        /**
         * Passed to StringCipher.process and also multiplied by each offset in decode's mixing
         * step.
         */
        private static long sKey = 102006550825349663L;



    /**
     * After process, the first four chars serve as a key: each later char i is XORed with
     * password[i % 4] and with the low 16 bits of sKey * (i - 4); for example, char 5 uses
     * password[1] and sKey * 1. The returned string drops those four chars, so process must return
     * at least four.
     */
    private static String decode(String value, int keySize) {
        char[] data = value != null ? value.toCharArray() : null;
        String result;
        synchronized (StringCipher.sLock) {
            char[] password = StringCipher.process(sKey, data, keySize);
            for (StringCipher.sIndex = 4; StringCipher.sIndex<password.length; StringCipher.sIndex++) {
                StringCipher.sOffset = StringCipher.sIndex - 4;

                password[StringCipher.sIndex] ^= password[StringCipher.sIndex % 4];
                password[StringCipher.sIndex] ^= sKey * StringCipher.sOffset;
            }
            result = new String(password, 4, password.length - 4);
        }
        return result;
    }

    }
