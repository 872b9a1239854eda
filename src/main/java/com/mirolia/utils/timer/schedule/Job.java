/*
 * execute gets its trigger, so one job can serve several.
 */
package com.mirolia.utils.timer.schedule;

import com.mirolia.utils.timer.trigger.Trigger;

/** The work that a trigger runs. */
public interface Job {
  void execute(Trigger trigger);
}
