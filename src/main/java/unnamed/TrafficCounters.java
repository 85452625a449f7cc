/*
 * Holds seven mutable long counters and has no behaviour of its own.
 */
package unnamed;

public final class TrafficCounters {
  public long counter0;
  
  public long counter1;
  
  public long counter2;
  
  public long counter3;
  
  public long counter4;
  
  public long counter5;
  
  public long counter6;
}
