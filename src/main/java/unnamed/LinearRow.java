/*
 * One row of a linear constraint system, read as "variable = constant + sum of coefficient times
 * variable", as toString prints it. Builder methods fill the VariableTable with signed
 * coefficients. pivot makes a chosen table variable the row's subject and rescales the row.
 * removeVariable folds in known constant values, and updateFromRow substitutes another row's
 * definition. Either can mark the row solved and flag the system as changed.
 */
package unnamed;

import java.util.ArrayList;

public class LinearRow {
   /**
    * The variable this row defines. Null means the left side is 0.
    */
   public SolverVariable variable = null;
   public float constant = 0.0F;
   /**
    * Set once the row's table becomes empty after a substitution.
    */
   public final ArrayList tempList = new ArrayList();
   public boolean solved = false;
   public final VariableTable variables;

   public LinearRow(StateHolder cache) {
      this.variables = new VariableTable(this, cache);
   }

   /**
    * Adds +1 for the variable returned by system.getVariable(index) and -1 for the one returned by
    * a second call with the same index.
    */
   public final void addBound(LinearSystem system, int index) {
      SolverVariable boundVariable = system.getVariable(index);
      VariableTable table = this.variables;
      table.add(boundVariable, 1.0F);
      table.add(system.getVariable(index), -1.0F);
   }

   /**
    * A negative margin flips the sign of every term and stores its absolute value. A margin of -5
    * gives a constant of 5 with first +1, second -1 and slack -1. A zero margin leaves the
    * constant unchanged.
    */
   public final void createRowLowerThan(SolverVariable first, SolverVariable second, SolverVariable slack, int margin) {
      int inverted = 0;
      if (margin != 0) {
         if (margin < 0) {
            margin *= -1;
            inverted = 1;
         }

         this.constant = (float)margin;
      }

      VariableTable table = this.variables;
      if (inverted == 0) {
         table.add(first, -1.0F);
         table.add(second, 1.0F);
         table.add(slack, 1.0F);
      } else {
         table.add(first, 1.0F);
         table.add(second, -1.0F);
         table.add(slack, -1.0F);
      }
   }

   /**
    * Same as createRowLowerThan except that the slack term has the opposite sign in both cases.
    */
   public final void createRowGreaterThan(SolverVariable first, SolverVariable second, SolverVariable slack, int margin) {
      int inverted = 0;
      if (margin != 0) {
         if (margin < 0) {
            margin *= -1;
            inverted = 1;
         }

         this.constant = (float)margin;
      }

      VariableTable table = this.variables;
      if (inverted == 0) {
         table.add(first, -1.0F);
         table.add(second, 1.0F);
         table.add(slack, -1.0F);
      } else {
         table.add(first, 1.0F);
         table.add(second, -1.0F);
         table.add(slack, 1.0F);
      }
   }

   /**
    * Searches with no variable skipped.
    */
   public SolverVariable pickPivot(boolean[] excluded) {
      return this.getPivotCandidate(excluded, (SolverVariable)null);
   }

   /**
    * True only for a row with no defined variable, a zero constant and no terms.
    */
   public boolean isEmpty() {
      return this.variable == null && this.constant == 0.0F && this.variables.size() == 0;
   }

   /**
    * Returns null when no allowed variable has a negative coefficient. On equal coefficients the
    * first one found is kept, because the comparison is strict.
    */
   public final SolverVariable getPivotCandidate(boolean[] excluded, SolverVariable skipped) {
      VariableTable table = this.variables;
      int size = table.size();
      SolverVariable candidate = null;
      float lowest = 0.0F;

      // pick the slack/error variable with the most negative coefficient
      for(int i = 0; i < size; ++i) {
         float value = table.valueAt(i);
         if (value < 0.0F) {
            SolverVariable entry = table.variableAt(i);
            if ((excluded == null || !excluded[entry.rank]) && entry != skipped) {
               int kind = entry.kind;
               // Only kinds 3 and 4 can be chosen. Excluded entries are looked up by their rank in
               // the flag array.
               if ((kind == 3 || kind == 4) && value < lowest) {
                  lowest = value;
                  candidate = entry;
               }
            }
         }
      }

      return candidate;
   }

