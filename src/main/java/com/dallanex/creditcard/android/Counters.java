/*
 * Plain public tally fields with no behaviour; each starts at zero.
 */
package com.dallanex.creditcard.android;

public class Counters
{
  public int attempts;
  public int successes;
  public int failures;
  public int retries;
  public int timeouts;
}
