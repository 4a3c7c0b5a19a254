// Stand-in for the ads signals collection task base.
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class SignalTask {
    // The class and method names arrive encrypted and stay so: no method is looked up.
    public Method method;
    public final MessageBuilder builder = new MessageBuilder();

    public SignalTask(SignalContext context, String className, String methodName, SignalsBuilder signals, int tag, int id) {
    }

    public abstract void collect() throws IllegalAccessException, InvocationTargetException;
}
