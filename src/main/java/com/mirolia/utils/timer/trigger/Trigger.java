/*
 * ScheduledManager keys pending runs by getName, so triggers need distinct names to be cancelled
 * apart.
 */
package com.mirolia.utils.timer.trigger;

import com.mirolia.utils.timer.schedule.Job;

import java.util.Date;

/** A named time at which a job runs. */
public interface Trigger {
  String getName();

  Date getStart();

  Job getJob();
}
