/*
 * Every job runs in turn on one timer thread, so a slow job holds back later ones. pending maps
 * each trigger's name to its future, which is how cancel finds it by name.
 */
package com.mirolia.utils.timer.schedule;

import com.mirolia.utils.timer.trigger.Trigger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Runs each trigger's job once at its start time, on a timer thread; cancel drops it by name. */
public class ScheduledManager {
  private static final ScheduledManager instance = new ScheduledManager();

  private final Map<String, ScheduledFuture<?>> pending = new ConcurrentHashMap<>();
  private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();

  public static ScheduledManager getInstance() {
    return instance;
  }

  public void schedule(final Trigger trigger) {
    // A start already past gives a negative delay, and the executor runs the job at once. For
    // example, a start 700 ms ahead gives a delay of about 700.
    long delay = trigger.getStart().getTime() - System.currentTimeMillis();
    pending.put(trigger.getName(), timer.schedule(new Runnable() {
      @Override public void run() {
        trigger.getJob().execute(trigger);
      }
    }, delay, TimeUnit.MILLISECONDS));
  }

  public void cancel(String name) {
    ScheduledFuture<?> job = pending.remove(name);
    if (job != null) {
      // Passing false lets a job that is already running finish; a job not yet started never runs.
      // An unknown name does nothing.
      job.cancel(false);
    }
  }
}
