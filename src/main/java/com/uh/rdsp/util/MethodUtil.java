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

    // 0 getStackTrace，1 methodNameAt，2 getParentXxx，3 调用者，4 调用者的调用者
    private static String methodNameAt(int depth) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        return stack.length > depth ? stack[depth].getMethodName() : "";
    }
}
