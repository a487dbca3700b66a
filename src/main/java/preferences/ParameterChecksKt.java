package preferences;

public final class ParameterChecksKt {
  public static void requireNonZero(int value, String paramName) {
    if (value == 0) {
       // Index 4 assumes a fixed call depth; fewer frames throw ArrayIndexOutOfBoundsException.
       StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
       NullPointerException exception = new NullPointerException("Parameter specified as non-null is null: method " + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName);
       PrefsHelper.sanitizeStackTrace(exception);
       throw exception;
    }
  }
}
