/*
 * Script builtin named log that resolves its arguments to strings and passes a level, a message
 * and extra arguments to the logger's sink, together with the two flags fixed at construction. One
 * argument logs it as the message at level 3; with more, the first is a level number, the second
 * the message, and up to three more become extra arguments. Either way the call returns
 * ScriptValue.EMPTY_STRING.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 内置 log 函数
 */
public final class LogFunction extends ScriptObject2 {
    /**
     * 日志处理
     */
    public final LogHandle logger;

    public final boolean flagOne;

    public final boolean flagTwo;

    public LogFunction(LogHandle logger, boolean flagOne, boolean flagTwo) {
        super("log");
        this.logger = logger;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    /**
     * @param runtime      运行时
     * @param actualParams 实参列表
     */
    @Override
    public final ScriptValue invoke(ScriptContext runtime, List actualParams) {
        ArgumentValidator.requireAtLeast("log", 1, actualParams);
        if (actualParams.size() == 1) {
            ScriptValue val = iter(actualParams);

            String message = ((TypedHolder) runtime.evaluator).resolveNode(runtime, val).asString();

            List args = Collections.EMPTY_LIST;
            int logLevel = 3;
            ((LogSink) this.logger.sink).log(logLevel, message, args, this.flagOne, this.flagTwo);
            // The call always yields ScriptValue.EMPTY_STRING, whatever is logged.
            return ScriptValue.EMPTY_STRING;
        } else {
            ScriptValue logLevelVal = iter(actualParams);
            TypedHolder resolver2 = (TypedHolder) runtime.evaluator;
            TypedHolder resolver3 = (TypedHolder) runtime.evaluator;
            // 将脚本传入的等级映射为内部等级
            int logLevel = (int) resolver2.resolveNode(runtime, logLevelVal).asDouble().doubleValue();
            if (logLevel == 2) {
                logLevel = 4;
            } else if (logLevel == 3) {
                logLevel = 1;
            } else if (logLevel == 5) {
                logLevel = 5;
            } else if (logLevel == 6) {
                logLevel = 2;
            } else {
                logLevel = 3;
            }

            ScriptValue messageVal = (ScriptValue) actualParams.get(1);
            String message = resolver3.resolveNode(runtime, messageVal).asString();

            List args;
            if (actualParams.size() == 2) {
                args = Collections.EMPTY_LIST;
            } else {
                ArrayList list = new ArrayList<>();
                // Only indices 2 to 4 are read: with seven arguments the last two are dropped.
                for (int i = 2; i < Math.min(actualParams.size(), 5); i++) {
                    ScriptValue val = (ScriptValue) actualParams.get(i);
                    String value = resolver3.resolveNode(runtime, val).asString();
                    list.add(value);
                }
                args = list;
            }

            ((LogSink) this.logger.sink).log(logLevel, message, args, this.flagOne, this.flagTwo);
            return ScriptValue.EMPTY_STRING;
        }
    }

    /**
     * 取第一个
     */
    private ScriptValue iter(List actualParams) {
        // Raw first argument; callers resolve it themselves.
        return (ScriptValue) actualParams.get(0);
    }
}
