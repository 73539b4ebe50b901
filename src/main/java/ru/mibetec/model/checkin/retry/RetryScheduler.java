package ru.mibetec.model.checkin.retry;

/**
 * Its implementations come from CheckInRetryManagerFactory.createManager. It is started and
 * stopped as a pair.
 */
public interface RetryScheduler {
    void start();
    void stop();
}
