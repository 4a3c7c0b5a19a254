/*
 * Serves as a proxy handler that runs each call on the wrapped PlaybackCallback through
 * reflection.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Forwards each call to the same method as resolved through the delegate's class loader.
public final class ReflectiveInvocationHandler implements InvocationHandler {
    public final PlaybackCallback delegate;

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // The class is looked up again by name through PlaybackCallback's loader, so the invoked
        // Method belongs to that loader's class.
        ClassLoader classLoader = PlaybackCallback.class.getClassLoader();
        try {
            Class<?> declaringClass = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
            Class[] parameterTypes = method.getParameterTypes();
            // getDeclaredMethod matches name and parameter types on that class only, not inherited
            // methods.
            Method resolved = declaringClass.getDeclaredMethod(method.getName(), parameterTypes);
            return resolved.invoke(this.delegate, args);
        } catch (InvocationTargetException e) {
            // Rethrows the delegate's own exception instead of the reflection wrapper.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }

    public ReflectiveInvocationHandler(final PlaybackCallback delegate) {
        this.delegate = delegate;
    }
}