   /**
    * Moves any current subject into the table with -1 and clears its definitionId. Then takes
    * newVariable's coefficient c out and divides the constant and all remaining coefficients by
    * -c. Example: constant 6 with x -2 and y 4, pivoted on x, becomes x = 3 + 2y.
    */
   public final void pivot(SolverVariable newVariable) {
      SolverVariable oldVariable = this.variable;
      VariableTable table = this.variables;
      if (oldVariable != null) {
         table.add(this.variable, -1.0F);
         this.variable.definitionId = -1;
         this.variable = null;
      }

      float amount = table.remove(newVariable, true) * -1.0F;
      this.variable = newVariable;
      // Skips the division when the divisor is already 1.
      if (amount != 1.0F) {
         this.constant /= amount;
         int current = table.head;

         // Walks the table's linked slots from head through next. The walk is bounded by count, so
         // it ends even if a link never reaches -1.
         for(int i = 0; current != -1 && i < table.count; ++i) {
            float[] values = table.values;
            values[current] /= amount;
            current = table.next[current];
         }
      }

   }

   /**
    * Acts only on constant variables, replacing the term with its value in the constant. A term
    * 3·v with v fixed at 2 adds 6.
    */
   public final void removeVariable(LinearSystem system, SolverVariable removed, boolean updateRows) {
      if (removed.isConstant) {
         VariableTable table = this.variables;
         float amount = table.get(removed);
         this.constant += removed.constantValue * amount;
         table.remove(removed, updateRows);
         if (updateRows) {
            removed.removeRow(this);
         }

         // A row left with no terms is solved. The system's changed flag tells the solver to look
         // at it again.
         if (table.size() == 0) {
            this.solved = true;
            system.changed = true;
         }
      }

   }

   /**
    * Substitutes definition's equation for its variable here. If this row holds 3·x and definition
    * reads x = 2 + y, the constant gains 6 and y gains 3.
    */
   public void updateFromRow(LinearSystem system, LinearRow definition, boolean updateRows) {
      VariableTable table = this.variables;
      float amount = table.get(definition.variable);
      table.remove(definition.variable, updateRows);
      VariableTable definitionTable = definition.variables;
      int size = definitionTable.size();

      for(int i = 0; i < size; ++i) {
         SolverVariable entry = definitionTable.variableAt(i);
         table.addTo(entry, definitionTable.get(entry) * amount, updateRows);
      }

      this.constant += definition.constant * amount;
      if (updateRows) {
         definition.variable.removeRow(this);
      }

      // Unlike removeVariable, this marks the row solved only when it still has a subject
      // variable.
      if (this.variable != null && table.size() == 0) {
         this.solved = true;
         system.changed = true;
      }

   }

   /**
    * Prints terms with explicit signs, for example "a = 2.0 + 3.0 b - c". A coefficient of 1 is
    * left out, and a negative first term starts with "- ".
    */
   @Override
   public String toString() {
      String result;
      if (this.variable == null) {
         result = "0";
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append(this.variable);
         result = builder.toString();
      }

      result = result + " = ";
      float constantValue = this.constant;
      boolean hasTerms;
      if (constantValue != 0.0F) {
         result = MathUtils.newBuilder(result).append(this.constant).toString();
         hasTerms = true;
      } else {
         hasTerms = false;
      }

      VariableTable table = this.variables;
      int size = table.size();

      for(int i = 0; i < size; ++i) {
         SolverVariable entry = table.variableAt(i);
         if (entry != null) {
            float value = table.valueAt(i);
            if (value != 0.0F) {
               String name = entry.toString();
               if (!hasTerms) {
                  if (value < 0.0F) {
                     result = result + "- ";
                     value *= -1.0F;
                  }
               } else if (value > 0.0F) {
                  result = result + " + ";
               } else {
                  result = result + " - ";
                  value *= -1.0F;
               }

               if (value == 1.0F) {
                  result = result + name;
               } else {
                  StringBuilder termBuilder = new StringBuilder();
                  termBuilder.append(result);
                  termBuilder.append(value);
                  termBuilder.append(" ");
                  termBuilder.append(name);
                  result = termBuilder.toString();
               }

               hasTerms = true;
            }
         }
      }

      String output = result;
      // With no constant and no nonzero terms, "0.0" is appended so the right side is never blank.
      if (!hasTerms) {
         StringBuilder emptyBuilder = new StringBuilder();
         emptyBuilder.append(result);
         emptyBuilder.append("0.0");
         output = emptyBuilder.toString();
      }

      return output;
   }
}
