/*
 * The trigger keeps name, start and job as they were given. ScheduledManager takes the delay from
 * getStart and keys cancel on getName. The Date is held, not copied, so changing it before
 * scheduling moves the run.
 */
package com.mirolia.utils.timer.trigger;

import com.mirolia.utils.timer.schedule.Job;

import java.util.Date;

/** A trigger that runs its job once, at its start time. */
public class SimpleTrigger implements Trigger {
  private final String name;
  private final Date start;
  private final Job job;

  public SimpleTrigger(String name, Date start, Job job) {
    this.name = name;
    this.start = start;
    this.job = job;
  }

  @Override public String getName() {
    return name;
  }

  @Override public Date getStart() {
    return start;
  }

  @Override public Job getJob() {
    return job;
  }
}
