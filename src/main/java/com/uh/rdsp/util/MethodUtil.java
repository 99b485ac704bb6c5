/*
 * Finds caller method names by locating the methodNameAt frame in the current thread's stack trace
 * and stepping a fixed depth past it.
 */
package com.uh.rdsp.util;

/**
 * 调用栈工具：取调用者的方法名
 */
public class MethodUtil {

    /**
     * 调用本方法的那个方法的名字
     */
    public static String getParentMethodName() {
        return methodNameAt(3);
    }

    /**
     * 调用本方法的那个方法，它的调用者的名字
     */
    public static String getParentParentMethodName() {
        return methodNameAt(4);
    }

    // 以 methodNameAt 所在帧为 1 计：2 getParentXxx，3 调用者，4 调用者的调用者
    private static String methodNameAt(int depth) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        int base = 0;
        while (base < stack.length && !"methodNameAt".equals(stack[base].getMethodName())) base++;
        int index = base + depth - 1;
        // An empty string when the stack is too shallow.
        return stack.length > index ? stack[index].getMethodName() : "";
    }
}
