/*
 * Turns script callbacks, passed in as untyped argument lists, into Android click and touch
 * listeners, MediaPlayer completion, error, prepared and start listeners, async tasks, bridge
 * message and event handlers, and dynamic proxies, and attaches such listeners to views and
 * players through ListenerBinder. Each create method reads a ScriptCallback at index 0 and an
 * optional extra list. It returns an anonymous object whose event method calls the callback with
 * the sink and tracker, passing the event values followed by the extras, assembled by buildArgs.
 * Each set method binds a listener to its target, either directly or through a new forwarding
 * wrapper, chosen by a boolean at index 2. Most create methods log failures under the tracker's
 * tag and return null. Log messages come from two private decoders that keep their working state
 * in static holders guarded by per-decoder locks.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class WebViewListeners extends AbstractAdComponent {
    // Tables and keys for decoding the obfuscated string constants below.
    private static int charShift = 236;
    /**
     * When true, decodeTable takes its input from the byte string and returns before the char and
     * int paths are reached.
     */
    private static boolean decodeBytes = true;
    /**
     * Consulted only when decodeBytes is false; selects the char-array path of decodeTable.
     */
    private static boolean decodeChars = true;
    /**
     * decodeTable looks up each input code, shifted by its offset, in this table and subtracts
     * charShift from the entry found.
     */
    private static char[] charTable = {};
    /**
     * Mixed into every character by decodeXor; the cast to char keeps only the low 16 bits of the
     * result.
     */
    private static long xorKey = -696092274333958037L;

    /**
     * Returns null when index 0 holds no callback, so callers must handle a missing handler.
     * Otherwise handle() forwards each message's type and data to the callback.
     */
    public final BridgeMessage createRequestHandler(
            final ActivityEventTracker activityEventTracker,
            final List<Object> arguments,
            final BridgeCallbackSink callbacks) {
        final ScriptCallback onAction = argument(arguments, 0, ScriptCallback.class);
        final List<Object> onActionArgs = new ArrayList<>();
        // The extra arguments at index 1 are optional. When present they are copied into a fresh
        // list that the returned handler captures.
        if (arguments.size() > 1) {
            onActionArgs.addAll(argument(arguments, 1, List.class));
        }
        if (onAction != null) {
            return new BridgeMessage(activityEventTracker) {
                @Override
                public boolean handle(final String type, final String data) {
                    // The callback receives the message object itself, then type and data, then
                    // the extras.
                    onAction.call(callbacks, activityEventTracker, buildArgs(onActionArgs, this, type, data));
                    // Reports the message as handled whatever the callback returns.
                    return true;
                }
            };
        } else {
            return null;
        }
    }

    /**
     * Adds the message at index 0 to the shared BridgeRegistry singleton. removeBridgeHandler is
     * the matching call that takes it out again. Both return null as the bridge's empty result.
     */
    public static Object addBridgeHandler(final List<Object> arguments) {
        final BridgeMessage message = argument(arguments, 0, BridgeMessage.class);
        final BridgeRegistry registry = BridgeRegistry.getInstance();
        registry.add(message);
        return null;
    }

    public static Object removeBridgeHandler(final List<Object> arguments) {
        final BridgeMessage message = argument(arguments, 0, BridgeMessage.class);
        final BridgeRegistry registry = BridgeRegistry.getInstance();
        registry.remove(message);
        return null;
    }

    /**
     * The returned listener invokes the script callback on every click. Any exception while
     * reading the arguments is logged and turns into a null result instead of reaching the script
     * side.
     */
    public final Object createClickListener(
            final ActivityEventTracker activityEventTracker,
            final List<Object> arguments,
            final BridgeCallbackSink callbacks) {
        try {
            final ScriptCallback onClick = argument(arguments, 0, ScriptCallback.class);
            final List<Object> onClickArgs = listArgument(arguments, 1);

            return new ViewClickSupport.ClickListener() {
                @Override
                public void onClick(final ViewClickSupport source, final View view) {
                    // The callback gets the listener, the click source and the view, followed by
                    // the extras; its return value is ignored.
                    onClick.call(callbacks, activityEventTracker, buildArgs(onClickArgs, this, source, view));
                }
            };
        } catch (final Exception exception) {
            Logger.error(activityEventTracker.getTag(),
                    decodeTable(null, View.MeasureSpec.getSize(0) + 127, null, "").intern(), exception);
            return null;
        }
    }

    public final Object setClickListener(final List<Object> arguments) {
        final View view = argument(arguments, 0, View.class);
        final ViewClickSupport.ClickListener onClick = argument(arguments, 1, ViewClickSupport.ClickListener.class);

        // With no third argument, or false there, the listener is wrapped in a new forwarding
        // listener, so the binder holds a different object from the one passed in. For example,
        // [view, l] binds a wrapper, while [view, l, true] binds l itself.
        if (!argumentIsTrue(arguments, 2)) {
            ListenerBinder.setClickListener(view, new ViewClickSupport.ClickListener() {
                @Override
                public void onClick(final ViewClickSupport source, final View view) {
                    onClick.onClick(source, view);
                }
            });
        } else {
            ListenerBinder.setClickListener(view, onClick);
        }
        return null;
    }

    public static View.OnClickListener getClickListener(final List<Object> arguments) {
        // Reads back whatever ListenerBinder currently holds for the view at index 0.
        return ListenerBinder.getClickListener(argument(arguments, 0, View.class));
    }

    /**
     * Same pattern as createClickListener, except that the callback's result decides the touch
     * listener's return value.
     */
    public final Object createTouchListener(
            final ActivityEventTracker activityEventTracker,
            final List<Object> arguments,
            final BridgeCallbackSink callbacks) {
        try {
            final ScriptCallback onTouch = argument(arguments, 0, ScriptCallback.class);
            final List<Object> onTouchArgs = listArgument(arguments, 1);

            return new ViewTouchSupport.TouchListener() {
                @Override
                public boolean onTouch(final ViewTouchSupport source, final View view, final MotionEvent event) {
                    // The callback result is unwrapped with getValue and returned as the
                    // listener's boolean, so the script controls whether the touch counts as
                    // consumed.
                    return onTouch.call(callbacks, activityEventTracker, buildArgs(onTouchArgs, this, source, view, event)).getValue();
                }
            };
        } catch (final Exception exception) {
            Logger.error(activityEventTracker.getTag(),
                    decodeTable(null, 127 - (ViewConfiguration.getWindowTouchSlop() >> 8), null, "").intern(), exception);
            return null;
        }
    }

    public final Object setTouchListener(final List<Object> arguments) {
        final View view = argument(arguments, 0, View.class);
        final ViewTouchSupport.TouchListener onTouch = argument(arguments, 1, ViewTouchSupport.TouchListener.class);

        // A missing or false flag binds a forwarding wrapper; true binds the given listener as is.
        if (!argumentIsTrue(arguments, 2)) {
            ListenerBinder.setTouchListener(view, new ViewTouchSupport.TouchListener() {
                @Override
                public boolean onTouch(final ViewTouchSupport source, final View view, final MotionEvent event) {
                    return onTouch.onTouch(source, view, event);
                }
            });
        } else {
            ListenerBinder.setTouchListener(view, onTouch);
        }
        return null;
    }

    public static View.OnTouchListener getTouchListener(final List<Object> arguments) {
        // Returns the touch listener ListenerBinder keeps for the view at index 0.
        return ListenerBinder.getTouchListener(argument(arguments, 0, View.class));
    }

    /**
     * Builds a completion listener that calls the script with the listener, the source and the
     * finished MediaPlayer, then the extras.
     */
    public final Object createCompletionListener(
            final ActivityEventTracker activityEventTracker,
            final List<Object> arguments,
            final BridgeCallbackSink callbacks) {
        try {
            final ScriptCallback onCompletion = argument(arguments, 0, ScriptCallback.class);
            final List<Object> onCompletionArgs = listArgument(arguments, 1);

            return new PlayerCompletionSupport.CompletionListener() {
                @Override
                public void onCompletion(final PlayerCompletionSupport source, final MediaPlayer player) {
                    onCompletion.call(callbacks, activityEventTracker, buildArgs(onCompletionArgs, this, source, player));
                }
            };
        } catch (final Exception exception) {
            Logger.error(activityEventTracker.getTag(),
                    decodeTable(null, 127 - (ViewConfiguration.getKeyRepeatDelay() >> 16), null, "").intern(), exception);
            return null;
        }
    }

    public final Object setCompletionListener(final List<Object> arguments) {
        final MediaPlayer player = argument(arguments, 0, MediaPlayer.class);
        final PlayerCompletionSupport.CompletionListener onCompletion =
                argument(arguments, 1, PlayerCompletionSupport.CompletionListener.class);

        // The flag at index 2 picks between binding a wrapper and binding the listener itself, as
        // in the click and touch setters.
        if (!argumentIsTrue(arguments, 2)) {
            ListenerBinder.setCompletionListener(player, new PlayerCompletionSupport.CompletionListener() {
                @Override
                public void onCompletion(final PlayerCompletionSupport source, final MediaPlayer player) {
                    onCompletion.onCompletion(source, player);
                }
            });
        } else {
            ListenerBinder.setCompletionListener(player, onCompletion);
        }
        return null;
    }

    /**
     * The error listener passes the MediaPlayer what and extra codes to the script and returns the
     * unwrapped callback result as its own boolean.
     */
    public final Object createErrorListener(
            final ActivityEventTracker activityEventTracker,
            final List<Object> arguments,
            final BridgeCallbackSink callbacks) {
        try {
            final ScriptCallback onError = argument(arguments, 0, ScriptCallback.class);
            final List<Object> onErrorArgs = listArgument(arguments, 1);

            return new PlayerErrorSupport.ErrorListener() {
                @Override
                public boolean onError(
                        final PlayerErrorSupport source,
                        final MediaPlayer player,
                        final int what,
                        final int extra) {
                    return onError.call(callbacks, activityEventTracker, buildArgs(onErrorArgs, this, source, player, what, extra)).getValue();
                }
            };
        } catch (final Exception exception) {
            Logger.error(activityEventTracker.getTag(),
                    decodeXor("", 54959 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern(), exception);
            return null;
        }
    }

    public final Object setErrorListener(final List<Object> arguments) {
        final MediaPlayer player = argument(arguments, 0, MediaPlayer.class);
        final PlayerErrorSupport.ErrorListener onError = argument(arguments, 1, PlayerErrorSupport.ErrorListener.class);

        // The branches are listed in the reverse order of the other setters, but the mapping is
        // the same: true binds directly, false or absent binds a wrapper.
        if (argumentIsTrue(arguments, 2)) {
            ListenerBinder.setErrorListener(player, onError);
        } else {
            ListenerBinder.setErrorListener(player, new PlayerErrorSupport.ErrorListener() {
                @Override
                public boolean onError(
                        final PlayerErrorSupport source,
                        final MediaPlayer player,
                        final int what,
                        final int extra) {
                    return onError.onError(source, player, what, extra);
                }
            });
        }
        return null;
    }

    /**
     * Builds a prepared listener that forwards the listener, the source and the player to the
     * script callback, ignoring its result.
     */
    public final Object createPreparedListener(
            final ActivityEventTracker activityEventTracker,
            final List<Object> arguments,
            final BridgeCallbackSink callbacks) {
        try {
            final ScriptCallback onPrepared = argument(arguments, 0, ScriptCallback.class);
            final List<Object> onPreparedArgs = listArgument(arguments, 1);

            return new PlayerPreparedSupport.PreparedListener() {
                @Override
                public void onPrepared(final PlayerPreparedSupport source, final MediaPlayer player) {
                    onPrepared.call(callbacks, activityEventTracker, buildArgs(onPreparedArgs, this, source, player));
                }
            };
        } catch (final Exception exception) {
            Logger.error(activityEventTracker.getTag(),
                    decodeTable(null, TextUtils.indexOf("", "", 0) + 127, null, "").intern(), exception);
            return null;
        }
    }

    public final Object setPreparedListener(final List<Object> arguments) {
        final MediaPlayer player = argument(arguments, 0, MediaPlayer.class);
        final PlayerPreparedSupport.PreparedListener onPrepared =
                argument(arguments, 1, PlayerPreparedSupport.PreparedListener.class);

        // Same choice between wrapper and direct binding as the other setters, driven by index 2.
        if (!argumentIsTrue(arguments, 2)) {
            ListenerBinder.setPreparedListener(player, new PlayerPreparedSupport.PreparedListener() {
                @Override
                public void onPrepared(final PlayerPreparedSupport source, final MediaPlayer player) {
                    onPrepared.onPrepared(source, player);
                }
            });
        } else {
            ListenerBinder.setPreparedListener(player, onPrepared);
        }
        return null;
    }

    /**
     * Builds a start listener that forwards the listener, the source and the player to the script
     * callback, ignoring its result.
     */
    public final Object createStartListener(
            final ActivityEventTracker activityEventTracker,
            final List<Object> arguments,
            final BridgeCallbackSink callbacks) {
        try {
            final ScriptCallback onStart = argument(arguments, 0, ScriptCallback.class);
            final List<Object> onStartArgs = listArgument(arguments, 1);

            return new PlayerStartSupport.StartListener() {
                @Override
                public void onStart(final PlayerStartSupport source, final MediaPlayer player) {
                    onStart.call(callbacks, activityEventTracker, buildArgs(onStartArgs, this, source, player));
                }
            };
        } catch (final Exception exception) {
            Logger.error(activityEventTracker.getTag(),
                    decodeXor("", View.combineMeasuredStates(0, 0) + 21817).intern(), exception);
            return null;
        }
    }

    public final Object setStartListener(final List<Object> arguments) {
        final MediaPlayer player = argument(arguments, 0, MediaPlayer.class);
        final PlayerStartSupport.StartListener onStart = argument(arguments, 1, PlayerStartSupport.StartListener.class);

        // Same choice between wrapper and direct binding as the other setters, driven by index 2.
        if (!argumentIsTrue(arguments, 2)) {
            ListenerBinder.setStartListener(player, new PlayerStartSupport.StartListener() {
                @Override
                public void onStart(final PlayerStartSupport source, final MediaPlayer player) {
                    onStart.onStart(source, player);
                }
            });
        } else {
            ListenerBinder.setStartListener(player, onStart);
        }
        return null;
    }

    /**
     * Arguments are the success callback at 0, the error callback at 1, the extras at 2 and an
     * optional main-thread flag at 3, which is false when absent.
     */
    public final Object createPairedCall(
            final ActivityEventTracker activityEventTracker,
            final List<Object> arguments,
            final BridgeCallbackSink callbacks) {
        try {
            final ScriptCallback onSuccess = argument(arguments, 0, ScriptCallback.class);
            final ScriptCallback onError = argument(arguments, 1, ScriptCallback.class);
            final List<Object> onActionArgs = listArgument(arguments, 2);
            final boolean onMainThread = argumentIsTrue(arguments, 3);

            return new AsyncCallTask() {
                @Override
                public void taskAction(final Object ... parameters) {
                    // The parameters handed to taskAction are not used; the success callback
                    // always receives this bridge object followed by the extras.
                    try {
                        onSuccess.call(callbacks, activityEventTracker, buildArgs(onActionArgs, WebViewListeners.this));
                    } catch (final Exception exception) {
                        // If the success callback throws, the error callback gets this bridge
                        // object and the exception's localized message. Passing null as extra
                        // means no extras are appended.
                        onError.call(callbacks, activityEventTracker, buildArgs(null, WebViewListeners.this, exception.getLocalizedMessage()));
                    }
                }
                @Override
                public boolean onMainThread() {
                    // Returns the flag captured when the task was built; it does not change
                    // afterwards.
                    return onMainThread;
                }
            };
        } catch (final Exception exception) {
            Logger.error(activityEventTracker.getTag(),
                    decodeTable(null, 127 - (ViewConfiguration.getJumpTapTimeout() >> 16), null, "").intern(), exception);
            return null;
        }
    }

    /**
     * Like createPairedCall but with a single callback and no error path, so an exception from the
     * callback leaves taskAction unhandled. The main-thread flag sits at index 2.
     */
    public final Object createScheduledCall(
            final ActivityEventTracker activityEventTracker,
            final List<Object> arguments,
            final BridgeCallbackSink callbacks) {
        try {
            final ScriptCallback onAction = argument(arguments, 0, ScriptCallback.class);
            final List<Object> onActionArgs = listArgument(arguments, 1);
            final boolean onMainThread = argumentIsTrue(arguments, 2);

            return new AsyncCallTask() {
                @Override
                public void taskAction(final Object ... parameters) {
                    onAction.call(callbacks, activityEventTracker, buildArgs(onActionArgs, WebViewListeners.this));
                }
                @Override
                public boolean onMainThread() {
                    return onMainThread;
                }
            };
        } catch (final Exception exception) {
            Logger.error(activityEventTracker.getTag(),
                    decodeXor("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 15287).intern(), exception);
            return null;
        }
    }

    public final Object createInvokeHandler(
            final ActivityEventTracker activityEventTracker,
            final List<Object> arguments,
            final BridgeCallbackSink callbacks) {
        try {
            final ScriptCallback onAction = argument(arguments, 0, ScriptCallback.class);
            final List<Object> onActionArgs = listArgument(arguments, 1);
            // The optional flag at index 2 makes the handler ignore changes that carry no instance
            // hash.
            final boolean checkReason = argumentIsTrue(arguments, 2);

            return new BridgeEventHandler(activityEventTracker) {
                @Override
                protected boolean onChange(final String state, final String instanceHash) {
                    // With checkReason true and a null instanceHash the callback is skipped and
                    // false is returned. In every other case the callback runs and its unwrapped
                    // result is returned.
                    if (!checkReason || instanceHash != null) {
                        return onAction.call(
                                callbacks,
                                activityEventTracker,
                                buildArgs(
                                        onActionArgs, WebViewListeners.this, this, state, false)).getValue();
                    } else {
                        return false;
                    }
                }
            };
        } catch (final Exception exception) {
            Logger.error(activityEventTracker.getTag(),
                    decodeXor("", 43312 - TextUtils.indexOf("", '0', 0)).intern(), exception);
            return null;
        }
    }

    /**
     * Wraps the target at index 1 in a proxy implementing the class at index 0. The method
     * interceptor receives this bridge object, a display name, the traceable flag and the tracker.
     */
    public final Object createProxy(final ActivityEventTracker activityEventTracker, final List<Object> arguments) {
        final Class<?> listener = argument(arguments, 0, Class.class);
        final Object onAction = argument(arguments, 1, Object.class);
        boolean traceable = false;
        // Index 2 is optional; without it the proxy is not traceable.
        if (arguments.size() > 2) {
            traceable = argument(arguments, 2, Boolean.class);
        }
        String className;
        // Index 3 overrides the display name. For example, a two-element argument list yields the
        // interface's simple name.
        if (arguments.size() > 3) {
            className = argument(arguments, 3, String.class);
        } else {
            className = listener.getSimpleName();
        }
        return ProxyFactory.createProxy(
                listener,
                onAction,
                ProxyFactory.createMethodInterceptor(
                        this,
                        className,
                        traceable,
                        activityEventTracker));
    }

    public static boolean isProxy(final List<Object> arguments) {
        // Delegates the proxy test for the object at index 0 to ProxyFactory.
        return ProxyFactory.isProxy(argument(arguments, 0, Object.class));
    }

    public static WebViewHost createWebViewHost(final List<Object> arguments) {
        WebView wv = argument(arguments, 0, WebView.class);
        // The host name given to WebViewHost.create is produced by decodeTable at call time.
        return WebViewHost.create(wv,
                decodeTable(null, 127 - TextUtils.indexOf("", "", 0, 0), null, "").intern());
    }

    public static Object releaseWebViewHost(final List<Object> arguments) {
        final WebViewHost host = argument(arguments, 0, WebViewHost.class);
        // Calls release on the host at index 0; disposeWebViewHost is the separate call that
        // invokes dispose.
        host.release();
        return null;
    }

    public static Object disposeWebViewHost(final List<Object> arguments) {
        final WebViewHost host = argument(arguments, 0, WebViewHost.class);
        host.dispose();
        return null;
    }

    public static WebViewClient getWebViewClient(final List<Object> arguments) {
        WebView wv = argument(arguments, 0, WebView.class);
        // A new WebViewClient is built by WebClientFactory for the WebView at index 0 on each
        // call; getWebChromeClient does the same for a chrome client.
        return WebClientFactory.createWebViewClient(wv);
    }

    public static WebChromeClient getWebChromeClient(final List<Object> arguments) {
        WebView wv = argument(arguments, 0, WebView.class);
        return WebClientFactory.createWebChromeClient(wv);
    }

    public static Object getWrappedValue(final List<Object> arguments) {
        final JsValue wrapper = argument(arguments, 0, JsValue.class);
        // A missing wrapper yields null instead of throwing.
        if (wrapper != null) return wrapper.getValue();
        return null;
    }

    // region Utilities API

    static private List<Object> buildArgs(final List<Object> extra, final Object ... args) {
        // The fixed arguments come first and the extras are appended after them. For example,
        // buildArgs([a, b], x, y) gives [x, y, a, b]. Copying into an ArrayList makes the list
        // growable, which the fixed-size Arrays.asList view is not.
        final List<Object> list = new ArrayList<>(Arrays.asList(args));
        // A null extra list is allowed and simply adds nothing.
        if (extra != null) list.addAll(extra);
        return list;
    }

    static private boolean argumentIsTrue(final List<Object> arguments, final int i) {
        // The size check runs first, so a missing trailing flag reads as false instead of failing
        // on a bad index. For example, with two arguments and i = 2 the method returns false
        // without reading.
        return arguments.size() > i && argument(arguments, i, Boolean.class);
    }

    // Decodes an obfuscated string constant through the character table, read back to front.
    static private String decodeTable(int[] codes, int offset, String charSource, String byteSource) {
        try {
            // ISO-8859-1 maps each char with a code point from 0 to 255 to exactly one byte, so
            // byte positions line up with character positions.
            byte[] bytes = (byte[]) (byteSource != null ? byteSource.getBytes("ISO-8859-1") : byteSource);
            char[] chars = (char[]) (charSource != null ? charSource.toCharArray() : charSource);
            String result;
            // Index and length live in the static TableCipherState, so this lock keeps concurrent
            // decodes from overwriting each other's loop state.
            synchronized (TableCipherState.lock) {
                char[] table = charTable;
                int shift = charShift;
                if (decodeBytes) {
                    char[] decoded = new char[TableCipherState.length = bytes.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        // Output position i reads input position length-1-i, so the input is
                        // consumed back to front. For a 3-element input, output 0 comes from input
                        // 2. The byte path adds the offset to each code, while the char and int
                        // paths subtract it.
                        decoded[TableCipherState.index] = (char) (table[bytes[TableCipherState.length - 1 - TableCipherState.index] + offset] - shift);
                        TableCipherState.index++;
                    }
                    return new String(decoded);
                }
                // Reached only when decodeBytes is false.
                if (decodeChars) {
                    char[] decoded = new char[TableCipherState.length = chars.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        decoded[TableCipherState.index] = (char) (table[chars[TableCipherState.length - 1 - TableCipherState.index] - offset] - shift);
                        TableCipherState.index++;
                    }
                    return new String(decoded);
                }
                // The int-array path runs only when both flags are false.
                char[] decoded = new char[TableCipherState.length = codes.length];
                TableCipherState.index = 0;
                while (TableCipherState.index < TableCipherState.length) {
                    decoded[TableCipherState.index] = (char) (table[codes[TableCipherState.length - 1 - TableCipherState.index] - offset] - shift);
                    TableCipherState.index++;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes an obfuscated string constant by XOR with a position-dependent key.
    static private String decodeXor(String source, int key) {
        char[] chars = (char[]) (source != null ? source.toCharArray() : source);
        String result;
        // The key and loop index are static fields of XorCipherState, so decodes must not overlap.
        synchronized (XorCipherState.lock) {
            XorCipherState.key = key;
            char[] decoded = new char[chars.length];
            XorCipherState.index = 0;
            while (XorCipherState.index < chars.length) {
                // Each char is XORed with its index times the key and then with xorKey. At index 0
                // the first term is zero, so the first character is mixed only with xorKey.
                decoded[XorCipherState.index] = (char) (chars[XorCipherState.index] ^ XorCipherState.index * XorCipherState.key ^ xorKey);
                XorCipherState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    static private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable escapes unwrapped. The
        // RuntimeException return type lets callers write throw rethrow(t), although the method
        // never returns normally.
        throw (T) thrown;
    }

    // endregion
}
