package unnamed;

import java.util.ArrayList;

/**
 * The operators of one family (kind: 0 bitwise, 1 comparison, 2 control, 3 logic, 4 loops,
 * 5 arithmetic, 6 fallback for unregistered names, 7 values and variables). evaluate resolves the
 * argument nodes through the context's evaluator and applies the operator.
 */
public final class OperatorGroup {
    public final int kind;
    public final ArrayList<Operator> operators = new ArrayList<>();

    public OperatorGroup(int kind) {
        this.kind = kind;
    }

    private static ScriptValue resolve(ScriptContext ctx, Object node) {
        return ((TypedHolder) ctx.evaluator).resolveNode(ctx, (ScriptValue) node);
    }

    private static double num(ScriptContext ctx, ArrayList args, int i) {
        return resolve(ctx, args.get(i)).asDouble();
    }

    private static ScriptValue bool(boolean b) {
        return b ? ScriptValue.TRUE : ScriptValue.FALSE;
    }

    public ScriptValue evaluate(String name, ScriptContext ctx, ArrayList args) {
        Operator op;
        try {
            op = Operator.of(name);
        } catch (RuntimeException e) {
            op = null;
        }
        if (op == null || !operators.contains(op)) {
            throw new IllegalArgumentException("Command not supported: " + name);
        }
        switch (op) {
            case BITWISE_NOT: return new NumberValue((double) ~(int) num(ctx, args, 0));
            case NOT: return bool(!resolve(ctx, args.get(0)).asBoolean());
            case NEGATE: return new NumberValue(-num(ctx, args, 0));
            case TYPEOF: {
                ScriptValue v = resolve(ctx, args.get(0));
                return new ScriptString(v instanceof NumberValue ? "number" : v instanceof ScriptString ? "string"
                        : v instanceof BooleanValue ? "boolean" : v == ScriptValue.UNDEFINED ? "undefined" : "object");
            }
            case NULL: return ScriptValue.NULL;
            case UNDEFINED: return ScriptValue.UNDEFINED;
            case QUOTE: return new ScriptString(resolve(ctx, args.get(0)).asString());
            case GET: return ctx.getVariable(resolve(ctx, args.get(0)).asString());
            case VAR:
            case CONST:
            case ASSIGN: {
                ScriptValue value = args.size() > 1 ? resolve(ctx, args.get(1)) : ScriptValue.UNDEFINED;
                ctx.declare(resolve(ctx, args.get(0)).asString(), value);
                return value;
            }
            case AND: {
                ScriptValue a = resolve(ctx, args.get(0));
                return a.asBoolean() ? resolve(ctx, args.get(1)) : a;
            }
            case OR: {
                ScriptValue a = resolve(ctx, args.get(0));
                return a.asBoolean() ? a : resolve(ctx, args.get(1));
            }
            case IF:
            case TERNARY: {
                if (resolve(ctx, args.get(0)).asBoolean()) {
                    return resolve(ctx, args.get(1));
                }
                return args.size() > 2 ? resolve(ctx, args.get(2)) : ScriptValue.UNDEFINED;
            }
            case RETURN: return new ReturnValue(args.isEmpty() ? ScriptValue.UNDEFINED : resolve(ctx, args.get(0)));
            case BREAK: return ScriptValue.BREAK;
            case CONTINUE: return ScriptValue.CONTINUE;
            case BLOCK:
            case EXPRESSION_LIST: {
                ScriptValue last = ScriptValue.UNDEFINED;
                for (Object node : args) {
                    last = resolve(ctx, node);
                    if (last instanceof ReturnValue || last instanceof ControlValue) {
                        break;
                    }
                }
                return last;
            }
            default: break;
        }
        if (args.size() < 2) {
            throw new IllegalArgumentException(op + " takes two operands");
        }
        ScriptValue a = resolve(ctx, args.get(0));
        ScriptValue b = resolve(ctx, args.get(1));
        double x = a.asDouble();
        double y = b.asDouble();
        switch (op) {
            case ADD:
                if (a instanceof ScriptString || b instanceof ScriptString) {
                    return new ScriptString(a.asString() + b.asString());
                }
                return new NumberValue(x + y);
            case SUBTRACT: return new NumberValue(x - y);
            case MULTIPLY: return new NumberValue(x * y);
            case DIVIDE: return new NumberValue(x / y);
            case MODULUS: return new NumberValue(x % y);
            case BITWISE_AND: return new NumberValue((double) ((int) x & (int) y));
            case BITWISE_OR: return new NumberValue((double) ((int) x | (int) y));
            case BITWISE_XOR: return new NumberValue((double) ((int) x ^ (int) y));
            case BITWISE_LEFT_SHIFT: return new NumberValue((double) ((int) x << ((int) y & 31)));
            case BITWISE_RIGHT_SHIFT: return new NumberValue((double) ((int) x >> ((int) y & 31)));
            case BITWISE_UNSIGNED_RIGHT_SHIFT: return new NumberValue((double) (((long) x & 0xFFFFFFFFL) >>> ((int) y & 31)));
            case LESS_THAN: return bool(x < y);
            case LESS_THAN_EQUALS: return bool(x <= y);
            case GREATER_THAN: return bool(x > y);
            case GREATER_THAN_EQUALS: return bool(x >= y);
            case EQUALS:
            case IDENTITY_EQUALS: return bool(a.equals(b));
            case NOT_EQUALS:
            case IDENTITY_NOT_EQUALS: return bool(!a.equals(b));
            default: throw new IllegalArgumentException("Command not supported: " + name);
        }
    }
}
