package preferences;

public final class ParameterChecksKt {
  public static void requireNonZero(int value, String paramName) {
    if (value == 0) {
       // Frame 0 is this method and frame 1 the method that was handed the zero, on any VM.
       StackTraceElement caller = new Throwable().getStackTrace()[1];
       NullPointerException exception = new NullPointerException("Parameter specified as non-null is null: method " + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName);
       PrefsHelper.sanitizeStackTrace(exception);
       throw exception;
    }
  }
}
