package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 数值类型实现类，实现 ScriptValue 接口。
 * 用于表示脚本中的数值，包括整数和浮点数。
 * 支持数值的类型转换、格式化和方法调用。
 */
public final class NumberValue implements ScriptValue {

    /** 内部存储的双精度浮点数值 */
    public final Double value;

    /**
     * 构造函数
     * @param value 数值对象，为 null 时存为 NaN
     */
    public NumberValue(Double value) {
        // A null input becomes NaN, so value is never null and the methods below need no null
        // checks.
        if (value == null) {
            this.value = Double.NaN;
        } else {
            this.value = value;
        }
    }

    /**
     * 判断两个对象是否相等
     * 要求对象都是 NumberValue 类型且内部值相等
     * @param obj 要比较的对象
     * @return 若对象相等返回 true，否则返回 false
     */
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof NumberValue)) return false;
        NumberValue numberValue = (NumberValue) obj;
        // Double.equals compares bit patterns, so NaN equals NaN here while 0.0 and -0.0 differ.
        // hashCode follows the same rule.
        return this.value.equals(numberValue.value);
    }

    /**
     * 获取对象的哈希码
     * @return 内部值的哈希码
     */
    public final int hashCode() {
        return this.value.hashCode();
    }

    /**
     * 获取迭代器
     * 数值类型不支持迭代，总是返回 null
     * @return null（数值不支持迭代）
     */
    @Override // ScriptValue
    public final Iterator iterator2() {
        return null;
    }

    /**
     * 将脚本值转换为布尔值
     * 转换规则：0 和 NaN 视为 false，其他值视为 true
     * @return 转换后的布尔值
     */
    @Override // ScriptValue
    public final Boolean asBoolean() {
        // -0.0 also converts to false, because -0.0 != 0.0 is false.
        return !this.value.isNaN() && this.value != 0.0d;
    }

    /**
     * 将脚本值转换为双精度浮点数
     * @return 内部存储的数值
     */
    @Override // ScriptValue
    public final Double asDouble() {
        return this.value;
    }

    /**
     * 调用脚本值的方法
     * 当前仅支持 toString() 方法，用于将数值转换为字符串
     * @param methodName 要调用的方法名称
     * @param context 脚本执行上下文
     * @param args 方法的参数列表
     * @return 方法执行结果
     * @throws IllegalArgumentException 当调用不支持的方法时抛出
     */
    @Override // ScriptValue
    public final ScriptValue invoke(String methodName, ScriptContext context, ArrayList args) {
        // Only toString can be invoked; any other name throws with the formatted number in the
        // message, e.g. "5.foo is not a function."
        if ("toString".equals(methodName)) {
            return new ScriptString(asString());
        }
        throw new IllegalArgumentException(asString() + "." + methodName + " is not a function.");
    }

    /**
     * 返回脚本值的副本
     * @return 新的 NumberValue 对象，包含相同的数值
     */
    @Override // ScriptValue
    public final ScriptValue unwrap() {
        return new NumberValue(this.value);
    }

    /**
     * 返回数值的字符串表示
     * @return 格式化的数值字符串
     */
    @Override // java.lang.Object
    public final String toString() {
        return asString();
    }

    /**
     * 将脚本值转换为字符串：
     * 1. NaN 转换为 "NaN"
     * 2. 无穷大转换为 "Infinity" 或 "-Infinity"
     * 3. 指数在 (-7, 21) 范围内时输出普通十进制表示，消除尾部零
     * 4. 其余情况使用科学计数法表示（e+ / e-）
     * @return 格式化的数值字符串
     */
    @Override // ScriptValue
    public final String asString() {
        if (this.value.isNaN()) {
            return "NaN";
        }
        if (this.value.isInfinite()) {
            if (this.value > 0.0d) {
                return "Infinity";
            } else {
                return "-Infinity";
            }
        }

        // valueOf goes through the shortest decimal string of the double, so 0.1 becomes 0.1, not
        // its full binary expansion.
        BigDecimal bigDecimal = BigDecimal.valueOf(this.value);
        // Zero, including -0.0, is rebuilt as a plain 0 with scale 0, so it prints as "0".
        if (bigDecimal.signum() == 0) {
            bigDecimal = new BigDecimal(BigInteger.ZERO, 0);
        } else {
            bigDecimal = bigDecimal.stripTrailingZeros();
        }
        DecimalFormat decimalFormat = new DecimalFormat("0E0");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        // With a positive scale, the mantissa keeps every significant digit; for example, 123.45
        // has precision 5 and formats as "1.2345E2".
        if (bigDecimal.scale() > 0) {
            decimalFormat.setMinimumFractionDigits(bigDecimal.precision() - 1);
        } else {
            decimalFormat.setMinimumFractionDigits(bigDecimal.precision() - 1);
        }
        String formatted = decimalFormat.format(bigDecimal);
        int expIndex = formatted.indexOf("E");
        if (expIndex > 0) {
            int expVal = Integer.parseInt(formatted.substring(expIndex + 1));
            // Exponents -6 through 20 print in plain form: 0.000001 gives "0.000001", while 1e21
            // gives "1e+21".
            if ((expVal < 0 && expVal > -7) || (expVal >= 0 && expVal < 21)) {
                return bigDecimal.toPlainString();
            }
            // "E-" is replaced first so that negative exponents become "e-" and not "e+-".
            return formatted.replace("E-", "e-").replace("E", "e+");
        }
        return formatted;
    }
}
