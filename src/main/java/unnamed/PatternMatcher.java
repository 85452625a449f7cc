/*
 * Steps a compiled pattern's program over input by keeping sets of live threads, one per program
 * counter, in sparse-set queues. match adds a counter to a queue and at once follows instructions
 * that consume no input, recording capture positions on the way. It parks a MatchThread on each
 * instruction that must wait for input. Spent threads return to a pool through release and
 * releaseFrom, and match draws from that pool before allocating. sourceTable and targetTable are
 * two such queues, each sized to the program.
 */
package unnamed;

import java.util.Arrays;

public final class PatternMatcher {
   /**
    * Pool of released threads reused by match; it grows by doubling and never shrinks.
    */
   public MatchThread[] stack = new MatchThread[10];
   public int stackSize;
   /**
    * The number of capture slots in use: only capture instructions with arg below this record a
    * position, and only this many entries are copied into parked threads.
    */
   public int argCount;
   public boolean flagSet;
   public final CompiledPattern fieldLocator;
   public final InputReader program;
   public final TaggedHolder2 sourceTable;
   public final TaggedHolder2 targetTable;
   public int[] scratchArray;

   public PatternMatcher(CompiledPattern fieldLocator) {
      this.program = fieldLocator.program;
      this.fieldLocator = fieldLocator;
      this.sourceTable = new TaggedHolder2(this.program.size);
      this.targetTable = new TaggedHolder2(this.program.size);
      // New threads get capture arrays of this length, never shorter than 2.
      this.scratchArray = new int[this.program.captureCount < 2 ? 2 : this.program.captureCount];
   }

   /**
    * Adds pc to the queue and follows zero-width instructions recursively. It returns the given
    * thread if it was not used, so the caller can pass it on, or null once a thread has been
    * parked. pc 0 adds nothing.
    */
   public final MatchThread match(TaggedHolder2 queue, int pc, int pos, int[] captures, int condition, MatchThread thread) {
      if (pc == 0) {
         return thread;
      } else {
         int[] sparse = (int[])queue.sparse;
         MatchThread[] threads = (MatchThread[])queue.values;
         int[] dense = (int[])queue.dense;
         // already queued at this pc
         if (sparse[pc] < queue.count && dense[sparse[pc]] == pc) {
            return thread;
         } else {
            int slot = queue.count++;
            sparse[pc] = slot;
            // A slot reached by a zero-width instruction holds no thread, which releaseFrom relies
            // on when it skips nulls.
            threads[slot] = null;
            dense[slot] = pc;
            Instruction instruction = ((Instruction[])this.program.instructions)[pc];
            switch (instruction.op) {
               case 1:
               case 2:
                  // out is explored before arg, so threads reached through out take earlier slots
                  // and so take priority in queue order; an unused thread is passed along to the
                  // second branch.
                  thread = this.match(queue, instruction.out, pos, captures, condition, thread);
                  return this.match(queue, instruction.arg, pos, captures, condition, thread);
               case 3:
                  if (instruction.arg < this.argCount) {
                     int saved = captures[instruction.arg];
                     captures[instruction.arg] = pos;
                     // The branch gets null so it parks a fresh thread with these captures; the
                     // old value is then restored and the caller's thread comes back unused.
                     this.match(queue, instruction.out, pos, captures, condition, null);
                     captures[instruction.arg] = saved;
                     return thread;
                  }

                  return this.match(queue, instruction.out, pos, captures, condition, thread);
               case 4:
                  // Followed only if every bit of arg is set in condition. For example, arg 0b0110
                  // with condition 0b0010 leaves 0b0100, so it falls through to case 5 and the
                  // path ends.
                  if ((instruction.arg & ~condition) == 0) {
                     return this.match(queue, instruction.out, pos, captures, condition, thread);
                  }
            case 5:
               break;
            case 6:
            case 8:
            case 9:
            case 10:
            case 11:
               MatchThread current = thread;
               if (thread == null) {
                  // A pooled thread is reused when one exists; otherwise a new one is made with a
                  // scratch-sized capture array.
                  if (this.stackSize > 0) {
                     current = this.stack[--this.stackSize];
                  } else {
                     current = new MatchThread();
                     current.captures = new int[this.scratchArray.length];
                  }
                  current.instruction = instruction;
               } else {
                  thread.instruction = instruction;
               }
   
               // Parked threads need their own copy of the current captures, because captures is
               // restored after the recursion that parks them.
               if (this.argCount > 0 && current.captures != captures) {
                  System.arraycopy(captures, 0, current.captures, 0, this.argCount);
               }
   
               threads[slot] = current;
               // Returning null tells callers the thread was consumed.
               return null;
            case 7:
               return this.match(queue, instruction.out, pos, captures, condition, thread);
            default:
               ErrorReporter.fail("unhandled");
               return null;
            }
         }

         return thread;
      }
   }

   public final void release(MatchThread thread) {
      if (this.stack.length <= this.stackSize) {
         this.stack = Arrays.copyOf(this.stack, this.stack.length * 2);
      }

      this.stack[this.stackSize++] = thread;
   }

   /**
    * Returns every parked thread from slot from up to count to the pool, then empties the whole
    * queue. Capacity grows to the larger of double and the need: length 10 with 8 pooled and 5
    * pending needs 13, so it grows to 20.
    */
   public final void releaseFrom(TaggedHolder2 queue, int from) {
      int pending = queue.count - from;
      int required = this.stackSize + pending;
      if (this.stack.length < required) {
         this.stack = Arrays.copyOf(this.stack, Math.max(this.stack.length * 2, required));
      }

      for(; from < queue.count; ++from) {
         MatchThread thread = ((MatchThread[])queue.values)[from];
         if (thread != null) {
            this.stack[this.stackSize++] = thread;
         }
      }

      queue.count = 0;
   }
}
