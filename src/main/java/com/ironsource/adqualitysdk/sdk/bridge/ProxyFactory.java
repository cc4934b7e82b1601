/*
 * Builds dynamic proxies that route every call through an interceptor. The interceptor from
 * createMethodInterceptor plugs into createProxy, giving a proxy whose calls are optionally logged
 * to an ActivityEventTracker and then run on the wrapped object by reflection. isProxy tells
 * whether an object is such a dynamic proxy.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

/**
 * Wraps an object in a java.lang.reflect.Proxy of an interface whose calls pass through an interceptor.
 */
final class ProxyFactory {

    interface MethodInterceptor {
        Object intercept(Object target, Method method, Object[] args) throws Throwable;
    }

    static Object createProxy(Class<?> type, final Object target, final MethodInterceptor interceptor) {
        // The proxy implements only the given interface and is defined in that interface's class
        // loader; equals, hashCode and toString on it also reach the handler.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                return interceptor.intercept(target, method, args);
            }
        });
    }

    /**
     * Passes each call to the wrapped object; when traceable, writes it to the tracker's log as
     * className.method with its arguments.
     */
    static MethodInterceptor createMethodInterceptor(WebViewListeners listeners, final String className,
            final boolean traceable, final ActivityEventTracker tracker) {
        return new MethodInterceptor() {
            @Override
            public Object intercept(Object target, Method method, Object[] args) throws Throwable {
                // Logging happens before the call, so a call is logged even when the target then
                // throws.
                if (traceable) {
                    // Proxy passes null args for a no-argument method, hence the empty list; a
                    // call to run() on a proxy named Task is logged as Task.run with no arguments.
                    tracker.writeToWatchLinkLog(className + "." + method.getName(), true, false,
                            args != null ? Arrays.asList(args) : Collections.emptyList());
                }
                try {
                    // The target must be an instance of the method's declaring interface, or
                    // Method.invoke throws IllegalArgumentException.
                    return method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    // Rethrows the target's own exception; left wrapped, the checked
                    // InvocationTargetException would reach the proxy's caller as an
                    // UndeclaredThrowableException.
                    throw e.getCause();
                }
            }
        };
    }

    static boolean isProxy(Object object) {
        // True for any java.lang.reflect.Proxy instance, whether from this factory or not; null
        // gives false.
        return object != null && Proxy.isProxyClass(object.getClass());
    }
}
