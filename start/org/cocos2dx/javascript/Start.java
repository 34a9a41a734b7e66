/*
 * run() starts the app and prints the evalStrings seen at startup. It then splits -Dcalls at ';',
 * resolves each call by name and argument count in invoke, and runs it on the GL thread while the
 * test thread waits on a latch. print() returns how many evalStrings it has covered, so each
 * settle prints only the new ones. This relies on Host.settle returning a list that only grows.
 */
package org.cocos2dx.javascript;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: launches AppActivity under Robolectric as a device would, then does the JS
 * side's part. Each AcgNativeBridge call named in -Dcalls (e.g. "policyTips();showAdsBanner('b')")
 * runs on the GL thread; its return value and every evalString that comes back are printed in order.
 * Run it with: mvn -q test -Dtest=Start -Dcalls='...'
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        Host.start();
        int printed = print(Host.settle(), 0);
        for (String call : split(System.getProperty("calls", ""), ';')) {
            if (call.trim().isEmpty()) {
                continue;
            }
            // The name is the text before the first '(' and the arguments lie between the first
            // '(' and the last ')'. A call with no parentheses makes substring throw and stops the
            // run.
            String name = call.substring(0, call.indexOf('(')).trim();
            List<String> args = split(call.substring(call.indexOf('(') + 1, call.lastIndexOf(')')), ',');
            // The one-element array lets the lambda hand back its result, and the latch makes the
            // test thread wait for it.
            Object[] result = new Object[1];
            CountDownLatch done = new CountDownLatch(1);
            AppActivity.app.runOnGLThread(() -> {
                try {
                    result[0] = invoke(name, args);
                } catch (Throwable e) {
                    // A failure is printed as the call's result instead of ending the run.
                    // Exceptions thrown by the bridge method itself arrive wrapped in
                    // InvocationTargetException.
                    result[0] = e;
                } finally {
                    done.countDown();
                }
            });
            done.await();
            System.out.println(call.trim() + " -> " + result[0]);
            printed = print(Host.settle(), printed);
        }
    }

    private static Object invoke(String name, List<String> args) throws Exception {
        // "policyTips()" splits into one empty string, which is cleared here to mean no arguments.
        if (args.size() == 1 && args.get(0).trim().isEmpty()) {
            args.clear();
        }
        for (Method method : AcgNativeBridge.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // Methods match only on name and arity. With overloads of equal arity, the first one
            // getMethods returns wins, and that order is not specified.
            if (!method.getName().equals(name) || types.length != args.size()) {
                continue;
            }
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                String arg = args.get(i).trim();
                if (types[i] == String.class) {
                    // The first and last characters, the quotes, are dropped with no unescaping:
                    // 'b' becomes b.
                    values[i] = arg.substring(1, arg.length() - 1);
                } else if (types[i] == int.class) {
                    values[i] = Integer.parseInt(arg);
                } else {
                    // Any other parameter type is filled by Boolean.parseBoolean, which gives
                    // false for anything but "true" in any case.
                    values[i] = Boolean.parseBoolean(arg);
                }
            }
            // The null receiver means only static bridge methods can be called.
            Object value = method.invoke(null, values);
            return method.getReturnType() == void.class ? "(void)" : value;
        }
        throw new NoSuchMethodException(name + " with " + args.size() + " arguments");
    }

    private static int print(List<String> evals, int from) {
        // Prints only entries from index from onward, then returns the new size as the next start.
        for (String eval : evals.subList(from, evals.size())) {
            System.out.println("evalString: " + eval);
        }
        return evals.size();
    }

    /** Splits at the separator outside quotes and brackets. */
    private static List<String> split(String text, char separator) {
        List<String> parts = new ArrayList<>();
        StringBuilder part = new StringBuilder();
        char quote = 0;
        int depth = 0;
        for (char c : text.toCharArray()) {
            // Inside quotes, every character up to the matching closing quote is kept, including
            // separators and parentheses.
            if (quote != 0) {
                quote = c == quote ? 0 : quote;
            } else if (c == '\'' || c == '"') {
                quote = c;
            } else if (c == '(') {
                depth++;
            } else if (c == ')') {
                depth--;
            } else if (c == separator && depth == 0) {
                parts.add(part.toString());
                part.setLength(0);
                continue;
            }
            part.append(c);
        }
        parts.add(part.toString());
        return parts;
    }
}
