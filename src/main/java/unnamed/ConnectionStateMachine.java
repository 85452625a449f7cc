/*
 * Keeps a small state machine in plain fields: a main state (1 to 3, with 4 to 7 also handled by
 * tryCancel), a code/text/subCode group that only matters in state 2, a nullable pending string
 * and a phase. Each try method makes at most one change and returns whether it did. Within this
 * class every state change goes through setState, which clears the state-2 group and keeps
 * timestamp and resumeAt consistent.
 */
package unnamed;

import java.util.function.BooleanSupplier;

public final class ConnectionStateMachine
{
    public int state;
    public long timestamp;
    public int code;
    public String text;
    public int subCode;
    public String pending;
    public int phase;
    public long waitStart;
    public long resumeAt;
    /** Phase 4 (a widget resize from the item menu): the item being resized. */
    public long targetId;

    public static boolean isValidState(int value)
    {
        return value == 1 || value == 2 || value == 3;
    }

    /**
     * Undoes one layer per call, in this order: a phase other than 1 (set back to 1), then a
     * pending string, then a state-2 code, then any state other than 1. Returns false only in
     * state 1 with phase 1 and nothing pending.
     */
    public final boolean tryAdvance()
    {
        if(this.phase != 1)
        {
            this.phase = 1;
            this.waitStart = 0L;
            return true;
        }
        else if(this.pending != null)
        {
            this.pending = null;
            return true;
        }
        else
        {
            int state = this.state;
            if(state == 2)
            {
                // Codes are grouped by MathUtils.ordinalOf. Only codes in the default group leave
                // state 2; the other groups step the code back and stay in state 2.
                switch(MathUtils.ordinalOf(this.code))
                {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        this.code = 1;
                        this.subCode = 1;
                        return true;
                    case 5:
                        this.code = this.subCode;
                        this.text = "";
                        return true;
                    case 6:
                    case 7:
                        this.code = 1;
                        return true;
                    default:
                        this.setState(1, 0L);
                        return true;
                }
            }
            else if(state != 1)
            {
                this.setState(1, 0L);
                return true;
            }
            else
            {
                return false;
            }
        }
    }

    /**
     * Only allowed from state 1 or 3 with phase 1. It leaves state 3 first through resumeTimer, so
     * the running timestamp is kept in resumeAt, then records now as the wait start.
     */
    public final boolean tryStartWait(long now)
    {
        int state = this.state;
        if(state != 1 && state != 3)
        {
            return false;
        }
        else if(this.phase != 1)
        {
            return false;
        }
        else
        {
            this.pending = null;
            this.resumeTimer();
            this.phase = 3;
            this.waitStart = now;
            return true;
        }
    }

    public final boolean trySetCode(int code)
    {
        return this.runGuarded(new SelectionCommand(this, code, 0));
    }

    /**
     * Example: from state 3 with timestamp 500, setState(2, t) sets resumeAt to 500 and timestamp
     * to 0; a later setState(3, 700) clears resumeAt and sets timestamp to 700. Moving from 3 to 1
     * leaves resumeAt untouched, which resumeTimer relies on.
     */
    public final void setState(int newState, long time)
    {
        int previous = this.state;
        if(previous == 2 && newState != 2)
        {
            this.code = 1;
            this.text = "";
            this.subCode = 1;
        }

        if(newState == 3)
        {
            this.resumeAt = 0L;
        }
        else if(previous == 3 && newState != 1)
        {
            this.resumeAt = this.timestamp;
        }

        this.state = newState;
        this.timestamp = newState != 3 ? 0L : time;
    }

    public final void reset()
    {
        this.setState(1, 0L);
        this.code = 1;
        this.text = "";
        this.subCode = 1;
        this.pending = null;
        this.phase = 1;
        this.waitStart = 0L;
        this.resumeAt = 0L;
    }

    /**
     * Clears pending while the action runs and puts the saved value back only when the action
     * returns false, so a successful action consumes it.
     */
    public final boolean runGuarded(BooleanSupplier action)
    {
        String saved = this.pending;
        this.pending = null;
        if(action.getAsBoolean())
        {
            return true;
        }
        else
        {
            this.pending = saved;
            return false;
        }
    }

    public final boolean hasPending()
    {
        return this.pending != null;
    }

    public final void resumeTimer()
    {
        if(this.state == 3)
        {
            long saved = this.timestamp;
            this.setState(1, 0L);
            this.resumeAt = saved;
        }
    }

    /**
     * Accepted only in state 2 with a code from 1 to 6; code 7 or any other value refuses. The new
     * value goes into code, and text and subCode are reset.
     */
    public final boolean trySetSubCode(int newCode)
    {
        if(this.state == 2)
        {
            if(!isValidState(this.code))
            {
                int current = this.code;
                if(current != 6 && current != 5 && current != 4)
                {
                    return false;
                }
            }

            this.code = newCode;
            this.text = "";
            this.subCode = 1;
            return true;
        }
        else
        {
            return false;
        }
    }

    public final boolean trySetText(String text)
    {
        return this.tryGuarded(new TextSupplier(this, text, 0));
    }

    public final boolean tryGuarded(BooleanSupplier action)
    {
        return this.phase != 1 ? false : this.runGuarded(action);
    }

    /**
     * Unlike tryAdvance, this ignores phase. In state 2 only code 7 is stepped back in place and
     * any other code leaves to state 1; states 1, 3 and values outside 2 and 4 to 7 return false.
     */
    public final boolean tryCancel()
    {
        if(this.pending != null)
        {
            this.pending = null;
            return true;
        }
        else
        {
            int state = this.state;
            if(state == 2 && this.code == 7)
            {
                this.code = 1;
                return true;
            }
            else if(state == 2)
            {
                this.setState(1, 0L);
                return true;
            }
            else if(state != 4 && state != 5 && state != 6 && state != 7)
            {
                return false;
            }
            else
            {
                this.setState(1, 0L);
                return true;
            }
        }
    }
}
