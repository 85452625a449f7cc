package unnamed;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/** One frame of a thread's stack in a log (StackFrameRecord.frames): its class, method, line and file. */
public class StackFrame implements JsonSerializable {
    public String className;
    public String methodName;
    public int lineNumber;
    public String fileName;

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public void readFromJson(JSONObject obj) throws JSONException {
        className = obj.optString("className", null);
        methodName = obj.optString("methodName", null);
        lineNumber = obj.optInt("lineNumber");
        fileName = obj.optString("fileName", null);
    }

    @Override
    public void writeToJson(JSONStringer stringer) throws JSONException {
        AnimatorListenerBase.writeValue(stringer, "className", getClassName());
        AnimatorListenerBase.writeValue(stringer, "methodName", getMethodName());
        AnimatorListenerBase.writeValue(stringer, "lineNumber", getLineNumber());
        AnimatorListenerBase.writeValue(stringer, "fileName", getFileName());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StackFrame that = (StackFrame) o;
        return lineNumber == that.lineNumber && Objects.equals(className, that.className)
                && Objects.equals(methodName, that.methodName) && Objects.equals(fileName, that.fileName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(className, methodName, lineNumber, fileName);
    }
}
