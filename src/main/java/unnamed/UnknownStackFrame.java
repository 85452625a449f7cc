package unnamed;

public final class UnknownStackFrame extends StackFrame {

  @Override
  public final String getClassName() {
    return "<unknown class>";
  }

  @Override
  public final String getMethodName() {
    return "<unknown method>";
  }

  @Override
  public final int getLineNumber() {
    return 0;
  }

  @Override
  public final String getFileName() {
    return null;
  }
}
