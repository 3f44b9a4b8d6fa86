package app.reminder;

/**
 * Where reminders (@-mentions and the like) are synced from; its results are saved by a
 * ResultHandler built on it.
 */
public interface ReminderSource {
}
