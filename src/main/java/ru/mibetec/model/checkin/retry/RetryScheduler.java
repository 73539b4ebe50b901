package ru.mibetec.model.checkin.retry;

/**
 * Its implementations come from CheckInRetryManagerFactory.createManager. It is scheduled and
 * cancelled as a pair.
 */
public interface RetryScheduler {
    void cancel();
    void schedule();
}
